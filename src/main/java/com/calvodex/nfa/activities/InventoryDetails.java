/*
 * Shows one inventory entry as a set of swipeable report tabs, with a time-period menu that
 * applies to the visible tab. The creation arguments are kept in savedInstanceState and decide the
 * tab list, the action-bar title and which fragment classes are built. For the "Device" category,
 * SnapShotTask fetches the device's snapshot list first and fills the shared report URL maps in
 * NFADelegate.delegate before the pager gets its adapter; other categories get the adapter at
 * once. The adapter tracks live tab fragments by title, and the menu and page-change handlers use
 * that to read and set each tab's time period.
 */
package com.calvodex.nfa.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.customviews.ZoomOutPageTransformer;
import com.calvodex.nfa.fragments.ApplicationFragment;
import com.calvodex.nfa_core.fragments.ApplicationFragmentV12;
import com.calvodex.nfa_core.fragments.BaseFragment;
import com.calvodex.nfa.fragments.InterfacesFragment;
import com.calvodex.nfa_core.fragments.InterfacesFragmentV12;
import com.calvodex.nfa.fragments.SummaryFragment;
import com.calvodex.nfa_core.fragments.SummaryFragmentV12;
import com.calvodex.nfa.fragments.TopReports;
import com.calvodex.nfa_core.fragments.TopReportsV12;
import com.calvodex.nfa.fragments.TrafficFragment;
import com.calvodex.nfa_core.fragments.TrafficFragmentV12;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryDetails extends BaseFragment implements ViewPager.OnPageChangeListener{

	private FragmentActivity myContext = null;
	private TabLayout slidingTabs = null;
	private ViewPager pager = null;
	private ActionBar ab = null;
	private String deviceCategory = null;
	/**
	 * Set by checkIsForDevice; it decides whether the snapshot fetch runs and is passed to
	 * setMenuVisibility.
	 */
	private boolean isDevice = false;
	InventoryPagerAdapter pagerAdapter = null;
	BaseFragment fragment = null;
	/**
	 * Index of the page last reported by onPageSelected; menu choices apply to the tab at this
	 * index, and it stays 0 until the first page change.
	 */
	private int pagerPosition = 0;
	/**
	 * Time-period key shown as selected in the menu; "LastHour" is also the fallback when a tab
	 * reports none.
	 */
	String timePeriod = "LastHour";
	NFAUtil nfaUtil = NFAUtil.INSTANCE;
	Menu menu = null;
	private View parentView = null;
	private View loadingView = null;
	private View emptyView = null;
	/**
	 * Holds the fragment's arguments, not the framework's saved state; getFragment copies it into
	 * each tab's arguments and getCategory reads the category from it.
	 */
	private Bundle savedInstanceState = null;
	String deviceName = null;
	String rName = null;

	@Override
	public void onCreate(Bundle savedInstanceState){
		// Arguments are read on every creation, including a restore, since the framework keeps
		// them for the fragment.
		if(this.getArguments() != null){
			this.savedInstanceState = this.getArguments();
			deviceCategory = this.savedInstanceState.getString("device_category");
			deviceName = this.savedInstanceState.getString("device_name");
			rName = this.savedInstanceState.getString("device_rname");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
		this.setHasOptionsMenu(true);
		// A view kept from an earlier call is detached from its old parent first; a freshly
		// inflated layout replaces it either way.
		if (parentView!= null) {
			ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null) {
                parent.removeView(parentView);
			}
		}
		parentView = inflater.inflate(R.layout.inventory_details, container, false);
		slidingTabs = (TabLayout) parentView.findViewById(R.id.inventory_tabs);

		loadingView = parentView.findViewById(R.id.inventory_loading);
		emptyView = parentView.findViewById(R.id.emptyViewDevices);
		pager = (ViewPager) parentView.findViewById(R.id.inventory_pager);

		// Order matters: isDevice must be set before setTabStripProps chooses between fetching and
		// showing tabs, and the views looked up above must exist before either runs.
		checkIsForDevice();
		setTabStripProps();
		initActionbar();
		return parentView;
	}

	@Override
	public void onAttach(Activity activity){
		// The cast requires a FragmentActivity host.
		myContext = (FragmentActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void checkIsForDevice(){
		// only for 'devices'
		if(deviceCategory != null){
			// Exact, case-sensitive match; a null or any other category leaves isDevice false.
			if(deviceCategory.equals("Device"))
				isDevice = true;
		}
	}

	private void initActionbar(){
		// Build numbers below 12000 take the SliderBaseActivity path, so the host must be that
		// activity type for the cast to succeed.
		if(Constants.b_NUMBER < 12000){
			ab = ((SliderBaseActivity)getActivity()).getSupportActionBar();
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setDisplayShowTitleEnabled(true);
			ab.setHomeButtonEnabled(true);
			ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
			ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			ab.setTitle(deviceName);
			if(rName != null && !rName.equals("")){
				ab.setSubtitle(rName);
			}
		} else{
			// When the arguments carry a "from" string, only an AppCompatActivity host is needed,
			// and the subtitle is set even when rName is null or empty.
			if(savedInstanceState != null && savedInstanceState.getString("from") != null){
				ab = ((AppCompatActivity)getActivity()).getSupportActionBar();
				ab.setCustomView(android.R.layout.simple_list_item_1);
				ab.setTitle(deviceName);
				ab.setSubtitle(rName);
			} else{
				ab = ((SliderBaseActivityV12)getActivity()).getSupportActionBar();
				ab.setDisplayHomeAsUpEnabled(true);
				ab.setDisplayShowTitleEnabled(true);
				ab.setHomeButtonEnabled(true);
				ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
				ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				ab.setTitle(deviceName);
				if(rName != null && !rName.equals("")){
					ab.setSubtitle(rName);
				}
			}
		}
	}

	private void setTabStripProps(){
		slidingTabs = (TabLayout) parentView.findViewById(R.id.inventory_tabs);
		// Keeps one page on each side of the current one created, so neighbouring tabs are ready
		// before a swipe.
		pager.setOffscreenPageLimit(1);
		pager.setPageTransformer(true, new ZoomOutPageTransformer());
		// Constructing the adapter reads the tab titles from resources and arguments at once, so
		// the title list is fixed for this view.
		pagerAdapter = new InventoryPagerAdapter(getChildFragmentManager());
		pager.addOnPageChangeListener(this);
		// reset report URLs as they can contain previous values
		NFADelegate.delegate.reportUrl_parameters = null;
		NFADelegate.delegate.reportUrls = null;
		if(isDevice){
			// The value passed is the device_id argument, which SnapShotTask stores in its
			// reportType field and hands to getSnapList.
			nfaUtil.executeAsyncTask(new SnapShotTask(savedInstanceState.getString("device_id")), new String[0]);
		} else{
			// Non-device entries show the tabs right away and leave both URL maps null.
			pager.setAdapter(pagerAdapter);
			slidingTabs.setupWithViewPager(pager);
			slidingTabs.setBackgroundColor(getResources().getColor(R.color.success));
			pager.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
	}


	/**
	 * A null errorMsg replaces both the text and the image with the no-data defaults, whatever
	 * emptyImageId was passed; for example, a failure whose getMessage() is null shows ic_nodata
	 * rather than ic_server_error.
	 */
	private void constructEmptyLayout(LinearLayout emptyView, String errorMsg, int emptyImageId){
		emptyView.setVisibility(View.VISIBLE);
		RobotoTextView errorMsgTextView = (RobotoTextView) emptyView.findViewById(R.id.emptyMessage);
		ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.emptyImage);
		if(errorMsg == null){
			errorMsg = getString(R.string.no_data);
			emptyImageId = R.drawable.ic_nodata;
		}
		errorMsgTextView.setText(errorMsg);
		emptyImage.setImageResource(emptyImageId);
	}

	/**
	 * Fetches the snapshot list off the main thread, then on the main thread maps it into
	 * NFADelegate.delegate and shows the pager, or else an error or no-data layout.
	 */
	class SnapShotTask extends AsyncTask<String, Void, String>{
		/**
		 * Set when the server call reports a failure; onPostExecute checks it before looking at
		 * the result.
		 */
		ResponseFailureException ex;
		String reportType;

		public SnapShotTask(String reportType){
			this.reportType = reportType;
		}

		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			// loading state
			pager.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

		}

		@Override
		protected String doInBackground(String... params){
			String output = null;
			try{
				// An IOException yields a null result, which onPostExecute shows as no data; a
				// ResponseFailureException is kept so its message can be shown.
				output = nfaUtil.getSnapList(reportType);
			}catch (ResponseFailureException e){
				ex = e;
			} catch (IOException e){
				output = null;
			}
			return output;
		}

		@Override
		protected void onPostExecute(String result){
			// Skips all view work if the fragment was removed while the fetch ran, since getString
			// and getResources need an attached fragment.
			if(!isAdded()){return;}
				if(ex != null){
					loadingView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					constructEmptyLayout((LinearLayout)emptyView,ex.getMessage(),R.drawable.ic_server_error);
				} else if(result == null){
					loadingView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					constructEmptyLayout((LinearLayout)emptyView,null,R.drawable.ic_nodata);
				} else {
					try{
						JSONObject output = new JSONObject(result);
						if(output.has("snapDetails")){
							JSONObject snapDetails = output.optJSONObject("snapDetails");
							if(snapDetails != null && snapDetails.has("snapList")){
								JSONArray snapList = snapDetails.optJSONArray("snapList");
								// On a missing or empty snapList the adapter stays unset and the
								// no-data layout is shown below.
								if(snapList != null && snapList.length() != 0){
									// The maps are created only here, so they stay null unless the
									// list has at least one entry.
									NFADelegate.delegate.reportUrls = new HashMap<String, String>();
									NFADelegate.delegate.reportUrl_parameters = new HashMap<String, String>();
									for(int i = 0; i < snapList.length(); i++){
										// Each entry is matched to a tab label by name, ignoring
										// case; for example "OPM.Routers.TopQoS" stores its apiurl
										// and parameter under the snapshot_qos string. Other names
										// are skipped, and an entry without a name throws into the
										// catch below.
										if(snapList.optJSONObject(i).getString("name").equalsIgnoreCase("opm.device.traffic")){
											NFADelegate.delegate.reportUrls.put(getString(R.string.snapshot_traffic), snapList.optJSONObject(i).optString("apiurl"));
											NFADelegate.delegate.reportUrl_parameters.put(getString(R.string.snapshot_traffic), snapList.optJSONObject(i).optString("parameter"));
										} else if(snapList.optJSONObject(i).getString("name").equalsIgnoreCase("opm.routers.application")){
											NFADelegate.delegate.reportUrls.put(getString(R.string.snapshot_application), snapList.optJSONObject(i).optString("apiurl"));
											NFADelegate.delegate.reportUrl_parameters.put(getString(R.string.snapshot_application), snapList.optJSONObject(i).optString("parameter"));
										} else if(snapList.optJSONObject(i).getString("name").equalsIgnoreCase("opm.routers.topsource")){
											NFADelegate.delegate.reportUrls.put(getString(R.string.snapshot_source), snapList.optJSONObject(i).optString("apiurl"));
											NFADelegate.delegate.reportUrl_parameters.put(getString(R.string.snapshot_source), snapList.optJSONObject(i).optString("parameter"));
										} else if(snapList.optJSONObject(i).getString("name").equalsIgnoreCase("opm.routers.topdest")){
											NFADelegate.delegate.reportUrls.put(getString(R.string.snapshot_destination), snapList.optJSONObject(i).optString("apiurl"));
											NFADelegate.delegate.reportUrl_parameters.put(getString(R.string.snapshot_destination), snapList.optJSONObject(i).optString("parameter"));
										} else if(snapList.optJSONObject(i).getString("name").equalsIgnoreCase("opm.routers.topqos")){
											NFADelegate.delegate.reportUrls.put(getString(R.string.snapshot_qos), snapList.optJSONObject(i).optString("apiurl"));
											NFADelegate.delegate.reportUrl_parameters.put(getString(R.string.snapshot_qos), snapList.optJSONObject(i).optString("parameter"));
										} else if(snapList.optJSONObject(i).getString("name").equalsIgnoreCase("opm.device.interface.traffic")){
											NFADelegate.delegate.reportUrls.put(getString(R.string.snapshot_interface), snapList.optJSONObject(i).optString("apiurl"));
											NFADelegate.delegate.reportUrl_parameters.put(getString(R.string.snapshot_interface), snapList.optJSONObject(i).optString("parameter"));
										}


									}

									// The adapter is attached only after the maps are filled.
									pager.setAdapter(pagerAdapter);
									slidingTabs.setupWithViewPager(pager);
									slidingTabs.setBackgroundColor(getResources().getColor(R.color.success));
									pager.setVisibility(View.VISIBLE);
									loadingView.setVisibility(View.GONE);
									emptyView.setVisibility(View.GONE);

								}
							}
						}
						// An adapter that is still null means snapDetails or snapList was absent
						// or empty; the pager stays hidden from onPreExecute.
						if(pager.getAdapter() == null){
							loadingView.setVisibility(View.GONE);
							constructEmptyLayout((LinearLayout)emptyView,null,R.drawable.ic_nodata);
						}

					} catch (Exception e){
						// A parse failure shows the no-data layout instead of the pager.
						pager.setVisibility(View.GONE);
						loadingView.setVisibility(View.GONE);
						constructEmptyLayout((LinearLayout)emptyView,null,R.drawable.ic_nodata);
					}
				}
			}
	}

	/**
	 * Pages over the filtered tab titles. fragmentMap holds only fragments made by getItem and not
	 * yet destroyed, keyed by title, so a lookup by position can return null.
	 */
	public class InventoryPagerAdapter extends FragmentPagerAdapter{
		/**
		 * Initialised when the adapter is constructed, so getTabsTitles runs inside
		 * setTabStripProps.
		 */
		private final ArrayList<String> titleList = getTabsTitles();
		private final HashMap<String, BaseFragment> fragmentMap = new HashMap<String, BaseFragment>();

		public InventoryPagerAdapter(FragmentManager fm){
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position){
			return titleList.get(position);
		}

		@Override
		public int getCount(){
			return titleList.size();
		}

		@Override
		public Fragment getItem(int position){
			String tabTitle = titleList.get(position);
			BaseFragment fragment = null;
			// Every tab gets its own copy of this fragment's arguments; see getFragment.
			fragment = getFragment(tabTitle, savedInstanceState);
			fragmentMap.put(tabTitle, fragment);
			return fragment;
		}

		public BaseFragment getSelectedFragment(int position){
			String title = titleList.get(position);
			return fragmentMap.get(title);
		}

		/**
		 * prevent memory leaks
		 */
		@Override
		public void destroyItem(View container, int position, Object object){
			super.destroyItem(container, position, object);
			String title = titleList.get(position);
			fragmentMap.remove(title);
		}
	}

	public BaseFragment getFragment(String title, Bundle args){
		// Copying keeps each tab's reportType out of the shared arguments bundle and out of the
		// other tabs.
		args = new Bundle(args);
		BaseFragment fragment = null;
		// Titles are compared with localized resource strings, so they must match entries of
		// R.array.slidetabs_title; a title that matches none returns null.
		if(title.equals(getString(R.string.summary))){
			if(Constants.b_NUMBER < 12000)
				fragment = new SummaryFragment();
			else
			    fragment = new SummaryFragmentV12();
		} else if(title.equals(getString(R.string.interfaces))){
			if(Constants.b_NUMBER < 12000)
				fragment = new InterfacesFragment();
			else
			    fragment = new InterfacesFragmentV12();
		}else if(title.equals(getString(R.string.traffic))){
			if(Constants.b_NUMBER < 12000)
				fragment = new TrafficFragment();
			else
			    fragment = new TrafficFragmentV12();
		} else if(title.equals(getString(R.string.application))){
			if(Constants.b_NUMBER < 12000)
				fragment = new ApplicationFragment();
			else
			    fragment = new ApplicationFragmentV12();
		} else if(title.equals(getString(R.string.topn_source))){
			// The three top-N tabs share one fragment class and differ only by reportType: source,
			// destination or dscp.
			args.putString("reportType", "source");
			if(Constants.b_NUMBER < 12000)
				fragment = new TopReports();
			else
			    fragment = new TopReportsV12();
		} else if(title.equals(getString(R.string.topn_destination))){
			args.putString("reportType", "destination");
			if(Constants.b_NUMBER < 12000)
				fragment = new TopReports();
			else
			    fragment = new TopReportsV12();
		} else if(title.equals(getString(R.string.topn_qos))){
			args.putString("reportType", "dscp");
			if(Constants.b_NUMBER < 12000)
				fragment = new TopReports();
			else
			    fragment = new TopReportsV12();
		}
		if(fragment != null){
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
		menuInflater.inflate(R.menu.time_period, menu);
		NFAUtil.INSTANCE.setMenuVisibility(isDevice, menu);
		this.menu = menu;
		// Marks the current timePeriod in the menu; menu.getItem(0) is taken as the time-period
		// item.
		final int timePeriodId = nfaUtil.getMenuId(timePeriod);
		nfaUtil.setMenuSelectedColor(menu.getItem(0), timePeriodId);
		// update properties like selected item
		updateOptionMenu();
	}

	private void updateOptionMenu(){
		if(menu != null){
			// Reruns onPrepareOptionsMenu directly; it does nothing until onCreateOptionsMenu has
			// stored the menu.
			onPrepareOptionsMenu(menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();
		if(id == android.R.id.home){
			// The up button behaves like back.
			onBackPressed();
			return true;
		} else if(id == R.id.time_period){
			// Returning false leaves the time-period parent item to the framework's default
			// handling.
			return false;
		}
		// Any other item is a time-period choice: JSONUtil turns its title into a key, which is
		// applied only to the tab at pagerPosition, so other tabs keep their own period.
		String timePeriodString = (String) item.getTitle();
		timePeriod = JSONUtil.INSTANCE.getTimePeriod(timePeriodString.toString());
		fragment = pagerAdapter.getSelectedFragment(pagerPosition);
		if(fragment != null){
			fragment.setTimePeriod(timePeriod);
		}
		final int timePeriodId = nfaUtil.getMenuId(timePeriod);
		nfaUtil.setMenuSelectedColor(menu.getItem(0), timePeriodId);
		// update properties like selected item
		updateOptionMenu();
		return true;
	}

	public void initViews(){
	}

	public ArrayList<String> getTabsTitles(){
		String[] arr = getResources().getStringArray(R.array.slidetabs_title);
		ArrayList<String> tabTitles = new ArrayList<String>();
		for(int i = 0; i < arr.length; i++){
			tabTitles.add(arr[i]);
		}
		String category = getCategory();
		// Example: a title array of [A, B, C] becomes [B, C] for "Device" and [A, C] for any other
		// category.
		if(category.equals("Device")){
			tabTitles.remove(0);
		} else{
			tabTitles.remove(1);
		}
		return tabTitles;
	}

	private String getCategory(){
		if(savedInstanceState != null){
			return savedInstanceState.getString("device_category");
		}
		// Without arguments the tab list is built as for a device, even though checkIsForDevice
		// leaves isDevice false.
		return "Device";
	}

	@Override
	public void onPageScrollStateChanged(int state){
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
	}

	@Override
	public void onPageSelected(int currentPage){
		// Recorded before the null check so that menu choices target the newly shown tab even if
		// its fragment is not in fragmentMap.
		pagerPosition = currentPage;
		BaseFragment fragment = pagerAdapter.getSelectedFragment(currentPage);
		if(fragment == null){
			return;
		}
		// The menu follows the shown tab's own period, so switching tabs can change the selected
		// menu item.
		timePeriod = fragment.getTimePeriod();
		if(timePeriod == null){
			timePeriod = "LastHour";
		}
		final int timePeriodId = nfaUtil.getMenuId(timePeriod);
		nfaUtil.setMenuSelectedColor(menu.getItem(0), timePeriodId);
		// update properties like selected item
		updateOptionMenu();
	}

	/**
	 * Manually release fragments held by framework when viewPager is detached.
	 */
	private void clearFragmentMemory(){
		// Does nothing if no view was ever created, since the adapter is built in
		// setTabStripProps.
		if(pagerAdapter != null){
			for(int i = 0, count = pagerAdapter.getCount(); i < count; i++){
				// Removes each live tab fragment through the fragment manager that holds the tabs,
				// after letting it release its own memory.
				BaseFragment f = pagerAdapter.getSelectedFragment(i);
				if(f == null){
					continue;
				}
				f.clearMemory();
				f.onDetach();
                final FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
                fragTransaction.remove(f);
                // Each removal is committed separately, and a commit runs asynchronously.
                fragTransaction.commit();
			}
		    FragmentManager fragmentManager = null;
			// The host cast follows the same build-number split as initActionbar.
			if(Constants.b_NUMBER < 12000) {
                fragmentManager = ((SliderBaseActivity) getActivity()).getSupportFragmentManager();
            }else {
                fragmentManager = ((SliderBaseActivityV12) getActivity()).getSupportFragmentManager();
            }
            // Pops one back-stack entry once, after all tabs are removed.
            fragmentManager.popBackStack();
		}
	}

	@Override
	public void clearMemory(){
		clearFragmentMemory();
	}

	@Override
	public void onBackPressed(){
		// Clears the subtitle after the base handling so that the next screen does not keep this
		// entry's rName.
		super.onBackPressed();
		if(ab != null)
			ab.setSubtitle(null);
	}
}
