/*
 * A request body holding a school id and acaYear, which Gson writes as school_id and aca_year.
 */
package com.briromex.stsmdm.APIModels.APIStudentResultFromId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStudentResultListFromIDRequest {

    @Expose
    @SerializedName("school_id")
    public String schoolId;

    @Expose
    @SerializedName("aca_year")
    public String acaYear;

    /**
     * Both fields stay null here, and by default Gson leaves null fields out of the JSON it
     * writes.
     */
    public GetStudentResultListFromIDRequest() {
    }

    public GetStudentResultListFromIDRequest(String schoolId, String acaYear) {
        this.schoolId = schoolId;
        this.acaYear = acaYear;
    }
}
