/*
 * Shows alarms in a tabbed ViewPager, one page per severity, with an action-bar search that
 * filters the list. Every data request goes through the loader manager. The loader id is the pager
 * position: onCreateLoader turns it into a severity filter and picks a search or plain query, and
 * onLoadFinished hands the cursor to the pager adapter for that id. The searchString field is the
 * shared state. The query callbacks set or clear it and restart the current page's loader, and the
 * load callback reads it to decide whether refresh stays enabled.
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
import com.calvodex.nfa.activities.WidgetDetailsActivity;
import com.calvodex.nfa.adapters.AlarmsPagerAdapter;
import com.calvodex.nfa_core.customviews.ZoomOutPageTransformer;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa.utils.NFAUtil;

@SuppressWarnings("unused")
public class AlarmFragment  extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener,
		MenuItemCompat.OnActionExpandListener,SearchView.OnQueryTextListener {

	NFAUtil opmUtil = NFAUtil.INSTANCE;
	DBUtil dbUtil = DBUtil.INSTANCE;
	View parentView = null;

	ViewPager viewPager = null;
	AlarmsPagerAdapter alarmsPagerAdapter = null;
	String searchString = null;
	String categoryName = null;

	SearchView searchView = null;
	MenuItem menuItem = null;

	ActionBar actionBar = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// The inflated view is cached in parentView, so inflating, pager setup and the first load
		// with loader id 0 run only on the first call. Later calls reuse the same view tree.
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.alarm_fragment, null);
			initFragment();
			getLoaderManager().restartLoader(0, null, this);
		} else {
			// A reused view may still be attached to the container from an earlier view creation,
			// and Android throws if a view that has a parent is added again, so it is detached
			// first.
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
		// Only inside WidgetDetailsActivity does the bar get an up arrow and the layered
		// background; the title and standard navigation mode are applied for every host.
		if(activity instanceof WidgetDetailsActivity){
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
		}
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getString(R.string.alarms_title));
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	public void reloadData() {
		if (alarmsPagerAdapter != null)
			alarmsPagerAdapter.onPageSelected(0, true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.search_menu, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		addSearchViewListener(searchItem);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();

		// Home (the up arrow) is routed to onBackPressed, which also drops any active search. The
		// method returns true for every item, so no selection is passed on to other handlers.
		if(itemId == android.R.id.home)
			onBackPressed();

		return true;
	}

	@SuppressWarnings("deprecation")
	private void addSearchViewListener(MenuItem searchItem) {

		// Does nothing when the inflated menu has no search item.
		if(searchItem == null)
			return;

		menuItem = searchItem;
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

		MenuItemCompat.setOnActionExpandListener(searchItem, this);

		// A non-null searchString here means a search was active when the menu was rebuilt, so the
		// action view is reopened with the same query.
		if (searchString != null) {
			MenuItemCompat.expandActionView(searchItem);
			searchView.setQuery(searchString, true);
		}
		searchView.setOnQueryTextListener(this);
	}

	private void initFragment() {
		viewPager = (ViewPager) parentView.findViewById(R.id.alarm_list_pager);
		alarmsPagerAdapter = new AlarmsPagerAdapter(this);
		viewPager.setAdapter(alarmsPagerAdapter);
		// Keeps up to five pages on each side of the current one alive, so switching tabs does not
		// rebuild their views.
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
		// isShown is true only when the view and all of its ancestors are visible, so a collapsed
		// search item reports false.
		return searchView.isShown();
	}

	public void closeSearchView(){
		if(menuItem == null)
			return;
		MenuItemCompat.collapseActionView(menuItem);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

		// Loader id 0 leaves severity null, which means no severity filter; any other id is mapped
		// to a severity name, e.g. the page at position 2 loads with id 2. A non-null searchString
		// takes precedence and selects the search query.
		String severity = null;
		if (id != 0)
			severity = opmUtil.getSeverityNameForDB(id);
		if (searchString != null)
			return dbUtil.searchAlarmList(severity, searchString);
		return dbUtil.getAlarmsList(severity);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// The loader id is the page position, so the cursor goes to that page. While a search is
		// active, refresh and the footer are turned off; otherwise refresh is re-enabled.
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
		if (alarmsPagerAdapter != null)
			alarmsPagerAdapter.setSelectedPosition(position);
		// Restarting rather than initialising drops any cursor held for this id and runs
		// onCreateLoader again with the current searchString.
		getLoaderManager().restartLoader(position, null, this);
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
		// Fires on every keystroke, so typing "ab" restarts the current page's loader twice, first
		// with "a" and then with "ab". Clearing the text removes the filter and reloads; if the
		// adapter is still null, the filter is cleared but nothing reloads.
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
		// An empty submit leaves the search unchanged but still hides the keyboard.
		if (query.length() > 0 && viewPager != null) {
			searchString = query;
			getLoaderManager().restartLoader(viewPager.getCurrentItem(), null, this);
		}
		hideKeyboard();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Clears the search before the base class handles back, so a menu rebuilt later does not
		// reopen it.
		if (searchString != null) {
			searchString = null;
		}
		super.onBackPressed();
	}
}
