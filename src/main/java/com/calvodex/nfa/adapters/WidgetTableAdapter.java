/*
 * Binds a JSON table, one inner JSONArray per row, to list rows that show up to three text cells
 * and a colored status marker. The widget title given at construction decides which inner columns
 * feed which labels. The row position decides the marker color. getCount and getView both read
 * tableData, which add replaces whole, so the list shows the last array passed to add. initHolders
 * stores a ViewHolder in each inflated row's tag, and getView reads it back.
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

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

import org.json.JSONArray;

public class WidgetTableAdapter extends ArrayAdapter<JSONArray> {

    private Context context;
    JSONArray tableData;
    String title;
    String[] colorsArray = null;
    int[] tableColumnIndex = null;

    /**
     * rowViewID is not used, and the row layout is always listview_table_item. The color list and
     * the column mapping are both fixed here, once, from the resources and the title.
     */
    public WidgetTableAdapter(Context ctx, int rowViewID, JSONArray mList, String title) {
        super(ctx, R.layout.listview_table_item);
        this.context = ctx;
        tableData = mList;
        this.title = title;
        colorsArray = ctx.getResources().getStringArray(R.array.colors_array);
        tableColumnIndex = getTableColumnIndex(title);
    }

    /**
     * Returns inner column indices for the time, in and out labels, in that order. For example,
     * "Top N problem" maps to {1, 3, 4}, so row [a, b, c, d, e] shows b, d, e. The location and
     * device titles give two indices, so the out label is not set. Any other title uses {0, 2, 3}.
     */
    private int[] getTableColumnIndex(String title) {
        int[] ret = new int[]{0, 2, 3};
        if (title.equals("Top N problem")) {
            ret = new int[]{1, 3, 4};
        } else if (title.equals("Top N Offender Location") || title.equals("Top N Target Location") || title.equals("Top N Devices")) {
            ret = new int[]{0, 1};
        } else if (title.equals("Top N Interface (Routed Via)")) {
            ret = new int[]{2, 1};
        }
        return ret;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_table_item, null);
            // initHolders sets the holder as the view's tag, so the getTag cast below works for
            // both fresh and recycled views.
            initHolders(convertView);
        }

        holder = (ViewHolder) convertView.getTag();
        JSONArray trafficsourcedetails;
        {
            trafficsourcedetails = tableData.optJSONArray(position);
            // Only the labels that have a mapped column are updated
            if (tableColumnIndex.length > 0) {
                holder.timeLabel.setText(trafficsourcedetails.optString(tableColumnIndex[0]));
            }
            if (tableColumnIndex.length > 1) {
                holder.inLabel.setText(trafficsourcedetails.optString(tableColumnIndex[1]));
            }
            if (tableColumnIndex.length > 2) {
                holder.outLabel.setText(trafficsourcedetails.optString(tableColumnIndex[2]));
            }
        }

        // mutate gives this row's background its own drawable state, so recoloring one marker does
        // not recolor rows sharing that drawable.
        GradientDrawable bgShape = (GradientDrawable) holder.statusView.getBackground().mutate();
        bgShape.setColor(getColor(position));

        return convertView;
    }

    /**
     * Rows inside the colors_array length get their entry parsed as a color string. Every row past
     * its end gets status_down.
     */
    public int getColor(int index) {
        if (index >= colorsArray.length) {
            return context.getResources().getColor(R.color.status_down);
        } else {
            return Color.parseColor(colorsArray[index]);
        }
    }


    private void initHolders(View cvw) {
        ViewHolder holder = new ViewHolder();
        holder.timeLabel = (RobotoTextView) cvw.findViewById(R.id.source_name);
        holder.inLabel = (RobotoTextView) cvw.findViewById(R.id.in_traffic);
        holder.outLabel = (RobotoTextView) cvw.findViewById(R.id.out_traffic);
        holder.statusIcon = (ImageView) cvw.findViewById(R.id.icon);
        holder.statusView = cvw.findViewById(R.id.status);
        holder.interfaceName = (RobotoTextView) cvw.findViewById(R.id.interface_name);
        holder.statusIcon.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.VISIBLE);
        cvw.setTag(holder);
    }


    @Override
    public int getCount() {

        return tableData.length();
    }

    @Override
    public void add(JSONArray mData) {
        this.tableData = mData;
        super.add(mData);

        notifyDataSetChanged();
    }

    public static class ViewHolder {

        RobotoTextView timeLabel = null;
        RobotoTextView inLabel = null;
        RobotoTextView outLabel = null;
        ImageView statusIcon = null;
        View statusView = null;
        RobotoTextView interfaceName = null;
    }


}
