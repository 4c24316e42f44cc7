@file:OptIn(ExperimentalMaterial3Api::class)

package com.calvodex.mes_utils.common.components.bottomsheet3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.ui.theme.MESColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drives a sheet of rememberBottomSheet3Host: show and hide it, and whether the user may swipe it
 * away ([allowHiding]) or leave it with back ([isBackPressBlocked]).
 */
class BottomSheet3HostState(private val scope: CoroutineScope) {
    val allowHiding = mutableStateOf(true)
    val isBackPressBlocked = mutableStateOf(false)
    private var sheetState: SheetState? = null

    fun setSheetState(sheetState: SheetState) {
        this.sheetState = sheetState
    }

    fun show() {
        scope.launch { sheetState?.show() }
    }

    fun hide() {
        scope.launch { sheetState?.hide() }
    }

    fun resetState() {
        allowHiding.value = true
        isBackPressBlocked.value = false
    }
}

/**
 * How a sheet of rememberBottomSheet3Host looks, passed on to the ModalBottomSheet; [onDismissRequest]
 * is called after the user dismisses it.
 */
class BottomSheet3HostParams(
    val modifier: Modifier = Modifier,
    val sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    val shape: Shape,
    val containerColor: Color = MESColors.tintSurface,
    val contentColor: Color = MESColors.textPrimary,
    val tonalElevation: Dp = 0.dp,
    val scrimColor: Color,
    val contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    val dragHandle: (@Composable () -> Unit)? = { BottomSheetDefaults.DragHandle() },
    val onDismissRequest: () -> Unit = {}
) {
    companion object {
        @Composable
        fun defaults() = BottomSheet3HostParams(shape = BottomSheetDefaults.ExpandedShape, scrimColor = BottomSheetDefaults.ScrimColor)
    }
}
