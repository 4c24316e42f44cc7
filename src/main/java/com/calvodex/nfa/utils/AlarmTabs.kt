/*
 * Asks the server for its module configuration on the main dispatcher and sets
 * NFADelegate.isNCMEnabled to whether IphoneAuth.Details.enableNCMModule equals the string "true".
 */
package com.calvodex.nfa.utils

import android.content.Context
import android.net.ConnectivityManager
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa_core.modules.common.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import utils.isNetworkAvailable

fun isNCMEnabled(context: Context) {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            val connectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no network the flag keeps its previous value.
            if (!connectivityManager.isNetworkAvailable()) return@launch
            val response = ApiService.service.getConfiguredModule()
            val dataJson = JSONObject(response)
            // A missing IphoneAuth or Details object leaves the flag alone; a missing key makes
            // optString return an empty string, so the flag becomes false.
            dataJson.optJSONObject("IphoneAuth")?.optJSONObject("Details")
                ?.also { NFADelegate.isNCMEnabled = it.optString("enableNCMModule") == "true" }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
