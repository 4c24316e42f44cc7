package com.calvodex.nfa_core.modules.inventory.groups

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator

/**
 * Shared composable lambdas used by the groups screen.
 */
internal object `ComposableSingletons$GroupsScreenKt` {

    // Horizontal gap of 8dp
    internal var lambda_1: @Composable () -> Unit = {
        Spacer(Modifier.width(8.dp))
    }

    // Loading indicator filling the list's height
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        MESProgressIndicator(Modifier.fillParentMaxHeight().fillMaxWidth())
    }
}
