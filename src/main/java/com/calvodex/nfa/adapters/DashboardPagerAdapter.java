/*
 * Splits an array of Widget objects into ViewPager pages of up to 20 and shows each page as a grid
 * RecyclerView. The number of columns comes from the widget_columns resource. instantiateItem
 * builds a page with its own WidgetGridAdapter over that page's slice. destroyItem cancels any
 * unfinished AsyncTasks that the page's adapter recorded, then removes the view. Taps on a grid
 * item come back to onItemClick. With a network connection, the widget becomes an Intent whose
 * extras open a detail fragment in the hosting DashboardFragment, and the drawer is locked.
 * Without a connection, only an error toast is shown.
 */
package com.calvodex.nfa.adapters;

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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.fragments.AlarmFragment;
import com.calvodex.nfa.fragments.BaseFragment;
import com.calvodex.nfa.fragments.DashboardFragment;
import com.calvodex.nfa.fragments.WidgetDetails;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa.model.Widget;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;

public class DashboardPagerAdapter extends PagerAdapter implements RecyclerItemClickListener.OnItemClickListener {

	/**
	 * Holds Widget instances rather than plain JSON values, since entries are cast to Widget when
	 * a page is built.
	 */
	JSONArray widgetArray = null;
	/**
	 * Worked out once in the constructor from the array length.
	 */
	private int pageCount = 0;
	public LayoutInflater inflator = null;
	NFAUtil nfaUtil = NFAUtil.INSTANCE;
	DashboardFragment fragment = null;
	int spanCount = 1;
	
	public DashboardPagerAdapter(LayoutInflater inflator, JSONArray widgetArray, DashboardFragment fragment) {
		this.widgetArray = widgetArray;
		pageCount = readAdapterLength(widgetArray);
		this.inflator = inflator;
		this.fragment = fragment;
		// Read once, so every page's grid uses the same column count.
		spanCount = fragment.getResources().getInteger(R.integer.widget_columns);
	}
	
	/**
	 * Up to 20 widgets, including none, give one page. Above that, the count is length/20 rounded up; for
	 * example 45 widgets give 3 pages of 20, 20 and 5.
	 */
	private int readAdapterLength(JSONArray widgetArray) {
		int arrayLength = widgetArray.length();
		if(arrayLength <= 20) {
			return 1;
		}
		// Integer ceiling division. For example, 21 widgets give (21 + 19) / 20 = 2 pages.
		return (arrayLength + 19) / 20;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page is identified by its root view, which instantiateItem returns as the page key.
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without a parent, then attached to the pager by addView below.
		View dashboardView = inflator.inflate(R.layout.dashboard_pager, null);
		RecyclerView dbRecyclerView = (RecyclerView) dashboardView.findViewById(R.id.dashboard_recycler_list);
        dbRecyclerView.setHasFixedSize(true);
        dbRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), spanCount);
        dbRecyclerView.setLayoutManager(layoutManager);
        // Each page gets its own adapter holding only that page's widgets.
        dbRecyclerView.setAdapter(new WidgetGridAdapter(container.getContext(), getWidgetListForPosition(position))); 
        dbRecyclerView.setVerticalScrollBarEnabled(false);
        // Item taps on this page call onItemClick on this pager adapter, along with the page's own
        // adapter.
        dbRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(container.getContext(), dbRecyclerView, this));	
		container.addView(dashboardView);
		return dashboardView;
	}

	// Each page shows up to 20 widgets
	private ArrayList<Widget> getWidgetListForPosition(int position) {
		// For example, page 2 covers indices 40 up to 59. With 45 widgets it yields indices 40 to
		// 44, which is 5 widgets.
		int maxLimit = (position + 1) * 20;
		int minLimit = position * 20;
		ArrayList<Widget> widgetList = new ArrayList<Widget>();
		for(int i = minLimit; i < maxLimit; i++) {
			// opt returns null past the end of the array instead of throwing, and the null check
			// skips those slots.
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
		// Pending tasks are cancelled before the page's view is detached from the pager.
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
		// The cast relies on instantiateItem having set a WidgetGridAdapter on this page.
		Hashtable<String, AsyncTask<Widget, Void, Integer>> asyncTaskTable = ((WidgetGridAdapter) adapter).getAsyncTaskTable();
		for(String taskId : asyncTaskTable.keySet()) {
			AsyncTask<Widget, Void, Integer> asyncTask = asyncTaskTable.get(taskId);
			if(asyncTask != null) {
				if(asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
					// cancel(true) lets a running task's thread be interrupted. Finished tasks are
					// left alone.
					asyncTask.cancel(true);
				}
			}
		}
		// Emptied so the page adapter no longer refers to the cancelled tasks.
		asyncTaskTable.clear();
	}
	
	private void startWidgetDetailsFragment(Intent widgetDetailsIntent) {
		Bundle data = widgetDetailsIntent.getExtras();
		String widgetName = widgetDetailsIntent.getStringExtra("widget_name");
		BaseFragment widgetDetailsFragment = null;
		// The "Recent Alerts" widget opens AlarmFragment with no arguments. Every other widget
		// opens WidgetDetails with the intent's extras as arguments.
		if(widgetName.equals("Recent Alerts")) {
			widgetDetailsFragment = new AlarmFragment();
		} else {
			widgetDetailsFragment = new WidgetDetails();
			widgetDetailsFragment.setArguments(data);
		}
		fragment.switchContentFragment(widgetDetailsFragment);
	}

	@Override
	public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {
		// Checked before any navigation. When offline, the tap only shows the no_network toast.
		if (!nfaUtil.checkNetworkConnection()) {
			Context context = inflator.getContext();
			// The cast requires the inflater's context to be a SliderBaseActivity.
			nfaUtil.showToastError((SliderBaseActivity) context, inflator.getContext().getString(R.string.no_network));
			return;
		}
		// The position is within the tapped page's adapter, not within the whole widget array.
		Widget widget = ((WidgetGridAdapter) adapter).getObjectFromPosition(position);
		startWidgetDetailsFragment(JSONUtil.INSTANCE.getIntentFromWidget(widget));
		((SliderBaseActivity) inflator.getContext()).lockDrawer();
		fragment.savePageNumber();
	}

	/**
	 * Long presses do nothing.
	 */
	@Override
	public void onItemLongClick(View childView, int position) {
	}
}
