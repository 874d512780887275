/*
 * Asks whether a user exists by identifyField, which starts as an empty string rather than null.
 */
package com.briromex.stsmdm.APIModels.APIUserExistsCheck;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APIUserExistsCheckRequestModel extends BaseAPIErrorModel implements Serializable {
    public String identifyField = "";
}
