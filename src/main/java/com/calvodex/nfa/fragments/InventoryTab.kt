/*
 * Identifies a tab of the inventory screen.
 */
package com.calvodex.nfa.fragments

enum class InventoryTab {
    DEVICES,
    INTERFACES,
    USERS,
    CLOUD_SERVICES,
    USED_RULES
}
