/*
 * Holds two shared composable lambdas: lambda_1 draws an 8 dp horizontal gap, and lambda_2, run
 * inside a lazy list item, shows a progress indicator filling the list's height and full width.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator

internal object ComposableSingletonsSnapshotScreenKt {
    internal var lambda_1: @Composable () -> Unit = {
        Spacer(Modifier.width(8.dp))
    }
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        MESProgressIndicator(
            modifier = Modifier.fillParentMaxHeight().fillMaxWidth()
        )
    }
}
