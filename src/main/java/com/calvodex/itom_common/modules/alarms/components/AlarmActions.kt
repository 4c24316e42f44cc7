/*
 * Decides which alarm actions a user may run on alarms and draws the Compose UI that offers them
 * and carries them out. getSupportedActions builds an ordered action list from the current
 * product, the user's permissions and the alarm's category, entity, event type and state. The
 * dropdown, grid and selector composables show that list, fill the chosen action's ids, and pass
 * it to AlarmsRepositoryViewModel.performAction or to a callback. AlarmActionsHandlerComposable
 * then follows the view model's actionsState and currentAction. It asks for a note or a
 * confirmation while an action is unapproved, shows a loader during Loading, an error dialog with
 * retry on Error, and the Ping or Traceroute output on Success. Dismissing any of its dialogs
 * calls discardOldAction.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.itom_common.R
import com.calvodex.itom_common.modules.alarms.AlarmActions
import com.calvodex.itom_common.modules.alarms.AlarmActions.Acknowledge
import com.calvodex.itom_common.modules.alarms.AlarmActions.AddNotes
import com.calvodex.itom_common.modules.alarms.AlarmActions.Clear
import com.calvodex.itom_common.modules.alarms.AlarmActions.Delete
import com.calvodex.itom_common.modules.alarms.AlarmActions.None
import com.calvodex.itom_common.modules.alarms.AlarmActions.Ping
import com.calvodex.itom_common.modules.alarms.AlarmActions.Traceroute
import com.calvodex.itom_common.modules.alarms.AlarmActions.UnAcknowledge
import com.calvodex.itom_common.modules.alarms.AlarmsRepositoryViewModel
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.modules.alarms.models.AlarmsListModel
import com.calvodex.itom_common.utils.common.ItomAlarmsSeverity
import com.calvodex.itom_common.utils.common.ItomProductType
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.mes_utils.common.api.APIResultWrapper.Error
import com.calvodex.mes_utils.common.api.APIResultWrapper.ErrorType
import com.calvodex.mes_utils.common.api.APIResultWrapper.Loading
import com.calvodex.mes_utils.common.api.APIResultWrapper.Success
import com.calvodex.mes_utils.common.components.AlertMessageDialog
import com.calvodex.mes_utils.common.components.InputDialog
import com.calvodex.mes_utils.common.components.OverlayDialog
import com.calvodex.mes_utils.common.components.OverlayInfiniteCircularLoader
import com.calvodex.mes_utils.common.components.ScrollableTabView
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.common.components.getDividerThickness
import com.calvodex.mes_utils.common.utils.thenIf
import com.calvodex.mes_utils.common.utils.api_utils.mapJsonObjects
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

import org.json.JSONArray

/**
 * With no actionData the list depends only on UserInfo.currentProduct. With actionData it starts
 * from AddNotes, adds each other action only when permissions and alarm fields allow, then removes
 * actions by alarm type. After that, multiSelect removes Traceroute, and single selection removes
 * whichever of Acknowledge, UnAcknowledge and Clear matches the alarm's current state. When
 * actionData is null and multiSelect is false, those state checks never match, because
 * actionData?.isAcknowledged evaluates to null.
 */
