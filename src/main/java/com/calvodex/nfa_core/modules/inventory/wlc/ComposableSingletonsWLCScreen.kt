/*
 * Stores two composable lambdas: an 8dp horizontal gap and a loading indicator placed as a
 * lazy-list item.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator

/**
 * Only width is set, so in a row this adds a fixed gap without taking height.
 */
internal val lambda1: @Composable () -> Unit = {
    Spacer(modifier = Modifier.width(8.dp))
}

/**
 * The LazyItemScope receiver enables fillParentMaxHeight, making the indicator as tall as the
 * list's viewport.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    MESProgressIndicator(
        modifier = Modifier
            .fillParentMaxHeight()
            .fillMaxWidth()
    )
}
