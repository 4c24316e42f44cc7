/*
 * Loads a server's dashboards and their widgets over HTTP and draws each widget as a chart, a
 * table or an empty message. refresh reads the dashboard lists into the picker and then calls
 * loadWidgets for the chosen dashboard, while picking another dashboard runs only loadWidgets.
 * Both go through load, which cancels the previous job, checks the network and sends ServerError,
 * IOException and JSONException to the error view. get builds each URL from CredUtil and turns a
 * JSON error object into a ServerError. The top-level helpers widgetRows, widgetTable and
 * widgetChart are also used by WidgetDetailFragment, which passes limits that keep every row.
 */
package fragments

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvivo.R
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.Description
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.plotdata.PiePlotOptions
import java.io.IOException
import java.net.URLEncoder
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import utils.CredUtil
import utils.isNetworkAvailable

/**
 * The dashboard: the server's dashboards in a picker, the chosen dashboard's widgets, each drawn
 * from its data by its type. A tap on a widget hands its data to CredUtil.callback.
 */
class WidgetFragment : Fragment() {

    /** A failure shown in the error view: the server's error message, no network or no data. */
    private class ServerError(message: String) : Exception(message)

    private lateinit var picker: Spinner
    private lateinit var swipe: SwipeRefreshLayout
    private lateinit var container: LinearLayout
    private lateinit var loading: View
    private lateinit var errorView: View
    /** Dashboards as (name the server knows, name shown). */
    private var dashboards = listOf<Pair<String, String>>()
    /**
     * Index into dashboards of the selected entry; it is kept across refreshes and clamped when
     * the list comes back shorter.
     */
    private var chosen = 0
    /**
     * The running load; load cancels it before starting another, so a superseded load stops at its
     * next suspension point instead of filling the container.
     */
    private var job: Job? = null

    /**
     * Built on first use, so CredUtil.allowed is read once per fragment instance, at its first
     * request; later changes to it do not rebuild the client.
     */
    private val client by lazy {
        OkHttpClient.Builder().apply {
            if (CredUtil.allowed) {
                val trustAll = object : X509TrustManager {
                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
                }
                val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
                sslSocketFactory(ssl.socketFactory, trustAll)
                hostnameVerifier { _, _ -> true }
            }
        }.build()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.widget_fragment, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        picker = view.requireViewById(R.id.dash_drop)
        swipe = view.requireViewById(R.id.dash_swipelayout)
        container = view.requireViewById(R.id.container)
        loading = view.requireViewById(R.id.pageLoadingView)
        errorView = view.requireViewById(R.id.emptyView)
        // Retry and pull-to-refresh both rerun the full refresh, so the dashboard list is read
        // again as well as the widgets.
        view.requireViewById<View>(R.id.retry).setOnClickListener { refresh() }
        swipe.setOnRefreshListener { refresh() }
        picker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>?, item: View?, position: Int, id: Long) {
                // The spinner also reports a selection when refresh sets its adapter and calls
                // setSelection; because refresh sets chosen first, this check keeps that from
                // starting a second load of the same dashboard.
                if (position != chosen) {
                    chosen = position
                    // Only the widgets are reloaded; the dashboard list stays as the last refresh
                    // read it.
                    load { loadWidgets(dashboards[position].first) }
                }
            }

