package com.calvodex.itom_common.utils.common

/** An alarm's severity by the number the server gives it (statusNum). */
enum class ItomAlarmsSeverity(val severity: Int) {
    Critical(1), Trouble(2), Attention(3), ServiceDown(4), Clear(5), Info(6), Unknown(7);

    companion object {
        fun fromSeverity(severity: Int) = entries.firstOrNull { it.severity == severity } ?: Unknown
    }
}
