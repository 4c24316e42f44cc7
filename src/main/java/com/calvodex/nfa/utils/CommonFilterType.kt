/*
 * Chooses whether a filter group is shown as a list or a drop-down.
 */
package com.calvodex.nfa.utils

enum class CommonFilterType {
    FILTER_LIST, FILTER_DROP_DOWN
}
