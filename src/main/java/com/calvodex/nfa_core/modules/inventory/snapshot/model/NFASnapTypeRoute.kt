/*
 * Maps each snapshot type to the device-summary request that fetches its details; getRequest reads
 * the router identifier from the route's JSON data and sends it with the snap type and a fluidic
 * flag, returning the response text.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot.model

import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
enum class NFASnapTypeRoute(val snapType: String) {
    FlowDevice("FlowDevice");

    companion object {
        suspend fun getRequest(snapDetailsRoute: NFAInventoryModuleRoutes.NFASnapDetails): String {
            // The when is an expression over the enum, so each new constant needs its own branch
            // here before this compiles.
            return when (snapDetailsRoute.route) {
                FlowDevice -> {
                    val jsonObject = JSONObject(snapDetailsRoute.routeData)
                    val routerId = jsonObject.getString("RouterID")
                    ApiService.service.getRequest(
                        "api/json/device/getDeviceSummary", mapOf(
                            "RouterID" to routerId,
                            "snapType" to snapDetailsRoute.route.snapType,
                            "isFluidic" to "true"
                        )
                    )
                }
            }
        }
    }
}
