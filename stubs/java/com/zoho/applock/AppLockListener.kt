// Stand-in for the listener of the outside app lock library (no registry serves it).
package com.zoho.applock

/** Told when the lock gives up on the user; either way the app should log out. */
interface AppLockListener {
    fun maxAttemptsReached(attempts: Int)
    fun forgotPin(attempts: Int)
}
