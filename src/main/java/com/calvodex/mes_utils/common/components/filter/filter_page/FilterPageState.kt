package com.calvodex.mes_utils.common.components.filter.filter_page

import androidx.compose.runtime.mutableStateOf

/**
 * State a filter page shares between its toolbar and its back handling.
 */
class FilterPageState {
    val isConfirmDialogVisible = mutableStateOf(false)
}
