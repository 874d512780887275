/*
 * A password-reset reply with an email address, a mobile number and isChanged, which is false when
 * the reply omits it.
 */
package com.briromex.stsmdm.APIModels.APIResetPassword;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APIResetPasswordResponseModel extends BaseAPIErrorModel implements Serializable {
    public String emailAddress;
    public String mobileNumber;
    public boolean isChanged;
}
