/*
 * Delegates the root check to LoginModuleUtil.isDeviceRooted with the given context.
 */
package com.calvodex.nfa.utils

import android.content.Context
import module.login.ui.utilities.LoginModuleUtil

object RootCheckWrapper {
    fun isRooted(applicationContext: Context): Boolean {
        return LoginModuleUtil.isDeviceRooted(applicationContext)
    }
}
