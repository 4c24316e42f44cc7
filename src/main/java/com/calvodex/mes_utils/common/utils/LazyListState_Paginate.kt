package com.calvodex.mes_utils.common.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.calvodex.mes_utils.common.api.APIResultWrapper

@Composable
fun LazyListState.Paginate(
    currentState: APIResultWrapper<Any>,
    onLoadMore: (APIResultWrapper<Any>) -> Unit = {
        if (it is APIResultWrapper.Success<*>) it.paginationRequest()
    }
) {
    val previousState = remember { mutableStateOf(currentState) }
    // Starting at the current count means nothing loads until the item count first changes from
    // this value.
    val lastPaginatedTotalCount = remember { mutableIntStateOf(layoutInfo.totalItemsCount) }

    val totalItemsCount = layoutInfo.totalItemsCount

    // Use derivedStateOf to optimize the calculation of the visible end index
    val visibleEndIndex = remember {
        // One past the last visible index, e.g. first visible 10 with 8 items shown gives 18.
        derivedStateOf { firstVisibleItemIndex + layoutInfo.visibleItemsInfo.size }
    }

    // Trigger pagination when the user reaches near the end of the list
    if (visibleEndIndex.value > totalItemsCount - 5 && lastPaginatedTotalCount.intValue != totalItemsCount) {
        // Recorded before the call so that later recompositions at the same count do not request
        // the same page again.
        lastPaginatedTotalCount.intValue = totalItemsCount
        onLoadMore(currentState)
    }

    // Handle loading state changes
    LaunchedEffect(currentState) {
        if (previousState.value !is APIResultWrapper.Success && currentState is APIResultWrapper.Success) {
            // When a load succeeds, the count from this composition is recorded so that it cannot
            // trigger another load.
            lastPaginatedTotalCount.intValue = totalItemsCount
        }
        previousState.value = currentState  // Keep track of the previous state for changes
    }
}
