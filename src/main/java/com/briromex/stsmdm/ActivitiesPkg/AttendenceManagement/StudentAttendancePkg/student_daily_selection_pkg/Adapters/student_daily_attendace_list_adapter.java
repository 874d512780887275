package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.ViewHolder.StudentDailyAttendanceListCardVH;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.student_daily_attendace_management_activity;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.student_attendance_fill;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.R;

public class student_daily_attendace_list_adapter extends RecyclerView.Adapter<StudentDailyAttendanceListCardVH> {

    private student_daily_attendace_management_activity act;

    public student_daily_attendace_list_adapter(student_daily_attendace_management_activity activity) {
        this.act = activity;
    }

    public StudentDailyAttendanceListCardVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.month_list_adapter_layout, parent, false);
        return new StudentDailyAttendanceListCardVH(view);
    }

    public void onBindViewHolder(StudentDailyAttendanceListCardVH holder, int position) {
        StudentAttendanceMasterDCM details = this.act.attendaceList.get(position);
        holder.llEdit.setTag(details.id);
        if (!details.isSyncComplete) {
            holder.tvMonthName.setText("Entry ID : " + details.id);
            holder.tvSyncState.setText("Sync Pending");
            holder.tvSyncState.setBackgroundColor(this.act.getResources().getColor(R.color.colorSyncYellow));
        } else {
            holder.tvMonthName.setText("Serv. ID : " + details.id);
            holder.tvSyncState.setText("Sync Done");
            holder.tvSyncState.setBackgroundColor(this.act.getResources().getColor(R.color.colorSyncGreen));
        }
        holder.tvDate.setText(details.attendanceDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(act, student_attendance_fill.class);
                i.putExtra("TRANSACTIONMODE", "update");
                i.putExtra("autoAttendaceId", "" + details.id);
                i.putExtra("standardId", act.standardId);
                i.putExtra("shiftId", act.shiftId);
                i.putExtra("sectionId", act.division_sectionId);
                i.putExtra("academicYearId", act.academicYearId);
                i.putExtra("attendanceBy", act.attendanceBy);
                i.putExtra("attendanceOf", act.attendanceOf);
                i.putExtra("tableType", details.tableType);
                act.startActivityForResult(i, act.onResultUpdateAction);
            }
        });
    }

    public int getItemCount() {
        return this.act.attendaceList.size();
    }

    public long getItemId(int position) {
        return position;
    }
}
