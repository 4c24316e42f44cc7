/*
 * Shows the top-level WLC screen. It fetches the tab list from the server, labels each tab with a
 * translation from the shared Properties when one exists, and backs a ViewPager with
 * WLCFragmentAdapter. An options menu offers time periods; picking one updates timePeriod,
 * refreshes the menu highlight and notifies the adapter. The view is inflated once and reused, so
 * GetWLCtabs runs once per fragment instance. The action bar is set on creation and again on each
 * resume.
 */
package com.calvodex.nfa.fragments;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.WLCFragmentAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WLCFragment extends BaseFragment {
    private View parentView=null;
    LinearLayout loadingLayout=null, emptyLayout=null;
    private ActionBar ab;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private WLCFragmentAdapter adapter;
    private ArrayList<String> tablist = new ArrayList<>();
    /**
     * Holds display labels. tablist holds the matching links, and both lists share indexes.
     */
    private ArrayList<String> tabNamelist = new ArrayList<>();
    private SliderBaseActivityV12 activity;
    private Menu menu;
    /**
     * Starts as "hourly". It is passed to the adapter when tabs load and selects which menu entry
     * is highlighted.
     */
    String timePeriod = "hourly";
    Properties properties = new Properties();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this call the fragment gets no onCreateOptionsMenu or onOptionsItemSelected
        // callbacks.
        setHasOptionsMenu(true);
        activity = (SliderBaseActivityV12) getActivity();
        properties = NFADelegate.delegate.getProperties();

        // parentView is reused across view recreation; it is detached from its old container
        // before being returned again.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.wlc_fragment, null);
            // Views are looked up before the task starts, so onPreExecute can show the loader.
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
                ab.setCustomView(android.R.layout.simple_list_item_1);
                ab.setTitle("WLC");
            }
        }

    }

    private void initData() {
        nfaUtil.executeAsyncTask(new GetWLCtabs());
    }

    private void initFragment() {
        tabLayout = parentView.findViewById(R.id.tabLayout);
        viewPager = parentView.findViewById(R.id.viewPager);

        loadingLayout = parentView.findViewById(R.id.pageLoadingView);
        emptyLayout = parentView.findViewById(R.id.emptyView);
    }


    /**
     * A null message falls back to the no-data text and icon and overrides the passed image.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the shared period menu and hides the entries this screen does not offer. The
        // menu is kept in this.menu so later selections can refresh it.
        inflater.inflate(R.menu.time_period, menu);
        menu.findItem(R.id.last_15_minuts).setVisible(false);
        menu.findItem(R.id.last_30_minutes).setVisible(false);
        menu.findItem(R.id.yesterday).setVisible(false);
        menu.findItem(R.id.last_weak).setVisible(false);
        menu.findItem(R.id.last_quarter).setVisible(false);
        this.menu = menu;
        nfaUtil.setMenuSelectedColor(menu.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();
    }

    /**
     * Calls onPrepareOptionsMenu directly on the stored menu. It does nothing before the menu has
     * been created.
     */
    private void updateOptionMenu() {
        if (menu != null)
            onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home (up) item is handled here and consumed with true.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.last_hour) {
            timePeriod = "hourly";
        } else if (id == R.id.last_6_hour) {
            timePeriod = "6Hour";
        } else if (id == R.id.today) {
            timePeriod = "today";
        } else if (id == R.id.last_24_hours) {
            timePeriod = "daily";
        } else if (id == R.id.last_weak) {
            timePeriod = "Weekly";
        } else if (id == R.id.last_month) {
            timePeriod = "Monthly";
        } else if (id == R.id.time_period) {
            return false;
        }

        // The value set above is replaced here. The final period comes from the item's
        // title, so menu titles must be ones getTimePeriod maps.
        String title = (String) item.getTitle();
        timePeriod = JSONUtil.INSTANCE.getTimePeriod(title.toString());
        // Re-highlights the entry for the new period. Notifying the adapter asks its pages to
        // refresh; the adapter stays null until the tabs have loaded.
        nfaUtil.setMenuSelectedColor(menu.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the title and up button come back
        // whenever the fragment returns to the foreground.
        initActionBar();
    }

    /**
     * Failures are caught in doInBackground and kept in ex for onPostExecute; response is null in
     * that case.
     */
    private class GetWLCtabs extends AsyncTask<Void, Void, String> {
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
                response = NFAUtil.INSTANCE.getwlctabs();
            } catch (ResponseFailureException e) {
                ex = e;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // Stops if the fragment is no longer attached. getString and getChildFragmentManager
            // need an attached fragment.
            if (!isAdded()) return;
            loadingLayout.setVisibility(View.GONE);

            if (ex != null) {
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
                return;
            }
            // A blank body with no exception counts as a data error.
            if (response == null || response.equals("")) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                return;
            }
            try {
                // Expected shape: {"tabs":[{"Name":…,"link":…}]}. Example:
                // [{"Name":"N","link":"L"}] with no "N" key in properties gives tabNamelist ["N"]
                // and tablist ["L"].
                JSONObject object = new JSONObject(response);
                JSONArray array = object.optJSONArray("tabs");
                if (array !=null){
                    for (int i = 0; i<array.length(); i++){
                        JSONObject obj = array.optJSONObject(i);
                        if (obj.has("Name")){
                            String name =  obj.optString("Name");
                            // use the localized tab name when one is defined
                            if (properties != null){
                                    if (properties.getProperty(name) != null) {
                                        tabNamelist.add(properties.getProperty(name));
                                    } else {
                                        tabNamelist.add(name);
                                    }

                            }else{
                                tabNamelist.add(name);
                            }
                            tablist.add(obj.optString("link"));
                        }
                        else{
                            // An entry without "Name" shows the error view, but the loop
                            // continues, so later entries still become tabs.
                            setEmptyLayout(getString(R.string.error_data), R.drawable.ic_server_error);
                        }
                    }
                }
                else{
                    setEmptyLayout(getString(R.string.error_data), R.drawable.ic_server_error);
                }

            } catch (JSONException e) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_server_error);
            }
            // These tabs are labelled with the links. setupWithViewPager below rebuilds the tabs
            // from the adapter's page titles, so only the tab count from here reaches the adapter.
            for (int i = 0; i < tablist.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tablist.get(i)));
            }
            // Names and links go in index-aligned, along with the timePeriod current at load time.
            adapter = new WLCFragmentAdapter(WLCFragment.this, getChildFragmentManager(), tabLayout.getTabCount(), tabNamelist, tablist, timePeriod);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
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
