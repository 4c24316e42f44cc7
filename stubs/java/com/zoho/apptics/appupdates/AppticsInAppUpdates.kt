// Stand-in for the in-app update prompt of the outside Apptics SDK (no registry serves it):
// it never finds a newer version, so it offers nothing.
package com.zoho.apptics.appupdates

import android.app.Activity

object AppticsInAppUpdates {

    fun checkAndShowVersionAlert(activity: Activity) {}

    /** No update flow is ever started, so no result belongs to it. */
    fun doOnActivityResult(requestCode: Int, resultCode: Int) {}
}
