/*
 * Takes no typed input: onViewCreated hides the input and its button and calls request at once
 * with the MAC and IP from the fragment's arguments. show adds a labelled row for each of ten
 * fields of every answer row, and retry repeats that same request.
 */
package com.calvodex.tools.fragments

import android.os.Bundle
import android.view.View
import com.calvodex.tools.R
import org.json.JSONObject

/** The switch port that the MAC of the arguments (macAddress, ip) is seen on; asked on opening. */
class MacAddressDetailsFragment : ToolFragment() {
    override val url = R.string.macDetailsUrl

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edit.visibility = View.GONE
        view.requireViewById<View>(R.id.button).visibility = View.GONE
        // requireArguments throws if the fragment has no arguments, and a missing key is sent as
        // an empty parameter.
        val args = requireArguments()
        request(url, mapOf("macAddress" to args.getString("macAddress", ""), "ip" to args.getString("ip", "")), ::show)
    }

    override fun show(rows: List<JSONObject>) = rows.forEach {
        fields(it, R.string.tools_macAddressResolver_macAddress to "macAddress", R.string.tools_ping_ipAddress to "ipAddress",
            R.string.tools_ping_dnsName to "hostName", R.string.tools_macAddressDetails_switchName to "switchName",
            R.string.tools_macAddressDetails_switchIpAddress to "switchIP", R.string.tools_macAddressDetails_port to "port",
            R.string.tools_macAddressDetails_portDescription to "portDescription", R.string.tools_macAddressDetails_ifIndex to "ifIndex",
            R.string.tools_macAddressDetails_vlan to "vlan", R.string.tools_dnsResolver_status to "portStatus")
    }
}
