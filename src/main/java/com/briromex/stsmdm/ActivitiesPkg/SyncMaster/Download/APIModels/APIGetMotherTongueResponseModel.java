/*
 * Gson response wrapper holding the mother tongue list read from key motherTongue.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.MotherTongue;

import java.io.Serializable;
import java.util.List;

public class APIGetMotherTongueResponseModel implements Serializable {
    public List<MotherTongue> motherTongue;
}
