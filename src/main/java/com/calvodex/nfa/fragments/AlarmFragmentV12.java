/*
 * Shows alarms in a tabbed ViewPager, one page per severity, filtered by a time period chosen from
 * an options menu, with search callbacks that reload through the loader manager. The time-period
 * menu items update the inherited timePeriod field, mark the chosen item and pass the period to
 * the pager adapter, which then reloads its selected page. Page changes also go to the adapter.
 * Search text is held in searchString and applied by restarting the loader for the current page,
 * whose id onCreateLoader turns into a severity filter. The Menu is kept in optionsMenu so later
 * selections can re-mark the time-period item.
 */
package com.calvodex.nfa.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.WidgetDetailsActivityV12;
import com.calvodex.nfa.adapters.AlarmsPagerAdapterV12;
import com.calvodex.nfa_core.customviews.ZoomOutPageTransformer;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa.utils.NFAUtil;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

@SuppressWarnings("unused")
public class AlarmFragmentV12 extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener,
		MenuItemCompat.OnActionExpandListener,SearchView.OnQueryTextListener {

	/**
	 * Set in onCreateOptionsMenu and read on each time-period selection to re-mark the chosen
	 * entry on the menu's first item.
	 */
	Menu optionsMenu;
	NFAUtil opmUtil = NFAUtil.INSTANCE;
	DBUtil dbUtil = DBUtil.INSTANCE;
	View parentView = null;

	ViewPager viewPager = null;
	AlarmsPagerAdapterV12 alarmsPagerAdapter = null;
	String searchString = null;
	String categoryName = null;

	SearchView searchView = null;
	MenuItem menuItem = null;

	ActionBar actionBar = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// The view is cached, so inflating and pager setup run only on the first call. Later calls
		// detach the cached view from its old parent, because Android will not add a view that
		// already has one.
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.alarm_fragment_v12, null);
			initFragment();
		} else {
			ViewGroup parent = (ViewGroup) parentView.getParent();
			if (parent != null)
				parent.removeView(parentView);
		}
		initActionBar();
		return parentView;
	}

	private void initActionBar(){
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		actionBar = activity.getSupportActionBar();
		// The up arrow and layered background appear only inside WidgetDetailsActivityV12; the
		// custom view and title are set for every host.
		if(activity instanceof WidgetDetailsActivityV12){
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
		}
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setCustomView(android.R.layout.simple_list_item_1);
		actionBar.setTitle(getString(R.string.alarms_title));
	}

	public void reloadData() {
		if (alarmsPagerAdapter != null)
			alarmsPagerAdapter.onPageSelected(0, true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		optionsMenu = menu;
		super.onCreateOptionsMenu(menu, inflater);
		// The menu's first item is treated as the time-period item, and all_alarms is marked as
		// its selection each time the menu is created.
		inflater.inflate(R.menu.alarm_timeperiod, menu);
		nfaUtil.setMenuSelectedColor(menu.getItem(0),R.id.all_alarms);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();

		if(itemId == android.R.id.home)
			onBackPressed();


		// Opening the time-period menu records an analytics event; the method still returns true
		// for every item.
		if(itemId == R.id.time_period)
			AppticsEvents.INSTANCE.addEvent(ZAEvents.Alarms.OpenFilter);

		
		// Matches each of the twelve time-range items. The range is stored in the inherited
		// timePeriod and shown as selected. It is then given to the adapter, and the adapter's
		// selected page is reloaded with the new range.
		if (itemId == R.id.all_alarms|| itemId == R.id.last_hour || itemId == R.id.last_2_hour
				|| itemId == R.id.last_4_hour || itemId == R.id.last_6_hour || itemId == R.id.last_12_hour
				|| itemId == R.id.last_24_hours || itemId == R.id.today || itemId == R.id.yesterday
				|| itemId == R.id.seven_days || itemId == R.id.thirty_days || itemId == R.id.ninety_days) {
			timePeriod = nfaUtil.getAlarmsTimePeriod(itemId);
			nfaUtil.setMenuSelectedColor(optionsMenu.getItem(0),itemId);
			alarmsPagerAdapter.setTimePeriod(nfaUtil.getAlarmsTimePeriod(itemId));
			alarmsPagerAdapter.onPageSelected(alarmsPagerAdapter.pagerSelectedPosition, true);
		}
		
		return true;
	}

	private void initFragment() {
		viewPager = (ViewPager) parentView.findViewById(R.id.alarm_list_pager);
		// The adapter starts with whatever timePeriod holds when the view is first built.
		alarmsPagerAdapter = new AlarmsPagerAdapterV12(this, timePeriod);
		viewPager.setAdapter(alarmsPagerAdapter);
		// Keeps up to five pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(5);
		alarmsPagerAdapter.onPageSelected(0,false);
		viewPager.setPageTransformer(true,new ZoomOutPageTransformer());
		TabLayout tabs = (TabLayout) parentView.findViewById(R.id.tabs);
		tabs.setupWithViewPager(viewPager);
		tabs.setBackgroundColor(getResources().getColor(R.color.success));
	}


	public boolean isSearchViewOpened(){
		if(searchView == null)
			return false;
		return searchView.isShown();
	}

	public void closeSearchView(){
		if(menuItem == null)
			return;
		MenuItemCompat.collapseActionView(menuItem);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

		// Id 0 leaves severityString null, which means no severity filter; other ids map through
		// getSeverityForDB, e.g. the page at position 3 uses id 3. A non-null searchString selects
		// the search query instead.
		String severityString = null;
		if (id != 0)
			severityString = opmUtil.getSeverityForDB(id);
		if (searchString != null)
			return dbUtil.searchAlarmListNew(severityString, searchString);
		return dbUtil.getAlarmsListNew(severityString);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// The loader id names the page whose cursor is replaced. During a search, refresh and the
		// footer are turned off; otherwise refresh is re-enabled.
		alarmsPagerAdapter.swapCursor(loader.getId(), cursor,searchString);
		if (alarmsPagerAdapter != null && searchString != null){
			alarmsPagerAdapter.hideRefresh();
			alarmsPagerAdapter.diableFooterView();
		}else {
			alarmsPagerAdapter.enableRefresh();
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Records the new position on the adapter, then asks it to reload the position it reports
		// as selected.
		if (alarmsPagerAdapter != null)
			alarmsPagerAdapter.setSelectedPosition(position);
		alarmsPagerAdapter.onPageSelected(alarmsPagerAdapter.pagerSelectedPosition, true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		if (alarmsPagerAdapter != null)
			alarmsPagerAdapter.enableRefresh();
		// Collapsing the search clears the filter and reloads the visible page unfiltered.
		searchString = null;
		getLoaderManager().restartLoader(viewPager.getCurrentItem(), null, this);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Runs on every text change. Each non-empty change sets the filter and restarts the
		// current page's loader; empty text clears the filter and reloads only when the adapter
		// exists.
		if (newText.length() == 0 && viewPager != null) {
			searchString = null;
			if (alarmsPagerAdapter != null) {
				alarmsPagerAdapter.enableRefresh();
				getLoaderManager().restartLoader(viewPager.getCurrentItem(), null, this);
				return true;
			}
		} else {
			searchString = newText;
			if (viewPager != null)
				getLoaderManager().restartLoader(viewPager.getCurrentItem(), null, this);
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Empty submissions are ignored apart from hiding the keyboard.
		if (query.length() > 0 && viewPager != null) {
			searchString = query;
			getLoaderManager().restartLoader(viewPager.getCurrentItem(), null, this);
		}
		hideKeyboard();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Clears the search text before normal back handling.
		if (searchString != null) {
			searchString = null;
		}
		super.onBackPressed();
	}
}
