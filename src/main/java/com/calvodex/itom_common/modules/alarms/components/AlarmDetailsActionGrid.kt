/*
 * Lays out alarm actions in rows of up to four equal-width cells. Each cell shows an icon and a
 * label and calls onClick with that item's action.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.itom_common.modules.alarms.AlarmActions
import com.calvodex.mes_utils.ui.theme.MESColors

/** The actions as icon buttons with their names, up to four a row; a tap calls [onClick]. */
@Composable
internal fun AlarmDetailsActionGrid(
    modifier: Modifier = Modifier,
    gridItems: List<AlarmDetailsActionGridItem>,
    onClick: (AlarmActions) -> Unit
) {
    Column(modifier = modifier) {
        // chunked(4) splits the items into rows, and the last row may be shorter; for example, 6
        // items give rows of 4 and 2.
        gridItems.chunked(4).forEach { row ->
            Row(modifier = Modifier.padding(horizontal = 10.dp), horizontalArrangement = Arrangement.Start) {
                // Every cell and every padding spacer has weight 1, so the four slots share the
                // row width equally.
                row.forEach { item ->
                    Column(
                        modifier = Modifier.weight(1f).clickable { onClick(item.alarmActions) }.padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val iconModifier = Modifier.size(24.dp)
                        // imageVector is used when both icons are set; with neither, the cell
                        // shows only its label.
                        if (item.imageVector != null) Icon(item.imageVector, null, iconModifier, tint = MESColors.themeButton1)
                        else if (item.painter != null) Icon(item.painter, null, iconModifier, tint = MESColors.themeButton1)
                        Text(item.text, color = MESColors.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
                    }
                }
                // Pads a short row with weighted spacers so its cells keep a quarter of the width
                // each. A row of 2 gets 2 spacers instead of stretching its cells to halves.
                repeat(4 - row.size) { androidx.compose.foundation.layout.Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
