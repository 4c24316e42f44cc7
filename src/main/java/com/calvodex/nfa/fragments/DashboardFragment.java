/*
 * Shows a set of dashboards and pages through the widgets of the selected one. initData reads the
 * dashboard list from the local database through loader 12, either directly when offline or
 * already fetched, or after DashboardTask has fetched it from the server. When loader 12 delivers
 * rows, the action bar switches to list navigation over that cursor. startWidgetListTask then
 * either runs WidgetTask or goes straight to loader 13, whose rows become Widget objects shown in
 * a ViewPager. The Constants singleton holds isDashboardFetched and selectedDashboardIndex, and
 * choosing another dashboard in the dropdown clears the flag and reloads the widgets.
 */
package com.calvodex.nfa.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.adapters.DashboardPagerAdapter;
import com.calvodex.nfa.customviews.CirclePageIndicator;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.customviews.ZoomOutPageTransformer;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa.model.Widget;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.LoginUtils;

import org.json.JSONArray;

public class DashboardFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, ActionBar.OnNavigationListener, MenuItemCompat.OnActionExpandListener {

    View parentView = null;
    /**
     * When true, DashboardTask skips showing the loading view; WidgetTask resets it to false after
     * a successful fetch.
     */
    boolean isPullDown = false;
    String dashboardId = null;
    String dashboardNmae = null;
    ActionBar ab = null;
    DashboardDropDownAdapter abDropdownAdapter = null;
    LinearLayout loadingLayout = null;
    LinearLayout emptyLayout = null;
    CirclePageIndicator pagerIndicator = null;
    /**
     * Stays true until the dropdown adapter is first set; updateActionbar uses it to choose
     * between the plain title bar and list navigation.
     */
    private boolean isABStandard = true;
    Constants cts = Constants.INSTANCE;
    ViewPager pager = null;
    /**
     * Saved by savePageNumber and reapplied once a new pager adapter is set.
     */
    int dashboardPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.dashboard_fragment, null);
            // The action bar must be taken before initData, because the loader callbacks configure
            // it; the cast requires the host to be a SliderBaseActivity.
            ab = ((SliderBaseActivity) getActivity()).getSupportActionBar();
            initFragment();
            initData();
        } else {
            if ((ViewGroup) parentView.getParent() != null) {
                ViewGroup vg = (ViewGroup) parentView.getParent();
                vg.removeView(parentView);
            }
        }
        return parentView;
    }


    public void initActionBar() {
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ab.setTitle(R.string.dashboards);
    }

    private void initFragment() {
        pager = parentView.findViewById(R.id.widget_detail_pager);
        // The pager keeps three pages on each side of the current one alive.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(dashboardPage);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        emptyLayout = parentView.findViewById(R.id.emptyView);
        loadingLayout = parentView.findViewById(R.id.pageLoadingView);
        pagerIndicator = parentView.findViewById(R.id.pager_indicator);
    }

    private void initData() {

        // Offline, the dashboard list cached in the database is shown instead of fetching.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            getLoaderManager().restartLoader(12, null, this);
            return;
        }
        // Once a fetch has succeeded in this process, later views reuse the stored rows.
        if (Constants.INSTANCE.isDashboardFetched) {
            getLoaderManager().restartLoader(12, null, this);
            return;
        }
        nfaUtil.executeAsyncTask(new DashboardTask());
    }

    public void setActionbarListAdapter(Cursor cursor) {
        // The action bar is switched to list mode only on the first call; the adapter is replaced
        // on every call so it wraps the newest cursor.
        if(abDropdownAdapter == null)
        {
            changeActionBarMode();
        }
        abDropdownAdapter  = new DashboardDropDownAdapter(getActivity(),-1,cursor);
        ab.setListNavigationCallbacks(abDropdownAdapter,this);
        ab.getNavigationMode();
        // -1 means no dashboard has been chosen yet, so the database's default position is used.
        if(cts.selectedDashboardIndex == -1)
            cts.selectedDashboardIndex = DBUtil.INSTANCE.getDefaultDBPosition();
        ab.setSelectedNavigationItem(cts.selectedDashboardIndex);

        isABStandard = false;
    }

    /**
     * Only creates the dropdown adapter when none exists, leaving an existing adapter and its
     * cursor in place.
     */
    public void setWidgetAdapter(Cursor cursor) {
        if(abDropdownAdapter == null)
        {
            abDropdownAdapter  = new DashboardDropDownAdapter(getActivity(),-1,cursor);
            ab.setListNavigationCallbacks(abDropdownAdapter,this);
        }
    }

    private void startWidgetListTask() {
        // On first load the id and name come from the cursor row at the selected index; the
        // dropdown adapter must already exist, which onLoadFinished ensures by calling
        // setActionbarListAdapter first.
        if(dashboardId == null)
        {
            Dashboard dashboard = abDropdownAdapter.getItemPos(cts.selectedDashboardIndex);
            dashboardId = dashboard.dashboardId;
            dashboardNmae = dashboard.dashboardName;
        }

        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            getLoaderManager().restartLoader(13, null, this);
            return;
        }

        // Fetches widgets from the server only while isDashboardFetched is false; otherwise loader
        // 13 reads the stored rows.
        if (!Constants.INSTANCE.isDashboardFetched)
            nfaUtil.executeAsyncTask(new WidgetTask());
        else
            getLoaderManager().restartLoader(13, null, this);
    }

    /**
     * Hiding the loading view does not bring back the page indicator; setIndicatorVisibility
     * decides that separately.
     */
    private void setLoadingVisibility(boolean isVisible) {
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            pagerIndicator.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
        }
    }

    private void setEmptyLayout(String message, int imageId) {
        // A null message also overrides the image, so a failure without a message shows the
        // no-data text and icon rather than the server error icon.
        if (message == null) {
            message = getString(R.string.no_data);
            imageId = R.drawable.ic_nodata;
        }
        ((RobotoTextView) emptyLayout.findViewById(R.id.emptyMessage)).setText(message);
        ((ImageView) emptyLayout.findViewById(R.id.emptyImage)).setImageResource(imageId);

        loadingLayout.setVisibility(View.GONE);
        pagerIndicator.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

    }

    // Loader 12 reads the dashboard list, loader 13 the widgets of the selected dashboard.
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
        switch (id) {
            case 12:
                return DBUtil.INSTANCE.getDashboardList();
            case 13:
                return DBUtil.INSTANCE.getWidgetList(dashboardId);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // Loader results can arrive after the fragment is detached, when getString and view access
        // must not run.
        if (!isAdded())
            return;
        switch (loader.getId()) {
            case 12:
                if (cursor.getCount() == 0) {
                    setEmptyLayout(getString(R.string.no_dashboards), R.drawable.ic_nodata);
                    return;
                }
                // The adapter has to be set before startWidgetListTask, which reads the selected
                // dashboard from it.
                setActionbarListAdapter(cursor);
                startWidgetListTask();
                break;
            case 13:
                if (cursor.getCount() == 0) {
                    setEmptyLayout(getString(R.string.no_widgets), R.drawable.ic_nodata);
                    return;
                }
                // The indicator is decided from the row count before the pager adapter is set.
                setIndicatorVisibility(cursor.getCount());
                DashboardPagerAdapter adapter = new DashboardPagerAdapter(getActivity().getLayoutInflater(), getWidgetListFromCursor(cursor), DashboardFragment.this);
                pager.setAdapter(adapter);
                pagerIndicator.setViewPager(pager);
                pager.setCurrentItem(dashboardPage);
                setLoadingVisibility(false);
        }
    }

    private void setIndicatorVisibility(int count) {
        // The indicator appears only for more than 20 widgets: 20 hides it, 21 shows it.
        if (count <= 20)
            pagerIndicator.setVisibility(View.GONE);
        else
            pagerIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Turns every cursor row into a Widget, storing the dashdetails column through setDashboardId.
     * Column indexes are looked up by name for each row, and a null or empty cursor yields null.
     */
    private JSONArray getWidgetListFromCursor(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0)
            return null;
        JSONArray widgetArray = null;
        int count = cursor.getCount();

        widgetArray = new JSONArray();

        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            String widgetName = cursor.getString(cursor.getColumnIndex("widget_name"));
            String widgetId = cursor.getString(cursor.getColumnIndex("widget_id"));
            int category = cursor.getInt(cursor.getColumnIndex("widget_category"));
            String dashDetails = cursor.getString(cursor.getColumnIndex("dashdetails"));
            Widget widget = new Widget();
            widget.setWidgetName(widgetName);
            widget.setCategory(category);
            widget.setDashboardId(dashDetails);
            widget.setWidgetId(widgetId);
            widgetArray.put(widget);
        }
        return widgetArray;
    }

    /**
     * Restores the action bar to the mode the fragment last used, reattaching the existing
     * dropdown adapter and reselecting the stored index in list mode.
     */
    public void updateActionbar() {

        if (isABStandard)
            initActionBar();
        else {
            changeActionBarMode();
            ab.setListNavigationCallbacks(abDropdownAdapter, this);
            ab.setSelectedNavigationItem(cts.selectedDashboardIndex);
        }
    }


    public void savePageNumber() {
        dashboardPage = pager.getCurrentItem();
    }

    class DashboardTask extends AsyncTask<Void, Void, Void> {
        ResponseFailureException exception = null;
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (isPullDown) {
                return;
            }
            setLoadingVisibility(true);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // The demo flag is read as the string "true" from encrypted storage and chooses
                // the demo user over the logged-in user; the call's return value is not used, and
                // loader 12 reads the list from DBUtil afterwards.
                if(NFADelegate.delegate.readEncryptedValue("connectedToDemo","false").equals("true"))
                    nfaUtil.getDashboardList(LoginUtils.INSTANCE.demoUSer);
                else
                    nfaUtil.getDashboardList(LoginUtils.INSTANCE.userName);
            } catch (ResponseFailureException e) {
                exception = e;
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isAdded())
                return;
            // A ResponseFailureException shows its own message with the server error icon; any
            // other exception shows the generic error text instead.
            if (exception != null) {
                setLoadingVisibility(false);
                setEmptyLayout(exception.getMessage(), R.drawable.ic_server_error);
                return;
            }
            if (failed) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_server_error);
                return;
            }
            // Only a fetch that ended without an exception moves on to reading the dashboard list
            // through loader 12.
            getLoaderManager().restartLoader(12, null, DashboardFragment.this);
        }

    }

    class WidgetTask extends AsyncTask<Void, Void, Void> {
        ResponseFailureException exception = null;
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingVisibility(true);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                nfaUtil.getWidgetList(dashboardId);
            } catch (ResponseFailureException e) {
                exception = e;
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (!isAdded())
                return;

            if (exception != null) {
                setEmptyLayout(exception.getMessage(), R.drawable.ic_server_error);
                return;
            }
            if (failed) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_server_error);
                return;
            }
            // After a successful widget fetch, later loads read from the database until a
            // different dashboard is selected.
            isPullDown = false;
            cts.isDashboardFetched = true;

            getLoaderManager().restartLoader(13, null, DashboardFragment.this);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }

    @Override
    public boolean onNavigationItemSelected(int position, long itemId) {
        // A detached fragment reports the event as handled without doing anything.
        if (!isAdded())
            return  true;
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            // Offline, the selection is reported as not handled and the widgets are not reloaded.
            return false;
        }

        if (abDropdownAdapter != null) {
            // The dropdown highlight is updated before the duplicate check, so choosing the
            // current dashboard again only redraws it.
            abDropdownAdapter.setSelectedPosition(position);
            Dashboard dashboard  = abDropdownAdapter.getItemPos(position);
            // dashboardId was set by startWidgetListTask on the first load, and the same id means
            // no reload is needed.
            if (dashboardId.equals(dashboard.dashboardId))
                return true;
            // Clearing the flag makes startWidgetListTask fetch the new dashboard's widgets from
            // the server instead of reading stale rows.
            cts.isDashboardFetched = false;
            dashboardId = dashboard.dashboardId;
            cts.selectedDashboardIndex = position;
            startWidgetListTask();
        }
        return true;
    }


    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Closing the expanded menu item puts the action bar back into list navigation.
        changeActionBarMode();
        return true;
    }

    public void changeActionBarMode() {
        if(ab == null)
            ab = ((SliderBaseActivity) getActivity()).getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
    }

    /**
     * Rows and count come from the cursor rather than the ArrayAdapter's own items, which is why
     * getCount is overridden; the -1 resource is never inflated, because both view methods inflate
     * their own layout.
     */
    public class DashboardDropDownAdapter extends ArrayAdapter<Cursor> {

        private Context context;
        private Cursor cursor;
        private int selectedPosition;

        public DashboardDropDownAdapter(Context context, int textViewResourceId, Cursor cursor) {
            super(context, textViewResourceId);
            this.context = context;
            this.cursor = cursor;
        }


        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            String categoryName = null;
            // A fresh row is inflated on every call, and the selector mark is shown only on the
            // row matching selectedPosition.
            View view = LayoutInflater.from(context).inflate(R.layout.inventory_actionbar_listitem, null, false);
            RobotoTextView nameView = ((RobotoTextView) view.findViewById(R.id.category_name));
            cursor.moveToPosition(position);
            categoryName = cursor.getString(cursor.getColumnIndex("dash_name"));
            nameView.setText(categoryName);

            if(selectedPosition == position)
                view.findViewById(R.id.dropdown_selector).setVisibility(View.VISIBLE);
            else
                view.findViewById(R.id.dropdown_selector).setVisibility(View.GONE);

            return view;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.inventory_actionbar_listitem, null);
                DeviceCategoryHolder holder = initHolder(view);
                view.setTag(holder);
            }
            // A closed cursor cannot be read, so the row is returned as it stands, which may be
            // blank.
            if(cursor.isClosed())
                return view;
            DeviceCategoryHolder holder = (DeviceCategoryHolder) view.getTag();
            cursor.moveToPosition(position);
            String categoryName = cursor.getString(cursor.getColumnIndex("dash_name"));
            holder.categoryName.setText(categoryName);
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.app_background));
            view.setBackgroundColor(context.getResources().getColor(R.color.success));
            return view;

        }

        private DeviceCategoryHolder initHolder(View view) {
            DeviceCategoryHolder holder = new DeviceCategoryHolder();
            holder.categoryName = ((TextView) view.findViewById(R.id.category_name));
            return holder;
        }

        public void setSelectedPosition(int position)
        {
            selectedPosition = position;
            notifyDataSetChanged();
        }
        /**
         * Moves the shared cursor to the given position, which also changes the row that later
         * reads see, and copies that row's id and name into a new Dashboard.
         */
        public Dashboard getItemPos(int pos)
        {
            cursor.moveToPosition(pos);
            Dashboard dashboard = new Dashboard();
            String dashboardName = cursor.getString(cursor.getColumnIndex("dash_name"));
            String dashboardId = cursor.getString(cursor.getColumnIndex("dash_id"));
            dashboard.dashboardId  = dashboardId;
            dashboard.dashboardName  =dashboardName;
            return dashboard;
        }
        @Override
        public int getCount() {
            return cursor.getCount();
        }

        /**
         * Only categoryName is filled by initHolder; the other fields remain null.
         */
        class DeviceCategoryHolder
        {
            TextView categoryName = null;
            TextView categoryCount = null;
            View statusView = null;
        }

    }

    /**
     * Holds the id and name read from one dashboard cursor row.
     */
    class Dashboard{
        String dashboardId;
        String dashboardName;

    }
}
