/*
 * Holds a list of SchoolMedium entries, which stays null until it is assigned.
 */
package com.briromex.stsmdm.APIModels.APIGetAllMaster;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.SchoolMedium;

import java.util.List;

public class APIGetSchoolMediumResponseModel {

    public List<SchoolMedium> schoolMedium;
}
