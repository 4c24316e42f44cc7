// Stand-in for the remote config API of the outside Apptics SDK (no registry serves it):
// there is no remote side, so every key answers with the default it was asked with.
package com.zoho.apptics.remoteconfig

object AppticsRemoteConfig {

    fun fetchValues(defaults: Map<String, String?>, onFetched: (Map<String, String?>) -> Unit) {
        onFetched(HashMap(defaults))
    }

    /** The value of one key; with no remote side and no default asked with, there is none. */
    fun fetchValue(key: String, coldFetch: Boolean): String? = null
}
