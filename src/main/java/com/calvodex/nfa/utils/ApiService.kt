/*
 * Builds and holds the app's single Retrofit client. initialize() creates an OkHttpClient through
 * getOkHttpClient(60L), targets NFACoreUtil.baseUrl and adds the scalars converter so responses
 * arrive as plain Strings, then stores the ApiTemplate proxy in service. Reading service before
 * initialize() throws, and isServiceInitialized() lets callers check for that first.
 */
package com.calvodex.nfa.utils

import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa_core.NFACoreUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

enum class ApiService {
    INSTANCE;

    private lateinit var client: OkHttpClient
    private lateinit var retrofit: Retrofit
    lateinit var service: ApiTemplate
    private val appDelegate = NFADelegate.delegate

    fun isServiceInitialized(): Boolean {
        return ::service.isInitialized
    }
    fun initialize() {
        client = getOkHttpClient(60L)
        retrofit =
            Retrofit.Builder().baseUrl(NFACoreUtil.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client).build()
        service = retrofit.create(ApiTemplate::class.java)
    }

    companion object {
        const val DELAY = 250L
        const val DELAY_ACTION = 250L
        /**
         * Read from LoginUtils on every access, so ApiTemplate default arguments pick up the
         * current key.
         */
        val apiKey: String
            get() = LoginUtils.INSTANCE.apiKey
    }
}
