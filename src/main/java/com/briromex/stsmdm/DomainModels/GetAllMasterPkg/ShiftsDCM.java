/*
 * Holds one school shift as an id, a name and a description, with field names that match their
 * JSON keys.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftsDCM {

    @SerializedName("shift_id")
    @Expose
    public String shift_id;

    @SerializedName("shift_name")
    @Expose
    public String shift_name;

    @SerializedName("description")
    @Expose
    public String description;


   public ShiftsDCM(){

   }

    /**
     * All three values are stored as given; a null description is kept as null.
     */
    public ShiftsDCM(String shift_id, String shift_name, String description) {
        this.shift_id = shift_id;
        this.shift_name = shift_name;
        this.description = description;
    }
}
