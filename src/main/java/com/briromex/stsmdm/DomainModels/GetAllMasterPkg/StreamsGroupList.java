/*
 * Holds one stream group as a name and an id, under stream_group_name and stream_grp_id.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamsGroupList {

    @SerializedName("stream_group_name")
    @Expose
    public String streamGroupName;
    @SerializedName("stream_grp_id")
    @Expose
    public String streamGrpId;

   public StreamsGroupList(){}

    /**
     * Argument order is name first, then id, unlike most master lists that take the id first.
     */
    public StreamsGroupList(String streamGroupName, String streamGrpId) {
        this.streamGroupName = streamGroupName;
        this.streamGrpId = streamGrpId;
    }
}
