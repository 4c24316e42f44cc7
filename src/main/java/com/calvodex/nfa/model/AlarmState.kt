/*
 * Names four alarm states: acknowledged, unacknowledged, default and error.
 */
package com.calvodex.nfa.model

enum class AlarmState {
    ACKNOWLEDGED,
    UNACKNOWLEDGED,
    DEFAULT,
    ERROR
}
