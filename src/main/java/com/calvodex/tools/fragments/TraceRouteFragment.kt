package com.calvodex.tools.fragments

import com.calvodex.tools.R
import org.json.JSONObject

/** The route from the server to a host or IP: a row for each hop. */
class TraceRouteFragment : ToolFragment() {
    override val url = R.string.traceRoute_url
    override val action = R.string.tools_traceRoute

    override fun show(rows: List<JSONObject>) = rows.forEach {
        row("${getString(R.string.tools_traceRoute_hops)} ${it.optInt("hop")}", line(it, R.string.tools_ping_ipAddress to "ip",
            R.string.tools_ping_dnsName to "host", R.string.tools_ping_seconds to "time"))
    }
}
