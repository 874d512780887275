/*
 * A profile-update reply carrying a SessionDCM user, which is null if the response has none.
 */
package com.briromex.stsmdm.APIModels.APIUpdateProfile;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;
import com.briromex.stsmdm.DomainModels.SessionDCM;

import java.io.Serializable;

public class APIUpdateProfileResponseModel extends BaseAPIErrorModel implements Serializable {
    public SessionDCM user;
}
