/*
 * Lists JSON objects as single-text rows, each showing the value stored under the key named by
 * R.string.key_details. A row view is inflated only when none is recycled, and its MenuHolder
 * travels with it as the view tag.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvodex.nfa.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class PingTraceAdapter extends ArrayAdapter<JSONObject> {
    private ArrayList<JSONObject> details;

    public PingTraceAdapter(Context context, ArrayList<JSONObject> details) {
        super(context, R.layout.layout_ping_trace_items, details);
        this.details = details;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder is created and tagged only for a new view; recycled views already carry one,
        // which is read back below.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // With a null parent, the root's layout params from the XML are not applied.
            convertView = layoutInflater.inflate(R.layout.layout_ping_trace_items, null);
            MenuHolder holder = initViews(convertView);
            convertView.setTag(holder);
        }
        JSONObject menuInfo = details.get(position);
        MenuHolder holder = (MenuHolder) convertView.getTag();
        try {
            // optString returns an empty string when the key is missing, so the row then shows no
            // text.
            String name = menuInfo.optString(getContext().getString(R.string.key_details));
            holder.menuView.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Removes any click listener the recycled row view may carry.
        convertView.setOnClickListener(null);
        return convertView;
    }

    private MenuHolder initViews(View convertView) {
        MenuHolder holder = new MenuHolder();
        holder.menuView = (TextView) convertView.findViewById(R.id.menu_details);
        return holder;
    }


    private class MenuHolder {
        TextView menuView = null;
    }
}
