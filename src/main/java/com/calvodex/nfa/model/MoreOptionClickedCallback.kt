/*
 * Wraps the fragment so its more-options handler, given an index, alarm details and a position,
 * works as a function value.
 */
package com.calvodex.nfa.model

internal class MoreOptionClickedCallback(private val fragment: AlarmCategoryViewpagerFragment) :
    (Int, AlarmsListModel, Int)->Unit {
    override fun invoke(index: Int, alarmDetails: AlarmsListModel, position: Int) {
      fragment.moreOptionClickedCallback(index, alarmDetails, position)
    }
}
