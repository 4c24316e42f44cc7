package com.calvodex.itom_common.utils.common

import android.content.Context
import module.login.ui.utilities.LoginModuleUtil
import org.json.JSONObject

/** The logged-in user and the server's details, as the common modules need them. */
object UserInfo {

    var domainString = ""
    var serverName = ""
    var port = ""
    var userName = ""
    var buildNumber = 0L
    var productType = ""
    var isCentralServer = false
    var permissions = setOf<String>()
    val currentProduct: ItomProductType
        get() = ItomProductType.entries.firstOrNull { it.code == productType } ?: ItomProductType.NETFLOW_ANALYZER
    /** The probe whose data a central server is asked for; null asks the central server itself. */
    var selectedOPMEEProbeId: String? = null
    /** The server's date-time pattern (its timeFormat), for times shown in graph tooltips. */
    var opmTimeFormat = "MMM dd, yyyy HH:mm:ss"

    val serverBaseURL: String
        get() = "$domainString://$serverName:$port"

    fun init(context: Context, domainString: String, serverName: String, port: String, userName: String) {
        this.domainString = domainString
        this.serverName = serverName
        this.port = port
        this.userName = userName
    }

    /** The server's configuration details (IphoneAuth.Details); keys it lacks keep their values. */
    fun loadServerDetails(details: JSONObject) {
        buildNumber = details.optLong("BUILD_NUMBER", buildNumber)
        productType = details.optString("productType", productType)
        isCentralServer = details.optBoolean("isCentralServer", isCentralServer)
        userName = details.optString("userName", userName)
        details.optJSONArray("permissions")?.let { array -> permissions = (0 until array.length()).map { array.optString(it) }.toSet() }
        opmTimeFormat = details.optString("timeFormat", opmTimeFormat)
    }

    fun hasPermission(permission: String) = permission in permissions

    /** Logged in to the maker's demo server rather than the user's own. */
    fun isDemo() = LoginModuleUtil.isDemoSelected

    object OPM {
        fun isOPMCentralServer() = isCentralServer
        fun isCentralServer() = isCentralServer
        fun isFWACentralServer() = isCentralServer && currentProduct == ItomProductType.FIREWALL_ANALYZER
    }

    object NmsUtil {
        /** A central server of a product other than OpManager. */
        fun isNotOpmCentral() = isCentralServer && currentProduct != ItomProductType.OPMANAGER
        fun isFWA() = currentProduct == ItomProductType.FIREWALL_ANALYZER
        fun isNetFlow() = currentProduct == ItomProductType.NETFLOW_ANALYZER
        fun isNCM() = currentProduct == ItomProductType.NETWORK_CONFIGURATION_MANAGER
    }
}
