package com.calvodex.itom_common.utils

/** What the common modules ask of the app that hosts them. */
interface ITOMUtilCallback {
    fun addEventToApptics(eventAndGroupNames: String, customProperties: HashMap<String, Any>? = null)
    fun onAPIKeyExpired()
}
