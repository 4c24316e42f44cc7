/*
 * Hosts the app's main screen. It has a navigation drawer with a menu list, a toolbar whose home
 * button either opens the drawer or navigates up, and one container where each screen's fragment
 * is swapped in. onCreate wires the shared settings, app lock and credential callbacks, then
 * builds the views, action bar, menu, drawer toggle and first dashboard fragment, in that order.
 * Drawer taps and callbacks from fragments and settings screens replace the container's fragment,
 * some of them adding a back stack entry. A back stack listener, onSupportNavigateUp and
 * onBackPressed keep the drawer lock and indicator matched to the back stack, and a worker thread
 * may show a promotion dialog.
 */
package com.calvodex.nfa.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.commonsetting.fragments.AboutUs;
import com.calvodex.commonsetting.fragments.AnalyticsFragmentPlugin;
import com.calvodex.commonsetting.fragments.Settings;
import com.calvodex.commonsetting.interfaces.Listeners;
import com.calvodex.commonsetting.utils.AppticsSettingsUtil;
import com.calvodex.commonsetting.utils.SettingUtil;
import com.calvodex.nfa.R;
import com.calvodex.nfa.adapters.DrawerMenuAdapter;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.fragments.AboutFragment;
import com.calvodex.nfa.fragments.AlarmFragmentV12;
import com.calvodex.nfa.fragments.AlarmsFragment;
import com.calvodex.nfa.fragments.AppsFragmentV12;
import com.calvodex.nfa.fragments.BaseFragment;
import com.calvodex.nfa.fragments.DashboardFragmentV12;
import com.calvodex.nfa.fragments.InventoryFragmentV12;
import com.calvodex.nfa.fragments.NewAlarmDetailsFragment;
import com.calvodex.nfa.fragments.ServerDetailsFragment;
import com.calvodex.nfa_core.fragments.TrafficFragmentV12;
import com.calvodex.nfa.fragments.WLCFragment;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.LoginUtils;
import com.calvodex.nfa.utils.NFAUtil;
import com.calvodex.nfa.utils.PromotionView;
import com.calvodex.tools.fragments.ToolsFragment;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.apptics.appupdates.AppticsInAppUpdates;
import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig;

import fragments.WidgetDetailFragment;
import fragments.WidgetFragment;

import interfaces.FragmentTransactionInterface;

import java.util.Objects;

import module.login.ui.utilities.LoginHelper;
import module.login.ui.utilities.LoginModuleUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CredUtil;

/**
 * Acts as the drawer list's click listener, the fragments' action bar listener, the settings
 * Listeners and the fragment transaction callback, so fragments and settings screens call back
 * here to navigate.
 */
public class SliderBaseActivityV12 extends AppCompatActivity implements AdapterView.OnItemClickListener, BaseFragment.ActionBarListener, Listeners, FragmentTransactionInterface {

