package com.calvodex.tools.fragments

import com.calvodex.tools.R
import org.json.JSONObject

/** Resolves a host name to its address, or an address to its name. */
class DnsResolverFragment : ToolFragment() {
    override val url = R.string.dnsResolve

    override fun show(rows: List<JSONObject>) = rows.forEach {
        fields(it, R.string.tools_ping_dnsName to "hostName", R.string.tools_ping_ipAddress to "ipAddress")
    }
}
