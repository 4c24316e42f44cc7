/*
 * Builds an OkHttpClient that uses one timeout for call, connect, read and write, plus an
 * interceptor that rewrites every outgoing request. When isSSLValidationDisabled() is true, the
 * builder gets a custom trust manager and a host name verifier that accepts any host. The
 * interceptor attaches ApiService.apiKey in a place chosen by NFACoreUtil.buildNumber, may add an
 * eeProbeID query parameter, and sets User-Agent before proceeding.
 */
package com.calvodex.nfa_core.utils

import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.modules.common.api.ApiService
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

fun getOkHttpClient(timeout: Long): OkHttpClient {
    return try {
        val builder = OkHttpClient.Builder()
        // Certificates and host names get OkHttp's platform checks. Only a server the user turned
        // SSL validation off for (its ssl_list entry "true") is trusted as it is.
        if (isSSLValidationDisabled()) {
            val trustAllCerts = TrustEverythingTrustManager()
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf<TrustManager>(trustAllCerts), SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustAllCerts)
            builder.hostnameVerifier { _, _ -> true }
        }
        builder
    } catch (e: Exception) {
        OkHttpClient.Builder()
    }
        .callTimeout(timeout, TimeUnit.SECONDS)
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS).apply {
            LoggingInterceptor.addLoggingIfNeeded(this)
            addInterceptor(Interceptor { chain ->
                val request = chain.request()

                val newRequestBuilder = request.newBuilder()

                // Builds at or above 128100 send the key as a header; older builds put it into the
                // POST body or the URL.
                if (NFACoreUtil.buildNumber >= 128100L) {
                    newRequestBuilder.header("apiKey", ApiService.apiKey)
                } else {
                    if (request.method == "POST" && request.body != null) {
                        val oldBody = request.body
                        if (oldBody != null) {
                            val buffer = Buffer()
                            oldBody.writeTo(buffer)
                            val oldBodyContent = buffer.readUtf8()
                            // Appends the key as a form field, e.g. body a=1 becomes
                            // a=1&apiKey=<key>, keeping the original content type.
                            val newBodyContent = "$oldBodyContent&apiKey=${ApiService.apiKey}"
                            val newBody = newBodyContent.toRequestBody(oldBody.contentType())
                            newRequestBuilder.method(request.method, newBody)
                        }
                    } else {
                        // Non-POST requests, and POST requests without a body, get the key as a
                        // query parameter instead.
                        newRequestBuilder.url(
                            request.url.newBuilder()
                                .addQueryParameter("apiKey", ApiService.apiKey).build()
                        )
                    }
                }

                if (UserInfo.OPM.isOPMCentralServer() && UserInfo.selectedOPMEEProbeId != null) {
                    // Takes the URL from the builder rather than the original request, so a key
                    // parameter added above is kept.
                    val currentUrl = newRequestBuilder.build().url
                    newRequestBuilder.url(
                        currentUrl.newBuilder()
                            .addQueryParameter("eeProbeID", UserInfo.selectedOPMEEProbeId).build()
                    )
                }

                // header() replaces any User-Agent the request already carried.
                newRequestBuilder.header("User-Agent", NFACoreUtil.currentUserAgent)

                val modifiedRequest = newRequestBuilder.build()
                chain.proceed(modifiedRequest)
            })

            addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request())
            })
        }.build()
}
