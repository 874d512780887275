/*
 * Gson response wrapper holding the gender list read from key genderList.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.GenderList;

import java.io.Serializable;
import java.util.List;

public class APIGetGenderResponseModel implements Serializable {
    public List<GenderList> genderList;
}
