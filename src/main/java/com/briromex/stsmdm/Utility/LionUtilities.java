package com.briromex.stsmdm.Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.NetworkUtil;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.STSApp;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LionUtilities {
    // The one "please wait" dialog of the app
    private static ProgressDialog progressDialog;

    public LionUtilities() {
    }

    public static void ShowDialog(Context context) {
        // a dialog still showing is replaced, so there is never more than one
        DismissDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void DismissDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window of the activity is already gone
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    public boolean isConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static String getStringFromDate(Date date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    // The academic year as the server sends it (aca_year_id of the downloaded academic year master);
    // before the masters are downloaded, the year computed from today (June to May), e.g. "2024-25"
    public static String getAca_Year() {
        List<SyncAllMasterDCM> academicYears = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper()).getByTypes("acadamicList");
        if (academicYears != null && !academicYears.isEmpty() && academicYears.get(0).titleEnglish != null
                && !academicYears.get(0).titleEnglish.isEmpty()) {
            return academicYears.get(0).titleEnglish;
        }
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.MONTH) >= Calendar.JUNE ? today.get(Calendar.YEAR) : today.get(Calendar.YEAR) - 1;
        return year + "-" + String.format(Locale.ROOT, "%02d", (year + 1) % 100);
    }

    // Whole days from "from" to "to"; 0 when either date is missing
    public static long getDateDiffInDays(Date to, Date from) {
        if (to == null || from == null) {
            return 0;
        }
        return Math.round((to.getTime() - from.getTime()) / (24d * 60 * 60 * 1000));
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static LatLng findNearestPoint(LatLng origin, List<LatLng> points) {
        LatLng nearest = origin;
        double nearestDistance = Double.MAX_VALUE;
        for (LatLng point : points) {
            double distance = SphericalUtil.computeDistanceBetween(origin, point);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = point;
            }
        }
        return nearest;
    }
}
