/*
 * Builds the filter screen and the applied-filter chip row, both driven by a CommonFilterListModel
 * whose options hold their selection in observable isSelected states. CommonFilterPage hosts the
 * toolbar and CommonFilterSection, and both back paths (toolbar arrow and system back) share one
 * FilterPageState so that either can raise the same unsaved-changes dialog. FilterContent picks
 * the editor for each filter type, and the editors write selections straight into the option
 * states, so Apply, Reset and the caller's change check all read what the user toggled.
 * MESAppliedFilters reads the same kind of states to render removable chips and reports each clear
 * or reset through onOptionUpdated.
 */
package com.calvodex.mes_utils.common.components.filter.filter_page

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.common.components.AlertMessageDialog
import com.calvodex.mes_utils.common.components.CheckBoxListItem
import com.calvodex.mes_utils.common.components.SingleSelectionDialog
import com.calvodex.mes_utils.common.components.filter.MESCommonFilterItem
import com.calvodex.mes_utils.common.components.filter.filter_page.components.FilterApplyResetStrip
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterTypes
import com.calvodex.mes_utils.common.components.filter.filter_page.models.MultiSelectionRenderingMode
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.common.utils.modifiers.silentClickable
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

@Composable
fun CommonFilterPage(
    modifier: Modifier = Modifier,
    filtersModel: CommonFilterListModel,
    pageTitle: String,
    onFilterApplied: () -> Unit,
    onFilterReset: () -> Unit,
    filtersGotChanged: () -> Boolean,
    closeFilter: () -> Unit
) {
    // Remembered so the dialog flag survives recomposition, and handed down so the toolbar arrow
    // here and the system back handler in CommonFilterSection drive the same dialog.
    val state = remember { FilterPageState() }
    Column(
        modifier = modifier.fillMaxSize().background(MESColors.tintSurface)
    ) {
        // With unsaved changes, as judged by filtersGotChanged, back only opens the confirm
        // dialog; with none it closes straight away. The lambda is rebuilt when either callback
        // changes, so it never calls a stale one.
        MESToolbar(title = pageTitle, onBackPressed = remember(filtersGotChanged, closeFilter) {
            { if(filtersGotChanged()) state.isConfirmDialogVisible.value = true else closeFilter() }
        }, navigationIcon = MESToolbar.backIcon)
        // weight(1f) gives the section all the height below the toolbar, which its scroll area and
        // bottom strip then split.
        CommonFilterSection(
            modifier = Modifier.weight(1f),
            filtersModel = filtersModel,
            onFilterApplied = onFilterApplied,
            onFilterReset = onFilterReset,
            areFiltersModified = filtersGotChanged,
            filterPageState = state,
            closeFilter = closeFilter
        )
    }
}

