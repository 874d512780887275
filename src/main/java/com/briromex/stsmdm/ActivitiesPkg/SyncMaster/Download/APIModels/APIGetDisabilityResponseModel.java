/*
 * Gson response wrapper holding the disability list read from key disability.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.Disability;

import java.io.Serializable;
import java.util.List;

public class APIGetDisabilityResponseModel implements Serializable
{
    public List<Disability> disability;
}
