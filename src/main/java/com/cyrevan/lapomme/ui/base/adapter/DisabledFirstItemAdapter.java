/*
 * Spinner-style string adapter whose first entry serves as a non-selectable hint. That entry is
 * disabled and drawn grey in the drop-down, while every other entry is enabled and drawn black.
 */
package com.cyrevan.lapomme.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.List;

public class DisabledFirstItemAdapter extends ArrayAdapter<String> {


    // Constructors
    public DisabledFirstItemAdapter(Context context, int textViewResourceId,
                                    List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public boolean isEnabled(int position){
        // Position 0 is the hint; returning false keeps it from being chosen in the drop-down.
        if(position == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast assumes the row layout's root view is a TextView; otherwise a
        // ClassCastException is thrown here.
        TextView tv = (TextView) view;
        if(position == 0){
            tv.setTextColor(AppUtils.getColor(R.color.grey2));
        }
        else {
            tv.setTextColor(AppUtils.getColor(R.color.black));
        }
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
