/*
 * Shared parse contract for snapshot widgets built from a JSON object.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot.model.widgets

import org.json.JSONObject

sealed interface NFAWidget {

    fun parse(jsonObject: JSONObject) : NFAWidget

}
