/*
 * Holds the arguments of an alarms screen call. When invoked with a Composer and change flags, it
 * calls alarmsListScreenRestart with them.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.runtime.Composer
import androidx.navigation.NavController

class AlarmsScreenKtExternalSyntheticLambda0(
    val firstTab: AlarmTabs,
    val secondTab: AlarmTabs,
    val navController: NavController,
    val flag: Boolean,
    val firstCallback: Function1<*, *>,
    val alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    val secondCallback: Function1<*, *>,
    val changed: Int
) : (Composer, Int) -> Any? {

    // Re-runs the alarms screen content with the captured arguments when its scope recomposes
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        // Both the flags captured at creation and the flags supplied on this call are passed on.
        return alarmsListScreenRestart(firstTab, secondTab, navController, flag, firstCallback, alarmsRepositoryViewModel, secondCallback, changed, composer, changedFlags)
    }
}