@Composable
fun CommonFilterSection(
    modifier: Modifier = Modifier,
    filtersModel: CommonFilterListModel,
    onFilterApplied: () -> Unit,
    onFilterReset: () -> Unit,
    areFiltersModified: () -> Boolean,
    filterPageState: FilterPageState,
    closeFilter: () -> Unit
) {
    val isConfirmDialogVisible = remember { filterPageState.isConfirmDialogVisible }
    // Intercepts the system back press with the same rule as the toolbar arrow; the else branch
    // also clears the flag before closing.
    BackHandler(onBack = remember(areFiltersModified, closeFilter) {
        {
            if(areFiltersModified()) isConfirmDialogVisible.value = true
            else {
                isConfirmDialogVisible.value = false
                closeFilter()
            }
        }
    })
    // Confirm applies the pending changes. When onDismiss reports true the page closes and the
    // edits are dropped; when it reports false only the dialog hides and the user keeps editing.
    AlertMessageDialog(
        show = isConfirmDialogVisible.value,
        confirmMessage = stringResource(R.string.apply),
        cancelMessage = stringResource(R.string.discard),
        message = stringResource(R.string.filters_has_been_changed),
        onConfirm = remember(onFilterApplied) { {
            // The flag is cleared first so the dialog does not stay open while onFilterApplied
            // runs.
            isConfirmDialogVisible.value = false
            onFilterApplied()
        }},
        onDismiss = remember(closeFilter) { { shouldReset ->
            if(shouldReset) {
                closeFilter()
            }
            isConfirmDialogVisible.value = false
        }},
    )
    // With no filters, only the error section is shown and there is no apply/reset strip. Its
    // retry does nothing.
    if(filtersModel.filters.isEmpty()) {
        MESErrorSection(
            title = stringResource(R.string.no_data_available),
            onRetry = {}
        )
    } else {
        Column(
            modifier = modifier
        ) {
            // Only the filter list scrolls; weight(1f) keeps the apply/reset strip pinned below
            // it.
            Column(modifier = Modifier.weight(1f).verticalScroll(state = rememberScrollState())) {
                filtersModel.filters.forEach { filter ->
                    Text(
                        modifier = Modifier.padding(horizontal = 15.dp).padding(top = 10.dp),
                        text = filter.title,
                        fontSize = 16.sp,
                        fontFamily = MESTypography.fontFamilyRobotoMedium,
                        color = MESColors.textPrimary,
                    )
                    // Each filter decides through isOptionCountNeeded whether its option labels
                    // carry counts.
                    FilterContent(
                        filter = filter,
                        showCount = filter.isOptionCountNeeded
                    )
                }
            }
            FilterApplyResetStrip(
                modifier = Modifier.fillMaxWidth(),
                onApplyFilter = onFilterApplied,
                onResetFilter = onFilterReset
            )
        }
    }
}

@Composable
fun FilterContent(
    modifier: Modifier = Modifier,
    filter: CommonFilterTypes,
    showCount: Boolean
) {
    // Each filter type and multi-selection mode maps to one editor; LIST is the only mode handled
    // here.
    when(filter) {
        is CommonFilterTypes.SingleSelectionDropDown -> SingleSelectionDropDownComposable(
            modifier = modifier,
            down = filter,
            showCount = showCount
        )
        is CommonFilterTypes.MultiSelectionView -> when(filter.mode) {
            MultiSelectionRenderingMode.LIST -> MultiSelectionListComposable(
                modifier = modifier,
                view = filter,
                showCount = showCount
            )
        }
    }
}

@Composable
private fun SingleSelectionDropDownComposable(
    modifier: Modifier = Modifier,
    down: CommonFilterTypes.SingleSelectionDropDown,
    showCount: Boolean
) {
    val isSelectCardVisible = remember { mutableStateOf(false) }
    // Exactly one option is expected to be selected. first throws NoSuchElementException if none
    // is, and if several are, the first in list order is shown.
    val selectedOption = down.options.first { it.isSelected.value }

    SingleSelectionDialog(
        visible = isSelectCardVisible.value,
        title = "${stringResource(R.string.choose)} ${down.title}",
        options = down.options.associate {
            // An option without titleString must carry titleRes. With counts on, a title Open with
            // count 3 becomes "Open (3)".
            val title = it.titleString ?: stringResource(id = it.titleRes!!)
            it.key to "$title${if(showCount) " (${it.count})" else ""}"
        },
        selectedKey = selectedOption.key,
        onDismiss = remember { { isSelectCardVisible.value = false } },
        onSelect = remember(down) { { newSelectedKey -> 
            down.options.forEach {
                // Rewrites every option so only the chosen key stays selected, keeping the single
                // selection that selectedOption relies on.
                it.isSelected.value = it.key == newSelectedKey
            }
            isSelectCardVisible.value = false
        }},
    )

    Row(
        modifier = modifier
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .clickable(onClick = remember { {
                // Tapping anywhere on the bordered row opens the selection dialog.
                isSelectCardVisible.value = true
            }})
            .border(
                width = 1.dp,
                color = MESColors.textDisabled,
                shape = RoundedCornerShape(6.dp),
            ).padding(start = 12.dp, end = 10.dp, top = 16.dp, bottom = 17.dp)
    ) {
        // Shows the selected title without the count, unlike the dialog labels.
        Text(
            modifier = Modifier.weight(1f),
            text = selectedOption.titleString ?: stringResource(id = selectedOption.titleRes!!),
            fontSize = 15.sp,
            fontFamily = MESTypography.fontFamilyRobotoRegular,
            color = MESColors.textSecondary
        )
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = down.title,
            tint = MESColors.textTertiary
        )
    }
}

