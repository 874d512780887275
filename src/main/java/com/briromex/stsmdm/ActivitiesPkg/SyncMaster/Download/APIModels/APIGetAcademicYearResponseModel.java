/*
 * Gson response wrapper holding the academic year list under the key acadamicList.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.AcadamicList;

import java.io.Serializable;
import java.util.List;

public class APIGetAcademicYearResponseModel implements Serializable {
    public List<AcadamicList> acadamicList;
}
