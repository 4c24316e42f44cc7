package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvivo.R
import org.json.JSONObject

/**
 * One widget in full: arguments "title", "data" (the server's answer, the widget under its id)
 * and "extradata" (the path it was read from). Shows the widget's chart and all its data rows.
 */
class WidgetDetailFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = WidgetDetailFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.widgetdetailfragment, container, false)
        view.requireViewById<TextView>(R.id.title).text = arguments?.getString("title").orEmpty()
        val data = runCatching { JSONObject(arguments?.getString("data").orEmpty()) }.getOrDefault(JSONObject())
        val widget = data.keys().asSequence().firstOrNull()?.let { data.optJSONObject(it) } ?: JSONObject()
        val chart = widgetChart(requireContext(), widget, R.dimen.piechart_height)
        chart?.let { view.requireViewById<LinearLayout>(R.id.chartArea).addView(it) }
        val rows = widgetRows(requireContext(), widget)
        val table = widgetTable(requireContext(), rows, rows.size, Int.MAX_VALUE)
        table?.let { view.requireViewById<HorizontalScrollView>(R.id.scrollView).addView(it) }
        if (chart == null && table == null) view.requireViewById<TextView>(R.id.tvContent).setText(R.string.no_data_available)
        return view
    }
}
