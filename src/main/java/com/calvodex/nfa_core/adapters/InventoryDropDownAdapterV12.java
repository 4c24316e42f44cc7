/*
 * Feeds a spinner-style inventory menu from a fixed array of names. getView draws the closed
 * selector as one name on the success colour. getDropDownView draws each open entry and shows a
 * selector mark only on the entry that matches selectedPosition, which setSelectedPosition updates
 * before refreshing the list.
 */
package com.calvodex.nfa_core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * InventoryDropDownAdapter class displays different values in drop down for inventory menu
 *
 */
public class InventoryDropDownAdapterV12 extends ArrayAdapter<String> {
    private Context context;
    private String menuNames[] ;
    /**
     * Index of the entry marked in the drop-down; it starts at 0, so the first entry is marked
     * until setSelectedPosition is called.
     */
    private int selectedPosition;

    public InventoryDropDownAdapterV12(Context context, int resourceId,
                                          String[] names) {
        super(context, R.layout.layout_actionbar_list, names);
        this.context = context;
        this.menuNames = names;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the selector
        // visibility is always set from scratch.
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.inventory_actionbar_listitem, null, false);
        RobotoTextView categoryName = mView.findViewById(R.id.category_name);
        String deviceMenuName = menuNames[position];
        categoryName.setText(deviceMenuName);
        if(selectedPosition == position){
            mView.findViewById(R.id.dropdown_selector).setVisibility(View.VISIBLE);
        }else{
            mView.findViewById(R.id.dropdown_selector).setVisibility(View.GONE);
        }
        return mView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated view gets the holder tag; a recycled convertView already has it.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.inventory_actionbar_listitem, null);
            convertView.setTag(initHolder(convertView));
        }
        DeviceCategoryHolder holder = (DeviceCategoryHolder) convertView.getTag();
        holder.categoryName.setText(menuNames[position]);
        holder.categoryName.setTextColor(context.getResources().getColor(R.color.app_background));
        convertView.setBackgroundColor(context.getResources().getColor(R.color.success));
        return convertView;
    }

    /**
     * initHolder initialize view and tag the holder
     * @param convertView, convertView
     */
    private DeviceCategoryHolder initHolder(View convertView) {
        DeviceCategoryHolder deviceTypeHolder = new DeviceCategoryHolder();
        deviceTypeHolder.categoryName = convertView.findViewById(R.id.category_name);
        return deviceTypeHolder;
    }

    public static class DeviceCategoryHolder {
        TextView categoryName = null;
    }

    /**
     * Returns number of items displayed in the list view
     * @return menu count
     */
    @Override
    public int getCount() {
        // The count comes from the names array, so the positions passed to both view methods index
        // menuNames directly.
        return menuNames.length;
    }

    /**
     * notifyDataSetChanged makes the open drop-down redraw, so the marker moves to the new entry.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
