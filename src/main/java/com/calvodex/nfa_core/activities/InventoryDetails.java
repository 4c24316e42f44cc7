/*
 * Shows a device's or interface's reports as swipeable tabs, with a time-period menu that applies
 * to the visible tab. onCreate copies the arguments into the field savedInstanceState.
 * onCreateView then finds the views, decides from device_category whether this is a device, and
 * builds the pager. For a device, SnapShotTask first fetches the snapshot list and fills
 * NFACoreUtil's shared report URL and parameter maps before the adapter is attached; for anything
 * else the adapter is attached at once. InventoryPagerAdapter creates tab fragments through
 * getFragment and tracks the live ones by title, so the menu, page changes and clearMemory can
 * reach them.
 */
package com.calvodex.nfa_core.activities;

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
import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.customviews.ZoomOutPageTransformer;
import com.calvodex.nfa_core.fragments.ApplicationFragmentV12;
import com.calvodex.nfa_core.fragments.BaseFragment;
import com.calvodex.nfa_core.fragments.InterfacesFragmentV12;
import com.calvodex.nfa_core.fragments.SummaryFragmentV12;
import com.calvodex.nfa_core.fragments.TopReportsV12;
import com.calvodex.nfa_core.fragments.TrafficFragmentV12;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Device details screen with report tabs
 */
