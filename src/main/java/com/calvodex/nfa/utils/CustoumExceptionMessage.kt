/*
 * Builds a user-facing error string for an exception. It starts from a generic unknown-error text
 * with the exception's class name and message appended. For host-lookup, timeout and connection
 * failures, a specific resource string replaces it.
 */
package com.calvodex.nfa.utils

import com.calvodex.nfa.R
import com.calvodex.nfa.activities.NFADelegate
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import okhttp3.internal.http2.ConnectionShutdownException

private val appDelegate = NFADelegate.delegate

fun getCustomExceptionMessage(exception: Exception): String {
    var errorMsg = appDelegate.getString(R.string.unknown_exception)
    try {
        val exceptionClassName =
            if (exception.javaClass.simpleName.isEmpty()) "" else exception.javaClass.simpleName
        val exceptionMsg = exception.message ?: ""
        if (!(exceptionClassName.isBlank() && exceptionMsg.isBlank())) {
            // For example, an IllegalStateException with message bad adds a new line and
            // "(IllegalStateException : bad)". With a null message only the class name is shown,
            // and nothing is added when both parts are blank.
            errorMsg = errorMsg + if (exceptionClassName.isNotBlank()) {
                if (exceptionMsg.isNotBlank()) {
                    "\n($exceptionClassName : $exceptionMsg)"
                } else {
                    "\n($exceptionClassName)"
                }
            } else {
                "\n($exceptionMsg)"
            }
        }
    } catch (e: Exception) {
    }
    // These network types replace the detailed text entirely, so their class and message never
    // reach the user. SocketTimeoutException extends InterruptedIOException, so it gets the
    // timeout text.
    when (exception) {
        is UnknownHostException -> {
            errorMsg = appDelegate.getString(R.string.unknown_host_exception)
        }
        is InterruptedIOException -> {
            errorMsg = appDelegate.getString(R.string.timeout_exception)
        }
        is ConnectionShutdownException,
        is ConnectException -> {
            errorMsg = appDelegate.getString(R.string.connection_shutdown_exception)
        }
    }
    return errorMsg
}
