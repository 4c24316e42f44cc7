// Stand-in for the outside app lock library (no registry serves it): a small passcode lock. A
// passcode set asks for itself each time the app comes back to the foreground; a wrong one is
// refused, and after MAX_ATTEMPTS wrong ones (or "Forgot") the listener is told.
package com.zoho.applock

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.text.InputType
import android.widget.EditText

class AppLock private constructor(
    private val listener: AppLockListener,
    private val iconRes: Int
) : Application.ActivityLifecycleCallbacks {

    companion object {
        const val MAX_ATTEMPTS = 5

        @JvmStatic
        fun getInstance(app: Application, listener: AppLockListener, iconRes: Int): AppLock {
            AppLockUtil.setAppContext(app)
            return AppLock(listener, iconRes).also { app.registerActivityLifecycleCallbacks(it) }
        }

        /** The lock screens here are plain dialogs, so the theme is not asked for anything. */
        @JvmStatic
        fun getInstance(app: Application, listener: AppLockListener, theme: AppLockThemeManager, iconRes: Int) =
            getInstance(app, listener, iconRes)
    }

    private var started = 0
    private var locked = false
    private var attempts = 0
    private var prompt: AlertDialog? = null

    fun clearAllAppLockData() {
        AppLockUtil.clearAllAppLockSettings()
        locked = false
        attempts = 0
    }

    /** 1 while a passcode is set, 0 while the lock is off. */
    fun getStatus(): Int = if (AppLockUtil.passcode == null) 0 else 1

    fun startSettingsActivity(activity: Activity) = openSettings(activity)

    /** Sets a passcode while the lock is off; asks for the passcode to turn it off while on. */
    fun openSettings(activity: Activity) {
        val current = AppLockUtil.passcode
        val input = passcodeField(activity)
        AlertDialog.Builder(activity)
            .setIcon(iconRes)
            .setTitle(if (current == null) "Set passcode (4 digits or more)" else "Enter passcode to turn the lock off")
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
            .also { dialog ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val text = input.text.toString()
                    if (current == null && text.length >= 4) {
                        AppLockUtil.passcode = text
                        dialog.dismiss()
                    } else if (current != null && text == current) {
                        AppLockUtil.clearAppLockData()
                        dialog.dismiss()
                    } else {
                        input.error = if (current == null) "At least 4 digits" else "Wrong passcode"
                    }
                }
            }
    }

    private fun passcodeField(activity: Activity) = EditText(activity).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

    private fun ask(activity: Activity) {
        if (prompt?.isShowing == true) return
        val input = passcodeField(activity)
        prompt = AlertDialog.Builder(activity)
            .setIcon(iconRes)
            .setTitle("Enter passcode")
            .setView(input)
            .setCancelable(false)
            .setPositiveButton("Unlock", null)
            .setNeutralButton("Forgot", null)
            .show()
            .also { dialog ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    if (input.text.toString() == AppLockUtil.passcode) {
                        locked = false
                        attempts = 0
                        dialog.dismiss()
                    } else if (++attempts >= MAX_ATTEMPTS) {
                        locked = false
                        dialog.dismiss()
                        listener.maxAttemptsReached(attempts)
                    } else {
                        input.text.clear()
                        input.error = "Wrong passcode"
                    }
                }
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                    locked = false
                    dialog.dismiss()
                    listener.forgotPin(attempts)
                }
            }
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        started--
        if (started == 0 && !activity.isChangingConfigurations && AppLockUtil.passcode != null) locked = true
    }

    override fun onActivityResumed(activity: Activity) {
        if (locked) ask(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
