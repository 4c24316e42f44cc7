package interfaces

import org.json.JSONObject

/** What the dashboard screens ask of the activity that hosts them. */
interface FragmentTransactionInterface {
    /** A widget was tapped: its title, its data (JSON text) and any extra data it carries. */
    fun onWidgetDetailSelected(widgetTitle: String?, toString: String, extradata: String?)
    fun onInventoryDetailSelected(response_object: JSONObject)
    fun onPortDetailsSelected(id: String, ifindex: String)
    fun onIPDetailsSelected(ip: String)
    fun onAlarmdDetailMessageClick(response_object: JSONObject)
    fun onDeviceSummaryNFAClicked(finalWlcStatus: Int, response_object: JSONObject)
    fun onAPIKeyExpired()
    fun onAlarmdDetailDeviceClick(response_object: JSONObject)
}
