package com.calvodex.mes_utils.common.components.mes_page

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * The search state of an MESPage: which of [searchParams] (key to label) is searched, the
 * committed query (each change is passed to [onSearch]), the recent searches and whether the
 * search view is open and focused.
 */
class MaterialSearchController(val searchParams: Map<String, String>, private val onSearch: (String?) -> Unit) {
    val selectedParamKey = mutableStateOf(searchParams.keys.first())
    val searchQuery = mutableStateOf<String?>(null)
    val searchHistory = mutableStateListOf<String>()
    val isSearchViewExpanded = mutableStateOf(false)
    val isSearchBarFocussed = mutableStateOf(false)

    /** Commits [query]; a non-empty one becomes the latest recent search. */
    fun updateSearchQuery(query: String?) {
        searchQuery.value = query
        if (!query.isNullOrEmpty()) {
            searchHistory.remove(query)
            searchHistory.add(query)
        }
        onSearch(query)
    }

    /** Closes the search view, dropping the query if one was set. */
    fun closeSearchView() {
        isSearchViewExpanded.value = false
        isSearchBarFocussed.value = false
        if (searchQuery.value != null) updateSearchQuery(null)
    }

    fun clearRecentSearchesHistory() {
        searchHistory.clear()
    }
}
