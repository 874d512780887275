/*
 * Carries schoolType and school_id as Strings. Gson reads fields, not accessors, so the JSON keys
 * are schoolType and school_id even though the accessors are named getSchoolId and setSchoolId.
 */
package com.briromex.stsmdm.APIModels.SatsProfile;

public class GetSchoolId {
    private String  schoolType;
    private String  school_id;

    public String getSchoolId() {
        return school_id;
    }

    public void setSchoolId(String school_id) {
        this.school_id = school_id;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }


}
