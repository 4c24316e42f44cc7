/*
 * Lets the fragment's alarm click handler, given an alarm id and title, be passed as a function.
 */
package com.calvodex.nfa.model

internal class AlarmClickCallback(private val fragment: AlarmCategoryViewpagerFragment) :
    (String, String)->Unit {

    override fun invoke(alarmId: String, alarmTitle: String) {
      fragment.alarmClickCallback(alarmId, alarmTitle)
    }

}
