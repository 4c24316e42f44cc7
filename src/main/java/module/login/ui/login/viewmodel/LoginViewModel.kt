/*
 * Runs the login round trip: a form POST on the IO dispatcher, then parsing of the JSON answer. On
 * success it saves the server details and answer to the encrypted store and to the static fields
 * of LoginModuleUtil and UserInfo. The outcome then goes back on the launching thread, first to
 * eventcallback and then to LoginModuleUtil.callback or the caller's onFailure. Because the work
 * runs in viewModelScope, it ends with the view model's owner, and a cancelled request reports
 * nothing at all.
 */
package module.login.ui.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvodex.itom_common.utils.common.UserInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import module.login.R
import module.login.ui.utilities.LoginHelper
import module.login.ui.utilities.LoginModuleUtil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * Sends the login request and, on success, stores what the app reads back.
 */
class LoginViewModel : ViewModel() {

    /**
     * One client per view model; each login makes a new call on it.
     */
    private val client = OkHttpClient()

    /**
     * Posts userName and password to domain://server:port/mobileNativeLogin off the main thread.
     * The answer's IphoneAuth.Details decides: status "success" stores the login and tells
     * LoginModuleUtil.callback; anything else (or no answer) passes the message to onFailure.
     * Both run on the main thread.
     */
    fun login(context: Context, domain: String, server: String, port: Int, user: String, password: String,
              demo: Boolean, onFailure: (String) -> Unit) {
        // Only the application context is used inside the coroutine, for strings and saving, so
        // the work never touches the calling screen's context after it returns.
        val appContext = context.applicationContext
        // Read once at launch, so the events go to the listener that was set when this login
        // started.
        val events = LoginModuleUtil.eventcallback
        viewModelScope.launch {
            val message = try {
                val body = withContext(Dispatchers.IO) {
                    val request = Request.Builder().url("$domain://$server:$port/mobileNativeLogin")
                        .header("User-Agent", LoginModuleUtil.productHeader)
                        .post(FormBody.Builder().add("userName", user).add("password", password).build())
                        .build()
                    // The HTTP status is not looked at; any body is parsed. A missing body becomes
                    // "", which JSONObject rejects, so it ends as the common error.
                    client.newCall(request).execute().use { it.body?.string() ?: "" }
                }
                // getJSONObject throws when IphoneAuth or Details is absent, for example on an
                // answer of "{}". The catch below turns that into the common error message.
                val details = JSONObject(body).getJSONObject("IphoneAuth").getJSONObject("Details")
                // The comparison ignores case, so "Success" also counts; an absent status gives ""
                // and fails.
                if (details.optString("status").equals("success", true)) {
                    save(appContext, domain, server, port, user, demo, details)
                    null
                } else {
                    details.optString("message").ifEmpty { appContext.getString(R.string.common_error) }
                }
            } catch (e: Exception) {
                // Rethrown so that a cancelled coroutine ends silently instead of reaching
                // onFailure; LoginTest's back-press test depends on this.
                if (e is CancellationException) throw e
                // A network failure shows its own message; an unreadable answer the common one.
                (e as? IOException)?.message ?: appContext.getString(R.string.common_error)
            }
            // A null message means the answer was a success and save has already run.
            if (message == null) {
                if (demo) events?.onDemoSuccessful() else events?.loginSuccessful()
                LoginModuleUtil.callback?.onSuccessFulLogin()
            } else {
                if (demo) events?.onDemoFailure() else events?.loginFailure(message)
                onFailure(message)
            }
        }
    }

    private fun save(context: Context, domain: String, server: String, port: Int, user: String, demo: Boolean,
                     details: JSONObject) {
        LoginHelper.writeEncryptedValueForLogin(context, "domain_string", domain)
        LoginHelper.writeEncryptedValueForLogin(context, "login_server_name", server)
        LoginHelper.writeEncryptedValueForLogin(context, "login_port_name", port.toString())
        // Only https logins touch the SSL list; an http login leaves it as stored.
        if (domain == "https") {
            // This server's entry ["https:\server:port", "false"]: its certificate was
            // validated, so SSL validation stays on for it.
            val url = "https:\\$server:$port"
            // The list is rebuilt without any entry whose first element equals url (ignoring
            // case), then the new entry is appended. Entries that are not arrays are kept. So
            // [["https:\a:1","true"]] becomes [["https:\a:1","false"]] after a login to a:1.
            val old = JSONArray(LoginHelper.readEncryptedValueForLogin(context, "ssl_list", "[]"))
            val list = JSONArray()
            for (i in 0 until old.length()) {
                if (old.optJSONArray(i)?.optString(0)?.equals(url, true) != true) list.put(old.get(i))
            }
            list.put(JSONArray().put(url).put("false"))
            LoginHelper.writeEncryptedValueForLogin(context, "ssl_list", list.toString())
        }
        // The whole Details object is kept as text under login_response.
        LoginHelper.writeEncryptedValueForLogin(context, "login_response", details.toString())
        LoginModuleUtil.isDemoSelected = demo
        LoginModuleUtil.domainString = domain
        LoginModuleUtil.serverName = server
        LoginModuleUtil.port = port
        LoginModuleUtil.userName = user
        LoginModuleUtil.apikey = details.optString("apiKey")
        // optString returns "" for an absent key; ifEmpty turns that into null, so a missing build
        // number or time zone reads as null.
        LoginModuleUtil.buildNo = details.optString("BUILD_NUMBER").ifEmpty { null }
        LoginModuleUtil.timeZone = details.optString("TimeZone").ifEmpty { null }
        // UserInfo takes the port as text, so the Int is converted back.
        UserInfo.init(context, domain, server, port.toString(), user)
    }
}
