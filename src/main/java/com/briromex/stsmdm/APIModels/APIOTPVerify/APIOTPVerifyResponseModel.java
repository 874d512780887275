/*
 * A reply holding an email address and isOTPValid, which is false unless explicitly set.
 */
package com.briromex.stsmdm.APIModels.APIOTPVerify;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APIOTPVerifyResponseModel extends BaseAPIErrorModel implements Serializable {
    public String emailAddress;
    public boolean isOTPValid;
}
