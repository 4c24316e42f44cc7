/*
 * Lays out a filter page's Reset and Apply buttons side by side at equal width and passes each
 * click straight to the caller's callback.
 */
package com.calvodex.mes_utils.common.components.filter.filter_page.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * The Reset and Apply buttons at the foot of a filter page.
 */
@Composable
fun FilterApplyResetStrip(modifier: Modifier = Modifier, onApplyFilter: () -> Unit, onResetFilter: () -> Unit) {
    // The padding is added after the caller's modifier, so the 15 dp inset lies inside any size or
    // background the caller set; spacedBy puts another 15 dp between the buttons.
    Row(modifier = modifier.padding(15.dp), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
        // Both buttons take weight(1f), so they split the width left after padding and gap
        // equally, whatever their labels.
        OutlinedButton(onClick = onResetFilter, modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.reset), color = MESColors.themeButton1, style = MESTypography.buttonTextStyle)
        }
        Button(
            onClick = onApplyFilter,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(containerColor = MESColors.themeButton1, contentColor = MESColors.themeText)
        ) {
            Text(stringResource(R.string.apply), style = MESTypography.buttonTextStyle)
        }
    }
}
