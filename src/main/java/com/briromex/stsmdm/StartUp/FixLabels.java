package com.briromex.stsmdm.StartUp;

public class FixLabels {
    // Address of the server the app talks to: the stand-in server (stubs/server) on this machine;
    // the system property stsmdm.server overrides it (the tests set it)
    public static final String Server = System.getProperty("stsmdm.server", "http://127.0.0.1:8085/");
    // SQLite file name
    public static final String appName = "stsmdm.db";
    public static final String dateRequestFormat = "dd/MM/yyyy";

    // SharedPreferences file and key of the sync state
    public static final String SYNC_MST = "SYNC_MST";
    public static final String SYNC_CCH_DATA = "SYNC_CCH_DATA";
    // SharedPreferences file and key of the first-run intro
    public static final String INTRO = "INTRO";

    public static final String alertDefaultTitleCchAttendanceUpload = "CCH Attendance Upload";
    public static final String alertDefaultTitleDownloadmaster = "Download Master";
}
