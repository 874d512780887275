/*
 * Holds the views of one student attendance row: enrollment ID, name, the present, MDM and milk
 * checkboxes and an edit area. All of them are looked up once in the constructor so the list
 * adapter can set texts, ticks and listeners directly. The checkbox and text references are final,
 * so each holder stays tied to the views it was built with.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.R;

import java.io.Serializable;

public class StudentAttendanceCardVH extends RecyclerView.ViewHolder implements Serializable {

    public LinearLayout llEdit;
    public final CheckBox chkPresent,chkPresentMDM,chkPresentMilk;
    public final TextView tvEnrollmentID;
    public final TextView tvStudentName;

    public StudentAttendanceCardVH(View v){
        super(v);
        tvEnrollmentID = v.findViewById(R.id.tvEnrollmentID);
        tvStudentName =  v.findViewById(R.id.tvStudentName);
        chkPresent =  v.findViewById(R.id.chkPresent);
        chkPresentMDM =  v.findViewById(R.id.chkPresentMDM);
        chkPresentMilk =  v.findViewById(R.id.chkPresentMilk);
        llEdit = (LinearLayout) v.findViewById(R.id.llEdit);

    }
    /**
     * Unwraps nested contexts until an Activity appears. It returns null when the chain reaches a
     * context that is not a ContextWrapper before any Activity is found.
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
