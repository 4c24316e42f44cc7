package com.calvodex.mes_utils.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Spacing and font sizes used across the MES UI.
 */
object MESDimen {
    val dialogPadding = 16.dp
    val contentPadding = 16.dp

    val fontSizeTitle = 18.sp
    val fontSizeContent = 16.sp
    val fontSizeSubtitle = 14.sp
}
