/*
 * Gson response wrapper holding the BPL status list read from key bplStatus.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.Bplstatus;

import java.io.Serializable;
import java.util.List;

public class APIGetBPLStatusResponseModel implements Serializable
{
    public List<Bplstatus> bplStatus;
}
