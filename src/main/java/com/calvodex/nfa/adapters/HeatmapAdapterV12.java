/*
 * Supplies square grid cells, one per JSON object in listArray, each filled with a colour chosen
 * by the object's statusNum. Each cell is a plain View whose background is a rounded
 * GradientDrawable with a white border. Its side comes from the heatmap_adapterview dimension.
 * getItem and getItemId return fixed placeholders, so callers can only use position and the views
 * themselves.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.calvodex.nfa.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeatmapAdapterV12 extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty array with the one passed in.
     */
    JSONArray listArray = new JSONArray();
    public HeatmapAdapterV12(Context context, JSONArray listArray) {
        this.context = context;
        this.listArray = listArray;
    }

    @Override
    public int getCount() {
        return (listArray.length());
    }

    @Override
    public Object getItem(int position) {
        // Callers get no item object back; positions are the only handle.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // optJSONObject yields null when an entry is not an object.
        JSONObject obj = listArray.optJSONObject(position);
        String resourceMessage = obj.optString("category");
        // optInt gives 0 when statusNum is missing or not numeric, and 0 falls to the default
        // colour. The boxed Integer is unboxed in each == test, so the comparisons are numeric.
        Integer resourceStatus = obj.optInt("statusNum");
        View gridview;
        // convertView is never reused, and a new View is built in both branches. Both branches
        // size the cell with heatmap_adapterview.
        if (convertView == null) {

            gridview = new View(context);

            // Adding some colors
            int[] colors = {
                    Color.rgb(255, 204, 128),
                    Color.rgb(218, 218, 218),
                    Color.rgb(239, 154, 154),
                    Color.rgb(179, 157, 219),
                    Color.rgb(165, 214, 167),
                    Color.rgb(255, 248, 127),
                    Color.rgb(241, 223, 183)
            };

            // Specifying width and height
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(
                            (int) context.getResources().getDimension(R.dimen.heatmap_adapterview),
                            (int) context.getResources().getDimension(R.dimen.heatmap_adapterview)
                    );
            gridview.setLayoutParams(lp);

            GradientDrawable drawable = new GradientDrawable();
            // Status 2 takes colors[0], 4 takes colors[3], 5 takes colors[4], 3 takes colors[5],
            // and every other value takes colors[1].
            if(resourceStatus == 2)
            {
                drawable.setColor(colors[0]);
            }else if(resourceStatus == 4)
            {
                drawable.setColor(colors[3]);
            }else if(resourceStatus == 5)
            {
                drawable.setColor(colors[4]);
            }else if(resourceStatus == 3)
            {
                drawable.setColor(colors[5]);
            }
            else
            {
                drawable.setColor(colors[1]);
            }

            // These values are pixels: a 10px corner radius and a 2px stroke.
            drawable.setCornerRadius(10f);
            drawable.setStroke(2,Color.WHITE);

            gridview.setBackground(drawable);
        } else {
            gridview = new View(context);

            // Adding some colors
            int[] colors = {
                    Color.rgb(255, 204, 128),
                    Color.rgb(218, 218, 218),
                    Color.rgb(239, 154, 154),
                    Color.rgb(179, 157, 219),
                    Color.rgb(165, 214, 167),
                    Color.rgb(255, 248, 127),
                    Color.rgb(241, 223, 183),
            };

            // Specifying width and height
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(
                            (int) context.getResources().getDimension(R.dimen.heatmap_adapterview),
                            (int) context.getResources().getDimension(R.dimen.heatmap_adapterview)
                    );
            // heatmap_adapterview is scaled for screen density.
            gridview.setLayoutParams(lp);

            // This mapping must stay the same as the one in the first branch, or cells would
            // change colour depending on whether a convertView was offered.
            GradientDrawable drawable = new GradientDrawable();
            if(resourceStatus == 2)
            {
                drawable.setColor(colors[0]);

            }else if(resourceStatus == 4)
            {
                drawable.setColor(colors[3]);
            }else if(resourceStatus == 5)
            {
                drawable.setColor(colors[4]);
            }else if(resourceStatus == 3)
            {
                drawable.setColor(colors[5]);
            }
            else
            {
                drawable.setColor(colors[1]);
            }
            drawable.setCornerRadius(10f);
            drawable.setStroke(2,Color.WHITE);

            gridview.setBackground(drawable);
        }
        return gridview;
    }
}
