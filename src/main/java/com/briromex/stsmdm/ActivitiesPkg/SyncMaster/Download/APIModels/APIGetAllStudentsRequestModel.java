/*
 * Request body pairing a school_id with an aca_year, both set once through the constructor.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import java.io.Serializable;

public class APIGetAllStudentsRequestModel implements Serializable {
    public String school_id, aca_year;

    public APIGetAllStudentsRequestModel(String school_id, String aca_year) {
        this.school_id = school_id;
        this.aca_year = aca_year;
    }
}
