/*
 * Builds the download page of the sync screen and hands each of its widgets to
 * sync_master_activity, where the background download tasks update them. The inflated layout is
 * kept in activity.downloadView and in the static view field, so a later onCreateView reuses it
 * instead of inflating again. Each time a view is created, the rows are reset (spinners hidden,
 * stage text cleared and some progress bars zeroed), and getShared then paints the status labels
 * from the "DownloadManager" preferences that the tasks write on success. The page number comes
 * from the arguments set by newInstance.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.STSApp;

import java.sql.SQLException;

public class download_sync_fragment extends Fragment {

    /**
     * Bundle key for the page number passed from newInstance to onCreate.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    public download_sync_fragment frag;
    private sync_master_activity activity;
    private int mPageNo;
    private SyncAllMasterDAO syncAllMasterDAO;
    /**
     * Static, so it holds the same layout across fragment instances; onCreateView returns it.
     */
    public static View view=null;

    /**
     * Creating the fragment this way is what gives onCreate its arguments; without them
     * getArguments() returns null and onCreate fails.
     */
    public static download_sync_fragment newInstance(int pageNo) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNo);
        download_sync_fragment objFragment = new download_sync_fragment();
        objFragment.setArguments(args);
        return objFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageNo = getArguments().getInt(ARG_PAGE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the activity's reset-stop flag each time this page comes back to the foreground.
        activity.flagResetDataStop=false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frag=this;
        // The host has to be a sync_master_activity, or the cast throws ClassCastException.
        activity= (sync_master_activity) getActivity();
        syncAllMasterDAO=new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        // reuse the view kept by the activity, inflate only the first time
        if(activity.downloadView!=null){
            // Reusing the stored view keeps the layout instance the activity already knows about;
            // the widgets are still rebound and reset below.
            view=activity.downloadView;
        }else {
            if (activity.downloadView != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            try {
                // attachToRoot is false because the fragment framework adds the returned view; the
                // options menu and activity.masterIcon are only set on this first inflate.
                view = inflater.inflate(R.layout.download_fragment, container, false);
                setHasOptionsMenu(true);
                activity.masterIcon = false;
                activity.downloadView = view;
            } catch (Exception e) {
                // If inflation throws, the error is only printed and view keeps whatever it held
                // before, which the lookups below then use.
                e.printStackTrace();
            }
        }

        // The lookups run on every call, so the activity fields always point into the view being
        // returned; each row follows the same pattern of spinner, progress bar, stage text, status
        // label and checkbox.
        activity.pbDownloadGetAllMasterCircle=view.findViewById(R.id.pbDownloadGetAllMasterCircle);
        activity.pbDownloadGetAllMasterCircle.setVisibility(View.INVISIBLE);
        activity.pbDownloadGetAllMasterProgress=view.findViewById(R.id.pbDownloadGetAllMasterProgress);
        activity.tvDownloadGetAllMasterStage=view.findViewById(R.id.tvDownloadGetAllMasterStage);
        activity.tvDownloadGetAllMasterStatus=view.findViewById(R.id.tvDownloadGetAllMasterStatus);
        activity.chkDownloadGetAllMasterCanSync=view.findViewById(R.id.chkDownloadGetAllMasterCanSync);
        activity.tvDownloadGetAllMasterStage.setText("");
        activity.pbDownloadGetAllMasterProgress.setProgress(0);

        // Student row: spinner hidden, stage text cleared, progress reset to 0.
        activity.pbDownloadStudentsCircle=view.findViewById(R.id.pbDownloadStudentsCircle);
        activity.pbDownloadStudentsCircle.setVisibility(View.INVISIBLE);
        activity.pbDownloadStudentsProgress=view.findViewById(R.id.pbDownloadStudentsProgress);
        activity.tvDownloadStudentsStage=view.findViewById(R.id.tvDownloadStudentsStage);
        activity.tvDownloadStudentsStatus=view.findViewById(R.id.tvDownloadStudentsStatus);
        activity.chkDownloadStudentsCanSync=view.findViewById(R.id.chkDownloadStudentsCanSync);
        activity.tvDownloadStudentsStage.setText("");
        activity.pbDownloadStudentsProgress.setProgress(0);

        // Data row: only the spinner and stage text are reset here; its progress bar keeps its
        // value.
        activity.pbDownloadCchData=view.findViewById(R.id.pbDownloadCchData);
        activity.pbDownloadCchData.setVisibility(View.INVISIBLE);
        activity.pbDownloadCchDataProgress=view.findViewById(R.id.pbDownloadCchDataProgress);
        activity.tvpbDownloadCchDataStage=view.findViewById(R.id.tvpbDownloadCchDataStage);
        activity.tvpbDownloadCchDataStatus=view.findViewById(R.id.tvpbDownloadCchDataStatus);
        activity.chkpbDownloadCchDataCanSync=view.findViewById(R.id.chkpbDownloadCchDataCanSync);
        activity.tvpbDownloadCchDataStage.setText("");

        // Attendance data row, reset the same way as the data row above; its status label is
        // driven by the "allCCHDownload" flag in getShared.
        activity.pbDownloadCchAtnData=view.findViewById(R.id.pbDownloadCchDataAtn);
        activity.pbDownloadCchAtnData.setVisibility(View.INVISIBLE);
        activity.pbDownloadCchDataAtnProgress=view.findViewById(R.id.pbDownloadCchDataAtnProgress);
        activity.tvpbDownloadCchDataAtnStage=view.findViewById(R.id.tvpbDownloadCchDataAtnStage);
        activity.tvpbDownloadCchDataAtnStatus=view.findViewById(R.id.tvpbDownloadCchAtnDataStatus);
        activity.chkpbDownloadCchDataAtnCanSync=view.findViewById(R.id.chkpbDownloadCchDataAtnCanSync);
        activity.tvpbDownloadCchDataAtnStage.setText("");

        // SyncDownloadTeacherAsyncTask writes to these teacher fields (spinner, checkbox), and it
        // looks up its progress bar and stage text again by id.
        activity.pbDownloadTeacherCircle=view.findViewById(R.id.pbDownloadTeacherCircle);
        activity.pbDownloadTeacherCircle.setVisibility(View.INVISIBLE);
        activity.pbDownloadTeacherProgress=view.findViewById(R.id.pbDownloadTeacherProgress);
        activity.tvDownloadTeacherStage=view.findViewById(R.id.tvDownloadTeacherStage);
        activity.tvDownloadTeacherStatus=view.findViewById(R.id.tvDownloadTeacherStatus);
        activity.chkDownloadTeacherCanSync=view.findViewById(R.id.chkDownloadTeacherCanSync);
        activity.tvDownloadTeacherStage.setText("");

        // Result and promotion rows are bound and cleared, but getShared gives them no status
        // label.
        activity.pbDownloadResultCircle=view.findViewById(R.id.pbDownloadResultCircle);
        activity.pbDownloadResultCircle.setVisibility(View.INVISIBLE);
        activity.pbDownloadResultProgress=view.findViewById(R.id.pbDownloadResultProgress);
        activity.tvpbDownloadResultStage=view.findViewById(R.id.tvpbDownloadResultStage);
        activity.tvpbDownloadResultStatus=view.findViewById(R.id.tvpbDownloadResultStatus);
        activity.chkpbDownloadResult=view.findViewById(R.id.chkpbDownloadResult);

        activity.tvpbDownloadResultStage.setText("");

        activity.pbDownloadPromotionCircle=view.findViewById(R.id.pbDownloadPromotionCircle);
        activity.pbDownloadPromotionCircle.setVisibility(View.INVISIBLE);
        activity.pbDownloadPromotionProgress=view.findViewById(R.id.pbDownloadPromotionProgress);
        activity.tvpbDownloadPromotionStage=view.findViewById(R.id.tvpbDownloadPromotionStage);
        activity.tvpbDownloadPromotionStatus=view.findViewById(R.id.tvpbDownloadPromotionStatus);
        activity.chkpbDownloadPromotion=view.findViewById(R.id.chkpbDownloadPromotion);

        activity.tvpbDownloadPromotionStage.setText("");

        try {
            // Runs after binding because it writes into the status labels bound above; an
            // SQLException is only printed.
            getShared();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return view;

    }

    /**
     * Each download step stores a date string and a success flag in "DownloadManager"; this reads
     * them, logs them and colours each status label green ("Up To Date") or red ("Sync\nNeeded")
     * from the flag alone.
     */
    public void getShared() throws SQLException {
        SharedPreferences sharedPreferences =  activity.getSharedPreferences(
                "DownloadManager",Context.MODE_PRIVATE);
        String allMasterDatetime = sharedPreferences.getString("allMaster", "");
        Boolean isallMasterDownloadSuccess = sharedPreferences.getBoolean("allMasterDownload", false);
        Log.e("allMaster",allMasterDatetime);
        Log.e("allMasterDownload", String.valueOf(isallMasterDownloadSuccess));

        String allStudentDatetime = sharedPreferences.getString("allStudent", "");
        // This flag defaults to true, unlike the others, so the student row shows "Up To Date"
        // when the key has never been written.
        Boolean isallStudentDownloadSuccess = sharedPreferences.getBoolean("allStudentDownload", true);
        Log.e("allStudent",allStudentDatetime);
        Log.e("allStudentDownload", String.valueOf(isallStudentDownloadSuccess));

        String allTeacherDatetime = sharedPreferences.getString("allTeacher", "");
        Boolean isallTeacherDownloadSuccess = sharedPreferences.getBoolean("allTeacherDownload", false);
        Log.e("allTeacher",allTeacherDatetime);
        Log.e("allTeacherDownload", String.valueOf(isallTeacherDownloadSuccess));

        // The "allCCH" flag drives the attendance data label and "allCCHData" drives the data
        // label, as the checks below pair them.
        String allCchDatetime = sharedPreferences.getString("allCCH", "");
        Boolean isallCchDownloadSuccess = sharedPreferences.getBoolean("allCCHDownload", false);
        Log.e("allCCH",allCchDatetime);
        Log.e("allCCHDownload", String.valueOf(isallCchDownloadSuccess));

        String allCchDataDatetime = sharedPreferences.getString("allCCHData", "");
        Boolean isallCchDataDownloadSuccess = sharedPreferences.getBoolean("allCCHDataDownload", false);
        Log.e("allCCHData",allCchDataDatetime);
        Log.e("allCCHDataDownload", String.valueOf(isallCchDataDownloadSuccess));


        // The colours are read through getResources(), so this needs the fragment to be attached.
        if (isallMasterDownloadSuccess){
            activity.tvDownloadGetAllMasterStatus.setText("Up To Date");
            activity.tvDownloadGetAllMasterStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        }else {
            activity.tvDownloadGetAllMasterStatus.setText("Sync\nNeeded");
            activity.tvDownloadGetAllMasterStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

        if (isallStudentDownloadSuccess){
            activity.tvDownloadStudentsStatus.setText("Up To Date");
            activity.tvDownloadStudentsStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        }else {
            activity.tvDownloadStudentsStatus.setText("Sync\nNeeded");
            activity.tvDownloadStudentsStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
        if (isallTeacherDownloadSuccess){
            activity.tvDownloadTeacherStatus.setText("Up To Date");
            activity.tvDownloadTeacherStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        }else {
            activity.tvDownloadTeacherStatus.setText("Sync\nNeeded");
            activity.tvDownloadTeacherStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
        if (isallCchDataDownloadSuccess){
            activity.tvpbDownloadCchDataStatus.setText("Up To Date");
            activity.tvpbDownloadCchDataStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        }else {
            activity.tvpbDownloadCchDataStatus.setText("Sync\nNeeded");
            activity.tvpbDownloadCchDataStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
        if (isallCchDownloadSuccess){
            activity.tvpbDownloadCchDataAtnStatus.setText("Up To Date");
            activity.tvpbDownloadCchDataAtnStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        }else {
            activity.tvpbDownloadCchDataAtnStatus.setText("Sync\nNeeded");
            activity.tvpbDownloadCchDataAtnStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

    }

    /**
     * Adds the download menu; the framework only calls this when setHasOptionsMenu(true) was set
     * during the first inflate.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sync_download, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
