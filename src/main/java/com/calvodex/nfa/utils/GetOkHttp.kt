package com.calvodex.nfa.utils

import com.calvodex.nfa_core.utils.isSSLValidationDisabled
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.OkHttpClient

fun getUnsafeOkHttpClient(timeout: Long): OkHttpClient {
    var okHttpClient = OkHttpClient.Builder()
    try {
        // Certificates and host names get OkHttp's platform checks. Only a server the user turned
        // SSL validation off for (its ssl_list entry "true") is trusted as it is.
        if (isSSLValidationDisabled()) {
            val trustAllCerts = arrayOf<TrustManager>(TrustEverythingTrustManager())

            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            okHttpClient = OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustAllCerts[0] as TrustEverythingTrustManager)
                .hostnameVerifier { _, _ -> true }
        }
    } catch (e: Exception) {

    }
    okHttpClient.callTimeout(timeout, TimeUnit.SECONDS)
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
    try {
        okHttpClient.addInterceptor(AgentInterceptor())
    } catch (e: Exception) {

    }
    return okHttpClient.build()
}
