// Stand-in for the theme hook of the outside app lock library (no registry serves it): the colours,
// theme and typeface an app gives its lock screens.
package com.zoho.applock

import android.graphics.Typeface

abstract class AppLockThemeManager {
    abstract fun getPrimaryColor(): Int
    abstract fun getAccentColor(): Int
    abstract fun getThemeId(): Int
    abstract fun getTextTypeface(): Typeface?
    abstract fun getDefaultLabelColor(): Int
    abstract fun getErrorLabelColor(): Int
    abstract fun getSettingsActionBarTitleColor(): Int
    abstract fun getAlertDialogButtonColor(): Int
}
