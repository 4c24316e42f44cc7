/*
 * Runs a four-page alarm pager whose page views are built once and kept in viewList, each with a
 * pull-to-refresh layout around a list. Selecting a page or pulling it down starts
 * AlarmDetailsTask, which fetches that page's severity from the network and then restarts the
 * fragment's loader, using the page index as the loader id. swapCursor takes a cursor for a page
 * index and fills that page's list adapter or swaps the cursor into it. Only the first page gets a
 * load-more footer, which requests the next stored page number. isPullDown, loadMoreView,
 * searchString and pagerSelectedPosition are shared by the task, the list callbacks and the click
 * handlers.
 */
package com.calvodex.nfa.adapters;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.db.DBContract;
import com.calvodex.nfa.fragments.AlarmDetailsFragment;
import com.calvodex.nfa.fragments.AlarmFragment;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AlarmsPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener, View.OnClickListener,
        AbsListView.OnScrollListener {

    /**
     * List on page 0; it is the only list that gets the load-more footer.
     */
    ListView allAlarmsList;
    /**
     * List on page 2, filled by setMajorAlarmAdapter.
     */
    ListView troubleAlarmsList;
    /**
     * List on page 3, filled by setWarningAlarmAdapter.
     */
    ListView attentionAlarmsList;
    /**
     * List on page 1, filled by setCriticalAlarmAdapter.
     */
    ListView criticalAlarmsList;
    AlarmFragment context = null;
    String[] pageTitle = null;
    /**
     * One root view per page, indexed by page position. Each view's tag is a Boolean that becomes
     * true once a task has started for that page.
     */
    ArrayList<View> viewList = new ArrayList<View>();
    AlarmListAdapter allAlarmAdapter = null, attentionAlarmAdapter = null, criticalAlarmListAdapter = null, troubleAlarmListAdapter = null;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    /**
     * Set true by a pull-down refresh or a load-more. While it is true, a task skips the full-page
     * progress view, and a failed task leaves the list contents in place.
     */
    private boolean isPullDown = false;
    View loadMoreView = null;
    /**
     * Read by hideSelected, showRefreshing and onItemClick, so it must be kept in step with the
     * pager through setSelectedPosition.
     */
    int pagerSelectedPosition = 0;
    String searchString = null;
    /**
     * Starts at -1, so the first scroll-state change at position 0 counts as moving down.
     */
    int previousFirstVisibleCount = -1;

    /**
     * initViews runs first so that the page views and list bindings exist. The titles are read
     * afterwards from a string array that needs at least getCount() entries.
     */
    public AlarmsPagerAdapter(AlarmFragment alarmFragment) {
        this.context = alarmFragment;
        initViews();
        pageTitle = this.context.getResources().getStringArray(R.array.alarms_tabs);

    }

    private void initViews() {

        final LayoutInflater inflater = LayoutInflater.from(context.getActivity());
        for (int i = 0; i < getCount(); i++) {

            // Inflated without a parent; ViewPager attaches the view in instantiateItem.
            View view = inflater.inflate(R.layout.alarms_layout, null);
            view.setTag(false);
            viewList.add(view);
        }
        enablePullToRefresh();
    }

    private void enablePullToRefresh() {

        // Assumes viewList already holds four pages. The pairing is page 0 all alarms, page 1
        // critical, page 2 trouble and page 3 attention, and the refresh listeners below use the
        // same indices.
        ActionbarPullToRefresh swipeLayout = (ActionbarPullToRefresh) viewList.get(0).findViewById(
                R.id.alarms_swipelayout);

        ActionbarPullToRefresh swipeLayout1 = (ActionbarPullToRefresh) viewList.get(1).findViewById(
                R.id.alarms_swipelayout);

        ActionbarPullToRefresh swipeLayout2 = (ActionbarPullToRefresh) viewList.get(2).findViewById(
                R.id.alarms_swipelayout);

        ActionbarPullToRefresh swipeLayout3 = (ActionbarPullToRefresh) viewList.get(3).findViewById(
                R.id.alarms_swipelayout);
        allAlarmsList = (ListView) swipeLayout.findViewById(R.id.layoutlistview);
        troubleAlarmsList = (ListView) swipeLayout2.findViewById(R.id.layoutlistview);

        attentionAlarmsList = (ListView) swipeLayout3.findViewById(R.id.layoutlistview);

        criticalAlarmsList = (ListView) swipeLayout1.findViewById(R.id.layoutlistview);

        setPullDownListener(allAlarmsList, swipeLayout);
        setPullDownListener(troubleAlarmsList, swipeLayout2);
        setPullDownListener(attentionAlarmsList, swipeLayout3);
        setPullDownListener(criticalAlarmsList, swipeLayout1);

        setOnitemClickListener();

        setAllAlarmsRefreshListener(swipeLayout);

        setCriciticalAlarms(swipeLayout1);

        setWarningAlarms(swipeLayout3);

        setMajorAlarms(swipeLayout2);

        // Inflated once and then moved on and off the page 0 list by isPullUpRefreshNeed and
        // diableFooterView.
        loadMoreView = LayoutInflater.from(context.getActivity()).inflate(R.layout.layout_loadmore, null);

        addHeaderView();
    }

    private void setScrollListener(ListView stickyListHeadersListView) {
        stickyListHeadersListView.setOnScrollListener(this);

    }

    /**
     * Adds the fragment's header view as a non-selectable footer to pages 1 to 3; page 0 uses the
     * load-more footer instead.
     */
    private void addHeaderView() {

        troubleAlarmsList
                .addFooterView(context.getHeaderView(), null, false);
        attentionAlarmsList
                .addFooterView(context.getHeaderView(), null, false);
        criticalAlarmsList
                .addFooterView(context.getHeaderView(), null, false);
    }

    private void setAllAlarmsRefreshListener(ActionbarPullToRefresh swipeLayout1) {
        nfaUtil.setColorScheme(swipeLayout1);

        swipeLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                refreshTask(0);
            }

        });

    }

    /**
     * Shared by all four refresh listeners. Without a network it only shows a toast and stops the
     * spinner. Otherwise it starts a mode 102 task that reloads this page from results page 1.
     */
    private void refreshTask(int position) {

        View view = viewList.get(position);
        ActionbarPullToRefresh swipeLayout = (ActionbarPullToRefresh) view.findViewById(R.id.alarms_swipelayout);
        // if network not available do not execute
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(context.getActivity(),
                    context.getString(R.string.no_network));
            swipeLayout.setRefreshing(false);
            return;
        }
        // Marks the load as started by the user, so onPreExecute does not show the full-page
        // progress view.
        isPullDown = true;
        // The load-more footer comes off page 0 until isPullUpRefreshNeed decides whether to put
        // it back.
        diableFooterView();

        // page position, page view, mode, fragment, page number
        AlarmDetailsTask task = new AlarmDetailsTask(position, view, 102, context, 1);
        nfaUtil.executeAsyncTask(task, new Void[0]);

    }

    private void setCriciticalAlarms(ActionbarPullToRefresh swipeLayout1) {
        nfaUtil.setColorScheme(swipeLayout1);

        swipeLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshTask(1);

            }
        });
    }

    private void setWarningAlarms(ActionbarPullToRefresh swipeLayout1) {
        nfaUtil.setColorScheme(swipeLayout1);

        swipeLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshTask(3);

            }
        });
    }

    private void setMajorAlarms(ActionbarPullToRefresh swipeLayout1) {

        nfaUtil.setColorScheme(swipeLayout1);

        swipeLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshTask(2);
            }
        });
    }

    private void setOnitemClickListener() {
        allAlarmsList.setOnItemClickListener(this);
        troubleAlarmsList.setOnItemClickListener(this);
        attentionAlarmsList.setOnItemClickListener(this);
        criticalAlarmsList.setOnItemClickListener(this);
    }

    /**
     * onPullUpAction returns false in every case; only the pull-down check depends on the list's
     * scroll position.
     */
    private void setPullDownListener(final ListView stickyListHeadersListView, ActionbarPullToRefresh swipeLayout1) {

        swipeLayout1.setPullActionListener(new ActionbarPullToRefresh.PullActionListener() {

            @Override
            public boolean onPullUpAction() {
                return false;
            }

            // true while the list is not scrolled to its top
            @Override
            public boolean onPullDownAction() {
                if (stickyListHeadersListView.getFirstVisiblePosition() != 0)
                    return true;
                else
                    return false;

            }
        });

    }

    /**
     * instantiateItem returns the page view itself, so the key object and the view are compared
     * directly.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        return arg0.equals(arg1);
    }

    /**
     * With a network, a mode 102 task for results page 1 starts. Without one, the loader with this
     * page's index is restarted, so locally loaded data is shown instead of a fetch.
     */
    public void onPageSelected(final int position, boolean refresh) {

        final View view = viewList.get(position);

        // The selected page's tag is read. Once a task has started for that page, a later
        // selection of it without refresh does nothing.
        boolean isEnabled = (boolean) view.getTag();

        if (isEnabled && !refresh)
            return;

        if (nfaUtil.checkNetworkConnection()) {

            AlarmDetailsTask task = new AlarmDetailsTask(position, view, 102, context, 1);
            nfaUtil.executeAsyncTask(task, new Void[0]);
        } else {
            context.getLoaderManager().restartLoader(position, null, context);
        }

    }

    /**
     * Disables pull-to-refresh on all four pages; enableRefresh reverses this.
     */
    public void hideRefresh() {
        for (int i = 0; i < viewList.size(); i++) {
            final View view = viewList.get(i);

            ActionbarPullToRefresh swipeLayout = (ActionbarPullToRefresh) view.findViewById(R.id.alarms_swipelayout);
            swipeLayout.setEnabled(false);
        }
    }

    /**
     * Detaches the load-more footer from the page 0 list; this has no effect if the footer is not
     * attached.
     */
    public void diableFooterView() {
        final View view = viewList.get(0);

        ListView stickyListHeadersListView = (ListView) view.findViewById(R.id.layoutlistview);
        stickyListHeadersListView.removeFooterView(loadMoreView);
    }

    public void enableRefresh() {
        for (int i = 0; i < viewList.size(); i++) {
            final View view = viewList.get(i);

            final ActionbarPullToRefresh swipeLayout = (ActionbarPullToRefresh) view
                    .findViewById(R.id.alarms_swipelayout);

            swipeLayout.setEnabled(true);
        }
    }

    /**
     * Only detaches the view. It stays in viewList and is added again by instantiateItem, so each
     * list and its adapter survive paging.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    /**
     * Fixed at four; initViews, enablePullToRefresh and swapCursor all depend on exactly this
     * count.
     */
    @Override
    public int getCount() {

        return 4;
    }

    /**
     * Returns the prebuilt view for the position rather than inflating a new one.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        View v = viewList.get(position);
        ((ViewPager) container).addView(v, 0);

        return v;
    }

    public void setSelectedPosition(int selectedPosition) {
        pagerSelectedPosition = selectedPosition;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return pageTitle[i];
    }

    /**
     * Performs one fetch for one page. Mode 102 loads from results page 1 and is used by page
     * selection and pull-down; mode 101 is load-more with a higher pageCount. The fragment is held
     * through a WeakReference so the task can detect that it has gone.
     */
    public class AlarmDetailsTask extends AsyncTask<Void, Void, Void> {

        int position = 0, pageCount = 1;
        View parentView, progressView = null;
        ActionbarPullToRefresh actionBarRefreshLayout;
        ListView stickyListHeadersListView;
        WeakReference<Fragment> weakReference = null;
        int mode;
        ResponseFailureException exception = null;

        public AlarmDetailsTask(int pos, View view, int mode, Fragment fragment, int pageCount) {

            parentView = view;
            position = pos;
            actionBarRefreshLayout = (ActionbarPullToRefresh) view.findViewById(R.id.alarms_swipelayout);
            stickyListHeadersListView = (ListView) view.findViewById(R.id.layoutlistview);
            progressView = view.findViewById(R.id.pageLoadingView);
            this.mode = mode;
            weakReference = new WeakReference<Fragment>(fragment);
            this.pageCount = pageCount;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Marks the page as loaded, so onPageSelected skips it later unless a refresh is
            // requested.
            parentView.setTag(true);
            // The full-page progress view appears only for a non-user load, and only when the
            // alarms URI still needs data inserted.
            if (!isPullDown && nfaUtil
                    .isInsertNeededForResources(DBContract.ALARMS_URI))
                progressView.setVisibility(View.VISIBLE);
            // Mode 102 shows the pull spinner and keeps the load-more text visible.
            if (mode == 102) {
                actionBarRefreshLayout.setRefreshing(true);
                setLoadMoreLoading(false);
            }

            // Mode 101 also swaps the load-more text for its progress indicator.
            if (mode == 101) {
                actionBarRefreshLayout.setRefreshing(true);
                setLoadMoreLoading(true);
            }

            // Disabled so another pull cannot start a second task on this page while this one
            // runs; onPostExecute enables it again.
            actionBarRefreshLayout.setEnabled(false);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // severity, page, mode, rowCount

                String severityName = nfaUtil
                        .getSeverityName(position);

                // Passes 200 as the row count for each request, with the severity derived from the
                // page index.
                nfaUtil.getAlarmsList(severityName, pageCount, mode, 200);

            } catch (ResponseFailureException e) {

                // Kept for onPostExecute, which runs on the UI thread and can report it. Other
                // exceptions are only printed, so the task then continues down the success path.
                exception = e;

            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Stops when the fragment has been collected or is no longer added, because the views
            // and the loader belong to it.
            if (weakReference.get() == null || !context.isAdded())
                return;

            stickyListHeadersListView.setEnabled(true);

            actionBarRefreshLayout.setEnabled(true);
            progressView.setVisibility(View.GONE);
            actionBarRefreshLayout.setRefreshing(false);

            if (exception != null && context.isAdded()) {
                // On an initial load every page shows its empty view. After a pull-down or a
                // load-more, the lists keep their current rows.
                if (!isPullDown)
                    setEmptyViewForAllLists();
                nfaUtil.handleException(exception.getTitle(),
                        exception.getMessage());
                setLoadMoreLoading(false);

                return;

            } else {

                // On success the loader whose id is this page index is restarted, and the
                // load-more progress is cleared.
                context.getLoaderManager().restartLoader(position, null,
                        context);
                setLoadMoreLoading(false);
            }
        }
    }

    /**
     * Passes a count of 0, so setEmptyView always attaches the image and message, chosen by the
     * current connectivity.
     */
    private void setEmptyViewForAllLists() {

        for (int i = 0; i < viewList.size(); i++) {
            final View view = viewList.get(i);

            View emptyView = view.findViewById(R.id.emptyView);

            ListView localStickyListHeadersListView = (ListView) view.findViewById(R.id.layoutlistview);
            setEmptyView(0, localStickyListHeadersListView,
                    emptyView);
        }
    }

    /**
     * The page index selects the adapter method. searchString is stored so that onItemClick can
     * pass it to the details screen. An index outside 0 to 3 fails at viewList.get.
     */
    public void swapCursor(int currentTabPosition, Cursor cursor, String searchString) {
        this.searchString = searchString;

        final View view = viewList.get(currentTabPosition);

        View emptyView = view.findViewById(R.id.emptyView);

        if (currentTabPosition == 0) {

            setAllAlarmAdapter(cursor, currentTabPosition, emptyView);
        } else if (currentTabPosition == 1) {
            setCriticalAlarmAdapter(cursor, currentTabPosition, emptyView);
        } else if (currentTabPosition == 2) {
            setMajorAlarmAdapter(cursor, currentTabPosition, emptyView);
        } else if (currentTabPosition == 3) {
            setWarningAlarmAdapter(cursor, currentTabPosition, emptyView);
        }
    }

    /**
     * Only page 0 reads a stored total, which drives the load-more footer before the adapter is
     * set.
     */
    private void setAllAlarmAdapter(Cursor cursor, int currentTabPosition, View emptyView) {
        int total = 0;

        String result = NFADelegate.delegate.readEncryptedValue("alarm_total", "0");
        // The stored value is parsed only if it is non-empty and contains a digit; otherwise total
        // stays 0. For example, "350" gives 350.
        if (result.length() > 0 && result.matches(".*\\d.*"))
            total = Integer.parseInt(result);

        int count = cursor.getCount();
        isPullUpRefreshNeed(count, total);

        // A new adapter is created when none exists or the current one has no rows; otherwise the
        // new cursor is swapped into the existing adapter.
        if (allAlarmAdapter == null
                || (allAlarmAdapter != null && allAlarmAdapter.getCount() == 0)) {
            allAlarmAdapter = new AlarmListAdapter(context.getActivity(), cursor, true);
            allAlarmsList.setAdapter(allAlarmAdapter);

        } else
            allAlarmAdapter.swapCursor(cursor);

        setEmptyView(cursor.getCount(), allAlarmsList, emptyView);
    }

    public AlarmListAdapter getAlarmAdapter() {

        return allAlarmAdapter;
    }

    private void setMajorAlarmAdapter(Cursor cursor, int currentTabPosition, View emptyView) {

        if (troubleAlarmListAdapter == null
                || (troubleAlarmListAdapter != null && troubleAlarmListAdapter.getCount() == 0)) {
            troubleAlarmListAdapter = new AlarmListAdapter(context.getActivity(), cursor,
                    true);

            troubleAlarmsList.setAdapter(troubleAlarmListAdapter);
        } else
            troubleAlarmListAdapter.swapCursor(cursor);

        setEmptyView(cursor.getCount(), troubleAlarmsList,
                emptyView);
    }

    private void setCriticalAlarmAdapter(Cursor cursor, int currentTabPosition, View emptyView) {

        if (criticalAlarmListAdapter == null
                || (criticalAlarmListAdapter != null && criticalAlarmListAdapter.getCount() == 0)) {
            criticalAlarmListAdapter = new AlarmListAdapter(context.getActivity(), cursor,
                    true);
            criticalAlarmsList.setAdapter(criticalAlarmListAdapter);
        } else
            criticalAlarmListAdapter.swapCursor(cursor);

        setEmptyView(cursor.getCount(),
                criticalAlarmsList, emptyView);
    }

    private void setWarningAlarmAdapter(Cursor cursor, int currentTabPosition, View emptyView) {

        // Unlike the other pages, this adapter is created only once and is reused even while its
        // cursor is empty.
        if (attentionAlarmAdapter == null) {
            attentionAlarmAdapter = new AlarmListAdapter(context.getActivity(), cursor,
                    true);

            attentionAlarmsList.setAdapter(attentionAlarmAdapter);
        } else
            attentionAlarmAdapter.swapCursor(cursor);

        setEmptyView(cursor.getCount(),
                attentionAlarmsList, emptyView);
    }

    /**
     * Acts only when count is zero or negative. The image and message are the no-alarms pair, or
     * the no-network pair when the device is offline.
     */
    private void setEmptyView(int count, ListView list, View emptyView) {
        if (list != null && count <= 0) {
            int emptImage = R.drawable.ic_smiley;
            int emptyMsg = R.string.no_alarm_found;

            if (!nfaUtil.checkNetworkConnection()) {
                emptImage = R.drawable.ic_no_network;
                emptyMsg = R.string.no_network;
            }
            ImageView emptyImage = (ImageView) emptyView
                    .findViewById(R.id.emptyImage);
            emptyImage.setBackgroundResource(emptImage);
            emptyImage.setVisibility(View.VISIBLE);
            TextView emptyMessage = (TextView) emptyView
                    .findViewById(R.id.emptyMessage);
            emptyMessage.setText(context.getString(emptyMsg));

            // Attached only in the empty case. With rows present, the list keeps whatever empty
            // view it already had, and ListView hides that view while the adapter has items.
            list.setEmptyView(emptyView);
        }
    }

    /**
     * Updates the page 0 footer from the row count and the stored total.
     */
    private void isPullUpRefreshNeed(int count, int total) {

        TextView loadMore = (TextView) loadMoreView.findViewById(R.id.loadMore);
        View loadMoreLayout = loadMoreView.findViewById(R.id.loadMoreLayout);
        View tabToLoadMore = loadMoreView.findViewById(R.id.tabToLoadMore);
        // Zero rows: no footer.
        if (count == 0)
            allAlarmsList.removeFooterView(loadMoreView);
        else if (count > 0) {
            // Removed first so that the footer is never attached twice.
            allAlarmsList.removeFooterView(loadMoreView);
            loadMore.setText(String.format(context.getString(R.string.resource_count_msg), count, total));

            // Example: count 200 and total 350 give a selectable footer reading both numbers, with
            // the tap hint visible and clicks routed to onClick and then loadMoreData.
            if (count < total) {
                allAlarmsList.addFooterView(loadMoreView, null, true);
                tabToLoadMore.setVisibility(View.VISIBLE);
                loadMoreLayout.setOnClickListener(this);
            } else if (count == total) {
                allAlarmsList.addFooterView(loadMoreView, null, false);
                tabToLoadMore.setVisibility(View.GONE);
                loadMoreLayout.setClickable(false);
            }

        }
    }

    /**
     * true shows the progress indicator and hides the text; INVISIBLE keeps the footer's height
     * unchanged.
     */
    private void setLoadMoreLoading(boolean isShowLoadMore) {
        final View loadMoreLayout = loadMoreView.findViewById(R.id.loadMoreLayout);
        View loadMoreProgress = loadMoreView.findViewById(R.id.loadMoreProgress);

        loadMoreLayout.setVisibility(isShowLoadMore ? View.INVISIBLE : View.VISIBLE);

        loadMoreProgress.setVisibility(isShowLoadMore ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Opens the details fragment for the tapped row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Stops the spinner on the selected page before the details screen opens.
        hideSelected();
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        // Footers were added with null data, so taps on them return null here and are ignored.
        if (cursor == null)
            return;

        setLoadMoreLoading(false);
        Intent intent = JSONUtil.INSTANCE.getIntentFromAlarmCursor(cursor);
        // Passes the tab, the row position and the search text so the details screen can refer
        // back to this list.
        intent.putExtra("pagerSelectedPosition", pagerSelectedPosition);
        intent.putExtra("position", position);
        intent.putExtra("searchString", searchString);

        AlarmDetailsFragment alarmDetailsFragment = new AlarmDetailsFragment();

        alarmDetailsFragment.setArguments(intent.getExtras());
        alarmDetailsFragment.setActionBarListener(context.getActionBarListner());
        // Request code 100 identifies results sent back to the alarm fragment.
        alarmDetailsFragment.setTargetFragment(context, 100);


        // Re-enables pull-to-refresh on the selected page before the content is switched.
        showRefreshing();
        context.switchContentFragment(alarmDetailsFragment);
    }

    /**
     * Requests the stored page number plus one on page 0 in mode 101. For example, a stored "2"
     * requests page 3. isPullDown is set even when the network check then fails.
     */
    private void loadMoreData() {
        isPullDown = true;
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(context.getActivity(),
                    context.getString(R.string.no_network));

            return;
        }

        final View view = viewList.get(0);

        String result = NFADelegate.delegate.readEncryptedValue("alarm_page", "");

        AlarmDetailsTask task = new AlarmDetailsTask(0, view, 101, context, Integer.valueOf(result) + 1);
        nfaUtil.executeAsyncTask(task, new Void[0]);
    }

    /**
     * Clears the refreshing spinner of the page at pagerSelectedPosition.
     */
    private void hideSelected() {
        ActionbarPullToRefresh swipeLayout = (ActionbarPullToRefresh) viewList.get(pagerSelectedPosition).findViewById(
                R.id.alarms_swipelayout);
        swipeLayout.setRefreshing(false);
    }

    private void showRefreshing() {
        ActionbarPullToRefresh swipeLayout = (ActionbarPullToRefresh) viewList.get(pagerSelectedPosition).findViewById(
                R.id.alarms_swipelayout);
        swipeLayout.setEnabled(true);
    }

    /**
     * Only the load-more layout registers this adapter as its click listener, so every click here
     * means load more.
     */
    @Override
    public void onClick(View v) {

        loadMoreData();

    }

    /**
     * Hides the action bar while the first visible row moves down and shows it when that row moves
     * back up. The comparison uses the previous position recorded across calls, and it applies to
     * any list that setScrollListener registers.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        int firstVisiblePosition = view.getFirstVisiblePosition();

        ActionBar actionBar = ((AppCompatActivity) context.getActivity()).getSupportActionBar();

        if (firstVisiblePosition > previousFirstVisibleCount && actionBar.isShowing())

            actionBar.hide();

        if (firstVisiblePosition < previousFirstVisibleCount && !actionBar.isShowing())

            actionBar.show();

        previousFirstVisibleCount = firstVisiblePosition;
    }

    /**
     * Left empty; all the work is done when the scroll state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