fun getSupportedActions(actionData: ActionData? = null, multiSelect:Boolean = false): List<AlarmActions> {

    val supportedActions = mutableListOf<AlarmActions>()

    if (actionData == null) {
        when (UserInfo.currentProduct) {
            // The first product group offers all seven actions and NETFLOW_ANALYZER drops Ping and
            // Traceroute. The insertion order here does not matter, because the list is sorted at
            // the end.
            ItomProductType.NETWORK_CONFIGURATION_MANAGER,
            ItomProductType.OPMANAGER -> {
                supportedActions.add(AlarmActions.AddNotes())
                supportedActions.add(Ping())
                supportedActions.add(Traceroute())
                supportedActions.add(Delete())
                supportedActions.add(Clear())
                supportedActions.add(Acknowledge())
                supportedActions.add(UnAcknowledge())
            }

            ItomProductType.NETFLOW_ANALYZER -> {
                supportedActions.add(Acknowledge())
                supportedActions.add(UnAcknowledge())
                supportedActions.add(Clear())
                supportedActions.add(AlarmActions.AddNotes())
                supportedActions.add(Delete())
            }

            else -> {
                supportedActions.add(AlarmActions.AddNotes())
                supportedActions.add(Delete())
            }
        }
    } else {
        supportedActions.add(AlarmActions.AddNotes())

        // Every action other than AddNotes needs alarmsRead or operatorAccess; without either, the
        // result is AddNotes alone.
        if (UserInfo.hasPermission("alarmsRead") || UserInfo.hasPermission("operatorAccess")) {
            // Users with intfGroupRestricted get no Acknowledge, UnAcknowledge or Clear. Clear
            // also needs isNotOpmCentral() to return false and a category other than Probe.
            if (!UserInfo.hasPermission("intfGroupRestricted")) {
                supportedActions.add(Acknowledge())
                supportedActions.add(UnAcknowledge())
                if (!UserInfo.NmsUtil.isNotOpmCentral() && actionData.category != "Probe") {
                    supportedActions.add(Clear())
                }
            }
            // Ping needs all of the following: not an OPM central server, no intfGroupRestricted,
            // discoveryWrite or monitoringRead, and an entity, category and event type outside the
            // excluded values in this condition. Traceroute also needs monitoringRead.
            if (!UserInfo.OPM.isCentralServer() && actionData.entity != "FreeLicenseDeviceCountExceeded" && actionData.category != "NetworkPath" && !UserInfo.hasPermission(
                    "intfGroupRestricted"
                ) &&
                actionData.eventType != "LAMAIntegration" && (UserInfo.hasPermission("discoveryWrite") || UserInfo.hasPermission(
                    "monitoringRead"
                )) &&
                !(actionData.entity.startsWith("WMISchdulerRefresh") || actionData.entity.startsWith("DatapollThreadBlocked") || actionData.category == "External Object" || actionData.category == "MailServer")
            ) {
                supportedActions.add(Ping())
                if (UserInfo.hasPermission("monitoringRead")) {
                    supportedActions.add(Traceroute())
                }
            }
            // Delete is considered only when isNotOpmCentral() is false, the server is not an FWA
            // central server and the entity is not Probe. WebAlarms accept
            // notificationProfileWrite or alarmsWrite; every other category needs alarmsWrite.
            if (!UserInfo.NmsUtil.isNotOpmCentral() && !UserInfo.OPM.isFWACentralServer() && actionData.entity != "Probe") {
                if (actionData.category=="WebAlarms") {
                    if(UserInfo.hasPermission("notificationProfileWrite") || UserInfo.hasPermission("alarmsWrite"))
                        supportedActions.add(Delete())
                } else {
                    if (UserInfo.hasPermission("alarmsWrite"))
                        supportedActions.add(Delete())
                }
            }
        }

        // Event types that the FWA check below treats like FWA alarms, in the same way as
        // FWA_Normal, FWA_Anomaly and FWA_Bandwidth.
        val fwaReports = listOf(
            "FWA_OverviewReport",
            "FWA_OptimizationReport",
            "FWA_CleanupReport",
            "FWA_ExpiryReport",
            "FWA_RiskReport",
            "FWA_Standard",
            "Firewall Rule Change",
            "FWA_RuleChangeAlert"
        )
        // These are matched by exact Java class through javaClass, so AddNotes and Delete are the
        // only kinds that survive this filter.
        val fwaUnsupportedActions = listOf(
            Clear::class.java,
            Acknowledge::class.java,
            UnAcknowledge::class.java,
            Ping::class.java,
            Traceroute::class.java
        )
        // FWA alarms keep only notes and delete
        if (!((actionData.eventType != "FWA_Normal" && actionData.eventType != "FWA_Anomaly" && actionData.eventType != "FWA_Bandwidth" && actionData.category != "Normal Alert" && actionData.category != "Anomaly Alert") && fwaReports.indexOf(
                actionData.eventType
            ) <= -1) || actionData.eventType == "FWA_DeviceRule" || (actionData.category == "MailServer" && UserInfo.NmsUtil.isFWA())
        ) {
            // This branch runs when the event type is FWA_Normal, FWA_Anomaly, FWA_Bandwidth,
            // FWA_DeviceRule or any entry of fwaReports, when the category is Normal Alert or
            // Anomaly Alert, or when the category is MailServer and isFWA() is true. Example:
            // eventType FWA_RiskReport leaves at most AddNotes and Delete.
            supportedActions.removeIf { fwaUnsupportedActions.contains(it.javaClass) }
        } else {
            // For non-FWA alarms, the self-monitoring and NFA event types and the APM, Probe and
            // MailServer categories lose Ping and Traceroute. A MailServer category matches
            // whatever the product checks return.
            if (listOf(
                    "SelfMonitoring Alarm",
                    "NFA_TRAFFIC",
                    "NFA_ALERTS"
                ).contains(actionData.eventType) || actionData.category == "APM" || actionData.category == "Probe" || actionData.category == "MailServer" && (UserInfo.NmsUtil.isNetFlow() || UserInfo.NmsUtil.isFWA() || UserInfo.NmsUtil.isNCM()) || actionData.category == "MailServer"
            ) {
                supportedActions.removeIf { it is Ping }
                supportedActions.removeIf { it is Traceroute }
            }
            if (actionData.category == "LogicalGroup") {
                supportedActions.removeIf { it is Ping }
                supportedActions.removeIf { it is Traceroute }
            }
            // A match on either eventType or alarmCode against these values is enough to remove
            // Ping and Traceroute.
            val selfMonitoring = listOf<String>(
                "THRESHOLD-DOWN_api-cSDTLatency",
                "THRESHOLD-DOWN_api-cSDTQoE",
                "THRESHOLD-DOWN_api-cSDTPacketLoss",
                "THRESHOLD-DOWN_api-cSDTJitter",
                "SDWANSite_UP",
                "SDWANSite_DOWN",
                "SDWANSite_ONHOLD",
                "SDWANTunnel_UP",
                "SDWANTunnel_DOWN",
                "SDWANTunnel_ONHOLD"
            )
            if (selfMonitoring.contains(actionData.eventType) || selfMonitoring.contains(actionData.alarmCode)) {
                supportedActions.removeIf { it is Ping }
                supportedActions.removeIf { it is Traceroute }
            }
        }

        // This runs after either branch. As a result, alarms in the APM, Probe, Correlated Alarms
        // and MailServer categories never offer Ping or Traceroute.
        if (actionData.category == "APM" || actionData.category== "Probe") {
            supportedActions.removeIf { it is Ping }
            supportedActions.removeIf { it is Traceroute }
        } else if (actionData.category == "Correlated Alarms" || (actionData.category == "MailServer")) {
            supportedActions.removeIf { it is Ping }
            supportedActions.removeIf { it is Traceroute }
        }
    }

    // Traceroute is not offered for several selected alarms. For a single alarm, Acknowledge is
    // hidden when the alarm is already acknowledged, UnAcknowledge when it is not, and Clear when
    // its severity is already Clear. A null isAcknowledged hides neither of the first two.
    if (multiSelect) {
        supportedActions.removeIf { it is Traceroute }
    } else {
        supportedActions.removeIf { it is Acknowledge && actionData?.isAcknowledged == true }
        supportedActions.removeIf { it is UnAcknowledge && actionData?.isAcknowledged == false }
        supportedActions.removeIf { it is Clear && actionData?.severity == ItomAlarmsSeverity.Clear }
    }
    // A list of zero or one action needs no ordering.
    if(supportedActions.size>1) {
        //Sorting for desired order
        val sortingSequence = setOf(
            AlarmActions.Acknowledge::class,
            AlarmActions.UnAcknowledge::class,
            AlarmActions.Ping::class,
            AlarmActions.Traceroute::class,
            AlarmActions.AddNotes::class,
            AlarmActions.Clear::class,
            AlarmActions.Delete::class
        )
        // setOf keeps insertion order, so indexOf gives each class a rank from Acknowledge at 0 to
        // Delete at 6. A class missing from the set, such as None, gets -1 and sorts first.
        // Example: [AddNotes, Ping, Delete, Acknowledge] becomes [Acknowledge, Ping, AddNotes,
        // Delete].
        supportedActions.sortWith(
            compareBy<AlarmActions> { action ->
                sortingSequence.indexOf(action::class)
            }
        )
    }
    return supportedActions
}



