/*
 * Backs a five-page ViewPager of alarm lists in the page order all, critical, trouble, attention
 * and service down. Each page view is inflated once up front and kept in viewList, so
 * instantiateItem and destroyItem only attach and detach it, and per-page state such as the
 * requested tag and the list adapter survives paging. A pull-down, a page selection or a load-more
 * tap starts an AlarmDetailsTask, which fetches alarms in the background for one page index and
 * then restarts the fragment's loader with that index as id. swapCursor binds a cursor to the list
 * at a given page index. Only the all-alarms list gets the load-more footer, whose text and
 * clickability come from the loaded count against a stored total.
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
import com.calvodex.nfa.fragments.AlarmDetailsFragmentV12;
import com.calvodex.nfa.fragments.AlarmFragmentV12;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Class for list view pager adapter to show the alarms of different type.
 * Maintain the RefreshListener of each alarms type.
 */
public class AlarmsPagerAdapterV12 extends PagerAdapter implements AdapterView.OnItemClickListener, View.OnClickListener , AbsListView.OnScrollListener{

	/** The context. */
    AlarmFragmentV12 context = null;

	/** The page title. */
	String[] pageTitle = null;

	/** The view array. */
	ArrayList<View> viewList = new ArrayList<View>();

	/**
	 * One list per page, found inside each page's swipe layout by enablePullToRefresh; initViews
	 * must have run before any of them is used.
	 */
	ListView allAlarmsList, criticalAlarmsList, attentionAlarmsList, troubleAlarmsList, serviceDownAlarmsList;
	/** The cursor adapter. */
	AlarmListAdapterV12 allAlarmAdapter = null, attentionAlarmAdapter = null, criticalAlarmListAdapter = null,
	troubleAlarmListAdapter = null, serviceDownAlarmListAdapter = null;

	/** The nfaUtil. */
    NFAUtil nfaUtil = NFAUtil.INSTANCE;

	/** The is pull down. */
	private boolean isPullDown = false;

	/** The load more view. */
	View loadMoreView = null;

	/** The pager selected position. */
	public int pagerSelectedPosition = 0;

	/** The search string. */
	String searchString = null;

	/**
	 * First visible row seen at the last scroll-state change, shared by every list that uses this
	 * listener; it starts at -1, so the first comparison treats any row, even 0, as scrolling
	 * down.
	 */
	int previousFirstVisibleCount = -1;

	/** The response. */
	public JSONObject response;
	/**
	 * Sent with every fetch and read by doInBackground when the task runs, so setTimePeriod
	 * affects tasks started after the change.
	 */
	String timePeriod;

	public String getTimePeriod()
	{
		return timePeriod;
	}

	public void setTimePeriod(String timePeriod)
	{
		this.timePeriod = timePeriod;
	}

	/**
	 * initViews runs before pageTitle is loaded, so nothing during view setup may call
	 * getPageTitle; the fragment must already be attached, because its activity and resources are
	 * read here.
	 */
	public AlarmsPagerAdapterV12(AlarmFragmentV12 context, String dashboardTimePeriod) {
		this.context = context;
		this.timePeriod = dashboardTimePeriod;
		initViews();
		pageTitle = this.context.getResources().getStringArray(R.array.alarms_tabs_new);
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		View view = null;
		LayoutInflater inflater = LayoutInflater.from(context.getActivity());
		// getCount fixes the page count at 5, which enablePullToRefresh relies on when it reads
		// viewList entries 0 to 4.
		for (int index = 0; index < getCount(); index++) {
			view = inflater.inflate(R.layout.alarms_layout, null);
			// Tag false means the page has had no request yet; onPageSelected reads it and
			// AlarmDetailsTask sets it.
			view.setTag(false);
			viewList.add(view);
		}
		enablePullToRefresh();
	}