    /**
     * Support action bar, fetched in initActionBar after the toolbar is installed; it stays null
     * before that.
     */
    private ActionBar ab = null;
    /**
     * Set in initActionBar and used by most transactions, so no transaction may run before
     * initActionBar.
     */
    private FragmentManager fgManager = null;
    DrawerLayout drawerLayout = null;
    TextView tvAppVersion = null;
    ListView menuListView = null;
    View drawerView = null;
    /**
     * Null until initToggle runs; lockDrawer, unLockDrawer and the three-argument
     * setActionBarTitle check for null, while other uses assume it exists.
     */
    DrawerLayoutToggle actionBarToggle = null;
    private MaterialCardView linkedInAdd;
    /**
     * Title of the screen last chosen from the drawer. onItemClick compares against it to detect
     * re-selection, and onDrawerClosed uses it to decide how to restore the action bar.
     */
    String currentFragmentTitle = null;
    DrawerMenuAdapter menuAdapter = null;
    /**
     * Points at the resumed instance only: onResume sets it and onPause clears it.
     */
    static SliderBaseActivityV12 currentActivtiy;
    /**
     * Last BaseFragment picked from drawer positions 1 to 4 and 9; positions 0, 5 and 6 leave it
     * unchanged. Search view closing, action bar updates and back handling read it.
     */
    private BaseFragment baseFragment = null;
    /**
     * Holds the same support fragment manager as fgManager but is assigned earlier, in initViews;
     * onBackPressed reads this one.
     */
    FragmentManager fragmentManager = null;
    NFADelegate delegate = NFADelegate.delegate;
    private Toolbar toolbar = null;
    public SettingUtil settingUtil = SettingUtil.INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_drawer);

        // Forces light mode for the process before any view is inflated from the layout's theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The settings singleton receives the app label, this activity as listener and host, and
        // the application delegate; initiateApplock then works through the same singleton.
        settingUtil.appname = getApplicationInfo().loadLabel(getPackageManager()).toString();
        settingUtil.listeners = this;
        settingUtil.application = NFADelegate.delegate;
        settingUtil.activity = this;
        initiateApplock();

        // Makes this activity the callback of the credential helper singleton.
        initializeListener();

        boolean userConsent = NFADelegate.delegate.readEncryptedValue("userConsent", "true").equals("true");
        try {
            // Any exception from the update check is swallowed so startup continues.
            AppticsInAppUpdates.INSTANCE.checkAndShowVersionAlert(this);
        } catch (Exception e) {
        }

        setProperties();

        // Order matters. initViews finds the toolbar and list, initActionBar installs the toolbar
        // and sets fgManager, setMenu needs the list, initToggle needs the drawer layout, and
        // initFragment needs fgManager.
        initViews();
        initActionBar();
        setMenu();
        initToggle();
        initFragment();

        try {
            // Shows the promotion dialog once the app has been installed for more than three days and the remote value changed
            Thread myThread = new Thread(() -> {
                        // The whole check is skipped once the opt-out value reads anything other
                        // than "false", compared case-insensitively; "false" is also the default
                        // when the value is absent.
                        if (NFADelegate.delegate.readEncryptedValue("DONT_SHOW_OPMPLUS_AD", "false").equalsIgnoreCase("false")) {
                            try {
                                String currentvalue = AppticsRemoteConfig.INSTANCE.fetchValue("test", true);
                                String oldValue = NFADelegate.delegate.readEncryptedValue("old_value", "");
                                // An empty install time means first launch. The else branch stores
                                // the current time and shows nothing on that launch.
                                if (!Objects.equals(NFADelegate.delegate.readEncryptedValue("installed_time", ""), "")) {
                                    long storedTime = Long.parseLong(NFADelegate.delegate.readEncryptedValue("installed_time", ""));
                                    // 259200000 ms is 3 × 24 × 60 × 60 × 1000. For example,
                                    // installed at time T and launched at T plus four days with
                                    // remote value "b" and stored old_value "", the dialog is
                                    // shown. A stored time that is not a number makes parseLong
                                    // throw, and the outer catch skips the promotion.
                                    if (System.currentTimeMillis() - storedTime > 259200000L &&
                                            ((currentvalue != null)
                                                    && !oldValue.equalsIgnoreCase(currentvalue))) {
                                        PromotionView promotionDialog = new PromotionView();
                                        AppticsEvents.INSTANCE.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.SHOWN);
                                        // The fragment manager is used on the UI thread only. Once the activity's state is
                                        // saved a commit would throw, and no promotion is shown, as before.
                                        runOnUiThread(() -> {
                                            // Posted asynchronously, so this runs after
                                            // setCallback below has been called on the worker
                                            // thread.
                                            if (!getSupportFragmentManager().isStateSaved())
                                                promotionDialog.show(getSupportFragmentManager(), "dialog");
                                        });
                                        // Both buttons store the remote value as old_value. The
                                        // dialog then stays hidden on later launches until the
                                        // remote value changes to something else.
                                        promotionDialog.setCallback(new PromotionView.Callback() {
                                            @Override
                                            public void onCustomize() {
                                                NFADelegate.delegate.writeSharedPreferences("old_value", currentvalue);
                                                promotionDialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel() {
                                                AppticsEvents.INSTANCE.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.CANCELLED);
                                                NFADelegate.delegate.writeSharedPreferences("old_value", currentvalue);
                                                promotionDialog.dismiss();
                                            }
                                        });
                                    }
                                } else {
                                    // Written as a millisecond string, so the parseLong above can
                                    // read it back on the next launch.
                                    NFADelegate.delegate.writeSharedPreferences("installed_time", String.valueOf(System.currentTimeMillis()));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
            );
            myThread.start();
        } catch (Exception e) {
        }
    }

    private void initializeListener()
    {
        CredUtil.INSTANCE.callback = this;
    }



    /**
     * Reads the stored "ssl_list" JSON, an array of [address, mode] arrays, and returns the mode
     * of the last entry whose first element matches the current https server and port, compared
     * case-insensitively. It returns an empty string when the scheme is not https, nothing
     * matches, the list is absent or the JSON fails to parse.
     */
    private String isAllowed() {
        JSONArray array;
        String sslMode = "";
        try {
            if (LoginHelper.INSTANCE.readEncryptedValueForLogin(getApplicationContext(), "ssl_list", null) == null) {
                array = new JSONArray();
            } else {
                array = new JSONArray(LoginHelper.INSTANCE.readEncryptedValueForLogin(getApplicationContext(), "ssl_list", null));
            }

            if (LoginModuleUtil.INSTANCE.getDomainString().equals("https")) {
                String currentDeviceConnecting = "https:\\" + LoginModuleUtil.INSTANCE.getServerName() + ":" + String.valueOf(LoginModuleUtil.INSTANCE.getPort());
                for (int i = 0; i < array.length(); i++) {
                    JSONArray object = array.optJSONArray(i);
                    if (object != null && object.length() > 0 && object.optString(0).equalsIgnoreCase(currentDeviceConnecting)) {
                        sslMode = object.optString(1);
                    }
                }
            }
        } catch (JSONException e) {
        }
        return sslMode;
    }

    /**
     * Delegates app lock setup to the settings singleton, which onCreate has already filled with
     * this activity.
     */
    private void initiateApplock() {
        SettingUtil.INSTANCE.setApplock();
    }

    /**
     * Stores userConsent as "false" before showing the dialog. The first callback logs crash and
     * usage reporting as on, the second logs them as off, and the third does nothing.
     */
    private void privacy_settings_dialog() {
        NFADelegate.delegate.writeSharedPreferences("userConsent", "false");
        AppticsSettingsUtil.INSTANCE.showPrivacySettingsDialog(this, () -> {
            AppticsEvents.INSTANCE.addEvent(ZAEvents.Apptics.CrashReport_On);
            AppticsEvents.INSTANCE.addEvent(ZAEvents.Apptics.UsageStats_On);
            return null;
        },() -> {
            AppticsEvents.INSTANCE.addEvent(ZAEvents.Apptics.CrashReport_Off);
            AppticsEvents.INSTANCE.addEvent(ZAEvents.Apptics.UsageStats_Off);
            return null;
        }, () -> {
            return null;
        });
    }



    /**
     * Clears app lock data and app data, then starts Login as a new task with clear-top and
     * finishes this activity, so Back cannot return here. Unlike the logout dialog, it logs no
     * event and sets no logout flag.
     */
    void logoutForFailedAppLock() {
        SettingUtil.INSTANCE.appLockInstance.clearAllAppLockData();
        LoginUtils.INSTANCE.clearAppData(true);
        Intent startActivity = new Intent(this, Login.class);
        startActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startActivity);
        finish();
    }


    private void setProperties() {
        NFADelegate.delegate.setProperty(getApplicationContext());
    }

    /**
     * Requires the toolbar found in initViews. The title is set through setActionBarTitle before
     * ab is assigned, because that method fetches the action bar itself.
     */
    public void initActionBar() {
        currentFragmentTitle = getString(R.string.dashboards);
        setSupportActionBar(toolbar);
        setActionBarTitle(currentFragmentTitle);
        ab = getSupportActionBar();
        ab.setElevation(0.0f);
        fgManager = getSupportFragmentManager();
        ab.setDisplayShowHomeEnabled(true);
        ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowCustomEnabled(true);
        // Standard navigation mode undoes the list mode that setActionBarNavigationList may switch
        // on.
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    /**
     * Binds the drawer's views: logout row, menu list, user and server labels, version label and
     * follow card. It also captures the fragment manager and toolbar that later init steps use.
     */
    private void initViews() {


        ((RobotoTextView) findViewById(R.id.logout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
        drawerLayout = findViewById(R.id.drawer_layout);
        menuListView = findViewById(R.id.menu_listview);
        menuListView.setOnItemClickListener(this);
        drawerView = findViewById(R.id.drawer_view);
        ((RobotoTextView) findViewById(R.id.user_name)).setText(LoginUtils.INSTANCE.userName);
        ((RobotoTextView) findViewById(R.id.server_name)).setText(LoginUtils.INSTANCE.serverName+":"+LoginUtils.INSTANCE.port);
        fragmentManager = getSupportFragmentManager();
        toolbar = findViewById(R.id.toolbar);
        tvAppVersion = findViewById(R.id.nav_drawer_app_version);
        // The version label is a fixed literal, so it changes only when this line is edited.
        tvAppVersion.setText("2.9.7");

        linkedInAdd = findViewById(R.id.follow_linked_in);
        linkedInAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tries the view intent restricted to one app package. If no activity
                // handles it, ActivityNotFoundException falls back to any handler of the URI, and
                // a failure there is ignored. The click event is logged in every case.
                Uri uri = Uri.parse("https://www.vendor.example/network-monitoring/follow-linkedin.html?utm_source=MobileAppNFA&utm_medium=SettingsMobileApp&utm_campaign=MobileApp");
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(uri);
                    i.setPackage("com.linkedin.android");
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception ex) {
                    }
                }
                AppticsEvents.INSTANCE.addEvent(ZAEvents.LinkedIn.Linked_In_Url_Clicked);
            }
        });
    }

    private void setMenu() {
        // The list shows whatever entries DrawerMenuAdapter builds. onItemClick relies on its
        // fixed positions, 0 to 10.
        menuAdapter = new DrawerMenuAdapter(getApplicationContext(), 0);
        menuListView.setAdapter(menuAdapter);
    }

    /**
     * The drawable argument is accepted, but DrawerLayoutToggle passes only the two description
     * strings to the superclass.
     */
    private void initToggle() {
        actionBarToggle = new DrawerLayoutToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
        actionBarToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(actionBarToggle);
        // From here on, every back stack change re-runs setActionBarIcon, which locks or unlocks
        // the drawer.
        getSupportFragmentManager().addOnBackStackChangedListener(mOnBackStackChangedListener);
        actionBarToggle.setToolbarNavigationClickListener(toolBarNaviOnClickListener);
    }

    /**
     * Replaced without a back stack entry, so the dashboard is the root and an empty stack means
     * the user is on a root screen.
     */
    private void initFragment() {
        WidgetFragment dashboardFragment = new WidgetFragment();
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.replace(R.id.container, dashboardFragment);
        transaction.commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer's restored open or closed state once onCreate and
        // state restore are done.
        actionBarToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the drawer indicator is on, the toggle consumes the home click and opens or closes
        // the drawer. Otherwise the click falls through to the superclass, which with home-as-up
        // enabled leads to onSupportNavigateUp.
        if (actionBarToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void serverDetailPageClicked() {
        // Pushed onto the back stack only while Constants.refreshFlag is 0.
        // executePendingTransactions applies the change at once, so the back stack listener locks
        // the drawer before this returns.
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
        if (Constants.refreshFlag == 0) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container, new ServerDetailsFragment());
        transaction.commit();
        fgManager.executePendingTransactions();
    }

    @Override
    public void logoutClicked() {
        showLogoutDialog();
    }

    @Override
    public void applockClicked() {
        SettingUtil.INSTANCE.appLockInstance.startSettingsActivity(this);
    }

    @Override
    public void logoutForApplock() {
        logoutForFailedAppLock();
    }

    @Override
    public void aboutUsClicked() {
        // Same pattern as serverDetailPageClicked: conditional back stack entry, animations and an
        // immediate execute.
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
        if (Constants.refreshFlag == 0) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container, new AboutUs());
        transaction.commit();
        fgManager.executePendingTransactions();
    }

    @Override
    public void onWidgetDetailSelected(String rWidgetName, String widgetName, String ApiURL) {
        // The widget's display name, internal name and API URL travel as the "title", "data" and
        // "extradata" arguments. The entry is always added to the back stack, so Back returns to
        // the widget list.
        Bundle arg = new Bundle();
        arg.putString("title", rWidgetName);
        arg.putString("data", widgetName);
        arg.putString("extradata", ApiURL);
        Fragment fragment = new WidgetDetailFragment();
        fragment.setArguments(arg);
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onInventoryDetailSelected(JSONObject data) {
        // The Intent only gathers extras; its extras Bundle becomes the fragment's arguments. The
        // category is fixed to "INTERFACE".
        Intent intent = new Intent();
        intent.putExtra("device_name", data.optString("displayName"));
        intent.putExtra("device_rname", data.optString("rName"));
        intent.putExtra("device_category", "INTERFACE");
        intent.putExtra("device_id", data.optString("deviceName"));
        intent.putExtra("from", "widgetplugin_oputils_interface");
        // Nothing happens for entries flagged isNFAWLC true; entries without that key open the
        // details screen.
        if (!data.has("isNFAWLC") || !data.optBoolean("isNFAWLC")) {
            InventoryDetails details = new InventoryDetails();
            details.setArguments(intent.getExtras());
            FragmentTransaction transaction = fgManager.beginTransaction();
            transaction.replace(R.id.container, details);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * No navigation for IP or port details from this host.
     */
    @Override
    public void onIPDetailsSelected(String ip) {

    }

    @Override
    public void onPortDetailsSelected(String port, String ip) {

    }

    @Override
    public void onAlarmdDetailMessageClick(JSONObject data) {
        // Opens alarm details from the event id. The display name is passed as "deviceName",
        // unlike the "device_name" key the inventory screens use.
        Intent intent = new Intent();
        intent.putExtra("deviceName", data.optString("displayName"));
        intent.putExtra("alarmId", data.optString("eventid"));
        intent.putExtra("from", "from_dashoardplugin__alarms");
        NewAlarmDetailsFragment details = new NewAlarmDetailsFragment();
        details.setArguments(intent.getExtras());
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.replace(R.id.container, details);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onAlarmdDetailDeviceClick(JSONObject data) {
        // Opens the device's inventory details under the "All Devices" category, with device_id
        // taken from the "DeviceID" field.
        Intent intent = new Intent();
        intent.putExtra("device_name", data.optString("displayName"));
        intent.putExtra("device_rname", data.optString("rName"));
        intent.putExtra("device_category", "All Devices");
        intent.putExtra("device_id", data.optString("DeviceID"));
        intent.putExtra("from", "plugin");
        InventoryDetails details = new InventoryDetails();
        details.setArguments(intent.getExtras());
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.replace(R.id.container, details);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onDeviceSummaryNFAClicked(int type, JSONObject data) {
        // Type 1 opens the traffic screen. Any other type opens inventory details with the IP also
        // used as device_rname. Both pass the type as the "wlcStatus" string, for example "1".
        if (type == 1) {
            String entityName = data.optString("Name");
            String ip = data.optString("IP");
            String wlcDeviceId = data.optString("ID");
            Intent trafficIntent = new Intent();
            trafficIntent.putExtra("device_name", entityName);
            trafficIntent.putExtra("device_id", wlcDeviceId);
            trafficIntent.putExtra("device_ip", ip);
            trafficIntent.putExtra("wlcStatus", String.valueOf(type));
            trafficIntent.putExtra("from", "plugin");
            TrafficFragmentV12 trafficFragment = new TrafficFragmentV12();
            trafficFragment.setArguments(trafficIntent.getExtras());
            FragmentTransaction transaction = fgManager.beginTransaction();
            transaction.replace(R.id.container, trafficFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            // Locks at once, because the commit runs asynchronously and the back stack listener
            // only reacts after it executes.
            lockDrawer();
        } else {
            String entityName = data.optString("Name");
            String ip = data.optString("IP");
            String wlcDeviceId = data.optString("ID");
            Intent trafficIntent = new Intent();
            trafficIntent.putExtra("device_name", entityName);
            trafficIntent.putExtra("device_rname", ip);
            trafficIntent.putExtra("device_category", "Device");
            trafficIntent.putExtra("device_id", wlcDeviceId);
            trafficIntent.putExtra("device_ip", ip);
            trafficIntent.putExtra("wlcStatus", String.valueOf(type));
            trafficIntent.putExtra("from", "plugin");
            InventoryDetails trafficFragment = new InventoryDetails();
            trafficFragment.setArguments(trafficIntent.getExtras());
            FragmentTransaction transaction = fgManager.beginTransaction();
            transaction.replace(R.id.container, trafficFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            lockDrawer();
        }

    }



    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void analyticsClicked() {
        // Same immediate, conditionally stacked pattern as the about and server detail screens.
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
        if (Constants.refreshFlag == 0) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container, new AnalyticsFragmentPlugin());
        transaction.commit();
        fgManager.executePendingTransactions();
    }

    /**
     * Closes at most one search view: the first fragment type whose search is open. Other fragment
     * types are left alone.
     */
    private void closeFragmentSearchView() {
        if (baseFragment != null) {
            if (baseFragment instanceof AlarmFragmentV12 && ((AlarmFragmentV12) baseFragment).isSearchViewOpened()) {
                ((AlarmFragmentV12) baseFragment).closeSearchView();
            } else if (baseFragment instanceof InventoryFragmentV12 && ((InventoryFragmentV12) baseFragment).isSearchViewOpened()) {
                ((InventoryFragmentV12) baseFragment).closeSearchView();
            } else if (baseFragment instanceof AppsFragmentV12 && ((AppsFragmentV12) baseFragment).isSearchViewOpened()) {
                ((AppsFragmentV12) baseFragment).closeSearchView();
            }
        }
    }

    /**
     * Lets the current drawer fragment rebuild its own action bar. Only these three types are
     * handled; others keep the title set elsewhere.
     */
    private void updateActionbar() {
        if (baseFragment != null) {
            if (baseFragment instanceof InventoryFragmentV12) {
                ((InventoryFragmentV12) baseFragment).updateActionbar();
            }
            if (baseFragment instanceof DashboardFragmentV12) {
                ((DashboardFragmentV12) baseFragment).updateActionbar();
            }
            if (baseFragment instanceof AppsFragmentV12) {
                ((AppsFragmentV12) baseFragment).updateActionbar();
            }
        }
    }

    private void cleanSubTitle(BaseFragment baseFragment) {
        baseFragment.cleanSubtitle();
    }

    /**
     * Commits without a back stack entry and allows state loss, so the stack count, and with it
     * the drawer lock, does not change. The fragment gets this activity as its action bar
     * listener.
     */
    public void switchContent(BaseFragment fragment) {
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
        fragment.setActionBarListener(this);
        closeDrawer();
    }

    private void closeDrawer() {
        // The 50 ms delay lets the fragment swap start before the close animation. The Handler is
        // bound to the calling thread's looper, the UI thread for all callers here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawer(drawerView);
            }
        }, 50);
    }

    /**
     * Hides the title, switches the action bar to list navigation and rebuilds the options menu.
     */
    private void setActionBarNavigationList() {
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        supportInvalidateOptionsMenu();
    }

    /**
     * Only the drawer indicator flag is applied; the title and the third flag are not used here.
     */
    @Override
    public void setActionBarTitle(String title, boolean showActionBarToggle, boolean showOnlyRevampedIcon) {
        if (actionBarToggle != null) {
            actionBarToggle.setDrawerIndicatorEnabled(showActionBarToggle);
        }
    }

    /*
    Pops the back stack on up navigation; when the last entry is popped the drawer indicator
    is shown again and the drawer unlocked.
    * */
    @Override
    public boolean onSupportNavigateUp() {
        // The count is read before popping. With 1 entry the pop empties the stack, so the
        // indicator comes back and the drawer unlocks; with 3 entries the indicator stays off.
        int entryCount = fgManager.getBackStackEntryCount();
        if (entryCount > 0) {
            // This calls the superclass back handling directly, skipping this class's
            // onBackPressed and its search view and drawer checks.
            super.onBackPressed();
            actionBarToggle.setDrawerIndicatorEnabled(entryCount == 1);
            if (entryCount == 1) { // We have to unlock the drawer
                unLockDrawer();
            }
            return true;
        }
        return super.onSupportNavigateUp();
    }

    /**
     * Routes the toolbar's navigation click to the same up handling as the action bar home button.
     */
    private View.OnClickListener toolBarNaviOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSupportNavigateUp();
        }
    };

    private FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            setActionBarIcon();
        }

        // An empty stack shows the hamburger indicator and unlocks the drawer; any entry hides the
        // indicator and locks the drawer closed.
        private void setActionBarIcon() {
            int nCount = getSupportFragmentManager().getBackStackEntryCount();
            /* if the back stack is not empty, then disable the Drawer Open Icon*/
            actionBarToggle.setDrawerIndicatorEnabled((nCount == 0));
            if (nCount > 0) {
                lockDrawer();
            } else {
                unLockDrawer();
            }
        }
    };

    /**
     * Adds screen-specific action bar refresh and search view handling on top of the standard open
     * and close behavior.
     */
    public class DrawerLayoutToggle extends ActionBarDrawerToggle {

        public DrawerLayoutToggle(Activity activity, DrawerLayout drawerLayout, int imageRes, int openDrawerContentDescRes,
                                  int closeDrawerContentDescRes) {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            // Each clause has its own null check. For the inventory, dashboard and application
            // screens the fragment rebuilds the action bar; any other screen gets its stored title
            // back and its search view closed.
            if (currentFragmentTitle != null && currentFragmentTitle.equals(getString(R.string.inventory)) || currentFragmentTitle != null && currentFragmentTitle.equals(getString(R.string.dashboards)) || currentFragmentTitle != null && currentFragmentTitle.equals(getString(R.string.application))) {
                updateActionbar();
                supportInvalidateOptionsMenu();
            } else {
                setActionBarTitle(currentFragmentTitle);
                supportInvalidateOptionsMenu();
                closeFragmentSearchView();
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Closes an open search view and redraws the menu, which onPrepareOptionsMenu hides
            // while the drawer is visible.
            super.onDrawerOpened(drawerView);
            closeFragmentSearchView();
            supportInvalidateOptionsMenu();
        }

    }

    /**
     * Only sets the lock mode; unlike lockDrawer it leaves the indicator as it is.
     */
    public void hideDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Locks the drawer closed and turns the indicator off, so the home button goes to up
     * navigation instead of opening the drawer.
     */
    public void lockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        if (actionBarToggle != null) {
            actionBarToggle.setDrawerIndicatorEnabled(false);
        }
    }

    /**
     * <p>
     * unlocks the drawer and sets the icon to menu icon on the actionbar
     */
    private void unLockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        if (actionBarToggle != null) {
            actionBarToggle.setDrawerIndicatorEnabled(true);
        }
    }

    /**
     * Requires the support action bar installed in initActionBar. It resets standard navigation
     * and shows the title in case list mode hid it.
     */
    public void setActionBarTitle(String title) {
        ActionBar ab = getSupportActionBar();
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        ab.setDisplayShowTitleEnabled(true);
        ab.setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must see configuration changes to keep its indicator correct after rotation.
        actionBarToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The value is true when the drawer is not visible, so menu items show only while the
        // drawer is hidden, even partly.
        boolean drawerOpen = !drawerLayout.isDrawerVisible(drawerView);
        hideMenuItems(menu, drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Applies the same visibility to every item, including an empty menu, which is a no-op.
     */
    private void hideMenuItems(Menu menu, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(visible);
        }
    }

    /**
     * Returns null whenever no instance is resumed, so callers must check for null.
     */
    public static Activity getInstance() {
        return currentActivtiy;
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentActivtiy = null;
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so code triggered during resume already sees this instance.
        currentActivtiy = this;
        super.onResume();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The title comes from the tapped row's own text, not from the position. It is compared
        // with currentFragmentTitle and used as the new action bar title.
        String title = null;
        title = ((RobotoTextView) view.findViewById(R.id.menu_name)).getText().toString();
        // Tapping the current screen only resets its title and closes the drawer; no fragment is
        // recreated.
        if (currentFragmentTitle != null && currentFragmentTitle.equals(title)) {
            setActionBarTitle(title);
            closeDrawer();
            return;
        }

        // Positions 7, 8 and 10 open feedback, the store page and the logout dialog, then return
        // before setSelectedItem, so the highlighted row stays on the current screen.
        if (position == 7) {
            AppticsFeedback.INSTANCE.openFeedback(this);
            return;
        } else if (position == 8) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent1);
            return;
        } else if (position == 10) {
            showLogoutDialog();
            return;
        }
        // The highlight moves only for positions that swap the container's fragment.
        menuAdapter.setSelectedItem(position);
        switch (position) {
            case 0: // DASHBOARD

                // The dashboard uses a plain commit rather than switchContent, so it gets no
                // action bar listener and baseFragment keeps its previous value.
                closeDrawer();
                Fragment fragment = new WidgetFragment();
                setActionBarTitle(title);
                FragmentTransaction transaction = fgManager.beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.commit();
                currentFragmentTitle = title;
                break;
            // Positions 1 to 4 and 9 go through switchContent, which also registers the listener
            // and closes the drawer.
            case 1: //INVENTORY
                baseFragment = new InventoryFragmentV12();
                setActionBarTitle(title);
                switchContent(baseFragment);
                currentFragmentTitle = title;
                break;
            case 2: //APPLICATIONS
                baseFragment = new AppsFragmentV12();
                setActionBarTitle(title);
                switchContent(baseFragment);
                currentFragmentTitle = title;
                break;
            case 3: //ALARMS
                baseFragment = new AlarmsFragment();
                setActionBarTitle(title);
                switchContent(baseFragment);
                currentFragmentTitle = title;
                break;
            case 4: // WLC
                baseFragment = new WLCFragment();
                setActionBarTitle(title);
                switchContent(baseFragment);
                currentFragmentTitle = title;
                break;
            case 5: // TOOLS
                // Tools commits with state loss allowed and closes the drawer itself, since it
                // does not use switchContent.
                fragment = new ToolsFragment();
                setActionBarTitle(title);
                transaction = fgManager.beginTransaction();
                if (position != 0) {
                    transaction.replace(R.id.container, fragment);
                    transaction.commitAllowingStateLoss();
                    closeDrawer();
                    currentFragmentTitle = title;
                }
                break;
            case 6: // SETTINGS
                // Settings gets the demo server, port and scheme when demo mode is selected,
                // otherwise the logged-in server's values.
                fragment = new Settings();
                setActionBarTitle(title);
                transaction = fgManager.beginTransaction();
                Bundle bundle = new Bundle();
                if (LoginModuleUtil.INSTANCE.isDemoSelected()) {
                    bundle.putString("servername", LoginUtils.INSTANCE.demoServer);
                    bundle.putInt("port", LoginUtils.INSTANCE.demoPort);
                    bundle.putString("domainstring", LoginUtils.INSTANCE.demoDomain);
                } else {
                    bundle.putString("servername", LoginUtils.INSTANCE.serverName);
                    bundle.putInt("port", LoginUtils.INSTANCE.port);
                    bundle.putString("domainstring", LoginUtils.INSTANCE.domainString);
                }
                if (position != 0) {
                    fragment.setArguments(bundle);
                    transaction.replace(R.id.container, fragment);
                    transaction.commitAllowingStateLoss();
                    closeDrawer();
                    currentFragmentTitle = title;
                }
                break;
            case 9: // ABOUT
                // The about screen becomes baseFragment so onBackPressed can let it hide its
                // acknowledgements first.
                baseFragment = new AboutFragment();
                setActionBarTitle(title);
                switchContent(baseFragment);
                currentFragmentTitle = title;
                break;
        }
    }

    /**
     * The positive button logs out and the negative button only dismisses. The window gets the
     * dialog animation style and loses blur before the dialog is shown.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder alertDialogBuilder = NFAUtil.INSTANCE.getAlertDialogBuilder(this, getString(R.string.logout), getString(R.string.logout_message));
        alertDialogBuilder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        // Clears app lock data, logs the logout, clears app data and sets the
                        // logout flag before starting Login, so Login starts with no stored
                        // session.
                        SettingUtil.INSTANCE.appLockInstance.clearAllAppLockData();
                        AppticsEvents.INSTANCE.addEvent(ZAEvents.Logout.App_Logout);
                        LoginUtils.INSTANCE.clearAppData(true);
                        LoginModuleUtil.INSTANCE.setLogoutClicked(true);
                        if (LoginUtils.INSTANCE.serverName == null) {
                            Intent startActivity = new Intent(SliderBaseActivityV12.this, Login.class);
                            // Clear-top with new task starts Login fresh, and finish removes this
                            // activity.
                            startActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startActivity);
                            finish();
                        } else if (LoginUtils.INSTANCE.serverName.equals("")) {
                            Intent startActivity = new Intent(SliderBaseActivityV12.this, Login.class);
                            startActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startActivity);
                            finish();
                        } else {
                            Intent startActivity = new Intent(SliderBaseActivityV12.this, Login.class);
                            startActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startActivity);
                            finish();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Must run after create(), because the window is used here before show().
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        alertDialog.show();
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * With an empty stack, Back closes an open drawer, then an open search view, then the about
     * screen's acknowledgements. Only when none of these apply does it move the task to the
     * background instead of finishing.
     */
    @Override
    public void onBackPressed() {
        int fragmentStackCount = fragmentManager.getBackStackEntryCount();
        if (fragmentStackCount == 0) {
            // Gravity.LEFT targets the drawer on the physical left edge.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else if (baseFragment != null) {
                if (baseFragment instanceof InventoryFragmentV12 && ((InventoryFragmentV12) baseFragment).isSearchViewOpened()) {
                    ((InventoryFragmentV12) baseFragment).closeSearchView();
                } else if (baseFragment instanceof AppsFragmentV12 && ((AppsFragmentV12) baseFragment).isSearchViewOpened()) {
                    ((AppsFragmentV12) baseFragment).closeSearchView();
                } else if (baseFragment != null && baseFragment instanceof AboutFragment
                        && ((AboutFragment) baseFragment).hideAcknowledge()) {
                    // the about screen consumed the back press
                } else {
                    // moveTaskToBack keeps this activity alive, so returning to the app resumes
                    // the same screen.
                    moveTaskToBack(true);
                }
            } else {
                moveTaskToBack(true);
            }
        } else if (fragmentStackCount >= 1) {
            // With entries on the stack, the current fragment refreshes its action bar, then the
            // top entry is popped at once.
            updateActionbar();
            fragmentPopBackStack();
            try {
                // After the synchronous pop, the container holds the fragment below. If it is null
                // or not a BaseFragment, the exception skips the indicator and unlock steps, and
                // the back stack listener still applies them.
                cleanSubTitle((BaseFragment) fragmentManager.findFragmentById(R.id.container));
                // The count was read before the pop, so 1 means the stack is now empty and the
                // drawer indicator returns.
                actionBarToggle.setDrawerIndicatorEnabled((fragmentStackCount == 1));
                if (fragmentStackCount == 1) {
                    unLockDrawer();
                }
            } catch (Exception e) {
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * popBackStackImmediate completes before returning, which lets the caller read the container's
     * new fragment right away.
     */
    private void fragmentPopBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStackImmediate();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the in-app update handler so the update flow started at launch
        // can react to it.
        AppticsInAppUpdates.INSTANCE.doOnActivityResult(requestCode, resultCode);
    }

    /**
     * The remaining settings callbacks are accepted but do nothing in this activity.
     */
    @Override
    public void linkedinClickedEvent(SettingUtil.FollowOnLinkedIn followOnLinkedIn) {

    }

    @Override
    public void timeoutIntervalClicked(String timeoutValue) {

    }

    @Override
    public void onAPIKeyExpired() {

    }

    @Override
    public void notificationSettingsClicked() {

    }

    @Override
    public void personalizeClicked() {

    }

    public void lightClicked() {

    }

    public void darkClicked() {

    }

    public void autoClicked() {

    }

    /**
     * Theme change notifications are ignored here.
     */
    @Override
    public void onThemeChanged(String themeState) {

    }

    /**
     * The libraries entry opens nothing from this host.
     */
    @Override
    public void librariesClicked() {

    }
}
