/*
 * Keeps the three privacy choices in a private shared-preferences file, each true until it is set
 * otherwise. Every read or write needs SettingUtil.application, which setZAnalytics assigns;
 * before that, the lateinit access throws. The settings switches and the one-time dialog both
 * write through these setters.
 */
package com.calvodex.commonsetting.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.calvodex.commonsetting.R
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.feedback.AppticsFeedback

/** The privacy choices for analytics, kept in the app's preferences (all on until switched off). */
object AppticsSettingsUtil {

    /**
     * This is a getter, not a stored value, so the preferences are looked up at each access rather
     * than when the object is first touched, which may happen before the application is set.
     */
    private val prefs
        get() = SettingUtil.application.getSharedPreferences("apptics_settings", Context.MODE_PRIVATE)

    var isCrashReportingEnabled: Boolean
        get() = prefs.getBoolean("crash_reporting", true)
        set(value) = prefs.edit().putBoolean("crash_reporting", value).apply()

    var isUsageTrackingEnabled: Boolean
        get() = prefs.getBoolean("usage_tracking", true)
        set(value) {
            prefs.edit().putBoolean("usage_tracking", value).apply()
            // Only usage tracking is also pushed to the analytics events switch at once; the other
            // two flags are just stored.
            AppticsEvents.enabled = value
        }

    var isShakeForFeedbackEnabled: Boolean
        get() = prefs.getBoolean("shake_for_feedback", true)
        set(value) = prefs.edit().putBoolean("shake_for_feedback", value).apply()

    fun openFeedback(activity: Activity) = AppticsFeedback.openFeedback(activity)

    /** Asks once for both crash reports and usage statistics; the answer sets both. */
    fun showPrivacySettingsDialog(activity: Activity, onAllow: () -> Unit, onDeny: () -> Unit, onDismiss: (() -> Unit)?) {
        fun answer(allowed: Boolean) {
            isCrashReportingEnabled = allowed
            isUsageTrackingEnabled = allowed
            if (allowed) onAllow() else onDeny()
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_analytics_settings)
            .setMessage(R.string.zanalytics_analytics_tracking_footer)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(false) }
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }
}
