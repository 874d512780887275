/*
 * Holds the views of one card in a daily attendance list so that an adapter can fill them without
 * searching the layout again. The constructor looks up the month name, sync state and edit area
 * once; the date text comes from the view with id tvYearName.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.R;

import java.io.Serializable;

public class StudentDailyAttendanceListCardVH extends RecyclerView.ViewHolder implements Serializable {
    public LinearLayout llEdit;
    public TextView tvMonthName;
    public TextView tvDate;
    public TextView tvSyncState;
    public StudentDailyAttendanceListCardVH(View v){
        super(v);
        tvMonthName = (TextView) v.findViewById(R.id.tvMonthName);
        tvSyncState = (TextView) v.findViewById(R.id.tvSyncState);
        tvDate = (TextView) v.findViewById(R.id.tvYearName);
        llEdit = (LinearLayout) v.findViewById(R.id.llEdit);

    }
    /**
     * Walks down the chain of wrapped contexts until it meets an Activity. It returns null if the
     * chain ends first; for example an Application context unwraps to a base context that is not a
     * ContextWrapper.
     */
    private Activity getActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((android.content.ContextWrapper)context).getBaseContext();
        }
        return null;
    }
}
