/*
 * Holds one district from the server's JSON as three strings: its id, its name and a second name
 * field. Each is bound to its JSON key by @SerializedName, and GetDistrictList carries a list of
 * them.
 */
package com.briromex.stsmdm.DomainModels.GetDistrict;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictDCM {
    @SerializedName("district_id")
    @Expose
    public String districtId;
    @SerializedName("district_name")
    @Expose
    public String districtName;
    @SerializedName("district_name_k")
    @Expose
    public String districtNameK;

    public DistrictDCM() {
    }

    public DistrictDCM(String districtId, String districtName, String districtNameK) {

        this.districtId = districtId;
        this.districtName = districtName;
        this.districtNameK = districtNameK;
    }
}
