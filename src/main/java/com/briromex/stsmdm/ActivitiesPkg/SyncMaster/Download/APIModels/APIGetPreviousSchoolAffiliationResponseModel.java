/*
 * Gson response wrapper holding the school board list read from key schoolBoard.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.SchoolBoard;

import java.io.Serializable;
import java.util.List;

public class APIGetPreviousSchoolAffiliationResponseModel implements Serializable
{
    public List<SchoolBoard> schoolBoard;
}
