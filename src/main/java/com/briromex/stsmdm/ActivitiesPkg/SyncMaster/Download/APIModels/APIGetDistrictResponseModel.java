/*
 * Gson response wrapper holding the district list read from key allDistrictlst.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetDistrict.DistrictDCM;

import java.io.Serializable;
import java.util.List;

public class APIGetDistrictResponseModel  implements Serializable {
    public List<DistrictDCM> allDistrictlst;
}
