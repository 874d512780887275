package com.briromex.stsmdm.APIModels.AppVersionCheck;

// Request of getversionCheck, sent as {"appVersionId": "...", "appVersion": "<versionCode>"}
public class AppVersion {
    private String appVersionId;
    private String appVersion;

    public void setAppVersionId(String appVersionId) {
        this.appVersionId = appVersionId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
