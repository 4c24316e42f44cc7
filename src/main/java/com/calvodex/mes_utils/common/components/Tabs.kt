/*
 * Tab rows built on Material3. All three public layouts call the private MESTabRow, which chooses
 * ScrollableTabRow or a fixed TabRow and supplies a default indicator placed by
 * customTabIndicatorOffset. The arrow layout puts TabArrow boxes around it that only ask
 * onTabClick for the next index. The selection stays with the caller, who must pass the new index
 * back as selectedTabIndex.
 */
package com.calvodex.mes_utils.common.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * Places a tab indicator under [currentTabPosition], sliding it when the selection changes.
 */
fun Modifier.customTabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed {
    // Width and left edge are animated on their own, so the indicator slides and resizes together.
    // For example, moving from a tab at 0dp that is 90dp wide to one at 90dp that is 120dp wide
    // moves and widens it at once.
    val indicatorWidth by animateDpAsState(currentTabPosition.width, label = "indicatorWidth")
    val indicatorOffset by animateDpAsState(currentTabPosition.left, label = "indicatorOffset")
    // fillMaxWidth with wrapContentSize(BottomStart) pins the indicator to the bottom-left of the
    // row, so the offset is measured from the row's start.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(indicatorWidth)
}

/**
 * A tab row with an arrow on each side while [isScrollable]; an arrow selects the previous or next
 * tab. Without [tabRowCustomIndicator] the selected tab is underlined in [indicatorColor].
 */
@Composable
fun ScrollableTabLayoutWithArrowIndicators(
    selectedTabIndex: Int,
    tabTitles: List<String>,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isScrollable: Boolean = true,
    divider: @Composable () -> Unit = { ListItemDivider() },
    backgroundColor: Color = MESColors.tintSurface,
    indicatorColor: Color = MESColors.themeButton1,
    unselectedTextColor: Color = MESColors.textSecondary,
    edgePadding: Dp = 0.dp,
    tabRowCustomIndicator: (@Composable (List<TabPosition>) -> Unit)? = null,
    tabHeight: Dp = 48.dp,
    arrowBackgroundColor: Color = backgroundColor,
    arrowTint: Color = MESColors.textTertiary,
    arrowSize: Dp = 40.dp
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (isScrollable) {
            // The left arrow works only when selectedTabIndex > 0, so it never asks for index -1.
            // At the first tab its box stays in place but is blank.
            TabArrow(Icons.AutoMirrored.Filled.KeyboardArrowLeft, selectedTabIndex > 0, arrowBackgroundColor, arrowTint, arrowSize) {
                onTabClick(selectedTabIndex - 1)
            }
        }
        // With fill = !isScrollable, a scrollable row takes at most the space between the arrows,
        // and a fixed row fills that space.
        MESTabRow(
            selectedTabIndex, tabTitles, onTabClick, Modifier.weight(1f, fill = !isScrollable), isScrollable, divider,
            backgroundColor, indicatorColor, unselectedTextColor, edgePadding, tabRowCustomIndicator, tabHeight
        )
        if (isScrollable) {
            // The right arrow works only below lastIndex. With no titles, lastIndex is -1, so it
            // never shows.
            TabArrow(Icons.AutoMirrored.Filled.KeyboardArrowRight, selectedTabIndex < tabTitles.lastIndex, arrowBackgroundColor, arrowTint, arrowSize) {
                onTabClick(selectedTabIndex + 1)
            }
        }
    }
}

/**
 * A plain scrollable row of tabs.
 */
@Composable
fun ScrollableTabView(selectedTabIndex: Int, tabTitles: List<String>, onTabClick: (Int) -> Unit) {
    // Uses every default: the list divider, theme colours, zero edge padding and a 48dp tab
    // height.
    MESTabRow(selectedTabIndex, tabTitles, onTabClick, Modifier.fillMaxWidth(), true)
}

/**
 * Fixed tabs of equal width; give [modifier] a width to centre them.
 */
@Composable
fun CenteredStaticTabs(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    tabs: List<String>,
    onTabSelected: (Int) -> Unit
) {
    // The fixed TabRow splits the modifier's width equally among the tabs.
    MESTabRow(selectedIndex, tabs, onTabSelected, modifier, false)
}

@Composable
private fun TabArrow(icon: ImageVector, enabled: Boolean, background: Color, tint: Color, size: Dp, onClick: () -> Unit) {
    // The box keeps its size even when the arrow is hidden, so the tab row does not shift when the
    // first or last tab is reached.
    Box(modifier = Modifier.size(size).background(background), contentAlignment = Alignment.Center) {
        if (enabled) {
            IconButton(onClick = onClick) { Icon(icon, contentDescription = null, tint = tint) }
        }
    }
}

@Composable
private fun MESTabRow(
    selectedTabIndex: Int,
    tabTitles: List<String>,
    onTabClick: (Int) -> Unit,
    modifier: Modifier,
    isScrollable: Boolean,
    divider: @Composable () -> Unit = { ListItemDivider() },
    backgroundColor: Color = MESColors.tintSurface,
    indicatorColor: Color = MESColors.themeButton1,
    unselectedTextColor: Color = MESColors.textSecondary,
    edgePadding: Dp = 0.dp,
    tabRowCustomIndicator: (@Composable (List<TabPosition>) -> Unit)? = null,
    tabHeight: Dp = 48.dp
) {
    // The default indicator is drawn only when selectedTabIndex is a valid position, so -1 or an
    // empty list shows no indicator instead of throwing. A custom indicator gets the positions
    // unchecked.
    val indicator: @Composable (List<TabPosition>) -> Unit = tabRowCustomIndicator ?: { positions ->
        if (selectedTabIndex in positions.indices) {
            TabRowDefaults.SecondaryIndicator(Modifier.customTabIndicatorOffset(positions[selectedTabIndex]), color = indicatorColor)
        }
    }
    // The same tabs lambda serves both row types; each tab calls onTabClick with its own index.
    val tabs: @Composable () -> Unit = {
        tabTitles.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onTabClick(index) },
                modifier = Modifier.height(tabHeight),
                selectedContentColor = indicatorColor,
                unselectedContentColor = unselectedTextColor
            ) {
                // The text takes no colour of its own, so it uses the tab's selected or unselected
                // content colour.
                Text(text = title, fontSize = 14.sp, fontFamily = MESTypography.fontFamilyRobotoMedium)
            }
        }
    }
    if (isScrollable) {
        // The arguments are positional and follow ScrollableTabRow's order: container colour,
        // content colour, edge padding, indicator, divider and tabs. Several of these share a
        // type, so reordering them would compile and silently swap their meaning. indicatorColor
        // is passed as the content colour.
        ScrollableTabRow(selectedTabIndex, modifier, backgroundColor, indicatorColor, edgePadding, indicator, divider, tabs)
    } else {
        // The fixed TabRow takes no edge padding, so edgePadding applies only to scrollable rows.
        TabRow(selectedTabIndex, modifier, backgroundColor, indicatorColor, indicator, divider, tabs)
    }
}
