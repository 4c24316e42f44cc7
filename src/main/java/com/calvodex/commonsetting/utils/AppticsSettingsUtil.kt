package com.calvodex.commonsetting.utils

import android.app.Activity
import android.content.Context
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.feedback.AppticsFeedback

/** The privacy choices for analytics, kept in the app's preferences (all on until switched off). */
object AppticsSettingsUtil {

    private val prefs
        get() = SettingUtil.application.getSharedPreferences("apptics_settings", Context.MODE_PRIVATE)

    var isCrashReportingEnabled: Boolean
        get() = prefs.getBoolean("crash_reporting", true)
        set(value) = prefs.edit().putBoolean("crash_reporting", value).apply()

    var isUsageTrackingEnabled: Boolean
        get() = prefs.getBoolean("usage_tracking", true)
        set(value) {
            prefs.edit().putBoolean("usage_tracking", value).apply()
            AppticsEvents.enabled = value
        }

    var isShakeForFeedbackEnabled: Boolean
        get() = prefs.getBoolean("shake_for_feedback", true)
        set(value) = prefs.edit().putBoolean("shake_for_feedback", value).apply()

    fun openFeedback(activity: Activity) = AppticsFeedback.openFeedback(activity)
}
