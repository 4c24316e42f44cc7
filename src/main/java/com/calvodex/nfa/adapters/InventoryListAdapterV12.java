/*
 * Shows network inventory rows in a RecyclerView, taking each row either from a database Cursor or
 * from a JSONArray. Which source is used depends only on whether mCursor is non-null, and
 * onBindViewHolder, getItemCount and getCursorAtPosition all follow that rule. In cursor mode, the
 * row's device_category column decides which sub-layouts are shown and what the count and IP slots
 * hold. InventoryViewHolder looks up its child views once per inflated row. changeCursor swaps in
 * new data and redraws every row.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryListAdapterV12 extends RecyclerView.Adapter<InventoryListAdapterV12.InventoryViewHolder> {

    Context context;
    String category = null;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    /**
     * When non-null, this is the row source, used in place of dataArray.
     */
    Cursor mCursor = null;
    /**
     * Read only while mCursor is null. Each element is a JSON object that is read by key.
     */
    JSONArray dataArray = new JSONArray();

    /**
     * Cursor mode: dataArray stays empty and the cursor drives every row.
     */
    public InventoryListAdapterV12(Context context, Cursor cursor, String deviceCategory) {
        this.context = context;
        this.category = deviceCategory;
        this.mCursor = cursor;
    }

    /**
     * JSON mode: mCursor stays null, so every row is bound from the array.
     */
    public InventoryListAdapterV12(Context context, JSONArray inventoryArray, String deviceCategory) {
        this.context = context;
        this.category = deviceCategory;
        this.dataArray = inventoryArray;
    }

    @Override
    public InventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View contactView = layoutInflater.inflate(R.layout.inventory_list_item_v12, parent,
                false);

        InventoryViewHolder viewHolder = new InventoryViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(InventoryViewHolder holder, int position) {

        if (mCursor != null) {
            // The cursor is shared with getCursorAtPosition, so it is moved to the requested row
            // on every bind.
            mCursor.moveToPosition(position);
            String deviceName = mCursor.getString(mCursor.getColumnIndex("device_name"));
            String deviceCategory = mCursor.getString(mCursor.getColumnIndex("device_category"));
            String deviceInterfaceCount = mCursor.getString(mCursor.getColumnIndex("device_infcount"));
            String deviceIpAddr = mCursor.getString(mCursor.getColumnIndex("device_ip"));

            // These defaults suit the Device category; the non-Device branch below overwrites the
            // count, IP and label text.
            holder.interfaceCount.setText(deviceInterfaceCount);
            holder.countLabel.setText(R.string.interface_s);
            holder.deviceName.setText(deviceName);
            holder.deviceIp.setText(deviceIpAddr);

            // deviceCategory must be non-null here. The match is case-sensitive, so "Device" is
            // distinct from the upper-case keys checked below.
            if (deviceCategory.equals("Device")) {
                String deviceFlowCount = mCursor.getString(mCursor.getColumnIndex("PktCount"));
                holder.pktcount.setText(deviceFlowCount);
                holder.pktcountlabel.setText(getString(R.string.pktcount));
                holder.labelIp.setText(R.string.deviceip);
                holder.dataLayout.setVisibility(View.GONE);
                holder.ip_layout.setVisibility(View.VISIBLE);
                holder.pktcount_layout.setVisibility(View.VISIBLE);
                // With a weight of 0.5 each, the IP block and the packet-count block split the row
                // evenly. Both views share this one params object.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                        0.5f);

                holder.ip_layout.setLayoutParams(params);
                holder.pktcount_layout.setLayoutParams(params);

            } else {
                // Packet count is hidden here, so the IP block gets a weight of 1.0 and fills the
                // row.
                if (deviceCategory.equals("INTERFACE")) {
                    holder.ip_layout.setVisibility(View.VISIBLE);
                    holder.labelIp.setText(R.string.interfaceip);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                            1.0f);
                    holder.ip_layout.setLayoutParams(params);
                    holder.pktcount_layout.setVisibility(View.GONE);
                } else if (deviceCategory.equals("IPGROUP") || deviceCategory.equals("IFGROUP")) {
                    holder.ip_layout.setVisibility(View.GONE);
                }


                // For every non-Device category, the count slot shows the alert count and the IP
                // slot shows device_rname.
                String deviceAlert = mCursor.getString(mCursor.getColumnIndex("device_alert"));
                String deviceRname = mCursor.getString(mCursor.getColumnIndex("device_rname"));
                holder.interfaceCount.setText(deviceAlert);
                holder.deviceIp.setText(deviceRname);
                holder.countLabel.setText(getString(R.string.alerts));
                holder.dataLayout.setVisibility(View.VISIBLE);
                String speedin = mCursor.getString(mCursor.getColumnIndex("speed_in"));
                String speedout = mCursor.getString(mCursor.getColumnIndex("speed_out"));
                String utilin = mCursor.getString(mCursor.getColumnIndex("util_in"));
                String utilout = mCursor.getString(mCursor.getColumnIndex("util_out"));

                // A column value of "42" is shown as "42 %".
                utilin = utilin + " %";
                utilout = utilout + " %";

                holder.speedInTextView.setText(speedin);
                holder.speedOutTextView.setText(speedout);
                holder.utilInTextView.setText(utilin);
                holder.utilOutTextView.setText(utilout);
                holder.pktcount_layout.setVisibility(View.GONE);
                holder.dataLayout.setVisibility(View.VISIBLE);
            }
            String deviceStatus = mCursor.getString(mCursor.getColumnIndex("device_status"));
            // The icon resource is chosen from both the status and the category.
            holder.deviceIcon.setImageResource(nfaUtil.getInventoryImage(deviceStatus, deviceCategory));
        } else {

            // JSON mode: the "Name" value goes into the device-name view and the "IP" value into
            // the IP view. The labels are fixed literals, not string resources.
            JSONObject perDeviceFlowObject = dataArray.optJSONObject(position);
            String interfaceip = perDeviceFlowObject.optString("Name");
            String interfaceName = perDeviceFlowObject.optString("IP");
            String interfaceCount = perDeviceFlowObject.optString("IntfCount");
            String pktCount = perDeviceFlowObject.optString("PktCount");

            holder.deviceName.setText(interfaceip);
            holder.labelIp.setText("IP");
            holder.countLabel.setText("Interfaces");
            holder.deviceIp.setText(interfaceName);
            holder.interfaceCount.setText(interfaceCount);
            holder.pktcountlabel.setText("Flows");
            holder.pktcount.setText(pktCount);

            // Only dataLayout is reset here; pktcount_layout and ip_layout keep whatever
            // visibility the layout or a previous bind gave them.
            holder.dataLayout.setVisibility(View.GONE);
        }
    }

    private String getString(int resValue){

        return context.getString(resValue);
    }

    public void setCategory(String deviceCategory) {
        this.category = JSONUtil.INSTANCE.getInventoryCategory(deviceCategory);
    }

    @Override
    public int getItemCount() {
        if (mCursor != null) {
            return mCursor.getCount();
        } else {
            return dataArray.length();
        }
    }

    /**
     * A null cursor is ignored and the current rows stay. The previous cursor is not closed by
     * this method. notifyDataSetChanged rebinds every visible row.
     */
    public void changeCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        this.mCursor = cursor;
        notifyDataSetChanged();
    }

    /**
     * Requires cursor mode. Returns the shared cursor itself, moved to the position, so the next
     * bind can move it again; read its values before that happens.
     */
    public Cursor getCursorAtPosition(int position) {
        Cursor cursor = mCursor;
        cursor.moveToPosition(position);
        return cursor;
    }


    /**
     * ipLayout and ip_layout both resolve to layout_ipaddress; binding uses only ip_layout.
     */
    public static final class InventoryViewHolder extends RecyclerView.ViewHolder{

        RobotoTextView deviceName;
        RobotoTextView deviceIp;
        RobotoTextView labelIp;
        RobotoTextView interfaceCount;
        RobotoTextView countLabel;
        RobotoTextView speedInTextView,speedOutTextView,utilInTextView,utilOutTextView;
        LinearLayout dataLayout;
        ImageView deviceIcon;
        RobotoTextView pktcount;
        RobotoTextView pktcountlabel;
        LinearLayout pktcount_layout,ip_layout,ipLayout;

        InventoryViewHolder(View contactView){
            super(contactView);
            deviceName = (RobotoTextView) contactView.findViewById(R.id.name_device);
            deviceIp = (RobotoTextView) contactView.findViewById(R.id.ip_device);
            labelIp = (RobotoTextView) contactView.findViewById(R.id.label_device);
            interfaceCount = (RobotoTextView) contactView.findViewById(R.id.count_interface);
            countLabel = (RobotoTextView) contactView.findViewById(R.id.label_interface);
            deviceIcon = (ImageView) contactView.findViewById(R.id.icon_device);
            pktcount = (RobotoTextView)contactView.findViewById(R.id.count_pktcount);
            pktcountlabel = (RobotoTextView)contactView.findViewById(R.id.label_pktcount);
            ipLayout = (LinearLayout) contactView.findViewById(R.id.layout_ipaddress);
            utilInTextView = (RobotoTextView) contactView.findViewById(R.id.util_in_textview);
            utilOutTextView = (RobotoTextView) contactView.findViewById(R.id.util_out_textview);
            speedInTextView = (RobotoTextView) contactView.findViewById(R.id.speed_in_textview);
            speedOutTextView = (RobotoTextView) contactView.findViewById(R.id.speed_out_textview);
            dataLayout = (LinearLayout) contactView.findViewById(R.id.data_layout);
            pktcount_layout = (LinearLayout) contactView.findViewById(R.id.pktcount_layout);
            ip_layout = (LinearLayout) contactView.findViewById(R.id.layout_ipaddress);

        }
    }
}
