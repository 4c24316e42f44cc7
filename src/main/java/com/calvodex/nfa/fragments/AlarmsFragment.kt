package com.calvodex.nfa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvodex.nfa.R
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa.adapters.AlarmCategoryViewpagerFragmentStateAdapter
import com.calvodex.nfa.utils.isNCMEnabled

/**
 * The nav_alarms screen: one tab per alarm category, each an AlarmCategoryViewpagerFragment. The
 * NCM tab shows when the server last said its NCM module is on; each visit asks again. The last
 * tab chosen is kept in the delegate and shown again when the screen comes back.
 */
class AlarmsFragment : BaseFragment() {
    private lateinit var pager: ViewPager2
    private lateinit var tabs: ArrayList<String>

    /**
     * A tab opens the filter page on the activity's back stack, over its own list. Once the page
     * closes, the tabs are made anew, so that they read the filter it stored.
     */
    private val onFilterPageClosed = FragmentManager.OnBackStackChangedListener {
        if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
            pager.adapter = AlarmCategoryViewpagerFragmentStateAdapter(this, tabs)
            pager.setCurrentItem(NFADelegate.delegate.lastSelectedAlarmsTab, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_alarms, container, false)
        isNCMEnabled(requireContext())
        tabs = arrayListOf(getString(R.string.active_alarms), getString(R.string.all_alarms), getString(R.string.nfa_alarms))
        if (NFADelegate.isNCMEnabled) tabs += getString(R.string.ncm_alarms)
        tabs += getString(R.string.web_alarms)
        pager = ViewCompat.requireViewById(root, R.id.view_pager)
        pager.adapter = AlarmCategoryViewpagerFragmentStateAdapter(this, tabs)
        TabLayoutMediator(ViewCompat.requireViewById<TabLayout>(root, R.id.tabs), pager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        pager.setCurrentItem(NFADelegate.delegate.lastSelectedAlarmsTab.coerceAtMost(tabs.size - 1), false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                NFADelegate.delegate.lastSelectedAlarmsTab = position
            }
        })
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(onFilterPageClosed)
        return root
    }

    override fun onDestroyView() {
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(onFilterPageClosed)
        super.onDestroyView()
    }
}
