/*
 * Holds a single non_teaching_staff_id String; with no annotations, Gson uses the field name
 * itself as the JSON key.
 */
package com.briromex.stsmdm.APIModels.CchEntry;

public class CchData {
    private String non_teaching_staff_id;

    public String getNon_teaching_staff_id() {
        return non_teaching_staff_id; }

    public void setNon_teaching_staff_id(String non_teaching_staff_id) {
        this.non_teaching_staff_id = non_teaching_staff_id; }

}
