/*
 * Binds the staff list held by the activity_Cch screen to RecyclerView rows, each showing a
 * numbered name, a staff type and a delete button. The adapter keeps no copy of the list: every
 * bind and count reads act.staffList.getList(), so the rows always follow the list the activity
 * currently owns. Taps are passed to the activity by position through CchInterface. The delete
 * button calls deleteCch, and tapping the name or the type calls updateCch.
 */
package com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.CCH.Interface.CchInterface;
import com.briromex.stsmdm.ActivitiesPkg.CCH.activity_Cch;
import com.briromex.stsmdm.R;

public class CchAdapter extends RecyclerView.Adapter<CchAdapter.MyViewHoler> {

    activity_Cch act;
    CchInterface cchInterface;

    public CchAdapter(activity_Cch act){
        this.act=act;
        // The activity passed in must implement CchInterface, or this cast throws
        // ClassCastException when the adapter is built.
        this.cchInterface= (CchInterface) act;
    }

    public static class MyViewHoler extends RecyclerView.ViewHolder{
        TextView tvstaffName,tvstaffId;
        CheckBox chkPresentStaff;
        ImageButton cch_delete;

        public MyViewHoler(@NonNull View itemView) {
            super(itemView);
            // RecyclerView never reuses this holder for another position, so each row keeps the
            // listeners set when it was bound.
            this.setIsRecyclable(false);

            tvstaffName = itemView.findViewById(R.id.tvStaffName);
            tvstaffId = itemView.findViewById(R.id.tvStaffId);
            chkPresentStaff = itemView.findViewById(R.id.chkPresentStaff);
            cch_delete=itemView.findViewById(R.id.cch_delete);

            // This row layout is shared with the attendance adapter, but here its presence
            // checkbox is hidden, leaving only the name, the type and the delete button.
            chkPresentStaff.setVisibility(View.GONE);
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
        // Integer addition runs before string concatenation, so position 0 gives "1." followed by
        // the staff name.
        holder.tvstaffName.setText(pos+1+"."+act.staffList.getList().get(pos).getStaffName());
        holder.tvstaffId.setText(act.staffList.getList().get(pos).getStaffType());
        holder.tvstaffName.setAllCaps(true);
        holder.tvstaffId.setAllCaps(true);
        holder.cch_delete.setVisibility(View.VISIBLE);

        holder.cch_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cchInterface.deleteCch(pos);
            }
        });

        holder.tvstaffName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cchInterface.updateCch(pos);
            }
        });

        holder.tvstaffId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cchInterface.updateCch(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return act.staffList.getList().size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the adapter position.
        return position;
    }
}
