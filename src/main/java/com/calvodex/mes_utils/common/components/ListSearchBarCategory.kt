package com.calvodex.mes_utils.common.components

import androidx.annotation.StringRes

/**
 * A field a list can be searched by: [key] identifies it, [resString] names it and [apiTag] is the
 * name the server filters it under.
 */
class ListSearchBarCategory(val key: String, @StringRes val resString: Int) {
    var apiTag: String? = null
}
