/*
 * Pages one WLCControllerFragment per tab, each built from its position, its tablist entry and the
 * shared time period, with titles taken from the parallel tabNameList.
 */
package com.calvodex.nfa_core.adapters;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvodex.nfa_core.fragments.WLCControllerFragment;
import com.calvodex.nfa_core.fragments.WLCFragment;

import java.util.ArrayList;

public class WLCFragmentAdapter extends FragmentStatePagerAdapter {
    int totalTabs;
    ArrayList<String> tabNameList;
    ArrayList<String> tablist;
    String timePeriod = "";
    private Context context;
    public WLCFragmentAdapter(WLCFragment trafficFragment, FragmentManager fm, int totalTabs,ArrayList<String> tabNameList, ArrayList<String> tablist,String timePeriod) {
        super(fm);
        // Only the given fragment's context is kept, not the fragment itself.
        context = trafficFragment.getContext();
        this.totalTabs = totalTabs;
        this.tablist=tablist;
        this.tabNameList = tabNameList;
        this.timePeriod=timePeriod;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
       fragment =  new WLCControllerFragment(position,tablist.get(position),timePeriod);

        return fragment;
    }

    @Override
    public int getCount() {
        return totalTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNameList.get(position);
    }

    /**
     * Any exception raised while restoring saved page state is caught and dropped, so the pager
     * carries on without that state.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Returning POSITION_NONE for every page makes the pager discard and rebuild all pages on each
     * notifyDataSetChanged, so new fragments see the current lists and time period.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
