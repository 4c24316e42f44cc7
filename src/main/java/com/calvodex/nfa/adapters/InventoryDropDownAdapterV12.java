/*
 * Adapts a string array of categories for a dropdown. getView renders the collapsed selection with
 * app_background text on a success background. getDropDownView builds a new row each time and
 * shows the dropdown_selector mark only on the row equal to selectedPosition. setSelectedPosition
 * updates that index and notifies the list.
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

public class InventoryDropDownAdapterV12 extends ArrayAdapter<String> {

    public static class DeviceCategoryHolder{
        TextView categoryName = null;
        TextView categoryCount = null;
        View statusView = null;
    }

    /**
     * Starts at 0, so the first category shows the mark until the caller sets another index.
     */
    private int selectedPosition;
    private String[] menuNames = null;
    private Context context = null;

    public InventoryDropDownAdapterV12(@NonNull Context context, int textViewResourceId, String[] categories) {
        // Passing categories to super keeps getItem consistent with the labels drawn from
        // menuNames.
        super(context, R.layout.layout_actionbar_list, categories);
        this.context = context;
        menuNames = categories;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // convertView is not reused here, so no row can carry a stale selector state.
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
            // The holder tag is attached only when the view is first inflated; later binds read it
            // back.
            convertView.setTag(initHolder(convertView));
        }
        DeviceCategoryHolder holder = (DeviceCategoryHolder) convertView.getTag();

        holder.categoryName.setText(menuNames[position]);
        holder.categoryName.setTextColor(context.getResources().getColor(R.color.app_background));
        convertView.setBackgroundColor(context.getResources().getColor(R.color.success));
        return convertView;
    }

    private DeviceCategoryHolder initHolder(View convertView) {
        DeviceCategoryHolder holder = new DeviceCategoryHolder();
        // Only the name view is looked up, so categoryCount and statusView remain null.
        holder.categoryName = convertView.findViewById(R.id.category_name);
        return holder;
    }

    @Override
    public int getCount() {
        // Counts from the array itself, matching the indexes used in both view methods.
        return menuNames.length;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redrawing is needed because the mark is computed only while rows are being built.
        notifyDataSetChanged();
    }

}
