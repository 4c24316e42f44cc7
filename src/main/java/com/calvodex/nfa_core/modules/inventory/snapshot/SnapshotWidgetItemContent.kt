/*
 * Renders one lazy-list item that shows the selected widget's type, a blank line, then the raw
 * string data from a successful API result.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.nfa_core.modules.inventory.snapshot.model.SnapDetailsModel

internal class SnapshotWidgetItemContent(
    private val selectedWidget: SnapDetailsModel.SnapWidget,
    private val apiResult: APIResultWrapper<String>,
) {
    /**
     * Precondition: apiResult must be a Success, because the cast below throws ClassCastException
     * for any other state.
     */
    @Composable
    operator fun invoke(item :LazyItemScope){
        // Shows the widget type followed by the raw widget data.
        Text(
            text = selectedWidget.type+"\n\n"+(apiResult as APIResultWrapper.Success).data,
            modifier = Modifier.padding(horizontal = 15.dp)
        )
    }
}
