/*
 * A request body made of two strings, schoolId and acaYear, set through the two-argument
 * constructor or directly.
 */
package com.briromex.stsmdm.APIModels.APIGetStudentResultFromSchoolIDandYear;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIGetStudentResultFromSchoolIDandYearRequest {

    @Expose
    @SerializedName("school_id")
    public String schoolId;

    @Expose
    @SerializedName("aca_year")
    public String acaYear;

    /**
     * Gson can use this no-argument constructor when it deserializes, so both fields start null
     * until the JSON fills them.
     */
    public APIGetStudentResultFromSchoolIDandYearRequest(){}

    public APIGetStudentResultFromSchoolIDandYearRequest(String schoolId, String acaYear) {
        this.schoolId = schoolId;
        this.acaYear = acaYear;
    }
}
