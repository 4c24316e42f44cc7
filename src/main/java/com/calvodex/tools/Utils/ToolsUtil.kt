/*
 * Shared holder of the tools module's Context and callback; reading delegate before it is assigned
 * throws.
 */
package com.calvodex.tools.Utils

import android.content.Context
import com.calvodex.tools.interfaces.ToolsModuleCallback

object ToolsUtil {

    var context: Context? = null
        private set
    lateinit var delegate: ToolsModuleCallback

    fun setContext(context: Context) {
        this.context = context
    }
}
