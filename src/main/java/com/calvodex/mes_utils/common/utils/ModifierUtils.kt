package com.calvodex.mes_utils.common.utils

import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Appends [modifier] only when [condition] holds.
 */
fun Modifier.thenIf(condition: Boolean, modifier: Modifier): Modifier =
    if (condition) then(modifier) else this

/**
 * Clickable that ignores a click coming within [debouncePeriod] ms of the last accepted one.
 */
fun Modifier.debounceClickable(debouncePeriod: Long = 400L, onClick: () -> Unit): Modifier = composed {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= debouncePeriod) {
            lastClickTime = now
            onClick()
        }
    }
}
