/*
 * Builds the NavDirections for action_nav_alarms_to_alarmDetailsFragment, packing its three
 * arguments into a Bundle under the keys AlarmDetailssFragmentArgs.fromBundle reads. Callers get
 * it only through the companion factory, because the class constructor and the action type are
 * both private.
 */
package com.calvodex.nfa.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.nfa.R

class AlarmsFragmentDirections private constructor() {
  private data class ActionNavAlarmsToAlarmDetailsFragment(
    val alarmIds: Array<String>,
    val technicianList: Array<String>,
    val clickedItemPositionInList: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_alarms_to_alarmDetailsFragment

    /**
     * A new Bundle is built on each read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("alarmIds", this.alarmIds)
        result.putStringArray("technicianList", this.technicianList)
        result.putInt("clickedItemPositionInList", this.clickedItemPositionInList)
        return result
      }
  }

  companion object {
    public fun actionNavAlarmsToAlarmDetailsFragment(
      alarmIds: Array<String>,
      technicianList: Array<String>,
      clickedItemPositionInList: Int
    ): NavDirections = ActionNavAlarmsToAlarmDetailsFragment(alarmIds, technicianList,
        clickedItemPositionInList)
  }
}
