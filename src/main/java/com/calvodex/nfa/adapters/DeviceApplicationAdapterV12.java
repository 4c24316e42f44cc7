/*
 * Renders a three-column table whose first row is a header taken from the header array, followed
 * by one row for each inner array in tableData. getCount adds one for the header, so getView reads
 * data row `position - 1`. Each row view is inflated once and keeps a ViewHolder as its plain tag.
 * A second tag, keyed by the layout id, holds the row's device id, which is empty for the header.
 * Status circles take their colour from Constants.COLORS_ARRAY by data index, and fall back to
 * status_down past its end.
 */
package com.calvodex.nfa.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

import org.json.JSONArray;

public class DeviceApplicationAdapterV12 extends ArrayAdapter<JSONArray> {
    public static class ViewHolder {
        RobotoTextView interfaceName = null;
        RobotoTextView inLabel = null;
        RobotoTextView outLabel = null;
        ImageView statusIcon = null;
        View statusView = null;
    }
    private Context context;
    JSONArray tableData;
    String[] header;
    /**
     * The row layout is always interface_table_listview_v12, whatever layoutResourceId is passed.
     */
    public DeviceApplicationAdapterV12(Context context, int layoutResourceId, JSONArray tableData, String[] header) {
        super(context, R.layout.interface_table_listview_v12);
        this.context=context;
        this.tableData=tableData;
        this.header=header;
        colorsArray = Constants.COLORS_ARRAY;
    }
    /**
     * Field initializers run before the constructor body, so the constructor's assignment replaces
     * this null.
     */
    int colorsArray[] = null;
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null) {
            LayoutInflater viewInflater = LayoutInflater.from(context);
            convertView = viewInflater.inflate(R.layout.interface_table_listview_v12, null);
            initHolders(convertView);
        }
        // The cast means context must be an Activity; any focused view in it loses focus each time
        // a row is bound.
        View current = ((Activity) context).getCurrentFocus();
        if (current != null) current.clearFocus();
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // This stays empty on the header row, so the header's device-id tag is "".
        String deviceId = "";
        if(position == 0)
        {
            holder.interfaceName.setText(header[0]);
            holder.inLabel.setText(header[1]);
            holder.outLabel.setText(header[2]);
        
            holder.interfaceName.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
            holder.inLabel.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
            holder.outLabel.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
        
            holder.interfaceName.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
            holder.inLabel.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
            holder.outLabel.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
        
        
            // The header is painted over explicitly because a recycled view may still carry a data
            // row's status circle and tint.
            holder.statusIcon.setBackground(null);
            holder.statusIcon.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
            holder.statusIcon.setColorFilter(context.getResources().getColor(R.color.slider_tabs_bg));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
}else {
            // The header shifts the index by one, so position 1 reads tableData[0]; optJSONArray
            // yields null if the entry is missing or not an array.
            JSONArray arr = tableData.optJSONArray(position - 1);
            String interfaceName = arr.optString(0);
            String in = arr.optString(1);
            String out = arr.optString(2);
            deviceId = arr.optString(3);
            holder.interfaceName.setText(interfaceName);
            holder.inLabel.setText(in);
            holder.outLabel.setText(out);
            holder.interfaceName.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            holder.inLabel.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            holder.outLabel.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            holder.interfaceName.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            holder.inLabel.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            holder.outLabel.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            holder.statusIcon.setBackground(context.getDrawable(R.drawable.status_circle));
            // The colour uses the same shifted index, so position 3 takes getColor(2).
            holder.statusIcon.setColorFilter(getColor(position - 1));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
        }
        // Keying the tag by the layout id keeps the ViewHolder stored under the plain tag intact.
        convertView.setTag(R.layout.interface_table_listview_v12, deviceId);
        return convertView;
    }
    
    
    /**
     * Example: with a five-entry array, index 4 returns colorsArray[4] and index 5 returns
     * status_down.
     */
    private int getColor(int index)
    {
        if(index >= colorsArray.length)
        {
            return context.getResources().getColor(R.color.status_down);
        }
        return colorsArray[index];
    }
    
    private void initHolders(View view) {
        ViewHolder holder = new ViewHolder();
        holder.interfaceName = (RobotoTextView)view.findViewById(R.id.interface_name);
        holder.inLabel = (RobotoTextView)view.findViewById(R.id.in_traffic);
        holder.outLabel = (RobotoTextView)view.findViewById(R.id.out_traffic);
        holder.statusIcon = (ImageView)view.findViewById(R.id.icon);
        holder.statusView = view.findViewById(R.id.status);
        view.setTag(holder);
    }
    
    @Override
    public int getCount() {
        // An empty tableData still gives a count of 1, the header row.
        return tableData.length() +1;
    }
    

    @Override
    public void add(JSONArray object) {
        // The whole table is replaced rather than extended, and getCount and getView read only
        // tableData, so they show the latest array.
        tableData = object;
        super.add(object);
        notifyDataSetChanged();
    }
}
