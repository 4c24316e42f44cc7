/*
 * Describes one filter group: a keyed list of options plus display settings, with the current
 * selection held in each option's mutable isSelected flag.
 */
package com.calvodex.nfa.utils

import java.io.Serializable

class CommonFilterItem(
    val title: String,
    val options : List<CommonFilterOption>,
    val key: String,
    val isMultiSelect: Boolean,
    val filterType: CommonFilterType = CommonFilterType.FILTER_LIST,
    val default: String? = null,
    val isOptionCountNeeded: Boolean = false
): Serializable {
    /**
     * Clears every option, ignoring any default.
     */
    fun unSelectAll() {
        options.forEach { it.isSelected = false }
    }
}
