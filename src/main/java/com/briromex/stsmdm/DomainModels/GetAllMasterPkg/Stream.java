/*
 * Holds one stream option as an id and a name, under the JSON keys stream_id and stream_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stream {

    @SerializedName("stream_id")
    @Expose
    public String streamId;
    @SerializedName("stream_name")
    @Expose
    public String streamName;


  public Stream(){}

    public Stream(String streamId, String streamName) {
        this.streamId = streamId;
        this.streamName = streamName;
    }
}
