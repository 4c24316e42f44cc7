/*
 * Shows one tab's list of JSON records fetched in the background, with pull-to-refresh. The
 * constructor stores tab position, tab name and time period in the arguments, and onCreate reads
 * them back. onCreateView inflates the layout once, wires the views in initFragment, then initData
 * starts a wlcTask when a network is available. The task shows a loading indicator, fetches a JSON
 * string with getWLCListNew, then hides the indicators and hands the string to loadData. loadData
 * picks the array key by tab name, refills resultArrayList and sets a new adapter; onRefresh hides
 * the list and runs initData again.
 */
package com.calvodex.nfa_core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.adapters.WLCMainListAdapter;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WLCControllerFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, ActionbarPullToRefresh.PullActionListener {

    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    /**
     * Chooses which indicator onPreExecute shows; onPostExecute resets it to false after every
     * fetch.
     */
    boolean isPullToRefresh = false;
    MenuItem menuItem=null;
    /**
     * The default is replaced by the constructor and again in onCreate from the arguments.
     */
    String timePeriod="hourly";
    /**
     * Rows of the latest parsed response, handed to each new adapter; it is cleared only when a
     * non-null result is parsed.
     */
    ArrayList<JSONObject> resultArrayList = new ArrayList<>();
    private View parentView = null;
    private ActionBar ab = null;
    private ActionbarPullToRefresh deviceBarRefreshLayout = null;
    private RecyclerView deviceRecycler = null;
    private View loadingView = null;
    private String category = null;
    private SearchView searchView = null;
    private String searchString = null;
    private LinearLayoutManager layoutManager=null;
    private LinearLayout emptyLayout = null;
    private String tabName;
    private int tabPosition;

    /**
     * The values also go into the arguments bundle, so an instance re-created through the no-arg
     * constructor gets them back in onCreate.
     */
    public WLCControllerFragment(int tabposition, String tabName,String timePeriod) {
        this.tabPosition = tabposition;
        this.tabName = tabName;
        this.timePeriod = timePeriod;
        Bundle args = new Bundle();
        args.putInt("tabPosition", tabposition);
        args.putString("tabName", tabName);
        args.putString("timePeriod", timePeriod);
        setArguments(args);
    }

    /** The system re-creates the fragment through this; onCreate reads the tab from its arguments. */
    public WLCControllerFragment() {
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation and the first fetch happen once per instance; later calls reuse the view,
        // keeping the list and not fetching again.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.inventory_fragment_v12, null);
            initFragment();
            initData();
        } else {
            // A reused view can still be attached to its previous container, and adding a view
            // that already has a parent throws IllegalStateException.
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null) {
                parent.removeView(parentView);
            }
        }
        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set.
        tabPosition = requireArguments().getInt("tabPosition");
        tabName = requireArguments().getString("tabName");
        timePeriod = requireArguments().getString("timePeriod");

    }

    /**
     * Must run before initData, because initData and the task use deviceRecycler,
     * deviceBarRefreshLayout and loadingView.
     */
    private void initFragment() {
        loadingView = parentView.findViewById(R.id.pageLoadingView);
        deviceRecycler = (RecyclerView) parentView.findViewById(R.id.device_recycler_list);
        deviceRecycler.setHasFixedSize(true);
        deviceRecycler.setItemAnimator(new DefaultItemAnimator());
        deviceRecycler.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), deviceRecycler, WLCControllerFragment.this));

        layoutManager= new LinearLayoutManager(getActivity());
        deviceRecycler.setLayoutManager(layoutManager);

        deviceBarRefreshLayout =
                (ActionbarPullToRefresh) parentView.findViewById(R.id.device_swipelayout);
        nfaUtil.setColorScheme(deviceBarRefreshLayout);
        deviceBarRefreshLayout.setPullActionListener(this);
        // Swipe gestures on the layout reach onRefresh through this listener.
        deviceBarRefreshLayout.setOnRefreshListener(this);
        emptyLayout = parentView.findViewById(R.id.emptyView);

    }

    private void initData() {
        // With no network no task starts, so the list shows again whatever it showed before.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            deviceBarRefreshLayout.setRefreshing(false);
            deviceRecycler.setVisibility(View.VISIBLE);
        }else{
            // tabPosition is passed as the task's parameter; the fetch itself uses tabName and
            // timePeriod.
            nfaUtil.executeAsyncTask(new wlcTask(),tabPosition);
        }

    }


    /**
     * Both pull callbacks return false and do nothing else.
     */
    @Override
    public boolean onPullUpAction() {
        return false;
    }

    @Override
    public boolean onPullDownAction() {
        return false;
    }

    @Override
    public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
    @Override
    public void onRefresh() {
        // The list stays hidden until the task's onPostExecute, or initData without a network, shows
        // it again.
        deviceRecycler.setVisibility(View.GONE);
        initData();
        // The swipe spinner is cleared straight after the task is started.
        deviceBarRefreshLayout.setRefreshing(false);
    }

    private class wlcTask extends AsyncTask<Integer, Void, String> {
        /**
         * Set on the background thread when the fetch fails and read in onPostExecute on the main
         * thread.
         */
        ResponseFailureException ex;

        @Override
        protected String doInBackground(Integer... params) {
            int categoryId = params[0];

            try {
                // Returns the raw JSON text; on ResponseFailureException the task returns null and
                // keeps the exception.
                return nfaUtil.getWLCListNew( tabName,timePeriod);
            } catch (ResponseFailureException rfe) {
                ex = rfe;
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isPullToRefresh) {
                deviceBarRefreshLayout.setRefreshing(true);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(String result) {

            // The result can arrive after the fragment is detached, when getActivity and the views
            // can no longer be used.
            if(!isAdded()){
                return;
            }
            loadingView.setVisibility(View.GONE);
            isPullToRefresh = false;
            if (deviceBarRefreshLayout.isRefreshing()) {
                deviceBarRefreshLayout.setRefreshing(false);
            }
            deviceRecycler.setEnabled(true);
            deviceRecycler.setVisibility(View.VISIBLE);



            // Runs even when result is null. The adapter is then built over the rows of the last
            // successful load, which is an empty list on the first load.
            loadData(result);

            // The error toast follows the list update, so the older rows stay visible under it.
            if (ex != null) {
                nfaUtil.showToastError(getActivity(), ex.getMessage());
            }


        }


    }
    private void loadData(String result) {
       if (result != null) {

            JSONArray messageList = new JSONArray();
            try {
                // Clearing first keeps a refresh from duplicating rows. If parsing then throws,
                // the list ends up empty.
                resultArrayList.clear();
                JSONObject inventoryJson = new JSONObject(result);
                if (inventoryJson.length() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    // The key depends on the tab name, ignoring case. "Controllers" maps to
                    // DevList, "SSIDGroups" or "AccessPointGroups" map to traffic, and any other
                    // name maps to ICONList.
                    if(tabName.equalsIgnoreCase("Controllers")){
                        jsonArray = inventoryJson.optJSONArray("DevList");
                    }else if(tabName.equalsIgnoreCase("SSIDGroups")||tabName.equalsIgnoreCase("AccessPointGroups")){
                        jsonArray = inventoryJson.optJSONArray("traffic");
                    } else{
                        jsonArray = inventoryJson.optJSONArray("ICONList");
                    }

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            resultArrayList.add(jsonArray.optJSONObject(i));
                        }
                    }else{
                        // When the chosen key is missing or not an array, the response's "message"
                        // is shown in the empty view. optString yields "" if it is absent.
                        String errorMessage =new JSONObject(result).optString("message");
                        setEmptyLayout(errorMessage);
                    }
                }

            } catch (JSONException e) {


            }
        }
        // A fresh adapter is set on every load instead of notifying the old one.
        WLCMainListAdapter wlcMainListAdapter = new WLCMainListAdapter(resultArrayList, tabPosition,tabName,this,timePeriod);
        deviceRecycler.setAdapter(wlcMainListAdapter);

    }


    /**
     * Hides the list and shows the empty view with the given text and the no-data image.
     */
    private void setEmptyLayout(String errorMessage) {
        RobotoTextView emptyMessage = parentView.findViewById(R.id.emptyMessage);
        ImageView emptyImage = parentView.findViewById(R.id.emptyImage);
        emptyMessage.setText(errorMessage);
        emptyImage.setImageResource(R.drawable.ic_nodata);
        deviceRecycler.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
