/*
 * Gson response wrapper holding the shift list read from the capitalised key Shifts.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.ShiftsDCM;

import java.io.Serializable;
import java.util.List;

public class APIGetShiftMasterResponseModel implements Serializable {
    public List<ShiftsDCM> Shifts;
}
