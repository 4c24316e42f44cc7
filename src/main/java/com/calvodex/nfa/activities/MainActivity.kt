/*
 * Hosts the app's main screen: a navigation-component fragment host under a toolbar, with a side
 * drawer drawn in Compose. onCreate first sets the SSL flag and the dashboard callback on CredUtil
 * and makes sure ApiService is initialised, reloading login preferences when the server fields are
 * blank. Only then does it inflate views, because the drawer header and the settings bundle read
 * those NFACoreUtil fields. Most drawer picks, dashboard widget taps and settings actions end in
 * navController.navigate calls. A destination listener locks the drawer outside topLevelFragments.
 * Three anonymous listener objects, handed to CredUtil and SettingUtil, route callbacks from
 * shared library screens back into this activity's navigation, logout and analytics events.
 */
package com.calvodex.nfa.activities

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.calvodex.commonsetting.fragments.PersonalizeFragment
import com.calvodex.commonsetting.interfaces.Listeners
import com.calvodex.commonsetting.interfaces.PrivacyListener
import com.calvodex.commonsetting.utils.AppticsSettingsUtil
import com.calvodex.commonsetting.utils.SettingUtil
import com.calvodex.commonsetting.utils.UrlUtil
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.components.sidenav.FooterComponent
import com.calvodex.mes_utils.common.components.sidenav.NavigationComponents
import com.calvodex.nfa.NFANavConfiguration
import com.calvodex.nfa.NFANavConfiguration.SidebarItems
import com.calvodex.nfa.R
import com.calvodex.nfa.databinding.ActivityMainBinding
import com.calvodex.nfa.databinding.DialogInvalidApiReloginBinding
import com.calvodex.nfa.utils.PromotionViewDialogFragment
import com.calvodex.nfa.utils.isNCMEnabled
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.modules.inventory.CommonInventoryFragment
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.ui.theme.NFATheme
import com.calvodex.nfa_core.utils.BaseActivity
import com.calvodex.nfa_core.utils.isSSLValidationDisabled
import com.calvodex.nfa_core.utils.ui_utils.AnimationUtils
import com.calvodex.tools.Utils.ServerDetailsUtil
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import fragments.WidgetDetailFragment
import interfaces.FragmentTransactionInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import utils.CredUtil

/**
 * Owns the NavController for nav_host_fragment_main; every navigate call in this class, including
 * those from the listener objects below, goes through that one controller.
 */
