/*
 * Draws the error row of the alarms lazy list from a failed API result. It offers a retry that
 * reloads alarms for this tab and forwards an expired API key to the shared callback. It is
 * invoked inside a lazy item so the row can fill the list's visible height.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.calvodex.itom_common.modules.alarms.models.AlarmsListModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection

/**
 * Build this only with an Error result, because invoke casts apiResult to that type and throws
 * otherwise.
 */
internal class AlarmsListErrorItem(
    private val apiResult: APIResultWrapper<AlarmsListModel>,
    private val alarmsListViewModel: AlarmsListViewModel,
    private val alarmTab: AlarmTabs,
    private val alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    private val currentSelectedSearchByOption: MutableState<AlarmSearchByOptions>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // fillParentMaxHeight is only available inside LazyItemScope, which is why the body runs
        // with the item as receiver.
        with(item) {
            MESErrorSection(
                error = apiResult as APIResultWrapper.Error,
                modifier = Modifier.fillParentMaxHeight()
                    .fillMaxWidth(),
                onAPIKeyExpired = remember {
                    {
                        ITOMCommonUtil.callback?.onAPIKeyExpired()
                    }
                },
                onRetry =
                remember(alarmsListViewModel, alarmTab, alarmsRepositoryViewModel) {
                    {
                        // The retry lambda is recreated only when a keyed view model or the tab
                        // changes. The search-by option goes in as its MutableState holder, not as
                        // a copied value.
                        fetchAlarms(alarmsListViewModel, alarmTab, alarmsRepositoryViewModel, currentSelectedSearchByOption)
                    }
                }
            )
        }
    }
}
