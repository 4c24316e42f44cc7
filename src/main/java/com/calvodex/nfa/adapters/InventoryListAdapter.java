/*
 * Binds rows of a database Cursor to RecyclerView cards. Each bind moves the single shared cursor
 * to the row's position and reads columns by name. Rows whose device_category is "Device" show the
 * IP address and interface count and hide the traffic block. All other rows show the resource name
 * in the IP field, an alert count, and speed and utilisation values. The icon comes from NFAUtil
 * using the status and category.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

public class InventoryListAdapter extends RecyclerView.Adapter<InventoryListAdapter.InventoryViewHolder> {
    Context context;
    Cursor mCursor;
    /**
     * Holds NFAUtil's single shared INSTANCE rather than creating a new object.
     */
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    String category = null;
    /**
     * Looks up every child view once per inflated card, so binding only sets values.
     */
    public static final class InventoryViewHolder extends RecyclerView.ViewHolder{
        RobotoTextView deviceName,deviceIp,interfaceCount,countLabel;
        ImageView deviceIcon;
        LinearLayout ipLayout;
        RobotoTextView utilInTextView, utilOutTextView, speedInTextView, speedOutTextView;
        LinearLayout dataLayout;
        public InventoryViewHolder(View view){
            super(view);
            deviceName = view.findViewById(R.id.device_name);
            deviceIp = view.findViewById(R.id.device_ip);
            interfaceCount = view.findViewById(R.id.interface_count);
            countLabel = view.findViewById(R.id.count_label);
            deviceIcon = view.findViewById(R.id.device_icon);
            ipLayout = view.findViewById(R.id.ip_layout);

            utilInTextView = view.findViewById(R.id.util_in_textview);
            utilOutTextView = view.findViewById(R.id.util_out_textview);
            speedInTextView = view.findViewById(R.id.speed_in_textview);
            speedOutTextView = view.findViewById(R.id.speed_out_textview);
            dataLayout = view.findViewById(R.id.data_layout);
        }
    }
    public InventoryListAdapter(Context context, Cursor cursor, String category){
        this.context = context;
        this.category = category;
        mCursor = cursor;
    }
    @NonNull
    @Override
    public InventoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_list_item, parent, false);
        return new InventoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryViewHolder holder, int position) {
        // Adapter positions map one-to-one to cursor rows, and all the reads below depend on this
        // move.
        mCursor.moveToPosition(position);
        String deviceName = mCursor.getString(mCursor.getColumnIndex("device_name"));
        String deviceCategory = mCursor.getString(mCursor.getColumnIndex("device_category"));
        holder.deviceName.setText(deviceName);
        String deviceIP = mCursor.getString(mCursor.getColumnIndex("device_ip"));
        holder.deviceIp.setText(deviceIP);
        if(deviceCategory.equals("Device"))
        {
            String interfaceCount = mCursor.getString(mCursor.getColumnIndex("device_infcount"));
            holder.interfaceCount.setText(interfaceCount);
            // The label is set on every bind because holders are recycled between both kinds of
            // row.
            holder.countLabel.setText(getString(R.string.interface_s));
            // It is hidden explicitly because a recycled holder may come from a row that showed
            // it.
            holder.dataLayout.setVisibility(View.GONE);
        }else{
            String alertCount = mCursor.getString(mCursor.getColumnIndex("device_alert"));
            String resourceName = mCursor.getString(mCursor.getColumnIndex("device_rname"));
            holder.interfaceCount.setText(alertCount);
            // This overwrites the IP set above, so for these rows the IP field shows the resource
            // name.
            holder.deviceIp.setText(resourceName);

            holder.countLabel.setText(getString(R.string.alerts));
            holder.dataLayout.setVisibility(View.VISIBLE);

            String speedIn  = mCursor.getString(mCursor.getColumnIndex("speed_in"));
            String speedOut = mCursor.getString(mCursor.getColumnIndex("speed_out"));
            String utilIn = mCursor.getString(mCursor.getColumnIndex("util_in"));
            String utilOut = mCursor.getString(mCursor.getColumnIndex("util_out"));

            holder.speedInTextView.setText(speedIn);
            holder.speedOutTextView.setText(speedOut);

            holder.utilInTextView.setText(utilIn);
            holder.utilOutTextView.setText(utilOut);

            holder.dataLayout.setVisibility(View.VISIBLE);
        }

        String deviceStatus = mCursor.getString(mCursor.getColumnIndex("device_status"));
        // getInventoryImage gets both values because the chosen image depends on the category as
        // well as the status.
        holder.deviceIcon.setImageResource(nfaUtil.getInventoryImage(deviceStatus, deviceCategory));
    }
    private String getString(int id)
    {
        return context.getString(id);
    }
    public void setCategory(String category) {
        // The raw value passed in is converted through JSONUtil before it is stored.
        this.category = JSONUtil.INSTANCE.getInventoryCategory(category);
    }

    @Override
    public int getItemCount() {
        // The item count follows the current cursor, so it changes only when changeCursor swaps
        // it.
        return mCursor.getCount();
    }

    public void changeCursor(Cursor cursor){
        // A null cursor is ignored, so the adapter keeps showing the previous one.
        if (cursor == null) return;
        mCursor = cursor;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own cursor, not a copy, moved to the given row; a later bind moves it
     * again, so callers should read it right away.
     */
    public Cursor getCursorAtPosition(int position){
        Cursor cursor = mCursor;
        cursor.moveToPosition(position);
        return cursor;
    }
}
