/*
 * Keeps a fixed set of arguments for collapseOnScrollContainer so that the call can be made later
 * as a function of a Composer and an Int. Each field is set once by the constructor and read
 * unchanged by invoke. Repeated calls therefore pass the same values, and only the composer and
 * force value differ between calls.
 */
package com.calvodex.mes_utils.common.components.containers

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Captures the container's arguments and forwards them, with the composer, on each invocation.
class CollapseOnScrollContainerLambda15 (
    val modifier: Modifier,
    val content: Function3<*, *, *, *>,
    val callback: Function1<*, *>,
    val reverseLayout: Boolean,
    val enabled: Boolean,
    val state: LazyListState,
    val contentPadding: PaddingValues,
    val itemSpacing: Float,
    val fillMaxSize: Boolean,
    val verticalArrangement: Arrangement.Vertical,
    val horizontalAlignment: Alignment.Horizontal,
    val flingBehavior: FlingBehavior,
    val userScrollEnabled: Boolean,
    val onItemClick: Function1<*, *>,

    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Function2<Composer?, Int, Any?> {

    /**
     * The call passes arguments by position in field order, with composer and force last. The four
     * Booleans and two Function1 values share types, so swapping any of them still compiles.
     */
    operator override fun invoke(
        `$composer`: Composer?,
        `$force`: Int
    ): Any? = collapseOnScrollContainer(
        this.modifier,
        this.content,
        this.callback,
        this.reverseLayout,
        this.enabled,
        this.state,
        this.contentPadding,
        this.itemSpacing,
        this.fillMaxSize,
        this.verticalArrangement,
        this.horizontalAlignment,
        this.flingBehavior,
        this.userScrollEnabled,
        this.onItemClick,
        this.changed,
        this.changed1,
        this.changed2,
        `$composer`,
        `$force`
    )
}
