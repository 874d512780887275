/*
 * Wraps the district list found under the JSON key allDistrictlst, and the list stays null when
 * that key is absent or null.
 */
package com.briromex.stsmdm.DomainModels.GetDistrict;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDistrictList {
    @SerializedName("allDistrictlst")
    @Expose
    public List<DistrictDCM> districtDCMList = null;

    public GetDistrictList() {
    }

    public GetDistrictList(List<DistrictDCM> districtDCMList) {
        this.districtDCMList = districtDCMList;
    }
}
