/*
 * Binds inventory rows for a RecyclerView from a database cursor or, when the cursor is null, from
 * JSON objects in dataArray. onBindViewHolder moves the shared cursor to the row, reads columns by
 * name and picks a layout by device_category. Plain devices show their IP and packet count, while
 * interfaces and groups show alerts, speed and utilisation. getItemCount makes the same
 * cursor-or-array choice, and changeCursor swaps in a new cursor and redraws. The cursor position
 * is shared state, because both binding and getCursorAtPosition move it.
 */
package com.calvodex.nfa_core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * InventoryListAdapter class retrieve the 'All' category device details cursor data and display in the listview
 */


public class InventoryListAdapterV12 extends RecyclerView.Adapter<InventoryListAdapterV12.InventoryViewHolder>{

    Context context;
    /**
     * Category value stored by setCategory after mapping through JSONUtil; binding branches on
     * each row's device_category column instead.
     */
    String category;
    Cursor mCursor;
    NFAUtil nfaUtil =  NFAUtil.INSTANCE;
    /**
     * Rows used when no cursor is set; each element is a JSON object with the keys Name, IP,
     * IntfCount and PktCount.
     */
    JSONArray dataArray = new JSONArray();
    public InventoryListAdapterV12(Context ctx, Cursor cur, String category) {
        context = ctx;
        this.category = category;
        mCursor = cur;
    }
    public void setCategory(String category){
        this.category = JSONUtil.INSTANCE.getInventoryCategory(category);
    }
    @Override
    public InventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflated against the parent with attachToRoot false, so the item layout's own layout
        // parameters are kept and RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inventory_list_item_v12, parent,false);

