/*
 * Fills the about screen with the app name and version that the host app stored in SettingUtil
 * before the fragment is shown.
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

/** The app's name, version and description. */
class AboutUs : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.aboutus, container, false)
        // requireViewById throws instead of returning null when the layout lacks an id, so a
        // missing view fails as soon as the screen is inflated.
        view.requireViewById<TextView>(R.id.app_name).text = SettingUtil.appname
        view.requireViewById<TextView>(R.id.app_version).text = getString(R.string.app_version, SettingUtil.appVersion)
        return view
    }
}
