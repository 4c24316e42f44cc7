/*
 * Handles a chart double-tap by resetting the chart's zoom and clearing its highlighted shapes; a
 * null chart does nothing.
 */
package com.calvodex.nfa_core.utils

import android.view.MotionEvent

import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape

class DoubleTapEventHandler : ChartEventHandler {
    override fun execute(
        event: MotionEvent?,
        shape: IShape?,
        chart: ZChart?,
        recognizer: EventRecognizer?
    ) {
        chart?.apply {
            resetZoom(this, null)
            highlightShapes.clear()
        }
    }
}
