package com.briromex.stsmdm.DomainModels;

// One standard-section tile of the attendance dashboards
public class student_attendance_section_model {
    // the standard
    public String title;
    // the section's title
    public String titleEnglish;
    // the section's server id
    public String serverId;

    public student_attendance_section_model(String title, String titleEnglish, String serverId) {
        this.title = title;
        this.titleEnglish = titleEnglish;
        this.serverId = serverId;
    }
}
