/*
 * Returns the URL as a string with every query parameter containing apiKey, in any case, removed.
 * This only happens when Constants.b_NUMBER is at least 128100.
 */
package com.calvodex.nfa.utils

import java.net.URL

object URLModifier {

    fun getModifiedUrl(url: URL): String {
        if(Constants.b_NUMBER >= 128100) {
            val sb = StringBuilder()
            val apikey = "apiKey"
            if(url.query?.isNotEmpty() == true){
                val parms =  url.query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for(param in parms){
                    if(!param.contains(apikey, true))
                        sb.append(param).append("&")
                }
                // Example: ?a=1&apiKey=x&b=2 becomes a=1&b=2&, then loses its trailing ampersand,
                // giving ?a=1&b=2.
                var formatAuth = url.toString().replace(url.query, sb.toString())
                if(formatAuth.endsWith("&"))
                    formatAuth = formatAuth.substring(0, formatAuth.length - 1)
                return formatAuth
            }
        }
        return url.toString()
    }

}
