package com.calvodex.nfa.utils

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Connecting to Http log Interceptor
 */
object LoggingInterceptor {

    /**
     * add logging if needed. Method terminated without any return value
     *
     * @param httpClient [OkHttpClient.Builder]
     */
    fun addLoggingIfNeeded(httpClient: OkHttpClient.Builder) {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        if (httpClient.interceptors().none { it is HttpLoggingInterceptor }) {
            httpClient.addInterceptor(interceptor)
        }
    }
}
