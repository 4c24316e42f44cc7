package com.calvodex.commonsetting.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.calvodex.commonsetting.R
import com.calvodex.commonsetting.utils.SettingUtil

/** Light, dark or auto theme; argument "themestate" holds the current one ("1", "2" or "3"). */
class PersonalizeFragment : Fragment() {

    companion object {
        /** "1" light, "2" dark, anything else follows the system. */
        @JvmStatic
        fun changeTheme(themeState: String) {
            AppCompatDelegate.setDefaultNightMode(
                when (themeState) {
                    "1" -> AppCompatDelegate.MODE_NIGHT_NO
                    "2" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_personalize, container, false)
        val group = view.requireViewById<RadioGroup>(R.id.theme_selection)
        group.check(
            when (arguments?.getString("themestate")) {
                "1" -> R.id.light
                "2" -> R.id.dark
                else -> R.id.auto
            }
        )
        return view
    }

    /** Listens only once the saved choice is restored, so a restore (after the theme change recreates the screen) changes nothing. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireView().requireViewById<RadioGroup>(R.id.theme_selection).setOnCheckedChangeListener { _, checkedId ->
            SettingUtil.listeners.onThemeChanged(
                when (checkedId) {
                    R.id.light -> "1"
                    R.id.dark -> "2"
                    else -> "3"
                }
            )
        }
    }
}
