/*
 * Shows the details of one item as a row of tabs over a ViewPager. onCreateView reads the item id,
 * tab name, toolbar title and time period from the arguments, inflates the layout once, and starts
 * GetWLCSnapList, then sets up the action bar. The task fetches the tab definitions with
 * getwlcdetailstabs and parses snapDetails.snapList. Each snap whose ondemandWidget flag is not
 * true becomes one tab, titled by its desc. A WLCDetailsFragmentAdapter built from these snaps
 * feeds the pager. A failed fetch, an empty response or unexpected JSON shows the empty layout
 * with a message and an image instead.
 */
package com.calvodex.nfa_core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.adapters.WLCDetailsFragmentAdapter;
import com.calvodex.nfa_core.apptics.ZAEvents;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WLCDetailsFragment extends BaseFragment {
    LinearLayout loadingLayout=null;
    LinearLayout emptyLayout=null;
    /**
     * Replaced in onCreateView by the localization properties, which are passed on to the pager
     * adapter.
     */
    Properties properties = new Properties();
    private ActionBar ab;
    private  String tabName;
    private  String routerIdforTraffic;
    private AppCompatActivity activity;
    private View parentView = null;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * tablist and snapList grow together, so the i-th title is the desc of the i-th snap.
     */
    private ArrayList<String> tablist = new ArrayList<String>();
    private ArrayList<String> tabNameslist = new ArrayList<String>();
    private ArrayList<JSONArray> paramList = new ArrayList<JSONArray>();
    private ArrayList<JSONObject> snapList = new ArrayList<JSONObject>();
    /**
     * Used only when no arguments are set. With arguments, a missing "toolbar_title" key gives
     * null.
     */
    private  String ab_title = "WLC";
    String timePeriod;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs an analytics event on every onCreateView call, including calls that reuse the view.
        NFACoreUtil.INSTANCE.addEvent2Apptics(ZAEvents.WLC.OpenWLCDetails,null);
        activity = (AppCompatActivity) getActivity();
        Bundle getBundle = this.getArguments();
        properties = NFACoreUtil.INSTANCE.getLocalizationStringProperties();

        // The arguments are re-read on every call, before the view is inflated or reused.
        if (getBundle != null) {
            routerIdforTraffic = getBundle.getString("id");
            tabName = getBundle.getString("tabName");
            ab_title = getBundle.getString("toolbar_title");
            // The key for the time period is the text of a string resource.
            timePeriod = getBundle.getString(getString(R.string.time_period));



        }
        // Inflate the layout for this fragment
        if (parentView == null) {
            // As in the other fragments, the view and the one fetch are created once per instance;
            // a later call detaches and returns the same view.
            parentView = inflater.inflate(R.layout.wlc_fragment, null);
            initFragment();
            initData();
            initActionBar();

        } else {
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null) {
                parent.removeView(parentView);
            }
        }

        return parentView;
    }

    private void initActionBar() {

        // getActivity is null while the fragment is detached, and the action bar may be absent.
        if (getActivity() != null) {
            ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (ab != null) {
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
     * A null message replaces both the text and the image with the defaults. For example,
     * setEmptyLayout(null, R.drawable.ic_server_error) shows no_data with ic_nodata.
     */
    private void setEmptyLayout(String emptyStateMessage, int emptyDrawable) {
        emptyLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        RobotoTextView emptyMessage = parentView.findViewById(R.id.emptyMessage);
        ImageView emptyImage = parentView.findViewById(R.id.emptyImage);

        if(emptyStateMessage==null){
            emptyStateMessage = getString(R.string.no_data);
            emptyDrawable = R.drawable.ic_nodata;
        }

        emptyMessage.setText(emptyStateMessage);
        emptyImage.setImageResource(emptyDrawable);

    }
    private class GetWLCSnapList extends AsyncTask<Void, Void, String> {
        private String response;
        /**
         * Set on the background thread when the fetch fails and read in onPostExecute.
         */
        ResponseFailureException ex = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(loadingLayout!=null){
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if(emptyLayout!=null) {
                emptyLayout.setVisibility(View.GONE);
            }

        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // On failure response keeps its null start value, which is what gets returned.
                response = NFAUtil.INSTANCE.getwlcdetailstabs(tabName,routerIdforTraffic, timePeriod);
            } catch (ResponseFailureException rfe) {
                ex = rfe;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            if(!isAdded()){
                return;
            }
            loadingLayout.setVisibility(View.GONE);
            // A recorded exception wins over any response. A null or empty response falls through
            // to the final else branch.
            if(ex!=null){
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
            }else if (response != null && !response.equals("")) {
                try {
                    JSONObject rootJSON = new JSONObject(response);
                    JSONObject snapJSON = rootJSON.optJSONObject("snapDetails");
                    if (snapJSON != null) {
                        if (snapJSON.has("snapList")) {
                            JSONArray snaparray = snapJSON.optJSONArray("snapList");
                            if(snaparray!=null){
                                for (int i = 0; i < snaparray.length(); i++) {
                                    JSONObject snappJSON = snaparray.optJSONObject(i);
                                    // optBoolean returns false when the flag is absent, so snaps
                                    // without it also become tabs.
                                    boolean isondemand = snappJSON.optBoolean("ondemandWidget");
                                    if (!isondemand) {
                                        snapList.add(snappJSON);
                                        tablist.add(snappJSON.optString("desc"));
                                        // optJSONArray gives null when "parameters" is absent or
                                        // not an array.
                                        paramList.add(snappJSON.optJSONArray("parameters"));
                                    }
                                }
                            }else{
                                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                            }
                        } else {
                            setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                        }
                    } else {
                        setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                    }
                } catch (JSONException e) {
                    setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                }

                // This runs even after a parse error, so the pager can get an adapter with no
                // pages behind the empty layout. The lists are never cleared, which holds only
                // because one task runs per instance.
                for (int i = 0; i < tablist.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(tablist.get(i)));
                }

                // The tab count is the number of tabs just added to the freshly inflated
                // TabLayout.
                final WLCDetailsFragmentAdapter adapter = new WLCDetailsFragmentAdapter(getContext(), getChildFragmentManager(), tabLayout.getTabCount(), tablist, snapList, routerIdforTraffic, tabName,timePeriod,properties);
                viewPager.setAdapter(adapter);
                // Keeps the selected tab in step when the user swipes between pages.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                // setupWithViewPager rebuilds the tabs from the adapter's page titles and links
                // selection in both directions.
                tabLayout.setupWithViewPager(viewPager);

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Selecting a tab moves the pager to the page at the same index.
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }
                });
            } else {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
            }
        }
    }

}
