/*
 * Fills a RecyclerView with one row per section, showing the section's title, its English title
 * and its student count. It also highlights rows whose division has an attendance record for
 * today's date. For each bound row, onBindViewHolder asks StudentDetailsDAO for the section's
 * students. It asks StudentAttendanceMasterDAO for today's attendance of that section and of all
 * divisions, and stores both results in fields that every bind overwrites. Text and colours are
 * set directly on holders that are never recycled.
 */
package com.briromex.stsmdm.ActivitiesPkg.Student_attendance_Dashboard.student_dashboard_Adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.student_attendance_section_model;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.STSApp;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class student_dashboard_Adapter extends RecyclerView.Adapter<student_dashboard_Adapter.MyviewHolder>{
    List<student_attendance_section_model> division_section;
    private StudentAttendanceMasterDAO studentAttendanceDAO;
    private StudentDetailsDAO studentDetailsDao;
    /**
     * Today's attendance masters across all divisions, reloaded on every bind; their divisionId
     * values decide which rows get the highlight colour.
     */
    private List<StudentAttendanceMasterDCM> todaysAttendance;
    private List<StudentAttendanceMasterDCM> sectionAttendance;

    Context context;
    public student_dashboard_Adapter(Context context,List<student_attendance_section_model> division_section){
        this.context = context;
        this.division_section=division_section;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.student_dashboard,null);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        // Both DAOs are rebuilt from the app's database helper on every bind, and the queries
        // below run on whichever thread binds the row.
        studentAttendanceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        studentDetailsDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        StringBuilder stringBuilder=null;
        List studentData=null;
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // Today's date as day/month/four-digit-year text; both attendance queries receive this
        // exact string as the date to match.
        String date = df.format(Calendar.getInstance().getTime());
        sectionAttendance = studentAttendanceDAO.getSection_Attendance_list("attendance",date,division_section.get(position).serverId);
        todaysAttendance = studentAttendanceDAO.getDevision_id("attendance",date);

        int studentCount=0;
        try {
            // The section's title and serverId select its students. On SQLException studentData
            // stays null and the rest of the bind is skipped, so the row's TextViews are left
            // unset.
            studentData = studentDetailsDao.getAllStudent(division_section.get(position).title, division_section.get(position).serverId);
            Log.d("TotalStudent", "" + studentData.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(studentData!=null) {
            studentCount=studentData.size();
            int presentCount=0;
            int  absentCount=0;
           if(!sectionAttendance.isEmpty()) {
                // Only the first attendance master for the section is read. Gson parses its
                // studentListJson into StudentAttendaceDCM entries, and a null JSON string yields
                // a null list, which the next check skips.
                StudentAttendanceMasterDCM studentAttendance = sectionAttendance.get(0);
                studentAttendance.list = new Gson().fromJson(studentAttendance.studentListJson, new TypeToken<ArrayList<StudentAttendaceDCM>>() {
               }.getType());

               if(studentAttendance.list!=null) {
                   for (StudentAttendaceDCM student : studentAttendance.list) {
                       // An isPresent of "Y" in any letter case counts as present; anything else,
                       // null included, counts as absent. Entries "y", "N" and null give 1 present
                       // and 2 absent.
                       if ("Y".equalsIgnoreCase(student.isPresent))
                           presentCount++;
                       else
                           absentCount++;

                   }
               }
            }

           Log.d("LIst12345",presentCount+" , "+absentCount+" , "+studentCount);
           if(presentCount==0&&absentCount==0){
               stringBuilder = new StringBuilder();
               // The count is wrapped in an HTML font tag: 32 students becomes <font
               // color=#0000f9>32, which Html.fromHtml renders below.
               stringBuilder.append("<font color=" + "#0000f9" + ">" + studentCount);
           }else {
               stringBuilder = new StringBuilder();
               stringBuilder.append("<font color=" + "#0000f9" + ">" + studentCount);
           }

            // For each of today's records, the inner loop scans every section. The row turns
            // onlinesnack only when its own serverId equals that record's divisionId. Text is set
            // in every branch, so a row with no matching record keeps its default background.
            if (todaysAttendance.size() > 0) {
                for (int j = 0; j < todaysAttendance.size(); j++) {
                    for (int i = 0; i < division_section.size(); i++) {
                        if (division_section.get(i).serverId.equals(todaysAttendance.get(j).divisionId)) {
                            if (division_section.get(position).serverId.equals(todaysAttendance.get(j).divisionId)) {
                                holder.section_dashboard.setText(division_section.get(position).title + "-" + division_section.get(position).titleEnglish);
                                holder.section_dashboard.setBackgroundColor(context.getResources().getColor(R.color.onlinesnack));
                                holder.count_dashboard.setText(Html.fromHtml(stringBuilder.toString()));
                                holder.count_dashboard.setBackgroundColor(context.getResources().getColor(R.color.onlinesnack));
                                Log.d("POSITION", todaysAttendance.get(j).divisionId + "\n" + division_section.get(i).serverId);
                            }else {
                                holder.section_dashboard.setText(division_section.get(position).title+"-"+division_section.get(position).titleEnglish);
                                holder.count_dashboard.setText(Html.fromHtml(stringBuilder.toString()));
                            }
                        } else {
                            holder.section_dashboard.setText(division_section.get(position).title+"-"+division_section.get(position).titleEnglish);
                            holder.count_dashboard.setText(Html.fromHtml(stringBuilder.toString()));
                        }
                    }
                }
            }

                else {
                    // When no division has attendance recorded for today, the row only receives
                    // its title and count.
                    holder.section_dashboard.setText(division_section.get(position).title+"-"+division_section.get(position).titleEnglish);
                    holder.count_dashboard.setText(Html.fromHtml(stringBuilder.toString()));
                }
        }
        }



    @Override
    public int getItemCount(){
        // One row per entry in division_section, the same list onBindViewHolder indexes by
        // position.
        return division_section.size();
    }
    public class MyviewHolder extends RecyclerView.ViewHolder {
        private TextView section_dashboard,count_dashboard;
        private ImageView sync_status;

        public MyviewHolder(View itemView) {
            super(itemView);
            // Holders are kept out of the recycle pool, so a highlight colour set in
            // onBindViewHolder never carries over to another section's row.
            setIsRecyclable(false);
            section_dashboard=(TextView)itemView.findViewById(R.id.section_dashboard);
            count_dashboard=(TextView)itemView.findViewById(R.id.count_dashboard);
            sync_status=(ImageView)itemView.findViewById(R.id.sync_status);

        }

    }

}
