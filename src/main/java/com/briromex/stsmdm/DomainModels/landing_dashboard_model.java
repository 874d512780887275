package com.briromex.stsmdm.DomainModels;

public class landing_dashboard_model {
    private String label;
    private String count;

    // icon is not read: the dashboard adapters show label and count only
    public landing_dashboard_model(int icon, String label, String count) {
        this.label = label;
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public String getCount() {
        return count;
    }
}
