/*
 * Shows an app's detail screen inside a fragment: a ViewPager of tabs titled from a string array,
 * with page 0 showing AppTrafficFragmentV12 and page 1 AppIFGraphV12, plus an options menu for
 * choosing a time period. onCreate reads the app name from the arguments, onCreateView builds the
 * pager once and reuses that view later, and the action bar is set up on every call. Choosing a
 * period converts the menu title through JSONUtil, passes it to the current tab's fragment and
 * recolours the menu; switching tabs reads the period back from the newly selected fragment. The
 * adapter's map of live fragments links the two paths, and pagerPosition records which tab is
 * current.
 */
package com.calvodex.nfa_core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.fragments.AppIFGraphV12;
import com.calvodex.nfa_core.fragments.AppTrafficFragmentV12;
import com.calvodex.nfa_core.fragments.BaseFragment;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.util.HashMap;

// App details screen which shows the app tabs in a view pager
// Inflates the menu for the select time period and handles onOptionselect event
// Calls updatemenu on selecting an option

public class AppDetailActivityV12 extends BaseFragment implements ViewPager.OnPageChangeListener {

    AppsPagerAdapter pagerAdapter = null;
    /**
     * Default period, used until a tab reports its own; it also picks which menu entry is
     * highlighted.
     */
    String timePeriod = "LastHour";
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why each menu update first checks it.
     */
    Menu menu_2 = null;
    Intent intent = null;
    private TabLayout slidingTabs = null;
    private ViewPager pager = null;
    private ActionBar ab = null;
    private int pagerPosition = 0;
    private View parentView = null;
    /**
     * Holds the fragment's arguments, not the saved instance state passed to onCreate.
     */
    private Bundle savedInstanceState = null;
    private String deviceName = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.inventory_details, null);
            initViews();
            setTabStripProps();
        } else {
            if ((ViewGroup) parentView.getParent() != null) {
                ((ViewGroup) parentView.getParent()).removeView(parentView);
            }
        }
        // Runs even when the cached view is reused, so the up button and the app name title are
        // applied again each time the view is created.
        initActionbar();

        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Arguments are read on every creation, including a restore from saved state.
        this.savedInstanceState = getArguments();
        // Arguments must be set before this fragment is created; without them getString is called
        // on null and throws.
        deviceName = this.savedInstanceState.getString("app_name");
        super.onCreate(savedInstanceState);
    }

    private void initActionbar() {
        ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ab.setTitle(deviceName);

    }

    public void initViews() {
        slidingTabs = parentView.findViewById(R.id.inventory_tabs);
        pager = parentView.findViewById(R.id.inventory_pager);
    }

    // set strip props
    private void setTabStripProps() {

        // One page on each side of the current one stays instantiated, so those neighbours remain
        // in the adapter's map.
        pager.setOffscreenPageLimit(1);
        // The child fragment manager makes the tab fragments children of this fragment.
        pagerAdapter = new AppsPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        slidingTabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(this);
        slidingTabs.setBackgroundColor(getResources().getColor(R.color.success));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.time_period, menu);
        NFAUtil.INSTANCE.setMenuVisibility(true, menu);
        menu_2 = menu;
        // Item 0 is taken to be the time period item, and it is coloured for the current
        // timePeriod.
        nfaUtil.setMenuSelectedColor(menu.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();
    }

    private void updateOptionMenu() {
        if (menu_2 != null) {
            // The stored menu is prepared directly, so the new highlight is applied without
            // waiting for the framework to rebuild the menu.
            onPrepareOptionsMenu(menu_2);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Returning false for the period item itself lets its submenu open normally.
        if (id == R.id.time_period) {
            return false;
        }
        // The period is sent only to the visible tab's fragment; other tabs keep whatever period
        // they last had, and onPageSelected reads it back when they are shown.
        String timeString = (String) item.getTitle();
        timePeriod = JSONUtil.INSTANCE.getTimePeriod(timeString.toString());
        pagerAdapter.getSelectedFragment(pagerPosition).setTimePeriod(timePeriod);
        nfaUtil.setMenuSelectedColor(menu_2.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();

        return true;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pagerPosition = position;
        // On a restore the pager reports the saved page before its fragments or the menu exist.
        BaseFragment selected = pagerAdapter.getSelectedFragment(pagerPosition);
        // A tab whose fragment is not yet in the map, or which has no period, falls back to
        // "LastHour".
        timePeriod = selected != null ? selected.getTimePeriod() : null;
        if (timePeriod == null)
            timePeriod = "LastHour";
        if (menu_2 != null)
            nfaUtil.setMenuSelectedColor(menu_2.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();
    }

    public class AppsPagerAdapter extends FragmentPagerAdapter {

        /**
         * This maps tab titles to live fragments. Entries are added in instantiateItem and removed in
         * destroyItem, so getSelectedFragment returns null for a page that is not currently
         * instantiated.
         */
        private final HashMap<String, BaseFragment> fragmentMap = new HashMap<>();
        /**
         * Tab titles double as map keys, so two tabs with the same title would share one entry;
         * the array is read when the adapter is created, which needs the fragment to be attached.
         */
        String[] arr = getResources().getStringArray(R.array.appdetail_tabs);

        public AppsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return arr[position];
        }

        @Override
        public int getCount() {
            return arr.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore, super.instantiateItem hands back the fragment already held by the
            // FragmentManager without calling getItem, so recording it here keeps the map filled
            // in that case too.
            Object fragment = super.instantiateItem(container, position);
            fragmentMap.put(arr[position], (BaseFragment) fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            String key = arr[position];
            BaseFragment fragment = getFragment(position);
            fragmentMap.put(key, fragment);
            return fragment;
        }

        private BaseFragment getFragment(int position) {
            BaseFragment fragment = null;
            switch (position) {

                case 0:
                    fragment = new AppTrafficFragmentV12();
                    break;
                case 1:
                    fragment = new AppIFGraphV12();
                    break;
            }
            // Each tab fragment is given this fragment's arguments, so it receives the same
            // app_name key.
            fragment.setArguments(getArguments());
            return fragment;
        }

        public BaseFragment getSelectedFragment(int pos) {
            String key = arr[pos];
            return fragmentMap.get(key);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            super.destroyItem(container, position, object);
            String key = arr[position];
            fragmentMap.remove(key);
        }
    }
}
