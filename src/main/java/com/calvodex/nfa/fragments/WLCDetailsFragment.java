/*
 * Shows the detail screen for one WLC item as scrollable tabs, one per snapshot the server
 * returns. onCreateView reads the id, tab name, toolbar title and time period from the arguments.
 * On first creation it inflates the layout, finds the views, starts GetWLCSnapList and sets up the
 * action bar. The task fetches in the background, then on the main thread fills the lists in step
 * and gives tablist and snapList to WLCDetailsFragmentAdapter, which backs the ViewPager. The
 * inflated view stays in parentView and is reused, so the request runs once per fragment instance.
 */
package com.calvodex.nfa.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.WLCDetailsFragmentAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.NFAUtil;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WLCDetailsFragment extends BaseFragment{
    private View parentView=null;
    LinearLayout loadingLayout=null, emptyLayout=null;
    private ActionBar ab;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> tablist = new ArrayList<>();
    private ArrayList<String> tabNameslist = new ArrayList<>();
    private ArrayList<JSONArray> paramList = new ArrayList<>();
    private ArrayList<JSONObject> snapList = new ArrayList<>();
    private SliderBaseActivityV12 activity;
    private String routerIdforTraffic;
    private String tabName;
    /**
     * The default title is used only when there are no arguments; otherwise it is replaced by the
     * "toolbar_title" argument.
     */
    private String ab_title = "WLC";
    String timePeriod;
    /**
     * Replaced in onCreateView by the delegate's shared Properties, then passed to the adapter.
     */
    Properties properties = new Properties();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppticsEvents.INSTANCE.addEvent(ZAEvents.WLC.OpenWLCDetails);
        activity = (SliderBaseActivityV12) getActivity();
        Bundle args = getArguments();
        properties = NFADelegate.delegate.getProperties();
        // The id, tab name and time period all feed the request in doInBackground; without
        // arguments they stay null.
        if (args != null){
            routerIdforTraffic = args.getString("id");
            tabName = args.getString("tabName");
            ab_title = args.getString("toolbar_title");
            timePeriod = args.getString(getString(R.string.time_period));
        }

        // The fragment instance keeps parentView across view recreation. The old view must be
        // detached from its former container before it is returned, because a view that still has
        // a parent cannot be added to a new one.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.wlc_fragment, null);
            // initFragment runs first so the loading and empty layouts exist when the task's
            // onPreExecute toggles them.
            initFragment();
            initData();
            initActionBar();
        } else {
            if (parentView.getParent() != null)
                ((ViewGroup) parentView.getParent()).removeView(parentView);
        }
        return parentView;
    }

    private void initActionBar() {

        if (getActivity() != null){
            ab = ((SliderBaseActivityV12)getActivity()).getSupportActionBar();
            if (ab!=null){
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                ab.setTitle(ab_title);
            }
        }

    }

    private void initData() {
        nfaUtil.executeAsyncTask(new GetWLCSnapList());
    }

    private void initFragment() {
        tabLayout = parentView.findViewById(R.id.tabLayout);
        viewPager = parentView.findViewById(R.id.viewPager);

        loadingLayout = parentView.findViewById(R.id.pageLoadingView);
        emptyLayout = parentView.findViewById(R.id.emptyView);
    }


    /**
     * Shows the empty view and hides the loader. A null message, such as an exception without one,
     * falls back to the no-data text and also overrides the image, so ic_server_error becomes
     * ic_nodata.
     */
    private void setEmptyLayout(String message, int imageId){
        emptyLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        RobotoTextView emptyMessage = parentView.findViewById(R.id.emptyMessage);
        ImageView imageView = parentView.findViewById(R.id.emptyImage);
        if(message==null){
            message = getString(R.string.no_data);
            imageId = R.drawable.ic_nodata;
        }
        emptyMessage.setText(message);
        imageView.setImageResource(imageId);
    }

    /**
     * Failures are caught in the background and stored in ex, so onPostExecute can report them on
     * the main thread; response is then null.
     */
    private class GetWLCSnapList extends AsyncTask<Void, Void, String> {
        private String response;
        ResponseFailureException ex = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                response = NFAUtil.INSTANCE.getwlcdetailstabs(tabName,routerIdforTraffic, timePeriod);
            } catch (ResponseFailureException e) {
                ex = e;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // The request may finish after the fragment is detached. getString and
            // getChildFragmentManager need an attached fragment.
            if (!isAdded()) return;
            loadingLayout.setVisibility(View.GONE);

            if (ex != null) {
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
                return;
            }
            // A blank body with no exception is treated as a data error, not a server error.
            if (response == null || response.equals("")) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                return;
            }
            try {
                // Expected shape:
                // {"snapDetails":{"snapList":[{"desc":…,"parameters":[…],"ondemandWidget":…}]}}.
                // Example: three entries where the second has ondemandWidget true give two tabs;
                // index 1 of tablist and snapList then refers to the third entry.
                JSONObject snapDetails = new JSONObject(response);
                JSONObject object = snapDetails.optJSONObject("snapDetails");
                if (object !=null){
                    if (object.has("snapList")){
                        JSONArray snaparray = object.optJSONArray("snapList");
                        if (snaparray !=null){
                            for (int i = 0; i<snaparray.length(); i++){
                                JSONObject array = snaparray.optJSONObject(i);
                                // on-demand widgets are not shown as tabs
                                if (!array.optBoolean("ondemandWidget")){
                                    // The three lists are appended together, so one index names
                                    // the same snapshot in each.
                                    snapList.add(array);
                                    tablist.add(array.optString("desc"));
                                    paramList.add(array.optJSONArray("parameters"));
                                }
                            }
                        }
                        else{
                            setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                        }
                    }
                    else{
                        setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                    }
                }
                else{
                    setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                }
            } catch (JSONException e) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
            }

            // Runs after every parse outcome. On the error paths that stop before the loop,
            // tablist is empty, so the pager gets zero pages while the empty view stays visible.
            for (int i = 0; i < tablist.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tablist.get(i)));
            }
            // The tab count passed here is read from the tabs added just above, before
            // setupWithViewPager changes them.
            WLCDetailsFragmentAdapter adapter = new WLCDetailsFragmentAdapter(getContext(), getChildFragmentManager(), tabLayout.getTabCount(), tablist, snapList,routerIdforTraffic,tabName,timePeriod,properties);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // setupWithViewPager rebuilds the tabs from the adapter's page titles and replaces the
            // ones added in the loop.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab moves the pager to the same position.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }
}
