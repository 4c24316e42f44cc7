/*
 * Hosts the app's main screen: a navigation drawer whose list rows swap fragments into one
 * container, and a toolbar whose drawer toggle turns into an up button while the fragment back
 * stack has entries. onCreate sets up an app-lock instance, then builds views, action bar, menu
 * adapter, toggle and the first dashboard fragment in that order, since each step reads fields set
 * by the one before. The field baseFragment tracks the fragment shown, so back presses and drawer
 * events can close its search view or refresh its action bar. Back-stack changes lock or unlock
 * the drawer, and both logout paths clear lock and login data before restarting at the login
 * screen.
 */
package com.calvodex.nfa.activities;

import android.app.Activity;
import android.app.AlertDialog;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvodex.commonsetting.utils.AppticsSettingsUtil;
import com.calvodex.commonsetting.utils.SettingUtil;
import com.calvodex.nfa.R;
import com.calvodex.nfa.adapters.DrawerMenuAdapter;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.fragments.AboutFragment;
import com.calvodex.nfa.fragments.AlarmFragment;
import com.calvodex.nfa.fragments.AppsFragment;
import com.calvodex.nfa.fragments.BaseFragment;
import com.calvodex.nfa.fragments.DashboardFragment;
import com.calvodex.nfa.fragments.InventoryFragment;
import com.calvodex.nfa.fragments.PrivacyAndSecurityFragment;
import com.calvodex.nfa.fragments.ServerDetailsFragment;
import com.calvodex.nfa.utils.AppLockThemeUtil;
import com.calvodex.nfa.utils.LoginUtils;
import com.calvodex.nfa.utils.NFAUtil;
import com.zoho.applock.AppLock;
import com.zoho.applock.AppLockListener;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.apptics.appupdates.AppticsInAppUpdates;
import com.zoho.apptics.feedback.AppticsFeedback;

public class SliderBaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, BaseFragment.ActionBarListener {

    private ActionBar ab = null;
    private FragmentManager fgManager = null;
    /**
     * Set in onResume and cleared in onPause, so it is non-null only while this activity is in the
     * foreground; read through getInstance.
     */
    static SliderBaseActivity currentActivtiy;
    DrawerLayout drawerLayout = null;
    ListView menuListView = null;
    View drawerView = null;
    DrawerLayoutToggle actionBarToggle = null;
    /**
     * Label of the drawer row last opened, starting as the dashboards string set in initActionBar;
     * onItemClick compares against it to skip reselecting the current screen, and onDrawerClosed
     * uses it to choose how to restore the action bar.
     */
    String currentFragmentTitle = null;
    DrawerMenuAdapter menuAdapter = null;
    /**
     * Fragment last placed in the container by initFragment or onItemClick; back handling and
     * drawer callbacks type-check it to reach fragment-specific search and action-bar methods.
     */
    private BaseFragment baseFragment = null;
    FragmentManager fragmentManager = null;
    NFADelegate delegate = NFADelegate.delegate;
    private Toolbar toolbar = null;

    /**
     * Shared-preference key written by privacy_settings_dialog.
     */
    private final static String userConsent = "userConsent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_drawer);

        // Only maxAttemptsReached and forgotPin react, and both force a full logout; the other
        // callbacks are left empty.
        SettingUtil.INSTANCE.appLockInstance = AppLock.getInstance(delegate, new AppLockListener() {
            @Override
            public void onAutoUnlocked() {

            }

            @Override
            public void passcodeOn() {

            }

            @Override
            public void passcodeOnboardOn() {

            }

            @Override
            public void fingerprintOn() {

            }

            @Override
            public void durationStatus(int i) {

            }

            @Override
            public void passcodeChange() {

            }

            @Override
            public void passcodeOff() {

            }

            @Override
            public void fingerprintOff() {

            }

            @Override
            public void maxAttemptsReached(int i) {

                // Too many wrong lock attempts ends the session instead of prompting again.
                logoutForFailedAppLock();
            }

            @Override
            public void successAttempt(int i) {

            }

            @Override
            public void forgotPin(int i) {

                // A forgotten PIN is handled like a lockout: lock data and session are wiped and
                // the user must sign in again.
                logoutForFailedAppLock();

            }
        }, new AppLockThemeUtil(), R.drawable.ic_application);

