/*
 * Lays out a page that swaps its toolbar for a search bar with optional parameter tabs, shows a
 * recent-searches list while that bar is focused, and otherwise renders the page content from the
 * API result. All search state lives in the shared MaterialSearchController, whose expanded,
 * focused, query and selected-key values drive which parts are composed. Text typed in the bar
 * stays in a local cache and reaches the controller only through submitSearchQuery, a tab click or
 * clearing the text. closeRecentSearchesView is the common exit from the history list: it drops
 * focus and the keyboard, and it may also close the search view.
 */
package com.calvodex.mes_utils.common.components.mes_page

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.common.components.MaterialSearchBar
import com.calvodex.mes_utils.common.components.ScrollableTabLayoutWithArrowIndicators
import com.calvodex.mes_utils.common.components.customTabIndicatorOffset
import com.calvodex.mes_utils.common.components.containers.LazyColumnWithGoToTopFABAndCollapseOnScroll
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import kotlinx.coroutines.delay

@Composable
fun MESPage(
    apiResult: APIResultWrapper<Any?>,
    searchController: MaterialSearchController,
    onRefresh: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    pullToRefreshEnabled: Boolean = true,
    apiExpiredCallback: () -> Unit,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    toolbar: (@Composable (Modifier) -> Unit),
    content: (@Composable (Modifier) -> Unit)
) {
    // Shared by the expand effect below and by the query-cleared handler, so both can pull focus
    // back into the same search field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds the text being edited, kept apart from the committed searchController.searchQuery. It
    // is pushed to the controller only on submit, on a tab change, or when the text is cleared.
    val searchQueryCache = remember { mutableStateOf(searchController.searchQuery.value) }
    val focusManager = LocalFocusManager.current
    val searchHistory = remember { searchController.searchHistory }

    // Runs once when the page first enters composition. After a one-millisecond suspension it
    // clears focus with force set to true, so the page does not open with a focused field.
    LaunchedEffect(true) {
        delay(1)
        focusManager.clearFocus(true)
    }

    // Each time the focus flag flips, including on first composition, the cache is reset to the
    // committed query. This throws away unsubmitted typing. It also picks up a query that was
    // committed without touching the cache, such as a tapped history entry.
    LaunchedEffect(searchController.isSearchBarFocussed.value) {
        searchQueryCache.value = searchController.searchQuery.value
    }

    // Keys and values of searchParams are read from the same map, so index i in this list lines up
    // with index i in the tab labels built below.
    val searchParamKeys = searchController.searchParams.keys.toList()

    // Opening the search view moves focus into the field. The bar's focus callback then sets
    // isSearchBarFocussed, which is what shows the history list.
    LaunchedEffect(searchController.isSearchViewExpanded.value) {
        if (searchController.isSearchViewExpanded.value) {
            focusSearchView(focusRequester)
        }
    }

    // Back is intercepted only while the search view is open. The first press closes the history
    // list, which also closes the view if the committed query is null or empty. A later press
    // closes the search view itself.
    BackHandler(searchController.isSearchViewExpanded.value) {
        if (searchController.isSearchBarFocussed.value)
            closeRecentSearchesView(
                searchController,
                keyboardController,
                focusManager
            )
        else searchController.closeSearchView()
    }

    Column {
        if (searchController.isSearchViewExpanded.value) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The hint is the search string followed by the display label of the currently
                // selected parameter key.
                MaterialSearchBar(
                    modifier = Modifier.fillMaxWidth(),
                    searchQuery = searchQueryCache.value,
                    hint = stringResource(R.string.search) + " ${searchController.searchParams[searchController.selectedParamKey.value]!!}",
                    focusRequester = focusRequester,
                    onSearchBarFocusChange = remember(searchController) { { value: Boolean ->
                        searchController.isSearchBarFocussed.value = value
                    } },
                    onCloseButtonPressed = remember(searchController) { { searchController.closeSearchView() } },
                    onQueryChanged = remember(searchController) {
                        { query: String ->
                            searchQueryCache.value = query
                            // The cache was just set to the new text, so this tests the edited
                            // text. Deleting the last character commits null at once, with no
                            // submit needed, and refocuses the field so the history stays open.
                            if (searchQueryCache.value.isNullOrEmpty()) {
                                searchController.updateSearchQuery(null)
                                focusSearchView(focusRequester)
                            }
                        }
                    },
                    onQuerySubmitted = remember(
                        searchController,
                        keyboardController,
                        focusManager
                    ) {
                        {
                            // With no explicit query argument, the value submitted is the cache as
                            // it stands at the moment of the call.
                            submitSearchQuery(
                                searchController,
                                searchQueryCache,
                                keyboardController,
                                focusManager
                            )
                        }
                    }
                )

                // With a single search parameter there is nothing to choose, so the tabs and their
                // divider are left out.
                if (searchController.searchParams.size > 1) {
                    // Position of the selected key in map order. It drives both the highlighted
                    // tab and the indicator offset below.
                    val selectedParamsIndex =
                        searchParamKeys.indexOf(searchController.selectedParamKey.value)
                    val searchParams = searchController.searchParams.values.toList()

                    ScrollableTabLayoutWithArrowIndicators(
                        selectedParamsIndex,
                        searchParams,
                        onTabClick = remember(
                            searchController,
                            searchParamKeys,
                            keyboardController,
                            focusManager
                        ) {
                            {
                                // Switching tabs commits whatever is in the cache, even
                                // unsubmitted text, so the search reruns under the new parameter.
                                // Example: typing "abc" and tapping tab 2 sets key
                                // searchParamKeys[2] and commits "abc". When the cache holds text,
                                // the history is closed but closeIfEmpty is false. An empty string
                                // therefore does not collapse the search view.
                                searchController.selectedParamKey.value = searchParamKeys[it]
                                searchController.updateSearchQuery(searchQueryCache.value)
                                if (searchQueryCache.value != null) {
                                    closeRecentSearchesView(
                                        searchController,
                                        keyboardController,
                                        focusManager,
                                        closeIfEmpty = false
                                    )
                                }
                            }
                        },
                        backgroundColor = MaterialTheme.colorScheme.surface,
                        indicatorColor = MESColors.themeButton1,
                        unselectedTextColor = MESColors.textSecondary,
                        edgePadding = 0.dp,
                        modifier = Modifier.zIndex(2f),
                        tabRowCustomIndicator = {
                            TabRowDefaults.SecondaryIndicator(
                                Modifier.customTabIndicatorOffset(it[selectedParamsIndex]),
                                2.sp.value.dp,
                                color = MESColors.themeButton1
                            )
                        },
                        tabHeight = 40.dp,
                        arrowBackgroundColor = MaterialTheme.colorScheme.surface,
                        arrowTint = MESColors.textTertiary,
                        arrowSize = 40.sp.value.dp
                    )

                    ListItemDivider(color = MESColors.tintGrey)
                }
            }
        } else {
            // When the search view is closed, the caller's toolbar takes the top slot instead.
            toolbar(Modifier.fillMaxWidth())
        }

        // The history fades in while the bar is focused. It vanishes at once on exit, so the page
        // content below can reappear without overlap.
        AnimatedVisibility(
            visible = searchController.isSearchBarFocussed.value,
            enter = fadeIn(),
            exit = ExitTransition.None
        ) {
            // weight(1f) gives the history the remaining height of the page. imePadding keeps its
            // bottom, including the close arrow, above the soft keyboard.
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .imePadding()
            ) {
                // Entries are shown in reverse of their order in searchHistory.
                val filteredHistory = searchHistory.reversed()
                // An empty history uses the error section, which offers no retry here.
                if (filteredHistory.isEmpty())
                    MESErrorSection(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        title = "No recent searches",
                        onAPIKeyExpired = apiExpiredCallback
                    )
                else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.recently_viewed),
                            modifier = Modifier.weight(1f),
                            color = MESColors.textSecondary,
                            fontSize = 14.sp,
                            fontFamily = MESTypography.fontFamilyRobotoRegular
                        )
                        // The clear action has no ripple because indication is null. It empties
                        // the controller's history, and the next composition then shows the "No
                        // recent searches" section.
                        Text(
                            stringResource(R.string.clear),
                            modifier = Modifier.clickable(
                                indication = null,
                                onClick = remember(searchController) { { searchController.clearRecentSearchesHistory() } },
                                interactionSource = remember { MutableInteractionSource() }
                            ).padding(horizontal = 15.dp, vertical = 10.dp),
                            color = MESColors.themeButton1,
                            fontSize = 14.sp,
                            fontFamily = MESTypography.fontFamilyRobotoRegular
                        )
                    }
                    ListItemDivider(color = MESColors.tintGrey)
                    LazyColumnWithGoToTopFABAndCollapseOnScroll(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        showGoToTopFAB = false,
                        content = {
                            items(filteredHistory.size) { index ->
                                val searchQuery = filteredHistory[index]
                                // Tapping an entry submits that exact string instead of the cache.
                                // The history then closes, and the focus-change effect above
                                // copies the committed entry into the cache so the bar shows it.
                                Text(
                                    searchQuery,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(
                                            onClick = remember(
                                                searchController,
                                                keyboardController,
                                                focusManager,
                                                searchQuery
                                            ) {
                                                {
                                                    submitSearchQuery(
                                                        searchController,
                                                        searchQueryCache,
                                                        keyboardController,
                                                        focusManager,
                                                        searchQuery
                                                    )
                                                }
                                            }
                                        )
                                        .padding(horizontal = 15.dp)
                                        .padding(top = 11.5.dp, bottom = 13.5.dp),
                                    color = MESColors.textPrimary,
                                    fontSize = 16.sp,
                                    fontFamily = MESTypography.fontFamilyRobotoRegular
                                )
                            }
                        }
                    )
                }

                // The arrow closes the history the same way back does. If no query has been
                // committed, the whole search view closes with it.
                TextButton(
                    onClick = remember(searchController, keyboardController, focusManager) {
                        {
                            closeRecentSearchesView(
                                searchController,
                                keyboardController,
                                focusManager
                            )
                        }
                    },
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    Icon(
                        ImageVector.vectorResource(R.drawable.expand_arrow),
                        contentDescription = "Close history",
                        modifier = Modifier
                            .padding(4.dp)
                            .size(36.dp),
                        tint = MESColors.textPrimary
                    )
                }
            }
        }

        if (!searchController.isSearchBarFocussed.value) {
            searchController.isSearchViewExpanded.value
            // The content and the history list are never composed together. The renderer appears
            // only after focus leaves the bar, and it gets the caller's modifier weighted to fill
            // the rest of the column.
            MESPageDefaultRenderer(
                apiResult = apiResult,
                modifier = modifier.weight(1f),
                onRefresh = onRefresh,
                backgroundColor = backgroundColor,
                pullToRefreshEnabled = pullToRefreshEnabled,
                apiExpiredCallback = apiExpiredCallback
            ) {
                content(it)
            }
        }
    }
}

/**
 * Sets the focus flag to false first, so the history list hides even if the field does not report
 * a focus change. It then hides the keyboard and clears focus. When closeIfEmpty is true and the
 * committed query is null or empty, the search view is closed too.
 */
private fun closeRecentSearchesView(
    searchController: MaterialSearchController,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    closeIfEmpty: Boolean = true
) {
    searchController.isSearchBarFocussed.value = false
    keyboardController?.hide()
    focusManager.clearFocus()
    // Reads the controller's committed query, not the local cache. Callers therefore commit first
    // and close afterwards, so this check sees the new value.
    if (searchController.searchQuery.value.isNullOrEmpty() && closeIfEmpty) searchController.closeSearchView()
}

private fun focusSearchView(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}

/**
 * Commits the query, then leaves the history list. Example: submitting "abc" stores "abc", hides
 * the list and leaves the search bar open. Submitting "" stores "", and the empty check in
 * closeRecentSearchesView then closes the search view.
 */
private fun submitSearchQuery(
    searchController: MaterialSearchController,
    searchQueryCache: MutableState<String?>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    searchQuery: String? = searchQueryCache.value
) {
    searchController.updateSearchQuery(searchQuery)
    closeRecentSearchesView(searchController, keyboardController, focusManager)
}
