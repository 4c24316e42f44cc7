// Stand-in for the remote config API of the outside Apptics SDK (no registry serves it): there is no
// remote side. The system property apptics.remote.config names a properties file (for example
// stubs/remoteconfig/values.properties) whose entries stand for the remote values; with none named,
// or a key the file lacks, each key answers the default it was asked with.
package com.zoho.apptics.remoteconfig

import java.io.File
import java.util.Properties

object AppticsRemoteConfig {

    private fun remoteValues(): Properties = Properties().apply {
        System.getProperty("apptics.remote.config")?.let { path -> File(path).reader().use { load(it) } }
    }

    fun fetchValues(defaults: Map<String, String?>, onFetched: (Map<String, String?>) -> Unit) {
        val remote = remoteValues()
        onFetched(defaults.mapValues { (key, default) -> remote.getProperty(key) ?: default })
    }

    /** The value of one key; a key with no remote value has none. */
    fun fetchValue(key: String, coldFetch: Boolean): String? = remoteValues().getProperty(key)
}
