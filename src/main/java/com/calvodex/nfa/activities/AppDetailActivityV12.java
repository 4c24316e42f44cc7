/*
 * Presents per-application graphs in a fragment whose tab strip drives a ViewPager, with an
 * options menu for choosing a time period. onCreateView builds the layout, adapter and tabs on its
 * first call only, then sets the action bar title from the app name that onCreate read. An inner
 * adapter keeps a title-to-fragment map of attached pages; menu choices write a period into the
 * visible page's fragment through it, and page changes read that period back to highlight the
 * menu.
 */
package com.calvodex.nfa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa.R;
import com.calvodex.nfa_core.fragments.AppIFGraphV12;
import com.calvodex.nfa_core.fragments.AppTrafficFragmentV12;
import com.calvodex.nfa_core.fragments.BaseFragment;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.HashMap;

//Only tab fragment activity.
public class AppDetailActivityV12 extends BaseFragment  implements 
		ViewPager.OnPageChangeListener{

	private TabLayout slidingTabs = null;
	private	ViewPager pager = null;
	private ActionBar actionBar=null;
	AppsPagerAdapter  pagerAdapter=null;		
	/**
	 * Index of the visible page; 0 until onPageSelected reports another, which matches the pager's
	 * first page.
	 */
	private int pagerPosition = 0;
	String timePeriod = "LastHour";
	NFAUtil nfaUtil = NFAUtil.INSTANCE;
	/**
	 * Held so page changes can recolor the menu; null until onCreateOptionsMenu runs, which every
	 * user of it checks.
	 */
	Menu menu = null;
	Intent intent = null; 
	/**
	 * Reused on later onCreateView calls so the pager and its adapter are created only once per
	 * instance of this fragment.
	 */
	private View parentView = null;
	private SliderBaseActivityV12 activity = null;
	private Bundle savedInstanceState = null;
	private String deviceName = null;

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// Needed for the framework to deliver onCreateOptionsMenu and onOptionsItemSelected to
		// this fragment.
		setHasOptionsMenu(true);
		
		if (parentView == null) {
		   parentView = inflater.inflate(R.layout.inventory_details, null);
		   initViews();
		   setTabStripProps();
	     }
		else {
			// A kept view may still sit in the container of a previous view creation; it must be
			// detached before being returned, since a view with a parent cannot join another.
			ViewGroup parent = (ViewGroup) parentView.getParent();
			if (parent != null)
				parent.removeView(parentView);
		}
		   initActionbar();
	       return parentView;         
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title comes from the "app_name" argument, read on every creation.
		this.savedInstanceState = getArguments();
		deviceName = this.savedInstanceState.getString("app_name");
	super.onCreate(savedInstanceState);
}
	private void initActionbar(){
		// The host must be a SliderBaseActivityV12; any other activity fails this cast.
		activity = (SliderBaseActivityV12)getActivity();
		actionBar = activity.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setTitle(deviceName);
	}
	
	
	/*Sliding tab functionality - tabs contain the app graphs*/

	public void initViews() {
		slidingTabs = (TabLayout) parentView.findViewById(R.id.inventory_tabs);
		pager = (ViewPager) parentView.findViewById(R.id.inventory_pager);
	}
	
	private void setTabStripProps() {
		pager.setOffscreenPageLimit(1);
		pagerAdapter=  new AppsPagerAdapter(getChildFragmentManager());
		pager.setAdapter(pagerAdapter);
		// The pager reports selections to this fragment, which keeps pagerPosition and timePeriod
		// in step with the visible page.
		pager.addOnPageChangeListener(this);
		slidingTabs.setupWithViewPager(pager);
		slidingTabs.setBackgroundColor(getResources().getColor(R.color.success));
		}

	/**
	 * fragmentMap holds only attached pages, keyed by their tab titles: getItem and
	 * instantiateItem insert, destroyItem removes.
	 */
	public class AppsPagerAdapter extends FragmentPagerAdapter
	{	
		
		/**
		 * Read when the adapter is built; its length sets the page count and its entries are the
		 * map keys.
		 */
		String [] arr = getResources().getStringArray(R.array.appdetail_tabs);
		private final HashMap<String, BaseFragment> fragmentMap = new HashMap<String, BaseFragment>();
		public AppsPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return arr[position];
		}

		@Override
		public int getCount() {
			return arr.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A restored page is found by tag and skips getItem, so it is recorded here too.
			Object fragment = super.instantiateItem(container, position);
			fragmentMap.put(arr[position], (BaseFragment) fragment);
			return fragment;
		}

		@Override
		public Fragment getItem(int position) {
			String title = arr[position];
			BaseFragment fragment = getFragment(position);
			fragmentMap.put(title, fragment);		
			return fragment;
		}
		
		private BaseFragment getFragment(int pos) {
			BaseFragment fragment = null;
			switch (pos) {
			case 0:
				fragment = new AppTrafficFragmentV12();
				break;
			case 1:
				fragment = new AppIFGraphV12();
				break;
			default:
				break;
			}
			// Each page receives this fragment's arguments bundle, so the graphs get the same
			// app_name.
			fragment.setArguments(getArguments());
			return fragment;
		}
		
		/**
		 * Returns null when the page at this position is not attached at the moment.
		 */
		public BaseFragment getSelectedFragment(int position) {		
			String key = arr[position];
			BaseFragment fragment = fragmentMap.get(key);
			return fragment;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			super.destroyItem(view, position, object);
			String key = arr[position];
			fragmentMap.remove(key);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.time_period, menu);
		NFAUtil.INSTANCE.setMenuVisibility(true, menu);
		this.menu = menu;
	    nfaUtil.setMenuSelectedColor(menu.getItem(0),nfaUtil.getMenuId(timePeriod));
		updateOptionMenu();		
	}
	
	private void updateOptionMenu(){
		if(menu!=null){
			 onPrepareOptionsMenu(menu);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {			
		int id = item.getItemId();		
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		// Returning false leaves this item to default handling instead of treating it as a period
		// choice.
		if(id==R.id.time_period){
			return false;
		}		
		CharSequence  action_time = (String) item.getTitle();
		timePeriod = JSONUtil.INSTANCE.getTimePeriod(action_time.toString());
		// Only the visible page's fragment gets the new period; other pages keep theirs until
		// selected.
		pagerAdapter.getSelectedFragment(pagerPosition).setTimePeriod(timePeriod);
		nfaUtil.setMenuSelectedColor(menu.getItem(0),nfaUtil.getMenuId(timePeriod));
		updateOptionMenu();
		return true;
	}
	@Override
	public void onPageScrollStateChanged(int i) {}

	@Override
	public void onPageSelected(int position) {
		pagerPosition = position;
		// On a restore the pager reports the saved page before its fragments or the menu exist.
		BaseFragment selected = pagerAdapter.getSelectedFragment(position);
		// For example, swiping from a page set to some period onto a page whose fragment reports
		// null shows "LastHour"; swiping back shows the first page's stored period again.
		timePeriod = selected != null ? selected.getTimePeriod() : null;
		if(timePeriod==null){
			timePeriod = "LastHour";
		}
		if(menu!=null){
			nfaUtil.setMenuSelectedColor(menu.getItem(0),nfaUtil.getMenuId(timePeriod));
		}
		updateOptionMenu(); 
	}	
}
