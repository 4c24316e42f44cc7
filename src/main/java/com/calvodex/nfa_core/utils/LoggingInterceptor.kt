/*
 * Receives an OkHttp client builder and leaves it unchanged, since the method body is empty.
 */
package com.calvodex.nfa_core.utils

import okhttp3.OkHttpClient

object LoggingInterceptor {

    fun addLoggingIfNeeded(httpClient: OkHttpClient.Builder) {}
}
