/*
 * Holds one JSON reply that carries fifteen reference lists at once, each read by Gson from the
 * key named in its @SerializedName and kept in a public field. Nothing here fetches, stores or
 * checks the lists. The class only groups them, so readers take each list straight from its field
 * and must handle it being null.
 */
package com.briromex.stsmdm.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.AcadamicList;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.AllCasteList;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.AllSchoolManagementList;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.Bplstatus;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.Disability;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.GenderList;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.MotherTongue;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.Religion;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.SchoolBoard;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.SchoolMedium;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.SocialCategory;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.Stream;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.StreamsGroupList;
import com.briromex.stsmdm.DomainModels.GetDistrict.DistrictDCM;
import com.briromex.stsmdm.DomainModels.taluka.TalukaDCM;

import java.util.List;

public class GetAllMasterDCM {
    @SerializedName("acadamicList")
    @Expose
    public List<AcadamicList> acadamicList = null;
    @SerializedName("allCasteList")
    @Expose
    public List<AllCasteList> allCasteList = null;
    @SerializedName("allSchoolManagementList")
    @Expose
    public List<AllSchoolManagementList> allSchoolManagementList = null;
    @SerializedName("bplStatus")
    @Expose
    public List<Bplstatus> bplStatus = null;
    @SerializedName("disability")
    @Expose
    public List<Disability> disability = null;
    @SerializedName("genderList")
    @Expose
    public List<GenderList> genderList = null;
    @SerializedName("motherTongue")
    @Expose
    public List<MotherTongue> motherTongue = null;
    @SerializedName("religion")
    @Expose
    public List<Religion> religion = null;
    @SerializedName("schoolBoard")
    @Expose
    public List<SchoolBoard> schoolBoard = null;
    @SerializedName("schoolMedium")
    @Expose
    public List<SchoolMedium> schoolMedium = null;
    @SerializedName("socialCategory")
    @Expose
    public List<SocialCategory> socialCategory = null;
    @SerializedName("streams")
    @Expose
    public List<Stream> streams = null;
    @SerializedName("streamsGroupList")
    @Expose
    public List<StreamsGroupList> streamsGroupList = null;
    /**
     * Keys spelled like allDistrictlst and allTalukalst must match the reply exactly, because Gson
     * matches names case-sensitively. Renaming the Java field is harmless as long as the
     * annotation stays the same.
     */
    @SerializedName("allDistrictlst")
    @Expose
    public List<DistrictDCM> allDistrictlst = null;
    @SerializedName("allTalukalst")
    @Expose
    public List<TalukaDCM> allTalukalst = null;

    /**
     * Gson creates the object through this constructor and then sets only the fields whose keys
     * appear in the reply, leaving the rest null.
     */
    public GetAllMasterDCM(){}

    /**
     * Assigns each argument to the field of the same name and stores the list references without
     * copying them, so later changes to a passed list show through this object. The fifteen
     * parameters follow field order, and the compiler catches a swap only where the element types
     * differ.
     */
    public GetAllMasterDCM(List<AcadamicList> acadamicList, List<AllCasteList> allCasteList, List<AllSchoolManagementList> allSchoolManagementList, List<Bplstatus> bplStatus, List<Disability> disability
            , List<GenderList> genderList, List<MotherTongue> motherTongue, List<Religion> religion, List<SchoolBoard> schoolBoard, List<SchoolMedium> schoolMedium, List<SocialCategory> socialCategory
                ,List<Stream> streams, List<StreamsGroupList> streamsGroupList, List<DistrictDCM> allDistrictlst, List<TalukaDCM> allTalukalst){
        this.acadamicList = acadamicList;
        this.allCasteList = allCasteList;
        this.allSchoolManagementList = allSchoolManagementList;
        this.bplStatus = bplStatus;
        this.disability= disability;
        this.genderList= genderList;
        this.motherTongue= motherTongue;
        this.religion= religion;
        this.schoolBoard= schoolBoard;
        this.schoolMedium= schoolMedium;
        this.socialCategory= socialCategory;
        this.streams= streams;
        this.streamsGroupList= streamsGroupList;
        this.allDistrictlst= allDistrictlst;
        this.allTalukalst= allTalukalst;

    }

}