public class InventoryDetails extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Built in setTabStripProps but attached to the pager only once tabs can be shown; a null
     * pager.getAdapter() afterwards is how SnapShotTask's result handler detects that nothing
     * usable arrived.
     */
    InventoryPagerAdapter pagerAdapter = null;
    /**
     * Tab fragment looked up for the most recent menu choice; it is null when that tab was not
     * live.
     */
    BaseFragment fragment = null;
    /**
     * Currently selected time-period key. It is pushed to the visible tab on a menu selection and
     * re-read from a tab when the page changes, falling back to the same "LastHour" value.
     */
    String timePeriod = "LastHour";
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    /**
     * Set in onCreateOptionsMenu; its first item is the one recoloured to show the selected
     * period.
     */
    Menu menu = null;
    private FragmentActivity myContext;
    /**
     * Title and subtitle for the action bar, taken from the arguments.
     */
    String deviceName = null, rName = null;
    private TabLayout slidingTabs = null;
    private ViewPager pager = null;
    private ActionBar ab = null;
    private String deviceCategory =null;
    /**
     * True only when device_category is exactly "Device"; it chooses the snapshot-fetch path and
     * the menu visibility.
     */
    private boolean isDevice = false;
    /**
     * Index of the visible tab. It starts at 0 because the pager opens on its first page and
     * onPageSelected is not called for that page.
     */
    private int pagerPosition=0;
    private View parentView = null, loadingView = null,emptyView = null;
    /**
     * Despite its name, this holds the fragment's arguments (see onCreate), not saved state;
     * getFragment copies it into every tab's arguments.
     */
    private Bundle savedInstanceState=null;

    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // If a view from an earlier onCreateView is still held, it is detached from its old
        // container before a freshly inflated layout replaces it.
        if (parentView != null) {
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
        // Order matters here. The views must be found first, because setTabStripProps and
        // SnapShotTask's onPreExecute use the pager, loading and empty views. isDevice must also
        // be set before setTabStripProps chooses its path.
        checkIsForDevice();
        setTabStripProps();
        initActionbar();

        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read whenever this instance has not yet taken them, including on a
        // re-creation, so the category and names are always set.
        if(this.savedInstanceState==null) {
            // Read before super.onCreate, so the fields are ready for onCreateView.
            this.savedInstanceState = getArguments();
            deviceCategory = this.savedInstanceState.getString("device_category");
            deviceName = this.savedInstanceState.getString("device_name");
            rName = this.savedInstanceState.getString("device_rname");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // The hosting activity must be a FragmentActivity; otherwise this cast throws
        // ClassCastException.
        myContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    /**
     * To check if category is Device or Interface
     */
    @Override
    public void checkIsForDevice() {
        if (deviceCategory != null && deviceCategory.equals("Device"))
            isDevice = true;
    }


    private void initActionbar() {
        // When the arguments carry a "from" entry, the bar only gets a simple custom view plus
        // title and subtitle. Otherwise it is fully configured with up navigation and background,
        // and the subtitle is set only for a non-empty rName.
        if (savedInstanceState != null && savedInstanceState.getString("from") != null) {
            ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            ab.setCustomView(android.R.layout.simple_list_item_1);
            ab.setTitle(deviceName);
            ab.setSubtitle(rName);
        } else {
            ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            ab.setTitle(deviceName);
            if (rName != null && !rName.equals(""))
                ab.setSubtitle(rName);
        }

    }


    private void setTabStripProps() {
        slidingTabs = (TabLayout) parentView.findViewById(R.id.inventory_tabs);
        // Keeps one tab on each side of the visible one; tabs further away go through destroyItem
        // and drop out of the adapter's fragment map.
        pager.setOffscreenPageLimit(1);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        pager.addOnPageChangeListener(this);
        // Tabs adapter for the tabs
        pagerAdapter = new InventoryPagerAdapter(getChildFragmentManager());
        // The shared maps are reset to null so URLs from an earlier device do not remain. For an
        // interface they stay null; for a device they become non-null only when a non-empty
        // snapshot list arrives.
        NFACoreUtil.INSTANCE.setReportUrl_parameters(null);
        NFACoreUtil.INSTANCE.setReportUrls(null);
        if (isDevice){
            // The device id from the arguments reaches the task through its constructor;
            // doInBackground does not read the empty params array.
            nfaUtil.executeAsyncTask(new SnapShotTask(savedInstanceState.getString("device_id")), new String[0]);
        }
        else{
            // Interfaces need no snapshot list, so their tabs are shown immediately.
            pager.setAdapter(pagerAdapter);
            slidingTabs.setupWithViewPager(pager);
            slidingTabs.setBackgroundColor(getResources().getColor(R.color.success));
            pager.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches the device's snapshot list off the UI thread. On the UI thread it then fills the
     * shared report maps and reveals the tabs, or shows an error or no-data view.
     */
    class SnapShotTask extends AsyncTask<String, Void, String> {
        String reportType = null;
        /**
         * Set on a server failure in doInBackground and checked first in onPostExecute, where its
         * message is shown with the server-error icon.
         */
        ResponseFailureException ex = null;
        public SnapShotTask(String reportType) {
            this.reportType = reportType;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pager.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                return NFAUtil.INSTANCE.getSnapList(reportType);
            } catch (ResponseFailureException e){
                // Falls through to return null. A set ex is what tells this case apart from an
                // IOException, which shows plain no-data.
                ex = e;
            } catch (IOException e) {
                return null;
            }
            return null;
        }
        @Override
        protected void onPostExecute(final String response) {
            // The fragment may have been removed while the request ran; getString and getResources
            // need it attached, so the result is dropped.
            if (!isAdded()){
                return;
            }
            if (ex!=null){
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                constructEmptyLayout((LinearLayout) emptyView,ex.getMessage(),R.drawable.ic_server_error);
            }else if (response==null){
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                constructEmptyLayout((LinearLayout) emptyView,null,R.drawable.ic_nodata);
            }else{
                try{
                    JSONObject res = new JSONObject(response);
                    // When snapDetails or a non-empty snapList is absent, the no-data view is
                    // shown below.
                    if(res.has("snapDetails")){
                        res = res.optJSONObject("snapDetails");
                        if(res!=null && res.has("snapList")){
                            JSONArray apiArray = res.optJSONArray("snapList");
                            if(apiArray!=null && apiArray.length()!=0) {
                                NFACoreUtil.INSTANCE.setReportUrls(new HashMap<String, String>());
                                NFACoreUtil.INSTANCE.setReportUrl_parameters(new HashMap<String, String>());
                                for (int i = 0; i < apiArray.length(); i++) {
                                    // Each entry's name is compared case-insensitively against six
                                    // known report names. For example,
                                    // {"name":"OPM.Device.Traffic","apiurl":u,"parameter":p}
                                    // stores u and p under the snapshot_traffic label. Unmatched
                                    // names are skipped, a repeated name overwrites the earlier
                                    // entry, and a missing "name" throws and lands in the catch
                                    // below.
                                    if (apiArray.optJSONObject(i).getString("name").equalsIgnoreCase("opm.device.traffic")){
                                        NFACoreUtil.INSTANCE.getReportUrls().put(getString(R.string.snapshot_traffic), apiArray.optJSONObject(i).optString("apiurl"));
                                        NFACoreUtil.INSTANCE.getReportUrl_parameters().put(getString(R.string.snapshot_traffic), apiArray.optJSONObject(i).optString("parameter"));
                                    }else if(apiArray.optJSONObject(i).getString("name").equalsIgnoreCase("opm.routers.application")){
                                        NFACoreUtil.INSTANCE.getReportUrls().put(getString(R.string.snapshot_application), apiArray.optJSONObject(i).optString("apiurl"));
                                        NFACoreUtil.INSTANCE.getReportUrl_parameters().put(getString(R.string.snapshot_application), apiArray.optJSONObject(i).optString("parameter"));
                                    }else if(apiArray.optJSONObject(i).getString("name").equalsIgnoreCase("opm.routers.topsource")){
                                        NFACoreUtil.INSTANCE.getReportUrls().put(getString(R.string.snapshot_source), apiArray.optJSONObject(i).optString("apiurl"));
                                        NFACoreUtil.INSTANCE.getReportUrl_parameters().put(getString(R.string.snapshot_source), apiArray.optJSONObject(i).optString("parameter"));
                                    }else if(apiArray.optJSONObject(i).getString("name").equalsIgnoreCase("opm.routers.topdest")){
                                        NFACoreUtil.INSTANCE.getReportUrls().put(getString(R.string.snapshot_destination), apiArray.optJSONObject(i).optString("apiurl"));
                                        NFACoreUtil.INSTANCE.getReportUrl_parameters().put(getString(R.string.snapshot_destination), apiArray.optJSONObject(i).optString("parameter"));
                                    }else if(apiArray.optJSONObject(i).getString("name").equalsIgnoreCase("opm.routers.topqos")){
                                        NFACoreUtil.INSTANCE.getReportUrls().put(getString(R.string.snapshot_qos), apiArray.optJSONObject(i).optString("apiurl"));
                                        NFACoreUtil.INSTANCE.getReportUrl_parameters().put(getString(R.string.snapshot_qos), apiArray.optJSONObject(i).optString("parameter"));
                                    }else if(apiArray.optJSONObject(i).getString("name").equalsIgnoreCase("opm.device.interface.traffic")){
                                        NFACoreUtil.INSTANCE.getReportUrls().put(getString(R.string.snapshot_interface), apiArray.optJSONObject(i).optString("apiurl"));
                                        NFACoreUtil.INSTANCE.getReportUrl_parameters().put(getString(R.string.snapshot_interface), apiArray.optJSONObject(i).optString("parameter"));
                                    }
                                }
                                // The adapter is attached only after the maps are filled, so tab
                                // fragments created by the pager can look up their URLs.
                                pager.setAdapter(pagerAdapter);
                                slidingTabs.setupWithViewPager(pager);
                                slidingTabs.setBackgroundColor(getResources().getColor(R.color.success));
                                pager.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Reached when snapDetails is absent or null, snapList is missing, or the
                    // array is empty; in each of these cases no adapter was attached.
                    if (pager.getAdapter() == null) {
                        loadingView.setVisibility(View.GONE);
                        constructEmptyLayout((LinearLayout) emptyView,null,R.drawable.ic_nodata);
                    }
                }catch (Exception e){
                    // Covers unparseable JSON and malformed entries; the pager stays hidden and
                    // the no-data view is shown.
                    pager.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    constructEmptyLayout((LinearLayout) emptyView,null,R.drawable.ic_nodata);
                }
            }
        }
    }
    private void constructEmptyLayout(LinearLayout emptyView, String emptyMessage, int resourceID){
        emptyView.setVisibility(View.VISIBLE);
        RobotoTextView emptyMessageID = (RobotoTextView) emptyView.findViewById(R.id.emptyMessage);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.emptyImage);

        // A null message always forces the default text and the no-data icon, even when a
        // server-error icon was passed. So a ResponseFailureException without a message is shown
        // as no data.
        if (emptyMessage == null) {
            emptyMessage = getString(R.string.no_data);
            resourceID = R.drawable.ic_nodata;
        }

        emptyMessageID.setText(emptyMessage);
        emptyIcon.setImageResource(resourceID);
    }

    /**
     * Get instance of fragments
     *
     * @param title title of the fragment
     * @return the instance of the fragment
     */
    public BaseFragment getFragment(String title, Bundle savedInstanceState) {
        BaseFragment fragment = null;
        // The copy receives the reportType entry, so this screen's own arguments stay unchanged.
        // Each tab gets the device's arguments plus, for Top N tabs, its report type.
        Bundle savedInstance=new Bundle(savedInstanceState);
        // Titles are matched against string resources, so entries of the slidetabs_title array
        // must equal these strings exactly; an unmatched title yields null.
        if (title.equals(getString(R.string.summary)))
            fragment = new SummaryFragmentV12();
        else if (title.equals(getString(R.string.interfaces)))
            fragment = new InterfacesFragmentV12();
        else if (title.equals(getString(R.string.traffic)))
            fragment = new TrafficFragmentV12();
        else if (title.equals(getString(R.string.application)))
            fragment = new ApplicationFragmentV12();
        else if (title.equals(getString(R.string.topn_source))) {
            fragment = new TopReportsV12();
            savedInstance.putString("reportType", "source");
        } else if (title.equals(getString(R.string.topn_destination))) {
            fragment = new TopReportsV12();
            savedInstance.putString("reportType", "destination");
        } else if (title.equals(getString(R.string.topn_qos))) {
            fragment = new TopReportsV12();
            savedInstance.putString("reportType", "dscp");
        }
        if (fragment != null) {
            fragment.setArguments(savedInstance);
        }
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.time_period, menu);
        // Shows or hides menu entries depending on whether this is a device.
        NFAUtil.INSTANCE.setMenuVisibility(isDevice,menu);
        this.menu = menu;
        // Highlights the stored period on the menu's first item.
        nfaUtil.setMenuSelectedColor(menu.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();
    }

    /**
     * Re-applies the option menu state
     */
    private void updateOptionMenu() {
        if (menu != null)
            onPrepareOptionsMenu(menu);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) //Up button pressed
        {
            onBackPressed();
            return true;
        }
        // The time_period item itself only opens its submenu, so it is left to default handling.
        if (id == R.id.time_period)
            return false;
        String selItem = (String) item.getTitle();
        // The tapped item's title is turned into a period key. That key goes to the tab at
        // pagerPosition if the tab is live, and the menu highlight is then refreshed.
        timePeriod = JSONUtil.INSTANCE.getTimePeriod(selItem.toString());
        fragment = pagerAdapter.getSelectedFragment(pagerPosition);
        if (fragment != null)
            fragment.setTimePeriod(timePeriod);
        nfaUtil.setMenuSelectedColor(menu.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();
        return true;

    }

    public ArrayList<String> getTabsTitles() {
        // Starts from the full tab title array and drops exactly one entry: index 0 for a device,
        // index 1 otherwise. For titles [a, b, c, d], a device gets [b, c, d] and an interface
        // gets [a, c, d].
        String[] slideTabTitles = getResources().getStringArray(R.array.slidetabs_title);
        ArrayList<String> listTitles = new ArrayList<String>();
        for (int i = 0; i < slideTabTitles.length; i++) {
            listTitles.add(slideTabTitles[i]);

        }
        String categoryName = getCategory();
        if (categoryName.equals("Device"))
            listTitles.remove(0);
        else
            listTitles.remove(1);

        return listTitles;

    }

    private String getCategory() {
        // Defaults to "Device" when no arguments are held; otherwise the arguments' category is
        // returned as it is.
        String categoryName = "Device";
        if (savedInstanceState != null)
            categoryName = savedInstanceState.getString("device_category");
        return categoryName;
    }

    /**
     * Supplies tab titles and fragments to the pager. It keeps a title-to-fragment map of the
     * currently live tabs, which the menu, page changes and clearMemory use.
     */
    public class InventoryPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<String> titleList;
        private final HashMap<String, BaseFragment> fragmentMap = new HashMap<String, BaseFragment>();

        public InventoryPagerAdapter(FragmentManager fm) {

            super(fm);
            // Titles are fixed when the adapter is built, so the arguments must already have been
            // read.
            titleList = getTabsTitles();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String title = titleList.get(position);

            BaseFragment fragment = getFragment(title, savedInstanceState);
            // Records the newly created tab, so getSelectedFragment can find it even before
            // instantiateItem records it again.
            fragmentMap.put(title, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // A tab re-attached after destroyItem, or restored with this screen, skips getItem.
            fragmentMap.put(titleList.get(position), (BaseFragment) fragment);
            return fragment;
        }

        /**
         * Returns null for a tab not yet created or already destroyed; callers check for that.
         */
        public BaseFragment getSelectedFragment(int position) {
            String title = titleList.get(position);
            return fragmentMap.get(title);
        }

        @Override
        public void destroyItem(View container, int position, Object obj) {
            // Both destroyItem overloads drop the tab from the map, so no stale fragment is handed
            // the time period.
            super.destroyItem(container, position, obj);
            String title = titleList.get(position);
            fragmentMap.remove(title);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            super.destroyItem(container, position, obj);
            fragmentMap.remove(titleList.get(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored even when the tab's fragment is not live yet, so a later menu choice targets the
        // right position.
        pagerPosition=position;
        BaseFragment selectedFragment = pagerAdapter.getSelectedFragment(position);
        if(selectedFragment==null)
            return;
        // The menu highlight follows the newly visible tab's own period, defaulting to "LastHour"
        // when the tab has none.
        timePeriod = selectedFragment.getTimePeriod();
        if(timePeriod==null)
            timePeriod= "LastHour";
        nfaUtil.setMenuSelectedColor(menu.getItem(0), nfaUtil.getMenuId(timePeriod));
        updateOptionMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clear memory of fragments from activity
     */
    private void clearFragmentMemory() {
        // Nothing to clear if the tabs were never set up.
        if(pagerAdapter!=null) {
            int count   = pagerAdapter.getCount();
            for (int i=0; i < count; i++) {
                // Each live tab fragment is cleared, detached and removed through this screen's
                // child fragment manager, with one back-stack pop per tab.
                BaseFragment fragment = pagerAdapter.getSelectedFragment(i);
                if (fragment == null)
                    continue;
                fragment.clearMemory();
                fragment.onDetach();
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                ft.commit();
                fm.popBackStack();
            }
        }
    }

    @Override
    public void clearMemory() {
        clearFragmentMemory();

    }

    @Override
    public void onBackPressed() {
        // Clears the subtitle after going back, so this device's rName does not remain on the
        // shared action bar.
        super.onBackPressed();
        if(ab!=null)
            ab.setSubtitle(null);
    }


}
