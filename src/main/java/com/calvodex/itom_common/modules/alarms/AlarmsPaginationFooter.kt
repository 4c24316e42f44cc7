/*
 * Lazy-list footer that shows a full-width pagination indicator only while the alarms result is a
 * Success of the PAGINATION type.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.calvodex.itom_common.modules.alarms.models.AlarmsListModel
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.mes_page.MESPaginationIndicator

internal class AlarmsPaginationFooter(private val apiResult: APIResultWrapper<AlarmsListModel>):
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The cast requires apiResult to be a Success; any other success type renders nothing.
        if (((apiResult as APIResultWrapper.Success).successType == APIResultWrapper.SuccessType.PAGINATION)) {
            MESPaginationIndicator(Modifier.fillMaxWidth())
        }
    }
}
