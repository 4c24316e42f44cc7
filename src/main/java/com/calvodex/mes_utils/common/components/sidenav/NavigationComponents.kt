/*
 * Builds the Compose side navigation from a list of MESNav entries: a clickable header, the
 * entries as rows of a LazyColumn, and an optional footer link. The content keeps two pieces of
 * state while it stays in composition. The first is the names still tagged New, read once from
 * SharedPreferences and written back when an item is picked. The second is which groups the user
 * opened or closed. NavRow draws each row, and Tag adds the small New and Beta labels after a
 * title.
 */
package com.calvodex.mes_utils.common.components.sidenav

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * The preference holding the names of entries that show a "New" tag until they are first picked.
 */
private const val NEW_TAG_PREFERENCE = "nav_state_new_tag"

object NavigationComponents {

    /**
     * The top of the drawer: [title] over [subtitle]; tapping it calls [onHeaderClick].
     */
    @Composable
    fun StandardNavigationHeader(title: String, subtitle: String, onHeaderClick: () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MESColors.themeActionBar)
                .clickable(onClick = onHeaderClick)
                .padding(horizontal = 20.dp, vertical = 24.dp)
        ) {
            Text(text = title, color = MESColors.themeText, fontSize = 20.sp, fontFamily = MESTypography.fontFamilyRobotoMedium)
            Text(text = subtitle, color = MESColors.themeText.copy(alpha = 0.8f), fontSize = 14.sp, fontFamily = MESTypography.fontFamilyRobotoRegular)
        }
    }

    /**
     * The entries of [navConfiguration], with [itemSelected] highlighted. Picking an item calls
     * [onNavItemSelected] and drops its "New" tag from [preferences]; a group opens and closes.
     * With [showBetaTag], entries named in [betaFeatures] carry a "Beta" tag.
     */
    @Composable
    fun StandardNavigationContent(
        navConfiguration: List<MESNav.MESNavBase>,
        modifier: Modifier = Modifier,
        itemSelected: MESNav.MESNavId,
        preferences: SharedPreferences,
        betaFeatures: List<String>,
        showBetaTag: Boolean,
        onNavItemSelected: (MESNav.MESNavId) -> Unit
    ) {
        // Read once through remember, so later changes to the preference are not seen here until
        // this leaves and re-enters composition. A missing preference gives an empty set, and then
        // no entry is tagged New.
        val newTags = remember { mutableStateOf(preferences.getStringSet(NEW_TAG_PREFERENCE, setOf()).orEmpty()) }
        // Holds only groups the user toggled; a group absent here falls back to being open when it
        // contains the selected item.
        val openGroups = remember { mutableStateMapOf<MESNav.MESNavId, Boolean>() }
        // New comes before Beta; an entry named in both shows both, and with showBetaTag false
        // only New can appear.
        fun tags(id: MESNav.MESNavId) = listOfNotNull(
            if (id.toString() in newTags.value) "New" else null,
            if (showBetaTag && id.toString() in betaFeatures) "Beta" else null
        )
        // The New tag is removed before the click is forwarded, so it disappears on the first pick
        // and stays gone across restarts.
        val onItemClick: (MESNav.MESNavId) -> Unit = { id ->
            if (id.toString() in newTags.value) {
                // A new set is assigned rather than the old one changed, which triggers
                // recomposition and leaves the set that SharedPreferences returned untouched.
                newTags.value = newTags.value - id.toString()
                // apply writes in the background; the in-memory state is already updated, so the
                // UI does not wait for the write.
                preferences.edit().putStringSet(NEW_TAG_PREFERENCE, newTags.value).apply()
            }
            onNavItemSelected(id)
        }

        LazyColumn(modifier = modifier.fillMaxWidth()) {
            // Local recursive helper that emits LazyColumn items; indent marks rows inside a
            // group, and sections hand their own indent down to their entries.
            fun entry(nav: MESNav.MESNavBase, indent: Boolean) {
                when (nav) {
                    is MESNav.MESNavItem -> item {
                        NavRow(nav.title, nav.icon, indent, nav.id == itemSelected, tags(nav.id)) { onItemClick(nav.id) }
                    }
                    is MESNav.MESNavGroup -> {
                        // An explicit toggle wins. Otherwise a group starts open only when one of
                        // its items is the selected one.
                        val isOpen = openGroups[nav.id] ?: nav.items.any { it.id == itemSelected }
                        item {
                            NavRow(nav.title, nav.icon, indent, false, tags(nav.id), if (isOpen) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown) {
                                // Stores the inverse of what was shown, so the first tap on a
                                // group opened for its selected child closes it and keeps it
                                // closed.
                                openGroups[nav.id] = !isOpen
                            }
                        }
                        // Children are emitted only while the group is open, each indented; group
                        // items are MESNavItem, so the recursion stops there.
                        if (isOpen) nav.items.forEach { entry(it, true) }
                    }
                    is MESNav.MESNavSection -> {
                        // The divider, title and tags share one item; the section's entries follow
                        // as further items.
                        item {
                            ListItemDivider(modifier = Modifier.padding(vertical = 8.dp))
                            Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
                                Text(text = nav.title, color = MESColors.textTertiary, fontSize = 14.sp, fontFamily = MESTypography.fontFamilyRobotoMedium)
                                tags(nav.id).forEach { Tag(it) }
                            }
                        }
                        // Entries keep the caller's indent, so a top-level section lists its rows
                        // unindented.
                        nav.items.forEach { entry(it, indent) }
                    }
                }
            }
            navConfiguration.forEach { entry(it, false) }
        }
    }

    @Composable
    private fun NavRow(
        title: String,
        icon: Int?,
        indent: Boolean,
        isSelected: Boolean,
        tags: List<String>,
        trailingIcon: androidx.compose.ui.graphics.vector.ImageVector? = null,
        onClick: () -> Unit
    ) {
        // A selected row uses themeButton1 for icon and title and themeButton3 behind them; the
        // trailing arrow keeps textTertiary either way.
        val color = if (isSelected) MESColors.themeButton1 else MESColors.textPrimary
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isSelected) MESColors.themeButton3 else Color.Transparent)
                .clickable(onClick = onClick)
                .padding(start = if (indent) 56.dp else 20.dp, end = 16.dp, top = 13.dp, bottom = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rows without an icon start straight with the title, placed only by the start padding
            // of 56dp when indented and 20dp otherwise.
            if (icon != null) {
                Icon(painterResource(icon), contentDescription = null, tint = color, modifier = Modifier.size(22.dp))
                Spacer(Modifier.width(14.dp))
            }
            Text(text = title, color = color, fontSize = 15.sp, fontFamily = MESTypography.fontFamilyRobotoMedium)
            tags.forEach { Tag(it) }
            // Pushes the trailing icon, the group arrow, to the right edge.
            Spacer(Modifier.weight(1f))
            if (trailingIcon != null) Icon(trailingIcon, contentDescription = null, tint = MESColors.textTertiary)
        }
    }

    @Composable
    private fun Tag(text: String) {
        // The outer padding spaces the label from what comes before it; the padding after the
        // rounded background sets the room inside the badge.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp)
                .background(MESColors.themeButton1, RoundedCornerShape(4.dp))
                .padding(horizontal = 5.dp, vertical = 1.dp),
            color = MESColors.themeText,
            fontSize = 11.sp,
            fontFamily = MESTypography.fontFamilyRobotoMedium
        )
    }
}

/**
 * The foot of the drawer: while [isLinkedInBannerVisible], a banner inviting to follow on LinkedIn
 * that calls [onLinkedInClick].
 */
@Composable
fun FooterComponent(isLinkedInBannerVisible: Boolean, onLinkedInClick: () -> Unit) {
    // While hidden, nothing is drawn, not even the divider.
    if (isLinkedInBannerVisible) {
        ListItemDivider()
        Text(
            text = "Follow us on LinkedIn",
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onLinkedInClick)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            color = MESColors.themeButton1,
            fontSize = 15.sp,
            fontFamily = MESTypography.fontFamilyRobotoMedium
        )
    }
}
