/*
 * Carries the user name and password that LoginRequest nests under loginDCM. Gson writes them with
 * the JSON keys userName and userPassord.
 */
package com.briromex.stsmdm.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class loginDCM {
    @SerializedName("userName")
    @Expose
    public String userName;
    @SerializedName("userPassord")
    @Expose
    public String userPassord;

    public loginDCM() {
    }

    public loginDCM(String userName, String userPassord) {
        this.userName = userName;
        this.userPassord = userPassord;
    }
}
