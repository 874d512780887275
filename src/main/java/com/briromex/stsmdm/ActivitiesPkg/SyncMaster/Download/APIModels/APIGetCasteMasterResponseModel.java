/*
 * Gson response wrapper holding the caste list read from key allCasteList.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.AllCastePkg.AllCasteList;

import java.io.Serializable;
import java.util.List;

public class APIGetCasteMasterResponseModel implements Serializable {
    public List<AllCasteList> allCasteList;
}