        // Check for an immediate update and ask the user accordingly.
        try {
            // Any exception from the update check is caught and dropped, so a failure there does
            // not stop the rest of onCreate.
            AppticsInAppUpdates.INSTANCE.checkAndShowVersionAlert(this);
        }catch (Exception e){
        }

        // Order matters: initViews finds the toolbar and drawer, initActionBar installs the
        // toolbar and sets fgManager, initToggle needs the drawer and action bar, and initFragment
        // commits through fgManager.
        initViews();
        initActionBar();
        setMenu();
        initToggle();
        initFragment();

    }

    /**
     * Stores false under the consent key, then shows the privacy settings dialog; the first
     * callback logs crash-report and usage-stats events as on, the second as off. Each callback
     * returns null because its type expects a return value.
     */
    private void privacy_settings_dialog() {
        NFADelegate.delegate.writeSharedPreferences(userConsent,"false");
        AppticsSettingsUtil.INSTANCE.showPrivacySettingsDialog(this,
                () -> {
                    AppticsEvents.INSTANCE.addEvent(ZAEvents.Apptics.CrashReport_On);
                    AppticsEvents.INSTANCE.addEvent(ZAEvents.Apptics.UsageStats_On);
                    return null;
                }, () -> {
                    AppticsEvents.INSTANCE.addEvent(ZAEvents.Apptics.CrashReport_Off);
                    AppticsEvents.INSTANCE.addEvent(ZAEvents.Apptics.UsageStats_Off);
                    return null;
                }, null);
    }

    /**
     * Clears lock settings and stored login data, then opens Login with CLEAR_TOP and NEW_TASK;
     * finish drops this screen so back cannot return to it.
     */
    void logoutForFailedAppLock() {

        SettingUtil.INSTANCE.appLockInstance.clearAllAppLockData();
        LoginUtils.INSTANCE.clearAppData(true);
        Intent loginIntent = new Intent(this, Login.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Must run after initViews, because setSupportActionBar needs the toolbar and
     * setActionBarTitle reads getSupportActionBar. It also sets fgManager, which initFragment and
     * switchContent use.
     */
    public void initActionBar() {

        currentFragmentTitle = getString(R.string.dashboards);

        setSupportActionBar(toolbar);
        setActionBarTitle(currentFragmentTitle);

        ab = getSupportActionBar();
        ab.setElevation(0);

        fgManager = getSupportFragmentManager();
        ab.setDisplayShowHomeEnabled(true);

        ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowCustomEnabled(true);
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

    }



    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuListView = (ListView) findViewById(R.id.menu_listview);
        // Row taps go to this activity's onItemClick.
        menuListView.setOnItemClickListener(this);
        drawerView=findViewById(R.id.drawer_view);

        ((RobotoTextView) findViewById(R.id.user_name)).setText(LoginUtils.INSTANCE.userName);
        ((RobotoTextView) findViewById(R.id.server_name)).setText(LoginUtils.INSTANCE.serverName+":"+LoginUtils.INSTANCE.port);

        fragmentManager =getSupportFragmentManager();

        toolbar = (Toolbar)findViewById(R.id.toolbar);

    }

    private void setMenu() {
        menuAdapter = new DrawerMenuAdapter(getApplicationContext(), 0);
        menuListView.setAdapter(menuAdapter);
    }

    private void initToggle() {
        // app_name serves as the accessibility text for both the open and closed drawer states.
        actionBarToggle = new DrawerLayoutToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
        actionBarToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(actionBarToggle);
        // The back-stack listener swaps the drawer icon for an up arrow and locks the drawer
        // whenever fragments are stacked; the toolbar listener handles taps on that arrow, which
        // the toggle forwards only while its drawer indicator is disabled.
        getSupportFragmentManager().addOnBackStackChangedListener(mOnBackStackChangedListener);
        actionBarToggle.setToolbarNavigationClickListener(toolBarNaviOnClickListener);
    }




    private void initFragment() {

            // Starts on the dashboard, matching the dashboards title set in initActionBar; the
            // fragment gets this activity as its action-bar listener before the commit.
            baseFragment=new DashboardFragment();
            baseFragment.setActionBarListener(this);
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.replace(R.id.container, baseFragment);
        transaction.commit();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the toggle icon to the drawer's restored open or closed state, which by this
        // point has been restored.
        actionBarToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle open or close the drawer on home taps; other items fall through to
        // default handling.
        if (actionBarToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the alarm, inventory and apps screens are checked for a search view; other fragment
     * types are left alone.
     */
    private void closeFragmentSearchView() {
        if(baseFragment!=null) {
            if (baseFragment instanceof AlarmFragment) {
                boolean isOpened = ((AlarmFragment) baseFragment).isSearchViewOpened();
                if (isOpened) {
                    ((AlarmFragment) baseFragment).closeSearchView();
                }
            }else
            if (baseFragment instanceof InventoryFragment) {
                boolean isOpened = ((InventoryFragment) baseFragment).isSearchViewOpened();
                if (isOpened) {
                    ((InventoryFragment) baseFragment).closeSearchView();
                }
            }else
            if (baseFragment instanceof AppsFragment) {
                boolean isOpened = ((AppsFragment) baseFragment).isSearchViewOpened();
                if (isOpened) {
                    ((AppsFragment) baseFragment).closeSearchView();
                }
            }
        }
    }

    /**
     * Lets the inventory, dashboard or apps fragment redraw its own action bar; other types are
     * ignored.
     */
    private void updateActionbar(){
        if(baseFragment!=null){
            if(baseFragment instanceof InventoryFragment){
                ((InventoryFragment)baseFragment).updateActionbar();
            }
            if(baseFragment instanceof DashboardFragment){
                ((DashboardFragment)baseFragment).updateActionbar();
            }
            if(baseFragment instanceof AppsFragment){
                ((AppsFragment)baseFragment).updateActionbar();
            }
        }
    }

    private void cleanSubTitle(BaseFragment baseF){
        baseF.cleanSubtitle();
    }

    /**
     * commitAllowingStateLoss does not throw if state was already saved when the row was tapped.
     * The replace is not added to the back stack, so back does not return to the previous screen.
     */
    public void switchContent(BaseFragment fragment) {
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
        fragment.setActionBarListener(this);
        closeDrawer();
    }

    private void closeDrawer() {
        // The close is posted on this thread's looper 50 ms later, so it runs after the current
        // click handling returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawer(drawerView);
            }
        }, 50);
    }

    /**
     * Switches the action bar to list navigation with the title hidden and rebuilds the options
     * menu.
     */
    private void setActionBarNavigationList(){
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowTitleEnabled(false);
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        supportInvalidateOptionsMenu();
    }

    /**
     * Extends the stock drawer toggle so opening shows the app name and hides menu items, and
     * closing restores the screen's own action bar.
     */
    public class DrawerLayoutToggle extends ActionBarDrawerToggle {

        public DrawerLayoutToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        public void onDrawerClosed(View view) {
            super.onDrawerClosed(view);

            // Because && binds tighter than ||, this is true when the title matches inventory,
            // dashboards or application; those fragments redraw their own action bar. Any other
            // screen gets its saved title back and has an open search view closed.
            if(currentFragmentTitle!=null && currentFragmentTitle.equals(getString(R.string.inventory)) || (currentFragmentTitle!=null && currentFragmentTitle.equals(getString(R.string.dashboards)) || (currentFragmentTitle!=null && currentFragmentTitle.equals(getString(R.string.application))))){
                updateActionbar();
                supportInvalidateOptionsMenu();
            }else{
                setActionBarTitle(currentFragmentTitle);
                supportInvalidateOptionsMenu();
                closeFragmentSearchView();
            }
        }

        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Closes any open search view first so its expanded view does not stay over the
            // app-name title.
            closeFragmentSearchView();
            setActionBarTitle(getString(R.string.app_name));
            // Rebuilds the menu; onPrepareOptionsMenu then hides every item while the drawer is
            // visible.
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void setActionBarTitle(String title, boolean enableDrawer, boolean show) {
        if (actionBarToggle != null) {
            actionBarToggle.setDrawerIndicatorEnabled(enableDrawer);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // count is read before the pop. With one entry the pop empties the stack, so the drawer
        // icon returns and the drawer unlocks; with more entries the up arrow stays. An empty
        // stack falls back to default up handling.
        int count = fgManager.getBackStackEntryCount();
        if (count > 0) {
            super.onBackPressed();
            actionBarToggle.setDrawerIndicatorEnabled(count == 1);
            if (count == 1) {
                unLockDrawer();
            }
            return true;
        }
        return super.onSupportNavigateUp();
    }

    /**
     * Locks the drawer closed without changing the toggle icon, unlike lockDrawer.
     */
    public void hideDrawer(){
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void lockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        if (actionBarToggle != null) {
            actionBarToggle.setDrawerIndicatorEnabled(false);
        }
    }

    private void unLockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        if (actionBarToggle != null) {
            actionBarToggle.setDrawerIndicatorEnabled(true);
        }
    }

    /**
     * Forces standard navigation and a visible title before setting the text, undoing list mode
     * set by setActionBarNavigationList.
     */
    public void setActionBarTitle(String title){
        ActionBar bar = getSupportActionBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        bar.setDisplayShowTitleEnabled(true);
        bar.setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must refresh its state after rotation or other configuration changes.
        actionBarToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // isDrawerVisible is true even while the drawer is partly dragged, so the menu hides
        // during the slide; the toggle's open and close callbacks invalidate the menu so this runs
        // again.
        hideMenuItems(menu, !drawerLayout.isDrawerVisible(drawerView));
        return super.onPrepareOptionsMenu(menu);
    }


    private void hideMenuItems(Menu menu, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(visible);
        }
    }

    /**
     * Returns null when no instance of this activity is resumed.
     */
    public static Activity getInstance(){
        return currentActivtiy;
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentActivtiy=null;
    }

    @Override
    protected void onResume() {
        currentActivtiy=this;
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> l, View view, int position, long id) {

        // Rows are matched by their visible text, so the check against currentFragmentTitle uses
        // the label as shown.
        String title = ((RobotoTextView) view.findViewById(R.id.menu_name)).getText().toString();

        // Tapping the screen already shown only closes the drawer.
        if (currentFragmentTitle != null && currentFragmentTitle.equals(title)) {
            closeDrawer();
            return;
        }

        // Rows 7, 8 and 10 run actions instead of swapping fragments and return before the
        // highlight or title change, so the current screen stays selected: 7 opens feedback, 8
        // opens the store listing for this package, 10 shows the logout prompt.
        if (position == 7) {
            AppticsFeedback.INSTANCE.openFeedback(this);
            return;
        }
        if (position == 8) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            return;
        }
        if (position == 10) {
            showLogoutDialog();
            return;
        }

        // Positions map to fragments: 0 dashboard, 1 inventory, 2 apps, 3 alarms, 5 server
        // details, 6 privacy and security, 9 about. Any other position keeps baseFragment as it
        // was, and that fragment is switched in again.
        menuAdapter.setSelectedItem(position);


        switch (position) {
            case 0:
                baseFragment = new DashboardFragment();
                break;
            case 1:
                baseFragment = new InventoryFragment();
                break;
            case 2:
                baseFragment = new AppsFragment();
                break;
            case 3:
                baseFragment = new AlarmFragment();
                break;
            case 5:
                baseFragment = new ServerDetailsFragment();
                break;
            case 6:
                baseFragment = new PrivacyAndSecurityFragment();
                break;
            case 9:
                baseFragment = new AboutFragment();
                break;
        }

        switchContent(baseFragment);
        // Set after switchContent; the drawer closes 50 ms later through closeDrawer, so
        // onDrawerClosed sees this new title.
        currentFragmentTitle = title;

    }

    /**
     * Confirming runs the same teardown as logoutForFailedAppLock: clear lock and login data, open
     * Login, finish this screen. Cancelling only dismisses the dialog.
     */
    private void showLogoutDialog() {

        AlertDialog.Builder alertDialogBuilder = NFAUtil.INSTANCE.getAlertDialogBuilder(SliderBaseActivity.this, getString(R.string.logout), getString(R.string.logout_message));
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SettingUtil.INSTANCE.appLockInstance.clearAllAppLockData();
                LoginUtils.INSTANCE.clearAppData(true);
                Intent loginIntent = new Intent(SliderBaseActivity.this, Login.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                finish();
            }
        }).setNegativeButton(getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alertDialogBuilder.create();
        // Window attributes are set before show so the custom animation and unblurred background
        // apply to this dialog.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.show();

    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(drawerView);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, each press is consumed by the first step that applies: close
        // an open drawer, close an open search view, hide the about screen's acknowledgements,
        // otherwise send the task to the background.
        int count = fragmentManager.getBackStackEntryCount();

        if (count == 0) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            }

            if (baseFragment != null) {
                if (baseFragment instanceof AlarmFragment) {
                    boolean isOpened = ((AlarmFragment) baseFragment).isSearchViewOpened();
                    if (isOpened) {
                        ((AlarmFragment) baseFragment).closeSearchView();
                        return;
                    }
                }else if (baseFragment instanceof InventoryFragment) {
                    boolean isOpened = ((InventoryFragment) baseFragment).isSearchViewOpened();
                    if (isOpened) {
                        ((InventoryFragment) baseFragment).closeSearchView();
                        return;
                    }
                } else if (baseFragment instanceof AppsFragment) {
                    boolean isOpened = ((AppsFragment) baseFragment).isSearchViewOpened();
                    if (isOpened) {
                        ((AppsFragment) baseFragment).closeSearchView();
                        return;
                    }
                }
            }

            if (baseFragment != null && baseFragment instanceof AboutFragment) {
                if (((AboutFragment) baseFragment).hideAcknowledge()) {
                    return;
                }
            }

            // moveTaskToBack keeps this activity alive instead of finishing it, so returning to
            // the app shows the same screen.
            moveTaskToBack(true);
            return;
        } else if (count >= 1) {
            // popBackStack only schedules the pop, so updateActionbar and findFragmentById both
            // see the fragments as they stand before it runs.
            updateActionbar();
            fragmentPopBackStack();
            cleanSubTitle((BaseFragment) fragmentManager.findFragmentById(R.id.container));
            // count is the size before the pop; 1 means the stack will be empty, so the drawer
            // icon returns and the drawer unlocks.
            boolean isEnable = (count == 1);
            actionBarToggle.setDrawerIndicatorEnabled(isEnable);
            if (count == 1) {
                unLockDrawer();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the update library so it can handle the outcome of an update
        // flow started by the check in onCreate.
        AppticsInAppUpdates.INSTANCE.doOnActivityResult(requestCode, resultCode);
    }


    private void fragmentPopBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack();
    }

    /**
     * Runs after each back-stack change: no entries shows the drawer icon and unlocks the drawer,
     * any entries lock it closed and show the up arrow.
     */
    private FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener
            = new FragmentManager.OnBackStackChangedListener() {
        public void onBackStackChanged() {
            setActionBarIcon();
        }

        private void setActionBarIcon() {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            actionBarToggle.setDrawerIndicatorEnabled(count == 0);

            if (count > 0) {
                lockDrawer();
            } else {
                unLockDrawer();
            }
        }
    };

    /**
     * Receives toolbar navigation taps while the drawer indicator is off and treats them as up
     * navigation.
     */
    private View.OnClickListener toolBarNaviOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onSupportNavigateUp();
        }
    };

}
