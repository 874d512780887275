/*
 * Fills the rows of a student attendance list for one day from the owning activity's studentList,
 * one row per entry. Each row shows the enrollment ID, a numbered name and three checkboxes:
 * present (display only), MDM and milk. Ticking or clearing MDM or milk writes a "Y"/"N" string
 * and a boolean back into the list entry and sets the activity's attenStatus. Clicks on those
 * boxes also ask the activity to recount its totals. The bindingInProgress flag stops listeners
 * from writing to the model while bind code sets box states.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.ViewHolder.StudentAttendanceCardVH;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.student_attendance_fill;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.stsmdm.R;

public class student_attendance_list_adapter extends RecyclerView.Adapter<StudentAttendanceCardVH>{

    /**
     * The activity owns the student list and the count methods, and the adapter reads and writes
     * its public fields directly, so a change to either side's fields affects both.
     */
    private student_attendance_fill act;

    public student_attendance_list_adapter(student_attendance_fill act) {
        this.act = act;
    }

    /**
     * Raised while code sets checkbox states, so that change listeners still attached from an
     * earlier binding of a recycled holder ignore those changes instead of writing them into
     * another student's entry.
     */
    boolean bindingInProgress = false;

    @NonNull
    @Override
    public StudentAttendanceCardVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_months_attendance_fill_adapter_layout, parent, false);
        StudentAttendanceCardVH vh = new StudentAttendanceCardVH(view);
        // These texts and ticks are only placeholders; onBindViewHolder overwrites all of them for
        // the row's student.
        vh.tvEnrollmentID.setText("Enrollment ID");
        vh.tvStudentName.setText("Name");
        bindingInProgress =true;
        vh.chkPresentMilk.setChecked(true);
        vh.chkPresentMDM.setChecked(true);
        // The present box never responds to touch, so only code (bind and the MDM/milk listeners)
        // changes its tick.
        vh.chkPresent.setEnabled(false);
        vh.chkPresent.setClickable(false);

        // Click listeners are attached once per holder and run only on user taps, not on
        // setChecked calls. A milk tap recounts both the milk total and the overall total, and an
        // MDM tap recounts only MDM.
        vh.chkPresentMilk.setOnClickListener(v -> {
            act.getStudentAttenCountMilk();
            act.getStudentAttenCount();
        });
        vh.chkPresentMDM.setOnClickListener(v -> {
            act.getStudentAttenCountMDM();
        });
        bindingInProgress =false;

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull StudentAttendanceCardVH holder, int position) {
        StudentAttendaceDCM studentAttendaceDCM = act.studentList.get(position);
        bindingInProgress =true;
        holder.llEdit.setTag(studentAttendaceDCM.autoAttendanceid);
        // Both sync states produce the same label built from serverEnrollmentId.
        if (!studentAttendaceDCM.isSyncComplete) {
            holder.tvEnrollmentID.setText("Enrollment ID : " + String.valueOf(studentAttendaceDCM.serverEnrollmentId));
        }else {
            holder.tvEnrollmentID.setText("Enrollment ID : " + String.valueOf(studentAttendaceDCM.serverEnrollmentId));
        }
        // The full name field wins when it has visible text. Otherwise the parts are joined with
        // spaces, skipping nulls: for first "Asha", middle null, last "Rao" at position 0 the row
        // reads "1.Asha Rao".
        if(studentAttendaceDCM.stuname != null && !studentAttendaceDCM.stuname.isBlank() && !studentAttendaceDCM.stuname.isEmpty()){
            holder.tvStudentName.setText((position+1) + "." + studentAttendaceDCM.stuname);

        }else {
            String name = "";
            if(studentAttendaceDCM.stuFname != null){
                name = studentAttendaceDCM.stuFname;
            }
            if(studentAttendaceDCM.stuMname != null){
                name += " " + studentAttendaceDCM.stuMname;
            }
            if(studentAttendaceDCM.stuLname != null){
                name += " " + studentAttendaceDCM.stuLname;
            }
            holder.tvStudentName.setText((position+1) + "." + name);
        }
        // Any isPresent value other than "Y" forces isPresentBool to false, so such a student's
        // MDM and milk boxes are always disabled below. A "Y" leaves the loaded boolean as it is.
        if(act.studentList.get(position).isPresent.equalsIgnoreCase("Y")){
            holder.chkPresent.setChecked(true);
        }else {
            act.studentList.get(position).isPresentBool =false ;
        }

        if(act.studentList.get(position).isPresentBool){
            holder.chkPresentMDM.setEnabled(true);
            holder.chkPresentMilk.setEnabled(true);
        }else {
            holder.chkPresentMDM.setEnabled(false);
            holder.chkPresentMilk.setEnabled(false);
        }

        // The final ticks come from the entry's booleans, so the present box ends up matching
        // isPresentBool whatever was set just above.
        holder.chkPresent.setChecked(studentAttendaceDCM.isPresentBool);
        holder.chkPresentMDM.setChecked(studentAttendaceDCM.isPresentMdmBool);
        holder.chkPresentMilk.setChecked(studentAttendaceDCM.isPresentMilkBool);
        // Setting a listener replaces the one from the holder's previous binding. The position
        // used inside is the one captured when this bind ran.
        holder.chkPresentMDM.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!bindingInProgress) {

                if (isChecked) {
                    act.studentList.get(position).isPresentMdmBool = true;
                    act.studentList.get(position).isPresentMdm = "Y";
                    // Automatically set Present to true
                    holder.chkPresent.setChecked(true);
                } else {
                    act.studentList.get(position).isPresentMdmBool = false;
                    act.studentList.get(position).isPresentMdm = "N";
                }
                // Records on the activity that a user changed MDM or milk for at least one
                // student.
                act.attenStatus = true;
            }
        });

        holder.chkPresentMilk.setOnCheckedChangeListener((compoundButton, isChecked) -> {
           if(!bindingInProgress) {
               if (isChecked) {
                   act.studentList.get(position).isPresentMilkBool = true;
                   act.studentList.get(position).isPresentMilk = "Y";
                   // As with MDM, ticking milk also ticks the present box on screen. Clearing milk
                   // leaves the present box as it is.
                   holder.chkPresent.setChecked(true);
               } else {
                   act.studentList.get(position).isPresentMilkBool = false;
                   act.studentList.get(position).isPresentMilk = "N";
               }
               act.attenStatus = true;
           }
        });
        bindingInProgress =false;

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        // The row count is read live from the activity's list, so that list must exist before the
        // adapter is attached.
        return act.studentList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item ID is simply the row position.
        return position;
    }
}
