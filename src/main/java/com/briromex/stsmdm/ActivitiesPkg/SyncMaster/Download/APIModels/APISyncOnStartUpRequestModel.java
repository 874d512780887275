/*
 * Carries udid, mobileNo and email on top of the fields inherited from BaseAPIErrorModel.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;

import java.io.Serializable;

public class APISyncOnStartUpRequestModel extends BaseAPIErrorModel implements Serializable {
    public String udid,mobileNo,email;

}
