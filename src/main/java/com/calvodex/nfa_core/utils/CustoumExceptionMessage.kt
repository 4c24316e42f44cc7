/*
 * Builds a user-facing error text for an exception. Generic exceptions get a localized
 * unknown-error string followed by the class name and/or message in parentheses. Unknown host,
 * interrupted I/O (including timeouts) and connection errors are replaced entirely by a dedicated
 * localized string, with no details added.
 */
package com.calvodex.nfa_core.utils

import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

import okhttp3.internal.http2.ConnectionShutdownException

fun getCustomExceptionMessage(exception: Exception): String {
    var exceptionMessage = NFACoreUtil.application.getString(R.string.unknown_exception)
    try {
        var exceptionName = exception.javaClass.simpleName
        var exceptionDesc = exception.message ?: ""
        // Class names can be blank, for example for anonymous classes. An IllegalStateException
        // with message "boom" yields "(IllegalStateException : boom)" on a new line.
        if (!(exceptionName.isBlank() && exceptionDesc.isBlank())) {
            exceptionMessage += if (exceptionName.isNotBlank()) {
                if (exceptionDesc.isNotBlank()) {
                    "\n($exceptionName : $exceptionDesc)"
                } else {
                    "\n($exceptionName)"
                }
            } else {
                "\n($exceptionDesc)"
            }
        }
    } catch (e: Exception) {
    }
    // Each matching branch overwrites the message built above, discarding the appended details.
    when (exception) {
        is UnknownHostException -> {
            exceptionMessage = NFACoreUtil.application.getString(R.string.unknown_host_exception)
        }
        is InterruptedIOException -> {
            exceptionMessage = NFACoreUtil.application.getString(R.string.timeout_exception)
        }
        is ConnectionShutdownException, is ConnectException -> {
            exceptionMessage =
                NFACoreUtil.application.getString(R.string.connection_shutdown_exception)
        }
    }
    return exceptionMessage
}
