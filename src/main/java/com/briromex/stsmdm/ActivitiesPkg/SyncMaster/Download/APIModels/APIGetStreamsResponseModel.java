/*
 * Gson response wrapper holding the stream list read from key streams.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.Stream;

import java.io.Serializable;
import java.util.List;

public class APIGetStreamsResponseModel implements Serializable {
    public List<Stream> streams;
}
