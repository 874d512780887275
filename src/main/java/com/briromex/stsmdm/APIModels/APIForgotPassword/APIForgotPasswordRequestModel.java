/*
 * Carries a mobile number, an email and a udid for a forgot-password request, plus the fields
 * inherited from BaseAPIErrorModel.
 */
package com.briromex.stsmdm.APIModels.APIForgotPassword;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APIForgotPasswordRequestModel extends BaseAPIErrorModel implements Serializable {
    public String mobileNo;
    public String email;
    public String udid;
}
