/*
 * Binds the views of one attendance-list card once, when the holder is built, so an adapter can
 * fill them on each bind without looking them up again.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.R;

import java.io.Serializable;

public class TeacherDailyAttendanceListCardVH extends RecyclerView.ViewHolder implements Serializable
{
    public TextView tvDayName;
    public TextView tvSyncState;
    public TextView tvDate;
    public LinearLayout llEdit;

    public  TeacherDailyAttendanceListCardVH(View itemView)
    {
        super(itemView);
        // tvDayName is bound to the tvMonthName view and tvDate to tvYearName, so field names and
        // layout ids do not match.
        tvDayName = (TextView) itemView.findViewById(R.id.tvMonthName);
        tvSyncState = (TextView) itemView.findViewById(R.id.tvSyncState);
        tvDate = (TextView) itemView.findViewById(R.id.tvYearName);
        llEdit = (LinearLayout) itemView.findViewById(R.id.llEdit);
    }

    private Activity getActivity(Context context)
    {
        // Peels off ContextWrapper layers one base context at a time until an Activity turns up,
        // and returns null when the chain ends without one.
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
