/*
 * Draws one entry of the inventory groups list from a GroupsListModel.DataModel: a header with the
 * group name and an optional alert badge, then inbound and outbound speed and utilization bars.
 * Every shown value is read straight from itemData, and the entry keeps no state of its own.
 */
package com.calvodex.nfa_core.modules.inventory.groups.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.calvodex.mes_utils.common.utils.debounceClickable
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.groups.GroupsViewModel
import com.calvodex.nfa_core.modules.inventory.groups.model.GroupsListModel
import com.calvodex.nfa_core.modules.inventory.interfaces.components.NFASpeedNUtilizationBar

@Composable
fun NFAGroupsItemComposable(modifier: Modifier = Modifier,
                           navController: NavController,
                           itemData: GroupsListModel.DataModel,
                           currentTab: GroupsViewModel.GroupsTabs,

) {

    // Density is captured here so the bell icon can be sized in sp below and scale with the user's
    // font setting like the text beside it.
    val density = LocalDensity.current

    // The clickable modifier comes before padding, so the touch area covers the 15 dp padding as
    // well. Repeat taps inside the debounce period of 400 are filtered by debounceClickable.
    Column(modifier = modifier
        .debounceClickable(debouncePeriod = 400) {
        }
        .padding(15.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            // Weight 1f gives the name all the width the badge leaves over, which pushes the badge
            // to the right edge. Turning off font padding lets the 3 dp top padding line the name
            // up with the badge.
            Text(
                text = itemData.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 3.dp, end = 15.dp),
                color = MESColors.textPrimary,
                fontSize = 16.sp,
                fontFamily = MESTypography.fontFamilyRobotoMedium,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )

            // The badge appears only for a count above zero. For example, alert = 0 shows nothing,
            // and alert = 3 shows "3" in red next to the bell.
            if (itemData.alert > 0) {

                Row(modifier = Modifier.padding(3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {

                    Text(
                        text = itemData.alert.toString(),
                        modifier = Modifier
                            .padding(start = 5.dp),
                        color = MESColors.textRed,
                        fontSize = 14.sp,
                        fontFamily = MESTypography.fontFamilyRobotoMedium
                    )

                    // At font scale 1.0, 18 sp becomes 18 dp; at 1.3 it becomes 23.4 dp. A null
                    // description makes screen readers skip the icon, leaving the count text to
                    // carry the meaning.
                    Icon(
                        imageVector = Icons.TwoTone.Notifications, contentDescription = null,
                        modifier = Modifier.size(with(density) { 18.sp.toDp() }),
                        tint = MESColors.severityCritical
                    )

                }
            }
        }

        NFASpeedNUtilizationBar(
            modifier = Modifier.padding(top = 10.dp)
                .fillMaxWidth(),
            key = stringResource(R.string.IN),
            speed = itemData.inSpeed,
            utilization = itemData.inUtilization
        )

        // This bar's 5 dp top gap, against 10 dp for the IN bar, keeps the two bars closer to each
        // other than to the header.
        NFASpeedNUtilizationBar(
            modifier = Modifier.padding(top = 5.dp)
                .fillMaxWidth(),
            key = stringResource(R.string.OUT),
            speed = itemData.outSpeed,
            utilization = itemData.outUtilization
        )
    }
}