	/**
	 * Enable pull to refresh listener.
	 */
	private void enablePullToRefresh() {
		// These indexes fix the page order used throughout: 0 all, 1 critical, 2 trouble, 3
		// attention, 4 service down.
		ActionbarPullToRefresh actionBarRefreshLayout = (ActionbarPullToRefresh) viewList
				.get(0).findViewById(R.id.alarms_swipelayout);

		ActionbarPullToRefresh criticalActionBarRefreshLayout = (ActionbarPullToRefresh) viewList
				.get(1).findViewById(R.id.alarms_swipelayout);

		ActionbarPullToRefresh troubleActionBarRefreshLayout = (ActionbarPullToRefresh) viewList
				.get(2).findViewById(R.id.alarms_swipelayout);

		ActionbarPullToRefresh attentionActionBarRefreshLayout = (ActionbarPullToRefresh) viewList
				.get(3).findViewById(R.id.alarms_swipelayout);

		ActionbarPullToRefresh serviceDownActionBarRefreshLayout = (ActionbarPullToRefresh) viewList
				.get(4).findViewById(R.id.alarms_swipelayout);

		allAlarmsList = (ListView) actionBarRefreshLayout.findViewById(R.id.layoutlistview);
		troubleAlarmsList = (ListView) troubleActionBarRefreshLayout.findViewById(R.id.layoutlistview);
		attentionAlarmsList = (ListView) attentionActionBarRefreshLayout.findViewById(R.id.layoutlistview);
		criticalAlarmsList = (ListView) criticalActionBarRefreshLayout.findViewById(R.id.layoutlistview);
		serviceDownAlarmsList = (ListView) serviceDownActionBarRefreshLayout.findViewById(R.id.layoutlistview);

		setPullDownListener(allAlarmsList, actionBarRefreshLayout);
		setPullDownListener(troubleAlarmsList, troubleActionBarRefreshLayout);
		setPullDownListener(attentionAlarmsList, attentionActionBarRefreshLayout);
		setPullDownListener(criticalAlarmsList, criticalActionBarRefreshLayout);
		setPullDownListener(serviceDownAlarmsList, serviceDownActionBarRefreshLayout);

		setOnitemClickListener();
		// Each refresh listener passes its own page index to refreshTask; attention is 3 and
		// trouble is 2, matching the viewList order, not the order of these calls.
		setAllAlarmsRefreshListener(actionBarRefreshLayout);
		setCriciticalAlarms(criticalActionBarRefreshLayout);
		setAttentionAlarms(attentionActionBarRefreshLayout);
		setTroubleAlarms(troubleActionBarRefreshLayout);
		setServiceDownAlarms(serviceDownActionBarRefreshLayout);

		// The load-more footer is a single view, attached only to the all-alarms list by
		// isPullUpRefreshNeed.
		loadMoreView = LayoutInflater.from(context.getActivity()).inflate(
				R.layout.layout_loadmore, null);
		addHeaderView();
	}

	private void setScrollListener(ListView list) {
		list.setOnScrollListener(this);

	}

	private void addHeaderView() {
		// The fragment's header view is added as a non-selectable footer with null data to the
		// four filtered lists but not the all-alarms list, so a click on it yields a null item in
		// onItemClick.
		troubleAlarmsList.addFooterView(context.getHeaderView(), null, false);
		attentionAlarmsList.addFooterView(context.getHeaderView(), null, false);
		criticalAlarmsList.addFooterView(context.getHeaderView(), null, false);
		serviceDownAlarmsList.addFooterView(context.getHeaderView(), null, false);
	}

