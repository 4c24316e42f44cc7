/*
 * One filter value: query key, display title, optional count and mutable selection flag.
 */
package com.calvodex.nfa.utils

import java.io.Serializable

data class CommonFilterOption(
    val key: String,
    val title: String,
    val count: Int = 0,
    var isSelected: Boolean = false
): Serializable