class MainActivity : BaseActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    /**
     * Guard for onAPIKeyExpired so that repeated expiry callbacks show a single dialog; nothing in
     * this class sets it back to false, so later callbacks are ignored for the life of this
     * activity.
     */
    private var isAPIKeyExpiredDialogIsBeingShown: Boolean = false
    private lateinit var navController : NavController
    /**
     * Destinations listed here get the drawer icon instead of an up arrow (through
     * appBarConfiguration), keep the drawer unlocked (see the destination listener), and make back
     * minimise the task unless the alarms or inventory rule in onBackPressed applies first.
     */
    override var topLevelFragments = setOf(R.id.nav_dashboard,R.id.nav_alarms, R.id.nav_alarms_new, R.id.nav_inventory_list_page, R.id.navPromotionView,R.id.nav_tools,R.id.nav_settings)
    override lateinit var drawer : DrawerLayout
    /**
     * Holds the SettingUtil object itself, so every assignment made through settingUtil in
     * onCreate changes shared state that the common settings screens read.
     */
    val settingUtil = SettingUtil
    private val appIns = NFADelegate.delegate
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and set again with the other SettingUtil fields, so
        // SettingUtil already points at this activity while the base class runs its setup.
        SettingUtil.activity = this
        val activity = this

        // The SSL flag and the dashboard callback are applied before super.onCreate, which can
        // recreate saved fragments, so any request those fragments start already uses this SSL
        // setting.
        val sslValidationDisabled = isSSLValidationDisabled()
        CredUtil.setCallback(dashboardCallback)
        CredUtil.setAllowed(sslValidationDisabled)
        ServerDetailsUtil.setSSLTrustOverrideEnabled(sslValidationDisabled)
        super.onCreate(savedInstanceState)

        // For Api Service
        if(!ApiService.isServiceInitialized) {
            // A blank domain string or server name, or a port of 0, means the values are not
            // loaded yet. They are reloaded from the login helper before initialize, and before
            // the drawer subtitle and the settings bundle read them.
            if(NFACoreUtil.domainString.isEmpty() || NFACoreUtil.serverName.isEmpty() || NFACoreUtil.port == 0){
                NFADelegate.loadPrefFromLoginHelper()
            }
            // Runs only when isServiceInitialized is false, so recreating the activity does not
            // initialise the service again; ITOMCommonUtil then receives the service that exists
            // either way.
            ApiService.initialize()
        }
        // Asks now for the modules the server has, so the alarms screen has NCM's answer when first built.
        isNCMEnabled(this)

        // For ITOM Common
        ITOMCommonUtil.setApiData(ApiService.getService())

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast assumes the container holds a NavHostFragment and throws ClassCastException
        // otherwise; the controller has to exist before the action bar is wired to it.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        navController = navHostFragment.navController

        // The toolbar must become the support action bar before setupActionBarWithNavController,
        // which drives its title and up or drawer icon from the current destination.
        setSupportActionBar(binding.appBarMain.commonToolbar.toolbar)
        settingUtil.appname = "NetFlow Analyzer"
        settingUtil.listeners = settingUtilListeners
        settingUtil.privacyListener = settingsPrivacyListener
        settingUtil.application = appIns
        settingUtil.activity = activity


        drawer = binding.drawerLayout
        val navView = binding.navView
        appBarConfiguration = AppBarConfiguration(topLevelFragments, drawer)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // The lambda is the drawer's Compose content; isDrawerOpened comes from navView, and
        // updateDrawerStatus at the end of onCreate keeps it in step when the drawer is opened
        // from code.
        navView.init(drawer){ isDrawerOpened ->
            NFATheme {
                // The highlighted item survives configuration changes. It only changes inside the
                // drawer branches below, after a navigate call returns, not when the destination
                // changes through back or other screens.
                val  selectedItem = rememberSaveable{ mutableStateOf(NFANavConfiguration.default)}
                val context = LocalContext.current
                val isLinkedInBannerVisible = remember { mutableStateOf(appIns.showLinkedInBannerInSideNav) }
                val coroutineScope = rememberCoroutineScope()
                // Runs on first composition and again each time the highlighted item changes. For
                // the six listed items it asks PromotionViewDialogFragment to show its banner, so
                // Dashboard to Devices triggers it, and Devices to Interfaces triggers it again
                // because the key changed.
                LaunchedEffect(selectedItem.value) {
                    if (listOf(SidebarItems.NAV_ALARMS,SidebarItems.NAV_DEVICES,SidebarItems.NAV_INTERFACES,SidebarItems.NAV_GROUPS,SidebarItems.NAV_APPS,SidebarItems.NAV_WLC).contains(selectedItem.value) ) {
                        PromotionViewDialogFragment.showOpmPlusBanner(navController)
                    }
                }
                // remember caches the flag's first value, so it is re-read from appIns each time
                // the drawer opens or closes; a footer click that changes the flag shows up on the
                // next toggle.
                LaunchedEffect(key1 = isDrawerOpened) {
                    isLinkedInBannerVisible.value=appIns.showLinkedInBannerInSideNav
                }
                Surface(modifier = Modifier.fillMaxSize(), ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        val navBarHeaderTitle = activity.getString(R.string.app_name)
                        val navBarHeaderSubtitle = NFACoreUtil.domainString + "://" + NFACoreUtil.serverName + ":" + NFACoreUtil.port
                        NavigationComponents.StandardNavigationHeader(title = navBarHeaderTitle, subtitle = navBarHeaderSubtitle, onHeaderClick = {
                            if (activity.supportActionBar?.isShowing() == false) {
                                activity.supportActionBar?.show()
                            }
                            try {
                                // A null current destination compares as 0. Navigation is skipped
                                // when server details is already showing, so repeated header taps
                                // do not stack copies, and any exception from navigate is
                                // swallowed.
                                if (R.id.serverDetailsFragment != activity.navController.currentDestination?.id ?: 0) {
                                    activity.resetPreviousCustomToolBar()
                                    activity.navController.navigate(R.id.serverDetailsFragment,null,AnimationUtils.getDefaultNavOptions())
                                }
                            } catch (ex:Exception){}
                        })

                        NavigationComponents.StandardNavigationContent(
                            navConfiguration = NFANavConfiguration.getNavConfiguration(LocalContext.current),
                            modifier = Modifier.weight(1f),// take all remaining vertical space
                            itemSelected = selectedItem.value,
                            preferences = activity.appIns.sharedPreferences.preferences,
                            betaFeatures = listOf("", SidebarItems.NAV_SECTION_OTHERS.toString()),
                            false,
                            onNavItemSelected = { item ->
                                with(coroutineScope) {
                                    // The drawer closes on every pick, even when the current item
                                    // is tapped again; the rest of the handler runs only for a
                                    // different item.
                                    coroutineScope.launch { activity.drawer.close() }
                                    // The cast throws ClassCastException if the component passes
                                    // an item that is not a SidebarItems.
                                    if ((item as SidebarItems) != selectedItem.value) {
                                        if (activity.supportActionBar?.isShowing() == false) {
                                            activity.supportActionBar?.show()
                                        }
                                        // The navigation for the picked item runs in a coroutine
                                        // on the main dispatcher rather than inline in the click
                                        // callback.
                                        launch (Dispatchers.Main){
                                            when (item) {
                                                // Each destination branch navigates with the
                                                // "silent" nav options and only then updates
                                                // selectedItem, so the highlight moves only when
                                                // navigate returns without throwing.
                                                SidebarItems.NAV_DASHBOARD -> {
                                                    AppticsEvents.addEvent(ZAEvents.NFA.DASHBOARD)
                                                    activity.navController.navigate(R.id.nav_dashboard,null,AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_ALARMS -> {
                                                    AppticsEvents.addEvent(ZAEvents.NFA.ALARMS)
                                                    activity.navController.navigate(R.id.nav_alarms,null,AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_DEVICES -> {
                                                    // Devices, Interfaces, Groups, Apps and WLC all
                                                    // share nav_inventory_list_page; the bundle from
                                                    // CommonInventoryFragment.getBundleFor with a route
                                                    // is the only thing telling them apart.
                                                    activity.navController.navigate(R.id.nav_inventory_list_page, CommonInventoryFragment.getBundleFor(NFAInventoryModuleRoutes.Devices),AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_INTERFACES -> {
                                                    activity.navController.navigate(R.id.nav_inventory_list_page, CommonInventoryFragment.getBundleFor(NFAInventoryModuleRoutes.Interfaces),AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_GROUPS -> {
                                                    activity.navController.navigate(R.id.nav_inventory_list_page,CommonInventoryFragment.getBundleFor(NFAInventoryModuleRoutes.Groups),AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_APPS -> {
                                                    activity.navController.navigate(R.id.nav_inventory_list_page,CommonInventoryFragment.getBundleFor(NFAInventoryModuleRoutes.Apps),AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_WLC -> {
                                                    AppticsEvents.addEvent(ZAEvents.NFA.WLC)
                                                    activity.navController.navigate(R.id.nav_inventory_list_page,CommonInventoryFragment.getBundleFor(NFAInventoryModuleRoutes.WLC),AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_TOOLS -> {
                                                    AppticsEvents.addEvent(ZAEvents.NFA.TOOLS)
                                                    activity.navController.navigate(R.id.nav_tools,null,AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_SETTINGS -> {
                                                    AppticsEvents.addEvent(ZAEvents.NFA.SETTINGS)
                                                    // The server name, port and domain string are copied
                                                    // from NFACoreUtil when the item is tapped, so the
                                                    // settings screen gets the values current at that
                                                    // moment.
                                                    val bundle = Bundle()
                                                    bundle.putString("servername", NFACoreUtil.serverName)
                                                    bundle.putInt("port", NFACoreUtil.port)
                                                    bundle.putString("domainstring", NFACoreUtil.domainString)
                                                    activity.navController.navigate(R.id.nav_settings,bundle,AnimationUtils.getDefaultNavOptions("silent"))
                                                    selectedItem.value = item
                                                }
                                                SidebarItems.NAV_FEEDBACK -> {
                                                    AppticsEvents.addEvent(ZAEvents.NFA.FEEDBACK)
                                                    // Feedback only opens the feedback screen and logs
                                                    // its event; selectedItem is left as it was.
                                                    AppticsSettingsUtil.openFeedback(activity)
                                                }
                                                SidebarItems.NAV_RATE_US -> {
                                                    val goToMarket = "market://details?id=${activity.applicationContext.packageName}"
                                                    UrlUtil.urlClicked(context, goToMarket)
                                                    AppticsEvents.addEvent(ZAEvents.NFA.RATE_US)
                                                    // Rate Us opens the store and, like Feedback
                                                    // above, leaves the highlight unchanged.
                                                }
                                                else -> {}
                                            }
                                        }
                                        // Called for every newly picked item, Feedback and Rate Us
                                        // included, to undo any custom toolbar left by the
                                        // previous screen.
                                        activity.resetPreviousCustomToolBar()
                                    }
                                }
                            })

                        // The footer click opens the profile link, logs the click, and reports it
                        // to appIns; whether the banner stays visible is re-read when the drawer
                        // next opens or closes.
                        FooterComponent(isLinkedInBannerVisible = isLinkedInBannerVisible.value) {
                            SettingUtil.OpenLinkedIn(context)
                            AppticsEvents.addEvent(ZAEvents.LinkedIn.Linked_In_Url_Clicked)
                            activity.appIns.linkedInBannerInSideNavClicked()
                        }
                    }
                }
            }
        }
        // Leaving the top-level set locks the drawer closed, so it cannot be swiped open on detail
        // screens; returning to any top-level destination unlocks it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                in topLevelFragments -> drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                else -> drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }
        // Any update flow started here reports back through onActivityResult, which forwards the
        // result to AppticsInAppUpdates.
        AppticsInAppUpdates.checkAndShowVersionAlert(this)
        // Opens the drawer on the first onCreate only. Once appIns.runOnlyOnce is true, later
        // creations of this activity skip it for as long as that delegate holds the flag.
        if(!appIns.runOnlyOnce) {
            drawer.open()
            navView.updateDrawerStatus(true)
            appIns.runOnlyOnce = true

        }
    }

     /**
      * Clears a custom action bar view left behind by a screen and restores the title and up
      * arrow. Assigning displayOptions to DISPLAY_SHOW_CUSTOM first drops all other display flags,
      * and the next lines turn title and home-as-up back on. The work runs in lifecycleScope, so
      * it is cancelled if the activity is destroyed first.
      */
     internal fun resetPreviousCustomToolBar() {
        lifecycleScope.launch{
             val actionBar = supportActionBar
             actionBar?.let {
                 it.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
                 it.setCustomView(null, null)
                 it.setDisplayShowTitleEnabled(true)
                 it.setDisplayHomeAsUpEnabled(true)
             }
         }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called after super so fragments still get the result, and the update library also sees
        // every request and result code.
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
    }
    override fun onSupportNavigateUp(): Boolean {
        // On a top-level destination, navigateUp with appBarConfiguration opens the drawer;
        // elsewhere it pops the back stack, and the activity's default handling is used only if
        // neither applies.
        return (navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp())
    }

    /**
     * Back is handled in this order: close an open drawer; use default back on the alarms and
     * inventory list screens; minimise the task on other top-level screens; otherwise pop through
     * normal fragment history.
     */
    override fun onBackPressed() {
        if (drawer.isOpen()) {
            drawer.close()
            return
        }

        val isTopLevel = topLevelFragments.any { it == navController.currentDestination?.id }

        // Check if the current destination is one of the alarms or inventory list fragments
        val alarmFragments = listOf(R.id.nav_alarms, R.id.nav_alarms_new, R.id.nav_inventory_list_page)
        // These three destinations are top-level too, but they are checked before isTopLevel, so
        // back pops to the previous screen instead of minimising the app.
        if (navController.currentDestination?.id in alarmFragments) {
            super.onBackPressed()
            return
        }

        if (isTopLevel) {
            // Minimize the app on this
            if (!moveTaskToBack(false)) {
                finishAffinity() // Close the app if minimizing is not possible
            }
        } else {
            super.onBackPressed() // Default back behavior (handle fragment history)
        }
    }


    /**
     * A touch-down outside the focused EditText clears its focus and hides the keyboard. The
     * visible rect and rawX/rawY are both screen coordinates: with a field at (0,200)-(1080,320),
     * a tap at y=500 is outside and hides the keyboard. The event is always passed to super, so
     * the tapped view still receives it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            if (event.action == MotionEvent.ACTION_DOWN) {

                val view = currentFocus
                // if the focus is an EditText
                if (view is EditText) {
                    val rect = Rect()
                    view.getGlobalVisibleRect(rect)
                    if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        view.clearFocus()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }catch (ex: java.lang.Exception){
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(event)

    }
    /**
     * Given to CredUtil at the start of onCreate. Only onWidgetDetailSelected and onAPIKeyExpired
     * have bodies here; every other callback does nothing.
     */
    private val dashboardCallback = object : FragmentTransactionInterface {
        override fun onWidgetDetailSelected(
            widgetTitle: String?,
            toString: String,
            extradata: String?
        ) {
            val bundle = Bundle()
            val fragment = WidgetDetailFragment.newInstance()
            bundle.putString("title", widgetTitle)
            bundle.putString("data", toString)
            bundle.putString("extradata", extradata)
            fragment.setArguments(bundle)

            // The widget detail screen receives the title, data and extradata strings through this
            // bundle.
            navController.navigate(
                R.id.nav_widgetdetail,
                bundle,
                AnimationUtils.getDefaultNavOptions()
            )

            // The JSON is parsed after navigation has already happened. Text that is not a JSON
            // object makes the constructor throw, and an empty object makes keys().next() throw.
            // For {"w1":{"WidgetType":"graph"}}, the first key is "w1" and the logged type is
            // "graph".
            val jsonObject = JSONObject(toString)

            val firstKey = jsonObject.keys().next()
            val widgetObject = jsonObject.optJSONObject(firstKey)
            // The title fallback applies only when the first value is not a JSON object, and gives
            // "null" for a null title; when the object lacks the key, optString yields an empty
            // string instead.
            val WidgetType = widgetObject?.optString("WidgetType") ?: widgetTitle.toString()
            AppticsEvents.addEvent(
                ZAEvents.Dashboard.WIDGET_CLICKED,
                JSONObject().apply {
                    put("WidgetType", WidgetType)
                }
            )
        }

        override fun onInventoryDetailSelected(response_object: JSONObject) {
        }

        override fun onPortDetailsSelected(id: String, ifindex: String) {
        }

        override fun onIPDetailsSelected(ip: String) {
        }

        override fun onAlarmdDetailMessageClick(response_object: JSONObject) {
        }

        override fun onDeviceSummaryNFAClicked(finalWlcStatus: Int, response_object: JSONObject) {
        }

        // Shows one non-cancellable dialog, so it cannot be dismissed by back or an outside tap.
        // Its OK button logs out through appIns and moves to the login screen; the drawer is
        // closed first so it does not sit over the dialog.
        override fun onAPIKeyExpired() {
            if (isAPIKeyExpiredDialogIsBeingShown) return
            isAPIKeyExpiredDialogIsBeingShown = true
            drawer.close()
            val bindingClosedAccountsDialog = DialogInvalidApiReloginBinding.inflate(layoutInflater)

            val dialogBuilder = AlertDialog.Builder(
                this@MainActivity
            ).setView(bindingClosedAccountsDialog.root).show()
            dialogBuilder.setCancelable(false)

            bindingClosedAccountsDialog.okButton.setOnClickListener{
                appIns.onLogout()
                Login.onLogoutNavigateToLoginActivity(this@MainActivity)
            }
        }

        override fun onAlarmdDetailDeviceClick(response_object: JSONObject) {

        }
    }
    /**
     * Handed to SettingUtil in onCreate. The navigate calls are wrapped because navigate throws
     * IllegalArgumentException when an action is not reachable from the current destination; the
     * exception is swallowed, so the tap then does nothing.
     */
    private val settingUtilListeners = object : Listeners {
        override fun analyticsClicked() {
            try {
                navController.navigate(R.id.action_nav_settings_to_analyticsFragment,null,AnimationUtils.getDefaultNavOptions())
            } catch (ex: Exception) {
            }
        }

        override fun applockClicked() {
            settingUtil.startAppLockActivity(this@MainActivity)
        }

        override fun logoutClicked() {
            // Only the positive button logs out and moves to login; cancel just closes the dialog.
            MaterialAlertDialogBuilder(this@MainActivity)
                .setMessage(resources.getString(R.string.are_you_sure_you_want_to_logout))
                .setNegativeButton(resources.getString(R.string.btn_cancel), null)
                .setPositiveButton(resources.getString(R.string.logout)) { dialog, which ->
                    appIns.onLogout()
                    Login.onLogoutNavigateToLoginActivity(this@MainActivity)
                }
                .show()
                .show()
        }

        override fun aboutUsClicked() {
            try {
                navController.navigate(R.id.aboutUsFragment,null,AnimationUtils.getDefaultNavOptions())
            } catch (ex: Exception) {
            }

        }

        override fun personalizeClicked() {
            try {
                // The personalize screen receives the current theme state under "themestate", so
                // it can show the active choice.
                val personalizeAction: Int = R.id.action_nav_settings_to_personalizeFragment
                val bundle = Bundle()
                bundle.putString(
                    "themestate",
                    appIns.currentThemeState
                )
                navController.navigate(personalizeAction,bundle,AnimationUtils.getDefaultNavOptions())
            } catch (ex: java.lang.Exception) {
            }

        }

        override fun timeoutIntervalClicked(timeoutvalue: String) {
        }

        override fun serverDetailPageClicked() {
            try {
                navController.navigate(R.id.action_nav_settings_to_serverDetailsFragment,null,AnimationUtils.getDefaultNavOptions())
            } catch (ex: java.lang.Exception) {
            }
        }
        override fun notificationSettingsClicked() {

        }

        override fun librariesClicked() {
            try {
                navController.navigate(R.id.librariesFragment,null, AnimationUtils.getDefaultNavOptions())
            } catch (e: java.lang.Exception) {
            }
        }

        // Unlike logoutClicked, this logs out without asking for confirmation.
        override fun logoutForApplock() {
            appIns.onLogout()
            Login.onLogoutNavigateToLoginActivity(this@MainActivity)
        }

        // Keeps the theme in three places: appIns.currentThemeState, the theme applied now by
        // PersonalizeFragment, and the "app_theme" preference. It logs the dark event for "2", the
        // light event for "1", and the auto event for any other value, such as "0".
        override fun onThemeChanged(themeState: String) {
            appIns.currentThemeState = themeState
            PersonalizeFragment.changeTheme(appIns.currentThemeState)
            appIns.writeSharedPreferences("app_theme", themeState)
            if (themeState=="2") AppticsEvents.addEvent(ZAEvents.PERSONALIZE.THEME_DARK_APPLIED) else if (themeState=="1") AppticsEvents.addEvent(ZAEvents.PERSONALIZE.THEME_LIGHT_APPLIED)  else AppticsEvents.addEvent(ZAEvents.PERSONALIZE.THEME_AUTO_APPLIED)

        }
        override fun linkedinClickedEvent(linkedInBannerState: SettingUtil.FollowOnLinkedIn) {
            AppticsEvents.addEvent(ZAEvents.LinkedIn.LINKED_IN_BANNER_CLICKED_SETTINGS)
        }

    }
    /**
     * Each handler reads the matching AppticsSettingsUtil flag when the callback runs and logs the
     * On or Off event for that value.
     */
    private val settingsPrivacyListener = object : PrivacyListener {
        override fun crashReportClicked() {
            if (AppticsSettingsUtil.isCrashReportingEnabled) {
                AppticsEvents.addEvent(ZAEvents.Apptics.CrashReport_On)
            } else {
                AppticsEvents.addEvent(ZAEvents.Apptics.CrashReport_Off)
            }
        }

        override fun shareReportClicked() {
            if (AppticsSettingsUtil.isUsageTrackingEnabled) {
                AppticsEvents.addEvent(ZAEvents.Apptics.UsageStats_On)
            } else {
                AppticsEvents.addEvent(ZAEvents.Apptics.UsageStats_Off)
            }
        }

        override fun shakeToReportClicked() {
            if (AppticsSettingsUtil.isShakeForFeedbackEnabled) {
                AppticsEvents.addEvent(ZAEvents.Apptics.ShakeToFeedback_On)
            } else {
                AppticsEvents.addEvent(ZAEvents.Apptics.ShakeToFeedback_Off)
            }
        }

        override fun screenshotClicked(is_screenshot_allow: SwitchMaterial) {

        }

    }
}
