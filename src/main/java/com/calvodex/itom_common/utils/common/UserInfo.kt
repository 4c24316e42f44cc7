package com.calvodex.itom_common.utils.common

import android.content.Context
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
        opmTimeFormat = details.optString("timeFormat", opmTimeFormat)
    }

    object OPM {
        fun isOPMCentralServer() = isCentralServer
    }
}
