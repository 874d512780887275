/*
 * Wraps a loginDCM under the JSON key loginDCM, so the credentials are sent nested inside one
 * object.
 */
package com.briromex.stsmdm.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("loginDCM")
    @Expose
    public loginDCM login_user_details;

    public LoginRequest() {
    }

    public LoginRequest(loginDCM login_user_details) {
        this.login_user_details = login_user_details;
    }
}
