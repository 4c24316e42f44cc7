package com.calvodex.commonsetting.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import com.calvodex.commonsetting.R
import com.calvodex.commonsetting.interfaces.Listeners
import com.calvodex.commonsetting.interfaces.PrivacyListener
import com.zoho.applock.AppLock
import com.zoho.applock.AppLockListener
import com.zoho.applock.AppLockUtil
import com.zoho.apptics.analytics.AppticsEvents

/** What the settings screens share with the app that hosts them. */
object SettingUtil {

    /** NONE: the follow banner was never tapped and shows in full; MINI: it shows small. */
    enum class FollowOnLinkedIn { NONE, MINI }

    lateinit var application: Application
    lateinit var activity: Activity
    @JvmField var appname = ""
    var appVersion = ""
    lateinit var listeners: Listeners
    lateinit var privacyListener: PrivacyListener
    var linkedInBannerState = FollowOnLinkedIn.NONE
    lateinit var appLockInstance: AppLock

    /** Applies the stored usage-tracking choice to the analytics events. */
    fun setZAnalytics(application: Application) {
        this.application = application
        AppticsEvents.enabled = AppticsSettingsUtil.isUsageTrackingEnabled
    }

    fun setApplock() {
        AppLockUtil.setAppContext(application)
    }

    /** A lock given up on (too many wrong passcodes, or "forgot") logs out. */
    fun initAppLockInstance(application: Application, iconRes: Int) {
        appLockInstance = AppLock.getInstance(application, object : AppLockListener {
            override fun maxAttemptsReached(attempts: Int) = listeners.logoutForApplock()
            override fun forgotPin(attempts: Int) = listeners.logoutForApplock()
        }, iconRes)
    }

    fun startAppLockActivity(activity: Activity) = appLockInstance.openSettings(activity)

    fun OpenLinkedIn(context: Context) = UrlUtil.urlClicked(context, context.getString(R.string.linked_in_url))
}