            override fun onNothingSelected(adapter: AdapterView<*>?) {}
        }
        refresh()
    }

    /** Reads the dashboard list again, then the chosen dashboard's widgets. */
    private fun refresh() = load {
        // The overview answer counts only when it is an array; anything else becomes null and adds
        // no dashboards.
        val overview = get(getString(R.string.url_overviewlist)) as? JSONArray
        val lists = get(getString(R.string.url_dashlist, CredUtil.type)) as JSONObject
        // The lists are joined in the order overview, default, custom, and distinctBy keeps the
        // first entry for each server name, so an overview entry hides a default or custom one
        // with the same name.
        dashboards = (objects(overview) + objects(lists.optJSONArray("defaultDashboards")) +
                objects(lists.optJSONArray("customDashboards"))).map {
            // Entries may spell the key dashboardName or dashBoardName and the label displayName
            // or header; the first spelling wins when both are present.
            it.optString("dashboardName", it.optString("dashBoardName")) to it.optString("displayName", it.optString("header"))
        }.distinctBy { it.first }
        // An empty list goes to the error view with the no-data message, and the picker keeps its
        // previous adapter.
        if (dashboards.isEmpty()) throw ServerError(getString(R.string.no_data_available))
        // A smaller list pulls the choice back onto its last entry, e.g. chosen 5 with 3
        // dashboards becomes 2.
        chosen = chosen.coerceAtMost(dashboards.size - 1)
        picker.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, dashboards.map { it.second })
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        picker.setSelection(chosen)
        loadWidgets(dashboards[chosen].first)
    }

    /** Shows a card a widget of the dashboard, then fills each from its data as it comes. */
    private suspend fun loadWidgets(dashboard: String) {
        // The dashboard name is URL-encoded before it goes into the path, e.g. a space becomes a
        // plus sign.
        val list = get(getString(R.string.url_widgetlist, URLEncoder.encode(dashboard, "UTF-8"))) as JSONObject
        val widgets = objects(list.optJSONArray("widgetList"))
        if (widgets.isEmpty()) throw ServerError(getString(R.string.no_data_available))
        // Old cards go only once the new widget list has been read, so a failed list read leaves
        // the previous cards in place behind the error view.
        container.removeAllViews()
        // One card per widget, added in widgetList order before any data arrives, so cards[i],
        // widgets[i], paths[i] and answers[i] stay paired below.
        val cards = widgets.map { widget ->
            layoutInflater.inflate(R.layout.layout_dashgrid_kotlin, container, false).also {
                it.requireViewById<TextView>(R.id.title).text = widget.optString("desc").ifEmpty { widget.optString("name") }
                container.addView(it)
            }
        }
        // showContent hides the page progress here, so the cards show with their own progress bars
        // while their data loads.
        showContent()
        val paths = widgets.map { getString(R.string.url_widgetdata, it.optString("id")) }
        // All widget requests run at once; runCatching keeps each failure in its own Result so one
        // failed widget does not cancel the others, and awaitAll returns only when every request
        // has finished.
        val answers = coroutineScope { paths.map { async { runCatching { get(it) as JSONObject } } }.awaitAll() }
        answers.forEachIndexed { i, result ->
            val card = cards[i]
            val id = widgets[i].optString("id")
            card.requireViewById<View>(R.id.progressBar).visibility = View.GONE
            val error = result.exceptionOrNull()
            if (error != null) {
                // An expired key stops filling cards: this returns from loadWidgets, and fail
                // tells the callback and shows the error view.
                if (isKeyExpired(error)) return fail(error)
                // Any other failure marks only this card with its message and moves on to the next
                // widget.
                card.requireViewById<TextView>(R.id.emptyMessage).apply { text = message(error); visibility = View.VISIBLE }
                return@forEachIndexed
            }
            val data = result.getOrThrow()
            // The answer holds the widget under its id; a missing entry becomes an empty object,
            // which yields neither chart nor table.
            val widget = data.optJSONObject(id) ?: JSONObject()
            val area = card.requireViewById<LinearLayout>(R.id.chartArea)
            // A chart wins; only widgets without one fall back to a table, cut to 4 data rows and
            // 3 columns.
            val view = widgetChart(requireContext(), widget, R.dimen.widgetheight)
                ?: widgetTable(requireContext(), widgetRows(requireContext(), widget), 4, 3)
            // Neither a chart nor a table, e.g. a pie whose slices are all zero with only a header
            // row, shows the no-data message on the card.
            if (view == null) {
                card.requireViewById<TextView>(R.id.emptyMessage).apply { setText(R.string.no_data_available); visibility = View.VISIBLE }
            } else {
                area.addView(view)
            }
            // The tap hands on the card's title, the whole answer as JSON text and the path it was
            // requested from, not only this widget's entry.
            card.setOnClickListener {
                CredUtil.callback.onWidgetDetailSelected(
                    card.requireViewById<TextView>(R.id.title).text.toString(), data.toString(), paths[i])
            }
        }
    }

    /** Runs a load: progress, then the content, or the error view when it fails. */
    private fun load(load: suspend () -> Unit) {
        // Cancelling first means a result from the earlier load cannot overwrite what this one
        // shows.
        job?.cancel()
        errorView.visibility = View.GONE
        // When the swipe gesture started the load its own spinner shows progress, so the full-page
        // progress view stays hidden.
        loading.visibility = if (swipe.isRefreshing) View.GONE else View.VISIBLE
        // Launched in the view's lifecycle scope, so the load is cancelled when the view is
        // destroyed.
        job = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // No network goes straight to the error view without any request.
                if (!isNetworkAvailable(manager)) throw ServerError(getString(R.string.no_network_connectivity))
                load()
            } catch (e: ServerError) {
                fail(e)
            } catch (e: IOException) {
                fail(e)
            } catch (e: JSONException) {
                // Data that does not have the expected shape shows as no data rather than as an
                // unreachable server.
                fail(ServerError(getString(R.string.no_data_available)))
            } finally {
                // A cancelled job skips this, so the newer load that replaced it keeps its
                // progress views.
                if (isActive) {
                    loading.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        }
    }

    private fun showContent() {
        loading.visibility = View.GONE
        errorView.visibility = View.GONE
        swipe.visibility = View.VISIBLE
    }

    /**
     * Any failure hides the whole swipe area, including cards already drawn; an expired key is
     * also reported to the callback.
     */
    private fun fail(error: Throwable) {
        if (isKeyExpired(error)) CredUtil.callback.onAPIKeyExpired()
        swipe.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        errorView.requireViewById<TextView>(R.id.emptyMessage).text = message(error)
    }

    /**
     * Only a ServerError can mean an expired key, and its message is matched ignoring case.
     */
    private fun isKeyExpired(error: Throwable) = error is ServerError && INVALID_KEY.equals(error.message, true)

    /**
     * A ServerError shows its own message; any other failure shows the unreachable-server text.
     */
    private fun message(error: Throwable) =
        if (error is ServerError) error.message.orEmpty() else getString(R.string.not_reachable_server)

    /** GETs a path of the server with the key; its JSON, or a ServerError with its error message. */
    private suspend fun get(path: String): Any = withContext(Dispatchers.IO) {
        // The URL is the scheme, host and port from CredUtil followed by path, with the key added
        // as an encoded query parameter.
        val url = "${CredUtil.domainString}://${CredUtil.serverName}:${CredUtil.port}$path".toHttpUrl()
            .newBuilder().addQueryParameter("apiKey", CredUtil.apikey).build()
        val request = Request.Builder().url(url).header("User-Agent", CredUtil.userAgent).build()
        // use closes the response once the body has been read.
        client.newCall(request).execute().use { response ->
            val json = runCatching { JSONTokener(response.body?.string().orEmpty()).nextValue() }.getOrNull()
            // A body that is not JSON leaves json null, so only an object with an error object is
            // treated as the server's own failure.
            val error = (json as? JSONObject)?.optJSONObject("error")
            // The server's error message wins over the HTTP status, so an error status whose body
            // carries one shows that message.
            if (error != null) throw ServerError(error.optString("message"))
            // Otherwise a failed status or an unreadable body shows dash_error with the status
            // code.
            if (!response.isSuccessful || json == null) throw ServerError(getString(R.string.dash_error, response.code))
            // The parsed value is returned as it is, an object or an array, and each caller casts
            // it to what it expects.
            json
        }
    }

    companion object {
        /** The server's answer to a key it no longer knows. */
        const val INVALID_KEY = "API key received is not associated to any user. Authentication failed."
    }
}