/**
 * Three-dot trigger for one alarm list row that opens a dropdown of supportedActions. The caller
 * owns the expanded flag and changes it only through changeActionsVisibility.
 */
@Composable
fun AlarmActionsTriggerComposable(
    modifier: Modifier = Modifier,
    supportedActions: List<AlarmActions>,
    expanded: Boolean,
    changeActionsVisibility: (Boolean) -> Unit,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    alarmsListItemModel: AlarmsListModel.UIModel
) {
    Box(modifier = modifier) {

        // clickable comes before padding and width, so the touch area covers the full padded width
        // of 48 dp (15 + 18 + 15), not just the 18 dp glyph.
        Icon(
            imageVector = Icons.Default.MoreVert, contentDescription = null, modifier =
            Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = false
                    )
                ) {
                    changeActionsVisibility(true)
                }
                .padding(
                    start = 15.dp, end = 15.dp, bottom = 3.dp
                )
                .width(18.dp)
                .fillMaxHeight(),
            tint = MESColors.textTertiary
        )

        // An outside tap or the back button closes the menu through the caller's callback.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { changeActionsVisibility(false) },
            containerColor = MESColors.tintGrey,
            shadowElevation = 8.dp
        ) {
            // Each time the menu content composes, ids is written onto the supplied action objects
            // themselves. Ping and Traceroute target the row's sourceRid and every other action
            // targets the alarm id; performAction receives that same instance.
            supportedActions.forEach { action ->
                action.ids = when (action) {
                    is Ping, is Traceroute -> listOf(alarmsListItemModel.sourceRid)
                    else -> listOf(alarmsListItemModel.id)
                }
                // A click starts the action in the view model first, then closes the menu.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = stringResource(AlarmActions.getNameRes(action)), color = MESColors.textPrimary, fontSize = 15.sp,
                            fontFamily = MESTypography.fontFamilyRobotoRegular
                        )
                    },
                    onClick = {
                        alarmsRepositoryViewModel.performAction(
                            action
                        )
                        changeActionsVisibility(false)
                    },
                    contentPadding = PaddingValues(
                        horizontal = 15.dp,
                        vertical = 10.dp
                    )
                )

            }
        }
    }

}


