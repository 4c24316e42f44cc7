/*
 * Flow collector that shows each emitted string as a short snackbar; showSnackbar suspends until
 * the snackbar is dismissed, so messages appear one after another.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.FlowCollector

internal class AlarmsSnackbarCollector(private val snackBarHostState: SnackbarHostState) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        snackBarHostState.showSnackbar(
            message = value,
            duration = SnackbarDuration.Short
        )
    }
}
