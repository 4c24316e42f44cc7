/*
 * Pages WLCControllerFragment instances, one per tab, each given its position, its key from
 * tablist and the shared time period. Titles come from tabNameList, which is a separate list from
 * the keys. Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvodex.nfa.fragments.WLCControllerFragment;
import com.calvodex.nfa.fragments.WLCFragment;

import java.util.ArrayList;

public class WLCFragmentAdapter extends FragmentStatePagerAdapter {
    int totalTabs;
    ArrayList<String> tablist;
    ArrayList<String> tabNameList;
    String timePeriod;

    private Context context;

    public WLCFragmentAdapter(WLCFragment fragment, FragmentManager fm,
                              int totalTabs, ArrayList<String> tabNameList, ArrayList<String> tabNames, String timePeriod) {
        super(fm);
        this.context = fragment.getContext();
        this.totalTabs = totalTabs;
        this.tablist = tabNames;
        this.tabNameList = tabNameList;
        this.timePeriod = timePeriod;
    }


    @Override
    public int getItemPosition(Object object) {
        // Forces existing pages to be discarded and recreated whenever the data set changes.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return new WLCControllerFragment(position, tablist.get(position), timePeriod);
    }

    @Override
    public int getCount() {
        return totalTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNameList.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Exceptions while restoring saved pager state are swallowed, so the pager carries on
            // without the restored fragments.
            super.restoreState(state, loader);
        } catch (Exception e) {
        }
    }

}
