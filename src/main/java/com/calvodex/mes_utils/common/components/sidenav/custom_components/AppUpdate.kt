/*
 * Shows an in-app update button backed by the Play Core update manager. On first composition it
 * requests update info, and when an update is available it stores that info, sets the status to
 * AVAILABLE and tells the caller the button is visible. Tapping the button registers an
 * install-state listener and starts a flexible update flow; the listener maps install statuses
 * onto AppUpdateStatus, and a derived state turns that status into the button's color, border,
 * icon and text. A finished download or a failure clears the stored info, which hides the button,
 * reports visibility false and unregisters the listener. The listener is also unregistered when
 * the composable leaves composition.
 */
package com.calvodex.mes_utils.common.components.sidenav.custom_components

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.common.utils.thenIf
import com.calvodex.mes_utils.ui.theme.MESColors
import kotlinx.coroutines.launch

/**
 * The caller learns through onAppUpdateVisibilityChanged when the button appears (true) and when
 * it goes away (false), because the Row is only emitted while update info is held.
 */
@Composable
fun AppUpdate(
    modifier : Modifier = Modifier,
    onAppUpdateVisibilityChanged : (Boolean) -> Unit
) {

    // ----------------------------
    // CONTEXT AND CONSTANTS
    // ----------------------------

    val activity = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one manager across recompositions, so listeners are registered and
    // unregistered on the same instance; the cast throws ClassCastException if the context is not
    // a FragmentActivity.
    val appUpdateManager = remember { AppUpdateManagerFactory.create(activity as FragmentActivity) }

    // ----------------------------
    // STATES
    // ----------------------------

    val appUpdateInfo = remember { mutableStateOf<AppUpdateInfo?>(null) }
    val installState = remember { mutableStateOf<InstallState?>(null) }
    // The registered listener is kept in state so that unregisterInstallListener can later pass
    // that same instance back to the manager.
    val installStateUpdatedListenerState =
        remember { mutableStateOf<InstallStateUpdatedListener?>(null) }
    val appUpdateStatus = remember { mutableStateOf(AppUpdateStatus.NOT_AVAILABLE) }
    // painterResource is itself composable, so both painters are resolved here and only captured
    // by the derivedStateOf lambda below.
    val downloadingIcon = painterResource(R.drawable.ic_downloading)
    val updateIcon = painterResource(R.drawable.ic_update)

    // ----------------------------
    // COLOR TOKENS
    // ----------------------------

    val greenColor = MESColors.themeButton1
    val whiteColor = MESColors.textSecondary
    val disabledText = MESColors.textDisabled

    // ----------------------------
    // DERIVED UI STATE
    // ----------------------------

    val buttonUIState = remember {
        // Recomputed only when appUpdateStatus changes. For example, DOWNLOADING gives white
        // content, a disabled-color border, the downloading icon and the text "Downloading...".
        derivedStateOf {
            val baseState = AppUpdateUIState(
                color = whiteColor,
                borderColor = disabledText,
                icon = downloadingIcon,
                text = ""
            )

            when (appUpdateStatus.value) {
                // Built fresh rather than copied from baseState, so borderColor takes whatever
                // default AppUpdateUIState declares.
                AppUpdateStatus.AVAILABLE -> AppUpdateUIState(
                    color = greenColor,
                    text = "New version available",
                    icon = updateIcon
                )
                AppUpdateStatus.DOWNLOADING -> baseState.copy(
                    text = "Downloading...",
                )
                AppUpdateStatus.DOWNLOADED -> baseState.copy(
                    text = "Downloaded",
                )
                AppUpdateStatus.NOT_AVAILABLE -> baseState.copy(
                    text = "Up to date."
                )
            }
        }
    }

    // ----------------------------
    // HANDLERS
    // ----------------------------

    val unregisterInstallListener = {
        try {
            // Does nothing before a listener exists, and any exception from the manager is
            // swallowed.
            val listener = installStateUpdatedListenerState.value
            if (listener != null) {
                appUpdateManager.unregisterListener(listener)
            }
        } catch (e: Exception) {
            // Unregistering is best effort
        }
    }

    // Clearing appUpdateInfo removes the Row on the next recomposition, so a failed update hides
    // the button instead of leaving it in a stale state.
    val onAppUpdateFailure = {
        Toast.makeText(activity, "Couldn't update app.", Toast.LENGTH_SHORT).show()
        appUpdateInfo.value = null
        onAppUpdateVisibilityChanged(false)
        unregisterInstallListener()
    }

    // For a flexible update, completeUpdate asks Play to install the downloaded update; the
    // listener is dropped and the button hidden afterwards.
    val onAppUpdated = {
        appUpdateManager.completeUpdate()
        unregisterInstallListener()
        onAppUpdateVisibilityChanged(false)
        appUpdateInfo.value = null
    }

    // Does nothing unless update info is held. Any earlier listener is unregistered first, so
    // repeated flows don't leave several listeners attached.
    val triggerAppUpdateInfoFlow = {
        appUpdateInfo.value?.let { info ->
            try {
                unregisterInstallListener()
                installStateUpdatedListenerState.value = InstallStateUpdatedListener { state ->
                    installState.value = state
                    // PENDING is shown as downloading. CANCELED, FAILED and UNKNOWN all count as
                    // failure. Other statuses, such as INSTALLING, change nothing beyond the
                    // stored installState.
                    when (state.installStatus()) {
                        InstallStatus.DOWNLOADED -> {
                            appUpdateStatus.value = AppUpdateStatus.DOWNLOADED
                            // onAppUpdated runs in the composition's coroutine scope instead of
                            // directly inside the listener callback.
                            scope.launch {
                                onAppUpdated()
                            }
                        }

                        in listOf(
                            InstallStatus.DOWNLOADING,
                            InstallStatus.PENDING
                        ) -> {
                            appUpdateStatus.value = AppUpdateStatus.DOWNLOADING
                        }

                        in listOf(
                            InstallStatus.CANCELED,
                            InstallStatus.FAILED,
                            InstallStatus.UNKNOWN
                        ) -> {
                            onAppUpdateFailure()
                        }

                        else -> Unit
                    }
                }

                // Reads back the listener stored just above, so the instance registered here is
                // the one later unregistered.
                appUpdateManager.registerListener(installStateUpdatedListenerState.value!!)
                // FLEXIBLE lets the download run in the background while the app stays usable;
                // progress arrives through the listener registered above.
                appUpdateManager.startUpdateFlow(
                    info, activity as FragmentActivity, AppUpdateOptions.newBuilder(
                        AppUpdateType.FLEXIBLE
                    ).build()
                )

            } catch (e: Exception) {
                // Errors while starting the update flow are reported as a failed update
                onAppUpdateFailure()
            }
        }
    }

    // ----------------------------
    // APP UPDATE INFO OBSERVER
    // ----------------------------

    LaunchedEffect(Unit) {
        // Only the success callback is handled. If no update is available, the status stays
        // NOT_AVAILABLE and the info stays null, so nothing is rendered.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                appUpdateStatus.value = AppUpdateStatus.AVAILABLE
                appUpdateInfo.value = updateInfo
                if (updateInfo != null) {
                    onAppUpdateVisibilityChanged(true)
                }
            }
        }
    }

    // Keyed on Unit, so onDispose runs once, when this composable leaves composition, and detaches
    // any listener still registered.
    DisposableEffect(Unit) {
        onDispose {
            unregisterInstallListener()
        }
    }

    // ----------------------------
    // UI COMPONENTS
    // ----------------------------

    if (appUpdateInfo.value != null) {
        // The clickable modifier is attached only while the status is AVAILABLE, so the
        // downloading and downloaded states render as inert labels.
        Row(
            modifier = modifier
                .padding(16.dp)
                .border(BorderStroke(1.dp, buttonUIState.value.borderColor), RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp))
                .thenIf(appUpdateStatus.value == AppUpdateStatus.AVAILABLE, Modifier.clickable {
                    // The status is checked again at click time, so a tap handled after the status
                    // has moved on starts no second flow.
                    if (appUpdateStatus.value == AppUpdateStatus.AVAILABLE) {
                        triggerAppUpdateInfoFlow()
                    }
                })
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ){

            // Icons
            Icon(
                painter = buttonUIState.value.icon,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 5.dp),
                tint = buttonUIState.value.color
            )

            // Texts
            Text(
                text = buttonUIState.value.text,
                color = buttonUIState.value.color,
                textAlign = TextAlign.Center
            )
        }
    }
}
