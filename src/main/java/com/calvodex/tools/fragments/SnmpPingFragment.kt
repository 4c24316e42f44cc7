/*
 * The credential spinner, loaded from the credential list, decides whether a credential is sent
 * with the host. Each answer row is shown as six labelled fields.
 */
package com.calvodex.tools.fragments

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.calvodex.tools.R
import org.json.JSONObject

/** Asks a host's SNMP agent for its system details, with a chosen credential or the device's own. */
class SnmpPingFragment : ToolFragment() {
    override val url = R.string.snmp_ping_url
    override val action = R.string.tools_ping_pingButtonTitle
    private lateinit var credentials: Spinner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        credentials = view.requireViewById(R.id.credentials_list)
        credentials.visibility = View.VISIBLE
        // A none entry is put first, so credential names start at position 1.
        request(R.string.credentiallist_url, emptyMap()) { rows ->
            credentials.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                listOf(getString(R.string.tools_snmpPing_none)) + rows.map { it.optString("name") })
        }
    }

    /**
     * Only a real credential adds the credential parameter, sent as its displayed name. At
     * position 0, or at -1 before the list loads, super sends the host alone.
     */
    override fun params(input: String) = if (credentials.selectedItemPosition > 0)
        mapOf("host" to input, "credential" to credentials.selectedItem.toString()) else super.params(input)

    override fun show(rows: List<JSONObject>) = rows.forEach {
        fields(it, R.string.tools_snmpPing_systemName to "sysName", R.string.tools_snmpPing_systemType to "sysDescr",
            R.string.tools_snmpPing_location to "sysLocation", R.string.tools_snmpPing_contacts to "sysContact",
            R.string.tools_snmpPing_credential to "credential", R.string.tools_snmpPing_responseTime to "responseTime")
    }
}
