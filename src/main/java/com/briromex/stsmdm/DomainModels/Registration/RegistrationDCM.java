/*
 * Wraps one StudentDCM under the JSON key student_details, so a student's whole record travels
 * nested inside a single object.
 */
package com.briromex.stsmdm.DomainModels.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationDCM {

    @SerializedName("student_details")
    @Expose
    public StudentDCM studentDCM;

    public RegistrationDCM() {
    }

    public RegistrationDCM(StudentDCM studentDCM) {
        this.studentDCM = studentDCM;
    }
}
