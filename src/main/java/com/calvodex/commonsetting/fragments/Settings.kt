/*
 * Builds the settings list: it shows the server address and app version, picks the full or small
 * follow banner from SettingUtil.linkedInBannerState, and sends every item tap to the matching
 * method of SettingUtil.listeners. That listener object must be set before the view is created.
 */
package com.calvodex.commonsetting.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calvodex.commonsetting.R
import com.calvodex.commonsetting.utils.SettingUtil

/**
 * The settings list; each item is handled by SettingUtil.listeners. Arguments "servername",
 * "port" and "domainstring" name the server shown on the server details item.
 */
class Settings : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_settings_p, container, false)
        val listeners = SettingUtil.listeners
        val args = arguments ?: Bundle()
        view.requireViewById<TextView>(R.id.server_name).text =
            "${args.getString("domainstring")}://${args.getString("servername")}:${args.getInt("port")}"
        view.requireViewById<TextView>(R.id.app_version).text = getString(R.string.app_version, SettingUtil.appVersion)

        // Only MINI shows the small banner and NONE shows the full one, so exactly one of the two
        // is visible.
        val mini = SettingUtil.linkedInBannerState == SettingUtil.FollowOnLinkedIn.MINI
        view.requireViewById<View>(R.id.follow_linked_in).visibility = if (mini) View.GONE else View.VISIBLE
        view.requireViewById<View>(R.id.follow_linked_in_mini).visibility = if (mini) View.VISIBLE else View.GONE
        // A tap opens the link first and then reports the banner state as it stands; nothing here
        // changes linkedInBannerState.
        view.requireViewById<View>(R.id.linked_in_container).setOnClickListener {
            SettingUtil.OpenLinkedIn(requireContext())
            listeners.linkedinClickedEvent(SettingUtil.linkedInBannerState)
        }

        // Each entry pairs a view id with a method reference bound to the listeners read above. A
        // later reassignment of SettingUtil.listeners therefore does not reach these buttons until
        // the view is created again.
        mapOf(
            R.id.server_details to listeners::serverDetailPageClicked,
            R.id.privacy to listeners::analyticsClicked,
            R.id.applock to listeners::applockClicked,
            R.id.personalize to listeners::personalizeClicked,
            R.id.about_us to listeners::aboutUsClicked,
            R.id.btn_libraries to listeners::librariesClicked,
            R.id.btn_logout to listeners::logoutClicked
        ).forEach { (id, action) -> view.requireViewById<View>(id).setOnClickListener { action() } }
        return view
    }
}