        return new InventoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final InventoryViewHolder holder, int position){
        if(mCursor != null){
            // The adapter holds a single cursor, so it must be moved to the row before every read;
            // column indexes are looked up by name each time.
            mCursor.moveToPosition(position);
            String deviceName = mCursor.getString(mCursor.getColumnIndex("device_name"));
            String deviceCategory = mCursor.getString(mCursor.getColumnIndex("device_category"));
            String interfaceCount = mCursor.getString(mCursor.getColumnIndex("device_infcount"));
            String deviceIPAddress = mCursor.getString(mCursor.getColumnIndex("device_ip"));

            // These values are defaults; the group branch below overwrites the count and IP text
            // with the alert count and rname.
            holder.interfaceCount.setText(interfaceCount);
            holder.countLabel.setText(R.string.interface_s);
            //Device Name is common in every type of categories
            holder.deviceName.setText(deviceName);
            holder.deviceIp.setText(deviceIPAddress);

            //Normal Devices
            if(deviceCategory.equals("Device")){
                String pktcount = mCursor.getString(mCursor.getColumnIndex("PktCount"));
                holder.pktcount.setText(pktcount);
                holder.pktcountlabel.setText(getString(R.string.pktcount));
                holder.labelIp.setText(R.string.deviceip);
                holder.dataLayout.setVisibility(View.GONE);
                holder.ip_layout.setVisibility(View.VISIBLE);
                holder.pktcount_layout.setVisibility(View.VISIBLE);
                // Equal weights of 0.5 give the IP block and the packet-count block equal shares
                // of the row.
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                holder.ip_layout.setLayoutParams(imageParams);
                holder.pktcount_layout.setLayoutParams(imageParams);
            }else{
                //Group Conditions
                if (deviceCategory.equals("INTERFACE")) {
                    holder.ip_layout.setVisibility(View.VISIBLE);
                    holder.labelIp.setText(R.string.interfaceip);
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    holder.ip_layout.setLayoutParams(imageParams);
                    holder.pktcount_layout.setVisibility(View.GONE);
                }else if(deviceCategory.equals("IPGROUP") || deviceCategory.equals("IFGROUP")){
                    holder.ip_layout.setVisibility(View.GONE);
                }
                String alertCount = mCursor.getString(mCursor.getColumnIndex("device_alert"));
                String devicerName = mCursor.getString(mCursor.getColumnIndex("device_rname"));
                holder.interfaceCount.setText(alertCount);
                holder.deviceIp.setText(devicerName);
                holder.countLabel.setText(getString(R.string.alerts));
                holder.dataLayout.setVisibility(View.VISIBLE);
                String speedIn =  mCursor.getString(mCursor.getColumnIndex("speed_in"));
                String speedOut =  mCursor.getString(mCursor.getColumnIndex("speed_out"));
                String utilIn =  mCursor.getString(mCursor.getColumnIndex("util_in"));
                String utilOut =  mCursor.getString(mCursor.getColumnIndex("util_out"));
                // Utilisation is shown as the raw column text with a percent sign added, so
                // util_in "42" is shown as "42 %".
                String utilvalueIn = utilIn + " %";
                String utilvalueOut = utilOut + " %";
                holder.speedInTextView.setText(speedIn);
                holder.speedOutTextView.setText(speedOut);
                holder.utilInTextView.setText(utilvalueIn);
                holder.utilOutTextView.setText(utilvalueOut);
                holder.pktcount_layout.setVisibility(View.GONE);
                holder.dataLayout.setVisibility(View.VISIBLE);
            }
            String status = mCursor.getString(mCursor.getColumnIndex("device_status"));
            // The icon depends on both status and category, looked up through NFAUtil for every
            // cursor row.
            int imageId = nfaUtil.getInventoryImage(status,deviceCategory);
            holder.deviceIcon.setImageResource(imageId);
        }else{
            // Rows without a cursor use fixed English labels and always hide the speed and
            // utilisation block; optString gives an empty string for any missing key.
            JSONObject data = dataArray.optJSONObject(position);
            String name = data.optString("Name"), ipaddress = data.optString("IP"), interfaceCount = data.optString("IntfCount"),pktcount = data.optString("PktCount");
            //Device Name is common in every type of categories
            holder.deviceName.setText(name);
            holder.labelIp.setText("IP");
            holder.countLabel.setText("Interfaces");
            holder.deviceIp.setText(ipaddress);
            holder.interfaceCount.setText(interfaceCount);
            holder.pktcountlabel.setText("Flows");
            holder.pktcount.setText(pktcount);
            holder.dataLayout.setVisibility(View.GONE);
        }
    }

    private String getString(int resourceId){
        return context.getString(resourceId);
    }


    /**
     * Returns number of items displayed in the list view
     * @return cursor count
     */
    @Override
    public int getItemCount() {
        // Uses the cursor count when a cursor is set, otherwise the JSON array length, matching
        // the branch taken in onBindViewHolder.
        return mCursor != null ? mCursor.getCount() : dataArray.length();
    }

    /**
     * changeCursor method change the cursor data
     * @param cur, cursor
     */
    public void changeCursor(Cursor cur){
        // A null cursor is ignored, so this method cannot switch the adapter back to the JSON
        // rows; the previous cursor is replaced without being closed here.
        if (cur == null)
            return;
        mCursor = cur;
        notifyDataSetChanged();
    }

    /**
     * getCursorAtPosition returns cursor
     * @param position, table data position
     * @return cursor
     */
    public Cursor getCursorAtPosition(int position){
        // Returns the shared cursor moved to the row, so its position changes again on the next
        // bind; read the values before more scrolling.
        mCursor.moveToPosition(position);
        return mCursor;
    }
     /**
      * Looks up every view of a row once per inflated item, so binding only sets content and
      * visibility.
      */
     public static final class InventoryViewHolder extends RecyclerView.ViewHolder{
        RobotoTextView deviceName;
        RobotoTextView deviceIp, interfaceCount, countLabel, pktcount, pktcountlabel,  labelIp;
        RobotoTextView utilInTextView, utilOutTextView, speedInTextView, speedOutTextView;
        LinearLayout ipLayout,dataLayout, pktcount_layout, ip_layout;
        ImageView deviceIcon;

        InventoryViewHolder(View view) {
            super(view);
            deviceName = view.findViewById(R.id.name_device);
            deviceIp = view.findViewById(R.id.ip_device);
            labelIp = view.findViewById(R.id.label_device);
            interfaceCount = view.findViewById(R.id.count_interface);
            countLabel = view.findViewById(R.id.label_interface);
            deviceIcon = view.findViewById(R.id.icon_device);
            pktcount = view.findViewById(R.id.count_pktcount);
            pktcountlabel = view.findViewById(R.id.label_pktcount);
            ipLayout = view.findViewById(R.id.layout_ipaddress);
            utilInTextView = view.findViewById(R.id.util_in_textview);
            utilOutTextView = view.findViewById(R.id.util_out_textview);
            speedInTextView = view.findViewById(R.id.speed_in_textview);
            speedOutTextView = view.findViewById(R.id.speed_out_textview);
            dataLayout = view.findViewById(R.id.data_layout);
            pktcount_layout = view.findViewById(R.id.pktcount_layout);
            ip_layout = view.findViewById(R.id.layout_ipaddress);
        }
     }

}
