/*
 * Shows an array of Widget objects as ViewPager pages of up to 20, in the same way as the earlier
 * pager. Here each page's grid sits inside an ActionbarPullToRefresh. A refresh resets static
 * flags in Constants, drops a local table through DBHelper and starts SliderBaseActivityV12 again.
 * instantiateItem stores the container, position and context of the page it builds. setPrimaryItem
 * later points swipeRefresh and dbRecyclerView at the page on screen. onRefresh and
 * onPullDownAction read these fields, so they assume at least one page has been built. Item taps
 * open WidgetDetailsV12 with the widget's intent extras, or show a toast when offline.
 */
package com.calvodex.nfa.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.db.DBHelper;
import com.calvodex.nfa.fragments.BaseFragment;
import com.calvodex.nfa.fragments.DashboardFragmentV12;
import com.calvodex.nfa.fragments.WidgetDetailsV12;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa.model.Widget;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;

public class DashboardPagerAdapterV12 extends PagerAdapter implements RecyclerItemClickListener.OnItemClickListener,
																SwipeRefreshLayout.OnRefreshListener,
																ActionbarPullToRefresh.PullActionListener{

	JSONArray widgetArray = null;
	private int pageCount = 0;
	public LayoutInflater inflator = null;
	NFAUtil nfaUtil = NFAUtil.INSTANCE;
	DashboardFragmentV12 fragment = null;
	int spanCount = 1;
	/**
	 * These fields hold the page instantiated most recently, except swipeRefresh and
	 * dbRecyclerView, which setPrimaryItem points at the visible page. onRefresh and
	 * onPullDownAction use them.
	 */
	ViewGroup container = null;
	int position = 0;
	View viewParent = null;
	ActionbarPullToRefresh swipeRefresh = null;
	RecyclerView dbRecyclerView = null;
	private GridLayoutManager layoutManager = null;
	/**
	 * Passed unchanged to every page's WidgetGridAdapterV12.
	 */
	public String[] widgetIds = null;
	Context context = null;
	private Activity activity;
	
	public DashboardPagerAdapterV12(LayoutInflater inflator, JSONArray widgetArray, DashboardFragmentV12 fragment, Activity activity,String[] widgetIds) {
		this.widgetArray = widgetArray;
		pageCount = readAdapterLength(widgetArray);
		this.inflator = inflator;
		this.fragment = fragment;
		this.activity = activity;
		spanCount = fragment.getResources().getInteger(R.integer.widget_columns);
		this.widgetIds = widgetIds;
	}
	
	private int readAdapterLength(JSONArray widgetArray) {
		int arrayLength = widgetArray.length();
		if(arrayLength <= 20) {
			return 1;
		}
		// Ceiling division by 20, with an empty array still giving one page. For example, 41
		// widgets give (41 + 19) / 20 = 3 pages of 20, 20 and 1.
		return (arrayLength + 19) / 20;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// ViewPager calls this with the page currently in front. That page may not be the one
		// instantiateItem built last, since neighbouring pages are built ahead of time.
		super.setPrimaryItem(container, position, object);
		View page = (View) object;
		// Retargeting these two fields makes the refresh and scroll checks act on the visible
		// page.
		swipeRefresh = (ActionbarPullToRefresh) page.findViewById(R.id.dashboard_refresh);
		dbRecyclerView = (RecyclerView) page.findViewById(R.id.dashboard_recycler_list);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		this.container = container;
		this.position = position;
		this.context = container.getContext();
		viewParent = inflator.inflate(R.layout.dashboard_pager_v12, null);
		swipeRefresh = (ActionbarPullToRefresh) viewParent.findViewById(R.id.dashboard_refresh);
		// Every page's refresh view reports both its pull checks and its refresh event to this one
		// adapter.
		nfaUtil.setColorScheme(swipeRefresh);
		swipeRefresh.setPullActionListener(this);
		swipeRefresh.setOnRefreshListener(this);
		dbRecyclerView = (RecyclerView) viewParent.findViewById(R.id.dashboard_recycler_list);
        dbRecyclerView.setHasFixedSize(true);
        dbRecyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new GridLayoutManager(container.getContext(), spanCount);
        dbRecyclerView.setLayoutManager(layoutManager);
        // initiateRecycler also adds the view to the container, which must happen before the view
        // is returned as the page key.
        initiateRecycler(container, dbRecyclerView, viewParent, position);
		return viewParent;
	}

	private void initiateRecycler(ViewGroup container, RecyclerView dbRecyclerView, View viewParent, int position) {
		// Each page's adapter gets only its own slice of widgets, plus the full widgetIds array.
		dbRecyclerView.setAdapter(new WidgetGridAdapterV12(container.getContext(), getWidgetListForPosition(position), widgetIds)); 
        dbRecyclerView.setVerticalScrollBarEnabled(false);
        // Taps on this page's items arrive at onItemClick along with this page's adapter.
        dbRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(container.getContext(), dbRecyclerView, this));	
		container.addView(viewParent);
	}
	
	// Each page shows up to 20 widgets
	private ArrayList<Widget> getWidgetListForPosition(int position) {
		// For example, page 1 covers indices 20 up to 39, and opt gives null for any index past
		// the end of the array.
		int maxLimit = (position + 1) * 20;
		int minLimit = position * 20;
		ArrayList<Widget> widgetList = new ArrayList<Widget>();
		for(int i = minLimit; i < maxLimit; i++) {
			Widget widget = (Widget) widgetArray.opt(i);
			if(widget != null) {
				widgetList.add(widget);
			}
		}
		return widgetList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View currentPage = (View) object;
		clearPage(container, position, currentPage);
		ViewPager pager =  (ViewPager)container;
		pager.removeView(currentPage);
	}

	private void clearPage(ViewGroup container, int position, View currentPage) {
		if(currentPage == null) {
			return;
		}
		RecyclerView dashboardView = (RecyclerView) currentPage.findViewById(R.id.dashboard_recycler_list);
		RecyclerView.Adapter adapter = dashboardView.getAdapter();
		// The cast relies on initiateRecycler having set a WidgetGridAdapterV12 on this page.
		Hashtable<String, AsyncTask<Widget, Void, Integer>> asyncTaskTable = ((WidgetGridAdapterV12) adapter).getAsyncTaskTable();
		for(String taskId : asyncTaskTable.keySet()) {
			AsyncTask<Widget, Void, Integer> asyncTask = asyncTaskTable.get(taskId);
			if(asyncTask != null) {
				if(asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
					// Only unfinished tasks are cancelled, with interruption allowed. The table is
					// then emptied below.
					asyncTask.cancel(true);
				}
			}
		}
		asyncTaskTable.clear();
	}
	
	private void startWidgetDetailsFragment(Intent widgetDetailsIntent) {
		Bundle data = widgetDetailsIntent.getExtras();
		String widgetName = widgetDetailsIntent.getStringExtra("name");
		String widgetDesc = widgetDetailsIntent.getStringExtra("wdesc");
		
		BaseFragment widgetDetailsFragment = null;
		// Every widget opens WidgetDetailsV12, which receives all of the intent's extras as its
		// arguments.
		widgetDetailsFragment = new WidgetDetailsV12();
		widgetDetailsFragment.setArguments(data);
		
		fragment.switchContentFragment(widgetDetailsFragment);
	}

	@Override
	public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {
		if (!nfaUtil.checkNetworkConnection()) {
			Context context = inflator.getContext();
			// The cast requires the inflater's context to be a SliderBaseActivityV12.
			nfaUtil.showToastError((SliderBaseActivityV12) context, inflator.getContext().getString(R.string.no_network));
			return;
		}
		// The position is counted within the tapped page, not across the whole widget array.
		Widget widget = ((WidgetGridAdapterV12) adapter).getObjectFromPosition(position);
		startWidgetDetailsFragment(JSONUtil.INSTANCE.getIntentFromWidget(widget));
		((SliderBaseActivityV12) inflator.getContext()).lockDrawer();
		fragment.savePageNumber();
	}

	@Override
	public void onItemLongClick(View childView, int position) {
	}

	@Override
	public void onRefresh() {
		// Sets static refresh markers and clears isDashboardFetched before the local table is
		// dropped and the activity is started again.
		Constants.refreshFlag = 1;
		Constants.refreshVal = 1;
		Constants.INSTANCE.isDashboardFetched = false;
		// Uses the context stored by the most recent instantiateItem, so at least one page must
		// have been built first.
		DBHelper dbHelperObject = new DBHelper(context);
    	dbHelperObject.dropTable(context);
		// Starts a new SliderBaseActivityV12 with a plain intent from the page's context.
		Intent intent = new Intent(context,SliderBaseActivityV12.class);
		context.startActivity(intent);
		// The spinner is stopped as soon as the activity is started.
		swipeRefresh.setRefreshing(false);
	}

	@Override
	public boolean onPullDownAction() {
		// An empty grid returns false. Otherwise the result says whether the visible list can
		// still scroll toward its top, which is what direction -1 checks.
		if (dbRecyclerView.getChildCount() == 0) {
			return false;
		}
		return dbRecyclerView.canScrollVertically(-1);
	}

	@Override
	public boolean onPullUpAction() {
		// A pull upward always returns false.
		return false;
	}
}
