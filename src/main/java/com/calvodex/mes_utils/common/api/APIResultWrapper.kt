package com.calvodex.mes_utils.common.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.common.utils.api_utils.getCustomExceptionMessage
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/**
 * The state of one API request: loading, a result, or an error. Error and Loading carry no data,
 * so they stand for a request of any result type.
 */
sealed class APIResultWrapper<out T> {

    class Success<out T>(val data: T) : APIResultWrapper<T>() {
        /** Values the request passes on beside its data. */
        var additionalTags: Map<String, String> = emptyMap()
        private val successTypeState = mutableStateOf(SuccessType.NORMAL)
        val successType: SuccessType get() = successTypeState.value

        /** Page of a paged list loaded last; the first page is 1. */
        var currentPaginationPage = 1
            private set
        private var totalCount = 0
        private var onPaginationRequest: ((page: Int) -> Unit)? = null

        fun setSuccessType(type: SuccessType) {
            successTypeState.value = type
        }

        /** Lets [paginationRequest] load the next page through [onRequest]; [totalCount] items in all. */
        fun enablePagination(totalCount: Int, onRequest: (page: Int) -> Unit) {
            this.totalCount = totalCount
            onPaginationRequest = onRequest
        }

        /** Asks for the next page unless [pageSize] shows every item is loaded (unknown size: always). */
        fun paginationRequest(pageSize: Int? = null) {
            val onRequest = onPaginationRequest ?: return
            if (pageSize != null && currentPaginationPage * pageSize >= totalCount) return
            currentPaginationPage++
            onRequest(currentPaginationPage)
        }

        /** [data] with this result's paging. */
        fun <R> copyWithMetaData(data: R): Success<R> = Success(data).also {
            it.currentPaginationPage = currentPaginationPage
            it.totalCount = totalCount
            it.onPaginationRequest = onPaginationRequest
        }
    }

    /** PAGINATION while the next page of a shown list loads. */
    enum class SuccessType { NORMAL, PAGINATION }

    /**
     * @param retryButtonNeeded whether the screen offers a retry (and keeps its search bar) for
     * this error
     */
    class Error(
        val errorType: ErrorType,
        val errorMsg: String,
        val retryButtonNeeded: Boolean = true
    ) : APIResultWrapper<Nothing>() {
        val message: String get() = errorMsg
    }

    class Loading(val displayMessage: String? = null) : APIResultWrapper<Nothing>()

    enum class ErrorType { NO_INTERNET, API_ERROR, NO_DATA, EXCEPTION }

    companion object {

        /**
         * The server reports a failure as {"error": {"message": ...}}; gives "" when there is none.
         */
        fun fetchErrorMessageFromResponse(response: JSONObject): String =
            response.optJSONObject("error")?.optString("message") ?: ""

        /**
         * Runs [apiCall] when the device is online. No network gives a NO_INTERNET error and a thrown
         * exception an EXCEPTION error with a readable message; either is also shown as a toast
         * when [showToast] is set.
         */
        @Suppress("DEPRECATION")
        suspend fun <T> makeAPICall(
            application: Application,
            showToast: Boolean = true,
            apiCall: suspend () -> APIResultWrapper<T>
        ): APIResultWrapper<T> {
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val result = if (connectivityManager.activeNetworkInfo?.isConnected != true) {
                Error(ErrorType.NO_INTERNET, application.getString(R.string.no_network_connectivity))
            } else {
                try {
                    return apiCall()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Error(ErrorType.EXCEPTION, getCustomExceptionMessage(application, e))
                }
            }
            if (showToast) Toast.makeText(application, result.errorMsg, Toast.LENGTH_SHORT).show()
            return result
        }
    }
}
