package com.calvodex.itom_common.utils

import android.app.Application
import retrofit2.Retrofit

object ITOMCommonUtil {

    lateinit var application: Application
    var callback: ITOMUtilCallback? = null
    /** The host app's client for its server (base URL, key and user agent already applied). */
    lateinit var retrofit: Retrofit
    lateinit var apiService: ITOMApiService

    fun init(application: Application, callback: ITOMUtilCallback) {
        this.application = application
        this.callback = callback
    }

    fun setApiData(retrofit: Retrofit) {
        this.retrofit = retrofit
        apiService = retrofit.create(ITOMApiService::class.java)
    }
}
