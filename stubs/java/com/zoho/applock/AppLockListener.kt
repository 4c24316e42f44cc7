// Stand-in for the listener of the outside app lock library (no registry serves it).
package com.zoho.applock

/**
 * Told when the lock gives up on the user; either way the app should log out. The stand-in reports
 * only these two; the other events have empty defaults for listeners written against the library.
 */
interface AppLockListener {
    fun maxAttemptsReached(attempts: Int)
    fun forgotPin(attempts: Int)
    fun onAutoUnlocked() {}
    fun passcodeOn() {}
    fun passcodeOnboardOn() {}
    fun fingerprintOn() {}
    fun durationStatus(duration: Int) {}
    fun passcodeChange() {}
    fun passcodeOff() {}
    fun fingerprintOff() {}
    fun successAttempt(attempts: Int) {}
}
