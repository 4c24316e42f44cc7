/*
 * Builds the search and filter strip above the alarms list and wires its callbacks to the view
 * models, navigation and Apptics events. The strip is composed only after a successful load or a
 * retryable error. Searching stores the query and reloads. Changing the search-by option reloads
 * only while a query is set. The filter button opens this tab's filter route, and clearing filters
 * reloads. Each callback is remembered against the objects it uses.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.calvodex.itom_common.R
import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListSearchBarCategory
import com.calvodex.mes_utils.common.components.mes_page.MESSearchBarStripe

internal class AlarmsListSearchBarContent(
    private val alarmsListViewModel: AlarmsListViewModel,
    private val alarmTab: AlarmTabs,
    private val alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    private val navController: NavController,
    private val currentSelectedSearchByOption: MutableState<AlarmSearchByOptions>
) {

    @Composable
    operator fun invoke(collapsibleModifier: Modifier) {
        val alarmsListState = alarmsListViewModel.alarmsListState.value
        if (alarmsListState is APIResultWrapper.Success ||
            (alarmsListState is APIResultWrapper.Error && alarmsListState.retryButtonNeeded)) {

            // There is one category per search-by option, keyed by its key. associate keeps the
            // last option if two share a key.
            val categories = AlarmSearchByOptions.entries.associate {
                it.key to ListSearchBarCategory(it.key, it.resString)
            }

            MESSearchBarStripe(
                modifier = collapsibleModifier,
                searchQuery = alarmsListViewModel.alarmsSearchQuery,
                categories = categories,
                hintText =
                stringResource(R.string.search_options) + " " + stringResource(currentSelectedSearchByOption.value.resString),
                onSearch = remember(alarmsListViewModel, alarmTab, alarmsRepositoryViewModel) {
                    {
                        // The query is stored on the view model before fetchAlarms receives that
                        // view model. The Apptics event is logged after the reload starts.
                        alarmsListViewModel.alarmsSearchQuery = it
                        fetchAlarms(alarmsListViewModel, alarmTab, alarmsRepositoryViewModel, currentSelectedSearchByOption)
                        ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.Alarms.search)
                    }
                },
                selectedCategoryKey = currentSelectedSearchByOption.value.key,
                onCategorySelected = remember(alarmsRepositoryViewModel, alarmsListViewModel, alarmTab) {
                    {
                        // first throws NoSuchElementException when no option has the tapped key,
                        // so category keys must come from these same enum entries.
                        val selected = AlarmSearchByOptions.entries.first { fav -> fav.key == it }
                        // The choice is written to the repository view model's state, while the
                        // hint and selected key above read this class's MutableState.
                        alarmsRepositoryViewModel.currentSelectedSearchByOption.value = selected
                        // With no query set there is no reload; only the stored option changes.
                        if (alarmsListViewModel.alarmsSearchQuery != null) {
                            fetchAlarms(alarmsListViewModel, alarmTab, alarmsRepositoryViewModel, currentSelectedSearchByOption)
                        }
                        ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.Alarms.searchOptionChanged, hashMapOf("selected" to selected.key))
                    }
                },
                onFilterClicked = remember(navController, alarmTab) {
                    {
                        // The route carries the tab in its string form.
                        navController.navigate(AlarmsModuleRoutes.AlarmsFilter(alarmTab.toString()))
                        ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.Alarms.openFilter)
                    }
                },
                filterListModel = alarmsListViewModel.filterState.value,
                onFilterClearAllTapped = remember(alarmsListViewModel, alarmTab, alarmsRepositoryViewModel) {
                    { isMonitoredByContains: Boolean ->
                        fetchAlarms(alarmsListViewModel, alarmTab, alarmsRepositoryViewModel, currentSelectedSearchByOption)
                    }
                }
            )
        }
    }
}
