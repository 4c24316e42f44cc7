package com.calvodex.itom_common.modules.alarms

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.itom_common.R
import com.calvodex.itom_common.utils.common.ItomProductType
import com.calvodex.mes_utils.ui.theme.MESColors

/** A tab of the alarms list; [key] is the alertType it asks the server for (null: all alarms). */
enum class AlarmTabs(val key: String?, @StringRes val resString: Int) {
    Active("ActiveAlarms", R.string.active_alarms),
    All(null, R.string.all_alarms),
    NFA("NFAAlarms", R.string.nfa_alarms),
    NCM("NCMAlarms", R.string.ncm_alarms),
    Web("WebAlarms", R.string.web_alarms)
}

/** The tabs a product's server offers. */
fun getTabs(product: ItomProductType): List<AlarmTabs> = when (product) {
    ItomProductType.NETFLOW_ANALYZER -> AlarmTabs.entries
    else -> listOf(AlarmTabs.Active, AlarmTabs.All)
}

/** The column an alarms search looks in; [key] is its field name in the search rule. */
enum class AlarmSearchByOptions(val key: String, @StringRes val resString: Int) {
    Source("displayName", R.string.search_by_source),
    Message("message", R.string.search_by_message),
    Category("category", R.string.search_by_category),
    Technician("technician", R.string.search_by_technician)
}

/** Loads the tab's first page again with the current search and filters. */
internal fun fetchAlarms(
    alarmsListViewModel: AlarmsListViewModel,
    alarmTab: AlarmTabs,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    currentSelectedSearchByOption: MutableState<AlarmSearchByOptions>
) = alarmsListViewModel.fetchAlarms(
    alarmTab.key,
    selectedSearchColName = currentSelectedSearchByOption.value.key,
    alarmsRepositoryViewModel = alarmsRepositoryViewModel
)

/** Grey stand-ins for rows while the list loads. */
object ITOMPlaceHolder {
    @Composable
    fun alarmsCard() {
        Column {
            repeat(4) {
                Column(Modifier.padding(15.dp)) {
                    Box(Modifier.fillMaxWidth(0.6f).height(16.dp).background(MESColors.tintGrey))
                    Box(Modifier.padding(top = 10.dp).fillMaxWidth().height(32.dp).background(MESColors.tintGrey))
                }
            }
        }
    }
}
