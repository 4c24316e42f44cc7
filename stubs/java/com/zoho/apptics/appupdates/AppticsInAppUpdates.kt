// Stand-in for the in-app update prompt of the outside Apptics SDK (no registry serves it):
// it asks Google Play (the real app-update library) whether a newer version exists and only then
// starts Play's flexible update flow; with no update (or no Play Store) it offers nothing.
package com.zoho.apptics.appupdates

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

object AppticsInAppUpdates {

    fun checkAndShowVersionAlert(activity: Activity) {
        val manager = AppUpdateManagerFactory.create(activity)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 0)
        }
    }

    /** Play installs a flexible update by itself; its result needs no handling here. */
    fun doOnActivityResult(requestCode: Int, resultCode: Int) {}
}
