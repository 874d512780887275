/*
 * Wraps the JSON array under the key list into CChAttendanceDetails objects.
 */
package com.briromex.stsmdm.APIModels.CchAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CChAttendanceList {

    /**
     * Starts as an empty ArrayList, so a new instance returns an empty list rather than null until
     * setList replaces it.
     */
    @SerializedName("list")
    @Expose
    public List<CChAttendanceDetails> list = new ArrayList<CChAttendanceDetails>();

    public List<CChAttendanceDetails> getList() {
        return list; }

    public void setList(List<CChAttendanceDetails> list) {
        this.list = list; }
}
