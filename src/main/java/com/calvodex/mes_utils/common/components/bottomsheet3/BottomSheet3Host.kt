/*
 * Wraps a Material 3 modal bottom sheet in a remembered host state object that the caller gets
 * back and that the sheet content receives as its receiver. The host merges its own hide rule with
 * the caller's confirmValueChange, builds the sheet state from it, and passes that sheet state to
 * the host state once through a LaunchedEffect. The sheet is composed only while it is visible. On
 * dismissal the host state is reset before the caller's handler runs. Two small composables supply
 * a header row with a close icon and a drag-handle bar.
 */
package com.calvodex.mes_utils.common.components.bottomsheet3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.mes_utils.common.components.DialogCloseIcon
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

// Composable that renders the M3 ModalBottomSheet and its content.
// Must be called inside a Compose setContent {} call tree.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberBottomSheet3Host(
    skipPartiallyExpanded: Boolean = true,
    confirmValueChange: (SheetValue) -> Boolean = { true },
    params: BottomSheet3HostParams = BottomSheet3HostParams.defaults(),
    content: @Composable BottomSheet3HostState.() -> Unit
): BottomSheet3HostState {

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered without keys, so the same host state instance, tied to this composition's
    // coroutine scope, survives recompositions.
    val bottomSheet2State = remember { BottomSheet3HostState(scope) }

    // Vetoes only moves to Hidden. For example, with allowHiding false a swipe down returns false
    // and the sheet stays open, while expand and partial-expand targets always pass.
    val hostConfirmValueChange: (SheetValue) -> Boolean =
        remember(bottomSheet2State) {
            { newValue ->
                newValue != SheetValue.Hidden || bottomSheet2State.allowHiding.value
            }
        }

    // Both checks must return true, so the caller's lambda can add vetoes but cannot override the
    // host's hide rule.
    val mergedConfirmValueChange: (SheetValue) -> Boolean =
        remember(hostConfirmValueChange, confirmValueChange) {
            { newValue ->
                hostConfirmValueChange(newValue) && confirmValueChange(newValue)
            }
        }


    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        confirmValueChange = mergedConfirmValueChange
    )

    // Keyed on the host state, so this runs once per host instance and hands over the sheet state
    // after the first composition.
    LaunchedEffect(bottomSheet2State) {
        bottomSheet2State.setSheetState(sheetState)
    }

    val allowHiding by remember(bottomSheet2State) {
        bottomSheet2State.allowHiding
    }

    // Read through a delegate so that a change recomposes the sheet and toggles the BackHandler
    // below.
    val isBlockBackNavigation by remember(bottomSheet2State) {
        bottomSheet2State.isBackPressBlocked
    }


    // Only while visible is the sheet in composition; when it is hidden, the content is not
    // composed at all.
    if (sheetState.isVisible) {

        // Resets the host state before calling the caller's dismiss handler.
        val onDismiss = remember(bottomSheet2State, params) {
            {
                bottomSheet2State.resetState()
                params.onDismissRequest()
            }
        }

        // With back-press dismissal turned off, the sheet does not close on back, and the
        // BackHandler below decides what happens to the event. The system-bar padding plus a 52 dp
        // top gap keeps the sheet below the status bar.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            modifier = params.modifier
                .systemBarsPadding()
                    .padding(top = 52.dp),
            sheetMaxWidth = params.sheetMaxWidth,
            shape = params.shape,
            containerColor = params.containerColor,
            contentColor = params.contentColor,
            tonalElevation = params.tonalElevation,
            scrimColor = params.scrimColor,
            contentWindowInsets = params.contentWindowInsets,
            dragHandle = params.dragHandle,
            properties = ModalBottomSheetProperties(
                shouldDismissOnBackPress = false
            )
        ) {

            // When enabled, back presses are consumed with no action. When disabled, they fall
            // through to other handlers.
            BackHandler(
                enabled = isBlockBackNavigation
            ) {
                // intentionally empty
            }

            // Re-provide the caller's context to the sheet content
            CompositionLocalProvider(
                LocalContext provides context
            ) {
                // The content runs with the host state as its receiver, so it can read and change
                // the same flags the host checks.
                content(bottomSheet2State)
            }


        }
    }

    // The same remembered instance is returned on every composition.
    return bottomSheet2State
}

@Composable
fun BottomSheetHeaderRow(
    modifier: Modifier = Modifier,
    title: String,
    closeSheet: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all the width the close icon leaves, which pins the icon
        // to the end of the row.
        Text(
            text = title,
            style = MESTypography.titleTextStyle.copy(fontSize = 20.sp),
            color = MESColors.textPrimary,
            modifier = Modifier
                .padding(vertical = 16.dp, horizontal = 15.dp)
                .weight(1f)
        )

        DialogCloseIcon(
            modifier = Modifier.padding(end = 13.dp),
            onClose = closeSheet
        )
    }
}

@Composable
fun BottomSheetDragIndicator(
    modifier: Modifier = Modifier,
    height: Dp = 3.dp,
    width: Dp = 30.dp,
    color: Color = MESColors.textTertiary,
    cornerRadius: Dp = 2.dp
) {
    // Size is applied before the background, so the rounded fill covers exactly width by height,
    // which is 30 by 3 dp with the defaults.
    Box(
        modifier = modifier
            .size(width, height)
            .background(color, RoundedCornerShape(cornerRadius))
    )
}
