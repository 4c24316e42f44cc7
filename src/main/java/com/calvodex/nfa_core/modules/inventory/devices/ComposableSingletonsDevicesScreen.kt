/*
 * Keeps one shared lazy-list item lambda in a singleton object, so every use refers to the same
 * instance; fillParentMaxHeight stretches the indicator to the list viewport's height.
 */
package com.calvodex.nfa_core.modules.inventory.devices

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator

object `ComposableSingletons$DevicesScreenKt` {

    // full-height progress indicator shown as a list item while loading
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        MESProgressIndicator(Modifier.fillParentMaxHeight().fillMaxWidth())
    }
}
