/*
 * Carries dsgn_id and post_city as Strings. Without annotations, Gson maps them under JSON keys
 * equal to the field names, so renaming a field renames its key.
 */
package com.briromex.stsmdm.APIModels.SatsProfile;

public class GetMdmDashCnt {
    private String  dsgn_id;
    private String  post_city;

    public String getDsgn_id() {
        return dsgn_id;
    }

    public void setDsgn_id(String dsgn_id) {
        this.dsgn_id = dsgn_id;
    }

    public String getPost_city() {
        return post_city;
    }

    public void setPost_city(String post_city) {
        this.post_city = post_city;
    }
}
