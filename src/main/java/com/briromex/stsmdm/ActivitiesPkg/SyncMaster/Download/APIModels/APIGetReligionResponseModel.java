/*
 * Gson response wrapper holding the religion list read from key religion.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.Religion;

import java.io.Serializable;
import java.util.List;

public class APIGetReligionResponseModel implements Serializable
{
    public List<Religion> religion;
}
