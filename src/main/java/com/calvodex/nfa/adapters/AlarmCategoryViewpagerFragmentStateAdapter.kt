/*
 * Supplies one AlarmCategoryViewpagerFragment per tab label, giving each, as fragment arguments, a
 * request type chosen by page position and the position itself.
 */
package com.calvodex.nfa.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvodex.nfa.model.AlarmCategoryViewpagerFragment

class AlarmCategoryViewpagerFragmentStateAdapter(fragment: Fragment, val tabs: ArrayList<String>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = AlarmCategoryViewpagerFragment()
        val bundle = Bundle()
        // Example: position 3 gives NCMAlarms only when tabs contains "NCM"; otherwise position 3
        // and every higher position give WebAlarms, and tab labels are not consulted for any other
        // position.
        var requestType: String? = null
        // Tab 1 carries no request type; every tab after NFA falls back to web alarms
        when (position) {
            0 -> requestType = "ActiveAlarms"
            1 -> requestType = null
            2 -> requestType = "NFAAlarms"
            else -> requestType = if (position == 3 && tabs.contains("NCM"))
                "NCMAlarms"
            else
                "WebAlarms"
        }
        bundle.putString("type", requestType)
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }
}
