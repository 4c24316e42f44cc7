/*
 * Pages the detail tabs, with one descriptor JSONObject per tab in snapList. getItem reads the
 * descriptor's type to choose the fragment class. It passes that fragment the descriptor's apiurl,
 * parameters and parameter name, along with the router id and time period shared by all tabs.
 * Titles come from tabNames, replaced by a matching entry in properties when one exists. getCount
 * returns totalTabs as given to the constructor, so both lists need at least that many entries.
 */
package com.calvodex.nfa_core.adapters;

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
    private Context context;
    ArrayList<String> tabNames;
    ArrayList<JSONObject> snapList;
    String routerid = "";
    String parentTabName = "";
    String timePeriod = "";
    Properties properties;
    public WLCDetailsFragmentAdapter(Context c, FragmentManager fm, int totalTabs, ArrayList<String> list, ArrayList<JSONObject> snaplist, String id, String pname, String time_period, Properties properties) {
        super(fm);
        this.totalTabs = totalTabs;
        tabNames =list;
        snapList = snaplist;
        routerid = id;
        parentTabName = pname;
        this.timePeriod = time_period;
        this.properties = properties;
    }

    // this determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        // May be null when the descriptor has no parameters array; the value is passed on
        // unchanged.
        JSONArray params = getParameters(position);
        Fragment fragment = null;
        JSONObject obj = snapList.get(position);
        String desc = obj.optString("desc");
        String type = obj.optString("type");
        String name = obj.optString("parameter");
        String apiurl = obj.optString("apiurl");

        // Types are matched ignoring case; a missing or unrecognized type falls through to the
        // traffic fragment, the same as DeviceTraffic.
        if(type.equalsIgnoreCase("DeviceTraffic")) {
            fragment = new TrafficFragmentV12(apiurl, params, routerid, name, timePeriod);
        } else if(type.equalsIgnoreCase("Grid")) {
            // Grid descriptors must carry a snapshotData object, whose colNamesList supplies the
            // grid's column headers.
            JSONObject snapshotdata = obj.optJSONObject("snapshotData");

            JSONArray colNames = null;
            colNames = snapshotdata.optJSONArray("colNamesList");
            fragment  = new ApplicationFragmentV12(apiurl, params, routerid, name, timePeriod, desc, colNames);

        } else if(type.equalsIgnoreCase("NFAGraph")) {
            fragment = new AppIFGraphV12(apiurl, params, routerid, name, timePeriod);
        } else if(type.equalsIgnoreCase("Conversation")) {
            // Conversation uses the same fragment class as Grid but through its shorter
            // constructor, without the description or column names.
            fragment = new ApplicationFragmentV12(apiurl, params, routerid, name, timePeriod);
        } else {
            fragment = new TrafficFragmentV12(apiurl, params, routerid, name, timePeriod);
        }

        return fragment;
    }

    private JSONArray getParameters(int position) {
        JSONObject obj = snapList.get(position);
        JSONArray parameters = null;
        parameters = obj.optJSONArray("parameters");
        return parameters;
    }

    @Override
    public int getCount() {
        return totalTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab names act as lookup keys: a name with an entry in properties shows the mapped text,
        // and otherwise the raw name is shown, as it is when properties is null.
        if(properties != null) {
            if (properties.getProperty(tabNames.get(position)) != null) {
                return properties.getProperty(tabNames.get(position));
            } else {
                return tabNames.get(position);
            }
        } else {
            return tabNames.get(position);
        }
    }
}
