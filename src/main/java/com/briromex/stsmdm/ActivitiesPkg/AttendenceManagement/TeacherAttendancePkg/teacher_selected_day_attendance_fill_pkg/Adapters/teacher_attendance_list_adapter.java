/*
 * Binds the teacher list held by the teacher_attendance_fill activity to attendance cards, one
 * card per entry of act.teacherList, and writes each checkbox change back to that entry as both
 * isPresentBool and an isPresent value of "Y" or "N". The adapter keeps no data of its own: the
 * item count and each bound row are read from the activity every time. Card creation and binding
 * share the bindingInProgress field so that checkbox changes made while a card is being set up are not taken as
 * user input.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.Adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.ViewHolder.TeacherAttendanceCardVH;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.teacher_attendance_fill;
import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.stsmdm.R;

public class teacher_attendance_list_adapter extends RecyclerView.Adapter<TeacherAttendanceCardVH> {

    /**
     * The owning activity; every read and write of attendance goes through its teacherList and
     * allcheck.
     */
    private teacher_attendance_fill act;
    // true while views are being set up, so the check listener ignores programmatic changes
    boolean bindingInProgress =false;

    public teacher_attendance_list_adapter(teacher_attendance_fill act) {
        this.act = act;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot in the list rather than the teacher
        // in it.
        return position;
    }

    @NonNull
    @Override
    public TeacherAttendanceCardVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_months_attendance_fill_adapter_layout, parent, false);
            TeacherAttendanceCardVH teacherAttendanceCardVH = new TeacherAttendanceCardVH(view);

            // Placeholder labels only; onBindViewHolder overwrites both texts for every row it
            // binds.
            teacherAttendanceCardVH.tvEnrollmentID.setText("Teacher ID");
            teacherAttendanceCardVH.tvStudentName.setText("Name");
            bindingInProgress = true;
            teacherAttendanceCardVH.chkPresent.setChecked(true);
            // A tap first toggles the box, which fires the checked-change listener set in
            // onBindViewHolder and updates the model, and then this click handler runs, so the
            // activity recounts after the entry has changed.
            teacherAttendanceCardVH.chkPresent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    act.getTeacherAttenCount();
                }
            });

            bindingInProgress = false;


            return teacherAttendanceCardVH;
        }


    @Override
    public void onBindViewHolder(TeacherAttendanceCardVH holder, int position) {
        TeacherAttendaceDCM teacherAttendaceDCM = this.act.teacherList.get(position);
        Log.d("teacher_adapter", "onBindViewHolder: teachername"+ teacherAttendaceDCM.first_name+ teacherAttendaceDCM.last_name+teacherAttendaceDCM.father_name +"id"+ teacherAttendaceDCM.stsTeacherId) ;

        // Raised before setChecked because a recycled holder still has the listener from its
        // previous binding, which holds the old position; without this flag that listener would
        // overwrite another teacher's entry.
        bindingInProgress = true;


            // Tags the edit area with the record's autoAttendanceid.
            holder.llEdit.setTag(teacherAttendaceDCM.autoAttendanceid);


            if (!teacherAttendaceDCM.isSyncComplete) {
                holder.tvEnrollmentID.setText("Teacher ID : " + teacherAttendaceDCM.stsTeacherId);
            } else {
                holder.tvEnrollmentID.setText("Teacher ID : " + teacherAttendaceDCM.stsTeacherId);
            }

            holder.tvStudentName.setText(teacherAttendaceDCM.first_name);
            // Restores the box from the model on every bind, since holders are reused for
            // different rows.
            holder.chkPresent.setChecked(teacherAttendaceDCM.isPresentBool);


            // Replaces any earlier listener; this one holds the position of the current binding.
            holder.chkPresent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!bindingInProgress) {
                        if (isChecked) {

                            // Both fields are set together so the boolean and the "Y"/"N" string
                            // always agree.
                            act.teacherList.get(position).isPresentBool = true;
                            act.teacherList.get(position).isPresent = "Y";



                        } else {
                            act.teacherList.get(position).isPresentBool = false;
                            act.teacherList.get(position).isPresent = "N";

                        }

                        // Any single change clears the activity's allcheck box, whether the
                        // teacher was marked present or absent.
                        act.allcheck.setChecked(false);
                    }
                }
            });

            // Lowered again so later taps by the user are applied to the model.
            bindingInProgress = false;



    }
    @Override
    public int getItemCount() {
        // Reads the activity's list each time, so the row count is whatever that list holds at the
        // moment of asking.
        return this.act.teacherList.size();
    }



}
