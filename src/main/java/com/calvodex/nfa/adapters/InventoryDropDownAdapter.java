/*
 * Drives a category dropdown over a string array. The collapsed view shows the chosen category in
 * app_background colour on a success background. Each dropdown row is inflated fresh and shows the
 * selector mark only at selectedPosition. setSelectedPosition moves the mark and triggers a
 * redraw.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public class InventoryDropDownAdapter extends ArrayAdapter<String> {

    public static class DeviceCategoryHolder{
        TextView categoryName = null;
        TextView categoryCount = null;
        View statusView = null;
    }

    /**
     * Defaults to 0, so the first category is marked until setSelectedPosition is called.
     */
    private int selectedPosition;
    private String[] menuNames = null;
    private Context context = null;

    public InventoryDropDownAdapter(@NonNull Context context, int textViewResourceId, String[] categories) {
        // The same array goes to the base adapter and to menuNames, so getItem and the labels
        // agree.
        super(context, R.layout.layout_actionbar_list, categories);
        this.context = context;
        menuNames = categories;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // A new view is built on every call, so the selector visibility is always set from
        // scratch.
        View view = LayoutInflater.from(context).inflate(R.layout.inventory_actionbar_listitem, null, false);
        RobotoTextView textView = view.findViewById(R.id.category_name);
        textView.setText(menuNames[position]);
        if (selectedPosition == position) {
            view.findViewById(R.id.dropdown_selector).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.dropdown_selector).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.inventory_actionbar_listitem, null);
            // The holder is stored once at inflation; only categoryName is filled in, and the
            // other holder fields stay null.
            convertView.setTag(initHolder(convertView));
        }
        DeviceCategoryHolder holder = (DeviceCategoryHolder) convertView.getTag();

        holder.categoryName.setText(menuNames[position]);
        holder.categoryName.setTextColor(context.getResources().getColor(R.color.app_background));
        // The same colours are applied on every bind, so reused views look the same at every
        // position.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.success));
        return convertView;
    }

    private DeviceCategoryHolder initHolder(View convertView) {
        DeviceCategoryHolder holder = new DeviceCategoryHolder();
        holder.categoryName = convertView.findViewById(R.id.category_name);
        return holder;
    }

    @Override
    public int getCount() {
        return menuNames.length;
    }

    /**
     * notifyDataSetChanged makes the open dropdown rebuild its rows, so the mark follows the new
     * position.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

}
