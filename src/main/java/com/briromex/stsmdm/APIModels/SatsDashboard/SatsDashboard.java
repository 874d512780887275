/*
 * Describes one dashboard entry as seven String values that Gson reads from snake-case JSON keys,
 * and is the element type of the list nested in SatsDashboardLive. block_seq, block_size,
 * label_count and priority are all Strings, so sorting or arithmetic on them needs parsing first;
 * compared as text, "10" sorts before "9".
 */
package com.briromex.stsmdm.APIModels.SatsDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SatsDashboard {
    @SerializedName("block_seq")
    @Expose
    private String blockSeq;
    @SerializedName("block_size")
    @Expose
    private String blockSize;
    @SerializedName("label_count")
    @Expose
    private String labelCount;
    @SerializedName("label_id")
    @Expose
    private String labelId;
    @SerializedName("label_name")
    @Expose
    private String labelName;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("ref_flag")
    @Expose
    private String refFlag;

    /**
     * The only constructor takes every field in declaration order. With no no-argument
     * constructor, Gson builds instances without running it, so deserialized fields come from the
     * JSON alone and absent keys stay null.
     */
    public SatsDashboard(String blockSeq, String blockSize, String labelCount, String labelId, String labelName, String priority,String refFlag) {
        this.blockSeq = blockSeq;
        this.blockSize = blockSize;
        this.labelCount = labelCount;
        this.labelId = labelId;
        this.labelName = labelName;
        this.priority = priority;
        this.refFlag = refFlag;
    }

    public String getBlockSeq() {
        return blockSeq;
    }

    public void setBlockSeq(String blockSeq) {
        this.blockSeq = blockSeq;
    }

    public String getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(String blockSize) {
        this.blockSize = blockSize;
    }

    public String getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(String labelCount) {
        this.labelCount = labelCount;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
    public String getRefFlag() {
        return refFlag;
    }

    public void setRefFlag(String refFlag) {
        this.refFlag = refFlag;
    }
}
