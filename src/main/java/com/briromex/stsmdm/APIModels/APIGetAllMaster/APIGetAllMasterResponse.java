/*
 * Wraps a list of GetAllMasterDCM entries as a Serializable response.
 */
package com.briromex.stsmdm.APIModels.APIGetAllMaster;

import com.briromex.stsmdm.DomainModels.GetAllMasterDCM;

import java.io.Serializable;
import java.util.List;

public class APIGetAllMasterResponse implements Serializable {

    public List<GetAllMasterDCM> getAllMasterDCMs;

    /**
     * The no-argument constructor leaves the list null, so readers must null-check it before
     * iterating.
     */
    public APIGetAllMasterResponse(){}

    public APIGetAllMasterResponse(List<GetAllMasterDCM> resultDCM) {
        this.getAllMasterDCMs = resultDCM;
    }
}
