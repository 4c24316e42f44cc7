/*
 * Wraps the fragment so its acknowledgement handler can be passed as a (Boolean, String, Int)
 * function value.
 */
package com.calvodex.nfa.model

internal class AcknowledgementClickedCallback(private val fragment: AlarmCategoryViewpagerFragment) :
    (Boolean, String, Int)->Unit {
    override fun invoke(isAcknowledge: Boolean, entityId: String, position: Int) {
      fragment.acknowledgementClickedCallback(isAcknowledge, entityId, position)
    }
}
