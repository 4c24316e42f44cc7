/*
 * Shows inventory rows read from a local database table through loaders, and refreshes them by
 * running InventoryTask, which calls NFAUtil.getInventoryList and reloads the rows when it
 * finishes. The arguments decide the mode: with no arguments it lists all devices and the action
 * bar becomes a category dropdown; with arguments it shows one device's "INTERFACE" rows. Category
 * changes, time-period menu choices and pull-to-refresh all go back through initData. Search swaps
 * between loader 0 (the full list) and loader 1 (matches). State shared across these paths lives
 * in category, timePeriod, searchString and isPullToRefresh.
 */
package com.calvodex.nfa.fragments;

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
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.adapters.InventoryDropDownAdapter;
import com.calvodex.nfa.adapters.InventoryListAdapter;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.db.DBContract;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.io.IOException;

import org.json.JSONException;

public class InventoryFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor>,
		RecyclerItemClickListener.OnItemClickListener,
		ActionBar.OnNavigationListener,
		SwipeRefreshLayout.OnRefreshListener,
		ActionbarPullToRefresh.PullActionListener,
		MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener
{

	private View parentView = null;
	private ActionBar ab = null;
	private ActionbarPullToRefresh deviceBarRefreshLayout = null;
	private RecyclerView deviceRecycler = null;
	private View loadingView = null;
	NFAUtil nfaUtil = NFAUtil.INSTANCE;
	/**
	 * When true, InventoryTask shows the swipe indicator instead of the full-page loading view;
	 * onPostExecute resets it to false.
	 */
	boolean isPullToRefresh = false;
	private InventoryListAdapter inventoryAdapter = null;
	private InventoryDropDownAdapter abDropdownAdapter = null;
	/**
	 * Holds the dropdown's display value; every query and the "Device" check first pass it through
	 * getInventoryCategory.
	 */
	private String category = null;
	private SearchView searchView = null;
	MenuItem menuItem = null;
	/**
	 * Non-null means a search is active, so loadData restarts loader 1 instead of loader 0.
	 */
	private String searchString = null;
	private Menu menu;
	private String deviceId = null;
	/**
	 * Set to false when arguments are present; every action-bar method then returns early.
	 */
	private boolean isForAllDevices = true;
	/**
	 * Sent with every fetch; onOptionsItemSelected sets it to "hourly", "6Hour", "today" or
	 * "daily".
	 */
	String timePeriod = "hourly";
	/**
	 * Stays true until setActionbarListAdapter runs; after that, updateActionbar restores dropdown
	 * mode instead of the plain title.
	 */
	private boolean isABStandard = true;
	private SliderBaseActivity activity = null;
	private LinearLayoutManager layoutManager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		setHasOptionsMenu(true);
		// The view is inflated once and kept; on later calls it must be detached from its old
		// parent, because Android refuses to add a view that already has a parent.
		if (parentView == null)
		{
			parentView = inflater.inflate(R.layout.inventory_fragment, null);
			initFragment();
			initData(category);
			initActionBar();
		} else
		{
			ViewGroup parent = (ViewGroup) parentView.getParent();
			if (parent != null)
			{
				parent.removeView(parentView);
			}
		}
		// Refreshed on every view creation because onItemClick calls lockDrawer on it.
		activity = (SliderBaseActivity) getActivity();
		return parentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Bundle extra = getArguments();
		category = getString(R.string.all_devices);
		// Any arguments switch the fragment to single-device mode with the "INTERFACE" category.
		if (extra != null)
		{
			deviceId = extra.getString("device_id");
			category = "INTERFACE";
			isForAllDevices = false;
		}
		super.onCreate(savedInstanceState);
	}

	public void initActionBar()
	{
		if (!isForAllDevices)
			return;
		SliderBaseActivity activity = (SliderBaseActivity) getActivity();
		ab = activity.getSupportActionBar();
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		category = getString(R.string.all_devices);
		ab.setTitle(category);
	}

	private void initFragment()
	{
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

	private void initData(String category)
	{
		// When offline, still restarts loader 0 so rows already stored are shown, and clears any
		// refresh indicator.
		if (!nfaUtil.checkNetworkConnection())
		{
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			getLoaderManager().restartLoader(0, null, this);
			deviceBarRefreshLayout.setRefreshing(false);
			isPullToRefresh = false;
			return;
		}
		// Only the local copy is converted; the category field keeps its display value.
		category = JSONUtil.INSTANCE.getInventoryCategory(category);
		boolean isDBSyncRequired = DBUtil.INSTANCE.isInsertNeeded(
				DBContract.INVENTORY_URI, null, "device_category =?",
				new String[] { category });
		// If stored rows already exist for this category, they are shown at once and the fetch
		// runs behind the swipe indicator instead of the full-page loading view.
		if (!isDBSyncRequired)
		{
			getLoaderManager().restartLoader(0, null, this);
			isPullToRefresh = true;
		}
		// The fetch runs whenever the network is up; deviceId is null in all-devices mode.
		nfaUtil.executeAsyncTask(new InventoryTask(), new String[] { category,
				deviceId });
	}

	private void setActionBarTitle()
	{
		if (!isForAllDevices)
			return;
		// Leaves the title alone while the navigation drawer is open.
		if (getActivity() != null)
		{
			if (((SliderBaseActivity) getActivity()).isDrawerOpen())
				return;
		}
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		ab.setDisplayShowTitleEnabled(true);
		ab.setTitle(getString(R.string.all_devices));
	}

	@Override
	public void onItemClick(View view, int position,
			RecyclerView.Adapter adapter)
	{
		if (!nfaUtil.checkNetworkConnection())
		{
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			return ;
		}
		// Relies on the adapter being the InventoryListAdapter installed by setDeviceListAdapter;
		// the row's cursor becomes intent extras, and these become the InventoryDetails arguments.
		InventoryListAdapter adapterInventory = (InventoryListAdapter) adapter;
		Cursor cursor = adapterInventory.getCursorAtPosition(position);
		Intent intentDataLoad = JSONUtil.INSTANCE
				.getIntentFromInventoryCursor(cursor);

		InventoryDetails fragment = new InventoryDetails();
		fragment.setArguments(intentDataLoad.getExtras());
		switchContentFragment(fragment);
		activity.lockDrawer();
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{

	}

	@Override
	public boolean onPullDownAction()
	{
		// An empty list returns false. Otherwise it returns true whenever row 0 isn't fully
		// visible; for example, when scrolled so that row 3 is the first complete row, 3 != 0
		// gives true.
		if (layoutManager.getChildCount() == 0)
		{
			return false;
		} 
		return (layoutManager.findFirstCompletelyVisibleItemPosition() != 0 ) ;
	}

	@Override
	public boolean onPullUpAction()
	{
		return false;
	}

	@Override
	public void onRefresh()
	{
		// Offline, the indicator is stopped here because initData is never reached.
		if (!nfaUtil.checkNetworkConnection())
		{
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			deviceBarRefreshLayout.setRefreshing(false);
			return;
		}
		isPullToRefresh = true;
		initData(category);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId)
	{
		// A repeat of the current selection returns early, so re-selecting the same category
		// triggers no fetch.
		if (!isAdded())
			return true;
		if (abDropdownAdapter != null)
		{
			String selectedValue = abDropdownAdapter.getItem(itemPosition);
			if (category.equals(selectedValue))
				return true;
			category = selectedValue;
			// initData starts the fetch, and the loader restart shows the new category's stored
			// rows right away.
			initData(category);
			abDropdownAdapter.setSelectedPosition(itemPosition);
			getLoaderManager().restartLoader(0, null, this);
		}
		// The "Device" category drops the time-period menu. Other categories remove it and inflate
		// it again, so it never appears twice. Its selected colour comes from getItem(1), which
		// relies on that item sitting after the search item.
		if (JSONUtil.INSTANCE.getInventoryCategory(category).equals("Device"))
		{
			menu.removeItem(R.id.time_period);
			updateOptionMenu();
		} else
		{
			menu.removeItem(R.id.time_period);
			getActivity().getMenuInflater().inflate(R.menu.time_period, menu);
			NFAUtil.INSTANCE.setMenuVisibility(true, menu);
			nfaUtil.setMenuSelectedColor(menu.getItem(1),
					nfaUtil.getMenuId(timePeriod));
			updateOptionMenu();
		}
		return true;
	}

	public void changeActionBarMode()
	{
		if (!isForAllDevices)
			return;
		if (((SliderBaseActivity) getActivity()).isDrawerOpen())
			return;
		// ab may still be null if initActionBar has not run yet, so it is fetched here.
		if (ab == null)
			ab = ((SliderBaseActivity) getActivity()).getSupportActionBar();
		ab.setDisplayShowTitleEnabled(false);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	}

	private void loadData()
	{
		getLoaderManager().restartLoader(searchString != null ? 1 : 0, null, this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
	{
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.search_menu, menu);
		this.menu = menu;
		addSearchViewListener(menu.findItem(R.id.action_search));
		// Uses the same time-period menu rule as onNavigationItemSelected, applied when the menu
		// is first built.
		if (!JSONUtil.INSTANCE.getInventoryCategory(category)
				.equals("Device"))
		{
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
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// Search and the time-period parent return false so the framework handles them. Each
		// period choice sets timePeriod and refetches; for example, last_6_hour sends "6Hour".
		if (id == R.id.action_search)
		{
			return false;
		} else if (id == R.id.last_hour)
		{
			timePeriod = "hourly";
		} else if (id == R.id.last_6_hour)
		{
			timePeriod = "6Hour";
		} else if (id == R.id.today)
		{
			timePeriod = "today";
		} else if (id == R.id.last_24_hours)
		{
			timePeriod = "daily";
		} else if (id == R.id.time_period)
		{
			return false;
		}
		isPullToRefresh = true;
		initData(category);
		// Guards getItem(1), which would fail on a menu with a single item.
		if (menu.size() > 1)
			nfaUtil.setMenuSelectedColor(menu.getItem(1),
					nfaUtil.getMenuId(timePeriod));
		return super.onOptionsItemSelected(item);
	}

	private void updateOptionMenu()
	{
		// Calls onPrepareOptionsMenu directly rather than invalidating the menu.
		if (menu != null)
			onPrepareOptionsMenu(menu);
	}

	private void addSearchViewListener(MenuItem item)
	{
		if (item == null)
			return;
		menuItem = item;
		searchView = (SearchView) MenuItemCompat.getActionView(item);
		MenuItemCompat.setOnActionExpandListener(item, this);
		// A search that survives the menu being rebuilt is restored by expanding the item and
		// setting the query. This happens before the text listener is attached, so restoring it
		// does not run onQueryTextSubmit.
		if (searchString != null)
		{
			MenuItemCompat.expandActionView(item);
			searchView.setQuery(searchString, true);
		}
		searchView.setOnQueryTextListener(this);
	}

	public boolean isSearchViewOpened()
	{
		if (searchView == null)
			return false;
		return searchView.isShown();
	}

	public void closeSearchView()
	{
		if (menuItem == null)
			return;
		MenuItemCompat.collapseActionView(menuItem);
	}

	public void updateActionbar()
	{
		if (isABStandard)
			initActionBar();
		else
		{
			changeActionBarMode();
			setActionbarListAdapter();
		}
	}

	// Loader 0 lists the inventory, loader 1 searches it
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle)
	{
		// isForAllDevices picks the all-devices query or the per-device query; the search query in
		// loader 1 has no device filter.
		if (loaderId == 0)
		{
			if (isForAllDevices)
			{
				return DBUtil.INSTANCE.getAllInventoryList(
						JSONUtil.INSTANCE.getInventoryCategory(category),
						getActivity());
			} else
			{
				return DBUtil.INSTANCE.getInventoryListForDevice(
						JSONUtil.INSTANCE.getInventoryCategory(category),
						deviceId);
			}
		} else if (loaderId == 1)
		{
			return DBUtil.INSTANCE.searchInventoryList(
					JSONUtil.INSTANCE.getInventoryCategory(category),
					searchString);
		}
		// Any other id has no loader.
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		if (!isAdded())
			return;
		if (cursor != null)
			setDeviceListAdapter(cursor);
		// Every finished load switches the action bar to dropdown mode, even when the cursor is
		// null.
		changeActionBarMode();
		setActionbarListAdapter();
	}

	public void setActionbarListAdapter()
	{
		if (!isForAllDevices)
			return;
		// The dropdown adapter is built only once; this relies on ab having been set by
		// initActionBar.
		if (abDropdownAdapter == null)
		{
			String[] dropdownItems = getResources().getStringArray(
					R.array.dropdown_menus);
			abDropdownAdapter = new InventoryDropDownAdapter(getActivity(), -1,
					dropdownItems);
			ab.setListNavigationCallbacks(abDropdownAdapter, this);
		}
		isABStandard = false;
	}

	private void setDeviceListAdapter(Cursor cursor)
	{
		if (deviceRecycler == null)
			return;
		if (cursor == null)
			return;
		deviceRecycler.setVisibility(View.VISIBLE);
		// A new adapter is created when there is none or the current one is empty; otherwise the
		// existing adapter takes the new cursor and category. In both cases a zero-row cursor
		// falls through to the empty view.
		if (inventoryAdapter == null
				|| inventoryAdapter != null
				&& inventoryAdapter.getItemCount() == 0)
		{
			inventoryAdapter = new InventoryListAdapter(getActivity(), cursor,
					category);
			deviceRecycler.setAdapter(inventoryAdapter);
			if (cursor.getCount() > 0)
				return;
			setEmptyView(R.drawable.ic_nodata, R.string.no_data);
			return;
		}
		inventoryAdapter.setCategory(category);
		inventoryAdapter.changeCursor(cursor);
		inventoryAdapter.notifyDataSetChanged();
		if (cursor.getCount() > 0)
			return;
		setEmptyView(R.drawable.ic_nodata, R.string.no_data);
	}

	private void setEmptyView(int drawable, int message)
	{
		setActionBarTitle();
		View emptyView = parentView.findViewById(R.id.emptyView);
		// When offline, the no-network image and message replace the ones passed in.
		if (!nfaUtil.checkNetworkConnection())
		{
			drawable = R.drawable.ic_no_network;
			message = R.string.no_network;
		}
		ImageView emptyImage = (ImageView) emptyView
				.findViewById(R.id.emptyImage);
		emptyImage.setVisibility(View.VISIBLE);
		emptyImage.setBackgroundResource(drawable);

		TextView emptyMessage = (TextView) emptyView
				.findViewById(R.id.emptyMessage);
		emptyMessage.setText(getString(message));
		deviceRecycler.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Fetches in the background. Only a ResponseFailureException is kept for a toast; IO and JSON
	 * errors are printed and the task returns null.
	 */
	class InventoryTask extends AsyncTask<String, Void, String>
	{
		ResponseFailureException ex;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (!isPullToRefresh)
				loadingView.setVisibility(View.VISIBLE);
			else
				deviceBarRefreshLayout.setRefreshing(true);
		}

		@Override
		protected String doInBackground(String... params)
		{
			// params holds [category, deviceId] as passed by initData.
			String categoryName = params[0];
			String deviceId = params[1];
			try
			{
				return NFAUtil.INSTANCE.getInventoryList(categoryName, deviceId,timePeriod, getActivity());
			} catch (ResponseFailureException e)
			{
				ex = e;
			} catch (IOException e)
			{
				e.printStackTrace();
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Skips all view updates once the fragment is detached.
			if (!isAdded())
				return;
			loadingView.setVisibility(View.GONE);
			isPullToRefresh = false;
			if (deviceBarRefreshLayout.isRefreshing())
				deviceBarRefreshLayout.setRefreshing(false);
			deviceRecycler.setEnabled(true);
			// Reloads from the database whether or not the fetch succeeded, so stored rows still
			// appear after a failure.
			loadData();
			if (ex != null)
				NFAUtil.INSTANCE.showToastError(getActivity(), ex.getMessage());
		}
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item)
	{
		if (!isAdded())
			return false;
		// Collapsing the search returns to the full list and re-enables pull-to-refresh, which
		// onQueryTextSubmit may have disabled.
		getLoaderManager().restartLoader(0, null, this);
		searchString = null;
		changeActionBarMode();
		if (deviceBarRefreshLayout != null)
			deviceBarRefreshLayout.setEnabled(true);
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item)
	{
		return true;
	}

	@Override
	public boolean onQueryTextChange(String searchValue)
	{
		// Non-empty text runs the search loader, but only once an adapter exists. Clearing the
		// text drops searchString and goes back to loader 0.
		if (searchValue.length() > 0)
		{
			searchString = searchValue;
			if (inventoryAdapter != null)
				getLoaderManager().restartLoader(1, null, this);
			if (deviceBarRefreshLayout != null)
				deviceBarRefreshLayout.setEnabled(true);
		} else
		{
			searchString = null;
			getLoaderManager().restartLoader(0, null, this);
			if (deviceBarRefreshLayout != null)
				deviceBarRefreshLayout.setEnabled(true);
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String searchValue)
	{
		if (searchValue.length() > 0)
		{
			searchString = searchValue;
			// Unlike onQueryTextChange, submitting disables pull-to-refresh while the results are
			// shown. An empty submit only hides the keyboard.
			getLoaderManager().restartLoader(1, null, this);
			if (deviceBarRefreshLayout != null)
				deviceBarRefreshLayout.setEnabled(false);
		}
		hideKeyboard();
		return true;
	}

	@Override
	public void onItemLongClick(View view, int position)
	{
	}

}
