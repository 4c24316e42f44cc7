/*
 * Pages through alarms loaded from the local database, one alarm per ViewPager page, and opens a
 * traffic or application view for the alarm on screen. onCreate reads a severity category, a start
 * position and an optional search string from the arguments. onCreateView sets up the pager and
 * action bar and restarts a loader whose id is that category. onCreateLoader builds a search or
 * plain query, and onLoadFinished installs a new AlarmsDetailsPagerAdapter and moves to the stored
 * position. Page changes keep position, alarmTitle and alarmId in step, and the menu actions read
 * the current page to pass eventId, alarmTitle and isFromAlarm to the next fragment.
 */
package com.calvodex.nfa.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.activities.WidgetDetailsActivity;
import com.calvodex.nfa.adapters.AlarmsDetailsPagerAdapter;
import com.calvodex.nfa_core.customviews.ZoomOutPageTransformer;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa.utils.NFAUtil;

//This fragment is shared by widget details and Alarm Page (sliding activity)
public class AlarmDetailsFragment extends BaseFragment implements ViewPager.OnPageChangeListener, LoaderManager.LoaderCallbacks<Cursor> {

    View parentView = null;

    ViewPager alarmDetailsPager = null;
    String searchString = null;
    String deviceList = null;
    /**
     * Starting page index, taken from the "position" argument, updated on each page change and
     * restored after every load.
     */
    int position = 0;
    /**
     * Doubles as the loader id and the severity index; 0 means every severity.
     */
    int selectedCategory = 0;
    DBUtil dbUtil = DBUtil.INSTANCE;
    ActionBar actionBar = null;
    AlarmsDetailsPagerAdapter pagerAdapter = null;

    String alarmTitle = null;
    String alarmId = null;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is never called and alarm_menu is not shown.
        setHasOptionsMenu(true);
        parentView = inflater.inflate(R.layout.alarm_details, null);

        initViews(parentView);
        initActionBar();
        // restartLoader discards any existing loader with this id, so each new view runs a fresh
        // query; the id reaches onCreateLoader as categoryIndex.
        getLoaderManager().restartLoader(selectedCategory, null, this);
        return parentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.alarm_menu, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.alarm_traffic) {
                startAlarmTrafficFragment();
        } else if (id == R.id.alarm_application) {
                startAlarmApplicationFragment();
        } else if (id == android.R.id.home) {
                Activity activity = getActivity();
                if (activity instanceof WidgetDetailsActivity) {
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
        }

        return false;
    }

    private void startAlarmTrafficFragment() {
        // The adapter exists only after the first load finishes, so until then the menu actions do
        // nothing.
        if (pagerAdapter == null) {
            return;
        }
        // Use the page currently shown, which may differ from the initial position after swiping
        int currentPosition = alarmDetailsPager.getCurrentItem();
        alarmTitle = (String) pagerAdapter.getPageTitle(currentPosition);
        alarmId = pagerAdapter.getAlarmId(currentPosition);
        // The Intent serves only to collect extras, which become the new fragment's arguments.
        Intent intent = new Intent();
        intent.putExtra("eventId", alarmId);
        intent.putExtra("alarmTitle", alarmTitle);
        intent.putExtra("isFromAlarm", true);
        TrafficFragment alarmBandwidthTraffic = new TrafficFragment();
        alarmBandwidthTraffic.setArguments(intent.getExtras());
        alarmBandwidthTraffic.setActionBarListener(getActionBarListner());
        // Registers this fragment as the target, with request code 100.
        alarmBandwidthTraffic.setTargetFragment(this, 100);
        switchContentFragment(alarmBandwidthTraffic);
    }

    /**
     * Same flow as startAlarmTrafficFragment but opens AlarmAppsFragment for the current page's
     * alarm.
     */
    private void startAlarmApplicationFragment() {
        if (pagerAdapter == null) {
            return;
        }
        int currentPosition = alarmDetailsPager.getCurrentItem();
        alarmTitle = (String) pagerAdapter.getPageTitle(currentPosition);
        alarmId = pagerAdapter.getAlarmId(currentPosition);
        Intent intent = new Intent();
        intent.putExtra("eventId", alarmId);
        intent.putExtra("alarmTitle", alarmTitle);
        intent.putExtra("isFromAlarm", true);
        AlarmAppsFragment alarmBandwidthTraffic = new AlarmAppsFragment();
        alarmBandwidthTraffic.setArguments(intent.getExtras());
        alarmBandwidthTraffic.setActionBarListener(getActionBarListner());
        alarmBandwidthTraffic.setTargetFragment(this, 100);
        switchContentFragment(alarmBandwidthTraffic);
    }

    private void initViews(View v) {
        alarmDetailsPager = v.findViewById(R.id.alarm_details_pager);
        // Keeps three pages on each side of the current one alive, so nearby alarms are not
        // rebuilt while swiping.
        alarmDetailsPager.setOffscreenPageLimit(3);
        alarmDetailsPager.setOnPageChangeListener(this);
        // true reverses the drawing order so the zoom-out transform layers the pages correctly.
        alarmDetailsPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    private void initActionBar() {

        ActionBarListener actionBarListener = getActionBarListner();
        if (actionBarListener != null) {
            actionBarListener.setActionBarTitle(getString(R.string.action_bar_alarm_details), false, true);
        }

        AppCompatActivity activity = ((AppCompatActivity) getActivity());

        // In WidgetDetailsActivity the bar is used as it is; otherwise the host is cast to
        // SliderBaseActivity and its drawer is hidden.
        if (activity instanceof WidgetDetailsActivity) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        } else
        {
            actionBar = ((SliderBaseActivity) getActivity()).getSupportActionBar();
            ((SliderBaseActivity) getActivity()).hideDrawer();
        }

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getString(R.string.action_bar_alarm_details));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If "pagerSelectedPosition" is absent, getInt returns 0, which loads every severity.
        Bundle bun = getArguments();
        if (bun != null) {
            deviceList = bun.getString("device_list");
            selectedCategory = bun.getInt("pagerSelectedPosition");
            position = bun.getInt("position");
            searchString = bun.getString("searchString");
        }
        super.onCreate(bun);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Runs only after onLoadFinished has set the adapter, because the pager has no pages
        // before that.
        alarmTitle = (String) pagerAdapter.getPageTitle(position);
        alarmId = pagerAdapter.getAlarmId(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int categoryIndex, Bundle bundle) {
        String selectedServerityName = null;
        // Category 0 leaves the severity name null so the query is not filtered; other indices are
        // converted by getSeverityNameForDB.
        if (categoryIndex != 0) {
            selectedServerityName = NFAUtil.INSTANCE.getSeverityNameForDB(categoryIndex);
        }
        // A search string takes precedence, and the results are still filtered by the chosen
        // severity.
        if (searchString != null) {

            return dbUtil.searchAlarmList(selectedServerityName, searchString);
        }

        return dbUtil.getAlarmsList(selectedServerityName);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // A new adapter is built for each cursor delivered by the loader.
        pagerAdapter = new AlarmsDetailsPagerAdapter(getActivity(), cursor);
        alarmDetailsPager.setAdapter(pagerAdapter);
        // For example, position 4 opens the fifth alarm; ViewPager clamps an index past the end to
        // the last page.
        alarmDetailsPager.setCurrentItem(position);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

}
