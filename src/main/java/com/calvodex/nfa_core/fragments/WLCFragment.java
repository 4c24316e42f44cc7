/*
 * Shows a tabbed WLC screen whose tabs come from the server. On the first view creation it binds
 * the layout views, starts the GetWLCtabs background task and sets up the action bar. The task
 * fetches a JSON list of tabs and turns each entry into a display name and a link, using the
 * shared localization properties for a translation when one exists. It then hands both lists and
 * the current time period to a WLCFragmentAdapter behind the ViewPager. Failures at any step
 * replace the loading view with the empty view and a message, and the options menu changes
 * timePeriod and asks the adapter to refresh.
 */
package com.calvodex.nfa_core.fragments;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.adapters.WLCFragmentAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.Constants;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WLCFragment extends BaseFragment {

    private AppCompatActivity activity;
    private ViewPager viewPager;



    private WLCFragmentAdapter adapter;
    private TabLayout tabLayout;

    private Menu menu;

    /**
     * Both start null and are set only in initFragment, so onPreExecute checks them before use.
     */
    LinearLayout loadingLayout=null,emptyLayout=null;

    private ActionBar actionBar;


    /**
     * Starts at the hourly period; the options menu replaces it, and the adapter receives the
     * value current when the tabs are built.
     */
    String timePeriod=Constants.HOURLY;
    /**
     * Replaced in onCreateView by the localization table, whose keys are raw tab names from the
     * server and whose values are the names to display.
     */
    Properties properties=new Properties();
    /**
     * Kept across view recreations so the loaded tabs survive; only the first onCreateView
     * inflates it.
     */
    private View parentView=null;

    /**
     * Filled in parallel by the task, so tablist.get(i) is the link and tabNamelist.get(i) is the
     * display name of the same server entry.
     */
    private ArrayList<String> tablist=new ArrayList<>();
    private ArrayList<String> tabNamelist=new ArrayList<>();




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        setHasOptionsMenu(true);
        activity=(AppCompatActivity) getActivity();
        properties=NFACoreUtil.INSTANCE.getLocalizationStringProperties();
        // The view, and with it the task, is created once per fragment instance; later calls reuse
        // it.
        if(parentView==null) {
            parentView = inflater.inflate(R.layout.wlc_fragment, null);

            initFragment();
            initData();
            initActionBar();
        }
        else
        {
            // A View can have only one parent, so the cached view is detached from its last
            // container before it is returned again; adding a view that still has a parent throws
            // IllegalStateException.
            ViewGroup p=(ViewGroup)parentView.getParent();
            if(p!=null)
            {
                p.removeView(parentView);

            }
        }




        return parentView;
    }

    /**
     * Looks up the support action bar on each call and stores it; does nothing when the fragment
     * has no activity or the activity has no action bar.
     */
    private void initActionBar()
    {
        if(getActivity()!=null)
        {
            ActionBar actionBar=((AppCompatActivity) getActivity()).getSupportActionBar();
            this.actionBar=actionBar;
            if(actionBar!=null)
            {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setCustomView(android.R.layout.simple_list_item_1);
                actionBar.setTitle("WLC");
            }
        }
    }

    private void initData()
    {
        nfaUtil.executeAsyncTask(new GetWLCtabs(),new Void[0]);
    }

    /**
     * Must run before initData, because onPreExecute and onPostExecute use these views.
     */
    private void initFragment() {



        tabLayout =(TabLayout) parentView.findViewById(R.id.tabLayout);
        viewPager =(ViewPager) parentView.findViewById(R.id.viewPager);
        loadingLayout=(LinearLayout)parentView.findViewById(R.id.pageLoadingView);
        emptyLayout=(LinearLayout) parentView.findViewById(R.id.emptyView);


    }

    /**
     * Shows the empty view in place of the loading view. A null heading, as when an exception has
     * no message, switches to the generic no-data text and image and ignores the image passed in.
     */
    private void setEmptyLayout(String heading,int image)
    {

        emptyLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        // Fall back to the generic "no data" message and image
        if (heading == null) {
            heading = getString(R.string.no_data);
            image = R.drawable.ic_nodata;
        }

        ((RobotoTextView) parentView.findViewById(R.id.emptyMessage)).setText(heading);
        ((ImageView) parentView.findViewById(R.id.emptyImage)).setImageResource(image);


    }



    //OptionMenu
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

        // The shared time-period menu offers more choices than this screen uses, so five of them
        // are hidden.
        inflater.inflate(R.menu.time_period, menu);
        menu.findItem(R.id.last_15_minuts).setVisible(false);
        menu.findItem(R.id.last_30_minutes).setVisible(false);
        menu.findItem(R.id.yesterday).setVisible(false);
        menu.findItem(R.id.last_weak).setVisible(false);
        menu.findItem(R.id.last_quarter).setVisible(false);

        this.menu=menu;
        // Marks the entry for the current timePeriod under the menu's first item; getMenuId maps
        // the period string to a menu id.
        nfaUtil.setMenuSelectedColor(menu.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();


    }

    /**
     * Runs onPrepareOptionsMenu on the stored menu; does nothing until onCreateOptionsMenu has
     * stored one.
     */
    private void updateOptionMenu() {
        if (this.menu != null)
            onPrepareOptionsMenu(this.menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handle filter selection.
        int itemId = item.getItemId();
        //Refresh the details on selection of any one of the filters.


        if (itemId == R.id.last_hour) {
            timePeriod=Constants.HOURLY;
        } else if (itemId == R.id.last_6_hour) {
            timePeriod= "6Hour";
        } else if (itemId == R.id.today) {
            timePeriod= "today";
        } else if (itemId == R.id.last_24_hours) {
            timePeriod= "daily";
        } else if (itemId == R.id.last_weak) {
            timePeriod= "Weekly";
        }else if (itemId == R.id.last_month) {
            timePeriod= "Monthly";
        }
        else if (itemId == R.id.time_period) {
            // Returning false leaves the time_period item to default handling and keeps timePeriod
            // unchanged.
            return false;
        } else if (itemId == android.R.id.home) { // overriding back button action
            // onBackPressed comes from the base class.
            onBackPressed();
            return true;
        }

        String title = (String) item.getTitle();

        // This mapping of the item's title through JSONUtil sets the period that is kept,
        // replacing whatever a branch above assigned; items matched by no branch also reach here.
        timePeriod =JSONUtil.INSTANCE.getTimePeriod(title.toString());



        // menu is set in onCreateOptionsMenu, which runs before any item can be selected.
        nfaUtil.setMenuSelectedColor(menu.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();

        // adapter stays null until the tabs have loaded, so an earlier selection only updates the
        // menu.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView calls initActionBar only when it inflates the view, so with a cached view
        // this call is what sets the title and up button again.
        initActionBar();
    }

    /**
     * Fetches the tab list off the main thread and builds the tabs and pager back on the main
     * thread; one instance runs per inflated view.
     */
    private class GetWLCtabs extends AsyncTask<Void,Void,String>
    {
        private String response;
        /**
         * Set by doInBackground on failure and read in onPostExecute; in that case the returned
         * response stays null.
         */
        ResponseFailureException ex=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if(loadingLayout!=null)
            loadingLayout.setVisibility(View.VISIBLE);
            if(emptyLayout!=null) {
                emptyLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected String doInBackground(Void... voids) {

            try{
                // Runs on the background thread. A ResponseFailureException is stored rather than
                // thrown so that onPostExecute can show its message.
                response= NFAUtil.INSTANCE.getWLCTabs();
            }  catch (ResponseFailureException e) {
              ex=e;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {

            // The fragment may have been detached while the request ran, and getString and
            // getChildFragmentManager need it attached, so the result is dropped.
            if(!isAdded()){
                return;
            }

            loadingLayout.setVisibility(View.GONE);

            // A stored failure takes precedence over the returned string and shows the
            // server-error image with the exception's message.
            if (ex!=null)
            {
                setEmptyLayout(ex.getMessage(),R.drawable.ic_server_error);
                return;

            }



            // A missing or empty body shows the data-error text with the no-data image.
            if(s==null || s.equals("")) {
                setEmptyLayout(getString(R.string.error_data),R.drawable.ic_nodata);

            } else {

                JSONArray tablistarray=null;
                JSONObject object=null;
                try {
                    // Expects an object with a "tabs" array of objects holding "Name" and "link".
                    // For example, {"tabs":[{"Name":"A","link":"L"}]} gives tabNamelist ["A"], or
                    // the translation of A if properties has the key "A", and tablist ["L"].
                    object = new JSONObject(s);

                    tablistarray=object.optJSONArray("tabs");
                    if (tablistarray != null) {
                        for (int i = 0; i < tablistarray.length(); i++) {
                            JSONObject objects=tablistarray.optJSONObject(i);

                            // An entry without "Name" adds nothing and shows the error view, but
                            // the loop continues, so the remaining valid entries still become
                            // tabs.
                            if (objects.has("Name")) {
                                    String trname=objects.optString("Name");
                                if (properties != null) {

                                    if(properties.getProperty(trname)!=null){
                                        tabNamelist.add(properties.getProperty(trname));
                                    } else{
                                        tabNamelist.add(trname);
                                    }
                                } else{
                                    tabNamelist.add(trname);
                                }

                                // optString returns an empty string when "link" is absent, so both
                                // lists always keep the same length.
                                tablist.add(objects.optString("link"));
                            }  else{
                                setEmptyLayout(getString(R.string.error_data),R.drawable.ic_server_error);
                            }
                        }
                    } else{
                        setEmptyLayout(getString(R.string.error_data),R.drawable.ic_server_error);
                    }
                } catch (JSONException e) {
                    // A parse error also shows the error view, yet the code below still builds the
                    // pager from whatever the lists already hold.
                    setEmptyLayout(getString(R.string.error_data),R.drawable.ic_server_error);
                }

                // Adds one tab per link; the resulting tab count is the page count passed to the
                // adapter.
                for(int i=0;i<tablist.size();i++)
                {
                    tabLayout.addTab(tabLayout.newTab().setText(tablist.get(i)));
                }
                //Fill List



                adapter = new WLCFragmentAdapter(WLCFragment.this, getChildFragmentManager(), tabLayout.getTabCount(), tabNamelist, tablist,timePeriod);
                viewPager.setAdapter(adapter);
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                // setupWithViewPager removes the tabs added above, recreates them from the
                // adapter's page titles and keeps the tab and pager selection in step.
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
}
