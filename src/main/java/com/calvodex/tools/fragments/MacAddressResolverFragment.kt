/*
 * One radio button sets the direction: its checked state picks the request path, the parameter
 * name and the input's hint, all read at each submit. Each answer row shows four fields plus a row
 * whose tap hands that answer's IP and MAC to the module delegate.
 */
package com.calvodex.tools.fragments

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.calvodex.tools.R
import com.calvodex.tools.Utils.ToolsUtil
import org.json.JSONObject

/** MAC to IP or IP to MAC; a result opens the MAC's details. */
class MacAddressResolverFragment : ToolFragment() {
    private lateinit var macToIp: RadioButton
    /**
     * This is a getter, so the path follows the radio button at each submit. It reads the lateinit
     * macToIp, so it can be used only after onViewCreated.
     */
    override val url get() = if (macToIp.isChecked) R.string.MacToIp else R.string.IpToMac

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        macToIp = view.requireViewById(R.id.radiobutton1)
        (macToIp.parent as View).visibility = View.VISIBLE
        edit.setHint(R.string.tools_macAddressResolver_macAddress)
        macToIp.setOnCheckedChangeListener { _, checked ->
            edit.setHint(if (checked) R.string.tools_macAddressResolver_macAddress else R.string.tools_ping_ipAddress)
        }
    }

    override fun params(input: String) = mapOf((if (macToIp.isChecked) "macAddress" else "ip") to input)

    override fun show(rows: List<JSONObject>) = rows.forEach {
        fields(it, R.string.tools_macAddressResolver_macAddress to "macAddress", R.string.tools_ping_ipAddress to "ipAddress",
            R.string.tools_ping_dnsName to "hostName", R.string.tools_macAddressResolver_nicType to "vendor")
        row(getString(R.string.tools_macAddressResolver_macAddressDetails), "›").setOnClickListener { _ ->
            ToolsUtil.delegate.openMacAddressDetails(it.optString("ipAddress"), it.optString("macAddress"), this)
        }
    }
}
