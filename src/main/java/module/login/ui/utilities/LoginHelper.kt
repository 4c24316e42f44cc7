/*
 * Wraps one PreferencesUtil for the file "login_module_preference". Every read and write goes
 * through store, which creates that instance on first use if initSharedPreferences has not run, so
 * callers need no setup call. readEncryptedValue returns exactly what readEncryptedValueForLogin
 * does.
 */
package module.login.ui.utilities

import android.content.Context

/**
 * The login module's encrypted store: the server details and the answer of the last login
 * (domain_string, login_server_name, login_port_name, ssl_list, login_response).
 */
object LoginHelper {

    private lateinit var preferences: PreferencesUtil

    fun initSharedPreferences(context: Context) {
        preferences = PreferencesUtil(context.applicationContext, "login_module_preference", "_LoGiN_MoDuLe_")
    }

    private fun store(context: Context): PreferencesUtil {
        // Later calls reuse the instance; an explicit initSharedPreferences call replaces it.
        if (!::preferences.isInitialized) initSharedPreferences(context)
        return preferences
    }

    fun readEncryptedValueForLogin(context: Context, key: String, defaultValue: String): String =
        store(context).readEncryptedValue(key, defaultValue)

    fun readEncryptedValue(context: Context, key: String, defaultValue: String): String =
        readEncryptedValueForLogin(context, key, defaultValue)

    fun writeEncryptedValueForLogin(context: Context, key: String, value: String) {
        store(context).writeEncryptedValue(key, value)
    }
}
