/*
 * Shows a searchable list of apps read from the local database. An action-bar drop-down switches
 * between Layer 7 apps and the rest, and a menu sets the time frame for the server fetch. Opening
 * the view, pulling to refresh, choosing a drop-down entry or choosing a time frame starts
 * GetAppsTask. On success the task only calls loadData, so the list is always rebuilt from the
 * database by a loader. onCreateLoader and the task read isLayer7, searchString and timeFrame when
 * they run, so callers set these fields before restarting a loader or starting a task.
 */
package com.calvodex.nfa_core.fragments;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.activities.AppDetailActivityV12;
import com.calvodex.nfa_core.adapters.AppsCursorAdapterV12;
import com.calvodex.nfa_core.adapters.InventoryDropDownAdapterV12;
import com.calvodex.nfa_core.apptics.ZAEvents;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa_core.db.DBContract;
import com.calvodex.nfa_core.db.DBUtil;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa_core.utils.Constants;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import org.json.JSONException;

/**
 * Lists Layer 7 or other apps from the local database through loaders: id 0 is the full list and
 * id 1 is filtered by searchString. GetAppsTask fetches fresh data over the network, then restarts
 * the loader in use.
 */
public class AppsFragmentV12 extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        RecyclerItemClickListener.OnItemClickListener,
        ActionBar.OnNavigationListener, SwipeRefreshLayout.OnRefreshListener, ActionbarPullToRefresh.PullActionListener,
        MenuItemCompat.OnActionExpandListener, androidx.appcompat.widget.SearchView.OnQueryTextListener {

    NFAUtil nfaUtil = NFAUtil.INSTANCE;

    /**
     * When true, GetAppsTask shows the swipe spinner instead of the full-page loading view.
     * onPostExecute resets it to false.
     */
    boolean isPullToRefresh = false;
    MenuItem menuItem = null;
    /**
     * Sent to the server on each fetch, and read on the task's background thread.
     * onOptionsItemSelected sets it to one of "hourly", "6Hour", "today" or "daily".
     */
    String timeFrame = "hourly";
    /**
     * Kept from onCreateOptionsMenu so that onOptionsItemSelected can recolour the time-period
     * item later.
     */
    private Menu menu_2;
    /**
     * Drop-down position last handled. It starts at 0, matching the default isLayer7 of true, so
     * selecting entry 0 again does not refetch.
     */
    int position = 0;
    private View parentView = null;
    private ActionBar ab = null;
    private ActionbarPullToRefresh appsRefreshLayout = null;
    private RecyclerView appsRecycler = null;
    private View loadingView = null;
    private AppsCursorAdapterV12 appsCursorAdapterV12 = null;
    private InventoryDropDownAdapterV12 abDropdownAdapter = null;
    private SearchView searchView = null;
    private GridLayoutManager layoutManager = null;
    private String searchString = null;
    private boolean isForAllDevices = true;
    private boolean isLayer7 = true;
    /**
     * True while the action bar is in the standard title mode set by initActionBar. It becomes
     * false once setActionbarListAdapter has run, and updateActionbar uses it to restore the right
     * mode.
     */
    private boolean isABStandard = true;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused. On later calls it is detached from its old
        // parent, because Android throws if a view that already has a parent is added to another.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.inventory_fragment_v12, null, false);
            initFragment();
            initData(isLayer7);
            initActionBar();
        } else if ((ViewGroup) parentView.getParent() != null) {
            ((ViewGroup) parentView.getParent()).removeView(parentView);
        }
        return parentView;
    }

    public void initActionBar() {
        ab = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setCustomView(android.R.layout.simple_list_item_1);
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ab.setTitle(getString(R.string.layer7_apps));
    }

    private void initFragment() {
        appsRefreshLayout = parentView.findViewById(R.id.device_swipelayout);
        nfaUtil.setColorScheme(appsRefreshLayout);
        appsRefreshLayout.setPullActionListener(this);
        appsRefreshLayout.setOnRefreshListener(this);
        loadingView = parentView.findViewById(R.id.pageLoadingView);
        appsRecycler = parentView.findViewById(R.id.device_recycler_list);
        appsRecycler.setHasFixedSize(true);
        appsRecycler.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new GridLayoutManager(getActivity(), 1);
        appsRecycler.setLayoutManager(layoutManager);
        appsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), appsRecycler, this));
    }


    /**
     * The field is set first because onCreateLoader reads this.isLayer7, so the loader restarted
     * below queries the same kind of app that the task fetches.
     */
    private void initData(boolean isLayer7) {
        this.isLayer7 = isLayer7;
        // With no network, whatever is cached in the database is still shown, and no fetch is
        // started.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            getLoaderManager().restartLoader(0, null, this);
            appsRefreshLayout.setRefreshing(false);
            return;
        }
        // When the database already holds rows for this kind, they are shown at once. The fetch
        // then runs behind the swipe spinner rather than the full-page loading view.
        if (!DBUtil.INSTANCE.isInsertNeeded(DBContract.APPS_NEW_URI, null, "is_layer_7 =?", new String[]{String.valueOf(isLayer7)})) {
            getLoaderManager().restartLoader(0, null, this);
            isPullToRefresh = true;
        }
        nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});
    }


    /**
     * Unlike initData, it neither changes isLayer7 nor shows cached rows first. It only refetches
     * with the timeFrame that was just chosen.
     */
    private void initDataWithTimePeriod(boolean isLayer7) {
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }
        nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});
    }

    private void loadData() {
    // Loader 1 is used only when a search string is stored and the search box still holds text.
    // For example, a stored "mail" with an empty box falls back to loader 0.
    getLoaderManager().restartLoader(searchString != null && searchView != null && searchView.getQuery().length() > 0 ? 1 : 0, null, this);
}

    public boolean isSearchViewOpened() {
        if (searchView == null)
            return false;
        else
            return searchView.isShown();
    }

    public void closeSearchView() {
        if (menuItem == null)
            return;
        MenuItemCompat.collapseActionView(menuItem);
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        // Clearing the text switches back to the full list, but searchString keeps its last value
        // until the search view collapses.
        if (searchText.length() > 0) {
            searchString = searchText;
            getLoaderManager().restartLoader(1, null, this);
        } else
            getLoaderManager().restartLoader(0, null, this);

        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (!isAdded())
            return false;
        // The full list is loaded and searchString is cleared, so a later loadData or a rebuilt
        // menu does not bring the old search back.
        getLoaderManager().restartLoader(0, null, this);
        searchString = null;
        changeActionBarMode();
        return true;
    }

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
    public boolean onPullDownAction() {
        // Returns false when no rows are laid out or when row 0 is fully visible. Otherwise it
        // returns true, for example when the first fully visible row is 3, or when no row is fully
        // visible and the layout manager reports -1.
        if (layoutManager.getChildCount() == 0) return false;
        int firstPostion = layoutManager.findFirstCompletelyVisibleItemPosition();
        return firstPostion != 0;
    }

    @Override
    public boolean onPullUpAction() {
        return false;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // The search item and the time_period parent item return false here, so they start no
            // fetch.
            if (id == R.id.action_search) {
                return false;
            } else {
                if (id == R.id.last_hour) {
                    timeFrame = "hourly";
                }
                else if (id == R.id.last_6_hour){
                    timeFrame = "6Hour";
                }
                else if (id == R.id.today) {
                    timeFrame = "today";
                }
                else if (id == R.id.last_24_hours) {
                    timeFrame = "daily";
                }
                else if (id ==R.id.time_period){
                    return false;}
                // Any other item id keeps or sets timeFrame, refetches with the current isLayer7,
                // and then highlights the matching entry in the menu item at index 1.
                isPullToRefresh = true;
                initDataWithTimePeriod(isLayer7);
                nfaUtil.setMenuSelectedColor(menu_2.getItem(1), nfaUtil.getMenuId(timeFrame));
            }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu_2 = menu;
        inflater.inflate(R.menu.search_menu, menu);
        // Search items are inflated before the time-period items. The index 1 used here and in
        // onOptionsItemSelected depends on that order.
        addSearchViewListener(menu.findItem(R.id.action_search));
            inflater.inflate(R.menu.time_period, menu);
            NFAUtil.INSTANCE.setMenuVisibility(true, menu);
            nfaUtil.setMenuSelectedColor(menu.getItem(1), nfaUtil.getMenuId(timeFrame));
    }


    private void addSearchViewListener(MenuItem item) {
        if (item == null)
            return;
        // Kept so that closeSearchView can collapse the same item later.
        menuItem = item;
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        MenuItemCompat.setOnActionExpandListener(item, this);
        // When the menu is rebuilt during an active search, the search view is expanded again and
        // its query restored. The query listener is attached only after this, so the restore does
        // not pass through onQueryTextChange or onQueryTextSubmit.
        if (searchString != null) {
            MenuItemCompat.expandActionView(item);
            searchView.setQuery(searchString, true);
        }
        searchView.setOnQueryTextListener(this);
    }


    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner, so it must be stopped here or it would
        // keep spinning.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            appsRefreshLayout.setRefreshing(false);
            return;
        }
        isPullToRefresh = true;
        nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        if (!isAdded())
            return true;
        // Selecting the current entry again is ignored, which avoids a refetch.
        if (position == itemPosition)
            return true;
        // The position is stored even when the adapter is null. The method then returns false
        // without loading anything.
        position = itemPosition;
        if (abDropdownAdapter != null) {
            initData(isLayer7Apps(itemPosition));
            abDropdownAdapter.setSelectedPosition(itemPosition);
            return true;
        }
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than 0 gives the search query, which filters with the current searchString.
        if (id == 0)
            return DBUtil.INSTANCE.getAppsListNew(isLayer7);
        else
            return DBUtil.INSTANCE.searchAppsListNew(isLayer7, searchString);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (!isAdded())
            return;
        setAppsListAdapter(data);
        // Each finished load switches the action bar to list mode. The drop-down adapter is
        // created only on the first load.
        changeActionBarMode();
        setActionbarListAdapter();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * A new instance is created for each run, so the ex and parseError fields start out null every
     * time. At most one of them is set by doInBackground.
     */
    class GetAppsTask extends AsyncTask<Boolean, Void, String> {
        ResponseFailureException ex;
        JSONException parseError;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isPullToRefresh)
                appsRefreshLayout.setRefreshing(true);
            else
                loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Boolean... params) {
            boolean isLayer7 = params[0];
            try {
                return NFAUtil.INSTANCE.getAppsList(timeFrame,isLayer7, getActivity());
            } catch (ResponseFailureException ex) {
                this.ex = ex;
            } catch (JSONException e) {
                parseError = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The task can finish after the fragment is detached. Views and getString must not be
            // touched then.
            if (!isAdded())
                return;
            loadingView.setVisibility(View.GONE);
            isPullToRefresh = false;
            if (appsRefreshLayout.isRefreshing())
                appsRefreshLayout.setRefreshing(false);
            if (ex != null || parseError != null) {
                // The server error message is shown in preference to the parse error message.
                // setEmptyView still replaces both with the no-network message when the connection
                // has dropped.
                setEmptyView(R.drawable.ic_server_error, ex != null ? ex.getMessage() : parseError.getMessage());
                return;
            }
            // The returned string is not used here. The list is rebuilt from the local database
            // through the loader in use.
            loadData();
            // Updated only when the fetch completed without an error.
            Constants.INSTANCE.appsFetchedTime = System.currentTimeMillis();
        }
    }

    /**
     * Hides the title and switches to list navigation. Exceptions are swallowed, for example
     * requireActivity throwing when the fragment is not attached.
     */
    public void changeActionBarMode() {
        try {
            if (ab == null)
                ab = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            ab.setDisplayShowTitleEnabled(false);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        } catch (Exception ignored) {
        }
    }

    public void setActionbarListAdapter() {
        if (!isForAllDevices)
            return;
        if (abDropdownAdapter == null) {
            // The adapter is created and registered with the action bar only once. Later calls
            // just mark the action bar as non-standard.
            String[] dropDownArray = getResources().getStringArray(R.array.apps_menus);
            abDropdownAdapter = new InventoryDropDownAdapterV12(getActivity(), -1, dropDownArray);
            ab.setListNavigationCallbacks(abDropdownAdapter, this);
        }
        isABStandard = false;
    }

    private void setAppsListAdapter(Cursor data) {
        if (appsRecycler == null)
            return;
        if (data == null)
            return;
        appsRecycler.setVisibility(View.VISIBLE);
        // A new adapter is created when none exists or when the current one is empty. Otherwise
        // the cursor is swapped in and the list redrawn.
        if (appsCursorAdapterV12 == null || appsCursorAdapterV12.getItemCount() == 0) {
            appsCursorAdapterV12 = new AppsCursorAdapterV12(getActivity(), data);
            appsRecycler.setAdapter(appsCursorAdapterV12);
        } else {
            appsCursorAdapterV12.changeCursor(data);
            appsCursorAdapterV12.notifyDataSetChanged();
        }
        setNoDataEmptyView(data.getCount());
    }

    private void setNoDataEmptyView(int count) {
        if (count == 0)
            setEmptyView(R.drawable.ic_nodata, getString(R.string.no_data));
        else
            parentView.findViewById(R.id.emptyView).setVisibility(View.GONE);
    }

    private void setEmptyView(int id, String message) {
        View view = parentView.findViewById(R.id.emptyView);
        // A lost connection takes priority over the image and message passed in, whether the
        // caller was a failed fetch or an empty list.
        if (!nfaUtil.checkNetworkConnection()) {
            id = R.drawable.ic_no_network;
            message = getString(R.string.no_network);
        }
        ImageView emptyImage = view.findViewById(R.id.emptyImage);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setBackgroundResource(id);
        TextView emptyMessage = view.findViewById(R.id.emptyMessage);
        emptyMessage.setText(message);
        appsRecycler.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

    }

    public void updateActionbar() {
        if (isABStandard)
            initActionBar();
        else {
            changeActionBarMode();
            setActionbarListAdapter();
        }
    }

    private boolean isLayer7Apps(int position) {
        // Entry 1 of R.array.apps_menus means the non-Layer 7 apps. Entry 0 and any other position
        // mean Layer 7.
        return position != 1;
    }

    @Override
    public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {
        // The detail page needs the network, so the click is refused when offline.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }
        NFACoreUtil.INSTANCE.addEvent2Apptics(ZAEvents.Apps.OpenAppDetails, null);
        // The row's cursor is turned into Intent extras. These are passed as fragment arguments to
        // AppDetailActivityV12, which replaces this page.
        Cursor cursor = ((AppsCursorAdapterV12) adapter).getCursorAtPosition(position);
        Intent intent = JSONUtil.INSTANCE.getIntentFromAppsCursor(cursor);
        AppDetailActivityV12 appDetailFragment = new AppDetailActivityV12();
        appDetailFragment.setArguments(intent.getExtras());
        switchContentFragment(appDetailFragment);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
