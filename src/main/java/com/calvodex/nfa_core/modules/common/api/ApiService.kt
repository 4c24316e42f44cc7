/*
 * Builds Retrofit instances over an OkHttp client from getOkHttpClient and keeps one ApiTemplate
 * proxy in service, created by initialize. The scalars converter leaves each response body as a
 * plain String.
 */
package com.calvodex.nfa_core.modules.common.api

import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.utils.getOkHttpClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiService {

    val apiKey: String
        get() = NFACoreUtil.apiKey

    private var retrofit: Retrofit? = null

    private var client: OkHttpClient? = null

    val isServiceInitialized: Boolean
        get() = this::service.isInitialized

    /**
     * Must run before service is read, because reading the lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    fun initialize() {
        service = getService().create(ApiTemplate::class.java)
    }

    fun getService(timeout: Long = 60L, baseUrl: String = NFACoreUtil.baseUrl) =
        getOkHttpClient(
            timeout
        ).let {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(it)
                .build()
        }

    lateinit var service: ApiTemplate

}
