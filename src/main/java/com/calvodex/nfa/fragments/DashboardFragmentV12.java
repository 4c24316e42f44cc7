/*
 * Shows the user's dashboards as an action-bar drop-down and the selected dashboard's widgets as
 * pages in a ViewPager. Data is fetched from the server by DashboardTask and WidgetTask, then read
 * back from the local database through two cursor loaders. The dashboard loader fills the
 * drop-down, and its completion starts the widget step, whose loader builds the pager adapter.
 * Selection state is shared through Constants, mainly selectedDashboardIndex,
 * selectedDashboardName and isDashboardFetched, together with the static drop list. That list lets
 * the drop-down keep its labels after its cursor has been closed.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.DashboardPagerAdapterV12;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.CirclePageIndicator;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.customviews.ZoomOutPageTransformer;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa.model.Widget;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;

public class DashboardFragmentV12 extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        ActionBar.OnNavigationListener, MenuItemCompat.OnActionExpandListener, SwipeRefreshLayout.OnRefreshListener,
        ActionbarPullToRefresh.PullActionListener  {
	/**
	 * Inflated once and kept across onCreateView calls, so the fragment reuses the same view tree
	 * when it is shown again.
	 */
	View parentView = null;
	boolean isPullDown=false;
	String dashboardName=null;
	String[] dropdown = null;
	ActionBar ab = null;
	DashboardDropDownAdapter abDropdownAdapter = null;
	LinearLayout loadingLayout = null;
	LinearLayout emptyLayout = null;
	CirclePageIndicator pagerIndicator =null;
	/**
	 * True until the dashboard list first reaches the action bar. updateActionbar uses it to
	 * choose between standard title mode and list navigation mode.
	 */
	private boolean isABStandard=true;
	Constants cts = Constants.INSTANCE;
	ViewPager pager = null;
	/**
	 * Pager position saved by savePageNumber and restored when the pager is set up or its adapter
	 * is replaced.
	 */
	int dashboardPage = 0;
	/**
	 * Widget ids in cursor order, refilled by getWidgetListFromCursor and handed to the pager
	 * adapter.
	 */
	String[] widgetIds = null;
	/**
	 * Maps a raw dashboard name to a display label. Names with no entry are shown unchanged.
	 */
	Properties properties = new Properties();
	/**
	 * Unmapped dashboard names in cursor order. getItemPos falls back to this list when the cursor
	 * is closed, so the selected name stays the raw one used for queries.
	 */
	List<String> rawDashboardNames = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// Only the first creation inflates and loads data. Later calls just return the cached
		// view.
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.dashboard_fragment, null);
			ab = ((SliderBaseActivityV12)getActivity()).getSupportActionBar();
			initFragment();
			initData();
		}else{
			// A view can have only one parent, so the cached view is detached from its old
			// container before it is returned again.
			ViewGroup parent = (ViewGroup) parentView.getParent();
			if (parent != null) {
				parent.removeView(parentView);
			}
		}

		properties = NFADelegate.delegate.getProperties();
		return parentView;
	}

	public void initActionBar() {
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		ab.setTitle(R.string.dashboards);
	}

	private void initFragment() {
		pager = (ViewPager) parentView.findViewById(R.id.widget_detail_pager);
		pager.setOffscreenPageLimit(3);
		pager.setCurrentItem(dashboardPage);
		pager.setPageTransformer(true, new ZoomOutPageTransformer());
		emptyLayout = (LinearLayout)parentView.findViewById(R.id.emptyView);
		loadingLayout = (LinearLayout)parentView.findViewById(R.id.pageLoadingView);
		pagerIndicator = (CirclePageIndicator) parentView.findViewById(R.id.pager_indicator);
	}

	public void initData() {
		// With no network, a toast is shown and the dashboards are loaded from whatever the
		// database already holds.
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			getLoaderManager().restartLoader(DB_LOAD_DASHBOARDS, null, this);
			return;
		}
		// Once a server fetch has succeeded, later starts skip the network and read straight from
		// the database.
		if (Constants.INSTANCE.isDashboardFetched) {
			getLoaderManager().restartLoader(DB_LOAD_DASHBOARDS, null, this);
		}else{
			nfaUtil.executeAsyncTask(new DashboardTask());
		}
	}
	
	
	@SuppressWarnings("deprecation")
	public void setActionbarListAdapter(Cursor cursor){
		// Only the first call switches the action bar into list mode. Later calls just replace the
		// adapter.
		if(abDropdownAdapter==null){
			changeActionBarMode();
		}
		abDropdownAdapter = new DashboardDropDownAdapter(getActivity(), -1, cursor);
		ab.setListNavigationCallbacks(abDropdownAdapter, this);
		ab.getNavigationMode();
		// A value of -1 means no dashboard has been chosen yet, so the database's default position
		// is used instead.
		if(cts.selectedDashboardIndex==-1){
			cts.selectedDashboardIndex=DBUtil.INSTANCE.getDefaultDBPosition();
		}
		// The name stored here is the raw column value, not the mapped label, so it can be sent to
		// the server and used as a query key.
		cursor.moveToPosition(cts.selectedDashboardIndex);
		if (!cursor.isClosed()) {
			cts.selectedDashboardName=cursor.getString(cursor.getColumnIndex("dashboardName"));
		} else {
			cts.selectedDashboardName=Constants.drop.get(cts.selectedDashboardIndex);
		}
		// The selection is pushed to the action bar only on the first call. After that the user's
		// own choices drive it.
		if(isABStandard){
			ab.setSelectedNavigationItem(cts.selectedDashboardIndex);
		}
		isABStandard=false;
	    }    
	
	@SuppressWarnings("deprecation")
	public void setWidgetAdapter(Cursor cursor){
		// Attaches the drop-down only if none exists yet, without changing the navigation mode or
		// the selection.
		if(abDropdownAdapter==null){
			abDropdownAdapter = new DashboardDropDownAdapter(getActivity(), -1, cursor);
            ab.setListNavigationCallbacks(abDropdownAdapter, this);
            
        }	
}
	
   private void startWidgetListTask(){  
        // On first use, dashboardName is taken from the adapter at the shared selected index.
        // getItemPos also refreshes cts.selectedDashboardName as a side effect.
        if (dashboardName==null){
            Dashboard selectedDashboard = abDropdownAdapter.getItemPos(cts.selectedDashboardIndex);
            dashboardName=selectedDashboard.dashboardName;
        }  
        // The offline path mirrors initData: a toast, then widgets from the database.
        if (!nfaUtil.checkNetworkConnection()) {
			 nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			 getLoaderManager().restartLoader(DB_LOAD_WIDGETS, null, this);
			return;
		  }

		// If the fetched flag is false, WidgetTask calls the server first.
		// onNavigationItemSelected clears this flag so that a newly chosen dashboard is always
		// fetched.
		if(!Constants.INSTANCE.isDashboardFetched) {
		   		nfaUtil.executeAsyncTask(new WidgetTask());
		   	} else {
		   		getLoaderManager().restartLoader(DB_LOAD_WIDGETS, null, this);
		   	}   
	  }
	
	private void setLoadingVisibility(boolean isLoading){
		// Loading hides both the pager and the indicator. Finishing shows the pager but leaves the
		// indicator as setIndicatorVisibility set it.
		if(isLoading){
			loadingLayout.setVisibility(View.VISIBLE);
			pager.setVisibility(View.GONE);
			pagerIndicator.setVisibility(View.GONE);
			
		}else{
	   loadingLayout.setVisibility(View.GONE);
	   emptyLayout.setVisibility(View.GONE);
	   pager.setVisibility(View.VISIBLE);
	}			
}
	
	private void setEmptyLayout(String emptyMsg, int emptyImage){
		// A null message falls back to the generic no-data text and also replaces whatever image
		// was passed in.
		if(emptyMsg==null){
			emptyMsg= getString(R.string.no_data);
			emptyImage=R.drawable.ic_nodata;
	    }
		((RobotoTextView)emptyLayout.findViewById(R.id.emptyMessage)).setText(emptyMsg);
		((ImageView)emptyLayout.findViewById(R.id.emptyImage)).setImageResource(emptyImage);
		loadingLayout.setVisibility(View.GONE);
		pagerIndicator.setVisibility(View.GONE);
		pager.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	/*
	 * To make the action bar to customs view and change action bar mode
	 */
	public void changeActionBarMode() {
		// This can run from action-bar callbacks before onCreateView has stored the action bar, so
		// the action bar is fetched on demand.
		if (ab == null)
			ab = ((SliderBaseActivityV12) getActivity()).getSupportActionBar();
		ab.setDisplayShowTitleEnabled(false);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	}

	/**
	 * Distinct loader ids. onCreateLoader and onLoadFinished switch on them, and restartLoader
	 * with the same id replaces the previous query.
	 */
	private final static int DB_LOAD_DASHBOARDS= 12;
	private final static int DB_LOAD_WIDGETS= 13;

	@Override
	public Loader<Cursor> onCreateLoader(int it, Bundle arg1) {
		switch (it) {
		case DB_LOAD_DASHBOARDS:
			return DBUtil.INSTANCE.getDashboardList();
		case DB_LOAD_WIDGETS:
			return DBUtil.INSTANCE.getWidgetList(dashboardName);
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Loaders can finish after the fragment is detached. getString and the views would then
		// fail, so the result is ignored.
		if(!isAdded()){
			return;
		}
		switch (loader.getId()) {
		case DB_LOAD_DASHBOARDS:
			// An empty dashboard table ends the chain here, and no widget load is started.
			if(cursor.getCount()==0){
				setEmptyLayout(getString(R.string.no_dashboards), R.drawable.ic_nodata);
				return;
			}
			 
			// The label arrays are rebuilt from scratch each time, keeping them index-aligned with
			// the cursor rows. For example, the raw name "Net" maps to the label "Network" if
			// properties contains Net=Network, and stays "Net" otherwise.
			Constants.dropdown=new String[cursor.getCount()];
			Constants.drop.clear();
			rawDashboardNames.clear();
		    for(int i=0;i<cursor.getCount();i++){
		    	cursor.moveToPosition(i);
		    	String name=cursor.getString(cursor.getColumnIndex("dashboardName"));
		    	rawDashboardNames.add(name);
				Properties props = properties;				

				if (props != null) {
					if (props.getProperty(name) != null) {
						name = props.getProperty(name);						
					}
					
				}
		    	
				Constants.dropdown[i]=name;
				Constants.drop.add(name);
			}
		    
			// The drop-down must exist before startWidgetListTask, because that method reads the
			// selected dashboard through abDropdownAdapter.
			setActionbarListAdapter(cursor);	
		    startWidgetListTask();			    
			break;
		case DB_LOAD_WIDGETS:
			if(cursor.getCount()==0){
				setEmptyLayout(getString(R.string.no_widgets), R.drawable.ic_nodata);
				return;
			}
			// The indicator visibility is set from the widget count before the adapter is
			// attached.
			setIndicatorVisibility(cursor.getCount());
			// getWidgetListFromCursor runs first among the arguments and refills widgetIds, so the
			// adapter receives the ids for this cursor.
			DashboardPagerAdapterV12 pagerAdapter = new DashboardPagerAdapterV12(getActivity().getLayoutInflater(), getWidgetListFromCursor(cursor), this, getActivity(), widgetIds);
			pager.setAdapter(pagerAdapter);
			
			pagerIndicator.setViewPager(pager);
			pager.setCurrentItem(dashboardPage);
			setLoadingVisibility(false);
			break;
		}
	}

	private void setIndicatorVisibility(int count){
		// The indicator appears only for more than 20 widgets. For example, 20 widgets hide it and
		// 21 show it.
		if(count<=20){
			pagerIndicator.setVisibility(View.GONE);
		}else{
			pagerIndicator.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		
	}

	private JSONArray getWidgetListFromCursor(Cursor cursor) {
		// An empty or null cursor returns null without resetting widgetIds.
		if (cursor == null || cursor.getCount() == 0) return null;
		int count = cursor.getCount();
		// Sized to the row count, with one entry per row in the order the cursor returns them.
		widgetIds = new String[count];
		
		JSONArray array = new JSONArray();
		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String desc = cursor.getString(cursor.getColumnIndex("desc"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String colId = cursor.getString(cursor.getColumnIndex("colID"));
			String widgetId = cursor.getString(cursor.getColumnIndex("widgetID"));
			String type = cursor.getString(cursor.getColumnIndex("type"));
			String widgetuniquename = cursor.getString(cursor.getColumnIndex("widgetUniqueName"));
			
			Constants constants = Constants.INSTANCE;
			constants.widgetID=new String[count];
			widgetIds[i] = id;
			
			Widget widget = new Widget();
			widget.setwid(id);
			widget.setwdesc(desc);
			widget.setwname(name);
			widget.setwcolid(colId);
			widget.setwwidgetid(widgetId);
			widget.setwtype(type);
			widget.setwwidgetuniquename(widgetuniquename);
			
			array.put(widget);
			
		}
		
		return array;
	}

	/**
	 * Fetches the widget list for the selected dashboard by its raw name, then reloads widgets
	 * from the database.
	 */
	class WidgetTask extends AsyncTask<Void, Void, Void> {
		ResponseFailureException exception = null;
		Exception failure = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setLoadingVisibility(true);
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				nfaUtil.getWidgetListNew(cts.selectedDashboardName);
			} catch (ResponseFailureException fe) {
				exception = fe;
			} catch (Exception e) {
				e.printStackTrace();
				failure = e;
			}
			return null; 
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(!isAdded()){
				return;
			}
			// A server failure and any other exception are handled the same way: their message
			// goes into the empty view with the server-error image, and the fetched flag stays
			// false.
			if(exception!=null){
				setEmptyLayout(exception.getMessage(), R.drawable.ic_server_error);
				return;
				}
			if(failure!=null){
				setEmptyLayout(failure.getMessage(), R.drawable.ic_server_error);
				return;
			}
			// The flag is set only on success, so the next call to startWidgetListTask reads from
			// the database instead of the network.
			isPullDown=false;
			Constants.INSTANCE.isDashboardFetched=true;
			getLoaderManager().restartLoader(DB_LOAD_WIDGETS, null, DashboardFragmentV12.this);				
		}
		
	}

	/**
	 * Fetches the dashboard list from the server, then triggers the database loader that fills the
	 * drop-down.
	 */
	public class DashboardTask extends AsyncTask<Void, Void, Void> {
		ResponseFailureException exception = null;
		JSONArray dashArray = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A pull-down refresh skips the full-screen loading view.
			if(isPullDown){
				return;
			}
			setLoadingVisibility(true);
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Above the Constants.b_NUMBER threshold, the overview list is fetched first and
				// passed along with the dashboard request. Otherwise null is passed.
				if(Constants.b_NUMBER >= 12300) {
					JSONArray overview = nfaUtil.getOverViewList();
					nfaUtil.getDashboardListNew(LoginUtils.INSTANCE.getProductType(), getContext(), overview);									
				} else {
					dashArray = nfaUtil.getDashboardListNew(LoginUtils.INSTANCE.getProductType(), getContext(), null);
				}
			} catch (ResponseFailureException fe) {
				exception = fe;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null; 
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(!isAdded()){
				return;
			}
			if(exception!=null){
				setLoadingVisibility(false);
				setEmptyLayout(exception.getMessage(), R.drawable.ic_server_error);
				return;
				}
			// The pager is not shown here. The widget load that follows the dashboard loader does
			// that.
			loadingLayout.setVisibility(View.GONE);
			isPullDown=false;
			getLoaderManager().restartLoader(DB_LOAD_DASHBOARDS, null, DashboardFragmentV12.this);				
		}
	}
	
	/*
	 * callback when action bar item is selected
	 */
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// A detached fragment reports the event as handled and does nothing else.
		if (!isAdded()) {
			return true;
		}
		// Returning false without network leaves cts.selectedDashboardIndex unchanged.
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			return false;
		}
		if (null != abDropdownAdapter) {
			// Update the menu list selection
			if (cts.selectedDashboardIndex!= itemPosition){
				cts.selectedDashboardIndex=itemPosition;
				}
			abDropdownAdapter.setSelectedPosition(cts.selectedDashboardIndex);
			Dashboard selectedDashboard = abDropdownAdapter.getItemPos(cts.selectedDashboardIndex);
			// Choosing the dashboard already shown triggers no reload.
			if(dashboardName.equals(selectedDashboard.dashboardName)){
			return true;
			}
			// Clearing the flag forces startWidgetListTask to fetch the new dashboard's widgets
			// from the server. It relies on getItemPos having just set cts.selectedDashboardName.
			Constants.INSTANCE.isDashboardFetched=false;
			dashboardName=cts.selectedDashboardName;
			startWidgetListTask();
		}
		return true;
	}
	
	public void updateActionbar() {
		// Called from onResume to restore whichever action-bar mode the fragment was last in,
		// re-attaching the drop-down and its selection in list mode.
		if (isABStandard)
			initActionBar();
		else {
			changeActionBarMode();
			ab.setListNavigationCallbacks(abDropdownAdapter, this);
			ab.setSelectedNavigationItem(cts.selectedDashboardIndex);
		}
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		// The list navigation mode is restored when an expanded action view collapses.
		changeActionBarMode();
		return true;
	}
	
	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		return true;
	}
	
	/**
	 * Call this before the fragment leaves the screen. Otherwise the restored page is the last
	 * value saved.
	 */
	public void savePageNumber() {
		dashboardPage = pager.getCurrentItem();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateActionbar();
	}
	
	@Override
	public void onRefresh() {
		
	}
	
	@Override
	public boolean onPullDownAction() {
		return false;
	}
	
	@Override
	public boolean onPullUpAction() {
		return false;
	}
	
	/**
	 * Reads labels straight from the dashboard cursor while it is open. After the cursor closes,
	 * it falls back to Constants.drop and rawDashboardNames, which were filled in onLoadFinished.
	 */
	public class DashboardDropDownAdapter extends ArrayAdapter<Cursor> {
		private int selectedPosition;
		private Context context;
		private Cursor cursor;
		/**
		 * Ensures the replacement fragment is created at most once per adapter.
		 */
		private boolean fragmentSwitched = false;

		public DashboardDropDownAdapter(Context context, int resource, Cursor cursor) {
			super(context, resource);
			this.context = context;
			this.cursor=cursor;
		}
		
		/*
		 * To return the view for given position
		 * @see android.widget.ArrayAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
	    public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = LayoutInflater.from(context);
	        View view = inflater.inflate(R.layout.inventory_actionbar_listitem, null, false);
	        RobotoTextView title = (RobotoTextView) view.findViewById(R.id.category_name);
			String categoryName="";
	        // The display label is mapped through properties, the same way onLoadFinished builds
	        // Constants.drop.
	        if(!cursor.isClosed()){
	        	dropdown =new String[cursor.getCount()];
	        	cursor.moveToPosition(position);
	        	categoryName=cursor.getString(cursor.getColumnIndex("dashboardName"));
				
				Properties props = properties;				

				if (props != null) {
					if (props.getProperty(categoryName) != null) {
						categoryName = props.getProperty(categoryName);						
					}
					
				}
				title.setText(categoryName);
	        }else{
				title.setText(Constants.drop.get(position));
				// With the cursor closed the fragment is replaced once by a fresh instance flagged
				// through Constants.refreshFlag.
				if(!fragmentSwitched){
					fragmentSwitched=true;
					DashboardFragmentV12 dashboardFragment = new DashboardFragmentV12();
					Constants.refreshFlag=1;
					switchContentFragment(dashboardFragment);
				}
	        }
	        // selectedPosition is set through setSelectedPosition from onNavigationItemSelected.
	        if (selectedPosition == position) {// highlight the selected item
	            view.findViewById(R.id.dropdown_selector).setVisibility(View.VISIBLE);
	        }else{
	        	view.findViewById(R.id.dropdown_selector).setVisibility(View.GONE);
	        }
	        return view;
	    }          
		
		/**
		 * Returns the raw name at pos. It also updates cts.selectedDashboardName, unless
		 * Constants.refreshVal is 1: in that case the flag is consumed (reset to 0) and the shared
		 * name is left as it was.
		 */
		public Dashboard getItemPos(int pos){
			if(!cursor.isClosed()){
			cursor.moveToPosition(pos);
			Dashboard db = new Dashboard();
			String dbName = cursor.getString(cursor.getColumnIndex("dashboardName"));
			if(Constants.refreshVal==1){Constants.refreshVal=0;
			}else{
				cts.selectedDashboardName=dbName;
			}
			db.dashboardName = dbName;
			return db;
			}else{
				Dashboard db = new Dashboard();
				String dbName=rawDashboardNames.get(pos);
				if(Constants.refreshVal==1){Constants.refreshVal=0;
				}else{
					cts.selectedDashboardName=dbName;
				}
				db.dashboardName = dbName;
				return db;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are recycled. Only a new view is inflated and given a holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.inventory_actionbar_listitem, null);
				convertView.setTag(initHolder(convertView));
			}
			// With a closed cursor, the label comes from Constants.drop, which already holds
			// mapped labels.
			if(cursor.isClosed()){// means the condition to read data from cursor is false and now picking data from drop
					DeviceCategoryHolder holder = (DeviceCategoryHolder) convertView.getTag();
					String categoryName = Constants.drop.get(position);
					holder.categoryName.setText(categoryName);
					holder.categoryName.setTextColor(context.getResources().getColor(R.color.app_background));
					convertView.setBackgroundColor(context.getResources().getColor(R.color.success));
					return convertView;
				}
		    DeviceCategoryHolder holder = (DeviceCategoryHolder) convertView.getTag();	
				cursor.moveToPosition(position);			
				String categoryName=cursor.getString(cursor.getColumnIndex("dashboardName"));

				Properties props = properties;				

				if (props != null) {
					if (props.getProperty(categoryName) != null) {
						categoryName = props.getProperty(categoryName);						
					}
					
				}
				
				holder.categoryName.setText(categoryName);
				holder.categoryName.setTextColor(context.getResources().getColor(R.color.app_background));
				convertView.setBackgroundColor(context.getResources().getColor(R.color.success));
				return convertView;
		}
		
		private DeviceCategoryHolder initHolder(View view) {
			DeviceCategoryHolder holder = new DeviceCategoryHolder();
			holder.categoryName = (TextView) view.findViewById(R.id.category_name);
			return holder;
		}
		
		class DeviceCategoryHolder {
			TextView categoryName = null;
			TextView categoryCount = null;
			View statusView = null;
		}
		
		/**
		 * notifyDataSetChanged makes the drop-down redraw with the new highlight.
		 */
		public void setSelectedPosition(int position) {
	        selectedPosition = position;
	        notifyDataSetChanged();
	    }
		
		@Override
		public int getCount() {
			return cursor.getCount();
		}
		
	}
	
	class Dashboard {
		String dashboardName;
	}

}
