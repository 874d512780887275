/*
 * Shows dashboard label and count pairs in a RecyclerView. Each row is inflated from the dashboard
 * layout and bound to the model at the same position in the list passed to the constructor.
 */
package com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.DomainModels.landing_dashboard_model;
import com.briromex.stsmdm.R;

import java.util.List;

public class landing_dashboard_Adapter extends RecyclerView.Adapter<landing_dashboard_Adapter.MyviewHolder> {


    List<landing_dashboard_model> landing_dashboard_models;

    public landing_dashboard_Adapter(List<landing_dashboard_model> landing_dashboard_models) {
        this.landing_dashboard_models = landing_dashboard_models;

    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.landing_dashboard, parent, false);
        return new MyviewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        holder.label.setText(landing_dashboard_models.get(position).getLabel().trim());
        // The count is trimmed and then parsed as HTML, so any markup in it is rendered as styled
        // text, while the label is only trimmed and shown as plain text. Both values must be
        // non-null, since trim is called on each of them.
        holder.count.setText(Html.fromHtml(landing_dashboard_models.get(position).getCount().trim()));

    }

    @Override
    public int getItemCount() {
        return landing_dashboard_models.size();
    }

    public static class MyviewHolder extends RecyclerView.ViewHolder {
        TextView count, label;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            label=itemView.findViewById(R.id.label);
            count=itemView.findViewById(R.id.total_count);
        }
    }
}
