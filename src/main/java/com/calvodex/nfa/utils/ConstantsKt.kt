/*
 * Maps time-range keys to display labels; lookups are exact and case-sensitive, so "Today" and
 * "all" must match as written.
 */
package com.calvodex.nfa.utils

object ConstantsKt {
    val timeMap = mapOf(
        "all" to "All",
        "onehour" to "Last 1 Hour",
        "twohours" to "Last 2 Hours",
        "fourhours" to "Last 4 Hours",
        "sixhours" to "Last 6 Hours",
        "eighthours" to "Last 8 Hours",
        "twelvehours" to "Last 12 Hours",
        "twfourhours" to "Last 24 Hours",
        "Today" to timeTodayKeyAlarms,
        "Yesterday" to "Yesterday",
        "last_7_days" to "Last 7 Days",
        "last_30_days" to "Last 30 Days",
        "last_90_days" to "Last 90 Days",
        "thisweek" to "Last Week",
        "thismonth" to "This Month"
    )

    /**
     * A const val is inlined at compile time, so timeMap can use it although it is declared later.
     */
    private const val timeTodayKeyAlarms = "Today"
}
