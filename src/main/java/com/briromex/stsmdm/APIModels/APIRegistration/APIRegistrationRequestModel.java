/*
 * A request body wrapping a list of StudentDCM entries, which Gson writes under the
 * student_details key.
 */
package com.briromex.stsmdm.APIModels.APIRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;

import java.util.List;

public class APIRegistrationRequestModel {

    @Expose
    @SerializedName("student_details")
    public List<StudentDCM> studentDetails;

    public APIRegistrationRequestModel() {
    }

    /**
     * Keeps the given list reference as is, so later changes to that list show through here.
     */
    public APIRegistrationRequestModel(List<StudentDCM> studentDetails) {
        this.studentDetails = studentDetails;
    }
}
