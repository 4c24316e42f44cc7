package com.calvodex.nfa.utils

import com.calvodex.nfa_core.utils.isSSLValidationDisabled
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.OkHttpClient

fun getOkHttpClient(timeout: Long): OkHttpClient {
    var builder = OkHttpClient.Builder()
    try {
        // Certificates and host names get OkHttp's platform checks. Only a server the user turned
        // SSL validation off for (its ssl_list entry "true") is trusted as it is.
        if (isSSLValidationDisabled()) {
            val trustAllCerts = arrayOf<TrustManager>(TrustEverythingTrustManager())

            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            builder = OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustAllCerts[0] as TrustEverythingTrustManager)
                .hostnameVerifier { _, _ -> true }
        }
    } catch (e: Exception) {

    }
    builder.callTimeout(timeout, TimeUnit.SECONDS)
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
    try {
        builder.addInterceptor(AgentInterceptor())
    } catch (e: Exception) {

    }
    return builder.build()
}
