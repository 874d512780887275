/*
 * Lists the saved CCH attendance entries held in activity_Cch_Attendance_list.attendaceList as
 * cards, each showing an id, a date and a sync state. The label and colour depend on
 * isSyncComplete. A pending entry shows "Entry ID" on yellow, and a synced one shows "Serv. ID" on
 * green. Tapping a card starts activity_Cch_Attendance in update mode for that entry's date.
 */
package com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.ViewHolder.StudentDailyAttendanceListCardVH;
import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.activity_Cch_Attendance;
import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.activity_Cch_Attendance_list;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.R;

/**
 * This adapter reuses the student attendance card view holder, so the card fields keep their month
 * and year names even though here they hold entry ids and dates.
 */
public class cch_daily_attendace_list_adapter extends RecyclerView.Adapter<StudentDailyAttendanceListCardVH> {

    private activity_Cch_Attendance_list act;

    public cch_daily_attendace_list_adapter(activity_Cch_Attendance_list act) {
        this.act=act;

    }



    @NonNull
    @Override
    public StudentDailyAttendanceListCardVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.month_list_adapter_layout,parent,false);
        StudentDailyAttendanceListCardVH viewHolder =new StudentDailyAttendanceListCardVH(v);

        // These placeholder texts and the yellow colour are overwritten each time the holder is
        // bound.
        viewHolder.tvMonthName.setText("Month");
        viewHolder.tvSyncState.setText("Sync Unknown");
        viewHolder.tvSyncState.setBackgroundColor(act.getResources().getColor(R.color.colorSyncYellow));
        viewHolder.tvDate.setText("Year");

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final StudentDailyAttendanceListCardVH holder, final int position) {

        CchAttendanceMasterDCM dcm=act.attendaceList.get(position);

        // The edit area is tagged with the entry id, but nothing in this adapter reads the tag
        // back.
        holder.llEdit.setTag(dcm.id);
        if (!dcm.isSyncComplete) {
            holder.tvMonthName.setText("Entry ID : "+ dcm.id);
            holder.tvSyncState.setText("Sync Pending");
            holder.tvSyncState.setBackgroundColor(act.getResources().getColor(R.color.colorSyncYellow));
        } else {
            holder.tvMonthName.setText("Serv. ID : "+ dcm.id);
            holder.tvSyncState.setText("Sync Done");
            holder.tvSyncState.setBackgroundColor(act.getResources().getColor(R.color.colorSyncGreen));
        }
        holder.tvDate.setText(dcm.attendanceDate);

        // Open the attendance screen in update mode for the selected date
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(act,activity_Cch_Attendance.class);
                intent.putExtra("TRANSACTIONMODE","update");
                // The date is read from the list again when the tap happens, using the position
                // captured at bind time. The target screen receives only the mode and the date,
                // not the entry id.
                intent.putExtra("attenDate",act.attendaceList.get(position).attendanceDate);
                act.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return act.attendaceList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
