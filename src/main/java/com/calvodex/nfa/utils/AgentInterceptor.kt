/*
 * Each request through the chain is rebuilt with its User-Agent header replaced by
 * NFACoreUtil.currentUserAgent, which is read anew for every request.
 */
package com.calvodex.nfa.utils

import com.calvodex.nfa_core.NFACoreUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's User-Agent with every request.
 */
class AgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", getUserAgent()).build())

    companion object {
        fun getUserAgent(): String = NFACoreUtil.currentUserAgent
    }
}
