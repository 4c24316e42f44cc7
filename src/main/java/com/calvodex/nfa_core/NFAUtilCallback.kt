/*
 * Contract the host app passes to NFACoreUtil.init; NFACoreUtil forwards preference access,
 * API-key expiry and analytics events through it.
 */
package com.calvodex.nfa_core

import java.util.HashMap

interface NFAUtilCallback {
    fun readSSLData(): String
    fun prefReadString(key: String, default: String): String?
    fun prefWriteString(key: String, value: String)
    fun onAPIKeyExpired()
    fun urlClicked(url: String)
    fun addEventToApptics(eventAndGroupNames: String, customProperties: HashMap<String, Any>? = null)
}
