/*
 * Shows the host activity's teacher attendance entries in a RecyclerView, one card per entry,
 * reading the activity's public attaendaceList on every bind and count instead of keeping its own
 * copy. Because of that, the activity must change that list itself and then call
 * notifyDataSetChanged. Each card shows the entry id, the date and a sync badge. Tapping a card
 * records its position on the activity and starts teacher_attendance_fill for result in update
 * mode, passing along the activity's shift and attendance-by/of values.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.ViewHolder.TeacherDailyAttendanceListCardVH;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.teacher_daily_attendace_management_activity;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.teacher_attendance_fill;
import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.stsmdm.R;

public class teacher_daily_attendace_list_adapter extends RecyclerView.Adapter<TeacherDailyAttendanceListCardVH> {

    /**
     * The owning activity supplies the data list, the resources, the extras for the fill screen
     * and the result fields.
     */
    private teacher_daily_attendace_management_activity act;

    public teacher_daily_attendace_list_adapter(teacher_daily_attendace_management_activity activity) {

        this.act = activity;
    }

    /**
     * The placeholder texts and yellow badge set here only show until onBindViewHolder replaces
     * all three views for a real row.
     */
    public TeacherDailyAttendanceListCardVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.month_list_adapter_layout, parent, false);
        TeacherDailyAttendanceListCardVH holder = new TeacherDailyAttendanceListCardVH(view);
        holder.tvDayName.setText("Day");
        holder.tvSyncState.setText("Sync Unknown");
        holder.tvSyncState.setBackgroundColor(this.act.getResources().getColor(R.color.colorSyncYellow));
        holder.tvDate.setText("Year");
        return holder;
    }

    public void onBindViewHolder(TeacherDailyAttendanceListCardVH holder, int position) {
        TeacherAttendanceMasterDCM details = this.act.attendaceList.get(position);
        holder.llEdit.setTag(details.id);
        // Each branch sets the label, the badge text and the badge colour, so a recycled holder
        // never keeps the previous row's sync state.
        if (!details.isSyncComplete) {
            holder.tvDayName.setText("Entry ID : " + details.id);
            holder.tvSyncState.setText("Sync Pending");
            holder.tvSyncState.setBackgroundColor(this.act.getResources().getColor(R.color.colorSyncYellow));
        } else {
            holder.tvDayName.setText("Serv. ID : " + details.id);
            holder.tvSyncState.setText("Sync Done");
            holder.tvSyncState.setBackgroundColor(this.act.getResources().getColor(R.color.colorSyncGreen));
        }
        holder.tvDate.setText(details.attendanceDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(teacher_daily_attendace_list_adapter.this.act, teacher_attendance_fill.class);
                i.putExtra("TRANSACTIONMODE", "update");
                // The id is sent as a String built by concatenation, so id 7 travels as "7".
                i.putExtra("autoAttendaceId", "" + details.id);
                i.putExtra("shiftId",teacher_daily_attendace_list_adapter.this.act.shiftId);
                i.putExtra("attendanceBy",teacher_daily_attendace_list_adapter.this.act.attendanceBy);
                i.putExtra("attendanceOf",teacher_daily_attendace_list_adapter.this.act.attendanceOf);
                // The tapped index is stored on the activity before the launch, but its
                // onActivityResult reloads the whole filtered list on RESULT_OK rather than using
                // this position.
                teacher_daily_attendace_list_adapter.this.act.onResultPosition = position;
                teacher_daily_attendace_list_adapter.this.act.startActivityForResult(i, teacher_daily_attendace_list_adapter.this.act.onResultUpdateAction);

            }
        });
    }

    public int getItemCount() {
        return this.act.attendaceList.size();
    }

    /**
     * Ids equal positions, so the same id can refer to a different entry after the search filter
     * changes the list.
     */
    public long getItemId(int position) {
        return position;
    }
}
