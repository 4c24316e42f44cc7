/*
 * Shows a three-column table in a ListView, with a header row on top of rows taken from a JSON
 * array. getCount reports one more row than the data. getView draws position 0 from the header
 * strings and every later position from tableData at position minus one. Each row view is inflated
 * once, given a ViewHolder tag by initHolders and then reused, and add replaces the whole table
 * and refreshes the list.
 */
package com.calvodex.nfa_core.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.Constants;

import org.json.JSONArray;

/**
 * DeviceApplicationAdapter class inflates data for device details
 */
public class DeviceApplicationAdapterV12 extends ArrayAdapter<JSONArray> {
    private Context context;
    /**
     * Outer array of rows; each row is itself an array read by index 0 to 3: name, in value, out
     * value and status description.
     */
    JSONArray tableData;
    /**
     * Header captions; indexes 0 to 2 fill the three columns of the header row, so it needs at
     * least three entries.
     */
    String[] header;
    int[] colorsArray;

    public DeviceApplicationAdapterV12(Context ctx, int layoutResourceId, JSONArray tData, String headers[]) {
        super(ctx, R.layout.interface_table_listview_v12);
        context = ctx;
        tableData = tData;
        header = headers;
        colorsArray = Constants.COLORS_ARRAY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row gets its ViewHolder stored as the plain tag; a recycled view
        // already carries it, which the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.interface_table_listview_v12, null);
            initHolders(convertView);
        }
        // The context is cast to Activity, so the adapter must be built with an Activity or this
        // throws ClassCastException; any view holding focus loses it on each draw.
        View v = ((Activity) context).getCurrentFocus();
        String statusIconDesc = "";
        if( v != null)
            v.clearFocus();
        ViewHolder holders = (ViewHolder) convertView.getTag();
        // Views are recycled between the header and data rows, so both branches reset every text,
        // background, text colour and icon style rather than only the values.
        if(position == 0) {
            holders.interfaceName.setText(header[0]);
            holders.inLabel.setText(header[1]);
            holders.outLabel.setText(header[2]);
            holders.interfaceName.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
            holders.inLabel.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
            holders.outLabel.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
            holders.interfaceName.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
            holders.inLabel.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
            holders.outLabel.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
            // In the header the status circle is removed and the icon's background and tint are
            // both set to the header colour, so the cell blends into the header.
            holders.statusIcon.setBackground(null);
            holders.statusIcon.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
            holders.statusIcon.setColorFilter(context.getResources().getColor(R.color.slider_tabs_bg));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
        } else {
            // Data rows are shifted by one for the header: position 3 reads tableData index 2.
            // Missing row fields come back from optString as empty strings.
            JSONArray tableRowData = tableData.optJSONArray(position - 1);
            String interfaceName = tableRowData.optString(0);
            String inLabel = tableRowData.optString(1);
            String outLabel = tableRowData.optString(2);
            String statusIcon = tableRowData.optString(3);
            holders.interfaceName.setText(interfaceName);
            holders.inLabel.setText(inLabel);
            holders.outLabel.setText(outLabel);
            holders.interfaceName.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            holders.inLabel.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            holders.outLabel.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            holders.interfaceName.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            holders.inLabel.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            holders.outLabel.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            holders.statusIcon.setBackground(context.getDrawable(R.drawable.status_circle));
            holders.statusIcon.setColorFilter(getColor(position - 1));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            statusIconDesc = statusIcon;
        }
        // Row's status description is kept as a keyed tag on the view
        convertView.setTag(R.layout.interface_table_listview_v12, statusIconDesc);
        return convertView;
    }

    /**
     * Gives the palette entry for a data index that lies inside colorsArray, otherwise the
     * status_down colour; with a four-colour palette, index 3 gets the fourth colour and index 4
     * gets status_down.
     */
    private int getColor(int position){
        int color = context.getResources().getColor(R.color.status_down);
        if(position < colorsArray.length)
            color = colorsArray[position];
        return color;
    }

    /**
     * initHolders initialize all the view and tag to the convert view for add the values to listview
     * @param convertView, convertView
     */
    private void initHolders(View convertView){
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.interfaceName = convertView.findViewById(R.id.interface_name);
        viewHolder.inLabel = convertView.findViewById(R.id.in_traffic);
        viewHolder.outLabel = convertView.findViewById(R.id.out_traffic);
        viewHolder.statusIcon = convertView.findViewById(R.id.icon);
        viewHolder.statusView = convertView.findViewById(R.id.status);
        convertView.setTag(viewHolder);
    }

    public static class ViewHolder{
        RobotoTextView interfaceName = null, inLabel = null, outLabel = null;
        ImageView statusIcon = null;
        View statusView = null;
    }

    /**
     * Returns number of items displayed in the list view
     * @return table count
     */
    @Override
    public int getCount() {
        // One extra row for the header, so an empty table still shows the header alone with a
        // count of 1.
        return tableData.length() + 1;
    }

    /**
     * add method adds object to ArrayAdapter
     * @param tData, JSONArray
     */
    @Override
    public void add(JSONArray tData){
        // Replaces the table rather than appending rows; getView and getCount read only tableData.
        this.tableData = tData;
        super.add(tableData);
        notifyDataSetChanged();
    }
}
