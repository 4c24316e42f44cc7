/*
 * Stacks an optional header above a lazy list, hides the header while the user scrolls further
 * down and shows it again on scrolls back up, and floats a small button that animates the list to
 * its first item. A nested-scroll connection on the outer column sees each scroll delta before the
 * list does and only flips the header flag. A derived flag on the list's first visible index
 * decides whether the button is shown.
 */
package com.calvodex.mes_utils.common.components.containers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.ui.theme.MESColors
import kotlinx.coroutines.launch

/**
 * A lazy list under an optional header ([collapsibleContent], given the modifier to lay itself out
 * with) that hides while the list scrolls down and comes back when it scrolls up. Once the list
 * is past its first item, a button scrolls it back to the top when [showGoToTopFAB] is set.
 */
@Composable
fun LazyColumnWithGoToTopFABAndCollapseOnScroll(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    showGoToTopFAB: Boolean = true,
    collapsibleContent: (@Composable (Modifier) -> Unit)? = null,
    content: LazyListScope.() -> Unit
) {
    val isHeaderVisible = remember { mutableStateOf(true) }
    val scrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // A negative y means the content moves up as the user goes further down the list.
                // Deltas within one pixel either way change nothing, so small jitter leaves the
                // header as it is: -0.5 keeps it, -3 hides it, 3 shows it.
                if (available.y < -1f) isHeaderVisible.value = false
                else if (available.y > 1f) isHeaderVisible.value = true
                // Returning zero consumes nothing, so the list still receives the whole scroll and
                // the connection only observes it.
                return Offset.Zero
            }
        }
    }
    // Readers recompose only when the flag flips between false and true, not on every index change
    // during a scroll.
    val isPastFirstItem by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val scope = rememberCoroutineScope()

    Column(modifier = modifier.nestedScroll(scrollConnection)) {
        if (collapsibleContent != null) {
            AnimatedVisibility(visible = isHeaderVisible.value) {
                collapsibleContent(Modifier.fillMaxWidth())
            }
        }
        // weight(1f) gives the list all the height the header leaves free, so the list grows and
        // shrinks as the header animates in and out.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, content = content)
            if (showGoToTopFAB && isPastFirstItem) {
                // The scroll runs in the composition's scope, so it is cancelled if this
                // composable leaves the composition mid-animation.
                SmallFloatingActionButton(
                    onClick = { scope.launch { listState.animateScrollToItem(0) } },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    containerColor = MESColors.themeButton1,
                    contentColor = MESColors.themeText
                ) {
                    Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Go to top")
                }
            }
        }
    }
}
