package com.calvodex.itom_common.utils.common

/**
 * ARGB colour of an alarm severity: 1 critical, 2 trouble, 3 attention, 4 service down, 5 clear,
 * 7 unmanaged; any other is not monitored.
 */
fun getAlarmsColors(severity: Int): Long = when (severity) {
    1 -> 0xFFE53935
    2 -> 0xFFFB8C00
    3 -> 0xFFFDD835
    4 -> 0xFF8E24AA
    5 -> 0xFF43A047
    7 -> 0xFF757575
    else -> 0xFFBDBDBD
}

@JvmName("severityColor")
fun Int.getAlarmsColors(): Long = getAlarmsColors(this)