/**
 * A null array gives an empty list, and entries that are not objects are skipped; the !! runs only
 * when the length is above 0, so array is non-null there.
 */
internal fun objects(array: JSONArray?) = (0 until (array?.length() ?: 0)).mapNotNull { array!!.optJSONObject(it) }

/**
 * Gives one string per entry, so table cells keep their column positions.
 */
private fun strings(array: JSONArray?) = (0 until (array?.length() ?: 0)).map { array!!.optString(it) }

/**
 * A getter, so each use builds a new formatter in the device locale and no instance is shared
 * between calls.
 */
private val timeFormat get() = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())

/** Series of a line widget: [{seriesname, data: [[time, value]]}]. */
private fun series(type: String, data: JSONObject) =
    objects(if (type == "GraphArea") data.optJSONArray("chartData") else data.optJSONObject("data")?.optJSONArray("data"))

/**
 * A widget's data as table rows, the header first: tables as sent, a line per time for series,
 * a line per slice, severity or type for the others.
 */
internal fun widgetRows(context: Context, widget: JSONObject): List<List<String>> {
    // A widget without WidgetData has no rows.
    val data = widget.optJSONObject("WidgetData") ?: return emptyList()
    val nameAndTotal = listOf(context.getString(R.string.dash_name), context.getString(R.string.dash_total))
    val nameAndValue = listOf(context.getString(R.string.dash_name), context.getString(R.string.widget_tableview_value_label))
    val rows = when (val type = widget.optString("WidgetType")) {
        "NFATable" -> listOf(strings(data.optJSONArray("columnList"))) +
                (0 until (data.optJSONObject("data")?.optJSONArray("data")?.length() ?: 0)).map {
                    // The range is empty when either data level is absent, so getJSONObject and
                    // getJSONArray do not miss here; a row that is not an array gives an empty
                    // row.
                    strings(data.getJSONObject("data").getJSONArray("data").optJSONArray(it))
                }
        "pieTable" -> listOf(nameAndValue) +
                (0 until (data.optJSONObject("data")?.optJSONArray("data")?.length() ?: 0)).map {
                    // Only the first two cells are kept; the third, which widgetChart uses as the
                    // slice size, is dropped.
                    strings(data.getJSONObject("data").getJSONArray("data").optJSONArray(it)).take(2)
                }
        "GraphArea", "lineGraph" -> {
            val all = series(type, data)
            // The header is the time column, then one column per series; rows follow the first
            // series' timestamps, and each series fills its value at the same index, blank when it
            // is shorter, e.g. series of 3 and 2 points give 3 rows.
            listOf(listOf(context.getString(R.string.time_text)) + all.map { it.optString("seriesname") }) +
                    (0 until (all.firstOrNull()?.optJSONArray("data")?.length() ?: 0)).map { i ->
                        listOf(timeFormat.format(Date(all[0].getJSONArray("data").getJSONArray(i).getLong(0)))) +
                                all.map { it.optJSONArray("data")?.optJSONArray(i)?.optString(1).orEmpty() }
                    }
        }
        "NFASummary" -> listOf(listOf(context.getString(R.string.dash_name), context.getString(R.string.dash_status),
            context.getString(R.string.widget_message), context.getString(R.string.time_text))) +
                objects(data.optJSONObject("data")?.optJSONArray("data")).map {
                    listOf(it.optString("Device_List"), it.optString("severity"), it.optString("tooltipmessage"), it.optString("Event_Time"))
                }
        "Heatmap" -> listOf(nameAndTotal) + objects(data.optJSONArray("bySeverity")).map { listOf(it.optString("title"), it.optString("value")) }
        "DeviceTree" -> listOf(nameAndTotal) + objects(data.optJSONArray("chartData")).map { listOf(it.optString("displayName"), it.optString("count")) }
        else -> listOf(nameAndValue) + data.keys().asSequence().map { listOf(it, data.opt(it).toString()) }
    }
    // A header alone counts as no data, so widgetTable returns null for it and the caller shows
    // the empty message.
    return if (rows.size > 1) rows else emptyList()
}

