package com.briromex.stsmdm.APIModels.AppVersionCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Item of the getversionCheck answer (a JSON array): {"appVersion": "<versionCode>", "NEW_UPDATE": "<html>", "forceUpdate": "Y"/"N"}
public class AppVersionCheck {
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("NEW_UPDATE")
    @Expose
    private String nEWUPDATE;
    @SerializedName("forceUpdate")
    @Expose
    private String forceUpdate;

    public String getAppVersion() {
        return appVersion;
    }

    public String getNEWUPDATE() {
        return nEWUPDATE;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }
}
