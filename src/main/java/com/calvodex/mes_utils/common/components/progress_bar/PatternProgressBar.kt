/*
 * Paints a progress bar on a Canvas. The modifier clips to the shape and fills the background,
 * then optional stripes are drawn, and the filled rectangle goes over them from the left edge.
 */
package com.calvodex.mes_utils.common.components.progress_bar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A horizontal bar filled to [progress] (0 to 1, larger values fill it whole) in [color] over
 * [backgroundColor]; [withPattern] draws diagonal [patternLineColor] stripes over the empty part.
 */
@Composable
fun PatternProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
    color: Color,
    backgroundColor: Color,
    shape: Shape = RectangleShape,
    withPattern: Boolean = false,
    patternLineColor: Color = Color.Gray
) {
    Canvas(modifier = modifier.clip(shape).background(backgroundColor)) {
        // Clamping makes 1.5 fill the whole width and a negative value leave it empty; 0.25 on a
        // 200px bar fills 50px.
        val filled = size.width * progress.coerceIn(0f, 1f)
        if (withPattern) {
            val step = 6.dp.toPx()
            // Each stripe runs one height across, so the first one ends exactly at the fill edge.
            // Stripes past the right edge are cut off by the clip.
            var x = filled - size.height
            while (x < size.width) {
                drawLine(patternLineColor, Offset(x, size.height), Offset(x + size.height, 0f), 1.dp.toPx())
                x += step
            }
        }
        drawRect(color, size = Size(filled, size.height))
    }
}
