/*
 * Defines two reusable composable lambdas: one adds an 8dp horizontal gap, and the other shows a
 * progress indicator sized to a lazy list item's parent.
 */
package com.calvodex.nfa_core.modules.inventory.apps

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator

internal val lambda1: @Composable () -> Unit = {
    Spacer(modifier = Modifier.width(8.dp))
}

/**
 * The LazyItemScope receiver is what makes fillParentMaxHeight available, so this lambda only
 * works as a lazy list item.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    MESProgressIndicator(modifier = Modifier.fillParentMaxHeight().fillMaxWidth())
}
