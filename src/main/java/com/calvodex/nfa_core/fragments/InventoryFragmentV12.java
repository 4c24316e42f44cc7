/*
 * Shows an inventory list of devices, interfaces or groups, either across all devices or for the
 * one device named in the fragment arguments, and keeps it in step with the server. initData
 * checks the network, restarts loader 0 early when cached rows exist, and runs InventoryTask with
 * the category key, deviceId and timePeriod. When the task finishes it calls loadData, which picks
 * loader 1 if a search string is set and loader 0 otherwise. Each loader's cursor goes to
 * setDeviceListAdapter, which builds or updates the adapter or shows the empty view. The dropdown,
 * search box, time-period menu and pull-to-refresh each change fragment state and then reload
 * through these paths.
 */
package com.calvodex.nfa_core.fragments;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.activities.InventoryDetails;
import com.calvodex.nfa_core.adapters.InventoryDropDownAdapterV12;
import com.calvodex.nfa_core.adapters.InventoryListAdapterV12;
import com.calvodex.nfa_core.apptics.ZAEvents;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa_core.db.DBContract;
import com.calvodex.nfa_core.db.DBUtil;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.io.IOException;

/**
 * The fragment is its own listener for loader callbacks, row taps, the action-bar dropdown, swipe
 * refresh, pull gating, search expand/collapse and query text, so these callbacks share the fields
 * below.
 */
public class InventoryFragmentV12 extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, RecyclerItemClickListener.OnItemClickListener, ActionBar.OnNavigationListener, SwipeRefreshLayout.OnRefreshListener, ActionbarPullToRefresh.PullActionListener, MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {

