/*
 * Binds a list of inward-item records into RecyclerView rows that show the item name and its
 * quality followed by its unit, and sends each row's edit button back to the owning
 * activity_Inward_Item. The adapter keeps the caller's list reference rather than a copy, so
 * changes the activity makes to that list appear once the adapter is notified. An edit click
 * passes the row's current name, quality, unit and position to showDialogForUpdateItem with the
 * mode string "update".
 */
package com.briromex.stsmdm.ActivitiesPkg.InwardItem.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.InwardItem.activity_Inward_Item;
import com.briromex.stsmdm.DomainModels.AddInwardItemDCM;
import com.briromex.stsmdm.R;

import java.util.List;

public class InwardItemAdapter extends RecyclerView.Adapter<InwardItemAdapter.MyViewHolder> {
    private List<AddInwardItemDCM> addInwardItemDCMS;
    private activity_Inward_Item activity_inward_item;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView item_name,item_quality;
        private ImageButton item_edit;
        public MyViewHolder(View view) {
            super(view);
            item_name = view.findViewById(R.id.item_name);
            item_quality = view.findViewById(R.id.item_quality);
            item_edit = view.findViewById(R.id.item_edit);
        }
    }

    public InwardItemAdapter(List<AddInwardItemDCM> addInwardItemDCMS, activity_Inward_Item activity_inward_item) {
        this.addInwardItemDCMS = addInwardItemDCMS;
        this.activity_inward_item = activity_inward_item;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row layout's root layout parameters are not
        // resolved against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inwarditem_row,null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Appending an empty string forces a String, so a null name shows as the text "null".
        holder.item_name.setText(addInwardItemDCMS.get(position).getItemName()+"");
        holder.item_quality.setText(addInwardItemDCMS.get(position).getQuality()+" "+addInwardItemDCMS.get(position).getUnit());
        holder.item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is read when the button is pressed, so the
                // dialog gets whatever entry sits at that index in the list at click time.
                activity_inward_item.showDialogForUpdateItem(addInwardItemDCMS.get(position).getItemName()+"",
                        addInwardItemDCMS.get(position).getQuality()+"",
                        addInwardItemDCMS.get(position).getUnit()+"",
                        "update",position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addInwardItemDCMS.size();
    }
}
