/*
 * A request body pairing a school id with an acaYear value, both sent as strings.
 */
package com.briromex.stsmdm.APIModels.APIGetStudentResultFromSchoolIDandYear;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIGetStudentResultFromSchoolIDRequest {

    @Expose
    @SerializedName("school_id")
    public String schoolId;

    @Expose
    @SerializedName("aca_year")
    public String acaYear;

    public APIGetStudentResultFromSchoolIDRequest(){}

    public APIGetStudentResultFromSchoolIDRequest(String schoolId, String acaYear) {
        this.schoolId = schoolId;
        this.acaYear = acaYear;
    }
}