    /**
     * Kept across onCreateView calls so the inflated hierarchy and its adapter are reused rather
     * than rebuilt.
     */
    private View parentView = null;
    private Menu menu;
    private ActionBar ab = null;
    private ActionbarPullToRefresh deviceBarRefreshLayout = null;
    private RecyclerView deviceRecycler = null;
    private View loadingView = null;
    private InventoryListAdapterV12 inventoryAdapter = null;
    private InventoryDropDownAdapterV12 abDropdownAdapter = null;
    MenuItem menuItem = null;
    /**
     * Holds a display label, such as the all_devices string or "INTERFACE";
     * JSONUtil.getInventoryCategory turns it into the key used by the loaders and the network
     * request.
     */
    private String category = null;
    private SearchView searchView = null;
    /**
     * Non-null selects the search loader (id 1) in loadData.
     */
    private String searchString = null;
    private String deviceId = null;
    /**
     * Set to false as soon as any arguments bundle exists; the dropdown and title changes are then
     * skipped.
     */
    private boolean isForAllDevices = true;
    /**
     * True until setActionbarListAdapter runs; updateActionbar uses it to choose between a full
     * action-bar setup and only re-entering list mode.
     */
    private boolean isABStandard = true;

    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    /**
     * Set by onRefresh and cleared in onPostExecute; it decides whether the swipe spinner or the
     * full-page loading view shows progress.
     */
    boolean isPullToRefresh = false;
    /**
     * One of "hourly", "6Hour", "today" or "daily" as set in onOptionsItemSelected; it is sent
     * with the request and used to highlight the chosen menu entry.
     */
    String timePeriod = "hourly";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and initializes. Later calls reuse the view but must detach
        // it from its old parent, because a View with a parent cannot be added to another
        // container.
        if (parentView == null) {
            parentView = (View) inflater.inflate(
                    R.layout.inventory_fragment_v12, null);
            // initFragment has to run before initData, which uses deviceBarRefreshLayout.
            initFragment();
            initData(category);
            initActionBar();
        } else {
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null) {
                parent.removeView(parentView);
            }
        }
        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // onCreate runs before onCreateView, so category and deviceId are settled before the first
        // initData call.
        category = getString(R.string.all_devices);
        if (args != null) {
            deviceId = args.getString("device_id");
            // Any arguments bundle switches to single-device interface mode, even when it has no
            // "device_id" and deviceId stays null.
            category = "INTERFACE";
            isForAllDevices = false;
        }
        super.onCreate(args);
    }

    public void initActionBar() {
        if (getActivity() != null) {
            ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            ab.setCustomView(android.R.layout.simple_list_item_1);
            // Only all-devices mode uses list navigation; the empty title leaves the dropdown to
            // show the category.
            if (isForAllDevices) {
                ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

                setActionbarListAdapter();

                ab.setTitle("");
            }
        }
    }

    private void initFragment() {
        loadingView = parentView.findViewById(R.id.pageLoadingView);
        deviceRecycler = (RecyclerView) parentView.findViewById(R.id.device_recycler_list);
        deviceRecycler.setHasFixedSize(true);
        deviceRecycler.setItemAnimator(new DefaultItemAnimator());
        deviceRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), deviceRecycler, this));
        // Stored as a field so onPullDownAction can ask for the first visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        deviceRecycler.setLayoutManager(layoutManager);
        deviceBarRefreshLayout = (ActionbarPullToRefresh) parentView.findViewById(R.id.device_swipelayout);
        nfaUtil.setColorScheme(deviceBarRefreshLayout);
        deviceBarRefreshLayout.setPullActionListener(this);
        deviceBarRefreshLayout.setOnRefreshListener(this);
    }

    private void initData(String category) {
        // A non-pull load stops the swipe spinner; InventoryTask shows loadingView instead.
        if (!isPullToRefresh) {
            deviceBarRefreshLayout.setRefreshing(false);
        }

        // Offline, a cached list is still shown through loader 0, but no request is made.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            getLoaderManager().restartLoader(0, null, this);
            deviceBarRefreshLayout.setRefreshing(false);
            return;
        }
        String categoryJSON = JSONUtil.INSTANCE.getInventoryCategory(category);
        // Show cached rows right away when the local table already holds this category
        if (!DBUtil.INSTANCE.isInsertNeeded(DBContract.INVENTORY_NEW_URI, null, "device_category =?", new String[]{categoryJSON})) {
            getLoaderManager().restartLoader(0, null, this);
        }
        // The request runs whether or not cached rows were found; deviceId is null in all-devices
        // mode.
        nfaUtil.executeAsyncTask(new InventoryTask(), new String[]{categoryJSON, deviceId});
    }

    private void setActionBarTitle() {
        if (!isForAllDevices) {
            return;
        }

        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ab.setDisplayShowTitleEnabled(true);
        ab.setTitle(getString(R.string.all_devices));
    }

    private LinearLayoutManager layoutManager = null;

    @Override
    public boolean onPullUpAction() {
        return false;
    }

    @Override
    public boolean onPullDownAction() {
        // Returns false for an empty list or when the first item is fully visible; for example,
        // when position 3 is the first fully visible item it returns true.
        if (layoutManager.getChildCount() == 0)
            return false;
        return !(layoutManager
                .findFirstCompletelyVisibleItemPosition() == 0);
    }

    @Override
    public void onRefresh() {
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            deviceBarRefreshLayout.setRefreshing(false);
            return;
        }
        // Makes onPreExecute use the swipe spinner rather than the page loading view.
        isPullToRefresh = true;
        initData(category);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        if (!isAdded()) {
            return true;
        }

        if (abDropdownAdapter != null) {
            String selectedCategory = abDropdownAdapter.getItem(itemPosition);
            // Reselecting the current category returns at once, so no second request is made.
            if (category.equals(selectedCategory)) {
                return true;
            }
            category = selectedCategory;
            initData(selectedCategory);
            abDropdownAdapter.setSelectedPosition(itemPosition);
            // Loader 0 shows cached rows for the new category at once and ignores any search
            // string; the request started by initData reloads again when it finishes.
            getLoaderManager().restartLoader(0, null, this);
        }

        // Both branches call updateOptionMenu and return true, so the category check does not
        // change the outcome.
        if (!JSONUtil.INSTANCE.getInventoryCategory(category).equals("Device")) {
            updateOptionMenu();
            return true;
        }
        updateOptionMenu();
        return true;
    }

    public void changeActionBarMode() {
        if (!isForAllDevices) {
            return;
        }

        try {
            // The action bar is looked up here when initActionBar has not yet stored it.
            if (ab == null) {
                ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            }
            ab.setDisplayShowTitleEnabled(false);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        } catch (Exception e) {
        }
    }

    private void loadData() {
        // Example: after the user submits "core", searchString is "core" and loader 1 runs the
        // search; after a collapse it is null and loader 0 loads the full list.
        getLoaderManager().restartLoader(searchString != null ? 1 : 0, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreateOptionsMenu(
            Menu menu1, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu1, inflater);
        inflater.inflate(R.menu.search_menu, menu1);
        menu = menu1;
        addSearchViewListener(menu1.findItem(R.id.action_search));
        // The time-period entries are added only for categories whose key is not "Device". The
        // earlier removeItem keeps a rebuilt menu from holding two of them, and getItem(1) expects
        // that entry to sit right after the search item.
        if (!JSONUtil.INSTANCE.getInventoryCategory(category).equals("Device")) {
            menu1.removeItem(R.id.time_period);
            getActivity().getMenuInflater().inflate(R.menu.time_period, menu1);
            NFAUtil.INSTANCE.setMenuVisibility(true, menu1);
            nfaUtil.setMenuSelectedColor(menu1.getItem(1), nfaUtil.getMenuId(timePeriod));
            updateOptionMenu();
        }
        updateOptionMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search item and the time_period parent return false without a request, so the
        // default expand or submenu handling goes on. Every other id, including unknown ones,
        // falls through to initData.
        if (id == R.id.action_search) {
            return false;
        } else if (id == R.id.last_hour) {
            timePeriod = "hourly";
        } else if (id == R.id.last_6_hour) {
            timePeriod = "6Hour";
        } else if (id == R.id.today) {
            timePeriod = "today";
        } else if (id == R.id.last_24_hours) {
            timePeriod = "daily";
        } else if (id == R.id.time_period) {
            return false;
        }
        initData(category);
        // Guards the Device category, whose menu holds only the search item.
        if (menu.size() > 1) {
            nfaUtil.setMenuSelectedColor(menu.getItem(1), nfaUtil.getMenuId(timePeriod));
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateOptionMenu() {
        if (menu != null) {
            // Calls onPrepareOptionsMenu directly on the stored menu; nothing happens until
            // onCreateOptionsMenu has stored one.
            onPrepareOptionsMenu(menu);
        }
    }

    private void addSearchViewListener(MenuItem menuItem) {
        if (menuItem == null)
            return;
        this.menuItem = menuItem;
        searchView = (SearchView) MenuItemCompat
                .getActionView(menuItem);

        MenuItemCompat.setOnActionExpandListener(menuItem, this);
        // When the menu is rebuilt during a search, the item is re-expanded and refilled with the
        // saved query. The query listener is attached only after that.
        if (searchString != null) {
            MenuItemCompat.expandActionView(menuItem);
            searchView.setQuery(searchString, true);
        }
        searchView.setOnQueryTextListener(this);
    }

    public boolean isSearchViewOpened() {
        if (searchView == null) {
            return false;
        }
        // isShown is true only when the view and all its ancestors are visible.
        return searchView.isShown();
    }

    public void closeSearchView() {
        if (menuItem == null)
            return;
        MenuItemCompat.collapseActionView(menuItem);
    }

    public void updateActionbar() {
        // Before the dropdown exists a full setup is needed; after that, list mode and the
        // dropdown are only re-applied.
        if (isABStandard) {
            initActionBar();
        } else {
            changeActionBarMode();
            setActionbarListAdapter();
        }
    }

    /*----------------------------------------LOADER CALLBACK-----------------------------------------*/

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
        // Id 0 loads either all rows of the category or one device's rows; id 1 searches the
        // category with searchString; any other id gets null.
        if (id == 0) {
            if (isForAllDevices) {
                return DBUtil.INSTANCE.getAllInventoryList(JSONUtil.INSTANCE.getInventoryCategory(category), getActivity());
            } else {
                return DBUtil.INSTANCE.getInventoryListForDevice(JSONUtil.INSTANCE.getInventoryCategory(category), deviceId);
            }
        } else if (id == 1) {
            // The search query takes no deviceId, so in single-device mode it is not limited to
            // that device.
            return DBUtil.INSTANCE.searchInventoryList(JSONUtil.INSTANCE.getInventoryCategory(category), searchString);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Results that arrive after the fragment is detached are dropped.
        if (!isAdded()) {
            return;
        }
        setDeviceListAdapter(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
    }

    /*----------------------------------------ACTIONBAR METHODS-----------------------------------*/

    public void setActionbarListAdapter() {
        if (!isForAllDevices) {
            return;
        }

        // The dropdown adapter and its callbacks are created only once; later calls only clear
        // isABStandard.
        if (abDropdownAdapter == null) {
            String[] intervalArray = getResources().getStringArray(
                    R.array.dropdown_menus);
            abDropdownAdapter = new InventoryDropDownAdapterV12(getActivity(),
                    -1, intervalArray);

            ab.setListNavigationCallbacks(abDropdownAdapter, this);
        }
        isABStandard = false;
    }

    /*----------------------------------------LIST ADAPTER---------------------------------------*/

    private void setDeviceListAdapter(Cursor newCursor) {
        // A missing recycler or null cursor leaves the current content as it is.
        if (deviceRecycler == null) {
            return;
        }

        if (newCursor == null) {
            return;
        }

        if (!isPullToRefresh) {
            deviceBarRefreshLayout.setRefreshing(false);
        }
        deviceRecycler.setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.emptyView).setVisibility(View.GONE);

        // A new adapter is built when none exists or the previous one was empty; otherwise the
        // cursor is swapped in place. Either way, a cursor with zero rows falls through to the
        // empty view.
        if (inventoryAdapter == null ||
                (inventoryAdapter != null && inventoryAdapter.getItemCount() == 0)) {
            newCursor.moveToFirst();
            for (int i = 0; i < newCursor.getCount(); i++) {
            }
            inventoryAdapter = new InventoryListAdapterV12(getActivity(), newCursor, category);
            deviceRecycler.setAdapter(inventoryAdapter);
            if (newCursor.getCount() > 0) {
                return;
            }
        } else if (inventoryAdapter != null) {
            // The category is updated before the cursor swap so the adapter binds rows for the
            // category now selected.
            inventoryAdapter.setCategory(category);
            inventoryAdapter.changeCursor(newCursor);
            inventoryAdapter.notifyDataSetChanged();
            int count = newCursor.getCount();
            if (count > 0) {
                return;
            }
        }

        setEmptyView(R.drawable.ic_nodata, R.string.no_data);
    }

    private void setEmptyView(int image, int message) {
        View emptyView = parentView.findViewById(R.id.emptyView);
        // Offline, the no-network image and message replace whatever the caller passed.
        if (!nfaUtil.checkNetworkConnection()) {
            image = R.drawable.ic_no_network;
            message = R.string.no_network;
        }
        ImageView noNetworkImage = (ImageView) emptyView
                .findViewById(R.id.emptyImage);
        noNetworkImage.setVisibility(View.VISIBLE);
        noNetworkImage.setBackgroundResource(image);
        TextView emptymessage = (TextView) emptyView
                .findViewById(R.id.emptyMessage);
        emptymessage.setText(getString(message));

        deviceRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

    }

    /*------------------------------------SEARCH METHODS-----------------------------------*/

    @Override
    public boolean onMenuItemActionCollapse(MenuItem paramMenuItem) {
        if (!isAdded()) {
            return false;
        }

        // Collapsing returns to the full list and restores the dropdown; loader 0 does not read
        // searchString, so clearing it after the restart is harmless.
        getLoaderManager().restartLoader(0, null, this);
        searchString = null;
        changeActionBarMode();

        if (deviceBarRefreshLayout != null) {
            deviceBarRefreshLayout.setEnabled(true);
        }

        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem paramMenuItem) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The search loader starts only once an adapter exists. Empty text goes back to the full
        // list and clears searchString.
        if (newText.length() > 0) {
            searchString = newText;

            // With no adapter yet, only searchString is stored; the next loadData after a request
            // then picks loader 1.
            if (inventoryAdapter != null) {
                getLoaderManager().restartLoader(1, null, this);
            }
            if (deviceBarRefreshLayout != null) {
                deviceBarRefreshLayout.setEnabled(true);
            }
        } else {
            searchString = null;
            getLoaderManager().restartLoader(0, null, this);
            if (deviceBarRefreshLayout != null) {
                deviceBarRefreshLayout.setEnabled(true);
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submit only hides the keyboard. A submitted search turns off pull-to-refresh,
        // and a text change or a collapse turns it back on.
        if (query.length() > 0) {
            searchString = query;
            getLoaderManager().restartLoader(1, null, this);
            if (deviceBarRefreshLayout != null) {
                deviceBarRefreshLayout.setEnabled(false);
            }
        }
        hideKeyboard();
        return true;
    }

    /*-------------------------------------ITEM CLICK METHODS-----------------------------*/

    @Override
    public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }

        // The analytics event depends on the category label; a category matching none of these
        // labels logs nothing.
        if (category.equals(getString(R.string.all_devices))) {
            NFACoreUtil.INSTANCE.addEvent2Apptics(ZAEvents.AllDevices.OpenDeviceDetails, null);
        } else if (category.equals(getString(R.string.all_interfaces))) {
            NFACoreUtil.INSTANCE.addEvent2Apptics(ZAEvents.AllInterfaces.OpenInterfaceDetails, null);
        } else if (category.equals("Device Groups")) {
            NFACoreUtil.INSTANCE.addEvent2Apptics(ZAEvents.Groups.OpenGroupDetails, null);
        } else if (category.equals(getString(R.string.all_ifgroups))) {
            NFACoreUtil.INSTANCE.addEvent2Apptics(ZAEvents.Groups.OpenGroupDetails, null);
        } else if (category.equals(getString(R.string.all_ipgroups))) {
            NFACoreUtil.INSTANCE.addEvent2Apptics(ZAEvents.Groups.OpenGroupDetails, null);
        }

        Cursor cursor = ((InventoryListAdapterV12) adapter).getCursorAtPosition(position);
        // A missing, empty or non-numeric wlcStatus counts as 0. Example: "1" opens
        // TrafficFragmentV12, while "0" or "x" opens InventoryDetails.
        String wlcStatus = cursor.getString(cursor.getColumnIndex("wlcStatus"));
        Intent intent = JSONUtil.INSTANCE.getIntentFromInventoryCursor(cursor);
        int enableCount = 0;
        if (wlcStatus != null && wlcStatus.length() > 0) {
            try {
                enableCount = Integer.parseInt(wlcStatus);
            } catch (NumberFormatException e) {
                enableCount = 0;
            }
        }
        // Wireless controller entries open the traffic view, everything else the details view
        if (enableCount == 1) {
            BaseFragment fragment = new TrafficFragmentV12();
            // The extras built from the cursor row become the arguments of the next fragment.
            fragment.setArguments(intent.getExtras());
            switchContentFragment(fragment);
        } else {
            InventoryDetails fragment = new InventoryDetails();
            fragment.setArguments(intent.getExtras());
            switchContentFragment(fragment);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onResume() {
        // The action bar is set up again every time the fragment resumes.
        initActionBar();
        super.onResume();
    }

    class InventoryTask extends AsyncTask<String, Void, String> {

        /**
         * Filled on the background thread and read in onPostExecute; at most one of the two is set
         * in a run.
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
            // These locals shadow the fragment fields; the category here is already the converted
            // key.
            String category = params[0];
            String deviceId = params[1];
            try {
                // timePeriod is read from the fragment when the background work starts, not when
                // the task was created.
                return nfaUtil.getInventoryListNew(category, deviceId, timePeriod);
            } catch (ResponseFailureException ex) {
                this.ex = ex;
            } catch (IOException e) {
                this.ioEx = e;
            }
            // Null is returned on either failure; onPostExecute does not use the result.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // After a detach the loading view and spinner are left as they are.
            if (!isAdded()) {
                return;
            }

            loadingView.setVisibility(View.GONE);
            isPullToRefresh = false;
            if (deviceBarRefreshLayout.isRefreshing()) {
                deviceBarRefreshLayout.setRefreshing(false);
            }
            deviceRecycler.setEnabled(true);

            // The list reloads even when the request failed, so cached rows still show next to the
            // error toast.
            loadData();
            if (ex != null) {
                nfaUtil.showToastError(getActivity(), ex.getMessage());
            } else if (ioEx != null) {
                nfaUtil.showToastError(getActivity(), ioEx.getMessage());
            } else {
                // The dropdown is installed only after a request that threw neither exception.
                setActionbarListAdapter();
            }
        }
    }
}
