package com.calvodex.nfa_core.modules.inventory.interfaces

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator

// Loading indicator filling the parent list's height and full width
@Composable
internal fun LazyItemScope.InterfacesShimmer() {
    // This is an extension on LazyItemScope because fillParentMaxHeight is only available inside
    // lazy list items.
    MESProgressIndicator(Modifier.fillParentMaxHeight().fillMaxWidth())
}