/**
 * Toolbar text button. The clickable modifier is passed to thenIf with enabled as the condition,
 * and the colour switches between theme_text and text_disabled.
 */
@Composable
fun AlarmActionsToolBarTrigger(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    callback: () -> Unit,
    text: String
) {
    Text(
        text = text,
        modifier = modifier
            .thenIf(
                enabled, Modifier
                    .clickable(onClick = callback)
            )
            .fillMaxHeight()
            .padding(
                10.dp
            ),
        color = colorResource(
            if (enabled) R.color.theme_text else R.color.text_disabled
        ),
        textAlign = TextAlign.Center
    )
}

/**
 * Shows supportedActions as an icon grid for the alarm details screen. The pressed action, with
 * its ids filled, goes to onActionButtonPressed rather than straight to the view model.
 */
@Composable
fun AlarmActionsGridTrigger(
    modifier: Modifier = Modifier,
    onActionButtonPressed: (AlarmActions) -> Unit,
    alarmProperties: AlarmDetailsModel.AlarmProperties,
    supportedActions: List<AlarmActions>
) {


    AlarmDetailsActionGrid(
        modifier = modifier.padding(vertical = 8.dp),
        gridItems = supportedActions.map {
            // getIconRes may return either an ImageVector or a drawable resource Int. The two as?
            // casts fill whichever field matches that type and leave the other null.
            AlarmDetailsActionGridItem(
                text = stringResource(AlarmActions.getNameRes(it)),
                imageVector = AlarmActions.getIconRes(it) as? ImageVector,
                painter = (AlarmActions.getIconRes(it) as? Int)
                    ?.let { painterResource(it) },
                alarmActions = it
            )
        }
    ) { action ->

        onActionButtonPressed(
            AlarmActions.customCopy(action).apply {
                // ids is set on the object returned by customCopy, not on the grid item. Ping and
                // Traceroute use sourceRid, and all other actions use alarmId.
                this.ids = when (action) {
                    is Ping, is Traceroute -> listOf(alarmProperties.sourceRid)
                    else -> listOf(alarmProperties.alarmId)
                }
            }
        )
    }

}


