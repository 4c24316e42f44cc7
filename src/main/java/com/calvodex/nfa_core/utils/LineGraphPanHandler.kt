/*
 * Handles drag events on a line chart. While neither axis is zoomed, it shows a tooltip marker
 * with the time and each series value nearest the touch; otherwise it scrolls the plot. The
 * touched entry's x is mapped to an index into xAxisValues, and that index reads one value from
 * each list in yAxisList, labelled by yLabels in the same order. Any exception while the tooltip
 * is built clears the highlights.
 */
package com.calvodex.nfa_core.utils

import android.graphics.Color
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.MotionEvent
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.nfa_core.NFACoreUtil
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import java.sql.Timestamp
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * xAxisValues holds times in milliseconds, and yAxisList needs one list per entry of yLabels, each
 * as long as xAxisValues.
 */
internal class LineGraphPanHandler(
    private val xAxisValues: List<Double>,
    private val yLabels: List<String>,
    private val yAxisList: List<List<Double>>,
    private val resources: DisplayMetrics
) : ChartEventHandler {

    override fun execute(
        event: MotionEvent?,
        shape: IShape?,
        chart: ZChart?,
        recognizer: EventRecognizer?
    ) {
        // Unless chart, event and shape are all present, nothing happens, not even a redraw.
        if (chart != null && event != null && shape != null) {

            val y1 = chart.getEntryByTouchPoint(event.x, event.y)

            // Old highlights are cleared first so that only the shapes for this touch remain.
            chart.highlightShapes.clear()
            if (chart.viewPortHandler.scaleX == 1F && chart.viewPortHandler.scaleY == 1F) {
                try {
                    shape as AbstractShape
                    val decFormat = DecimalFormat("#.##")

                    val selectedEntry = arrayListOf<Entry>()

                    val dataSet = shape.data as DataSet

                    val axisIndex = dataSet.axisIndex

                    // Converts the touch pixels to data values, with y read on the axis of the
                    // touched shape's data set.
                    val mPinchValues = doubleArrayOf(
                        chart.xTransformer.getValueForPixel(event.x),
                        chart.getYTransformer(axisIndex).getValueForPixel(event.y)
                            .toDouble()
                    )

                    val y2 = dataSet.getEntryForXValue(mPinchValues[0], mPinchValues[1])

                    val list = arrayListOf<Entry>()
                    chart.data.getDataSetByType(ZChart.ChartType.LINE).forEach {
                        if (it.isVisible) {
                            list.addAll(it.getVisibleEntriesForXValue(y2.x))
                        }
                    }

                    selectedEntry.add(y1)
                    // The sum treats the entry's x as an offset from the first x value: with
                    // xAxisValues [1000, 2000, 3000] and an x of 1000, diff is 2000 and index 1 is
                    // chosen.
                    val diff = (xAxisValues[0] + y1.x)

                    // On equal distance the earlier x value wins
                    val closestValue = xAxisValues
                        .minByOrNull { abs(diff - it) }
                    val index = xAxisValues.indexOf(closestValue ?: 0)

                    val utcTime = xAxisValues[index]
                    // Timestamp takes milliseconds, and the time is formatted with the user's
                    // pattern in NFACoreUtil.timeZone.
                    val timestamp = Timestamp(utcTime.toLong())
                    val simpleDateFormat = SimpleDateFormat(UserInfo.opmTimeFormat, Locale.getDefault())
                    simpleDateFormat.timeZone = TimeZone.getTimeZone(NFACoreUtil.timeZone)

                    var tooltipText = simpleDateFormat.format(timestamp)

                    // Adds one line per label; the pattern #.## keeps at most two decimals, so
                    // 3.14159 shows as 3.14 and 5.0 as 5.
                    yLabels.forEachIndexed { yLabelIndex, offset ->
                        val value = yAxisList[yLabelIndex][index]
                        val formattedValue = decFormat.format(value)
                        tooltipText += " \n$offset : $formattedValue"
                    }

                    val markerShape = MarkerShape()
                    markerShape.type = MarkerShape.MarkerType.CUSTOM
                    markerShape.customMarkerRenderer =
                        CustomMarkerRenderer(tooltipText, resources, chart)
                    // The marker sits at the raw touch point, not at the entry's position.
                    markerShape.x = event.x
                    markerShape.color = Color.WHITE
                    markerShape.y = event.y
                    markerShape.style = Paint.Style.STROKE

                    chart.highlightShapes.add(getHighLightedShapes(list, chart))
                    chart.highlightShapes.add(markerShape)

                    chart.selectEntry(selectedEntry)
                    chart.invalidate()

                } catch (e: Exception) {
                    // A failed cast, a missing entry or an index out of range lands here and
                    // leaves no tooltip.
                    chart.highlightShapes.clear()
                }
            } else {
                // When the chart is zoomed, a drag scrolls the plot, and the recognizer is cast to
                // ScrollEventRecognizer.
                recognizer?.let {
                    chart.scrollPlot(event, it as ScrollEventRecognizer)
                    chart.plotAffected()
                }
            }

            chart.invalidate()
        }
    }
}
