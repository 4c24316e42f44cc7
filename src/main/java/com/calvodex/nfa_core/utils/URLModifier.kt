package com.calvodex.nfa_core.utils

import java.net.URL

object URLModifier {
    /**
     * Returns the url without the query parameters that contain "apiKey" (ignoring case),
     * as long as Constants.b_NUMBER is at least 128100; otherwise the url is returned as it is.
     */
    fun getModifiedUrl(url: URL): String {
        if (Constants.b_NUMBER < 128100) return url.toString()
        else {
            var query = ""
            var modifiedUrl = url.toString()
            if (url.query == null || url.query.isEmpty())
                return modifiedUrl
            else
                url.query.split(Regex("&")).dropLastWhile { it.isEmpty() }.forEach {
                    if (!it.contains("apiKey", true)) {
                        query += "$it&"
                    }
                }

            modifiedUrl = modifiedUrl.replace(url.query, query)
            if (modifiedUrl.endsWith("&"))
                modifiedUrl = modifiedUrl.dropLast(1)

            return modifiedUrl
        }
    }
}
