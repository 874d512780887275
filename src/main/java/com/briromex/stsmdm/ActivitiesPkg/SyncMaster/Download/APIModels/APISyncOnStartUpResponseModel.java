/*
 * Carries countryCode, mobileNumber and emailAddress on top of the fields inherited from
 * BaseAPIErrorModel.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APISyncOnStartUpResponseModel extends BaseAPIErrorModel implements Serializable {
    public String countryCode,mobileNumber,emailAddress;
}
