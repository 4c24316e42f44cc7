/*
 * Serves as the process-wide Application. On start it builds an encrypted preference store and
 * connects the core, ITOM common, settings, tools and credential modules to it through callbacks.
 * It then loads the saved server details and API key into NFACoreUtil and copies them on to
 * ServerDetailsUtil and CredUtil. onCreate depends on order: delegate and sharedPreferences must
 * be set before any read or write, and updateCred must run before UserInfo.init and the theme
 * change, which use what it loads. A root check runs at launch and on process starts; on a rooted
 * device it forces a logout and shows a security alert.
 */
package com.calvodex.nfa.activities

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import com.calvodex.commonsetting.fragments.PersonalizeFragment
import com.calvodex.commonsetting.utils.SettingUtil
import com.calvodex.commonsetting.utils.UrlUtil
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.itom_common.utils.ITOMUtilCallback
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.nfa.NFANavConfiguration
import com.calvodex.nfa.R
import com.calvodex.nfa.utils.RootCheckWrapper
import com.calvodex.nfa.utils.preferences.PreferencesHelper
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.NFAUtilCallback
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.utils.isSSLValidationDisabled
import com.calvodex.nfa_core.utils.ui_utils.AnimationUtils
import com.calvodex.tools.Utils.ServerDetailsUtil
import com.calvodex.tools.Utils.ToolsUtil
import com.calvodex.tools.interfaces.ToolsModuleCallback
import com.zoho.applock.AppLockUtil
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import module.login.ui.SecurityAlertActivity
import module.login.ui.utilities.LoginHelper
import module.login.ui.utilities.LoginModuleUtil
import module.login.ui.utilities.PreferencesUtil
import utils.CredUtil
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Properties

class NFADelegate : Application() {

    companion object {
        /**
         * Set as the first step of onCreate, so other code can reach the application's state
         * statically; reading it before that throws UninitializedPropertyAccessException.
         */
        lateinit var delegate: NFADelegate
        var isNCMEnabled = false
        /**
         * Fallback source of server details, used by loadPref when its own store lacks a domain, a
         * server name or a non-zero port. Outside demo mode the values come from the login
         * module's encrypted store, under keys that differ from the ones loadPref reads.
         */
        fun loadPrefFromLoginHelper() {
            if (LoginModuleUtil.isDemoSelected) {
                // Demo mode always uses the login module's demo server details. The port default
                // of "443" is for a real login where no port was stored.
                NFACoreUtil.domainString = LoginModuleUtil.demoDomain
                NFACoreUtil.serverName = LoginModuleUtil.demoServername
                NFACoreUtil.port = LoginModuleUtil.demoPortNumber.toInt()
            } else {
                val domainString = LoginHelper.readEncryptedValueForLogin(
                    delegate.applicationContext,
                    "domain_string",
                    ""
                )
                val serverName = LoginHelper.readEncryptedValueForLogin(
                    delegate.applicationContext,
                    "login_server_name",
                    ""
                )
                val portNoStr =
                    LoginHelper.readEncryptedValueForLogin(
                        delegate.applicationContext,
                        "login_port_name",
                        "443"
                    )
                NFACoreUtil.domainString = domainString
                NFACoreUtil.serverName = serverName
                // A stored port that is not a whole number makes toInt throw
                // NumberFormatException, which ends onCreate.
                NFACoreUtil.port = portNoStr.toInt()
            }
        }

        // demo and landing-page markers of the older login screens
        @JvmField var isConnectedToDemo = false
        @JvmField var isConnectedFromLandingPage = false
    }

