/*
 * Builds the search stripe above a list: a text field holding the typed query locally, a trailing
 * menu of search categories, an optional filter button, and beneath them the row of applied
 * filters. Typed text is reported only when the keyboard's search action fires or the field is
 * cleared, whereas category picks and filter changes go out at once through their callbacks. The
 * applied-filters row receives the filter model, the extra drop-downs and the reset flag, and
 * sends its updates back through onFilterClearAllTapped.
 */
package com.calvodex.mes_utils.common.components.mes_page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.calvodex.mes_utils.common.components.ListSearchBarCategory
import com.calvodex.mes_utils.common.components.filter.filter_page.MESAppliedFilters
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
import com.calvodex.mes_utils.ui.theme.MESColors

/**
 * The search stripe above a list: a search field (the keyboard's search action calls [onSearch]
 * with the text, null when empty; clearing it calls onSearch(null)), a menu to pick which of
 * [categories] is searched, a filter button when [onFilterClicked] is given, and below them the
 * applied filters of [filterListModel] after [dropDowns]. Reset, shown when a filter applies or
 * [showFilterClearAllButton], calls onFilterClearAllTapped(true); clearing one chip calls it with
 * false.
 */
@Composable
fun MESSearchBarStripe(
    modifier: Modifier = Modifier,
    searchQuery: String?,
    categories: Map<String, ListSearchBarCategory>,
    hintText: String,
    onSearch: (String?) -> Unit,
    selectedCategoryKey: String,
    onCategorySelected: (String) -> Unit,
    onFilterClicked: (() -> Unit)? = null,
    filterListModel: CommonFilterListModel? = null,
    dropDowns: (@Composable RowScope.() -> Unit)? = null,
    showFilterClearAllButton: Boolean = false,
    onFilterClearAllTapped: (Boolean) -> Unit = {}
) {
    // Keyed on searchQuery, so a new query from the caller replaces whatever was typed, and while
    // the key stays the same the typed text also survives configuration changes; a null query
    // shows as an empty field.
    var text by rememberSaveable(searchQuery) { mutableStateOf(searchQuery ?: "") }
    // Plain remember, so the category menu closes after a configuration change.
    var isCategoryMenuOpen by remember { mutableStateOf(false) }
    Column(modifier = modifier.background(MESColors.tintSurface)) {
        Row(modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
            // The search action trims the text before reporting it, so "  pump " is sent as "pump"
            // and blank text as null, while the field itself keeps what was typed.
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(hintText) },
                singleLine = true,
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null, tint = MESColors.textTertiary) },
                trailingIcon = {
                    Row {
                        // The clear button shows only while there is text; it empties the field
                        // and reports null at once, without waiting for the search action.
                        if (text.isNotEmpty()) {
                            IconButton(onClick = { text = ""; onSearch(null) }) {
                                Icon(Icons.Default.Clear, contentDescription = "Clear search", tint = MESColors.textTertiary)
                            }
                        }
                        Box {
                            IconButton(onClick = { isCategoryMenuOpen = true }) {
                                Icon(Icons.Default.ArrowDropDown, contentDescription = "Search by", tint = MESColors.textTertiary)
                            }
                            // Placed in the same Box as the arrow button, so the menu opens
                            // anchored to it; tapping outside only closes the menu.
                            DropdownMenu(expanded = isCategoryMenuOpen, onDismissRequest = { isCategoryMenuOpen = false }) {
                                // Entries follow the map's iteration order. Picking the category
                                // already selected just closes the menu without calling
                                // onCategorySelected, and only that entry shows a check mark.
                                categories.forEach { (key, category) ->
                                    DropdownMenuItem(
                                        text = { Text(stringResource(category.resString)) },
                                        onClick = {
                                            isCategoryMenuOpen = false
                                            if (key != selectedCategoryKey) onCategorySelected(key)
                                        },
                                        trailingIcon = if (key == selectedCategoryKey) {
                                            { Icon(Icons.Default.Check, contentDescription = null, tint = MESColors.themeButton1) }
                                        } else null
                                    )
                                }
                            }
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch(text.trim().ifEmpty { null }) }),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = MESColors.themeButton1,
                    focusedBorderColor = MESColors.themeButton1,
                    unfocusedBorderColor = MESColors.tintGrey
                )
            )
            // The filter button appears only when a handler is given. Its icon takes the theme
            // colour while the model has a filter that narrows the result, and stays grey when
            // none does or no model is given.
            if (onFilterClicked != null) {
                IconButton(onClick = onFilterClicked) {
                    Icon(
                        Icons.Default.List,
                        contentDescription = "Filter",
                        tint = if (filterListModel?.isEmpty() == false) MESColors.themeButton1 else MESColors.textTertiary
                    )
                }
            }
        }
        // Drop-downs, model and reset flag pass through unchanged, and option updates go straight
        // to onFilterClearAllTapped, so the stripe keeps no filter state of its own.
        MESAppliedFilters(
            modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp),
            content = dropDowns,
            showReset = showFilterClearAllButton,
            filtersModel = filterListModel,
            onOptionUpdated = onFilterClearAllTapped
        )
    }
}
