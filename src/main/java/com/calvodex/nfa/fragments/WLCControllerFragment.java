/*
 * Shows one tab of wireless controller data, named by tabName, as a RecyclerView list. The tab
 * position, name and time period are saved in the fragment arguments and read back in onCreate, so
 * a fragment recreated through the empty constructor gets them again. initData starts wlcTask,
 * which fetches the tab's list for the time period; onPostExecute passes the result to loadData,
 * which picks the JSON array for the tab and builds a new WLCMainListAdapter from resultArrayList.
 * The first load and pull-to-refresh run the same path.
 */
package com.calvodex.nfa.fragments;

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

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.WLCMainListAdapter;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.listener.RecyclerItemClickListener;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WLCControllerFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, ActionbarPullToRefresh.PullActionListener {

    private View parentView = null;
    private ActionBar ab = null;
    private ActionbarPullToRefresh deviceBarRefreshLayout = null;
    private RecyclerView deviceRecycler = null;
    private View loadingView = null;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    /**
     * Chooses which indicator onPreExecute shows; onPostExecute sets it back to false, and nothing
     * in this class sets it to true.
     */
    boolean isPullToRefresh = false;
    private String category = null;
    private SearchView searchView = null;
    MenuItem menuItem = null;
    private String searchString = null;
    String timePeriod = "hourly";
    private SliderBaseActivityV12 activity = null;

    /**
     * Rows for the adapter; loadData clears it only when a result arrives, so a failed request
     * leaves the previous rows in place.
     */
    ArrayList<JSONObject> resultArrayList = new ArrayList<>();
    private LinearLayoutManager layoutManager = null;
    private LinearLayout emptyLayout = null;
    private int tabPosition;
    private String tabName;

    /**
     * Values go into the arguments as well as the fields, because onCreate reads them back from
     * the arguments and overwrites the fields.
     */
    public WLCControllerFragment(int tabPosition, String tabName, String timePeriod) {
        this.tabPosition = tabPosition;
        this.tabName = tabName;
        this.timePeriod = timePeriod;
        Bundle args = new Bundle();
        args.putInt("tabPosition", tabPosition);
        args.putString("tabName", tabName);
        args.putString("timePeriod", timePeriod);
        setArguments(args);
    }

    /** The system re-creates the fragment through this; onCreate reads the tab from its arguments. */
    public WLCControllerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated and loaded only once; later calls reuse it and detach it from its
        // previous parent first.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.inventory_fragment_v12, null);
            initFragment();
            initData();

        } else {
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null)
                parent.removeView(parentView);
        }
        activity = (SliderBaseActivityV12) getActivity();

        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so a fragment
        // built with the empty constructor needs arguments before onCreate.
        tabPosition = requireArguments().getInt("tabPosition");
        tabName = requireArguments().getString("tabName");
        timePeriod = requireArguments().getString("timePeriod");
    }


    private void initFragment() {

        loadingView = parentView.findViewById(R.id.pageLoadingView);
        deviceRecycler = (RecyclerView) parentView.findViewById(R.id.device_recycler_list);
        deviceRecycler.setHasFixedSize(true);
        deviceRecycler.setItemAnimator(new DefaultItemAnimator());
        // Item taps reach onItemClick and onItemLongClick through this touch listener; both
        // handlers are empty.
        deviceRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), deviceRecycler, this));
        layoutManager = new LinearLayoutManager(getActivity());
        deviceRecycler.setLayoutManager(layoutManager);
        deviceBarRefreshLayout = (ActionbarPullToRefresh) parentView.findViewById(R.id.device_swipelayout);
        nfaUtil.setColorScheme(deviceBarRefreshLayout);
        deviceBarRefreshLayout.setPullActionListener(this);
        deviceBarRefreshLayout.setOnRefreshListener(this);
        emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);
    }

    private void initData() {

        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            // Stops a pull-to-refresh that triggered this call, and shows its list again, since no
            // task will end it.
            deviceBarRefreshLayout.setRefreshing(false);
            deviceRecycler.setVisibility(View.VISIBLE);
            return;
        }
        wlcTask task = new wlcTask();
        nfaUtil.executeAsyncTask(task, new Integer[]{tabPosition});
    }

    @Override
    public void onRefresh() {
        // The list is hidden during the reload and shown again in onPostExecute; the refresh
        // indicator is stopped at once, so onPostExecute normally finds it already off.
        deviceRecycler.setVisibility(View.GONE);
        initData();
        deviceBarRefreshLayout.setRefreshing(false);
    }

    private class wlcTask extends AsyncTask<Integer, Void, String> {
        ResponseFailureException ex;

        @Override
        protected String doInBackground(Integer... params) {
            // A ResponseFailureException leaves result null and stores the exception for
            // onPostExecute.
            String result = null;
            int pos = params[0];
            try {
                result = NFAUtil.INSTANCE.getWLCListNew(tabName, timePeriod);
            } catch (ResponseFailureException e) {
                ex = e;
            }
            return result;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isPullToRefresh)
                deviceBarRefreshLayout.setRefreshing(true);
            else
                loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            // Nothing is touched once the fragment is detached from its activity.
            if (!isAdded()) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            isPullToRefresh = false;

            if (deviceBarRefreshLayout.isRefreshing())
                deviceBarRefreshLayout.setRefreshing(false);
            deviceRecycler.setEnabled(true);
            deviceRecycler.setVisibility(View.VISIBLE);

            // loadData runs even after a failure, rebuilding the adapter from the rows already
            // held, and the failure is then shown as a toast.
            loadData(result);

            if (ex != null) {
                NFAUtil.INSTANCE.showToastError(getActivity(), ex.getMessage());
            }
        }
    }


    private void loadData(String result) {

        if (result != null) {
            try {
                resultArrayList.clear();
                JSONObject resultObject = new JSONObject(result);
                JSONArray resultArray = new JSONArray();
                // An empty object produces no rows and no message.
                if (resultObject.length() > 0) {
                    // The array key depends on the tab, ignoring case: "DevList" for Controllers,
                    // "traffic" for SSIDGroups or AccessPointGroups, "ICONList" for any other tab.
                    if (tabName.equalsIgnoreCase("Controllers")) {
                        resultArray = resultObject.optJSONArray("DevList");
                    } else if (tabName.equalsIgnoreCase("SSIDGroups") || tabName.equalsIgnoreCase("AccessPointGroups")) {
                        resultArray = resultObject.optJSONArray("traffic");
                    } else {
                        resultArray = resultObject.optJSONArray("ICONList");
                    }
                    if (resultArray != null) {
                        for (int j = 0; j < resultArray.length(); j++) {
                            // optJSONObject puts null into the list for an entry that is not an
                            // object.
                            resultArrayList.add(resultArray.optJSONObject(j));
                        }
                    } else {
                        // Without the expected array, the response's "message" text is shown in
                        // the empty view, which hides the list.
                        result = new JSONObject(result).optString("message");
                        setEmptyLayout(result);
                    }
                }
            } catch (JSONException ignored){

            }
        }
        // A new adapter is built on every load, given the tab and time period along with the rows.
        WLCMainListAdapter wlcMainListAdapter = new WLCMainListAdapter(resultArrayList, tabPosition, tabName, this, timePeriod);
        deviceRecycler.setAdapter(wlcMainListAdapter);

    }

    private void setEmptyLayout(String errorMess) {

        // The no-data image is used whatever the message.
        int emptyImageId = R.drawable.ic_nodata;

        RobotoTextView errorMessage = (RobotoTextView) parentView.findViewById(R.id.emptyMessage);
        ImageView errorImage = (ImageView) parentView.findViewById(R.id.emptyImage);

        errorMessage.setText(errorMess);
        errorImage.setImageResource(emptyImageId);
        deviceRecycler.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {
    }

    @Override
    public boolean onPullDownAction() {
        return false;
    }

    @Override
    public boolean onPullUpAction() {
        return false;
    }
}
