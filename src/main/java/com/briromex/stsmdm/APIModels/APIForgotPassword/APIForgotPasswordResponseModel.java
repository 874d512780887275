/*
 * Holds the country code, mobile number and email address in a forgot-password reply, plus the
 * fields inherited from BaseAPIErrorModel.
 */
package com.briromex.stsmdm.APIModels.APIForgotPassword;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APIForgotPasswordResponseModel extends BaseAPIErrorModel implements Serializable {
    public String countryCode;
    public String mobileNumber;
    public String emailAddress;
}
