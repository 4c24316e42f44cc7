// Stand-in for the in-app update prompt of the outside Apptics SDK (no registry serves it):
// it asks Google Play (the real app-update library) whether a newer version exists and only then
// starts Play's flexible update flow; with no update (or no Play Store) it offers nothing.
package com.zoho.apptics.appupdates

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object AppticsInAppUpdates {

    fun checkAndShowVersionAlert(activity: Activity) {
        val manager = AppUpdateManagerFactory.create(activity)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Play downloads a flexible update in the background; it installs (and restarts
                // the app) only when asked to once the download is done.
                manager.registerListener(object : InstallStateUpdatedListener {
                    override fun onStateUpdate(state: InstallState) {
                        if (state.installStatus() == InstallStatus.DOWNLOADED) {
                            manager.unregisterListener(this)
                            manager.completeUpdate()
                        }
                    }
                })
                manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 0)
            }
        }
    }

    /** The flow's result needs no handling here: the listener above completes the update. */
    fun doOnActivityResult(requestCode: Int, resultCode: Int) {}
}
