package com.calvodex.commonsetting.interfaces

import com.google.android.material.switchmaterial.SwitchMaterial

/** Told after a privacy switch changed; the new state is in AppticsSettingsUtil. */
interface PrivacyListener {
    fun crashReportClicked()
    fun shareReportClicked()
    fun shakeToReportClicked()
    fun screenshotClicked(is_screenshot_allow: SwitchMaterial)
}
