/*
 * Shows the layer-7 or non-layer-7 app list in a one-column grid, with search, a time-period menu
 * and pull-to-refresh. A fetch is started by initData, onRefresh or the time-period menu;
 * GetAppsTask calls NFAUtil.getAppsList for timeFrame and the chosen kind in the background. On
 * success it calls loadData, which restarts loader 0 for the full list or loader 1 for a search,
 * both built by DBUtil. onLoadFinished then binds the cursor to the adapter and switches the
 * action bar to list navigation with a dropdown. Choosing a dropdown entry reruns initData with
 * the matching isLayer7 flag. The shared flags isPullToRefresh, searchString and isLayer7 steer
 * which indicator, loader and query each step uses.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.AppDetailActivityV12;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.AppsCursorAdapterV12;
import com.calvodex.nfa.adapters.InventoryDropDownAdapterV12;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.db.DBContract;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

import org.json.JSONException;

public class AppsFragmentV12 extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, RecyclerItemClickListener.OnItemClickListener, ActionBar.OnNavigationListener, SwipeRefreshLayout.OnRefreshListener, ActionbarPullToRefresh.PullActionListener, MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {

    /**
     * Kept from onCreateOptionsMenu so that onOptionsItemSelected can recolour the item at index 1
     * after the period changes.
     */
    private Menu menu = null;

    /**
     * Inflated only once and then reused each time onCreateView runs.
     */
    private View parentView = null;

    private ActionBar ab = null;

    private ActionbarPullToRefresh appsRefreshLayout = null;

    private RecyclerView appsRecycler = null;

    private View loadingView = null;

    NFAUtil nfaUtil = NFAUtil.INSTANCE;

    /**
     * When true, GetAppsTask shows the swipe spinner instead of the full-page loading view;
     * onPostExecute resets it to false.
     */
    boolean isPullToRefresh = false;

    private AppsCursorAdapterV12 appsCursorAdapterV12 = null;

    private InventoryDropDownAdapterV12 abDropdownAdapter = null;

    private SearchView searchView = null;

    /**
     * The search action item, kept so that closeSearchView can collapse it.
     */
    MenuItem menuItem = null;

    private GridLayoutManager layoutManager = null;

    /**
     * Non-null while a search is active; it selects loader 1 and is replayed into a rebuilt
     * SearchView.
     */
    private String searchString = null;

    private boolean isForAllDevices = true;

    /**
     * Period key passed to getAppsList; the menu sets it to "hourly", "6Hour", "today" or "daily".
     */
    String timeFrame = "hourly";

    /**
     * Category shown by the list and both loaders; initData writes it.
     */
    private boolean isLayer7 = true;

    /**
     * Stays true until setActionbarListAdapter installs the dropdown; updateActionbar uses it to
     * choose between the plain title bar and list navigation.
     */
    private boolean isABStandard = true;

    /**
     * Last dropdown index, so that picking the same entry again starts no fetch.
     */
    int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.inventory_fragment_v12, null, false);
            initFragment();
            initData(isLayer7);
            initActionBar();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            if (((ViewGroup) parentView.getParent()) != null)
                ((ViewGroup) parentView.getParent()).removeView(parentView);
        }
        return parentView;
    }

    /**
     * Puts the bar in standard mode with the layer-7 title; changeActionBarMode replaces this with
     * list navigation once data loads.
     */
    public void initActionBar() {

        SliderBaseActivityV12 sba = (SliderBaseActivityV12) getActivity();

        if (sba != null) {
            ab = sba.getSupportActionBar();

            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setCustomView(android.R.layout.simple_list_item_1);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            ab.setTitle(getString(R.string.layer7_apps));
        }

    }

    /**
     * Wires the refresh layout to this fragment for both the pull check and the refresh, and
     * routes row taps to onItemClick through the touch listener.
     */
    private void initFragment() {

        appsRefreshLayout = (ActionbarPullToRefresh) parentView.findViewById(R.id.device_swipelayout);
        nfaUtil.setColorScheme(appsRefreshLayout);
        appsRefreshLayout.setPullActionListener(this);
        appsRefreshLayout.setOnRefreshListener(this);

        loadingView = parentView.findViewById(R.id.pageLoadingView);

        appsRecycler = (RecyclerView) parentView.findViewById(R.id.device_recycler_list);

        appsRecycler.setHasFixedSize(true);
        appsRecycler.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new GridLayoutManager(getActivity(), 1);
        appsRecycler.setLayoutManager(layoutManager);
        appsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), appsRecycler, this));

    }

    /**
     * When offline, shows a toast, loads the rows already available through loader 0, stops the
     * spinner and skips the fetch. When online and DBUtil.isInsertNeeded returns false for rows
     * matching is_layer_7, the rows are loaded at once and isPullToRefresh is set, so the fetch
     * shows only the small spinner over them. In every online case a fetch follows.
     */
    private void initData(boolean isLayer7) {

        this.isLayer7 = isLayer7;

        boolean nwConnected = nfaUtil.checkNetworkConnection();
        if (!nwConnected) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            getLoaderManager().restartLoader(0, null, this);
            appsRefreshLayout.setRefreshing(false);
            return;
        }

        boolean isRefresh = DBUtil.INSTANCE.isInsertNeeded(DBContract.APPS_NEW_URI, null, "is_layer_7 =?", new String[]{String.valueOf(isLayer7)});

        if (!isRefresh) {
            getLoaderManager().restartLoader(0, null, this);
            isPullToRefresh = true;
        }

        nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});
    }

    /**
     * Unlike initData, it does not touch the loader or the spinner when offline; the caller sets
     * isPullToRefresh beforehand.
     */
    private void initDataWithTimePeriod(final boolean isLayer7) {

        boolean nwConnected = nfaUtil.checkNetworkConnection();
        if (!nwConnected) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }

        nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});
    }

    private void loadData() {
        // Loader 1 is used only when searchString is set and the SearchView still holds text. For
        // example, after a collapse searchString is null, so loader 0 is used.
        getLoaderManager().restartLoader(searchString != null && searchView != null && searchView.getQuery().length() > 0 ? 1 : 0, null, this);
    }

    /**
     * Based on whether the SearchView is currently shown.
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

    /**
     * Each keystroke restarts the search loader. Clearing the text returns to the full list but
     * leaves searchString unchanged: typing "ab" then deleting it gives loader 0 with searchString
     * still "ab".
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() > 0) {
            searchString = newText;
            getLoaderManager().restartLoader(1, null, this);
        } else {
            getLoaderManager().restartLoader(0, null, this);
        }
        return true;
    }

    /**
     * An empty submit leaves the loader unchanged; the keyboard is hidden in either case.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query.length() > 0) {
            searchString = query;
            getLoaderManager().restartLoader(1, null, this);
        }
        hideKeyboard();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    /**
     * Ignored when the fragment is detached. Otherwise it shows the full list, drops the search
     * and restores list navigation; returning true lets the collapse go ahead.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (!isAdded())
            return false;
        getLoaderManager().restartLoader(0, null, this);
        searchString = null;
        changeActionBarMode();
        return true;
    }

    /**
     * Returns true only when rows are laid out and the first fully visible row is not position 0,
     * meaning the list is scrolled down. It returns false when the list is empty or at the top.
     */
    @Override
    public boolean onPullDownAction() {
        if (layoutManager.getChildCount() == 0) {
            return false;
        }
        int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (pos != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onPullUpAction() {
        return false;
    }

    /**
     * When offline, stops the spinner and does nothing else. Otherwise it fetches the current
     * category with the swipe spinner.
     */
    @Override
    public void onRefresh() {
        boolean nwConnected = nfaUtil.checkNetworkConnection();
        if (!nwConnected) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            appsRefreshLayout.setRefreshing(false);
            return;
        }

        isPullToRefresh = true;
        nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});

    }

    /**
     * The new index is stored before the adapter check. The result is false only when no dropdown
     * adapter exists. For example, moving from 0 to 1 calls initData(false) and marks entry 1 as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {

        boolean rvalue = true;

        if (!isAdded())
            return rvalue;

        if (position == itemPosition) {
            return rvalue;
        } else {
            position = itemPosition;
        }

        if (abDropdownAdapter != null) {
            initData(isLayer7Apps(itemPosition));
            abDropdownAdapter.setSelectedPosition(itemPosition);
        } else {
            rvalue = false;
        }

        return rvalue;

    }

    /**
     * Index 1 maps to non-layer-7 apps; index 0 and any other index map to layer-7.
     */
    private boolean isLayer7Apps(int itemPosition) {
        switch (itemPosition) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return true;
        }
    }

    /**
     * Id 0 builds the full list and any other id builds a search on searchString. Both read
     * isLayer7 when they are created, so a restart is needed after that flag changes.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0)
            return DBUtil.INSTANCE.getAppsListNew(isLayer7);
        else
            return DBUtil.INSTANCE.searchAppsListNew(isLayer7, searchString);
    }

    /**
     * Results that arrive after the fragment is detached are dropped. Otherwise it binds the rows,
     * then switches the bar to list mode and installs the dropdown.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (!isAdded()) {
            return;
        }
        setAppsListAdapter(data);
        changeActionBarMode();
        setActionbarListAdapter();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Blocked when offline. It turns the tapped cursor row into intent extras, passes them as
     * arguments to the detail fragment, swaps it into the container and locks the drawer.
     */
    @Override
    public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {
        boolean nwConnected = nfaUtil.checkNetworkConnection();
        if (!nwConnected) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }
        AppticsEvents.INSTANCE.addEvent(ZAEvents.Apps.OpenAppDetails);
        AppsCursorAdapterV12 acp = (AppsCursorAdapterV12) adapter;
        Cursor cursor = acp.getCursorAtPosition(position);

        Intent intent = JSONUtil.INSTANCE.getIntentFromAppsCursor(cursor);
        AppDetailActivityV12 aoDetailActivity = new AppDetailActivityV12();
        aoDetailActivity.setArguments(intent.getExtras());
        switchContentFragment(aoDetailActivity);
        SliderBaseActivityV12 sba = (SliderBaseActivityV12) getActivity();
        if (sba != null) {
            sba.lockDrawer();
        }
    }

    /**
     * Acts only while the drawer is closed and reads the action bar lazily. Any exception is
     * swallowed, leaving the bar as it was.
     */
    public void changeActionBarMode() {

        SliderBaseActivityV12 sba = (SliderBaseActivityV12) getActivity();

        try {
            if (sba != null && !sba.isDrawerOpen()) {
                if (ab == null) {
                    ab = sba.getSupportActionBar();
                }
                ab.setDisplayShowTitleEnabled(false);
                ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The dropdown adapter is built once from the apps_menus array, with this fragment as its
     * callback. ab must already be set by initActionBar or changeActionBarMode.
     */
    public void setActionbarListAdapter() {

        if (!isForAllDevices) {
            return;
        }

        if (abDropdownAdapter == null) {
            String[] titles = getResources().getStringArray(R.array.apps_menus);
            abDropdownAdapter = new InventoryDropDownAdapterV12(getActivity(), -1, titles);
            ab.setListNavigationCallbacks(abDropdownAdapter, this);
        }
        isABStandard = false;
    }

    /**
     * A null recycler or cursor is ignored. A new adapter is built when none exists or the current
     * one has no rows; otherwise the cursor is swapped. For example, a first load with 0 rows
     * creates an adapter and shows the empty view, and a later load with 5 rows rebuilds the
     * adapter because its count was 0.
     */
    private void setAppsListAdapter(Cursor data) {
        if (appsRecycler == null) {
            return;
        }

        if (data == null) {
            return;
        }

        appsRecycler.setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.emptyView).setVisibility(View.GONE);

        if (appsCursorAdapterV12 == null || appsCursorAdapterV12.getItemCount() == 0) {
            appsCursorAdapterV12 = new AppsCursorAdapterV12(getActivity(), data);
            appsRecycler.setAdapter(appsCursorAdapterV12);
            setNoDataEmptyView(data.getCount());
        } else {
            appsCursorAdapterV12.changeCursor(data);
            appsCursorAdapterV12.notifyDataSetChanged();
            setNoDataEmptyView(data.getCount());
        }
    }

    /**
     * Nonzero counts leave the list visible, as the caller already set it.
     */
    private void setNoDataEmptyView(int count) {
        if (count == 0) {
            setEmptyView(R.drawable.ic_nodata, getString(R.string.no_data));
        }
    }

    /**
     * Set Error screen resource when server error or no data need to show.
     *
     * @param image
     * @param message
     */
    private void setEmptyView(int image, String message) {
        // When offline, the image and message are overridden, so even a server-error call shows
        // the no-network screen.
        View emptyView = parentView.findViewById(R.id.emptyView);
        boolean nwConnected = nfaUtil.checkNetworkConnection();
        if (!nwConnected) {
            image = R.drawable.ic_no_network;
            message = getString(R.string.no_network);
        }
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.emptyImage);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setBackgroundResource(image);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyMessage);
        emptyText.setText(message);
        appsRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the plain title bar or list navigation depending on whether the dropdown has been
     * installed.
     */
    public void updateActionbar() {
        if (isABStandard) {
            initActionBar();
        } else {
            changeActionBarMode();
            setActionbarListAdapter();
        }
    }

    @Override
    public void onItemLongClick(View childView, int position) {

    }

    /**
     * Runs the fetch off the main thread and stores any failure in fields, so onPostExecute can
     * decide on the main thread.
     */
    class GetAppsTask extends AsyncTask<Boolean, Void, String> {

        ResponseFailureException ex;
        JSONException parseError;

        /**
         * Shows the swipe spinner for refreshes and the full-page loading view otherwise.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isPullToRefresh) {
                appsRefreshLayout.setRefreshing(true);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(Boolean... params) {
            // params[0] carries the category flag passed in by each caller.
            boolean isLayer7 = params[0];
            String result = null;

            try {

                result = NFAUtil.INSTANCE.getAppsList(timeFrame, isLayer7, getActivity());

            } catch (ResponseFailureException e) {
                ex = e;
            } catch (JSONException e) {
                e.printStackTrace();
                parseError = e;
            }
            return result;
        }

        /**
         * Skipped if the fragment is detached. Otherwise it hides both indicators. On a failure it
         * shows the server's message, or the generic data error for a parse failure. On success it
         * reloads the cursor and records the fetch time in Constants; the decision uses only the
         * stored exceptions.
         */
        @Override
        protected void onPostExecute(String output) {


            if (!isAdded()) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            isPullToRefresh = false;

            if (appsRefreshLayout.isRefreshing()) {
                appsRefreshLayout.setRefreshing(false);
            }

            if (ex != null || parseError != null) {
                setEmptyView(R.drawable.ic_server_error, ex != null ? ex.getMessage() : getString(R.string.error_data));
                return;
            }
            loadData();
            Constants.INSTANCE.appsFetchedTime = System.currentTimeMillis();
        }
    }

    /**
     * Search is inflated before the time-period menu. The item at index 1, taken after both are
     * inflated, gets the selection colour for the current timeFrame.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        this.menu = menu;

        /*
         * These item states will reset since the layout is being refreshed. So
         * update the states of all the menu items based on the current filter
         * parameters
         */
        inflater.inflate(R.menu.search_menu, menu);
        addSearchViewListener(menu.findItem(R.id.action_search));
        inflater.inflate(R.menu.time_period, menu);
        NFAUtil.INSTANCE.setMenuVisibility(true, menu);
        nfaUtil.setMenuSelectedColor(menu.getItem(1),nfaUtil.getMenuId(timeFrame));
    }

    /**
     * If a search was active, the item is expanded and the query replayed so the rebuilt menu
     * keeps it. The query listener is attached only after that, so the replay does not call back
     * into this fragment.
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
     * The search item and the time_period parent item return false for default handling. The
     * period items set timeFrame; any other id also falls through. It then refetches with the
     * swipe spinner and recolours the menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            return false;
        } else if (item.getItemId() == R.id.last_hour) {
            timeFrame = "hourly";
        } else if (item.getItemId() == R.id.last_6_hour) {
            timeFrame = "6Hour";
        } else if (item.getItemId() == R.id.today) {
            timeFrame = "today";
        } else if (item.getItemId() == R.id.last_24_hours) {
            timeFrame = "daily";
        } else if (item.getItemId() == R.id.time_period) {
            return false;
        }

        isPullToRefresh = true;
        initDataWithTimePeriod(isLayer7);
        nfaUtil.setMenuSelectedColor(menu.getItem(1), nfaUtil.getMenuId(timeFrame));
        return super.onOptionsItemSelected(item);
    }
}
