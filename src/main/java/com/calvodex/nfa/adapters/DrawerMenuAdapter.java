/*
 * Builds the navigation drawer list from the menu_names string array, with icons taken by position
 * from two parallel drawable arrays. The row at selectedItem gets the selected icon, the success
 * tint and text colour, a visible selector bar and a highlight background. Every other row is
 * reset to the plain look. setSelectedItem moves the highlight and redraws the list.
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

public class DrawerMenuAdapter extends ArrayAdapter<String> {
    private String[] menuNames = null;
    /**
     * Starts at 0, so the first menu entry is highlighted until setSelectedItem is called.
     */
    private int selectedItem = 0;
    /**
     * Indexed by row position, so menu_names must have no more entries than the nine icons here
     * and in menuIcons_selected.
     */
    private int[] menuIcons =  {R.drawable.dashboard_unselected, R.drawable.inventory_unselected, R.drawable.apps_unselected, R.drawable.alarms_unselected, R.drawable.wlc_unselected, R.drawable.ic_tools, R.drawable.settings_unselected,R.drawable.feedback_unselected,R.drawable.rate_us_unselected};
    private int[] menuIcons_selected =  {R.drawable.dashboard_selection, R.drawable.inventory_selection, R.drawable.apps_selection, R.drawable.alarms_selection, R.drawable.wlc_selection, R.drawable.ic_tools_selected, R.drawable.settings_selection,R.drawable.feedback_selection,R.drawable.rate_us_selection};
    private Context context = null;
    public DrawerMenuAdapter(Context context, int layoutResourceId) {
        super(context, R.layout.menu_list_item);
        // The count and labels come from this resource array, not from the base adapter's list.
        menuNames = context.getResources().getStringArray(R.array.menu_names);
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null) {
            LayoutInflater viewInflater = LayoutInflater.from(context);
            convertView = viewInflater.inflate(R.layout.menu_list_item, null);
            initHolders(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.menuName.setText(menuNames[position]);
        holder.menuImage.setImageResource(menuIcons[position]);
        
        if(position == selectedItem)
        {
            // The selected icon is set before tinting, so the tint applies to the drawable that
            // ends up shown.
            holder.menuImage.setImageResource(menuIcons_selected[position]);
            holder.menuImage.getDrawable().setTint(context.getResources().getColor(R.color.success));
            holder.menuName.setTextColor(context.getResources().getColor(R.color.success));
            holder.menuSelector.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.drawer_listview_selected));
        }else{
            // Each branch sets icon, tint, text colour, selector visibility and background, so a
            // recycled view keeps no look from its last position.
            holder.menuImage.setImageResource(menuIcons[position]);
            holder.menuImage.getDrawable().setTint(context.getResources().getColor(R.color.listview_item_text));
            holder.menuName.setTextColor(context.getResources().getColor(R.color.listview_item_text));
            holder.menuSelector.setVisibility(View.GONE);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.app_background));
        }

        return convertView;
    }

    private void initHolders(View view) {
        ViewHolder holder = new ViewHolder();
        holder.menuImage=(ImageView)view.findViewById(R.id.menu_icon);
        holder.menuName=(RobotoTextView)view.findViewById(R.id.menu_name);
        holder.menuSelector = view.findViewById(R.id.menu_selector);
        view.setTag(holder);
    }

    private static class ViewHolder {RobotoTextView menuName = null;
        ImageView menuImage = null;
        View menuSelector = null;
    }

    /**
     * notifyDataSetChanged makes visible rows rebind, so the old highlight clears and the new one
     * shows.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuNames.length;
    }
}
