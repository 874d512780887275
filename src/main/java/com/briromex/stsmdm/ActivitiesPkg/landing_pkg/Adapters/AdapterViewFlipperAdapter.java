/*
 * Feeds a list of dashboard models into an adapter-backed view. Each position becomes a row from
 * the dashboard layout showing the model's label and count, and a recycled view is reused whenever
 * one is offered.
 */
package com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briromex.stsmdm.DomainModels.landing_dashboard_model;
import com.briromex.stsmdm.R;

import java.util.List;

public class  AdapterViewFlipperAdapter extends BaseAdapter {
    private List<landing_dashboard_model> landing_dashboard_models;
    private Context mContext;

    public AdapterViewFlipperAdapter(Context context,List<landing_dashboard_model> landing_dashboard_models) {
        this.mContext = context;
        this.landing_dashboard_models = landing_dashboard_models;
    }

    @Override
    public int getCount() {
        return landing_dashboard_models.size();
    }

    @Override
    public Object getItem(int i) {
        return landing_dashboard_models.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position, so ids are not stable if the list's contents shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        // A new row is inflated only when no recycled view is passed in. Inflating with the parent
        // but attachToRoot false lets the row take layout params from the parent without being
        // attached twice.
        if (rowView == null) {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.landing_dashboard, viewGroup, false);
        }
        final landing_dashboard_model _model = landing_dashboard_models.get(i);
        ((TextView) rowView.findViewById(R.id.label)).setText(_model.getLabel());
        ((TextView) rowView.findViewById(R.id.total_count)).setText(_model.getCount());
        return rowView;
    }
}
