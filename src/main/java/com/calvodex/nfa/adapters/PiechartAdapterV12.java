/*
 * Builds the legend rows of a pie chart entirely in code, one row per element of dataArray. Each
 * element is a JSON array: index 0 fills the two-line name field and index 1 follows a dash in the
 * single-line field. A circular indicator is tinted with the colour at the same position in
 * colors_array, so legend order must match slice order. getItem and getItemId return placeholder
 * values, so rows can only be reached through dataArray.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

import org.json.JSONArray;

public class PiechartAdapterV12 extends BaseAdapter{

    Context context;
    /**
     * Each element must be a JSON array of at least two strings; optString gives an empty string
     * for a missing index.
     */
    JSONArray dataArray = new JSONArray();
    /**
     * Loaded once in the constructor; entry i colours row i.
     */
    String[] colorsArray = null;

    public PiechartAdapterV12(Context context, JSONArray fetchedArray){
        this.context = context;

        this.dataArray = fetchedArray;
        colorsArray = context.getResources().getStringArray(R.array.colors_array);
    }

    @Override
    public int getCount() {
        return dataArray.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Neither branch reuses convertView: both build a new view tree every call. The branches
        // differ in bottom margin (30 vs 50), some gravities and dash spacing. Keep them
        // consistent when editing.
        if(convertView == null) {
            JSONArray perInterfaceFlowArray = dataArray.optJSONArray(position);
            String interfaceip = perInterfaceFlowArray.optString(0);
            String interfaceName = perInterfaceFlowArray.optString(1);

            LinearLayout listItemContainer = new LinearLayout(context);
            listItemContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            listItemContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout containerLayout = new LinearLayout(context);
            containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            containerLayout.setOrientation(LinearLayout.HORIZONTAL);
            containerLayout.setBaselineAligned(true);
            containerLayout.setWeightSum(3);

            // Width 0 plus a weight lets LinearLayout hand out the width by weight. The margins
            // are raw pixel values, not dp.
            LinearLayout.LayoutParams listItemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            listItemLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            listItemLayoutParams.weight = 0.5f;
            listItemLayoutParams.leftMargin = 50;
            listItemLayoutParams.rightMargin = 5;
            listItemLayoutParams.topMargin = 10;
            listItemLayoutParams.bottomMargin = 30;

            // getDimension returns pixels for the dimen resource, and the cast truncates any
            // fraction.
            LinearLayout.LayoutParams indicatorImageLayoutParams = new LinearLayout.LayoutParams(
                    ((int) context.getResources().getDimension(R.dimen.piechart_indicator)), LinearLayout.LayoutParams.MATCH_PARENT);
            indicatorImageLayoutParams.gravity = Gravity.CENTER;
            indicatorImageLayoutParams.weight = 0.5f;

            // The 100-pixel width is a base; weight then adds a share of the leftover space.
            LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.MATCH_PARENT);
            nameLayoutParams.gravity = Gravity.CENTER;
            nameLayoutParams.weight = 1.5f;
            nameLayoutParams.leftMargin = 5;
            nameLayoutParams.rightMargin = 20;

            LinearLayout.LayoutParams ipLayoutParams = new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.MATCH_PARENT);
            ipLayoutParams.gravity =  Gravity.CENTER_VERTICAL;
            ipLayoutParams.weight = 1.5f;
            ipLayoutParams.leftMargin = 50;
            ipLayoutParams.rightMargin = 20;

            LinearLayout indicatorLayout = new LinearLayout(context);
            indicatorLayout.setLayoutParams(listItemLayoutParams);
            indicatorLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView indicatorImageView = new ImageView(context);
            indicatorImageView.setLayoutParams(indicatorImageLayoutParams);
            indicatorImageView.setImageResource(R.drawable.ic_interface);
            // status_circle is drawn behind the ic_interface icon, and setColorFilter tints the
            // icon with the slice colour.
            indicatorImageView.setBackground(context.getResources().getDrawable(R.drawable.status_circle));
            indicatorImageView.setColorFilter(getColor(position));
            indicatorLayout.addView(indicatorImageView);

            LinearLayout nameLayout = new LinearLayout(context);
            nameLayout.setLayoutParams(nameLayoutParams);

            RobotoTextView interfaceNameField = new RobotoTextView(context);
            interfaceNameField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            interfaceNameField.setPadding(5, 5, 5, 5);
            interfaceNameField.setTextSize(12);
            interfaceNameField.setText(interfaceip);
            // Fixing the name field at two lines keeps row heights the same whether the name is
            // short or long.
            interfaceNameField.setLines(2);

            interfaceNameField.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            nameLayout.addView(interfaceNameField);

            LinearLayout ipLayout = new LinearLayout(context);
            ipLayout.setLayoutParams(ipLayoutParams);

            RobotoTextView interfaceIpField = new RobotoTextView(context);
            // Fixed 300-pixel width; setSingleLine keeps a long value from wrapping.
            interfaceIpField.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
            interfaceIpField.setSingleLine();
            interfaceIpField.setTextSize(12);
            interfaceIpField.setText("-  "+interfaceName);
            interfaceIpField.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            ipLayout.addView(interfaceIpField);

            containerLayout.addView(indicatorLayout);
            containerLayout.addView(nameLayout);
            containerLayout.addView(ipLayout);
            listItemContainer.addView(containerLayout);

            // A new tree is returned every time, so the recycled convertView is dropped.
            return listItemContainer;
        } else {
            JSONArray perInterfaceFlowArray = dataArray.optJSONArray(position);
            String interfaceip = perInterfaceFlowArray.optString(0);
            String interfaceName = perInterfaceFlowArray.optString(1);

            LinearLayout listItemContainer = new LinearLayout(context);
            listItemContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            listItemContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout containerLayout = new LinearLayout(context);
            containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            containerLayout.setOrientation(LinearLayout.HORIZONTAL);

            containerLayout.setBaselineAligned(true);
            containerLayout.setWeightSum(3);

            LinearLayout.LayoutParams listItemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            listItemLayoutParams.gravity = Gravity.CENTER;
            listItemLayoutParams.weight = 0.5f;
            listItemLayoutParams.leftMargin = 50;
            listItemLayoutParams.rightMargin = 5;
            listItemLayoutParams.topMargin = 10;
            listItemLayoutParams.bottomMargin = 50;

            LinearLayout.LayoutParams indicatorImageLayoutParams = new LinearLayout.LayoutParams(
                    ((int) context.getResources().getDimension(R.dimen.piechart_indicator)), LinearLayout.LayoutParams.MATCH_PARENT);
            indicatorImageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            indicatorImageLayoutParams.weight = 0.5f;

            LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.MATCH_PARENT);
            nameLayoutParams.gravity = Gravity.CENTER;
            nameLayoutParams.weight = 1.5f;
            nameLayoutParams.leftMargin = 5;
            nameLayoutParams.rightMargin = 20;

            LinearLayout.LayoutParams ipLayoutParams = new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.MATCH_PARENT);
            ipLayoutParams.gravity =  Gravity.CENTER_HORIZONTAL;
            ipLayoutParams.weight = 1.5f;
            ipLayoutParams.leftMargin = 50;
            ipLayoutParams.rightMargin = 20;

            LinearLayout indicatorLayout = new LinearLayout(context);
            indicatorLayout.setLayoutParams(listItemLayoutParams);
            indicatorLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView indicatorImageView = new ImageView(context);
            indicatorImageView.setLayoutParams(indicatorImageLayoutParams);
            indicatorImageView.setImageResource(R.drawable.ic_interface);
            indicatorImageView.setBackground(context.getResources().getDrawable(R.drawable.status_circle));
            indicatorImageView.setColorFilter(getColor(position));
            indicatorLayout.addView(indicatorImageView);

            LinearLayout nameLayout = new LinearLayout(context);
            nameLayout.setLayoutParams(nameLayoutParams);

            RobotoTextView interfaceNameField = new RobotoTextView(context);
            interfaceNameField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            interfaceNameField.setPadding(5, 5, 5, 5);
            interfaceNameField.setTextSize(12);
            interfaceNameField.setText(interfaceip);
            interfaceNameField.setLines(2);
            interfaceNameField.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            nameLayout.addView(interfaceNameField);

            LinearLayout ipLayout = new LinearLayout(context);
            ipLayout.setLayoutParams(ipLayoutParams);

            RobotoTextView interfaceIpField = new RobotoTextView(context);
            interfaceIpField.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
            interfaceIpField.setSingleLine();
            interfaceIpField.setTextSize(12);
            interfaceIpField.setText("- "+interfaceName);
            interfaceIpField.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            ipLayout.addView(interfaceIpField);

            containerLayout.addView(indicatorLayout);
            containerLayout.addView(nameLayout);
            containerLayout.addView(ipLayout);
            listItemContainer.addView(containerLayout);

            return listItemContainer;
        }
    }

    /**
     * Positions past the end of colors_array get the status_down colour. With 5 colours, positions
     * 0 to 4 parse their entries and position 5 falls back. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private int getColor(int position){
        if(position >= colorsArray.length){

            return context.getResources().getColor(R.color.status_down);
        }
        String colorStr = colorsArray[position];
        return Color.parseColor(colorStr);
    }
}
