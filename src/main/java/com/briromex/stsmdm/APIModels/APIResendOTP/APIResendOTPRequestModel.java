/*
 * Carries an email address for an otp resend, plus the inherited BaseAPIErrorModel fields.
 */
package com.briromex.stsmdm.APIModels.APIResendOTP;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APIResendOTPRequestModel extends BaseAPIErrorModel implements Serializable {
    public String emailAddress;
}
