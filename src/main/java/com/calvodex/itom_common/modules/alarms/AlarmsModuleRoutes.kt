/*
 * Serializable destination types for the alarms screens; the parameterized ones carry alarm IDs or
 * tab strings as arguments.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

sealed class AlarmsModuleRoutes {

    @Keep
    @Serializable
    object ModuleRoot

    @Keep
    @Serializable
    object AlarmsList

    @Keep
    @Serializable
    data class AlarmDetails(val alarmID: String, val alarmTab: String? = null)

    @Keep
    @Serializable
    data class AlarmsFilter(val alarmTab: String)

    @Keep
    @Serializable
    data class AlarmNotes(val alarmID: String)
}
