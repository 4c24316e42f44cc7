package com.calvodex.tools.fragments

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calvodex.tools.R
import com.calvodex.tools.Utils.ServerDetailsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * A tool screen: an input, a button that asks the server, and the answer's rows; the error view
 * (no network, the server's error message) retries the last request.
 */
abstract class ToolFragment : Fragment() {

    /** A failure with the message to show. */
    private class ToolError(message: String) : IOException(message)

    /** The path the tool asks: one of the *_url strings. */
    protected abstract val url: Int
    /** The button's title. */
    protected open val action = R.string.tools_macAddressResolver_resolve

    protected lateinit var edit: EditText
    private lateinit var result: LinearLayout
    private lateinit var loading: View
    private lateinit var errorView: View
    private var last: (() -> Unit)? = null
    private var job: Job? = null

    private val client by lazy {
        OkHttpClient.Builder().callTimeout(ServerDetailsUtil.timeout.toLong(), TimeUnit.SECONDS).apply {
            if (ServerDetailsUtil.sslTrustOverride) {
                val trustAll = object : X509TrustManager {
                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
                }
                val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
                sslSocketFactory(ssl.socketFactory, trustAll)
                hostnameVerifier { _, _ -> true }
            }
        }.build()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tools_fragment_layout, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        edit = view.requireViewById(R.id.edit)
        edit.setHint(R.string.tools_ping_ipAddressHostName)
        result = view.requireViewById(R.id.result)
        loading = view.requireViewById(R.id.pageLoadingView)
        errorView = view.requireViewById(R.id.emptyView)
        view.requireViewById<View>(R.id.retry).setOnClickListener { last?.invoke() }
        view.requireViewById<Button>(R.id.button).apply {
            setText(action)
            setOnClickListener { submit() }
        }
    }

    /** The input the tool runs on; empty when none is given. */
    protected open fun input() = edit.text.toString().trim()

    /** The request's parameters for the input. */
    protected open fun params(input: String) = mapOf("host" to input)

    /** Adds the rows of the server's answer. */
    protected abstract fun show(rows: List<JSONObject>)

    /** Runs the tool on the input; an empty input is refused with a message. */
    private fun submit() {
        val input = input()
        if (input.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.tools_input_required, edit.hint), Toast.LENGTH_SHORT).show()
        } else {
            request(url, params(input), ::show)
        }
    }

    /** Asks the server off the main thread, then shows its rows, or the error view on a failure. */
    protected fun request(url: Int, params: Map<String, String>, show: (List<JSONObject>) -> Unit) {
        last = { request(url, params, show) }
        job?.cancel()
        result.removeAllViews()
        errorView.visibility = View.GONE
        loading.visibility = View.VISIBLE
        job = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val manager = requireContext().getSystemService(ConnectivityManager::class.java)
                @Suppress("DEPRECATION")
                if (manager?.activeNetworkInfo?.isConnected != true) throw ToolError(getString(R.string.no_network_connectivity))
                show(get(getString(url), params))
            } catch (e: IOException) {
                errorView.visibility = View.VISIBLE
                errorView.requireViewById<TextView>(R.id.emptyMessage).text = when (e) {
                    is ToolError -> e.message
                    is SocketTimeoutException -> getString(R.string.timeout_exception)
                    else -> getString(R.string.connection_shutdown_exception)
                }
            } finally {
                loading.visibility = View.GONE
            }
        }
    }

    /** GETs a tool path with the key; the rows of its "result", or a ToolError with its error message. */
    private suspend fun get(path: String, params: Map<String, String>) = withContext(Dispatchers.IO) {
        val server = ServerDetailsUtil
        val url = "${server.domainString}://${server.serverName}:${server.port}$path".toHttpUrl().newBuilder().apply {
            addQueryParameter("apiKey", server.apiKey)
            params.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        client.newCall(Request.Builder().url(url).header("User-Agent", server.userAgent).build()).execute().use { response ->
            val json = runCatching { JSONObject(response.body!!.string()) }.getOrNull()
            json?.optJSONObject("error")?.let { throw ToolError(it.optString("message")) }
            val rows = json?.optJSONArray("result") ?: throw ToolError("HTTP ${response.code}")
            if (rows.length() == 0) throw ToolError(getString(R.string.no_data_available))
            (0 until rows.length()).map { rows.getJSONObject(it) }
        }
    }

    /** Adds a result row; returns it, for a click listener. */
    protected fun row(title: String, data: String): View =
        layoutInflater.inflate(R.layout.twocelladapter_layout, result, false).also {
            it.requireViewById<TextView>(R.id.title).text = title
            it.requireViewById<TextView>(R.id.data).text = data
            result.addView(it)
        }

    /** A row for each (label, key) of an answer row. */
    protected fun fields(answer: JSONObject, vararg fields: Pair<Int, String>) =
        fields.forEach { (label, key) -> row(getString(label), answer.optString(key)) }

    /** The (label, key) fields of an answer row on one line. */
    protected fun line(answer: JSONObject, vararg fields: Pair<Int, String>) =
        fields.joinToString("   ") { (label, key) -> "${getString(label)}: ${answer.optString(key)}" }
}
