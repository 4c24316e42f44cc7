package com.calvodex.nfa.model

/**
 * Function object that forwards acknowledge toggles to the fragment, which it references.
 */
internal class AcknowledgementClickedCallback(private val fragment: AlarmCategoryViewpagerFragment) :
    (isAcknowledge:Boolean,entityId:String, position:Int)->Unit {
    override fun invoke(isAcknowledge: Boolean, entityId: String, position: Int) {
      fragment.acknowledgementClickedCallback(isAcknowledge, entityId, position)
    }
}
