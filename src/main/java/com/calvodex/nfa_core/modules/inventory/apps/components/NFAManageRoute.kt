package com.calvodex.nfa_core.modules.inventory.apps.components

import kotlinx.serialization.Serializable

/**
 * Routes to the screens opened from an inventory list item.
 */
@Serializable
sealed class NFAManageRoute {
    /** Traffic breakdown of one application, of the given Apps tab. */
    @Serializable
    data class NFAAppsBreakdownRoute(val objectId: String, val tabName: String, val name: String) : NFAManageRoute()
}
