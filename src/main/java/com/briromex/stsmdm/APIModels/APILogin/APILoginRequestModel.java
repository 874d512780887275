/*
 * A login request with email address, mobile number, password, udid and gcmId strings, on top of
 * the BaseAPIErrorModel fields.
 */
package com.briromex.stsmdm.APIModels.APILogin;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APILoginRequestModel extends BaseAPIErrorModel implements Serializable {
    public String emailAddress;
    public String mobileNumber;
    public String password;
    public String udid;
    public String gcmId;
}
