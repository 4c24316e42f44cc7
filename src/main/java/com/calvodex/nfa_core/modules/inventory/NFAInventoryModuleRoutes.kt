/*
 * Serializable navigation destinations for the inventory module, mostly parameterless objects;
 * NFASnapDetails pairs a snapshot route type with a JSON string read by case-insensitive key
 * lookup.
 */
package com.calvodex.nfa_core.modules.inventory

import com.calvodex.nfa_core.modules.inventory.snapshot.model.NFASnapTypeRoute
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
sealed class NFAInventoryModuleRoutes() {
    /**
     * Nested only; it does not extend NFAInventoryModuleRoutes.
     */
    @Serializable
    object ModuleRoot

    @Serializable
    data object Devices : NFAInventoryModuleRoutes()

    @Serializable
    data object DevicesFilter : NFAInventoryModuleRoutes()

    @Serializable
    data object Apps : NFAInventoryModuleRoutes()

    @Serializable
    data object Groups : NFAInventoryModuleRoutes()

    @Serializable
    data object Interfaces : NFAInventoryModuleRoutes()

    @Serializable
    data object InterfacesFilter : NFAInventoryModuleRoutes()

    @Serializable
    data object WLC : NFAInventoryModuleRoutes()

    @Serializable
    data class NFASnapDetails(
        val route: NFASnapTypeRoute,
        val routeData: String,
    ) : NFAInventoryModuleRoutes() {
        // Falls back to an empty object when routeData is not valid JSON
        val routeDataJson get(): JSONObject = try {
            JSONObject(routeData)
        } catch (e: Exception) {
            JSONObject()
        }

        /**
         * Matches keys ignoring case, e.g. routeData {"DeviceId":"7"} with key "deviceid" gives
         * "7"; each routeDataJson access reparses routeData.
         */
        fun getKey(key: String): String {
            routeDataJson.keys().forEach {
                if (it.equals(key, true)) return routeDataJson.optString(it)
            }

            // Reached when no key matches or routeData was not valid JSON.
            return ""
        }
    }
}
