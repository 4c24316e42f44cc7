/*
 * Handles taps on a line chart by showing a tooltip marker with the time and each series value at
 * the x nearest the tapped entry, or by hiding it when the same entry is tapped again. The time
 * index and tooltip text are worked out as in the drag handler. The transforms, highlights and
 * selection use the zChart given at construction, while only the entry lookup uses the chart
 * passed to execute.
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
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import java.sql.Timestamp
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

internal class LineTapHandler(
    private val xAxisValues: List<Double>,
    val yLabels: List<String>,
    private val yAxisList: List<List<Double>>,
    private val zChart: ZChart,
    private val resources: DisplayMetrics
) : ChartEventHandler {

    override fun execute(
        event: MotionEvent?,
        shape: IShape?,
        chart: ZChart?,
        recognizer: EventRecognizer?
    ) {

        // With no event the coordinates are 0, but entry is then null and no marker is built.
        val (x, y) = if (event != null) {
            event.x to event.y
        } else 0f to 0f

        val entry = if (event != null) {
            chart?.getEntryByTouchPoint(event.x, event.y)
        } else null

        val decFormat = DecimalFormat("#.##")

        val selectedEntry = arrayListOf<Entry>()

        // There is no try block here, so a failed cast or an index out of range is thrown to the
        // caller of execute.
        if (entry != null && shape != null && event != null) {
            shape as AbstractShape

            val dataSet = shape.data as DataSet

            val axisIndex = dataSet.axisIndex

            val mPinchValues = doubleArrayOf(
                this.zChart.xTransformer.getValueForPixel(event.x),
                this.zChart.getYTransformer(axisIndex).getValueForPixel(event.y)
                    .toDouble()
            )

            val y2 = dataSet.getEntryForXValue(mPinchValues[0], mPinchValues[1])

            val list = arrayListOf<Entry>()
            zChart.data.getDataSetByType(ZChart.ChartType.LINE).forEach {
                if (it.isVisible) {
                    list.addAll(it.getVisibleEntriesForXValue(y2.x))
                }
            }

            selectedEntry.add(entry)

            // As in the drag handler, entry x is treated as an offset from xAxisValues[0]: values
            // [0, 60000] and an x of 59000 give a diff of 59000, so index 1 is chosen.
            val diff = (xAxisValues[0] + entry.x)

            // On equal distance the earlier x value wins
            val closestValue = xAxisValues
                .minByOrNull { abs(diff - it) }

            val index = xAxisValues.indexOf(closestValue ?: 0.0)

            val utcTime = xAxisValues[index]
            val timestamp = Timestamp(utcTime.toLong())
            val simpleDateFormat = SimpleDateFormat(UserInfo.opmTimeFormat, Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone(NFACoreUtil.timeZone)

            var tooltipText = simpleDateFormat.format(timestamp)

            // yAxisList needs a list per label, each long enough to reach the chosen index.
            yLabels.forEachIndexed { yLabelIndex, offset ->
                val value = yAxisList[yLabelIndex][index]
                val formattedValue = decFormat.format(value)
                tooltipText += " \n$offset : $formattedValue"
            }

            // A second tap on the same entry compares equal to the last selection, so the tooltip
            // and selection are cleared instead of redrawn.
            if (zChart.lastSelectedEntries != null && zChart.lastSelectedEntries == selectedEntry) {
                zChart.highlightShapes.clear()
                zChart.selectEntry(null)

            } else {

                // Otherwise the old marker is replaced by one at the tap point, and the tapped
                // entry becomes the selection.
                zChart.highlightShapes.clear()
                val markerShape = MarkerShape()
                markerShape.type = MarkerShape.MarkerType.CUSTOM
                markerShape.customMarkerRenderer =
                    CustomMarkerRenderer(tooltipText, resources, zChart)
                markerShape.x = x
                markerShape.color = Color.WHITE
                markerShape.y = y
                markerShape.style = Paint.Style.STROKE


                zChart.highlightShapes.add(getHighLightedShapes(list, zChart))
                zChart.highlightShapes.add(markerShape)
                zChart.selectEntry(selectedEntry)

                zChart.invalidate()
            }
        }
    }
}
