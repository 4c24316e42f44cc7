/*
 * Turns an exception into a user-facing message built from the Application's string resources.
 * Known network, timeout, JSON and cancellation types each map to a fixed resource string. Any
 * other exception gets the generic unknown-exception text with its class name and message appended
 * on a new line.
 */
package com.calvodex.mes_utils.common.utils.api_utils

import android.app.Application

import com.calvodex.mes_utils.R

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import okhttp3.internal.http2.ConnectionShutdownException

import org.json.JSONException

fun getCustomExceptionMessage(application: Application, exception: Exception): String {

    val unknownExceptionString = application.getString(R.string.unknown_exception)
    // The detailed text is built for every exception but returned only for types that match no
    // case below. If building it throws, the plain generic text is used instead. Example:
    // IllegalStateException("boom") gives the unknown text followed by "\n(IllegalStateException :
    // boom)".
    val errorMessage = try {
        // Anonymous classes have an empty simpleName, so only the message is appended for them.
        var exceptionClass = exception::class.java.simpleName.ifEmpty { "" }
        var exceptionMessage = exception.message ?: ""

        "$unknownExceptionString${
            when {
                exceptionClass.isBlank() && exceptionMessage.isBlank() -> ""
                exceptionClass.isNotBlank() -> {
                    if (exceptionMessage.isNotBlank()) "\n($exceptionClass : $exceptionMessage)"
                    else "\n($exceptionClass)"
                }

                else -> "\n($exceptionMessage)"
            }
        }"
    } catch (error: Exception) {
        unknownExceptionString
    }


    // SocketTimeoutException is a subclass of InterruptedIOException, so it also gets the timeout
    // text. JSON and cancellation errors share one message.
    return when (exception) {
        is UnknownHostException -> "${application.getString(R.string.unknown_host_exception)}"
        is InterruptedIOException -> "${application.getString(R.string.timeout_exception)}"
        is ConnectionShutdownException, is ConnectException -> "${application.getString(R.string.connection_shutdown_exception)}"
        is JSONException -> "${application.getString(R.string.data_could_not_be_loaded)}"
        is CancellationException -> "${application.getString(R.string.data_could_not_be_loaded)}"
        else -> errorMessage
    }
}
