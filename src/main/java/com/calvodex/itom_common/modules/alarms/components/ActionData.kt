package com.calvodex.itom_common.modules.alarms.components

import com.calvodex.itom_common.utils.common.ItomAlarmsSeverity

/** What decides the actions one alarm offers (see getSupportedActions). */
data class ActionData(
    val severity: ItomAlarmsSeverity,
    val isAcknowledged: Boolean,
    val eventType: String,
    val entity: String,
    val category: String,
    val alarmCode: String
)
