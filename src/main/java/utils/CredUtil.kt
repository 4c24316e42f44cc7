package utils

import android.app.Application
import android.content.Context
import interfaces.FragmentTransactionInterface

/** The server, key and host callbacks that the dashboard screens work with. */
object CredUtil {

    @JvmField var apikey = ""
    @JvmField var domainString = ""
    @JvmField var serverName = ""
    @JvmField var port = 0
    @JvmField var userName = ""
    lateinit var context: Context
    lateinit var application: Application
    /** Languages the dashboard has texts for. */
    @JvmField var property: MutableList<String> = mutableListOf()
    @JvmField var appname = ""
    @JvmField var title = ""
    @JvmField var type = ""
    /** Accept any certificate from the server. */
    @JvmField var allowed = false
    @JvmField var buildNo = ""
    @JvmField var userAgent = ""
    lateinit var callback: FragmentTransactionInterface

    // Setter forms for callers that set these through a call.
    @JvmName("updateCallback")
    fun setCallback(callback: FragmentTransactionInterface) {
        this.callback = callback
    }

    fun setAllowed(allowed: Boolean) {
        this.allowed = allowed
    }
}
