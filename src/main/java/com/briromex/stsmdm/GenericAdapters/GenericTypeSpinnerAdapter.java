/*
 * Supplies spinner rows for GenericSpinnerModel entries, each showing the entry's title in the
 * generic spinner item layout; BaseAdapter's default drop-down view also comes from getView. The
 * caller's list is held directly, not copied, so later changes to it appear after
 * notifyDataSetChanged; getItem returns the model itself and getItemId parses its id.
 */
package com.briromex.stsmdm.GenericAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.R;

import java.util.List;

public class GenericTypeSpinnerAdapter extends BaseAdapter {

    private final Context mContext;

    public GenericTypeSpinnerAdapter(Context context, List<GenericSpinnerModel> _list){
        mContext = context;
        modelList = _list;
    }

    List<GenericSpinnerModel> modelList;

    @Override
    public int getCount() {
        if(modelList !=null){
            return modelList.size();
        }else{
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        int defaultVal = -1;
        try {
            // An id of "7" yields 7; a non-numeric or null id or an out-of-range position falls to
            // the empty catch and returns -1.
            defaultVal =  Integer.parseInt(modelList.get(position).id);
        }catch (Exception e){

        }
        return  defaultVal;
    }

    @Override
    public GenericSpinnerModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // Rows are inflated once and their TextView is cached in the tag, so a recycled row skips
        // inflation and findViewById.
        if (convertView == null) {
            // inflate the layout
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_generic_spinner_item, parent, false);
            // well set up the ViewHolder
            mViewHolder = new ViewHolder();
            mViewHolder.lblTitle = (TextView) convertView.findViewById(R.id.lblTitle);
            // store the holder with the view.
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // object item based on the position
        mViewHolder.lblTitle.setText(modelList.get(position).title);
        return  convertView;
    }

    class ViewHolder {
        TextView lblTitle;
    }
}
