package com.calvodex.tools.interfaces

import androidx.fragment.app.Fragment

/** The host app opens the tool screens, since they are destinations of its navigation graph. */
interface ToolsModuleCallback {
    /** Opens the tool at fragmentIndex of the tools list, navigating from fragment. */
    fun navigateToRespectiveFragment(fragmentIndex: Int, fragment: Fragment?)

    fun openMacAddressDetails(ip: String, macAddress: String, fragment: Fragment)
}
