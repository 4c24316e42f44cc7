/*
 * The input is a device chosen in a spinner. onViewCreated loads the device list, fills the
 * spinner and keeps the IDs in the same order, so a selected position maps to its deviceID. Each
 * answer row becomes one row titled by its IP, with MAC, port and VLAN on one line.
 */
package com.calvodex.tools.fragments

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.calvodex.tools.R
import org.json.JSONObject

/** The MACs and IPs a chosen device knows: a router's ARP entries, the MACs on a switch's ports. */
class MacIpListFragment : ToolFragment() {
    override val url = R.string.MacIpList
    override val action = R.string.scan
    private lateinit var devices: Spinner
    private var ids = listOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edit.visibility = View.GONE
        // The hidden field still gets a hint because submit's empty-input message names edit.hint.
        edit.setHint(R.string.tools_snmpPing_deviceList)
        devices = view.requireViewById(R.id.devices_list)
        devices.visibility = View.VISIBLE
        request(R.string.device_list_url, emptyMap()) { rows ->
            ids = rows.map { it.optString("deviceID") }
            devices.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                rows.map { "${it.optString("deviceName")} (${it.optString("ipAddress")})" })
        }
    }

    /**
     * The input is empty before the list loads or when nothing is selected (position -1), so
     * submit refuses it with the message.
     */
    override fun input() = ids.getOrElse(devices.selectedItemPosition) { "" }

    override fun params(input: String) = mapOf("deviceID" to input)

    override fun show(rows: List<JSONObject>) = rows.forEach {
        row(it.optString("ipAddress"), line(it, R.string.tools_macAddressResolver_macAddress to "macAddress",
            R.string.tools_macAddressDetails_port to "interface", R.string.tools_macAddressDetails_vlan to "vlan"))
    }
}