@Composable
private fun MultiSelectionListComposable(
    modifier: Modifier = Modifier,
    view: CommonFilterTypes.MultiSelectionView,
    showCount: Boolean
) {
    Column(modifier = modifier) {
        val searchKey = remember { mutableStateOf<String?>(null) }
        val filteredOptions = view.options.filter {
            searchKey.value == null || (if(it.titleString != null) it.titleString.contains(searchKey.value!!, ignoreCase = true) else stringResource(it.titleRes!!).contains(searchKey.value!!, ignoreCase = true))
        }
        filteredOptions.forEach { option ->
            val title = (option.titleString ?: stringResource(id = option.titleRes!!)).let {
                "$it${if(showCount) " (${option.count})" else ""}"
            }
            // Each option becomes a checkbox row labelled the same way as the dropdown entries,
            // for example "Open (3)" when counts are shown.
            CheckBoxListItem(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                isSelected = option.isSelected.value,
                onClick = remember(option) { {
                    // Toggling writes straight into the option's state, so the change lives in the
                    // model itself until Apply or Reset.
                    option.isSelected.value = !option.isSelected.value
                }}
            )
        }
    }
}

@Composable
fun MESAppliedFilters(
    modifier: Modifier = Modifier,
    content: (@Composable RowScope.() -> Unit)? = null,
    showReset: Boolean = false,
    filtersModel: CommonFilterListModel?,
    onOptionUpdated: (hasReset: Boolean) -> Unit
) {
    // The row appears only when the model exists and its isEmpty() returns false, or when extra
    // content is given. A null model gives null == false, which is false, so it shows nothing
    // unless content is supplied.
    if(filtersModel?.isEmpty() == false || content != null) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Chips scroll horizontally inside the weighted part, so the reset label on the right
            // stays visible. The spacers pad the start and end of the scroll area.
            Row(
                modifier = Modifier.weight(1f).horizontalScroll(state = rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(5.dp))
                // Caller content comes before the chips, inside the same scrolling row.
                content?.invoke(this)
                filtersModel?.filters?.forEach { filter ->
                    when(filter) {
                        is CommonFilterTypes.MultiSelectionView -> filter.options.forEach { option ->
                            if(option.isSelected.value) {
                                // One chip appears per selected multi-selection option. Clearing
                                // it deselects only that option and reports false, meaning a
                                // partial change rather than a full reset.
                                MESCommonFilterItem(
                                    title = option.title,
                                    onClear = remember(option, onOptionUpdated) { {
                                        option.isSelected.value = false
                                        onOptionUpdated(false)
                                    }}
                                )
                            }
                        }
                        is CommonFilterTypes.SingleSelectionDropDown -> filter.options.forEach { option ->
                            if(option.isSelected.value && option.key != filter.defaultKey) {
                                MESCommonFilterItem(
                                    title = option.title,
                                    onClear = remember(filter, onOptionUpdated) { {
                                        // Clearing restores the default instead of leaving nothing
                                        // selected, which keeps the first lookup in
                                        // SingleSelectionDropDownComposable working as long as
                                        // defaultKey matches an option.
                                        filter.options.forEach { opt -> opt.isSelected.value = opt.key == filter.defaultKey }
                                        onOptionUpdated(false)
                                    }}
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.width(30.dp))
            }
            // showReset forces the reset label even when the model is null or reports itself
            // empty.
            if(filtersModel?.isEmpty() == false || showReset) {
                Text(
                    modifier = Modifier.padding(horizontal = 10.dp).silentClickable(onClick = remember(filtersModel, onOptionUpdated) { {
                        // With a null model only onOptionUpdated(true) runs; true tells the caller
                        // that everything was reset, not just one chip.
                        filtersModel?.resetSelection()
                        onOptionUpdated(true)
                    }}),
                    text = stringResource(R.string.reset),
                    fontSize = 16.sp,
                    fontFamily = MESTypography.fontFamilyRobotoMedium,
                    color = MESColors.themeButton1
                )
            }
        }
    }
}
