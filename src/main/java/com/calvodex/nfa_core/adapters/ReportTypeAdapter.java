/*
 * Backs a spinner of report types from a string array, drawing both the closed view and each
 * drop-down entry with the caller's layout through getCustomView. The drop-down marks the entry at
 * selectedPosition with a selector view. getView also changes the text colour of the closed view.
 */
package com.calvodex.nfa_core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public class ReportTypeAdapter extends ArrayAdapter<String> {
    /**
     * selectedPosition starts at 0, so the first type is marked until setSelectedPosition is
     * called.
     */
    private int layoutResourceId, selectedPosition;
    private LayoutInflater layoutInflator;
    String types[];
    Context context;

    public ReportTypeAdapter(Context ctx, int resourceId, int textViewId, String[] str) {
        super(ctx, resourceId, textViewId, str);
        this.types = str;
        this.layoutResourceId = resourceId;
        layoutInflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = ctx;
    }

    @Override
    public View getDropDownView(int position, View v, ViewGroup parent) {
        View convertView = getCustomView(position, v, parent);
        if(selectedPosition == position){
            convertView.findViewById(R.id.dropdown_selector).setVisibility(View.VISIBLE);
        }else{
            convertView.findViewById(R.id.dropdown_selector).setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Reuses convertView when one is given; the layout passed to the constructor must contain
     * spinner_text and, for drop-down rows, dropdown_selector.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = layoutInflator.inflate(layoutResourceId, parent, false);
        String type = types[position];
        ((RobotoTextView) convertView.findViewById(R.id.spinner_text)).setText(type);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position, convertView, parent);
        RobotoTextView textView = view.findViewById(R.id.spinner_text);
        textView.setTextColor(context.getResources().getColor(R.color.list_item_main));
        return view;
    }

    /**
     * Redraws the list so the selector mark moves to the new entry.
     */
    public void setSelectedPosition(int postion){
        selectedPosition = postion;
        notifyDataSetChanged();
    }

}
