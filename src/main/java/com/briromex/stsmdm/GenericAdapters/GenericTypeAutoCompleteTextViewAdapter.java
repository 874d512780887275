/*
 * Backs an auto-complete text view with GenericSpinnerModel entries, showing each entry's title in
 * a row inflated from the generic spinner item layout. The constructor keeps the caller's list as
 * the unfiltered source and copies it into a second list that getCount, getItem, getItemId and
 * getView all read. The filter from getFilter matches titles against the typed text, then refills
 * that second list and notifies the view, so the shown rows come from the last published result.
 */
package com.briromex.stsmdm.GenericAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.R;

import java.util.ArrayList;
import java.util.List;

public class GenericTypeAutoCompleteTextViewAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;

    /**
     * _list must not be null, because addAll reads it; the copy lets filtering clear and refill
     * the shown rows without touching the caller's list.
     */
    public GenericTypeAutoCompleteTextViewAdapter(Context context, List<GenericSpinnerModel> _list){
        mContext = context;
        modelList = _list;
        modelListChange = new ArrayList<>();
        modelListChange.addAll(_list);
    }

    List<GenericSpinnerModel> modelList, modelListChange;

    @Override
    public int getCount() {
        if(modelListChange !=null){
            return modelListChange.size();
        }else{
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        int defaultVal = -1;
        try {
            // A numeric id such as "42" gives 42; a non-numeric or null id, or a position out of
            // range, is swallowed by the catch and leaves -1.
            defaultVal = Integer.parseInt(modelListChange.get(position).id);
        }catch (Exception e){

        }
        return defaultVal;
    }

    @Override
    public String getItem(int position) {
        // Returns the title rather than the model, so the default string conversion of a selected
        // item puts the title into the field.
        return modelListChange.get(position).title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // The holder caches the title view on the inflated row, so a recycled row skips both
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
        mViewHolder.lblTitle.setText(modelListChange.get(position).title);
        return  convertView;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive prefix test: typing "ma" keeps "Maths" and
                // "mango" but not "Roman". A null constraint returns empty results with count 0,
                // which publishResults turns into an empty list.
                if (charSequence != null) {
                    List<GenericSpinnerModel> listHere = new ArrayList<>();
                    for(GenericSpinnerModel item: modelList){
                        if( item.title.toLowerCase().startsWith(charSequence.toString().toLowerCase())){
                            listHere.add(item);
                        }
                    }
                    FilterResults returnThis = new FilterResults();
                    returnThis.values = listHere;
                    returnThis.count = listHere.size();
                    return returnThis;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Clearing first means zero matches leave no rows; publishResults runs on the UI
                // thread, so changing the shown list here stays in step with getView.
                modelListChange.clear();

                if (filterResults != null && filterResults.count > 0) {
                    for (Object item : (List<?>) filterResults.values) {
                        if (item instanceof GenericSpinnerModel) {
                            modelListChange.add((GenericSpinnerModel)item);
                        }
                    }
                }
                notifyDataSetChanged();
            }};
    }

    class ViewHolder {
        TextView lblTitle;
    }
}
