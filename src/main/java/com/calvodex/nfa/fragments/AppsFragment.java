/*
 * Shows a list of apps in a single-column grid, filled from the local database through a cursor
 * loader and refreshed by fetching through NFAUtil.getAppsList in a background task. Initial load,
 * pull to refresh, the time-frame menu and the action bar dropdown all queue GetAppsTask. When it
 * succeeds, loader 0 restarts so the adapter reads the database again. Loader 1 instead runs a
 * search with searchString. The isLayer7 flag, chosen from the dropdown, picks the rows for both
 * loaders and the fetch, and timeFrame picks the period sent with each fetch. The action bar
 * starts in standard title mode and switches to list navigation once a load finishes.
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
import com.calvodex.nfa.activities.AppDetailActivity;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.adapters.AppsCursorAdapter;
import com.calvodex.nfa.adapters.InventoryDropDownAdapter;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.db.DBContract;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import org.json.JSONException;

/**
 * Acts as its own listener for loader, item click, dropdown, refresh, pull gesture, search expand
 * and query text callbacks, so all of them share the fields below.
 */
public class AppsFragment extends BaseFragment implements
            LoaderManager.LoaderCallbacks<Cursor>,
            RecyclerItemClickListener.OnItemClickListener, ActionBar.OnNavigationListener,
            SwipeRefreshLayout.OnRefreshListener, ActionbarPullToRefresh.PullActionListener,
            MenuItemCompat.OnActionExpandListener,
            SearchView.OnQueryTextListener {

    
    private Menu menu = null;
    private View parentView = null;
    private ActionBar ab = null;
    private ActionbarPullToRefresh appsRefreshLayout = null;
    private RecyclerView appsRecycler  = null; 
    private View loadingView = null;
    NFAUtil nfaUtil=NFAUtil.INSTANCE;
    /**
     * Chooses how GetAppsTask shows progress: the swipe spinner when true, the full-page loading
     * view when false; onPostExecute resets it to false.
     */
    boolean isPullToRefresh=false;
    private AppsCursorAdapter appsCursorAdapter=null;
    private InventoryDropDownAdapter abDropdownAdapter = null;
     private SearchView searchView = null;
     MenuItem menuItem=null;
     private GridLayoutManager layoutManager = null;
     /**
      * Query for loader 1; it survives menu recreation so addSearchViewListener can reopen the
      * search with the same text.
      */
     private String searchString = null;
     /**
      * setActionbarListAdapter installs the dropdown only while this is true.
      */
     private boolean isForAllDevices=true; 
     /**
      * Period sent with every fetch and used to highlight the chosen menu entry; the menu sets it
      * to hourly, 6Hour, today or daily.
      */
     String timeFrame="hourly";
     private boolean isLayer7 = true;
     /**
      * Tells updateActionbar whether to restore standard title mode or list navigation; cleared
      * once the dropdown is installed.
      */
     private boolean isABStandard = true;
     /**
      * Last dropdown index handled; starting at 0 means a first callback for index 0 is ignored.
      */
     int position=0;
     
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	setHasOptionsMenu(true);
	   	// The inflated view is kept across view recreation; a reused view must be detached from
	   	// its old parent first, because a view with a parent cannot be added again.
	   	if(parentView == null) {
    		parentView = inflater.inflate(R.layout.inventory_fragment, null);
    		initFragment();
    		initData(isLayer7);
		} else {
			ViewGroup parent = (ViewGroup) parentView.getParent();
			if(parent != null) {
				parent.removeView(parentView);
			}
    	} 
	   	initActionBar(); 
	    return parentView;
    }
    
    public void initActionBar() {
    	ab = ((SliderBaseActivity)getActivity()).getSupportActionBar();
    	ab.setDisplayShowTitleEnabled(true);
    	ab.setDisplayHomeAsUpEnabled(true);
    	ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    	ab.setTitle(getString(R.string.layer7_apps));
       	
    }    
   
    private void initFragment() {    
    	appsRefreshLayout = (ActionbarPullToRefresh) parentView.findViewById(R.id.device_swipelayout);
    	nfaUtil.setColorScheme(appsRefreshLayout);
    	appsRefreshLayout.setPullActionListener(this);
    	appsRefreshLayout.setOnRefreshListener(this);
    	loadingView = parentView.findViewById(R.id.pageLoadingView);
    	appsRecycler = (RecyclerView) parentView.findViewById(R.id.device_recycler_list);
    	appsRecycler.setHasFixedSize(true);
    	appsRecycler.setItemAnimator(new DefaultItemAnimator());
    	// A span count of 1 makes the grid behave as a vertical list.
    	layoutManager = new GridLayoutManager(getActivity(), 1);
    	appsRecycler.setLayoutManager(layoutManager);
    	// Taps on rows are routed to onItemClick.
    	appsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), appsRecycler, this));
    	
    }
    
    /**
     * Without network it shows a toast, still loads cached rows through loader 0 and stops the
     * spinner; with network it always queues a fetch for the given layer.
     */
    private void initData(boolean isLayer7) {
    	
    	this.isLayer7 = isLayer7;
    	if(!nfaUtil.checkNetworkConnection()){
    		nfaUtil.showToastError(getActivity(),getString(R.string.no_network));
    		getLoaderManager().restartLoader(0, null, AppsFragment.this);
    		appsRefreshLayout.setRefreshing(false);		
    		return;
    	}
    	
    	// When rows for this layer already exist, they are shown at once and the fetch uses the
    	// swipe spinner instead of covering the list with the loading view.
    	if(!DBUtil.INSTANCE.isInsertNeeded(DBContract.APPS_URI, null, "is_layer_7 =?", new String[]{String.valueOf(isLayer7)})) {
    		getLoaderManager().restartLoader(0, null, AppsFragment.this);
        	isPullToRefresh = true;
    	}     	
    	
    	nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});
    	
    }
    
    /**
     * Unlike initData, the no-network path neither loads cached rows nor stops the spinner.
     */
    private void initDataWithTimePeriod(boolean isLayer7) {
    	
    	if(!nfaUtil.checkNetworkConnection()){
    		nfaUtil.showToastError(getActivity(),getString(R.string.no_network));
    		return;
    	}
    	nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});
    	
    }
    
    private void loadData() {
    	getLoaderManager().restartLoader(0, null, this);
    }

    public boolean isSearchViewOpened() {
    	
    	if( searchView == null ) return false;
    	return searchView.isShown();
	}
    
    public void closeSearchView() {
    	
    	if( menuItem == null ) return;
    	 MenuItemCompat.collapseActionView( menuItem );
    }
    
    /**
     * A non-empty string runs the search loader; clearing the text returns to the full list
     * through loader 0, while searchString keeps its last value.
     */
    @Override
	public boolean onQueryTextChange(String newString) {
		
    	if(newString.length() > 0) {	
    		searchString = newString;
    		getLoaderManager().restartLoader( 1, null, this ); 
    	} else {
    		getLoaderManager().restartLoader( 0, null, this );
    	}
		
    	return true;
	}
    
    @Override
	public boolean onQueryTextSubmit( String query ) {
    	
    	if(query.length() > 0) {
	    	searchString = query;
	    	getLoaderManager().restartLoader( 1, null, this ); //searching
    	}
    	hideKeyboard();
		return true;
	}
    
    /**
     * Restores the full list and clears searchString so a rebuilt menu does not reopen the search,
     * then returns the action bar to list navigation.
     */
    @Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		//when search bar is closed
		if(!isAdded()) return false;
		getLoaderManager().restartLoader( 0, null, this );
		searchString = null;  
		changeActionBarMode();
		return true;//or to false to prevent closing
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		return true;
	}
	
	@Override
	public boolean onPullUpAction() {
		return false;
	}

	/**
	 * Returns false when the list has no children or its first item is fully visible, true
	 * otherwise; for example, first fully visible position 3 gives true.
	 */
	@Override
	public boolean onPullDownAction() {
		
		if( layoutManager.getChildCount() == 0 ){
			return false;
		} 	
		return layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ? false : true;
		
	}
    
	/**
	 * Search and time_period return false without fetching; each time entry sets timeFrame and
	 * falls through to a fetch with the swipe spinner.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		if (id == R.id.action_search) {
			return false;
		}else if (id == R.id.last_hour) {
			timeFrame = "hourly";			
    	}else if (id == R.id.last_6_hour) {
    		timeFrame = "6Hour";    		
    	}else if (id == R.id.today) {
    		timeFrame = "today";    		
    	}
    	else if (id == R.id.last_24_hours) {
    		timeFrame = "daily";    		
    	}
    	else if (id == R.id.time_period) {
    		
    		return false;
    		
    	}
		
		isPullToRefresh = true;
		initDataWithTimePeriod(isLayer7);
		// Index 1 depends on the inflation order in onCreateOptionsMenu, search menu first and
		// time menu second.
		nfaUtil.setMenuSelectedColor(menu.getItem(1), nfaUtil.getMenuId(timeFrame));

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem menuItem;
		this.menu = menu;
		inflater.inflate(R.menu.search_menu, menu);
		menuItem = menu.findItem(R.id.action_search);
		addSearchViewListener(menuItem);
		inflater.inflate(R.menu.time_period, menu);
		NFAUtil.INSTANCE.setMenuVisibility(true, menu);
		nfaUtil.setMenuSelectedColor(menu.getItem(1), nfaUtil.getMenuId(timeFrame));
		
	}
    
	/**
	 * If searchString is set when the menu is rebuilt, the search is expanded and the text
	 * restored.
	 */
	private void addSearchViewListener( MenuItem searchMenuItem ) {
    	
    	if( searchMenuItem == null ) return;
		menuItem = searchMenuItem;
		searchView = ( SearchView ) MenuItemCompat.getActionView( searchMenuItem );
		MenuItemCompat.setOnActionExpandListener( searchMenuItem, this );
		if( searchString != null ) {
			MenuItemCompat.expandActionView( searchMenuItem );
			searchView.setQuery( searchString, true );
		}      	       
		// The query listener is attached only after setQuery, so restoring the text does not
		// itself restart loader 1.
		searchView.setOnQueryTextListener( this ); 
	}
    
    /**
     * Same fetch as initData but always with the swipe spinner; with no network the spinner is
     * stopped right away.
     */
    @Override
	public void onRefresh() {
		
    	if(!nfaUtil.checkNetworkConnection()){
    		nfaUtil.showToastError(getActivity(),getString(R.string.no_network));
    		appsRefreshLayout.setRefreshing(false);
    		return;
    	}
    	isPullToRefresh = true;     
    	nfaUtil.executeAsyncTask(new GetAppsTask(), new Boolean[]{isLayer7});
     
	}
    
    /**
     * ex is written on the background thread and read in onPostExecute on the main thread; a new
     * task object is made for each fetch.
     */
    class GetAppsTask extends AsyncTask<Boolean,Void,String>{
    	
    	ResponseFailureException ex;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			if(isPullToRefresh) {
				appsRefreshLayout.setRefreshing(true);
			} else {
				 loadingView.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		protected String doInBackground(Boolean... params) {
			
			// The layer comes from the argument captured when the task was queued, while timeFrame
			// is read from the field when the task runs.
			boolean isLayer7 = params[0];
			try {
				return NFAUtil.INSTANCE.getAppsList(timeFrame,isLayer7);
			} catch(ResponseFailureException e) {
				ex = e;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;	
			
		}
    	
    	@Override
    	protected void onPostExecute(String result) {
    		
    		// The fragment may have been detached while the task ran; the steps below need it
    		// attached for getString and the loader manager.
    		if(!isAdded()) return;
    		loadingView.setVisibility(View.GONE);
    		isPullToRefresh = false;
    		if(appsRefreshLayout.isRefreshing()) {
    			appsRefreshLayout.setRefreshing(false);
    		}
    		
    		// On a failed response the error view shows the exception message and the database is
    		// not reloaded.
    		if(ex != null){
    			setEmptyView(R.drawable.ic_server_error, ex.getMessage());
    		  return;
    		}		
    		
    		loadData();
    		// Records when apps were last fetched, only after a successful run.
    		Constants.INSTANCE.appsFetchedTime = System.currentTimeMillis(); 
    	}
    	
    }
    
    @Override
    public boolean onNavigationItemSelected(int position, long itemId) {
    	
        // Repeated selection of the current index is ignored; position is stored before the
        // adapter check, so it updates even when false is returned.
        if( !isAdded() ) return true;
        if(this.position == position) return true;
        this.position = position;
        if(abDropdownAdapter != null) {
        	
        	boolean isLayer7 = isLayer7Apps(position);
			initData(isLayer7);
			abDropdownAdapter.setSelectedPosition(position);
			return true;
		}
        return false;
       
    }
    
    

	/**
	 * Id 0 loads all rows for the current layer; any other id searches them with searchString.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		
		if(id == 0) {
			return DBUtil.INSTANCE.getAppsList(isLayer7);
		} else {
			return DBUtil.INSTANCE.searchAppsList(isLayer7, searchString);
		}
		
	}

	/**
	 * Every finished load also switches to list navigation and installs the dropdown if it is not
	 * there yet.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		
		if(!isAdded()){
			return;
		}
		setAppsListAdapter(cursor);
		changeActionBarMode();
		setActionbarListAdapter();
			
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		
		
	}
	
	/**
	 * Leaves the action bar alone while the drawer is open.
	 */
	public void changeActionBarMode() {
		if(((SliderBaseActivity)getActivity()).isDrawerOpen()) return;
		if(ab == null) {
			ab = ((SliderBaseActivity)getActivity()).getSupportActionBar();
		}
		ab.setDisplayShowTitleEnabled(false);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	}
	
	/**
	 * The adapter is created and registered once; later calls only mark the bar as no longer
	 * standard.
	 */
	public void setActionbarListAdapter() {
		if(!isForAllDevices) return;
		if(abDropdownAdapter == null) {
			String[] groupsList = getResources().getStringArray(R.array.apps_menus);
			abDropdownAdapter = new InventoryDropDownAdapter(getActivity(), -1, groupsList);				
			ab.setListNavigationCallbacks(abDropdownAdapter, this);
		}
		isABStandard = false;
	}
    	
    /**
     * A null cursor or missing list leaves the current display as it is.
     */
    private void setAppsListAdapter(Cursor cursor) {
		
		if( appsRecycler == null ) return;
		if( cursor == null ) return; 
		appsRecycler.setVisibility(View.VISIBLE);
		// An adapter that is empty is replaced, not given a new cursor. The empty view is shown
		// only for a zero count and is hidden otherwise.
		if(appsCursorAdapter == null || ( appsCursorAdapter != null && appsCursorAdapter.getItemCount() == 0)) {
			appsCursorAdapter = new AppsCursorAdapter(getActivity(), cursor);
			appsRecycler.setAdapter(appsCursorAdapter);
			setNoDataEmptyView(cursor.getCount());
		
		} else {
			appsCursorAdapter.changeCursor(cursor);
			appsCursorAdapter.notifyDataSetChanged();
			setNoDataEmptyView(cursor.getCount());
		}
		
	}
    
    private void setNoDataEmptyView(int count) {
		if(count == 0) {
			setEmptyView(R.drawable.ic_nodata, getString(R.string.no_data));
		} else {
			parentView.findViewById(R.id.emptyView).setVisibility(View.GONE);
		}
	} 
    
    /**
     * When there is no network, the given image and text are replaced by the no-network ones; the
     * list is hidden while this view shows.
     */
    private void setEmptyView(int errorResID, String errorText) {
		View emptyView =  parentView.findViewById(R.id.emptyView);
		if(!nfaUtil.checkNetworkConnection()) {
			errorResID = R.drawable.ic_no_network;
			errorText = getString(R.string.no_network);
		}
	    ImageView image = (ImageView)emptyView.findViewById(R.id.emptyImage);
	    image.setVisibility(View.VISIBLE);
	    image.setBackgroundResource(errorResID);
		TextView text = (TextView) emptyView.findViewById(R.id.emptyMessage);
		text.setText(errorText);
		appsRecycler.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Puts back whichever action bar mode this fragment was last in.
	 */
	public void updateActionbar() {    	
    	if(isABStandard) {
    		initActionBar();
    	} else {  
    		changeActionBarMode();
    		setActionbarListAdapter();
    	}
    }

	/**
	 * The tapped row is turned into intent extras, passed as arguments to a new AppDetailActivity
	 * shown as the content fragment, and the drawer is locked.
	 */
	@Override
	public void onItemClick(View child, int position, RecyclerView.Adapter adapter) {
		
		if(!nfaUtil.checkNetworkConnection()){
    		nfaUtil.showToastError(getActivity(),getString(R.string.no_network));
    		return;
    	}
		Cursor cursor = ((AppsCursorAdapter)adapter).getCursorAtPosition(position);
		Intent intent = JSONUtil.INSTANCE.getIntentFromAppsCursor(cursor);
		AppDetailActivity appDetailFragment = new AppDetailActivity ();
		appDetailFragment.setArguments(intent.getExtras());
		switchContentFragment(appDetailFragment);
		((SliderBaseActivity) getActivity()).lockDrawer();
		
	}
	
	@Override
	public void onItemLongClick(View view, int position) {

	}
	
	/**
	 * Dropdown index 1 selects the non-layer-7 rows; any other index, such as 0 or 2, selects
	 * layer 7.
	 */
	private boolean isLayer7Apps(int position) {
		return position != 1;
	}
	
	
}
