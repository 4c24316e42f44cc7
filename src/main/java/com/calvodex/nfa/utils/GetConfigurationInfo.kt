/*
 * Fetches module configuration from the server and hands its IphoneAuth.Details object to
 * UserInfo. getConfigInfo checks connectivity, then launches a coroutine on the main dispatcher
 * that calls ApiService and passes the raw response string to parseConfigurationInfo. Every
 * failure, from the network check to JSON parsing, is caught and dropped, so callers get no result
 * or error signal.
 */
package com.calvodex.nfa.utils

import android.content.Context
import android.net.ConnectivityManager

import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa_core.modules.common.api.ApiService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

import utils.isNetworkAvailable

fun getConfigInfo() {
    try {
        val conMgr = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var job : Job? = null
        if(isNetworkAvailable(conMgr)) {
            // Each call creates a new scope, so no caller holds the job or can wait for it.
            job = CoroutineScope(Dispatchers.Main).launch {
                try {
                    val response = ApiService.service.getConfiguredModule()
                    parseConfigurationInfo(response)
                } catch (e : Exception) {
                    if (job!=null){
                        job?.cancel()
                    }
                }
            }
        }
    } catch (e : Exception) {}
}

fun parseConfigurationInfo(result: String){
    try {
        val json = JSONObject(result)
        // A missing or non-object IphoneAuth or Details leaves UserInfo unchanged.
        if (json.has("IphoneAuth")){
            val config = json.optJSONObject("IphoneAuth")
            if (config!=null){
                val details = config.optJSONObject("Details")
                if (details != null) {
                    UserInfo.loadServerDetails(details)
                }
            }
        }
    } catch (e : Exception) {}
}
