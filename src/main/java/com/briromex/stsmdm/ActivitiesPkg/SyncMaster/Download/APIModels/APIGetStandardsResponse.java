/*
 * Holds the standards list that Gson reads from the JSON key "standard"; the field stays null when
 * that key is absent.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.StandardDCM;

import java.util.List;

public class APIGetStandardsResponse
{

    @SerializedName("standard")
    @Expose
    public List<StandardDCM> standardList = null;
}
