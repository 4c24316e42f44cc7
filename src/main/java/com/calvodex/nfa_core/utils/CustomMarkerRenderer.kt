/*
 * Draws a chart marker as a semi-transparent black box holding wrapped white text. The text is
 * laid out at half the canvas width, then the box is moved so that it stays inside the chart's
 * content area. The chart's viewport handler supplies the bounds checks and edge coordinates.
 */
package com.calvodex.nfa_core.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.shape.MarkerShape

class CustomMarkerRenderer(
    val string: String,
    val resources: DisplayMetrics,
    val lineChart: ZChart
) :
    IMarkerShapeRenderer {
    /**
     * Sets the shared paint's color, alpha and style on each call, so whatever the paint held
     * before is replaced for the box fill.
     */
    override fun drawMarker(markerShape: MarkerShape, canvas: Canvas, paint: Paint) {
        paint.color = Color.BLACK
        // Alpha 200 out of 255 makes the black box about 78% opaque.
        paint.alpha = 200
        paint.style = Paint.Style.FILL_AND_STROKE

        val textPaint = TextPaint()
        textPaint.color = Color.WHITE
        textPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources)

        // The wrap width is half the canvas minus 50 px; on a 1080 px wide canvas the text wraps
        // at 490 px.
        val layout = StaticLayout(
            string,
            textPaint,
            (canvas.width / 2) - 50,
            Layout.Alignment.ALIGN_NORMAL,
            1F,
            0F,
            false
        )

        textPaint.textAlign = Paint.Align.LEFT
        // Saving here lets the restore below undo the translate, so later chart drawing is not
        // shifted.
        canvas.save()

        var x = markerShape.x
        var y = markerShape.y

        // Keep the marker inside the chart's content area
        if (!lineChart.viewPortHandler.isInBoundsTop(y)) {
            // Top and bottom overflow are handled as alternatives; a marker too tall for the
            // content area is pinned 10 px below the top.
            y = lineChart.viewPortHandler.contentTop() + 10f
        } else if (!lineChart.viewPortHandler.isInBoundsBottom(y + layout.height)) {
            y = lineChart.viewPortHandler.contentBottom() - (layout.height + 10f)
        }

        if (!lineChart.viewPortHandler.isInBoundsRight(x + layout.width)) {
            x = lineChart.viewPortHandler.contentRight() - (layout.width + 10f)
        } else if (!lineChart.viewPortHandler.isInBoundsLeft(x)) {
            x = lineChart.viewPortHandler.contentLeft() + 10f
        }

        // After translating, the text's top-left corner is the origin, so the box is drawn
        // relative to the text.
        canvas.translate(x, y)
        // The box extends 10 px past the text on the left, top and bottom, but ends flush with the
        // text on the right.
        canvas.drawRect(
            -10f,
            -10f,
            layout.width.toFloat(),
            layout.height.toFloat() + 10,
            paint
        )
        layout.draw(canvas)
        canvas.restore()
    }
}
