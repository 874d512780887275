package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceDetails;

// One staff row of a downloaded CCH attendance day (listDate7): the same keys as CChAttendanceDetails
public class APICCHListDate7 extends CChAttendanceDetails {
}
