package com.calvodex.nfa_core.utils.ui_utils

import androidx.navigation.NavOptions
import com.calvodex.nfa_core.R

object AnimationUtils {

    /**
     * Navigation options for moving between the app's screens: the default slide animations, or,
     * with type "silent" (switching screens from the side navigation), none.
     */
    fun getDefaultNavOptions(type: String? = null): NavOptions =
        if (type == "silent") NavOptions.Builder().build()
        else NavOptions.Builder()
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()
}
