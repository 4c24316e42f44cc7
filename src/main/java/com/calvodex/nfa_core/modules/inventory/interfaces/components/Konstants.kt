package com.calvodex.nfa_core.modules.inventory.interfaces.components

/**
 * Keys and screen names shared by the inventory screens.
 */
object Konstants {
    /** Saved-state key under which a list screen hands the picked item to its details screen. */
    const val nfa_module_data_key = "nfa_module_data"

    object NFAScreen {
        enum class Inventory { InterfaceDetails }
    }
}
