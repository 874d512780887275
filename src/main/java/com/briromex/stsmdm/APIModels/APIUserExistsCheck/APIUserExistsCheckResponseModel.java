/*
 * A reply whose userExits flag stays false unless the response sets it to true.
 */
package com.briromex.stsmdm.APIModels.APIUserExistsCheck;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APIUserExistsCheckResponseModel extends BaseAPIErrorModel implements Serializable {
    public boolean userExits = false;
}
