/*
 * Renders one device row in a list: an icon picked by nfaDeviceImgFormatter, the device name, and
 * label/value lines for IP address, interface count and flow count. Taps go through
 * debounceClickableAction, which gets the 400 ms window, a remembered timestamp state, the
 * NavController and the row's item.
 */
package com.calvodex.nfa_core.modules.inventory.devices.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.calvodex.mes_utils.common.components.KeyValuePair
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.devices.model.DevicesListModel

@Composable
fun NFADeviceItemComposable(
	itemData: DevicesListModel.DataModel,
	navController: NavController,
	modifier: Modifier = Modifier
) {
	// Remembered so the same interaction source survives recomposition and is shared with the
	// clickable below.
	val interactionSource = remember { MutableInteractionSource() }
	val indication = ripple()

	Row(
		modifier = modifier
			.composed {
				// Last accepted click time, used to ignore clicks within 400 ms of each other
				val debouncedClickTime = remember { mutableLongStateOf(0L) }
				// The onClick lambda is whatever debounceClickableAction returns, built from the
				// timestamp state remembered just above.
				clickable(
					interactionSource = interactionSource,
					indication = indication,
					onClick = debounceClickableAction(400L, debouncedClickTime, navController, itemData)
				)
			}
			.padding(15.dp),
		verticalAlignment = Alignment.Top
	) {

		// apCount is always null here, so only wlcStatus == 1 leads into the first branch of the
		// formatter.
		Image(
			painter = painterResource(id = nfaDeviceImgFormatter(
				wlcStatus = itemData.wlcStatus,
				apCount = null,
				rtYpe = itemData.rType
			)
			),
			contentDescription = null,
			modifier = Modifier
				.padding(vertical = 3.dp)
				.size(24.dp)
		)

		// weight(1f) lets the text column take all the width left after the 24 dp icon and its
		// padding.
		Column(
			modifier = Modifier
				.weight(1f)
				.padding(start = 10.dp)
		) {

			Text(
				text = itemData.name,
				fontSize = 16.sp,
				fontFamily = MESTypography.fontFamilyRobotoMedium
			)

			// Each pair is a label and a value, both drawn by KeyValuePair with the label given
			// 0.3 of the width.
			listOf(
				Pair(
					stringResource(id = R.string.ip_address),
					itemData.ipAddress
				),
				Pair(
					stringResource(id = R.string.interfaces),
					itemData.interfaceCount.toString()
				),
				Pair(
					stringResource(id = R.string.flows),
					itemData.flowCount.toString()
				)
			).forEach { pair ->
				KeyValuePair(
					key = pair.first,
					value = pair.second,
					modifier = Modifier.padding(top = 5.dp),
					keyWeight = 0.3f
				)
			}
		}
	}
}

fun nfaDeviceImgFormatter(wlcStatus: Int?, apCount: Int?, rtYpe: Int): Int =
	when {
		wlcStatus == 1 || apCount != null -> {
			// rtYpe 0 gives the sflow icon in this branch, but in the other branch 0 falls through
			// to router.
			if (rtYpe != 0) {
				when (rtYpe) {
					95, 94 -> R.drawable.ic_nfadev_firewall
					else -> R.drawable.ic_nfadev_router
				}
			} else R.drawable.ic_nfadev_sflow
		}
		else -> {
			when (rtYpe) {
				// Example: with wlcStatus null and rtYpe 1, this gives sflow. With wlcStatus 1 and
				// rtYpe 1, the first branch gives router.
				99, 1 -> R.drawable.ic_nfadev_sflow
				95, 94 -> R.drawable.ic_nfadev_firewall
				else -> R.drawable.ic_nfadev_router
			}
		}
	}
