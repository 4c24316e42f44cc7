package com.calvodex.nfa_core.utils

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.ShapeGenerator.MarkerShapeCreator
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape

/**
 * One shape that rings each given line entry in its series' colour, for the chart's highlight
 * shapes; an entry that belongs to no line series is left out.
 */
fun getHighLightedShapes(entries: List<Entry>, chart: ZChart): IShape {
    val group = MarkerShape().apply { x = Float.NaN; y = Float.NaN }
    chart.data.getDataSetByType(ZChart.ChartType.LINE).forEach { set ->
        set.entries.filter { it in entries }.forEach {
            group.addSubShape(MarkerShapeCreator.createMarker(set.dataSetOption.shapeProperties,
                chart.xTransformer.getPixelForValue(it.x),
                chart.getYTransformer(set.axisIndex).getPixelForValue(it.y), 0f).apply { color = set.getColor(0) })
        }
    }
    return group
}