/**
 * Reacts to whatever action the view model currently holds, showing its prompts, loader, error and
 * results and firing the callbacks. With handleAddNotes false, the note dialog, the notes loader
 * and the discard after a successful AddNotes are all left to the caller.
 */
@Composable
fun AlarmActionsHandlerComposable(
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    onActionSuccess: ((currentAction: AlarmActions, apiResultWrapper: Success<String>) -> Unit)? = null,
    onActionFailed: ((currentAction: AlarmActions, apiResultWrapper: Error) -> Unit)? = null,
    handleAddNotes: Boolean = true
) {

    // Only the holders are remembered; each read of value below gets the current state.
    val actionsState = remember {
        alarmsRepositoryViewModel.actionsState
    }
    val currentAction = remember {
        alarmsRepositoryViewModel.currentAction
    }

    //Action results LaunchedEffect
    LaunchedEffect(actionsState.value) {
        //Action Success Callback
        if (actionsState.value is Success) {
            // The effect is keyed on actionsState.value, so it runs once for each new result. The
            // callback receives the action that is still held as current.
            onActionSuccess?.invoke(
                currentAction.value, actionsState.value as Success<String>
            )

            // Ping/Traceroute results stay for the result dialog; AddNotes stays when notes aren't handled here
            if (currentAction.value !is Ping && currentAction.value !is Traceroute && (handleAddNotes || currentAction.value !is AddNotes)) {
                // Example: a successful Delete is discarded at once, while a successful Ping stays
                // until its result dialog is closed.
                alarmsRepositoryViewModel.discardOldAction()
            }
        }
        //Action Error Callback
        if (actionsState.value is Error) {
            // Errors are not discarded here; the error dialog below stays until the user dismisses
            // it or retries.
            onActionFailed?.invoke(
                currentAction.value, actionsState.value as Error
            )
        }
    }


    //Progress Loader
    if (actionsState.value is Loading && currentAction.value !is None) {
        // For 3 ids the loader reads "Deleting 3 Alarms ". For 0 or 1 id it reads "Deleting Alarm
        // ", with no count.
        val prefix = if (currentAction.value.ids.size <= 1) "" else "${currentAction.value.ids.size} "
        val subject = "Alarm" + (if (currentAction.value.ids.size <= 1) "" else "s") + " "
        when (currentAction.value) {
            is Delete -> {

                OverlayInfiniteCircularLoader("Deleting $prefix$subject")

            }

            is UnAcknowledge -> {

                OverlayInfiniteCircularLoader("Un-Acknowledging $prefix$subject")

            }

            is Acknowledge -> {

                OverlayInfiniteCircularLoader("Acknowledging $prefix$subject")
            }

            is Clear -> {
                OverlayInfiniteCircularLoader("Clearing $prefix$subject")
            }

            is AddNotes -> {

                if (handleAddNotes) {
                    OverlayInfiniteCircularLoader("Adding Notes")
                }

            }

            is Ping -> {

                OverlayInfiniteCircularLoader("Pinging...")

            }

            is Traceroute -> {

                OverlayInfiniteCircularLoader("Tracing Route...")
            }
            else -> {

            }
        }

    }

    //Error Dialog
    if (actionsState.value is Error) {


        // NO_INTERNET shows the localized no-network text; any other error shows the message
        // carried by the Error.
        val errorWrapper = actionsState.value as Error
        // Retry calls performAction() without an action argument, so it relies on that parameter's
        // default in the view model. Dismiss calls discardOldAction.
        AlertMessageDialog(
            message = if (errorWrapper.errorType == ErrorType.NO_INTERNET) stringResource(R.string.no_network_connectivity) else errorWrapper.message,
            confirmMessage = stringResource(R.string.retry),
            onDismiss = {
                alarmsRepositoryViewModel.discardOldAction()
            },
            onConfirm = {
                alarmsRepositoryViewModel.performAction()
            }
        )
    }

    if (currentAction.value !is None) {
        // Unapproved actions wait here for user input: AddNotes for a note, Clear and Delete for a
        // confirmation. Other action types get no dialog in this composable.
        if (!currentAction.value.approved) {
            when (currentAction.value) {
                is AddNotes -> {


                    if (handleAddNotes) {
                        // validateInput rejects blank or whitespace-only text. A valid note is
                        // stored on the current AddNotes object before
                        // approveAndPerformCurrentAction is called.
                        InputDialog(title = stringResource(R.string.add_note),
                            positiveButtonText = stringResource(R.string.add),
                            errorText = stringResource(R.string.please_add_some_notes),
                            placeHolderText = stringResource(R.string.please_add_some_notes),
                            validateInput = {
                                it.trim().isNotEmpty()
                            },
                            onSubmit = { note ->
                                //Note Added
                                (currentAction.value as AddNotes).note = note
                                alarmsRepositoryViewModel.approveAndPerformCurrentAction()
                            },
                            onDismiss = {
                                alarmsRepositoryViewModel.discardOldAction()
                            })
                    }
                }

                is Clear -> {

                    // Fewer than two ids uses the singular text; otherwise the count fills the
                    // plural format string, so 4 ids passes 4.
                    val clearMessage: String =
                        if ((currentAction.value as Clear).ids.size < 2) stringResource(R.string.are_you_sure_to_clear_this_alarm) else String.format(
                            stringResource(R.string.are_you_sure_to_clear_n_alarms),
                            (currentAction.value as Clear).ids.size
                        )
                    AlertMessageDialog(
                        message = clearMessage,
                        onConfirm = {
                            alarmsRepositoryViewModel.approveAndPerformCurrentAction()
                        },
                        onDismiss = {
                            alarmsRepositoryViewModel.discardOldAction()
                        })
                }

                is Delete -> {

                    // The same singular or plural rule as Clear, using the delete strings.
                    val deleteMessage: String =
                        if ((currentAction.value as Delete).ids.size < 2) stringResource(R.string.are_you_sure_to_delete_this_alarm) else String.format(
                            stringResource(R.string.are_you_sure_to_delete_n_alarms),
                            (currentAction.value as Delete).ids.size
                        )

                    AlertMessageDialog(
                        message = deleteMessage,
                        onConfirm = {
                            alarmsRepositoryViewModel.approveAndPerformCurrentAction()
                        },
                        onDismiss = {
                            alarmsRepositoryViewModel.discardOldAction()
                        })
                }

                else -> {

                }
            }
        }
    }

    //Results
    if (currentAction.value is Ping || currentAction.value is Traceroute) {
        // Ping and Traceroute keep their Success state after the effect above, so this dialog
        // stays open until dismiss calls discardOldAction.
        if (actionsState.value is Success) {
            val dismiss: () -> Unit = { alarmsRepositoryViewModel.discardOldAction() }
            OverlayDialog(
                dismissOnBackPress = true,
                onDismissRequest = dismiss,
                usePlatformDefaultWidth = true
            ) {
                Column(
                    modifier = Modifier
                        .background(MESColors.tintSurface)
                        .padding(bottom = 10.dp)
                ) {
                    Text(
                        text = if (currentAction.value is Ping) {
                            "Ping response"
                        } else {
                            "Trace Response"
                        },
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                        color = MESColors.textPrimary,
                        fontSize = 18.sp,
                        fontFamily = MESTypography.fontFamilyRobotoMedium
                    )
                    // selectedTab lives inside the dialog content, so it starts again at 0 each
                    // time the dialog is shown.
                    var selectedTab by remember { mutableIntStateOf(0) }
                    // Each entry pairs the device name with its response
                    val results = JSONArray((actionsState.value as Success<String>).data).mapJsonObjects {
                        it.optString("deviceName") to it.optString("data")
                    }
                    // Several devices get a tab row, and the chosen tab picks which response is
                    // shown below. A single device shows its name as a plain heading.
                    if (results.size > 1) {
                        ScrollableTabView(selectedTab, results.map { it.first }) {
                            selectedTab = it
                        }
                    } else {
                        Text(
                            text = results[0].first,
                            modifier = Modifier.padding(horizontal = 15.dp),
                            color = MESColors.textPrimary,
                            fontSize = 15.sp,
                            fontFamily = MESTypography.fontFamilyRobotoRegular
                        )
                    }
                    // weight with fill false lets long output scroll inside the dialog while the
                    // Close button below stays visible.
                    Text(
                        text = results[selectedTab].second,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 15.dp, vertical = 8.dp),
                        color = MESColors.textSecondary,
                        fontSize = 14.sp,
                        fontFamily = MESTypography.fontFamilyRobotoRegular
                    )
                    Text(
                        text = stringResource(R.string.close),
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(end = 15.dp)
                            .clickable(onClick = dismiss)
                            .padding(horizontal = 20.dp, vertical = 8.dp),
                        color = colorResource(R.color.theme_button1),
                        fontSize = 15.sp,
                        fontFamily = MESTypography.fontFamilyRobotoMedium,
                        style = MESTypography.buttonTextStyle
                    )
                }
            }
        }
    }
}

