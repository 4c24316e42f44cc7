// Stand-in for the outside app lock library (no registry serves it): keeps the passcode in the
// app's own preferences.
package com.zoho.applock

import android.content.Context
import android.content.SharedPreferences

object AppLockUtil {

    private lateinit var context: Context

    @JvmStatic
    fun setAppContext(context: Context) {
        this.context = context.applicationContext
    }

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE)

    /** The passcode set, or null while the lock is off. */
    internal var passcode: String?
        get() = prefs.getString("passcode", null)
        set(value) = prefs.edit().putString("passcode", value).apply()

    @JvmStatic
    fun clearAllAppLockSettings() = prefs.edit().clear().apply()

    @JvmStatic
    fun clearAppLockData() = prefs.edit().remove("passcode").apply()
}
