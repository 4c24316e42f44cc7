package com.calvodex.nfa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvodex.nfa.R
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa.adapters.AlarmCategoryViewpagerFragmentStateAdapter
import com.calvodex.nfa.utils.isNCMEnabled

/**
 * The nav_alarms screen: one tab per alarm category, each an AlarmCategoryViewpagerFragment. The
 * NCM tab shows when the server last said its NCM module is on; each visit asks again.
 */
class AlarmsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_alarms, container, false)
        isNCMEnabled(requireContext())
        val tabs = arrayListOf(getString(R.string.active_alarms), getString(R.string.all_alarms), getString(R.string.nfa_alarms))
        if (NFADelegate.isNCMEnabled) tabs += getString(R.string.ncm_alarms)
        tabs += getString(R.string.web_alarms)
        val pager = ViewCompat.requireViewById<ViewPager2>(root, R.id.view_pager)
        pager.adapter = AlarmCategoryViewpagerFragmentStateAdapter(this, tabs)
        TabLayoutMediator(ViewCompat.requireViewById<TabLayout>(root, R.id.tabs), pager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        return root
    }
}
