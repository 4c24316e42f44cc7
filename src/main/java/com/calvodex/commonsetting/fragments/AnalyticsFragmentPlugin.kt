/*
 * Shows three privacy switches, each starting from the value stored in AppticsSettingsUtil. When
 * the user flips one, the new value is written back through that object's setter first, and only
 * then is the matching PrivacyListener method called, so the listener reads state that is already
 * saved. SettingUtil.privacyListener is read once here, so it must be set before the view is
 * created or the lateinit access throws.
 */
package com.calvodex.commonsetting.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvodex.commonsetting.R
import com.calvodex.commonsetting.utils.AppticsSettingsUtil
import com.calvodex.commonsetting.utils.SettingUtil
import com.google.android.material.switchmaterial.SwitchMaterial

/** Privacy switches: crash reports, usage statistics, shake to feedback; each change is kept and told to SettingUtil.privacyListener. */
class AnalyticsFragmentPlugin : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_privacy_p, container, false)
        val listener = SettingUtil.privacyListener
        bind(view, R.id.crash_switch, AppticsSettingsUtil.isCrashReportingEnabled) {
            AppticsSettingsUtil.isCrashReportingEnabled = it
            listener.crashReportClicked()
        }
        bind(view, R.id.usage_switch, AppticsSettingsUtil.isUsageTrackingEnabled) {
            AppticsSettingsUtil.isUsageTrackingEnabled = it
            listener.shareReportClicked()
        }
        bind(view, R.id.shake_on, AppticsSettingsUtil.isShakeForFeedbackEnabled) {
            AppticsSettingsUtil.isShakeForFeedbackEnabled = it
            listener.shakeToReportClicked()
        }
        return view
    }

    /**
     * Sets the initial checked state before attaching the listener, so showing the stored value
     * neither saves it again nor notifies the listener.
     */
    private fun bind(view: View, id: Int, checked: Boolean, changed: (Boolean) -> Unit) {
        val switch = view.requireViewById<SwitchMaterial>(id)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked -> changed(isChecked) }
    }
}
