/*
 * A login reply holding a SessionDCM user alongside a name, an int id, a profile picture string
 * and four boolean flags.
 */
package com.briromex.stsmdm.APIModels.APILogin;

import com.briromex.stsmdm.BaseModel.BaseAPIErrorModel;
import com.briromex.stsmdm.DomainModels.SessionDCM;

import java.io.Serializable;

public class APILoginResponseModel extends BaseAPIErrorModel implements Serializable {
    public SessionDCM user;
    public String userName;
    public int idUser;
    public String profilePicture;
    /**
     * Each boolean flag is false, and idUser is 0, unless the reply sets them.
     */
    public boolean isDriver;
    public boolean isCustomer;
    public boolean isAuthorised;
    public boolean isAdmin;
}
