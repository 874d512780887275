/*
 * Gson response wrapper holding the taluka list read from key allTalukalst.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.taluka.TalukaDCM;

import java.io.Serializable;
import java.util.List;

public class APIGetTalukaResponseModel implements Serializable {
    public List<TalukaDCM> allTalukalst;
}
