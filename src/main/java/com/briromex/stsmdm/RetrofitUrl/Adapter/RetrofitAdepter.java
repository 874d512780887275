/*
 * Binds a list of ModelUrl items to RecyclerView rows: each holder is built from the list_item_url
 * layout, and each row shows its item's title.
 */
package com.briromex.stsmdm.RetrofitUrl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.ModelUrl;
import com.briromex.stsmdm.RetrofitUrl.ViewHolder.RetrofitViewHolder;

import java.util.List;

public class RetrofitAdepter extends RecyclerView.Adapter<RetrofitViewHolder> {
    List<ModelUrl> modelUrls;

    /**
     * Keeps the caller's list by reference, so later edits to it show only after the caller
     * notifies the adapter.
     */
    public RetrofitAdepter(List<ModelUrl> modelUrls) {
        this.modelUrls = modelUrls;
    }

    @NonNull
    @Override
    public RetrofitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_url, null);
        return new RetrofitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RetrofitViewHolder holder, int position) {
        // Calling toString on a null title throws, so every item needs a title.
        holder.title.setText(modelUrls.get(position).title.toString());
    }

    @Override
    public int getItemCount() {
        return modelUrls.size();
    }
}
