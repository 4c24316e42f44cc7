/*
 * Lists ping or trace results, one JSON object per row, and shows a single text value from each.
 * getView reuses rows through a MenuHolder tag set by initViews. It reads the value stored under
 * the key named by the key_details string resource.
 */
package com.calvodex.nfa_core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvodex.nfa_core.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * PingTraceAdapter class inflates the data for ping trace info
 */
public class PingTraceAdapter extends ArrayAdapter<JSONObject> {
    /**
     * The same list given to the ArrayAdapter superclass; getView reads rows from this reference
     * by position.
     */
    private ArrayList<JSONObject> details;

    public PingTraceAdapter(Context context, ArrayList<JSONObject> detail) {
        super(context, R.layout.layout_ping_trace_items, detail);
        this.details = detail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            convertView = mInflater.inflate(R.layout.layout_ping_trace_items, null);
            convertView.setTag(initViews(convertView));
        }
        JSONObject host = details.get(position);
        MenuHolder menuHolder = (MenuHolder) convertView.getTag();

        try {
            // The JSON key is read from resources rather than written in code, and a missing key
            // gives an empty string from optString.
            String key = getContext().getString(R.string.key_details);
            String value = host.optString(key);
            menuHolder.menuView.setText(value);
        } catch (Exception ex) {
        }
        // Removes any click listener left on the reused row view.
        convertView.setOnClickListener(null);
        return convertView;
    }

    /**
     * initViews method initializes all the views and tag to the convert view for add the values to listview
     * @param convertView, view
     * @return MenuHolder
     */
    private MenuHolder initViews(View convertView) {
        MenuHolder menuHolder = new MenuHolder();
        menuHolder.menuView = convertView.findViewById(R.id.menu_details);
        return menuHolder;
    }

    private class MenuHolder {
        TextView menuView = null;
    }
}
