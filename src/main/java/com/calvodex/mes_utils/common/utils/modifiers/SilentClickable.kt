package com.calvodex.mes_utils.common.utils.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Clickable without the press ripple.
 */
fun Modifier.silentClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
