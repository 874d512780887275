/*
 * A resend-otp reply holding one email address besides the inherited BaseAPIErrorModel fields.
 */
package com.briromex.stsmdm.APIModels.APIResendOTP;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APIResendOTPResponseModel extends BaseAPIErrorModel implements Serializable {
    public String emailAddress;
}
