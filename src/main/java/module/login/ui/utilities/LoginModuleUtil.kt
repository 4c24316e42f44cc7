package module.login.ui.utilities

import android.content.Context
import module.login.ui.login.interfaces.EventsMonitoring
import module.login.ui.login.interfaces.SuccessfulLoginInterface
import java.io.File
import java.net.URI

/**
 * What the app sets for the login module (callbacks, product) and what a successful login leaves
 * for the app to read (server, user, key, build number).
 */
object LoginModuleUtil {

    var callback: SuccessfulLoginInterface? = null
    var eventcallback: EventsMonitoring? = null

    /** Sent as the User-Agent of the login request. */
    @JvmField
    var productHeader = ""
    @JvmField
    var productName = ""

    var isDemoSelected = false
    var logoutClicked = false

    var domainString = ""
    var serverName = ""
    var port = 0
    var userName = ""
    var apikey = ""
    var buildNo: String? = null
    var timeZone: String? = null

    /**
     * The demo server. The system property nfa.demo.server (for example "http://127.0.0.1:8080",
     * port included) points it at another server for runs and tests; it is read here only.
     */
    private val demoServer: URI
        get() = URI(System.getProperty("nfa.demo.server", "https://demo-server.example:443"))
    val demoDomain: String
        get() = demoServer.scheme
    val demoServername: String
        get() = demoServer.host
    val demoPortNumber: String
        get() = demoServer.port.toString()
    val demoUserName = "demo"
    val demoPassword = "demo"

    /** True when an su binary or the Superuser app is on the device. */
    fun isDeviceRooted(context: Context): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
}
