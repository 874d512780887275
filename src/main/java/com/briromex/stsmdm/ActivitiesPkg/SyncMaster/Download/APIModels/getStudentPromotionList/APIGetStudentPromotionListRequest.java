/*
 * Holds the parameters of a student promotion list request; Gson writes each public String field
 * under the snake_case key in its @SerializedName.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.getStudentPromotionList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIGetStudentPromotionListRequest {


    @Expose
    @SerializedName("school_id")
    public String schoolId;
    @Expose
    @SerializedName("aca_year")
    public String acaYear;
    @Expose
    @SerializedName("standard")
    public String standard;
    @Expose
    @SerializedName("state_id")
    public String stateId;
    @Expose
    @SerializedName("district_id")
    public String districtId;

    @Expose
    @SerializedName("brc_id")
    public String brcId;
    @Expose
    @SerializedName("crc_id")
    public String crcId;

    /**
     * Assigns all seven values in parameter order; every one is a String, so swapping two
     * arguments compiles but sends the wrong ids.
     */
    public APIGetStudentPromotionListRequest(String schoolId, String acaYear,
                                             String standard, String stateId, String districtId,String brcId,
                                             String crcId) {
        this.schoolId = schoolId;
        this.acaYear = acaYear;
        this.standard = standard;
        this.stateId = stateId;
        this.districtId = districtId;
        this.brcId = brcId;
        this.crcId = crcId;
    }



    /**
     * Leaves every field null so callers can set only the public fields they need.
     */
    public APIGetStudentPromotionListRequest() {
    }
}
