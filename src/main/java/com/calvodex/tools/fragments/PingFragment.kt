package com.calvodex.tools.fragments

import com.calvodex.tools.R
import org.json.JSONObject

/** Pings a host or IP from the server: a row for each echo request. */
class PingFragment : ToolFragment() {
    override val url = R.string.ping_url
    override val action = R.string.tools_ping_pingButtonTitle

    override fun show(rows: List<JSONObject>) = rows.forEach {
        row(it.optString("status"), line(it, R.string.tools_ping_ipAddress to "ip", R.string.tools_ping_bytes to "bytes",
            R.string.tools_ping_seconds to "time", R.string.tools_ping_timeToLive to "ttl"))
    }
}
