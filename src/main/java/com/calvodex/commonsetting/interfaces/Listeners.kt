/*
 * Callbacks the settings screens fire for taps and choices. The host implements them and stores
 * the instance in SettingUtil.listeners, where Settings and PersonalizeFragment read it.
 */
package com.calvodex.commonsetting.interfaces

import com.calvodex.commonsetting.utils.SettingUtil

/** What the settings screens ask of the app that hosts them. */
interface Listeners {
    fun analyticsClicked()
    fun applockClicked()
    fun logoutClicked()
    fun aboutUsClicked()
    fun personalizeClicked()
    fun timeoutIntervalClicked(timeoutvalue: String)
    fun serverDetailPageClicked()
    fun notificationSettingsClicked()
    fun librariesClicked()
    fun logoutForApplock()
    fun onThemeChanged(themeState: String)
    fun linkedinClickedEvent(linkedInBannerState: SettingUtil.FollowOnLinkedIn)
}
