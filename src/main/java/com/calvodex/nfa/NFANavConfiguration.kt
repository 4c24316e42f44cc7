/*
 * Describes the app's side navigation: a nav tree whose labels come from a Context, an enum of ids
 * for its entries, the default selection, and a lookup of which entry names are new between two
 * app versions. getNavConfiguration builds a new list on each call, so labels follow the resources
 * of the Context passed in. Each entry is tied to a SidebarItems constant, and children of the
 * inventory group and the Others section use the constants indented under their parent.
 * getNewTagMapForVersion reads sideNavNewTagMap, which is declared empty, so it returns an empty
 * set for any input.
 */
package com.calvodex.nfa

import android.content.Context
import com.calvodex.mes_utils.common.components.sidenav.MESNav

object NFANavConfiguration {

    /**
     * Get all the new nav items based on version difference
     */
    fun getNewTagMapForVersion(oldVersion: Int, newVersion: Int): Set<String> {
        // A set, so a name listed under several versions is returned once. The range skips
        // oldVersion and includes newVersion: old 3, new 5 reads versions 4 and 5. If newVersion
        // is not above oldVersion the range is empty and so is the result. Versions missing from
        // the map are skipped.
        val newNavList = mutableSetOf<String>()
        (oldVersion + 1..newVersion).forEach { version ->
            sideNavNewTagMap[version]?.let { newNavList.addAll(it) }
        }
        return newNavList
    }

    /**
     * Maps an app version to the names of the nav items that are new in it.
     */
    private val sideNavNewTagMap: Map<Int, List<String>> = emptyMap()

    /**
     * Main or root navigation components to be displayed.
     *
     * Note: Please refer [MESNav] before modifying the structure of the given list.
     */
    fun getNavConfiguration(context: Context): List<MESNav.MESNavBase> {
        // Entries are declared in this order: dashboard, alarms, inventory group, WLC, tools, then
        // the Others section. The four inventory children pass null for the icon, while top-level
        // items and the Others items pass a drawable. Labels come from two resource packages, nfa
        // and nfa_core, so each string id must exist in the package it names.
        return listOf(
            // Dash Board
            MESNav.MESNavItem(
                SidebarItems.NAV_DASHBOARD,
                com.calvodex.nfa.R.drawable.ic_dashboard,
                context.getString(com.calvodex.nfa.R.string.menu_dashboard)
            ),

            // Alarms
            MESNav.MESNavItem(
                SidebarItems.NAV_ALARMS,
                com.calvodex.nfa.R.drawable.ic_alarms,
                context.getString(com.calvodex.nfa.R.string.alarms)
            ),

            // Inventory
            MESNav.MESNavGroup(
                SidebarItems.NAV_INVENTORY,
                com.calvodex.nfa.R.drawable.ic_inventory,
                context.getString(com.calvodex.nfa.R.string.inventory),
                listOf(
                    MESNav.MESNavItem(
                        SidebarItems.NAV_DEVICES,
                        null,
                        context.getString(com.calvodex.nfa_core.R.string.devices)
                    ),
                    MESNav.MESNavItem(
                        SidebarItems.NAV_INTERFACES,
                        null,
                        context.getString(com.calvodex.nfa_core.R.string.interfaces)
                    ),
                    MESNav.MESNavItem(
                        SidebarItems.NAV_GROUPS,
                        null,
                        context.getString(com.calvodex.nfa_core.R.string.groups)
                    ),
                    MESNav.MESNavItem(
                        SidebarItems.NAV_APPS,
                        null,
                        context.getString(com.calvodex.nfa_core.R.string.applications)
                    )
                )
            ),

            // WLC
            MESNav.MESNavItem(
                SidebarItems.NAV_WLC,
                com.calvodex.nfa.R.drawable.ic_wlc,
                context.getString(com.calvodex.nfa_core.R.string.wlc)
            ),

            // Tools
            MESNav.MESNavItem(
                SidebarItems.NAV_TOOLS,
                com.calvodex.nfa.R.drawable.ic_tools,
                context.getString(com.calvodex.nfa.R.string.tools)
            ),

            // Others Section
            MESNav.MESNavSection(
                SidebarItems.NAV_SECTION_OTHERS,
                context.getString(com.calvodex.nfa.R.string.others), listOf(
                    MESNav.MESNavItem(
                        SidebarItems.NAV_SETTINGS,
                        com.calvodex.nfa.R.drawable.ic_settings,
                        context.getString(com.calvodex.nfa.R.string.settings)
                    ),
                    MESNav.MESNavItem(
                        SidebarItems.NAV_FEEDBACK,
                        com.calvodex.nfa.R.drawable.ic_feedback,
                        context.getString(com.calvodex.nfa.R.string.feedback)
                    ),
                    MESNav.MESNavItem(
                        SidebarItems.NAV_RATE_US,
                        com.calvodex.nfa.R.drawable.ic_rate_us,
                        context.getString(com.calvodex.nfa.R.string.rate_us)
                    ),
                )
            )
        )
    }

    /**
     * Nav item selected by default
     */
    val default = SidebarItems.NAV_DASHBOARD

    /**
     * Identifiers of the side navigation items, nested ones indented below their parent.
     */
    enum class SidebarItems: MESNav.MESNavId {
        /**
         * The indentation is only visual: the enum is flat, so ordinals run through parents and
         * children in declaration order. NAV_DASHBOARD is the value returned by default.
         */
        NAV_DASHBOARD,
        NAV_ALARMS,
        NAV_INVENTORY,
            NAV_DEVICES,
            NAV_INTERFACES,
            NAV_GROUPS,
            NAV_APPS,
        NAV_WLC,
        NAV_TOOLS,
        /**
         * Id of the Others section container. Settings, feedback and rate-us are its children in
         * getNavConfiguration.
         */
        NAV_SECTION_OTHERS,
            NAV_SETTINGS,
            NAV_FEEDBACK,
            NAV_RATE_US,

    }

}
