/*
 * Lists one row per inner array of tableData, with no header. Columns 0–2 are shown as text, and
 * column 3 is stored as the row's device id under a tag keyed by the layout id. Row views are
 * inflated once and then reused through a ViewHolder held in the plain tag.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

import org.json.JSONArray;

public class DeviceInterfaceAdapter extends ArrayAdapter<JSONArray> {
    public static class ViewHolder {
        RobotoTextView interfaceName = null;
        RobotoTextView inLabel = null;
        RobotoTextView outLabel = null;
        ImageView statusIcon = null;
    }
    private Context context;
    JSONArray tableData;
    public DeviceInterfaceAdapter(Context context, int layoutResourceId, JSONArray tableData) {
        super(context, R.layout.interface_table_listview);
        this.context=context;
        this.tableData=tableData;
    }
    String colorsArray[] = null;
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null) {
            LayoutInflater viewInflater = LayoutInflater.from(context);
            convertView = viewInflater.inflate(R.layout.interface_table_listview, null);
            initHolders(convertView);
        }
        // Reused views already carry the holder that initHolders set, so no lookups are repeated.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Positions map straight to tableData indexes.
        JSONArray arr = tableData.optJSONArray(position);
        String interfaceId = arr.optString(0);
        String in = arr.optString(1);
        String out = arr.optString(2);
        String deviceId = arr.optString(3);
        holder.interfaceName.setText(interfaceId);
        holder.inLabel.setText(in);
        holder.outLabel.setText(out);
        // A separate key keeps this string from replacing the ViewHolder tag.
        convertView.setTag(R.layout.interface_table_listview, deviceId);
        return convertView;
    }

    private void initHolders(View view) {
        ViewHolder holder = new ViewHolder();
        holder.interfaceName = (RobotoTextView)view.findViewById(R.id.interface_name);
        holder.inLabel = (RobotoTextView)view.findViewById(R.id.in_traffic);
        holder.outLabel = (RobotoTextView)view.findViewById(R.id.out_traffic);
        holder.statusIcon = (ImageView)view.findViewById(R.id.icon);
        view.setTag(holder);
    }
    @Override
    public int getCount() {
        // The count comes from tableData alone, not from the base adapter's list.
        return tableData.length();
    }

    @Override
    public void add(JSONArray object) {
        // The table is replaced, so rows reflect only the newest array.
        tableData = object;
        super.add(object);
        notifyDataSetChanged();
    }

}
