/*
 * Builds the upload page of the sync screen. It inflates the layout once, caches it on the host
 * sync_master_activity, and hands that activity the progress bars, stage labels, status labels and
 * checkboxes for six upload kinds, so the activity can drive them. After this wiring, getShared
 * reads the local database and marks student daily attendance and Cch attendance as needing sync
 * or up to date. The host must be a sync_master_activity, and onCreateView must run before
 * getShared, because getShared uses the activity and the DAO that onCreateView sets.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;

import java.sql.SQLException;
import java.util.List;

public class upload_sync_fragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Static, so the last view built or reused is shared by every instance of this class.
     */
    public static View view;

    public upload_sync_fragment frag;
    public SessionDAO sessionDAO;
    public SyncAllMasterDAO syncAllMasterDAO;
    public APIInterface apiService;

    /**
     * Set in onCreateView, where the cast throws ClassCastException if the fragment is hosted by
     * any other activity.
     */
    private sync_master_activity activity;

    /**
     * Stores the page number in the fragment's arguments, which the system passes back when it
     * re-creates the fragment.
     */
    public static upload_sync_fragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        upload_sync_fragment fragment = new upload_sync_fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frag = this;
        activity = (sync_master_activity) getActivity();
        // Must be set before getShared runs at the end of this method, since getShared queries
        // through it.
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        // Reuse the view cached on the activity so sync state survives page switches
        if (activity.uploadView != null) {
            view = activity.uploadView;
        } else {
            // First visit only: inflate the layout, turn on the options menu, set the activity's
            // masterIcon flag and cache the view for later visits.
            try {
                view = inflater.inflate(R.layout.upload_fragment, container, false);
                setHasOptionsMenu(true);
                activity.masterIcon = true;
                activity.uploadView = view;
            } catch (Exception e) {
                // On failure the stack trace is printed and view keeps whatever value it already
                // held.
                e.printStackTrace();
            }
        }

        // Each of the six blocks below looks up the same five widgets for one upload kind and
        // stores them on the activity. Each block also hides that kind's spinner and clears its
        // stage text, so every visit starts with no stage shown, even when the view is reused.
        activity.pbUploadStudentEnrollmentCircle = view.findViewById(R.id.pbUploadStudentEnrollmentCircle);
        activity.pbUploadStudentEnrollmentCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentEnrollmentProgress = view.findViewById(R.id.pbUploadStudentEnrollmentProgress);
        activity.tvUploadStudentEnrollmentStage = view.findViewById(R.id.tvUploadStudentEnrollmentStage);
        activity.tvUploadStudentEnrollmentStatus = view.findViewById(R.id.tvUploadStudentEnrollmentStatus);
        activity.chkUploadStudentEnrollmentCanSync = view.findViewById(R.id.chkUploadStudentEnrollmentCanSync);
        activity.tvUploadStudentEnrollmentStage.setText("");

        // Student daily attendance widgets. getShared later writes the status label found here.
        activity.pbUploadStudentDailyAttendanceCircle = view.findViewById(R.id.pbUploadStudentDailyAttendanceCircle);
        activity.pbUploadStudentDailyAttendanceCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentDailyAttendanceProgress = view.findViewById(R.id.pbUploadStudentDailyAttendanceProgress);
        activity.tvUploadStudentDailyAttendanceStage = view.findViewById(R.id.tvUploadStudentDailyAttendanceStage);
        activity.tvUploadStudentDailyAttendanceStatus = view.findViewById(R.id.tvUploadStudentDailyAttendanceStatus);
        activity.chkUploadStudentDailyAttendanceCanSync = view.findViewById(R.id.chkUploadStudentDailyAttendanceCanSync);
        activity.tvUploadStudentDailyAttendanceStage.setText("");

        // Cch daily attendance widgets. Their status label is the second one getShared sets.
        activity.pbUploadCchDailyAttendanceCircle = view.findViewById(R.id.pbUploadCchDailyAttendanceCircle);
        activity.pbUploadCchDailyAttendanceCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadCchDailyAttendanceProgress = view.findViewById(R.id.pbUploadCchDailyAttendanceProgress);
        activity.tvUploadCchDailyAttendanceStage = view.findViewById(R.id.tvUploadCchDailyAttendanceStage);
        activity.tvUploadCchDailyAttendanceStatus = view.findViewById(R.id.tvUploadCchDailyAttendanceStatus);
        activity.chkUploadCchDailyAttendanceCanSync = view.findViewById(R.id.chkUploadCchDailyAttendanceCanSync);
        activity.tvUploadCchDailyAttendanceStage.setText("");


        activity.pbUploadStudentResultCircle = view.findViewById(R.id.pbUploadStudentResultCircle);
        activity.pbUploadStudentResultCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentResultProgress = view.findViewById(R.id.pbUploadStudentResultProgress);
        activity.tvUploadStudentResultStage = view.findViewById(R.id.tvUploadStudentResultStage);
        activity.tvUploadStudentResultStatus = view.findViewById(R.id.tvUploadStudentResultStatus);
        activity.chkUploadStudentResultCanSync = view.findViewById(R.id.chkUploadStudentResultCanSync);
        activity.tvUploadStudentResultStage.setText("");

        activity.pbUploadStudentPromotionCircle = view.findViewById(R.id.pbUploadStudentPromotionCircle);
        activity.pbUploadStudentPromotionCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentPromotionProgress = view.findViewById(R.id.pbUploadStudentPromotionProgress);
        activity.tvUploadStudentPromotionStage = view.findViewById(R.id.tvUploadStudentPromotionStage);
        activity.tvUploadStudentPromotionStatus = view.findViewById(R.id.tvUploadStudentPromotionStatus);
        activity.chkUploadStudentPromotionCanSync = view.findViewById(R.id.chkUploadStudentPromotionCanSync);
        activity.tvUploadStudentPromotionStage.setText("");

        activity.pbUploadStudentTransferCircle = view.findViewById(R.id.pbUploadStudentTransferCircle);
        activity.pbUploadStudentTransferCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentTransferProgress = view.findViewById(R.id.pbUploadStudentTransferProgress);
        activity.tvUploadStudentTransferStage = view.findViewById(R.id.tvUploadStudentTransferStage);
        activity.tvUploadStudentTransferStatus = view.findViewById(R.id.tvUploadStudentTransferStatus);
        activity.chkUploadStudentTransferCanSync = view.findViewById(R.id.chkUploadStudentTransferCanSync);
        activity.tvUploadStudentTransferStage.setText("");

        // Runs only after all the status labels are bound, because it writes to two of them. If an
        // SQLException occurs, it is printed and the labels keep their earlier text.
        try {
            getShared();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // On later visits this is the cached view, so the same View object is attached again.
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu_sync_upload items when the fragment has opted into the options menu
        // through setHasOptionsMenu.
        inflater.inflate(R.menu.menu_sync_upload, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sets the two status labels from local data. It does nothing when the sync-all master table
     * has no rows, and the labels then keep whatever text they had.
     */
    public void getShared() throws SQLException {
        if (syncAllMasterDAO.getAll().size() > 0) {
            // Each query goes through a new DAO built on the shared database helper. The student
            // query asks only for rows of type "attendance".
            List<StudentAttendanceMasterDCM> unSyncedWithTypeForStudentDailyAttendance = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper()).getUnSyncedWithType("attendance");
            List<CchAttendanceMasterDCM> unSycnedCchAttendance = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper()).getUnSynced();

            // Any unsynced row, for example 1 of 40, shows "Sync Needed" on red2. Zero rows show
            // "Up To Date" on colorSyncGreen.
            if (unSyncedWithTypeForStudentDailyAttendance.size() > 0) {
                activity.tvUploadStudentDailyAttendanceStatus.setText("Sync\nNeeded");
                activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
            } else {
                activity.tvUploadStudentDailyAttendanceStatus.setText("Up To Date");
                activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
            }
            // The Cch list is null-checked first, so a null result is shown as "Up To Date".
            if (unSycnedCchAttendance != null && unSycnedCchAttendance.size() > 0) {
                activity.tvUploadCchDailyAttendanceStatus.setText("Sync\nNeeded");
                activity.tvUploadCchDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
            } else {
                activity.tvUploadCchDailyAttendanceStatus.setText("Up To Date");
                activity.tvUploadCchDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
            }
        }
    }

}
