/*
 * Shows each string emitted by a flow as a short snackbar.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.FlowCollector

internal class AlarmsDetailsScreenSnackbarCollector(private val snackBarHostState: SnackbarHostState) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // showSnackbar suspends until the snackbar is dismissed, so each following message waits
        // for the one before it.
        snackBarHostState.showSnackbar(
            message = value,
            duration = SnackbarDuration.Short
        )
    }
}