/** The rows (header first) as a table, header bold, cut to maxRows data rows and maxColumns columns; null when empty. */
internal fun widgetTable(context: Context, rows: List<List<String>>, maxRows: Int, maxColumns: Int): TableLayout? {
    // Rows come from widgetRows, which never returns a header without data, so empty means nothing
    // to show.
    if (rows.isEmpty()) return null
    val table = TableLayout(context)
    table.isStretchAllColumns = true
    // take(maxRows + 1) keeps the header plus maxRows data rows, e.g. 4 keeps five rows;
    // WidgetDetailFragment passes rows.size and keeps them all.
    rows.take(maxRows + 1).forEachIndexed { i, row ->
        table.addView(TableRow(context).apply {
            row.take(maxColumns).forEach { cell ->
                addView(TextView(context).apply {
                    text = cell
                    // Padding values are in pixels.
                    setPadding(8, 6, 8, 6)
                    // Only row 0, the header, is bold.
                    if (i == 0) setTypeface(typeface, Typeface.BOLD)
                })
            }
        })
    }
    return table
}

/**
 * The chart of a chart widget (pie for pieTable, rings for alarm counts and severities, lines for
 * series), through the charts library, with a legend line per slice or series; null for others.
 */
internal fun widgetChart(context: Context, widget: JSONObject, heightRes: Int): View? {
    val data = widget.optJSONObject("WidgetData") ?: return null
    val type = widget.optString("WidgetType")
    val palette = context.resources.obtainTypedArray(R.array.colors_array)
    // Missing palette entries become 0.
    val colors = IntArray(palette.length()) { palette.getColor(it, 0) }
    // The TypedArray is recycled as soon as its colours are copied out.
    palette.recycle()
    // Severity colours in the order critical, trouble, attention, service down, clear; index 0 is
    // critical.
    val severity = intArrayOf(R.color.severity_critical, R.color.severity_trouble, R.color.severity_attention,
        R.color.severity_service_down, R.color.severity_clear).map { ContextCompat.getColor(context, it) }
    val chart = ZChart(context)
    val legend = mutableListOf<Pair<Int, String>>()
    var centerText: String? = null
    val sets: List<DataSet> = when (type) {
        "GraphArea", "lineGraph" -> series(type, data).mapIndexed { i, s ->
            val points = s.optJSONArray("data") ?: JSONArray()
            // Each series gets the palette colour of its index, wrapping around, and its legend
            // line uses the same colour.
            legend += colors[i % colors.size] to s.optString("seriesname")
            // Points whose value is not a number are dropped rather than drawn; x is the time in
            // milliseconds, as the axis formatter below reads it.
            DataSet((0 until points.length()).mapNotNull { points.optJSONArray(it)?.let { p -> if (p.optDouble(1).isNaN()) null else Entry(p.getDouble(0), p.getDouble(1)) } },
                s.optString("seriesname"), ZChart.ChartType.LINE).apply {
                setColor(colors[i % colors.size])
                setDrawValues(false)
                setDataSetOption(LineRadarDataSetOption().apply {
                    drawFilled = true
                    shapeProperties.fillColor = colors[i % colors.size]
                })
            }
        }
        "pieTable", "Heatmap", "NFASummary" -> {
            // Each slice is (name, value text for the legend, size for the chart).
            val slices = when (type) {
                "pieTable" -> (0 until (data.optJSONObject("data")?.optJSONArray("data")?.length() ?: 0)).map { i ->
                    val row = data.getJSONObject("data").getJSONArray("data").getJSONArray(i)
                    // The slice size is the third cell, 0 when absent or not numeric.
                    Triple(row.optString(0), row.optString(1), row.optDouble(2, 0.0))
                }
                "Heatmap" -> objects(data.optJSONArray("bySeverity")).map { Triple(it.optString("title"), it.optString("value"), it.optDouble("value", 0.0)) }
                else -> data.optJSONObject("data")?.optJSONObject("details")?.let { d ->
                    d.keys().asSequence().map { Triple(it, d.optString(it), d.optDouble(it, 0.0)) }.toList()
                }.orEmpty()
            }
            // No slice above zero means no chart, so the caller can fall back to a table or the
            // empty message.
            if (slices.none { it.third > 0 }) return null
            val sliceColors = slices.mapIndexed { i, s ->
                when (type) {
                    "Heatmap" -> severity.getOrElse(objects(data.optJSONArray("bySeverity"))[i].optInt("status") - 1) { colors[0] }
                    "NFASummary" -> severity[listOf("critical", "major", "warning").indexOf(s.first.lowercase()).coerceAtLeast(0)]
                    else -> colors[i % colors.size]
                }
            }
            slices.forEachIndexed { i, s -> legend += sliceColors[i] to "${s.first}  ${s.second}" }
            // Only the ring types get a centre text; pieTable stays a full pie.
            if (type != "pieTable") {
                // Sizes are summed, then truncated, e.g. 3 and 4.5 give 7.
                val total = slices.sumOf { it.third }.toInt()
                centerText = if (type == "NFASummary") "$total\n${context.getString(R.string.dash_alarms)}" else "$total"
            }
            // Entry x is the slice index and y its size.
            listOf(DataSet(slices.indices.map { Entry(it.toDouble(), slices[it].third) }, "", ZChart.ChartType.PIE).apply {
                setColors(sliceColors.toIntArray())
                setDrawValues(false)
            })
        }
        else -> return null
    }
    // A line widget with no series draws no chart.
    if (sets.isEmpty()) return null
    if (sets[0].type == ZChart.ChartType.LINE) {
        // Line charts get a left y-axis and three x labels formatted as date and time; the unit
        // shown as the description is xyTitles[1] for GraphArea or the yAxis field otherwise.
        chart.createYAxis(YAxis.AxisDependency.LEFT)
        chart.xAxis.setLabelCount(3)
        chart.xAxis.setValueFormatter { value, _ -> timeFormat.format(Date(value.toLong())) }
        val unit = if (type == "GraphArea") data.optJSONArray("xyTitles")?.optString(1) else data.optJSONObject("data")?.optString("yAxis")
        chart.setDescription(Description().apply { text = unit.orEmpty() })
    }
    // Setting a centre text also opens a hole of 70 percent of the radius, which turns the pie
    // into a ring.
    centerText?.let {
        (chart.getPlotOptions(ZChart.ChartType.PIE) as PiePlotOptions).apply {
            setmHoleRadiusPercent(70f)
            setCenterText(it)
        }
    }
    chart.setData(ChartData(sets), true)
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // The chart gets the full width and the height of the caller's dimension; the legend lines
        // follow under it.
        addView(chart, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(heightRes)))
        legend.forEach { (color, text) ->
            addView(TextView(context).apply {
                // Each legend line is a dot in the slice or series colour, followed by its text.
                this.text = SpannableStringBuilder().append("\u25CF ", ForegroundColorSpan(color), 0).append(text)
            })
        }
    }
}
