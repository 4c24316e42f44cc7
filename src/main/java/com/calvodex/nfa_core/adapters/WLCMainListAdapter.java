/*
 * Lists the JSON items of one WLC tab as cards in a RecyclerView. The tab name, compared without
 * case, decides which card sections are visible and which item keys fill them. Tapping a card puts
 * the item's id, its name, the tab name and the time period in a Bundle. That Bundle becomes the
 * arguments of a new WLCDetailsFragment, which the owning WLCControllerFragment is asked to show
 * in place of the list.
 */
package com.calvodex.nfa_core.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.fragments.WLCControllerFragment;
import com.calvodex.nfa_core.fragments.WLCDetailsFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class  WLCMainListAdapter extends RecyclerView.Adapter<WLCMainListAdapter.ViewHolder> {
    ArrayList<JSONObject> resultArray;
    int tabPosition;
    String tabName;
    /**
     * The owning fragment serves two purposes: it resolves the time_period string used as a bundle
     * key, and it receives the details fragment when a card is tapped.
     */
    WLCControllerFragment context;
    String timePeriod;

    public WLCMainListAdapter(ArrayList<JSONObject> resultArray, int position, String tabName, WLCControllerFragment context, String timePeriod) {
        this.resultArray = resultArray;
        this.tabPosition = position;
        this.tabName = tabName;
        this.context = context;
        this.timePeriod = timePeriod;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.wlc_list_item, viewGroup,
                        false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final JSONObject item = resultArray.get(position);
        // Three layouts, chosen by tab name. Controllers shows the name, the packet count and the
        // IP. The three group tabs show traffic and speed, with an optional alert and AP MAC. Any
        // other tab shows only the name and its traffic.
        if(tabName.equalsIgnoreCase("Controllers"))
        {
            // Controllers rows relabel the address row as IP Address and hide the traffic data
            // section.
            viewHolder.labelIp.setText("IP Address");
            viewHolder.dataLayout.setVisibility(View.GONE);
            viewHolder.deviceName.setText(item.optString("Name"));
            viewHolder.pktcount.setText(item.optString("PktCount"));
            viewHolder.deviceIp.setText(item.optString("IP"));
        }
        else if(tabName.equalsIgnoreCase("APMAC_ID") || tabName.equalsIgnoreCase("SSIDGroups") || tabName.equalsIgnoreCase("AccessPointGroups"))
        {
            // Visibility is set explicitly in each branch because holders are reused across rows
            // bound in different ways.
            viewHolder.dataLayout.setVisibility(View.VISIBLE);
            viewHolder.ipFlowLayout.setVisibility(View.GONE);
            // The packet count slot is relabeled to show the alert value only when the item has an
            // alert key; otherwise the slot is hidden.
            if (item.has("alert")) {
                viewHolder.pktcount_layout.setVisibility(View.VISIBLE);
                viewHolder.pktcountlabel.setText("alert");
                viewHolder.pktcount.setText(item.optString("alert"));
            } else {
                viewHolder.pktcount_layout.setVisibility(View.GONE);
            }
            // optString returns an empty string when apmac is missing, and the address row is then
            // hidden.
            if(item.optString("apmac").equals(""))
                viewHolder.ipLayout.setVisibility(View.GONE);
            else
                viewHolder.ipLayout.setVisibility(View.VISIBLE);
            viewHolder.deviceName.setText(item.optString("Name"));
            viewHolder.deviceIp.setText(item.optString("apmac"));
            viewHolder.utilInTextView.setText(item.optString("inTraffic"));
            viewHolder.utilOutTextView.setText(item.optString("outTraffic"));
            viewHolder.speedInTextView.setText(item.optString("inSpeed"));
            viewHolder.speedOutTextView.setText(item.optString("outSpeed"));
        }
        else
        {
            // Other tabs hide the IP flow, address and speed rows, leaving the name with in and
            // out traffic.
            viewHolder.ipFlowLayout.setVisibility(View.GONE);
            viewHolder.ip_layout.setVisibility(View.GONE);
            viewHolder.dataLayout.setVisibility(View.VISIBLE);
            viewHolder.speed_layout.setVisibility(View.GONE);
            viewHolder.deviceName.setText(item.optString("Name"));
            viewHolder.utilInTextView.setText(item.optString("inTraffic"));
            viewHolder.utilOutTextView.setText(item.optString("outTraffic"));

        }
        // A new listener is attached on every bind and captures this row's item, so a reused card
        // opens the row it currently shows.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The four named tabs send the item's ID as the id, while any other tab sends its
                // Name; for example, a Controllers row sends ID and a row on an unlisted tab sends
                // Name.
                if(!tabName.equalsIgnoreCase("Controllers") && !tabName.equalsIgnoreCase("APMAC_ID") && !tabName.equalsIgnoreCase("AccessPointGroups") && !tabName.equalsIgnoreCase("SSIDGroups"))
                    bundle.putString("id",item.optString("Name"));
                else
                    bundle.putString("id",item.optString("ID"));
                bundle.putString("toolbar_title",item.optString("Name"));
                bundle.putString("tabName",tabName);
                // The key is the text of the time_period string resource, read through the owning
                // fragment, not a literal.
                bundle.putString(context.getString(R.string.time_period), timePeriod);
                WLCDetailsFragment fragment = new WLCDetailsFragment();
                fragment.setArguments(bundle);
                switchFragment(fragment);
            }
        });

    }

    private void switchFragment(WLCDetailsFragment fragment) {
        context.switchContentFragment(fragment);
    }

    @Override
    public int getItemCount() {
        return resultArray.size();
    }

    /**
     * The field initializers run right after super(itemLayoutView) sets itemView, so each child
     * lookup happens once per created holder, not once per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RobotoTextView deviceName = (RobotoTextView) itemView.findViewById(R.id.name_device);
        CardView cardView = (CardView) itemView.findViewById(R.id.card_view);
        RobotoTextView deviceIp = (RobotoTextView) itemView.findViewById(R.id.ip_device);
        RobotoTextView labelIp = (RobotoTextView) itemView.findViewById(R.id.label_device);
        RobotoTextView interfaceCount = (RobotoTextView) itemView.findViewById(R.id.count_interface);
        RobotoTextView countLabel = (RobotoTextView) itemView.findViewById(R.id.label_interface);
        ImageView deviceIcon = (ImageView) itemView.findViewById(R.id.icon_device);
        RobotoTextView pktcount =(RobotoTextView) itemView.findViewById(R.id.count_pktcount);
        RobotoTextView pktcountlabel =(RobotoTextView) itemView.findViewById(R.id.label_pktcount);
        LinearLayout ipLayout = (LinearLayout) itemView.findViewById(R.id.layout_ipaddress);
        RobotoTextView utilInTextView = (RobotoTextView) itemView.findViewById(R.id.util_in_textview);
        RobotoTextView utilOutTextView = (RobotoTextView) itemView.findViewById(R.id.util_out_textview);
        RobotoTextView speedInTextView = (RobotoTextView) itemView.findViewById(R.id.speed_in_textview);
        RobotoTextView speedOutTextView = (RobotoTextView) itemView.findViewById(R.id.speed_out_textview);
        LinearLayout dataLayout = (LinearLayout) itemView.findViewById(R.id.data_layout);
        LinearLayout ipFlowLayout = (LinearLayout) itemView.findViewById(R.id.ip_flow_layout);
        LinearLayout pktcount_layout = (LinearLayout) itemView.findViewById(R.id.pktcount_layout);
        /**
         * This uses the same view id as ipLayout, so both fields point to the same address row.
         */
        LinearLayout ip_layout = (LinearLayout) itemView.findViewById(R.id.layout_ipaddress);
        LinearLayout speed_layout = (LinearLayout) itemView.findViewById(R.id.speed_layout);

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
        }
    }


}
