/*
 * Holds one uniform option as an id and a name, read and written under uniform_id and
 * uniform_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Uniform {

    @SerializedName("uniform_id")
    @Expose
    public String uniformId;
    @SerializedName("uniform_name")
    @Expose
    public String uniformName;


   public  Uniform(){}

    public Uniform(String uniformId, String uniformName) {
        this.uniformId = uniformId;
        this.uniformName = uniformName;
    }
}