	private void setAllAlarmsRefreshListener(
			ActionbarPullToRefresh actionBarRefreshLayout) {
		nfaUtil.setColorScheme(actionBarRefreshLayout);
		actionBarRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						refreshTask(0);

					}
				});
	}

	/**
	 * Shared by all five pull-to-refresh listeners. Offline it shows a toast and stops the
	 * spinner, so the swipe does not keep spinning. Otherwise it detaches the load-more footer
	 * from the all-alarms list, which isPullUpRefreshNeed adds back when that list's cursor is
	 * next set, and starts a mode 102 task for the page.
	 */
	private void refreshTask(int position)
	{
		View view = viewList.get(position);
		ActionbarPullToRefresh refreshLayout = (ActionbarPullToRefresh) view
				.findViewById(R.id.alarms_swipelayout);
		// check network connection before refreshing
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(context.getActivity(),
					context.getString(R.string.no_network));
			// handle pull down
			refreshLayout.setRefreshing(false);
			return;
		}
		// Marks the request as user-driven, so onPreExecute skips the full-page loading view and a
		// failure leaves the lists' empty views untouched.
		isPullDown = true;
		diableFooterView();
		nfaUtil.executeAsyncTask(new AlarmDetailsTask(position,
				view, 102, context, 1), new Void[] { });
	}

	private void setCriciticalAlarms(ActionbarPullToRefresh criticalActionBarRefreshLayout)
	{
		nfaUtil.setColorScheme(criticalActionBarRefreshLayout);
		criticalActionBarRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refreshTask(1);
			}
		});
	}

	private void setAttentionAlarms(ActionbarPullToRefresh attentionAlarmLayout)
	{
		nfaUtil.setColorScheme(attentionAlarmLayout);
		attentionAlarmLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refreshTask(3);
			}
		});
	}

	private void setTroubleAlarms(ActionbarPullToRefresh troubleAlarmLayout)
	{
		nfaUtil.setColorScheme(troubleAlarmLayout);
		troubleAlarmLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refreshTask(2);
			}
		});
	}

	private void setServiceDownAlarms(ActionbarPullToRefresh serviceDownAlarmLayout)
	{
		nfaUtil.setColorScheme(serviceDownAlarmLayout);
		serviceDownAlarmLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refreshTask(4);
			}
		});
	}

	private void setOnitemClickListener() {
		allAlarmsList.setOnItemClickListener(this);
		troubleAlarmsList.setOnItemClickListener(this);
		attentionAlarmsList.setOnItemClickListener(this);
		criticalAlarmsList.setOnItemClickListener(this);
		serviceDownAlarmsList.setOnItemClickListener(this);
	}

	/**
	 * onPullDownAction reports true whenever the list is scrolled past its first row, e.g. first
	 * visible position 4 gives true and 0 gives false; onPullUpAction always reports false.
	 */
	private void setPullDownListener(final ListView listView, ActionbarPullToRefresh refreshLayout)
	{
		refreshLayout.setPullActionListener(new ActionbarPullToRefresh.PullActionListener()
		{
			@Override
			public boolean onPullUpAction()
			{
				return false;
			}

			@Override
			public boolean onPullDownAction()
			{
				return listView.getFirstVisiblePosition() != 0;
			}
		});
	}


	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page's key is its own view, as returned by instantiateItem.
		return arg0.equals(arg1);
	}

	/**
	 * Used to perform view pager item selection operation.
	 *
	 * @param currentPosition            - current item selected item.
	 * @param forceRequest - <code>true<code> - make the new request.
	 *            else <code>false</code>.
	 */
	public void onPageSelected(int currentPosition, boolean forceRequest) {
		View selectedView = null;
		selectedView = viewList.get(currentPosition);
		// The check reads the tag of the selected page. A task sets a page's tag to true when it
		// starts, so once this page has had a request, later selections fetch nothing unless
		// forceRequest is true.
		if ((Boolean) selectedView.getTag() && !forceRequest)
			return;
		// Offline it skips the fetch and restarts the fragment's loader with the page index as id
		// and the fragment as callbacks.
		if (nfaUtil.checkNetworkConnection()) {
			nfaUtil.executeAsyncTask(new AlarmDetailsTask(currentPosition,
					selectedView, 102, context, 1), new Void[] { });
		} else {
			context.getLoaderManager().restartLoader(currentPosition, null,
					context);
		}
	}

	/**
	 * Disables the swipe layouts on all five pages; enableRefresh turns them back on.
	 */
	public void hideRefresh() {
		int size = viewList.size();
		ActionbarPullToRefresh refreshLayout = null;
		for (int position = 0; position < size; position++) {
			refreshLayout = (ActionbarPullToRefresh) viewList.get(position)
					.findViewById(R.id.alarms_swipelayout);
			refreshLayout.setEnabled(false);
		}
	}

	public void diableFooterView()
	{
		// Only page 0 ever carries the load-more footer, so only that list is touched.
		ListView l = (ListView) viewList.get(0).findViewById(R.id.layoutlistview);
		l.removeFooterView(loadMoreView);
	}

	public void enableRefresh() {
		int size = viewList.size();
		ActionbarPullToRefresh refreshLayout = null;
		for (int position = 0; position < size; position++) {
			refreshLayout = (ActionbarPullToRefresh) viewList.get(position)
					.findViewById(R.id.alarms_swipelayout);
			refreshLayout.setEnabled(true);

		}
	}

	@Override
	public void destroyItem(View view, int viewPosition, Object object) {
		((ViewPager) view).removeView((View) object);

	}

	@Override
	public Object instantiateItem(View view, int viewPosition) {

		// Views come from viewList rather than being inflated, so the same page view and its
		// adapter return after destroyItem removed it from the pager.
		View instantiateView = viewList.get(viewPosition);
		((ViewPager) view).addView(instantiateView, 0);
		return instantiateView;
	}

	public void setSelectedPosition(int viewPosition) {
		this.pagerSelectedPosition = viewPosition;

	}

	@Override
	public int getCount() {
		// viewList, the refresh listeners and swapCursor all assume indexes 0 to 4, and pageTitle
		// must have at least this many entries.
		return 5;
	}

	@Override
	public CharSequence getPageTitle(int pos) {

		return pageTitle[pos];
	}

	/**
	 * listPosition must be 0 to 4, because viewList is indexed before the branch. The search
	 * string is stored first and later put into the details intent by onItemClick.
	 */
	public void swapCursor(int listPosition, Cursor cursor, String newSearchString) {
		searchString = newSearchString;
		View pageView = viewList.get(listPosition);
		View empty = pageView.findViewById(R.id.emptyView);
		if (listPosition == 0) {
			setAllAlarmAdapter(cursor, listPosition, empty);
		} else if (listPosition == 1) {
			setCriticalAlarmAdapter(cursor, listPosition, empty);
		}
		else if (listPosition == 2) {
			setMajorAlarmAdapter(cursor, listPosition, empty);
		}
		else if (listPosition == 3) {
			setWarningAlarmAdapter(cursor, listPosition, empty);
		}
		else if (listPosition == 4) {
			setServiceDownAlarmAdapter(cursor, listPosition, empty);
		}
	}

	/**
	 * Passes count 0 for every page, so each list gets the no-alarm or no-network empty view; used
	 * after a failed request that was not user-driven.
	 */
	private void setEmptyViewForAllLists() {
		View parentView;
		View emptyView;
		ListView listView;
		int size = viewList.size();
		for (int index = 0; index < size; index++) {
			parentView = viewList.get(index);
			emptyView = parentView.findViewById(R.id.emptyView);
			listView = (ListView) parentView.findViewById(R.id.layoutlistview);
			setEmptyView(0, listView, emptyView);
		}
	}

	private void setAllAlarmAdapter(Cursor cursor, int listPosition, View empty) {
		// The stored total is parsed only when it is non-empty and holds a digit, e.g. "37" gives
		// 37; otherwise totalAlarm stays 0.
		String alarmCount = NFADelegate.delegate.readEncryptedValue("alarm_total", "0");
		int totalAlarm = 0;
		if(alarmCount.length() > 0 && alarmCount.matches(".*\\d.*")){
			totalAlarm = Integer.parseInt(alarmCount);
		}
		// The footer is rebuilt from the cursor size against that total before the adapter is set.
		isPullUpRefreshNeed(cursor.getCount(), totalAlarm);
		// A new adapter is made when none exists or the current one is empty; otherwise the cursor
		// is swapped into the existing adapter.
		if (allAlarmAdapter == null || (allAlarmAdapter != null && allAlarmAdapter.getCount() == 0)) {
			allAlarmAdapter = new AlarmListAdapterV12(context.getActivity(), cursor, true);
			allAlarmsList.setAdapter(allAlarmAdapter);
		} else {
			allAlarmAdapter.swapCursor(cursor);
		}
		setEmptyView(cursor.getCount(), allAlarmsList, empty);

	}

	public AlarmListAdapterV12 getAlarmAdapter()
	{
		return allAlarmAdapter;
	}

	private void setMajorAlarmAdapter(Cursor cursor, int listPosition, View empty)
	{
		if (troubleAlarmListAdapter == null || (troubleAlarmListAdapter != null && troubleAlarmListAdapter.getCount() == 0))
		{
			troubleAlarmListAdapter = new AlarmListAdapterV12(context.getActivity(), cursor, true);
			troubleAlarmsList.setAdapter(troubleAlarmListAdapter);
		}
		else
		{
			troubleAlarmListAdapter.swapCursor(cursor);
		}

		setEmptyView(cursor.getCount(), troubleAlarmsList, empty);
	}

	private void setCriticalAlarmAdapter(Cursor cursor, int listPosition, View empty)
	{
		if (criticalAlarmListAdapter == null || (criticalAlarmListAdapter != null && criticalAlarmListAdapter.getCount() == 0))
		{
			criticalAlarmListAdapter = new AlarmListAdapterV12(context.getActivity(), cursor, true);
			criticalAlarmsList.setAdapter(criticalAlarmListAdapter);
		}
		else
		{
			criticalAlarmListAdapter.swapCursor(cursor);
		}

		setEmptyView(cursor.getCount(), criticalAlarmsList, empty);
	}

	private void setWarningAlarmAdapter(Cursor cursor, int listPosition, View empty) {
		// Unlike the all, critical and trouble lists, the attention and service-down adapters are
		// recreated only when null, not when empty.
		if (attentionAlarmAdapter == null) {
			attentionAlarmAdapter = new AlarmListAdapterV12(context.getActivity(), cursor, true);
			attentionAlarmsList.setAdapter(attentionAlarmAdapter);
		} else {
			attentionAlarmAdapter.swapCursor(cursor);
		}
		setEmptyView(cursor.getCount(), attentionAlarmsList, empty);
	}

	private void setServiceDownAlarmAdapter(Cursor cursor, int listPosition, View empty) {
		if (serviceDownAlarmListAdapter == null) {
			serviceDownAlarmListAdapter = new AlarmListAdapterV12(context.getActivity(), cursor, true);
			serviceDownAlarmsList.setAdapter(serviceDownAlarmListAdapter);
		} else {
			serviceDownAlarmListAdapter.swapCursor(cursor);
		}
		setEmptyView(cursor.getCount(), serviceDownAlarmsList, empty);
	}

	/**
	 * Sets the empty view.
	 *
	 * @param count     - cursor count .
	 * @param listView  - List view.
	 * @param emptyView - empty view.
	 */
	private void setEmptyView(int count, ListView listView, View emptyView) {
		// Acts only on an empty result; a positive count leaves the list's current empty view as
		// it is. Connectivity is checked at this moment, so the message shows the network state
		// when the cursor is set.
		if(listView != null && count<= 0 ){
			int emptyDrawable = R.drawable.ic_smiley;
			int emptyMessage = R.string.no_alarm_found;
			if (!nfaUtil.checkNetworkConnection()) {
				emptyDrawable = R.drawable.ic_no_network;
				emptyMessage = R.string.no_network;
			}
			ImageView imageView = emptyView
					.findViewById(R.id.emptyImage);
			imageView.setBackgroundResource(emptyDrawable);
			imageView.setVisibility(View.VISIBLE);
			TextView message = emptyView
					.findViewById(R.id.emptyMessage);
			message.setText(context
					.getString(emptyMessage));
			listView.setEmptyView(emptyView);

		}
	}

	/**
	 * Rebuilds the all-alarms footer from loaded versus total counts, removing it first so
	 * repeated calls do not add it twice. With 20 of 50 loaded, the text shows both numbers, the
	 * footer is selectable, the tap hint is shown and the inner layout gets the click listener.
	 * With 50 of 50 it is added non-selectable with the hint gone. With 0 loaded, or more loaded
	 * than the total, it stays removed.
	 */
	private void isPullUpRefreshNeed(int currentCount, int totalCount) {
		TextView tgv = (TextView) loadMoreView
				.findViewById(R.id.loadMore);
		View loadMoreLayout = loadMoreView
				.findViewById(R.id.loadMoreLayout);
		View tabToLoadMore = (View) loadMoreView
				.findViewById(R.id.tabToLoadMore);
		if (currentCount == 0) {
			allAlarmsList.removeFooterView(loadMoreView);
		} else if (currentCount > 0) {
			allAlarmsList.removeFooterView(loadMoreView);
			tgv.setText(String.format(
					context.getString(R.string.resource_count_msg),
					currentCount, totalCount));
			if (currentCount < totalCount) {
				allAlarmsList.addFooterView(loadMoreView, null, true);
				tabToLoadMore.setVisibility(View.VISIBLE);
				loadMoreLayout.setOnClickListener(this);
			} else if (currentCount == totalCount) {
				allAlarmsList.addFooterView(loadMoreView, null, false);
				tabToLoadMore.setVisibility(View.GONE);
				loadMoreLayout.setClickable(false);
			}
		}

	}

	/**
	 * true hides the footer's text layout and shows its spinner while a load-more request runs;
	 * false restores the text.
	 */
	private void setLoadMoreLoading(boolean status) {
		View loadMoreLayout = loadMoreView
				.findViewById(R.id.loadMoreLayout);
		View progressView = loadMoreView
				.findViewById(R.id.loadMoreProgress);
		loadMoreLayout.setVisibility(status ? View.INVISIBLE : View.VISIBLE);
		progressView.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> listView, View arg1, int position, long arg3) {
		// Stops the refresh spinner on the page recorded by setSelectedPosition.
		hideSelected();
		// Footers were added with null data, so a footer click returns null here and is ignored;
		// the load-more footer's own click listener does the loading.
		Cursor cursor = (Cursor) listView.getItemAtPosition(position);
		if(cursor == null)
		{
			return;
		}
		setLoadMoreLoading(false);
		AlarmDetailsFragmentV12 alarmDetailFragment = null;
		String entity = "";
		entity = cursor.getString(cursor.getColumnIndex("alarm_entity"));
		// The intent carries only extras: the alarm fields from the cursor plus page index, row
		// position, search string and entity, which become the details fragment's arguments.
		Intent intent = JSONUtil.INSTANCE.getIntentFromAlarmNewCursor(cursor);
		intent.putExtra("pagerSelectedPosition", pagerSelectedPosition);
		intent.putExtra("position", position);
		intent.putExtra("searchString", searchString);
		intent.putExtra("alarm_entity", entity);
		alarmDetailFragment = new AlarmDetailsFragmentV12();
		alarmDetailFragment.setArguments(intent.getExtras());
		alarmDetailFragment.setActionBarListener(context.getActionBarListner());
		// Request code 100 links the details fragment back to the list fragment as its target.
		alarmDetailFragment.setTargetFragment(context, 100);
		showRefreshing();
		context.switchContentFragment(alarmDetailFragment);
	}

	/**
	 * Load more data.
	 */
	private void loadMoreData() {
		// Load-more always targets page 0 in mode 101 and passes the stored page number plus one,
		// e.g. a stored "2" gives 3 as the task's pageCount argument. isPullDown is set before the
		// network check, so it is set even when offline.
		isPullDown = true;
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(context.getActivity(),
					context.getString(R.string.no_network));
			return;
		}

		View currentView = viewList.get(0);
		String pageNumberString = NFADelegate.delegate.readEncryptedValue("alarm_page", "");
		int pageNumber = Integer.valueOf(pageNumberString);
		nfaUtil.executeAsyncTask(new AlarmDetailsTask(0,
				currentView, 101, context, pageNumber + 1), new Void[] { });

	}

	private void hideSelected()
	{
		ActionbarPullToRefresh refreshLayout = (ActionbarPullToRefresh) viewList
				.get(pagerSelectedPosition).findViewById(R.id.alarms_swipelayout);
		refreshLayout.setRefreshing(false);
	}

	/**
	 * Only enables the swipe layout on the selected page; it does not start the spinner.
	 */
	private void showRefreshing()
	{
		ActionbarPullToRefresh refreshLayout = (ActionbarPullToRefresh) viewList
				.get(pagerSelectedPosition).findViewById(R.id.alarms_swipelayout);
		refreshLayout.setEnabled(true);

	}

	@Override
	public void onClick(View v) {
		// Registered only on the load-more footer's inner layout in isPullUpRefreshNeed; this
		// adapter listens for no other clicks.
		loadMoreData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Compares first visible rows between state changes: going from row 3 to row 7 hides a
		// shown action bar, from 7 back to 3 shows a hidden one, and an equal row changes nothing.
		int topRowVerticalPosition = view.getFirstVisiblePosition();

		ActionBar actionBar = ((AppCompatActivity) context.getActivity()).getSupportActionBar();
		// Scrolling down
		if (topRowVerticalPosition > previousFirstVisibleCount && actionBar.isShowing()) {
			actionBar.hide();
		}

		// Scrolling up
		if (topRowVerticalPosition < previousFirstVisibleCount && !actionBar.isShowing()) {
			actionBar.show();
		}
		previousFirstVisibleCount = topRowVerticalPosition;
	}

	/**
	 * Fetches one page's alarms off the UI thread, then reloads that page through the loader.
	 * position picks the page and is sent to the fetch; mode 102 is a refresh and 101 a load-more,
	 * which here changes only the footer spinner. The views are looked up once in the constructor,
	 * so the task must be built on a page view from viewList.
	 */
	public class AlarmDetailsTask extends AsyncTask<Void, Void, Void> {

		int pageCount = 1;
		View parentView = null;
		int position;
		ActionbarPullToRefresh actionBarRefreshLayout;
		ListView stickyListHeadersListView;
		View progressView = null;
		int mode;
		Fragment fragment;
		WeakReference<Fragment> weakReference = null;
		ResponseFailureException exception = null;
		/**
		 * Instantiates a new alarm details task.
		 *
		 * @param view
		 *            the view
		 * @param fragment
		 */
		public AlarmDetailsTask(int position, View view, int mode,
								Fragment fragment, int pageCount) {
			this.parentView = view;
			this.position = position;
			actionBarRefreshLayout = (ActionbarPullToRefresh) this.parentView
					.findViewById(R.id.alarms_swipelayout);
			stickyListHeadersListView = (ListView) this.parentView
					.findViewById(R.id.layoutlistview);
			progressView = this.parentView
					.findViewById(R.id.pageLoadingView);
			this.mode = mode;
			this.fragment = fragment;
			// onPostExecute checks this reference and context.isAdded before it touches any view.
			this.weakReference = new WeakReference<Fragment>(this.fragment);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This marks the page as requested; onPageSelected checks the mark on the selected page.
			parentView.setTag(true);
			// The full-page loading view is shown only for requests that are not user-driven, and
			// only when the alarms table needs filling.
			if (!isPullDown) {
				if (nfaUtil.isInsertNeededForResources(DBContract.ALARMS_URI)) {
					progressView.setVisibility(View.VISIBLE);
				}
			}
			if (mode == 102) {
				actionBarRefreshLayout.setRefreshing(true);
				setLoadMoreLoading(false);
			}
			if (mode == 101) {
				actionBarRefreshLayout.setRefreshing(true);
				setLoadMoreLoading(true);
			}
			// The swipe layout stays disabled for the whole request, so another pull cannot start
			// a second task on this page; onPostExecute enables it again.
			actionBarRefreshLayout.setEnabled(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// If the fetch throws, response stays this empty object and still replaces the
			// adapter's response; only a null return keeps the previous value.
			JSONObject response = new JSONObject();
			try {
				response = nfaUtil.getAlarmsListNew(
						"ActiveAlarms",
						mode, position, fragment.getActivity(), timePeriod);
			} catch (ResponseFailureException e) {
				// Kept for onPostExecute, which reports it on the UI thread; any other exception
				// is only printed, and the page reloads as if the fetch had succeeded.
				exception = e;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (response != null) {
				AlarmsPagerAdapterV12.this.response = response;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// When the fragment has been collected or detached, no view is touched.
			if (weakReference.get() == null
					|| !context.isAdded()) {
				return;
			}
			stickyListHeadersListView.setEnabled(true);
			actionBarRefreshLayout.setEnabled(true);
			progressView.setVisibility(View.GONE);
			actionBarRefreshLayout.setRefreshing(false);

			// On a reported failure the loader is not restarted, and a request that was not
			// user-driven also switches every page to its empty view.
			if (exception != null && context.isAdded()) {
				if (!isPullDown) {
					setEmptyViewForAllLists();
				}
				nfaUtil.handleException(exception.getTitle(),
						exception.getMessage());
				setLoadMoreLoading(false);
				return;
			}

			// The loader id is the page index, the same id onPageSelected uses when offline.
			context.getLoaderManager().restartLoader(position, null,
                    context);
			setLoadMoreLoading(false);
		}

	}
}