/**
 * Dialog that lists the product-level actions for a bulk selection. Selecting an entry returns
 * that action; Cancel, the back button or an outside tap returns null.
 */
@Composable
fun AlarmActionOptionsSelectorComposable(
    modifier: Modifier = Modifier, visible: Boolean = true, onActionSelected:
        (action: AlarmActions?) -> Unit = {}
) {
    // Passing null with multiSelect true gives the product-based list without Traceroute. It is
    // rebuilt from UserInfo.currentProduct on every recomposition.
    val supportedActions = getSupportedActions(
        null, true
    )
    OverlayDialog(
        show = visible,
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        onDismissRequest = { onActionSelected(null) },
        usePlatformDefaultWidth = true
    ) {
        Column(
            modifier = modifier.background(
                MESColors.tintSurface
            ),
            verticalArrangement = Arrangement.Top
        ) {
            // Only this inner column scrolls, so the divider and Cancel stay outside the scrolling
            // list.
            Column(
                modifier = Modifier.verticalScroll(
                    rememberScrollState()
                ), verticalArrangement = Arrangement.Top
            ) {
                for (action in supportedActions) {
                    val actionName = stringResource(AlarmActions.getNameRes(action))
                    // None entries are never shown, although getNameRes is already called for them
                    // on the line above.
                    if(action !is None){
                        Text(
                            text = actionName,
                            modifier = Modifier
                                .clickable {
                                    onActionSelected(action)
                                }
                                .fillMaxWidth()
                                .padding(
                                    vertical = 12.dp
                                ),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            ListItemDivider(thickness = getDividerThickness(3f))
            Text(
                text = stringResource(R.string.btn_cancel),
                modifier = Modifier
                    .clickable {
                        onActionSelected(null)
                    }
                    .fillMaxWidth()
                    .padding(
                        vertical = 12.dp
                    ),
                color = colorResource(R.color.theme_button1),
                textAlign = TextAlign.Center
            )
        }
    }

}
