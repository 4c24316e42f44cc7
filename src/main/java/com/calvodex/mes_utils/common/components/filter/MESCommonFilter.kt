/*
 * Draws two pill-shaped chips that share one rounded shape and the same padding: one for an option
 * already applied, with a close icon that reports its removal, and one for a filter's current
 * choice, with a down arrow that opens it. Colours and font come from the app's theme objects.
 */
package com.calvodex.mes_utils.common.components.filter

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * Declared once at file level so both chips draw their borders with the same 16 dp corners.
 */
private val chipShape = RoundedCornerShape(16.dp)

/**
 * A chip for an applied filter option; its close icon calls [onClear].
 */
@Composable
fun MESCommonFilterItem(title: String, onClear: () -> Unit) {
    // Only the close icon is clickable, so tapping the chip's label does nothing.
    Row(
        modifier = Modifier
            .border(1.dp, MESColors.themeButton1, chipShape)
            .padding(start = 12.dp, end = 8.dp, top = 5.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = MESColors.themeButton1, fontSize = 14.sp, fontFamily = MESTypography.fontFamilyRobotoRegular)
        // The description includes the title, so a chip titled "Open" reads "Clear Open" and
        // screen readers can tell several chips apart.
        Icon(
            Icons.Default.Close,
            contentDescription = "Clear $title",
            tint = MESColors.themeButton1,
            modifier = Modifier.padding(start = 4.dp).size(16.dp).clickable(onClick = onClear)
        )
    }
}

/**
 * A chip showing the current choice of a filter, with a drop-down arrow; tapping it calls [onClick].
 */
@Composable
fun MESCommonFilterDropDown(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = MESColors.textPrimary,
    onClick: () -> Unit
) {
    // clickable comes before border and padding, so the tap area covers the whole chip, padding
    // included.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .border(1.dp, MESColors.textDisabled, chipShape)
            .padding(start = 12.dp, end = 8.dp, top = 5.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = textColor, fontSize = 14.sp, fontFamily = MESTypography.fontFamilyRobotoRegular)
        // The arrow carries no description because the chip's text already says what it opens.
        Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, tint = MESColors.textTertiary, modifier = Modifier.size(18.dp))
    }
}
