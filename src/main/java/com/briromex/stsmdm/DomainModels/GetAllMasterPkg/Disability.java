/*
 * Holds one disability entry: an id, an English name and a Kannada name, read and written as JSON
 * under disability_id, disability_name and disability_name_kannada.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Disability  {
    @SerializedName("disability_id")
    @Expose
    public String disabilityId;
    @SerializedName("disability_name")
    @Expose
    public String disabilityName;
    @SerializedName("disability_name_kannada")
    @Expose
    public String disabilityNameKannada;


    public Disability(){}

    /**
     * All three values are kept as given, with no check for null or empty text.
     */
    public Disability(String disabilityId, String disabilityName, String disabilityNameKannada) {
        this.disabilityId = disabilityId;
        this.disabilityName = disabilityName;
        this.disabilityNameKannada = disabilityNameKannada;
    }
}
