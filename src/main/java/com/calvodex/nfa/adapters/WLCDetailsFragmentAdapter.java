/*
 * Builds one pager tab per snapshot descriptor in snapList, picking the fragment class from the
 * descriptor's type. getItem reads desc, type, apiurl, parameter and the parameters array from the
 * descriptor at the tab's position and passes them, with the router id and time period, to the
 * chosen fragment. Tab titles come from tabNames, replaced by a value from properties when one is
 * keyed by that name. totalTabs sets the page count, so it must not exceed the sizes of snapList
 * or tabNames.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvodex.nfa_core.fragments.AppIFGraphV12;
import com.calvodex.nfa_core.fragments.ApplicationFragmentV12;
import com.calvodex.nfa_core.fragments.TrafficFragmentV12;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public class WLCDetailsFragmentAdapter extends FragmentStatePagerAdapter {
    int totalTabs;
    ArrayList<String> tabNames;
    ArrayList<JSONObject> snapList;
    String parentTabName, routerid, timePeriod;
    Properties properties;

    private Context context;

    public WLCDetailsFragmentAdapter(Context context, FragmentManager fm,
                                     int totalTabs, ArrayList<String> tabNames, ArrayList<JSONObject> snapList, String routerid,
                                     String tabName, String timePeriod, Properties properties) {
        super(fm);
        this.totalTabs = totalTabs;
        this.tabNames = tabNames;
        this.snapList = snapList;
        this.routerid = routerid;
        this.parentTabName = tabName;
        this.timePeriod = timePeriod;
        this.properties = properties;
    }

    @Override
    public Fragment getItem(int position) {
        JSONArray paramArr = getParameters(position);
        String type;
        String title;
        String parameter;
        String apiurl;
        JSONObject obj = snapList.get(position);
        JSONObject snapData = null;
        title = obj.optString("desc");
        type = obj.optString("type");
        apiurl = obj.optString("apiurl");
        parameter = obj.optString("parameter");
        // Type matching ignores case; DeviceTraffic and any unrecognised type both produce a
        // TrafficFragmentV12.
        if (type.equalsIgnoreCase("DeviceTraffic")) {
            return new TrafficFragmentV12(apiurl, paramArr, routerid, parameter, timePeriod);
        } else if (type.equalsIgnoreCase("Grid")) {
            // Grid descriptors must carry a snapshotData object; its colNamesList array and the
            // desc title go to the grid fragment.
            snapData = obj.optJSONObject("snapshotData");
            JSONArray colNameList = snapData.optJSONArray("colNamesList");
            return new ApplicationFragmentV12(apiurl, paramArr, routerid, parameter,
                    timePeriod, title, colNameList);
        } else if (type.equalsIgnoreCase("NFAGraph")) {
            return new AppIFGraphV12(apiurl, paramArr, routerid, parameter,
                    timePeriod);
        } else if (type.equalsIgnoreCase("Conversation")) {
            // Conversation uses the same fragment class as Grid but without a title or column
            // list.
            return new ApplicationFragmentV12(apiurl, paramArr, routerid, parameter,
                    timePeriod);
        } else {
            return new TrafficFragmentV12(apiurl, paramArr, routerid, parameter, timePeriod);
        }
    }

    private JSONArray getParameters(int position) {
        JSONObject obj = snapList.get(position);
        String url = obj.optString("apiurl");
        // optJSONArray returns null when the descriptor has no parameters array, and that null is
        // passed to the fragment unchanged.
        JSONArray paramArr = obj.optJSONArray("parameters");
        return paramArr;
    }

    @Override
    public int getCount() {
        return totalTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (properties != null) {
            // The properties lookup uses the tab name as the key; for example, Clients=Wireless
            // Clients turns the tab name Clients into the title Wireless Clients.
            if (properties.getProperty(tabNames.get(position)) != null) {
                return properties
                        .getProperty(tabNames.get(position));
            } else
                return tabNames.get(position);
        } else
            return tabNames.get(position);
    }

    public String constructURL(StringBuilder params, String url) {
        // replace removes every "/client" occurrence. For example, url "/client/api/flows" with
        // params "id=5" gives "/api/flows?id=5".
        String baseUrl = url.replace("/client", "");
        StringBuilder finalUrl = new StringBuilder();
        finalUrl.append(baseUrl).append("?").append(params);
        return finalUrl.toString();
    }

}
