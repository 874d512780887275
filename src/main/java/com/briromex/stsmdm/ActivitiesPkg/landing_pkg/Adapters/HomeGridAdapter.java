/*
 * Binds a list of grid items into RecyclerView cards that show a name and an image, and reports
 * taps to the landing activity through OnItemClick with the tapped position. The constructor takes
 * the activity itself as the listener, so that activity must implement OnItemClick.
 */
package com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Interface.OnItemClick;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Models.GridItem;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.stsmdm.R;

import java.util.List;

public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.GridItemVH> {

    private List<GridItem> itemList;
    private OnItemClick onItemClick;

    public HomeGridAdapter(List<GridItem> itemList, activity_landing context) {
        this.itemList = itemList;
        this.onItemClick = context;
    }

    @Override
    public GridItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_list, parent, false);
        return new GridItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(GridItemVH holder, int position) {
        holder.itemName.setText(itemList.get(position).getName());
        holder.itemImage.setImageResource(itemList.get(position).getImage());
        // Only the card at position 3 shows the extra icon. Every other position hides it
        // explicitly, because a recycled holder may still carry the visible state left over from
        // that card.
        if(position == 3){
            holder.ineticon.setVisibility(View.VISIBLE);
        } else {
            holder.ineticon.setVisibility(View.GONE);
        }
        // The click listener is set again on every bind, so a recycled holder reports the position
        // it was last bound to.
        holder.itemView.setOnClickListener(view -> onItemClick.OnItemClick(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class GridItemVH extends RecyclerView.ViewHolder {

        public TextView itemName;
        ImageView itemImage;
        ImageView ineticon;

        public GridItemVH(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.country_name);
            ineticon = itemView.findViewById(R.id.ineticon);
            itemImage =  itemView.findViewById(R.id.country_photo);
        }
    }
}
