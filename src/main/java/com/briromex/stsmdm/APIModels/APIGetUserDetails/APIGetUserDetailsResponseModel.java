/*
 * Returns one SessionDCM user, plus the fields inherited from BaseAPIErrorModel.
 */
package com.briromex.stsmdm.APIModels.APIGetUserDetails;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;
import com.briromex.stsmdm.DomainModels.SessionDCM;

import java.io.Serializable;

public class APIGetUserDetailsResponseModel extends BaseAPIErrorModel implements Serializable {
    public SessionDCM user;
}
