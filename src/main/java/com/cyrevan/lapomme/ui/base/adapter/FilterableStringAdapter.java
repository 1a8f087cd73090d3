/*
 * String adapter whose rows come from its own items list rather than the base ArrayAdapter
 * storage. Count and items are read from that list, and setItems replaces its contents in place.
 * Its filter passes the whole list through unchanged.
 */
package com.cyrevan.lapomme.ui.base.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FilterableStringAdapter extends ArrayAdapter<String> implements Filterable{

    /**
     * Never reassigned, so setItems copies into it, and the caller's list itself is not kept.
     */
    private List<String> items = new ArrayList<>();

    public FilterableStringAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves the results empty with count 0, which publishResults
                // turns into notifyDataSetInvalidated.
                if(constraint != null){
                    filterResults.values = items;
                    filterResults.count = items.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    public void setItems(List<String> items){
        this.items.clear();
       this.items.addAll(items);
    }
}
