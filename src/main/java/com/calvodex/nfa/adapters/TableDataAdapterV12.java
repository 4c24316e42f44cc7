/*
 * Renders rows of a JSONArray into listview_table_item_v12 rows for a ListView. Each row is either
 * a JSON array (a name followed by up to three values) or an object read through its Name, traffic
 * and volume keys. Views are cached per inflated row in a ViewHolder kept in the view's tag, and
 * getView refills them on each call. When built for a widget, rows show a status dot coloured by
 * position, and four-element rows show a bracketed interface name. getCount follows tableData,
 * which add replaces wholesale.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class TableDataAdapterV12 extends ArrayAdapter<JSONArray> {

    JSONArray tableData;

    boolean isFromWidget;
    String reportType ;
    /**
     * Filled only for widgets; the colour lookup in getView happens only under the same flag.
     */
    String[] colorsArray = null;

    public static class ViewHolder {
        RobotoTextView timeLabel = null;

        RobotoTextView inLabel = null;

        RobotoTextView outLabel = null;

        ImageView statusIcon = null;
        View statusView = null;

        RobotoTextView interfaceName = null;
    }

    private Context context;

    public TableDataAdapterV12(Context context, int length, JSONArray tableData, boolean isFromWidget,String report_type) {
        super(context, R.layout.listview_table_item_v12);
        this.context = context;
        this.reportType = report_type ;
        this.tableData = tableData;
        this.isFromWidget = isFromWidget;
        if (isFromWidget) {
            colorsArray = context.getResources().getStringArray(R.array.colors_array);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_table_item_v12, null);

            // Initialize all holders
            initHolders(convertView);
        }
        TableDataAdapterV12.ViewHolder mHolder = (TableDataAdapterV12.ViewHolder) convertView.getTag();

        // A null from optJSONArray means the row is a JSON object, so the keyed branch runs;
        // missing array indexes yield empty strings from optString.
        JSONArray row_array = tableData.optJSONArray(position);
        String row_name = null;
        String val1 = null, val2 = null, val3 = null;
        int row_ele_count = 0;
        if (row_array != null) {
            row_ele_count = row_array.length();
            row_name = row_array.optString(0);
            val1 = row_array.optString(1);
            val2 = row_array.optString(2);
            val3 = row_array.optString(3);
        } else {
            JSONObject row_obj = tableData.optJSONObject(position);
            row_name = row_obj.optString("Name");
            val1 = row_obj.optString("traffic");
            val2 = row_obj.optString("volume");
        }
        if (row_name != null) {
            mHolder.timeLabel.setText(row_name);
        }
        // For example, a widget row ["09:00", "eth1", "2 GB", "1 GB"] shows "[eth1]" with in 2 GB
        // and out 1 GB. Shorter rows, and rows outside widget mode, show values one and two as in
        // and out.
        if (row_ele_count == 4 && isFromWidget) {
            mHolder.interfaceName.setVisibility(View.VISIBLE);
            mHolder.interfaceName.setText("[" + val1 + "]");
            mHolder.inLabel.setText(val2);
            mHolder.outLabel.setText(val3);
        } else {
            mHolder.interfaceName.setVisibility(View.GONE);
            mHolder.inLabel.setText(val1);
            mHolder.outLabel.setText(val2);
        }
        if (isFromWidget) {
            // mutate detaches this drawable's state, so the colour set here does not leak to other
            // rows that use the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) mHolder.statusView.getBackground().mutate();
            gradientDrawable.setColor(getColor(position));
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so ListView hands getView only a convertView
        // last used at that same position.
        return position;
    }

    public int getColor(int position) {
        // Falls back to status_down once the position passes the configured colours; with four
        // colours, position 4 and above use status_down.
        int color = ContextCompat.getColor(context, R.color.status_down);
        if (position < colorsArray.length)
            color = Color.parseColor(colorsArray[position]);
        return color;
    }

    private void initHolders(View convertView) {
    	TableDataAdapterV12.ViewHolder mHolder = new TableDataAdapterV12.ViewHolder();
        mHolder.timeLabel = convertView.findViewById(R.id.source_name);
        mHolder.inLabel = convertView.findViewById(R.id.in_traffic);
        mHolder.outLabel = convertView.findViewById(R.id.out_traffic);
        mHolder.statusIcon = convertView.findViewById(R.id.icon);
        mHolder.statusView = convertView.findViewById(R.id.status);
        mHolder.interfaceName = convertView.findViewById(R.id.interface_name);
        // Applied once when a row is inflated; reuse keeps the dot visible because the widget flag
        // never changes after construction.
        if (isFromWidget) {
            mHolder.statusIcon.setVisibility(View.GONE);
            mHolder.statusView.setVisibility(View.VISIBLE);
        }
        convertView.setTag(mHolder);
    }

    public int getCount() {
        return tableData.length();
    }

    @Override
    public void add(JSONArray newItems) {
        // Rows shown follow this field, since getCount and getView read tableData and not the
        // ArrayAdapter's internal list.
        tableData = newItems;
        super.add(newItems);
        notifyDataSetChanged();
    }
}
