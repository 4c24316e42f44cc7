/*
 * Lists JSON objects for one WLC tab as cards in a RecyclerView. The tab name, fixed at
 * construction, chooses one of three layouts. Controllers show name, IP and packet count.
 * APMAC_ID, SSIDGroups and AccessPointGroups show traffic, speed, an optional alert and an
 * optional MAC. Any other tab shows only name and traffic. Tapping a card packs the row's id,
 * name, tab name and time period into a Bundle. The hosting WLCControllerFragment then switches to
 * a WLCDetailsFragment built with those arguments.
 */
package com.calvodex.nfa.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.fragments.WLCControllerFragment;
import com.calvodex.nfa.fragments.WLCDetailsFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class WLCMainListAdapter extends RecyclerView.Adapter<WLCMainListAdapter.ViewHolder> {

    ArrayList<JSONObject> resultArray;
    /**
     * The host fragment, used both for the string resource that names the time-period key and for
     * switching to the details screen.
     */
    WLCControllerFragment context;
    String tabName, timePeriod;
    int tabPosition;

    public WLCMainListAdapter(ArrayList<JSONObject> snapListArray, int position,
                              String tabName, WLCControllerFragment context, String timePeriod) {
        this.resultArray = snapListArray;
        this.tabPosition = position;
        this.tabName = tabName;
        this.context = context;
        this.timePeriod = timePeriod;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wlc_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject object = resultArray.get(position);
        // Tab name comparisons ignore case. Because tabName never changes, every row takes the
        // same branch, so the visibility set by one branch is never left over from another on a
        // recycled holder.
        if (tabName.equalsIgnoreCase("Controllers")) {
            holder.labelIp.setText("IP Address");
            holder.dataLayout.setVisibility(View.GONE);
            holder.deviceName.setText(object.optString("Name"));
            holder.pktcount.setText(object.optString("PktCount"));
            holder.deviceIp.setText(object.optString("IP"));
        } else if (tabName.equalsIgnoreCase("APMAC_ID") || tabName.equalsIgnoreCase("SSIDGroups") || tabName.equalsIgnoreCase("AccessPointGroups")) {
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.ipFlowLayout.setVisibility(View.GONE);
            if (object.has("alert")) {
                holder.pktcount_layout.setVisibility(View.VISIBLE);
                holder.pktcountlabel.setText("alert");
                holder.pktcount.setText(object.optString("alert"));
            } else {
                holder.pktcount_layout.setVisibility(View.GONE);
            }
            // A missing apmac key also reads as an empty string, so the address row is hidden in
            // that case too.
            if (object.optString("apmac").equals("")) {
                holder.ipLayout.setVisibility(View.GONE);
            } else {
                holder.ipLayout.setVisibility(View.VISIBLE);
            }
            holder.deviceName.setText(object.optString("Name"));
            holder.deviceIp.setText(object.optString("apmac"));
            holder.utilInTextView.setText(object.optString("inTraffic"));
            holder.utilOutTextView.setText(object.optString("outTraffic"));
            holder.speedInTextView.setText(object.optString("inSpeed"));
            holder.speedOutTextView.setText(object.optString("outSpeed"));
        } else {
            // Other tabs hide the IP, flow and speed rows and fill only the name and in and out
            // traffic.
            holder.ipFlowLayout.setVisibility(View.GONE);
            holder.ip_layout.setVisibility(View.GONE);
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.speed_layout.setVisibility(View.GONE);
            holder.deviceName.setText(object.optString("Name"));
            holder.utilInTextView.setText(object.optString("inTraffic"));
            holder.utilOutTextView.setText(object.optString("outTraffic"));
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WLCDetailsFragment wlcFragment;
                Bundle bundle = new Bundle();
                // The four named tabs identify a row by its ID field and every other tab by its
                // Name, so the details screen receives different id kinds depending on the tab.
                if (!tabName.equalsIgnoreCase("Controllers") && !tabName.equalsIgnoreCase("APMAC_ID") &&
                        !tabName.equalsIgnoreCase("AccessPointGroups") && !tabName.equalsIgnoreCase("SSIDGroups")) {
                    bundle.putString("id", object.optString("Name"));
                } else
                    bundle.putString("id", object.optString("ID"));
                bundle.putString("toolbar_title", object.optString("Name"));
                bundle.putString("tabName", tabName);
                // The key for the time period comes from a string resource rather than a literal,
                // so the details fragment must read it through the same resource.
                bundle.putString(context.getString(R.string.time_period), timePeriod);
                wlcFragment = new WLCDetailsFragment();
                wlcFragment.setArguments(bundle);
                context.switchContentFragment(wlcFragment);
            }
        });
    }

    private void switchFragment(WLCDetailsFragment fragment) {
    }

    @Override
    public int getItemCount() {
        return resultArray.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RobotoTextView pktcount;
        RobotoTextView pktcountlabel;
        RobotoTextView labelIp;
        RobotoTextView deviceIp;
        RobotoTextView deviceName;
        RobotoTextView interfaceCount;
        RobotoTextView countLabel;
        CardView cardView;
        ImageView deviceIcon;
        LinearLayout ipLayout;
        LinearLayout ipFlowLayout;
        LinearLayout pktcount_layout;
        LinearLayout ip_layout;
        LinearLayout speed_layout;
        LinearLayout dataLayout;
        RobotoTextView utilInTextView;
        RobotoTextView utilOutTextView;
        RobotoTextView speedInTextView;
        RobotoTextView speedOutTextView;

        public ViewHolder(View view) {
            super(view);
            deviceName = view.findViewById(R.id.name_device);
            cardView = view.findViewById(R.id.card_view);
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
            ipFlowLayout = view.findViewById(R.id.ip_flow_layout);
            pktcount_layout = view.findViewById(R.id.pktcount_layout);
            // Looks up the same view as ipLayout, so hiding either field hides the one address
            // row.
            ip_layout = view.findViewById(R.id.layout_ipaddress);
            speed_layout = view.findViewById(R.id.speed_layout);
        }

    }
}
