/*
 * Zooms a line chart around the horizontal midpoint of a two-finger pinch and removes tooltip
 * highlights while zooming.
 */
package com.calvodex.nfa_core.utils

import android.view.MotionEvent
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.PinchEventRecognizer
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.shape.IShape

internal class LineGraphPinchTapHandler : ChartEventHandler {

    /**
     * Kept across calls so that the whole gesture zooms around the point taken at its start; only
     * x is ever set.
     */
    private val focus = MPPointF()

    override fun execute(
        event: MotionEvent?,
        shape: IShape?,
        chart: ZChart?,
        recognizer: EventRecognizer?
    ) {
        if (event != null && recognizer != null) {
            val pinchEventRecognizer = recognizer as PinchEventRecognizer
            if (recognizer.state == GestureState.BEGIN) {
                focus.x = (event.getX(0) + event.getX(1)) / 2f
            }

            chart?.performZoom(event, pinchEventRecognizer, focus, 1)

            // Clearing after each zoom step leaves no tooltip at an outdated position.
            chart?.highlightShapes?.clear()
        }
    }
}
