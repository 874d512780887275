/*
 * Holds one dashboard row with the same seven String fields as SatsDashboard plus a nested list of
 * SatsDashboard items, so Gson can read a two-level structure in one pass. Parent and child share
 * their key names, so a key such as label_name can appear at both levels with separate values.
 */
package com.briromex.stsmdm.APIModels.SatsDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SatsDashboardLive {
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
     * The JSON key is SatsDashboard with that exact capitalisation, while the Java field is
     * satsdashboard; only the annotation value decides the match.
     */
    @SerializedName("SatsDashboard")
    @Expose
    private List<SatsDashboard> satsdashboard;

    /**
     * Stores the list reference it is given, so later changes to that list show through
     * getSatsdashboard. With no no-argument constructor, Gson skips this constructor during
     * deserialization.
     */
    public SatsDashboardLive(String blockSeq, String blockSize, String labelCount, String labelId, String labelName, String priority,String refFlag, List<SatsDashboard> satsdashboard ) {
        this.blockSeq = blockSeq;
        this.blockSize = blockSize;
        this.labelCount = labelCount;
        this.labelId = labelId;
        this.labelName = labelName;
        this.priority = priority;
        this.refFlag = refFlag;
        this.satsdashboard = satsdashboard;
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
    public List<SatsDashboard> getSatsdashboard() {
        return satsdashboard;
    }

    public void setSatsdashboard(List<SatsDashboard> satsdashboard) {
        this.satsdashboard = satsdashboard;
    }

}
