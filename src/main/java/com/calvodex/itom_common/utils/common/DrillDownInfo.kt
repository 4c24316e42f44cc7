package com.calvodex.itom_common.utils.common

import android.app.Activity
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import kotlin.reflect.KClass

/**
 * What an alarm's source leads to, and the screens the host app opens for each kind: the host
 * puts them in [drillDownActions]; a kind with none is shown as plain text.
 */
object DrillDownInfo {

    sealed class DrillDownData(val displayName: String) {
        /** The interface the alarm is raised on, when it names one. */
        var interfaceDetails: DrillDownData? = null

        class DeviceDrillDown(displayName: String, val deviceName: String) : DrillDownData(displayName)
        class FWADeviceDrillDown(displayName: String, val deviceName: String) : DrillDownData(displayName)
    }

    val drillDownActions = mutableMapOf<KClass<out DrillDownData>, (DrillDownData) -> Unit>()

    fun isDrillDownActionAvailable(kind: KClass<out DrillDownData>) = kind in drillDownActions

    fun executeDrillDownAction(drillDownData: DrillDownData) {
        drillDownActions[drillDownData::class]?.invoke(drillDownData)
    }
}

/** The alarm's source device as a drill-down, a firewall device on Firewall Analyzer. */
fun AlarmDetailsModel.AlarmProperties.getRedirection(activity: Activity): DrillDownInfo.DrillDownData? = when {
    sourceRid.isEmpty() -> null
    UserInfo.NmsUtil.isFWA() -> DrillDownInfo.DrillDownData.FWADeviceDrillDown(sourceDisplayName, sourceRid)
    else -> DrillDownInfo.DrillDownData.DeviceDrillDown(sourceDisplayName, sourceRid)
}
