/*
 * Once the chart's shapes are prepared, this render callback moves each tick label of the x axis
 * right by half its text width; the draw hooks do nothing.
 */
package com.calvodex.nfa_core.utils

import android.graphics.Canvas
import android.graphics.Paint
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.shape.IPlotObject
import com.zoho.charts.shape.TextShape
import java.util.HashMap

internal class MyPreRenderCallback : SingleChart.PreRenderCallBack {

    override fun onPreDraw(chart: ZChart?, canvas: Canvas?, p: Paint?) {}

    override fun onShapesPrepared(
        chart: ZChart?,
        plotObjects: HashMap<ZChart.ChartType, IPlotObject>?
    ) {
        chart?.let {
            // Only the first axis belonging to the x axis is shifted
            it.axisObjectGroup.axesList.forEach { axesList ->
                if (axesList.data === it.xAxis) {
                    // Each tick label must be a TextShape, and a null label list is skipped.
                    axesList.tickLabelShapes?.forEach { shape ->
                        shape as TextShape
                        // For example, a label 40 pixels wide at x 100 moves to 120.
                        shape.x += shape.textWidth / 2
                    }
                    // The return leaves onShapesPrepared itself, not just the loop.
                    return
                }
            }
        }
    }

    override fun onPostDraw(chart: ZChart?, canvas: Canvas?, p: Paint?) {}
}
