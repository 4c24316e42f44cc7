/*
 * Shows an inventory list for one category, either across all devices or, when the fragment has
 * arguments, for the interfaces of the single device named by their "device_id". Data takes two
 * steps: initData starts an InventoryTask that calls NFAUtil.getInventoryListNew for the category,
 * device and timePeriod in the background, then onPostExecute restarts a loader that reads the
 * rows through DBUtil into a Cursor that setDeviceListAdapter binds to the RecyclerView. The
 * action bar dropdown, the time-period menu, the search view and pull-to-refresh each change
 * category, timePeriod or searchString and then rerun part of this path. Tapping a row opens a
 * traffic or a details fragment, chosen by the row's wlcStatus.
 */
package com.calvodex.nfa.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.InventoryDetails;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.InventoryDropDownAdapterV12;
import com.calvodex.nfa.adapters.InventoryListAdapterV12;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.db.DBContract;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa_core.fragments.TrafficFragmentV12;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

import java.io.IOException;

/**
 * Registers itself as every listener it implements: the row click and refresh listeners in
 * initFragment, the dropdown in setActionbarListAdapter, and the search expand and query listeners
 * in addSearchViewListener.
 */
public class InventoryFragmentV12 extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
		RecyclerItemClickListener.OnItemClickListener, ActionBar.OnNavigationListener,
		SwipeRefreshLayout.OnRefreshListener,
		ActionbarPullToRefresh.PullActionListener,
		MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {

	/**
	 * Kept across onCreateView calls, so inflation and the first data load happen once per
	 * fragment instance, and later calls only detach the view from its old parent.
	 */
	private View parentView = null;
	private ActionBar ab = null;
	private ActionbarPullToRefresh deviceBarRefreshLayout = null;
	private RecyclerView deviceRecycler = null;
	private View loadingView = null;
	NFAUtil nfaUtil = NFAUtil.INSTANCE;
	/**
	 * True from onRefresh until InventoryTask.onPostExecute; while set, the swipe spinner is used
	 * instead of loadingView, and initData and setDeviceListAdapter leave the spinner running.
	 */
	boolean isPullToRefresh = false;
	private InventoryListAdapterV12 inventoryAdapter = null;
	private Menu menu;
	private InventoryDropDownAdapterV12 abDropdownAdapter = null;
	/**
	 * Display label of the selected category; JSONUtil.getInventoryCategory maps it to the value
	 * passed to the fetch and to every loader.
	 */
	private String category = null;
	private SearchView searchView = null;
	MenuItem menuItem = null;
	/**
	 * Non-null only while a non-empty query is active; loadData uses it to choose loader 1 over
	 * loader 0.
	 */
	private String searchString = null;
	private String deviceId = null;
	/**
	 * Cleared in onCreate when arguments exist; while false, the dropdown and the action bar mode
	 * changes are skipped.
	 */
	private boolean isForAllDevices = true;
	/**
	 * Sent with each fetch; the options menu sets it to "hourly", "6Hour", "today" or "daily".
	 */
	String timePeriod = "hourly";
	/**
	 * True until setActionbarListAdapter first runs; updateActionbar uses it to pick full setup or
	 * a mode switch.
	 */
	private boolean isABStandard = true;
	private SliderBaseActivityV12 activity = null;
	private LinearLayoutManager layoutManager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initFragment must run before initData, because initData uses deviceBarRefreshLayout, and
		// initActionBar needs the activity's action bar.
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.inventory_fragment_v12,
					null);
			initFragment();
			initData(category);
			initActionBar();
		} else if ((ViewGroup) parentView.getParent() != null)
			((ViewGroup) parentView.getParent()).removeView(parentView);
		// Refreshes the activity reference on every view creation as well as in onAttach, since
		// onItemClick calls lockDrawer on it.
		activity = (SliderBaseActivityV12) getActivity();
		return parentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Defaults to the all-devices label; any arguments bundle switches to the "INTERFACE"
		// category for one device.
		category = getString(R.string.all_devices);
		if (null != bundle) {
			deviceId = bundle.getString("device_id");
			category = "INTERFACE";
			isForAllDevices = false;
		}
		super.onCreate(bundle);
	}

	/**
	 * Returns early when detached. For the all-devices list it uses list navigation with an empty
	 * title, so only the category dropdown shows.
	 */
	public void initActionBar() {
		if (getActivity() == null) {
			return;
		}
		ab = ((SliderBaseActivityV12) getActivity())
				.getSupportActionBar();

		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setCustomView(android.R.layout.simple_list_item_1);

		if (isForAllDevices) {
			ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			setActionbarListAdapter();
			ab.setTitle("");
		}
	}

	private void initFragment() {
		loadingView = parentView.findViewById(R.id.pageLoadingView);
		deviceRecycler = (RecyclerView) parentView
				.findViewById(R.id.device_recycler_list);
		deviceRecycler.setHasFixedSize(true);
		deviceRecycler.setItemAnimator(new DefaultItemAnimator());
		deviceRecycler.addOnItemTouchListener(new RecyclerItemClickListener(
				getActivity(), deviceRecycler, this));

		layoutManager = new LinearLayoutManager(getActivity());
		deviceRecycler.setLayoutManager(layoutManager);

		deviceBarRefreshLayout = (ActionbarPullToRefresh) parentView
				.findViewById(R.id.device_swipelayout);

		nfaUtil.setColorScheme(deviceBarRefreshLayout);
		deviceBarRefreshLayout.setPullActionListener(this);
		deviceBarRefreshLayout.setOnRefreshListener(this);
	}

	/**
	 * Loading inventory list<br>
	 * 
	 * @param inventoryItems
	 */
	private void initData(String inventoryItems) {
		// A load that is not a pull-to-refresh hides any swipe spinner, because the task shows
		// loadingView instead.
		if (!isPullToRefresh) {
			deviceBarRefreshLayout.setRefreshing(false);
		}
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(),
					getString(R.string.no_network));
			getLoaderManager().restartLoader(0, null, this);
			deviceBarRefreshLayout.setRefreshing(false);
			return;
		}

		String selectedUrl = JSONUtil.INSTANCE
				.getInventoryCategory(inventoryItems);
		if (!DBUtil.INSTANCE.isInsertNeeded(DBContract.INVENTORY_NEW_URI,
				null, "device_category =?", new String[] { selectedUrl })) {
			getLoaderManager().restartLoader(0, null, this);
		}
		nfaUtil.executeAsyncTask(new InventoryTask(), new String[] {
				selectedUrl, deviceId });
	}


	/**
	 * To change action bar title<br>
	 * 
	 * 
	 */
	private void setActionBarTitle() {
		if (!isForAllDevices) {
			return;
		}

		if (getActivity() != null
				&& ((SliderBaseActivityV12) getActivity())
						.isDrawerOpen()) {
			return;
		}
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		ab.setDisplayShowTitleEnabled(true);
		ab.setTitle(getString(R.string.all_devices));
	}

	@Override
	public boolean onPullDownAction() {
		if (layoutManager.getChildCount() == 0) {
			return false;
		}
		return layoutManager.findFirstCompletelyVisibleItemPosition() != 0;
	}

	@Override
	public boolean onPullUpAction() {
		return false;
	}

	@Override
	public void onRefresh() {
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(),
					getString(R.string.no_network));
			deviceBarRefreshLayout.setRefreshing(false);
			return;
		}

		isPullToRefresh = true;
		initData(category);
	}

	// Dropdown action bar implementation

	@Override
	public boolean onNavigationItemSelected(int position, long itemPosition) {

		if (!isAdded()) {
			return true;
		}
		if (null != abDropdownAdapter) {
			String mCategory = abDropdownAdapter.getItem(position);

			if (category.equals(mCategory)) {
				return true;
			}
			category = mCategory;
			initData(mCategory);
			abDropdownAdapter.setSelectedPosition(position);
			getLoaderManager().restartLoader(0, null, this);
		}
		String selectedUrl = JSONUtil.INSTANCE
				.getInventoryCategory(category);

		if (selectedUrl.equals(("Device"))) {
			updateOptionMenu();
		} else {
			updateOptionMenu();
		}
		return true;
	}

	/**
	 * Restores list navigation with the title hidden. It is skipped for a single device or while
	 * the drawer is open. Any exception, such as the one a null activity raises, is swallowed, so
	 * the call never throws.
	 */
	public void changeActionBarMode() {

		if (!isForAllDevices) {
			return;
		}
		try {
			if (((SliderBaseActivityV12) getActivity())
					.isDrawerOpen()) {
				return;
			}
			if (ab == null) {
				ab = ((SliderBaseActivityV12) getActivity())
						.getSupportActionBar();
			}
			ab.setDisplayShowTitleEnabled(false);
			ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		} catch (Exception e) {

		}
	}

	/**
	 * Reloads with the search loader while a query is active, so fresh data still respects the
	 * filter.
	 */
	private void loadData() {
		getLoaderManager().restartLoader(searchString != null ? 1 : 0, null, this);
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host activity is not a SliderBaseActivityV12.
		this.activity = (SliderBaseActivityV12) activity;
		super.onAttach(activity);
	}

	// Adding menu in fragment

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.search_menu, menu);
		this.menu = menu;

		addSearchViewListener(menu.findItem(R.id.action_search));

		String selectedUrl = JSONUtil.INSTANCE
				.getInventoryCategory(category);

		if (!selectedUrl.equals(("Device"))) {
			menu.removeItem(R.id.time_period);
			getActivity().getMenuInflater().inflate(R.menu.time_period, menu);
			NFAUtil.INSTANCE.setMenuVisibility(true, menu);
			nfaUtil.setMenuSelectedColor(menu.getItem(1),
					nfaUtil.getMenuId(timePeriod));
			updateOptionMenu();
		}
		updateOptionMenu();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_search) {
			return false;
		} else if (item.getItemId() == R.id.last_hour) {
			timePeriod = "hourly";
		} else if (item.getItemId() == R.id.last_6_hour) {
			timePeriod = "6Hour";
		} else if (item.getItemId() == R.id.today) {
			timePeriod = "today";
		} else if (item.getItemId() == R.id.last_24_hours) {
			timePeriod = "daily";
		} else if (item.getItemId() == R.id.time_period) {
			return false;
		}
		initData(category);
		if (menu.size() > 1) {
			nfaUtil.setMenuSelectedColor(menu.getItem(1),
					nfaUtil.getMenuId(timePeriod));
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Updating optionsmenus based on current action<br>
	 * 
	 * 
	 */
	private void updateOptionMenu() {
		if (menu != null) {
			onPrepareOptionsMenu(menu);
		}
	}

	/**
	 * Adding seachview listener<br>
	 * 
	 * @param menuItem
	 */
	private void addSearchViewListener(MenuItem menuItem) {
		if (menuItem == null) {
			return;
		}
		this.menuItem = menuItem;
		searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
		MenuItemCompat.setOnActionExpandListener(menuItem, this);

		if (searchString != null) {
			MenuItemCompat.expandActionView(menuItem);
			searchView.setQuery(searchString, true);
		}
		searchView.setOnQueryTextListener(this);
	}

	/**
	 * Relies on isShown, so it returns false when the search view exists but is not on screen.
	 */
	public boolean isSearchViewOpened() {
		if (searchView == null) {
			return false;
		}
		return searchView.isShown();
	}

	public void closeSearchView() {
		if (menuItem == null) {
			return;
		}
		MenuItemCompat.collapseActionView(menuItem);
	}

	public void updateActionbar() {

		if (isABStandard) {
			initActionBar();
		} else {
			changeActionBarMode();
			setActionbarListAdapter();
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
		Loader<Cursor> loader = null;
		if (id == 0) {
			if (isForAllDevices) {
				return DBUtil.INSTANCE.getAllInventoryList(JSONUtil.INSTANCE
						.getInventoryCategory(category), getActivity());
			} else {
				return DBUtil.INSTANCE.getInventoryListForDevice(JSONUtil.INSTANCE
						.getInventoryCategory(category), deviceId);
			}
		} else if (id == 1) {
			loader = DBUtil.INSTANCE.searchInventoryList(JSONUtil.INSTANCE
					.getInventoryCategory(category), searchString);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (!isAdded()) {
			return;
		}
		setDeviceListAdapter(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {

	}

	/**
	 * Creates the dropdown adapter and registers the navigation callbacks only once; later calls
	 * only clear isABStandard. ab must already be set by initActionBar.
	 */
	public void setActionbarListAdapter() {
		if (!isForAllDevices) {
			return;
		}
		if (null == abDropdownAdapter) {
			String[] values = getResources().getStringArray(
					R.array.dropdown_menus);
			abDropdownAdapter = new InventoryDropDownAdapterV12(
					getActivity(), -1, values);
			ab.setListNavigationCallbacks(abDropdownAdapter, this);
		}

		isABStandard = false;
	}

	/**
	 * Setting adapters for device list view<br>
	 * 
	 * @param cursor
	 */
	private void setDeviceListAdapter(Cursor cursor) {
		if (deviceRecycler == null) {
			return;
		}
		if (cursor == null) {
			return;
		}

		if (!isPullToRefresh) {
			deviceBarRefreshLayout.setRefreshing(false);
		}

		deviceRecycler.setVisibility(View.VISIBLE);
		// The empty view is hidden first, so it shows only when this cursor turns out empty.
		parentView.findViewById(R.id.emptyView).setVisibility(View.GONE);
		if (inventoryAdapter != null
				&& (inventoryAdapter == null || inventoryAdapter.getItemCount() != 0)) {

			inventoryAdapter.setCategory(category);
			inventoryAdapter.changeCursor(cursor);
			inventoryAdapter.notifyDataSetChanged();
			if (cursor.getCount() <= 0) {
				setEmptyView(R.drawable.ic_nodata, R.string.no_data);
			}
			return;
		}
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
		}
		inventoryAdapter = new InventoryListAdapterV12(getActivity(), cursor,
				category);
		deviceRecycler.setAdapter(inventoryAdapter);
		if (cursor.getCount() <= 0) {
			setEmptyView(R.drawable.ic_nodata, R.string.no_data);
		}
	}

	/**
	 * Updating empty view<br>
	 * 
	 * @param imageRes
	 * @param stringRes
	 */
	private void setEmptyView(int imageRes, int stringRes) {
		View emptyView = parentView.findViewById(R.id.emptyView);
		if (!nfaUtil.checkNetworkConnection()) {
			imageRes = R.drawable.ic_no_network;
			stringRes = R.string.no_network;
		}

		ImageView emptyImageView = (ImageView) emptyView
				.findViewById(R.id.emptyImage);

		emptyImageView.setVisibility(View.VISIBLE);
		emptyImageView.setBackgroundResource(imageRes);

		TextView emptyText = (TextView) emptyView
				.findViewById(R.id.emptyMessage);
		emptyText.setText(getString(stringRes));

		deviceRecycler.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		if (!isAdded()) {
			return false;
		}
		getLoaderManager().restartLoader(0, null, this);
		searchString = null;
		changeActionBarMode();
		if (null != deviceBarRefreshLayout) {
			deviceBarRefreshLayout.setEnabled(true);
		}
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem arg0) {
		return true;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		if (query.length() > 0) {
			searchString = query;
			if (inventoryAdapter != null) {
				getLoaderManager().restartLoader(1, null, this);
			}
			if (null != deviceBarRefreshLayout) {
				deviceBarRefreshLayout.setEnabled(true);
			}
		} else {
			searchString = null;
			getLoaderManager().restartLoader(0, null, this);
			if (null != deviceBarRefreshLayout) {
				deviceBarRefreshLayout.setEnabled(true);
			}
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if (query.length() > 0) {
			searchString = query;
			getLoaderManager().restartLoader(1, null, this);
			if (null != deviceBarRefreshLayout) {
				deviceBarRefreshLayout.setEnabled(false);
			}
		}
		hideKeyboard();
		return true;
	}

	@Override
	public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {

		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(),
					getString(R.string.no_network));
			return;
		}

		// Add analytics

		if (category.equals(getString(R.string.all_devices))) {
			AppticsEvents.INSTANCE.addEvent(ZAEvents.AllDevices.OpenDeviceDetails);
		} else if (category.equals(getString(R.string.all_interfaces))) {
			AppticsEvents.INSTANCE.addEvent(ZAEvents.AllInterfaces.OpenInterfaceDetails);
		} else if (category.equals("Device Groups")) {
			AppticsEvents.INSTANCE.addEvent(ZAEvents.Groups.OpenGroupDetails);
		} else if (category.equals(getString(R.string.all_ifgroups))) {
			AppticsEvents.INSTANCE.addEvent(ZAEvents.Groups.OpenGroupDetails);
		} else if (category.equals(getString(R.string.all_ipgroups))) {
			AppticsEvents.INSTANCE.addEvent(ZAEvents.Groups.OpenGroupDetails);
		}

		Cursor cursor = (Cursor) ((InventoryListAdapterV12) adapter)
				.getCursorAtPosition(position);

		String wlcStatus = cursor.getString(cursor
				.getColumnIndex("wlcStatus"));

		Intent i = JSONUtil.INSTANCE.getIntentFromInventoryCursor(cursor);

		int statusCode = 0;
		if (wlcStatus != null && wlcStatus.length() > 0) {
			try {
				statusCode = Integer.parseInt(wlcStatus);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// Only a wlcStatus of exactly 1 opens the traffic screen. A null, empty, non-numeric or
		// other value leaves statusCode at 0, or at the parsed number, and opens the details
		// screen. The drawer is locked after either switch.
		if (statusCode == 1) {

			TrafficFragmentV12 trafficFragment = new TrafficFragmentV12();

			trafficFragment.setArguments(i.getExtras());
			switchContentFragment(trafficFragment);
		} else {

			InventoryDetails detailsFragment = new InventoryDetails();

			detailsFragment.setArguments(i.getExtras());
			switchContentFragment(detailsFragment);
		}
		activity.lockDrawer();
	}

	@Override
	public void onResume() {
		initActionBar();
		super.onResume();
	}


	@Override
	public void onItemLongClick(View view, int position) {

	}

	/**
	 * Fetches inventory for one category. A ResponseFailureException or an IOException is kept for
	 * the main thread.
	 */
	class InventoryTask extends AsyncTask<String, Void, String> {

		/**
		 * Written on the background thread and read in onPostExecute; a run sets at most one of
		 * the two.
		 */
		ResponseFailureException ex;
		IOException ioEx;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isPullToRefresh) {
				deviceBarRefreshLayout.setRefreshing(true);
			} else {
				loadingView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {

			String selectedUrl = params[0];
			String deviceId = params[1];
			try {

				return NFAUtil.INSTANCE.getInventoryListNew(selectedUrl, deviceId, timePeriod);
			} catch (ResponseFailureException e) {
				ex = e;
			} catch (IOException e) {
				e.printStackTrace();
				ioEx = e;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!isAdded()) {
				return;
			}
			loadingView.setVisibility(View.GONE);
			isPullToRefresh = false;
			if (deviceBarRefreshLayout.isRefreshing()) {
				deviceBarRefreshLayout.setRefreshing(false);
			}
			deviceRecycler.setEnabled(true);
			loadData();
			if (ex != null || ioEx != null) {
				NFAUtil.INSTANCE.showToastError(
						getActivity(), ex != null ? ex.getMessage() : getString(R.string.no_network));
				return;
			}

			// Reached only when no exception was kept.
			setActionbarListAdapter();
		}
	}
	

}
