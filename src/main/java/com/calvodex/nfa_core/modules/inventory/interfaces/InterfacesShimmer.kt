package com.calvodex.nfa_core.modules.inventory.interfaces

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator

/**
 * Loading item of the interfaces list: a progress indicator filling the list's height.
 */
@Composable
internal fun LazyItemScope.InterfacesShimmer() {
    MESProgressIndicator(Modifier.fillParentMaxHeight().fillMaxWidth())
}
