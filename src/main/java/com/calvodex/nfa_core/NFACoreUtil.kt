/*
 * Process-wide holder for server connection settings, the host callback, report URL maps and
 * localization strings. init must run first: it stores the Application and callback and
 * initializes DBContract and DBProvider. baseUrl is built from the mutable domain, server and port
 * fields, and clearAppData resets those fields. Preference, analytics and API-key-expiry calls are
 * forwarded to the callback and do nothing while it is null.
 */
package com.calvodex.nfa_core

import android.app.Application
import com.calvodex.nfa_core.db.DBContract
import com.calvodex.nfa_core.db.DBProvider
import com.calvodex.nfa_core.db.DBUtil
import com.calvodex.nfa_core.utils.Constants
import java.util.HashMap
import java.util.Properties
import java.util.TimeZone

object NFACoreUtil {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        private set

    var callback: NFAUtilCallback? = null
        private set

    var currentUserAgent: String = "NFAMobileAppAndroid"
        private set

    var apiKey = ""

    var serverName = ""

    var port = 0

    var userName = ""

    var domainString = "http"

    var timeZone = TimeZone.getDefault().id

    fun clearAppData(dropTables: Boolean) {
        if (dropTables) {
            DBUtil.INSTANCE.deleteTables()
        }
        Constants.refreshFlag = 0
        apiKey = ""
        serverName = ""
        port = 0
        userName = ""
        // This reset sets the domain to DEMO_DOMAIN, "https", not the initial "http".
        domainString = DEMO_DOMAIN
    }

    var reportUrls: HashMap<String, String>? = HashMap<String, String>()
    var reportUrl_parameters: HashMap<String, String>? = HashMap<String, String>()
    var localizationStringProperties = Properties()

    fun init(application: Application, currentUserAgent: String = "NFAMobileAppAndroid", callback: NFAUtilCallback? = null) {
        this.application = application
        this.callback = callback
        this.currentUserAgent = currentUserAgent
        DBContract.INSTANCE.init()
        DBProvider.init()
    }

    fun initializeLocalizationStrings(properties: Properties) {
        localizationStringProperties = properties
    }

    fun getAPIClientString(key: String): String {
        // A missing key returns the key itself.
        return localizationStringProperties.getProperty(key, key)
    }

    val baseUrl: String
        get() = "$domainString://$serverName:$port"


    /**
     * Reads and writes the shared Constants.b_NUMBER rather than a field of this object.
     */
    var buildNumber: Long
        get() = Constants.b_NUMBER
        set(value) {
            Constants.b_NUMBER = value
        }

    val buildNumberStr: String
        get() = buildNumber.toString()

    /**
     * Returns null when no callback is set.
     */
    fun writeSharedPreferences(key: String, value: Any): Unit? {
        return callback?.prefWriteString(key, value.toString())
    }

    /**
     * The default is kept when there is no callback or it returns null.
     */
    fun readEncryptedValue(key: String, defaultValue: String): String {
        var value: String = defaultValue
        callback?.run {
            value = this.prefReadString(key, defaultValue) ?: defaultValue
        }
        return value
    }

    fun addEvent2Apptics(eventAndGroupNames: String, customProperties: HashMap<String, Any>? = null): Unit? {
        return callback?.addEventToApptics(eventAndGroupNames, customProperties)
    }

    fun onLogout() {
    }

    fun onAPIKeyExpired(): Unit? {
        return callback?.onAPIKeyExpired()
    }

    const val DEMO_DOMAIN = "https"
    const val DEMO_SERVER = "demo.netflowanalyzer.com"
    const val DEMO_USER = "admin"
    const val DEMO_PORT = 443
}
