package com.calvodex.mes_utils.common.components.filter.filter_page.models

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource

/**
 * One choice of a filter; its title is [titleString], or else the string [titleRes].
 */
class CommonFilterOption(
    val key: String,
    @StringRes val titleRes: Int? = null,
    val titleString: String? = null,
    val count: Int = 0,
    val isSelected: MutableState<Boolean> = mutableStateOf(false)
) {
    val title: String
        @Composable get() = titleString ?: stringResource(titleRes!!)

    internal fun copy() = CommonFilterOption(key, titleRes, titleString, count, mutableStateOf(isSelected.value))
}

enum class MultiSelectionRenderingMode { LIST }

/**
 * A filter of a filter page, sent to the server under [key].
 */
sealed class CommonFilterTypes(
    @StringRes val titleRes: Int?,
    val titleString: String?,
    val options: List<CommonFilterOption>,
    val key: String
) {
    /** Whether each option shows its count. */
    var isOptionCountNeeded = false

    /** Turns the selection into the value sent to the server; by default the selected keys, comma separated. */
    var resultHandler: ((CommonFilterTypes) -> String?)? = null

    val title: String
        @Composable get() = titleString ?: stringResource(titleRes!!)

    internal val selectedKeys: List<String> get() = options.filter { it.isSelected.value }.map { it.key }

    /** Exactly one option is selected; [defaultKey] is the one selected when nothing is filtered. */
    class SingleSelectionDropDown(
        @StringRes titleRes: Int?,
        titleString: String?,
        options: List<CommonFilterOption>,
        key: String,
        val defaultKey: String
    ) : CommonFilterTypes(titleRes, titleString, options, key)

    /** Any number of options may be selected; none selected filters nothing. */
    class MultiSelectionView(
        @StringRes titleRes: Int?,
        titleString: String?,
        options: List<CommonFilterOption>,
        key: String,
        renderingMode: MultiSelectionRenderingMode = MultiSelectionRenderingMode.LIST
    ) : CommonFilterTypes(titleRes, titleString, options, key) {
        val mode = renderingMode
    }

    internal fun copy(): CommonFilterTypes = when (this) {
        is SingleSelectionDropDown -> SingleSelectionDropDown(titleRes, titleString, options.map { it.copy() }, key, defaultKey)
        is MultiSelectionView -> MultiSelectionView(titleRes, titleString, options.map { it.copy() }, key, mode)
    }.also {
        it.isOptionCountNeeded = isOptionCountNeeded
        it.resultHandler = resultHandler
    }

    /** Nothing is filtered: no option selected, or a dropdown at its default. */
    internal fun isAtDefault(): Boolean = when (this) {
        is SingleSelectionDropDown -> selectedKeys == listOf(defaultKey)
        is MultiSelectionView -> selectedKeys.isEmpty()
    }
}

/**
 * The filters of a filter page and their selection; [additionalInfo] holds what the screen
 * keeps beside them (e.g. the time frame they were loaded for).
 */
class CommonFilterListModel(val filters: List<CommonFilterTypes>, val hasIntegratedCount: Boolean) {
    val additionalInfo = mutableMapOf<String, String>()

    /** No filter narrows the result. */
    fun isEmpty(): Boolean = filters.all { it.isAtDefault() }

    /** Clears every filter back to its default, and gives this model back. */
    fun resetSelection(): CommonFilterListModel {
        filters.forEach { filter ->
            val default = (filter as? CommonFilterTypes.SingleSelectionDropDown)?.defaultKey
            filter.options.forEach { it.isSelected.value = it.key == default }
        }
        return this
    }

    /** A copy whose selection changes leave this model alone. */
    fun createDeepCopy(): CommonFilterListModel =
        CommonFilterListModel(filters.map { it.copy() }, hasIntegratedCount).also { it.additionalInfo.putAll(additionalInfo) }

    /** Same filters with the same options selected. */
    fun areContentsSame(other: CommonFilterListModel): Boolean =
        filters.map { it.key to it.selectedKeys } == other.filters.map { it.key to it.selectedKeys }

    /** Filter key to the value sent for it, for each filter with a selection. */
    fun asMapOfURLParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        filters.forEach { filter ->
            val value = filter.resultHandler?.invoke(filter) ?: filter.selectedKeys.joinToString(",")
            if (value.isNotEmpty()) params[filter.key] = value
        }
        return params
    }

    /** Selects again what [params] (from asMapOfURLParams) held for the filters still here. */
    fun restoreSelectionIfAvailable(params: Map<String, String>) {
        filters.forEach { filter ->
            params[filter.key]?.split(",")?.let { keys ->
                filter.options.forEach { it.isSelected.value = it.key in keys }
            }
        }
    }
}
