/*
 * Looks up the row's title TextView once, at construction, so binding code can set its text
 * without a repeated lookup.
 */
package com.briromex.stsmdm.RetrofitUrl.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.R;

public class RetrofitViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public RetrofitViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
