/*
 * Renders a themed button whose label is followed by a forward arrow that glides back and forth
 * without end, driven by an infinite transition that the arrow icon reads when its layer is drawn.
 */
package com.calvodex.mes_utils.common.components.buttons

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * A button whose label is followed by an arrow that keeps nudging forward.
 */
@Composable
fun AnimatedArrowButton(
    text: String,
    contentColor: Color,
    containerColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The value runs from 0 to 12 over 700 ms and then, with Reverse, back to 0, so the arrow
    // moves 12 px forward and returns smoothly instead of snapping back; translationX is in
    // pixels, not dp.
    val shift by rememberInfiniteTransition(label = "arrow").animateFloat(
        initialValue = 0f,
        targetValue = 12f,
        animationSpec = infiniteRepeatable(tween(700), RepeatMode.Reverse),
        label = "arrowShift"
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor)
    ) {
        Text(text = text, style = MESTypography.buttonTextStyle)
        // The icon reads shift inside the graphicsLayer block, so each frame only updates the
        // layer instead of recomposing the button; it is decorative, so it has no content
        // description.
        Icon(
            Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).graphicsLayer { translationX = shift }
        )
    }
}
