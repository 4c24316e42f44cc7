package utils

import android.net.ConnectivityManager

/** Whether a connected network is there to reach the server through. */
@Suppress("DEPRECATION")
fun isNetworkAvailable(connectivityManager: ConnectivityManager): Boolean =
    connectivityManager.activeNetworkInfo?.isConnected == true

@JvmName("hasNetwork")
fun ConnectivityManager.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
