/*
 * Compose pieces for dialogs: a close icon, a single-choice list dialog and a blocking loader.
 * Both dialogs are drawn through OverlayDialog. The choice dialog reuses RadioListItem, and all
 * three take their colours and fonts from MESColors and MESTypography. The choice dialog holds no
 * selection state: the caller passes selectedKey and visible and updates them from onSelect and
 * onDismiss.
 */
package com.calvodex.mes_utils.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * A close (X) icon that calls [onClose] when tapped.
 */
@Composable
fun DialogCloseIcon(modifier: Modifier = Modifier, onClose: () -> Unit) {
    // The clickable sits on the bare icon, so the tap area is only as large as the icon itself,
    // without the padding an IconButton would add.
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close",
        tint = MESColors.textTertiary,
        modifier = modifier.clickable(onClick = onClose)
    )
}

/**
 * A dialog listing [options] (key to label) as radio rows; picking one calls [onSelect] with its key.
 */
@Composable
fun SingleSelectionDialog(
    visible: Boolean,
    title: String,
    options: Map<String, String>,
    selectedKey: String?,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit
) {
    // show follows visible. Back presses and taps outside only call onDismiss, and picking an
    // option calls only onSelect, so the caller decides whether the dialog closes after a pick.
    OverlayDialog(show = visible, dismissOnBackPress = true, dismissOnClickOutside = true, onDismissRequest = onDismiss, usePlatformDefaultWidth = true) {
        // The rounded background is drawn before the padding, so the 10dp vertical gap sits inside
        // the coloured card.
        Column(modifier = Modifier.background(MESColors.tintSurface, RoundedCornerShape(12.dp)).padding(vertical = 10.dp)) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                style = MESTypography.titleTextStyle,
                color = MESColors.textPrimary
            )
            // With weight(1f, fill = false) the options take no more than the height left below
            // the title, so a long list scrolls while the title stays in view.
            Column(modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
                // Rows follow the map's iteration order, which is insertion order for mapOf. Keys
                // are non-null, so a null selectedKey marks no row.
                options.forEach { (key, label) ->
                    RadioListItem(
                        modifier = Modifier.fillMaxWidth(),
                        text = label,
                        isSelected = key == selectedKey,
                        onClick = { onSelect(key) }
                    )
                }
            }
        }
    }
}

/**
 * A dialog that blocks the screen with a spinner and [title] until it leaves the composition.
 */
@Composable
fun OverlayInfiniteCircularLoader(title: String) {
    // No show flag or dismiss callback is passed, so back presses and outside taps have nothing to
    // call.
    OverlayDialog(usePlatformDefaultWidth = true) {
        Row(
            modifier = Modifier.background(MESColors.tintSurface, RoundedCornerShape(12.dp)).padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No progress value is given, so the spinner turns without end.
            CircularProgressIndicator(color = MESColors.themeButton1)
            // The 20dp start padding keeps the title clear of the spinner.
            Text(
                text = title,
                modifier = Modifier.padding(start = 20.dp),
                color = MESColors.textPrimary,
                fontSize = 16.sp,
                fontFamily = MESTypography.fontFamilyRobotoRegular
            )
        }
    }
}

