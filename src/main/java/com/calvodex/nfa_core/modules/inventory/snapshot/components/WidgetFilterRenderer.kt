/*
 * Draws a wrapping row of filter controls, one for each filter in the list, with the control
 * picked by the filter's type string: "radio" gives tabs, "combo" gives a dropdown that opens a
 * single-choice dialog, and "boolean" gives a toggle chip. A filter whose type matches none of
 * these draws nothing. Every control writes the user's choice straight into that filter's
 * selectedKey and then calls onFiltersChanged. Boolean chips act as a group: at most one of them
 * is left "true" after a click.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvodex.mes_utils.common.components.CenteredStaticTabs
import com.calvodex.mes_utils.common.components.SingleSelectionDialog
import com.calvodex.mes_utils.common.components.filter.MESCommonFilterDropDown
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.snapshot.model.SnapDetailsModel

@Composable
fun WidgetFilterRenderer(
    modifier: Modifier = Modifier,
    currentTabFilter : List<SnapDetailsModel.SnapWidgetFilter>,
    onFiltersChanged : ()-> Unit,
) {

    // The caller's modifier comes first, so the background, padding and full width set here apply
    // after it.
    FlowRow(
        modifier = modifier.then(
            Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
        ),
        verticalArrangement = Arrangement.Center
    ) {

        currentTabFilter.forEach { filter->
            when(filter.type){
                "radio"->{
                    // associate keeps insertion order, so tab positions match key positions. With
                    // duplicate keys the last one wins, which gives fewer tabs.
                    val tabMap = filter.options.associate { it.key to NFACoreUtil.getAPIClientString(it.displayStr) }

                    Row(
                        modifier = Modifier.padding(4.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // If selectedKey is not among the keys, indexOf gives -1. Tapping index 1
                        // of keys [a, b, c] sets selectedKey to "b".
                        CenteredStaticTabs(
                            modifier = Modifier.width(IntrinsicSize.Max),
                            selectedIndex = tabMap.keys.indexOf(filter.selectedKey),
                            tabs = tabMap.values.toList(),
                            onTabSelected = { index ->
                                filter.selectedKey = tabMap.keys.toList()[index]
                                onFiltersChanged()
                            }
                        )
                    }
                }
                "combo"->{
                    // Holds only whether the dialog is open. It is remembered at this filter's
                    // call position, so each combo filter has its own flag.
                    val isSortingClicked = remember { mutableStateOf(false) }

                    // Choosing an option stores it, closes the dialog and then notifies the
                    // caller. Dismissing only closes the dialog.
                    SingleSelectionDialog(
                        visible = isSortingClicked.value,
                        title = stringResource(R.string.choose)+" "+ NFACoreUtil.getAPIClientString(filter.name),
                        options = filter.options.associate { it.key to NFACoreUtil.getAPIClientString(it.displayStr) },
                        selectedKey = filter.selectedKey,
                        onSelect = { selected ->
                            filter.selectedKey = selected
                            isSortingClicked.value=false
                            onFiltersChanged()

                        },
                        onDismiss = { isSortingClicked.value=false }
                    )

                    Row(
                        modifier = Modifier.padding(4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The label reads "name : option". When selectedKey matches no option key,
                        // the none string is shown instead.
                        MESCommonFilterDropDown(
                            text = NFACoreUtil.getAPIClientString(filter.name)+" : "+ (filter.options.associate { it.key to NFACoreUtil.getAPIClientString(it.displayStr) }[filter.selectedKey] ?: stringResource(R.string.none)) ,
                            textColor = MESColors.textDisabled
                        ) {
                            isSortingClicked.value = true
                        }
                    }
                }
                "boolean"->{
                    // Read when the chip is composed, so the click handler flips the value the
                    // chip was drawn with. Any value other than "true" counts as unselected.
                    val isSelected = filter.selectedKey=="true"
                    // The outer 5dp padding lies outside the clickable area. Border, fill and the
                    // inner 10/5dp padding are drawn inside it.
                    Text(
                        text = NFACoreUtil.getAPIClientString(filter.name),
                        modifier = Modifier.padding(5.dp)
                            .clickable {
                                // This reset must run before the write below. In reverse order,
                                // the reset would also clear the chip just clicked.
                                internalBooleanFilterPreCheck(
                                    currentTabFilter = currentTabFilter
                                )
                                // With A "true" and B "false", tapping B leaves A "false" and B
                                // "true". Tapping B again leaves both "false".
                                filter.selectedKey = (!isSelected).toString()
                                // The caller is told only after every boolean filter has been
                                // updated.
                                onFiltersChanged()
                            }
                            .clip(CircleShape)
                            .border(
                                1.dp,
                                color = if (isSelected) MESColors.themeButton1 else MESColors.textDisabled,
                                shape = CircleShape
                            )
                            .background(color = if (isSelected) MESColors.themeButton3 else Color.Transparent)
                            .padding(
                                horizontal = 10.dp,
                                vertical = 5.dp
                            ),
                        color = if (isSelected)MESColors.themeButton1 else MESColors.textPrimary,
                        fontFamily = if (isSelected) MESTypography.fontFamilyRobotoMedium else MESTypography.fontFamilyRobotoRegular,
                    )
                }
            }
        }

    }
}

// Resets every boolean filter, so only the one clicked afterwards ends up selected.
private fun internalBooleanFilterPreCheck(currentTabFilter: List<SnapDetailsModel.SnapWidgetFilter>){
    currentTabFilter.forEach {
        // Filters of any other type keep their selectedKey.
        if (it.type =="boolean") {
            it.selectedKey = "false"
        }
    }
}
