/*
 * Receives the login reply, with Gson placing the object under user_details into a SessionDCM that
 * is null when absent.
 */
package com.briromex.stsmdm.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.stsmdm.DomainModels.SessionDCM;

public class APIGetLoginResponse {

    @SerializedName("user_details")
    @Expose
    public SessionDCM userDetails;
}
