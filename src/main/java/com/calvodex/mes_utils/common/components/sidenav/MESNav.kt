package com.calvodex.mes_utils.common.components.sidenav

import androidx.annotation.DrawableRes

/**
 * The entries of the side navigation. An app lists them as MESNavBase values: items, groups of
 * items that open and close, and titled sections. Each entry is named by an [MESNavId] (an enum
 * of the app); its toString() is the name used for the "new" and beta tags.
 */
object MESNav {
    interface MESNavId

    sealed class MESNavBase(val id: MESNavId)

    /** A selectable entry; [icon] may be null for entries inside a group. */
    class MESNavItem(id: MESNavId, @DrawableRes val icon: Int?, val title: String) : MESNavBase(id)

    /** An entry that opens to show [items]; it is not selectable itself. */
    class MESNavGroup(id: MESNavId, @DrawableRes val icon: Int, val title: String, val items: List<MESNavItem>) : MESNavBase(id)

    /** A titled block of entries, set apart by a divider. */
    class MESNavSection(id: MESNavId, val title: String, val items: List<MESNavBase>) : MESNavBase(id)
}
