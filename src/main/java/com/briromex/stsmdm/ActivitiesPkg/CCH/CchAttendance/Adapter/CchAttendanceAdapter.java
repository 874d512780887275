/*
 * Shows the staff list owned by activity_Cch_Attendance as rows with a presence checkbox, and
 * writes each toggle straight back into the matching list item. Nothing is copied. The item count,
 * the labels and the checkbox state all come from act.staffList.getList() when a row is bound. The
 * listener sets isPresent on that same item, so the activity's list always holds the latest "Y" or
 * "N" choice.
 */
package com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.activity_Cch_Attendance;
import com.briromex.stsmdm.R;

public class CchAttendanceAdapter extends RecyclerView.Adapter<CchAttendanceAdapter.MyViewHoler> {

    activity_Cch_Attendance act;

    public CchAttendanceAdapter(activity_Cch_Attendance act){
        this.act=act;
    }

    public static class MyViewHoler extends RecyclerView.ViewHolder{
        TextView tvstaffName,tvstaffId;
        CheckBox chkPresentStaff;

        public MyViewHoler(@NonNull View itemView) {
            super(itemView);
            // A holder is never reused for another position, so each row keeps its own checkbox
            // and listener.
            this.setIsRecyclable(false);
            tvstaffName = itemView.findViewById(R.id.tvStaffName);
            tvstaffId = itemView.findViewById(R.id.tvStaffId);
            chkPresentStaff = itemView.findViewById(R.id.chkPresentStaff);
        }
    }

    @NonNull
    @Override
    public MyViewHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_cch_attendance,parent,false);

        return new MyViewHoler(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHoler holder, final int pos) {
        holder.tvstaffName.setText(pos+1+"."+act.staffList.getList().get(pos).getStaffName());
        holder.tvstaffId.setText(act.staffList.getList().get(pos).getStaffType());
        holder.tvstaffName.setAllCaps(true);
        holder.tvstaffId.setAllCaps(true);
        // The match ignores case, so "y" also counts as present and any other value leaves the box
        // unchecked. The state is set before the listener below is attached, so this first
        // setChecked never rewrites isPresent.
        if(act.staffList.getList().get(pos).getIsPresent().equalsIgnoreCase("Y")){
            holder.chkPresentStaff.setChecked(true);
        }
        else {
            holder.chkPresentStaff.setChecked(false);
        }

        // Store the presence flag as "Y"/"N" on the backing item
        holder.chkPresentStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // pos is the position captured at bind time, so the write goes to the item that
                // was at that index when the row was bound.
                if(isChecked){
                    act.staffList.getList().get(pos).isPresent = "Y";
                }
                else {
                    act.staffList.getList().get(pos).isPresent = "N";
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return act.staffList.getList().size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself.
        return position;
    }
}
