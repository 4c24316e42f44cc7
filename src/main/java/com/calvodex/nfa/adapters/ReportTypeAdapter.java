/*
 * Spinner adapter in which getView and getDropDownView both go through getCustomView, which
 * inflates or reuses layoutResourceId and sets spinner_text to the item string. The dropdown shows
 * dropdown_selector only on selectedPosition, and the collapsed view is recoloured with
 * list_item_main. The marker moves only when the caller passes a new index to setSelectedPosition.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * A custom adapter to handle the spinners for the layout
 */
public class ReportTypeAdapter extends ArrayAdapter<String> {
    String types[] = null;
    /**
     * Defaults to 0, so the first item is marked until setSelectedPosition is called.
     */
    private int selectedPosition;
    private LayoutInflater layoutInflator;
    private int layoutResourceId;
    Context context;

    public ReportTypeAdapter(Context context, int layoutResourceId, int textViewResourceId,
                             String data[]) {
        super(context, layoutResourceId, textViewResourceId, data);
        this.types = data;
        this.layoutResourceId = layoutResourceId;
        layoutInflator = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }


    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View vw = getCustomView(position, convertView, parent);
        if (selectedPosition == position) {
            vw.findViewById(R.id.dropdown_selector).setVisibility(View.VISIBLE);
        } else {
            vw.findViewById(R.id.dropdown_selector).setVisibility(View.GONE);
        }
        return vw;
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        // convertView, when given, is a recycled view of layoutResourceId, so spinner_text can be
        // found in it.
        if (convertView == null) {
            convertView = layoutInflator.inflate(layoutResourceId, parent, false);
        }

        // Get the data item for this position
        String spinnerItem = types[position];
        // Lookup view for data population
        RobotoTextView spinnerText = (RobotoTextView) convertView.findViewById(R.id.spinner_text);
        // Populate the data into the template view using the data object
        spinnerText.setText(spinnerItem);
        // Return the completed view to render on screen
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vw = getCustomView(position, convertView, parent);
        RobotoTextView spinnerText = (RobotoTextView) vw.findViewById(R.id.spinner_text);
        spinnerText.setTextColor(context.getResources().getColor(R.color.list_item_main));

        return vw;
    }


    /**
     * Stores the index and refreshes the rows so the marker moves. The Spinner's own selection is
     * not changed here.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