    override fun onCreate() {

        // Must come first: loadPrefFromLoginHelper and isRootedDevice go through delegate, and
        // both can run later in this method.
        delegate = this

        // Creates sharedPreferences before anything reads or writes preferences, including the
        // core callbacks below that route through readEncryptedValue and writeSharedPreferences.
        initSharedPreferences()

        LoginHelper.initSharedPreferences(applicationContext)
        // The callback object is how the core module reaches app-level services: analytics,
        // API-key expiry, URL handling, the stored SSL list (default "[]") and this class's
        // encrypted preferences.
        NFACoreUtil.init(this, "NFAMobileAppAndroid", object : NFAUtilCallback {
            override fun onAPIKeyExpired() {
                CredUtil.callback.onAPIKeyExpired()
            }

            override fun addEventToApptics(
                eventAndGroupNames: String,
                customProperties: HashMap<String, Any>?
            ) {
                // A null or empty property map both log the bare event name, so an event is never
                // sent with an empty property set.
                customProperties?.let {
                    if (it.isEmpty()) {
                        AppticsEvents.addEvent(eventAndGroupNames)
                    } else {
                        AppticsEvents.addEvent(eventAndGroupNames, it)
                    }
                } ?: let {
                    AppticsEvents.addEvent(eventAndGroupNames)
                }
            }

            override fun urlClicked(url: String) {
                UrlUtil.urlClicked(applicationContext, url)
            }

            override fun readSSLData(): String {
                return LoginHelper.readEncryptedValueForLogin(applicationContext, "ssl_list", "[]")
            }

            override fun prefReadString(key: String, default: String): String {
                return readEncryptedValue(key, default)
            }

            override fun prefWriteString(key: String, value: String) {
                writeSharedPreferences(key, value)
            }
        })

        ITOMCommonUtil.init(this, object : ITOMUtilCallback {
            override fun addEventToApptics(eventAndGroupNames: String, customProperties: HashMap<String, Any>?) {
                customProperties?.let {
                    if (it.isEmpty()) {
                        AppticsEvents.addEvent(eventAndGroupNames)
                    } else {
                        AppticsEvents.addEvent(eventAndGroupNames, it)
                    }
                } ?: let {
                    AppticsEvents.addEvent(eventAndGroupNames)
                }
            }

            override fun onAPIKeyExpired() {
                CredUtil.callback.onAPIKeyExpired()
            }
        })

        LoginModuleUtil.productName = "nfa"
        SettingUtil.application = this
        SettingUtil.setZAnalytics(this)
        SettingUtil.appVersion = "2.9.8"
        SettingUtil.setApplock()
        SettingUtil.initAppLockInstance(this, R.mipmap.ic_launcher)
        setProperty(this)
        // On each process ON_START the root check runs again, but only while the stored flag is
        // still "false"; once a check has written "true", later starts skip it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                if (readEncryptedValue("ISROOTED", "false") == "false") {
                    isRootedDevice()
                }
            }
        })
        // Runs the check once at creation as well, since the observer only reacts to start events.
        isRootedDevice()
        // Loads stored credentials and settings, including currentThemeState, so it must precede
        // UserInfo.init and changeTheme below.
        updateCred()
        UserInfo.init(
            this,
            NFACoreUtil.domainString,
            NFACoreUtil.serverName,
            NFACoreUtil.port.toString(),
            NFACoreUtil.userName
        )
        super.onCreate()
        PersonalizeFragment.changeTheme(currentThemeState)

        isFreshInstallationOrUpdate()
        // Only the "test" key is requested and used; its value goes to prefOPMPlusPromotionBanner,
        // which stays null until the callback delivers it. Any other key is ignored.
        AppticsRemoteConfig.fetchValues(hashMapOf("test" to null)) {
            it.forEach { (key, value) ->
                when (key) {
                    "test" -> {
                        prefOPMPlusPromotionBanner = value
                    }
                    else -> {}
                }
            }
        }
    }

    // Compares the stored version code with the current one and carries new navigation tags over on update
    private fun isFreshInstallationOrUpdate() {
        // Compared with the code stored under "FRESH_OR_UPDATE". Example: nothing stored reads as
        // -1, which counts as a fresh install; 57 returns early without writing; 55 logs an update
        // and merges new tags; 60 skips the update branch but is still overwritten with 57.
        val versionCode = 57
        when (val savedVersionCode = readEncryptedValue("FRESH_OR_UPDATE", "-1").toInt()) {
            -1 -> {
                AppticsEvents.addEvent(ZAEvents.Installation.FreshInstalled)
                // The promotion banner is offered only within 72 hours of this time.
                writeSharedPreferences("installed_time", System.currentTimeMillis())
            }
            versionCode -> {
                return
            }
            else -> {
                if (savedVersionCode < versionCode) {
                    AppticsEvents.addEvent(ZAEvents.Installation.Update)
                    val newTagSet =
                        NFANavConfiguration.getNewTagMapForVersion(savedVersionCode, versionCode)
                    val navStateNewTagFromSharedPreferences =
                        sharedPreferences.preferences.getStringSet("nav_state_new_tag", setOf()) ?: setOf()
                    // LinkedHashSet puts the tags new in this update ahead of those already stored
                    // and drops duplicates, so a tag present in both appears once.
                    val finalNewTag = LinkedHashSet<String>()
                    finalNewTag.addAll(newTagSet)
                    finalNewTag.addAll(navStateNewTagFromSharedPreferences)
                    val editor = sharedPreferences.preferences.edit()
                    editor.putStringSet("nav_state_new_tag", finalNewTag)
                    editor.apply()
                }
            }
        }
        // Reached for fresh installs and for any stored code that differs from the current one, so
        // the next launch sees a match and returns early.
        writeSharedPreferences("FRESH_OR_UPDATE", versionCode.toString())
    }

    /**
     * Reloads credentials from storage into NFACoreUtil, then pushes the same values to
     * ServerDetailsUtil and CredUtil, so every module reads one set of server details. Public so
     * it can be called again after they change.
     */
    fun updateCred() {
        loadPref()
        ServerDetailsUtil.setApikey(NFACoreUtil.apiKey)
        ServerDetailsUtil.setDomainString(NFACoreUtil.domainString)
        ServerDetailsUtil.setServerName(NFACoreUtil.serverName)
        ServerDetailsUtil.buildNumber = NFACoreUtil.buildNumberStr.toInt()
        ServerDetailsUtil.userAgent = NFACoreUtil.currentUserAgent
        ServerDetailsUtil.setPortNo(NFACoreUtil.port)
        ServerDetailsUtil.setProductType("netflowAnalyzer")
        // serverTimeout is 60, so the tools module gets a timeout of 60.
        ServerDetailsUtil.setTimeout(serverTimeout.toInt())
        ToolsUtil.setContext(this)
        ToolsUtil.delegate = toolsModuleNavigationCallback

        CredUtil.apikey = NFACoreUtil.apiKey
        CredUtil.domainString = NFACoreUtil.domainString
        CredUtil.serverName = NFACoreUtil.serverName
        CredUtil.port = NFACoreUtil.port
        // In demo mode the credential module always uses "admin" as the user name; otherwise it
        // takes the login module's user name.
        if (LoginModuleUtil.isDemoSelected) {
            CredUtil.userName = "admin"
        } else {
            CredUtil.userName = LoginModuleUtil.userName
        }
        CredUtil.context = this
        CredUtil.property = mutableListOf("en", "ja", "zh")
        CredUtil.application = this
        CredUtil.appname = "NFA"
        CredUtil.title = "Dashboard"
        CredUtil.type = "NFA"

        // The overrides are only ever switched on here; if SSL validation is enabled, the existing
        // CredUtil and ServerDetailsUtil values are left as they are.
        if (isSSLValidationDisabled()) {
            CredUtil.allowed = true
            ServerDetailsUtil.setSSLTrustOverrideEnabled(true)
        }

        CredUtil.buildNo = NFACoreUtil.buildNumberStr
        CredUtil.userAgent = NFACoreUtil.currentUserAgent
    }

    private fun initSharedPreferences() {
        sharedPreferences = PreferencesUtil(applicationContext, "nfa_shared_preference",
            "_MeS_NfA_ApP_")

        // One-time move of the old plain preferences into the encrypted store
        if (sharedPreferences.readEncryptedValue("PREF_IS_ENCRYPTION_MIGRATION_COMPLETED", "false") == "false") {
            val oldPrefMap =
                PreferencesHelper.fetchSharedPreferences(applicationContext, "nfa_preference")
            oldPrefMap.keys.forEach {
                // The non-null assertion relies on each iterated key having a value in the fetched
                // map.
                val value = oldPrefMap[it]!!
                sharedPreferences.writeEncryptedValue(it, value)
            }

            // The old plain file is cleared only after every value is copied, and the completion
            // flag is written last. A failure partway through therefore leaves the flag "false",
            // and the move runs again on the next launch.
            val preferences = getSharedPreferences("nfa_preference", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.clear()
            editor.apply()
            sharedPreferences.writeEncryptedValue("PREF_IS_ENCRYPTION_MIGRATION_COMPLETED", "true")
        }
    }

    private fun loadPref() {
        NFACoreUtil.apiKey = readEncryptedValue("apiKey", "")
        // An empty stored domain is replaced by the https_text string resource.
        NFACoreUtil.domainString = readEncryptedValue("domain_string", "").ifEmpty { getString(R.string.https_text) }
        NFACoreUtil.serverName = readEncryptedValue("login_server", "")
        // An empty or missing port becomes 0, which triggers the fallback below.
        NFACoreUtil.port = readEncryptedValue("login_port", "0").ifEmpty { "0" }.toInt()
        NFACoreUtil.timeZone = readEncryptedValue("time_zone", "")
        NFACoreUtil.userName = readEncryptedValue("login_username", "")
        NFACoreUtil.buildNumber = readEncryptedValue("BUILD_NUMBER", "0").toLong()
        // Any one missing part (empty domain, empty server name or port 0) replaces all three with
        // the login module's values, so the three always come from the same source.
        if (NFACoreUtil.domainString.isEmpty() || NFACoreUtil.serverName.isEmpty() || NFACoreUtil.port == 0) {
            loadPrefFromLoginHelper()
        }
        currentThemeState =
            readEncryptedValue("app_theme", currentThemeState)
        // The banner shows in the side navigation until the user has clicked it once. After that,
        // the settings module is told to use the MINI state.
        showLinkedInBannerInSideNav =
            readEncryptedValue("LINKEDIN_CLICKED_ONCE", "false") == "false"
        if (showLinkedInBannerInSideNav) {
            SettingUtil.linkedInBannerState = SettingUtil.FollowOnLinkedIn.NONE
        } else {
            SettingUtil.linkedInBannerState = SettingUtil.FollowOnLinkedIn.MINI
        }
    }

    /**
     * Stores the value's toString form. For example, a Long time of 1700 is saved as "1700" and a
     * Boolean true as "true".
     */
    fun writeSharedPreferences(key: String, value: Any): String = sharedPreferences.writeEncryptedValue(key, value.toString())

    fun readEncryptedValue(key: String, defaultValue: String): String = sharedPreferences.readEncryptedValue(key, defaultValue)

    fun setProperty(mContext: Context) {
        try {
            // The properties file is chosen from the device language: "en", "ja" and "zh" have
            // their own files, and any other language, such as "de", falls back to the US English
            // file.
            val input: InputStream = if (Locale.getDefault().language == "en") {
                mContext.resources.assets.open("Apiclient_en_US.properties")
            } else if (Locale.getDefault().language == "ja") {
                mContext.resources.assets.open("Apiclient_ja_JP.properties")
            } else if (Locale.getDefault().language == "zh") {
                mContext.resources.assets.open("Apiclient_zh_CN.properties")
            } else {
                mContext.resources.assets.open("Apiclient_en_US.properties")
            }
            val prop = Properties()
            // use closes the asset stream even if loading fails. On IOException the core module's
            // localization strings are not re-initialized.
            input.use { prop.load(it) }
            NFACoreUtil.initializeLocalizationStrings(prop)
        } catch (e: IOException) {
        }
    }

    /**
     * Clears only the session data: API key, user name, alarm paging counters and build number.
     * Domain, server name and port stay stored, so the next login can reuse them.
     */
    fun deletePreference() {
        NFACoreUtil.apiKey = ""
        writeSharedPreferences("apiKey", "")
        writeSharedPreferences("login_username", "")
        writeSharedPreferences("alarm_page", "0")
        writeSharedPreferences("alarm_total", "0")
        writeSharedPreferences("BUILD_NUMBER", "0")
    }

    /**
     * Clears the stored session first, then the core module's state and app data, the app-lock
     * data, and finally logs the logout event.
     */
    fun onLogout() {
        deletePreference()
        NFACoreUtil.onLogout()
        NFACoreUtil.clearAppData(true)
        SettingUtil.appLockInstance.clearAllAppLockData()
        LoginModuleUtil.logoutClicked = true
        AppticsEvents.addEvent(ZAEvents.Logout.App_Logout)
    }

    /**
     * On a rooted device the stored session, app data and all app-lock settings are wiped, and the
     * security alert screen is opened. Otherwise the flag is reset to "false", which lets the
     * ON_START observer keep checking.
     */
    private fun isRootedDevice (){
        if(RootCheckWrapper.isRooted(applicationContext)){
            onLogout()
            NFACoreUtil.clearAppData(true)
            LoginModuleUtil.logoutClicked = true
            AppLockUtil.setAppContext(this@NFADelegate)
            AppLockUtil.clearAllAppLockSettings()
            AppLockUtil.clearAppLockData()
            delegate.writeSharedPreferences("ISROOTED", "true")
            val intent = Intent(applicationContext, SecurityAlertActivity::class.java)
            // Needed because the activity is started from the Application context rather than from
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            delegate.writeSharedPreferences("ISROOTED", "false")
        }
    }


    private val serverTimeout: Long = 60L
    /**
     * Lets the tools module navigate within this app's navigation graph without knowing its
     * destination ids.
     */
    private val toolsModuleNavigationCallback = object: ToolsModuleCallback {
        override fun navigateToRespectiveFragment(fragmentIndex: Int, fragment: Fragment?) {
            fragment?.let {
                // Index 0, 1, 2, 10 or 12 picks a tool screen; any other index, such as 5, opens
                // the DNS resolver. A null fragment causes no navigation.
                val id = when (fragmentIndex) {
                    0 -> R.id.tools_ping
                    1 -> R.id.tools_snmp_ping
                    2 -> R.id.tools_trace_route
                    10 -> R.id.tools_mac_address_resolver
                    12 -> R.id.tools_mac_ip_list
                    else -> R.id.tools_dns_resolver
                }
                NavHostFragment.findNavController(it).navigate(id, null, AnimationUtils.getDefaultNavOptions("silent"))
            }
        }

        override fun openMacAddressDetails(ip: String, macAddress: String, fragment: Fragment) {
            // The ip and macAddress values are passed to the details screen as bundle arguments
            // under those same names.
            NavHostFragment.findNavController(fragment).navigate(
                R.id.tools_mac_address_details,
                Bundle().apply { putString("ip", ip)
                    putString("macAddress", macAddress) },
                AnimationUtils.getDefaultNavOptions())
        }
    }

    /**
     * Persists the click so that loadPref on later launches keeps the banner in its MINI state and
     * hidden from the side navigation.
     */
    fun linkedInBannerInSideNavClicked() {
        writeSharedPreferences("LINKEDIN_CLICKED_ONCE", "true")
        SettingUtil.linkedInBannerState = SettingUtil.FollowOnLinkedIn.MINI
        showLinkedInBannerInSideNav = false
    }

    lateinit var sharedPreferences: PreferencesUtil
    /**
     * Default theme, used by loadPref when no "app_theme" value is stored.
     */
    var currentThemeState: String = "1"
    var shouldAlarmRefresh: Boolean = false
    var showLinkedInBannerInSideNav = false
    var currentAlarmsListSearchOption: String = "sbs"
    var deletedAlarms: MutableList<String> = ArrayList()
    var lastSelectedAlarmsTab = 0
    var runOnlyOnce = false
    /**
     * Filled from the remote config "test" value in onCreate; null until that callback runs.
     */
    var prefOPMPlusPromotionBanner: String? = null

    // read by the older screens: report URLs of the device snapshot, API client strings, version
    @JvmField var reportUrls: HashMap<String, String>? = null
    @JvmField var reportUrl_parameters: HashMap<String, String>? = null
    fun getProperties(): Properties = NFACoreUtil.localizationStringProperties
    fun writeAppUpdated(updated: Boolean) = writeSharedPreferences(com.calvodex.nfa.utils.Constants.APP_UPDATED, updated)
    /**
     * Returns an empty string when the package info has no version name.
     */
    fun getVersion(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
}
