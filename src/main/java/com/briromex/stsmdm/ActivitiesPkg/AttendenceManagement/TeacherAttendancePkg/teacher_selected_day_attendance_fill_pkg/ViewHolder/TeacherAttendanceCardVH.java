/*
 * Holds the views of one teacher attendance card, looked up once when the holder is created so
 * that the adapter can fill them on each bind without searching the layout again.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.R;

import java.io.Serializable;

public class TeacherAttendanceCardVH extends RecyclerView.ViewHolder implements Serializable {

   /**
    * All four views come from the card layout; findViewById returns null for an id absent from the
    * inflated layout, and the adapter would then fail on first use.
    */
   public final TextView tvEnrollmentID;
    public final TextView tvStudentName;
    public final CheckBox chkPresent;
    public LinearLayout llEdit;
    public TeacherAttendanceCardVH(@NonNull View itemView) {
        super(itemView);

        this.tvEnrollmentID = itemView.findViewById(R.id.tvEnrollmentID);
        this.tvStudentName = itemView.findViewById(R.id.tvStudentName);
        this.chkPresent = itemView.findViewById(R.id.chkPresent);
        this.llEdit = itemView.findViewById(R.id.llEdit);
    }
    private Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
