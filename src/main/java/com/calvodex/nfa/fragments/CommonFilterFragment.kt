/*
 * Builds a filter screen at runtime from a FilterListDataModel passed in the arguments, and stores
 * the chosen filters as a JSON string in GlobalFilterQueryHolder under filterKey. When the view is
 * created, the stored query (or "{}") is loaded into the model and the widgets are rebuilt from
 * it. List and dropdown widgets write each choice straight back into the model's options. Apply
 * turns the model into a query, stores it and pops the back stack. Back or Up first compares the
 * model's query with the stored one and asks before leaving with unsaved changes.
 */
package com.calvodex.nfa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.google.android.material.checkbox.MaterialCheckBox
import com.calvodex.nfa.databinding.CommonFilterListFragmentBinding
import com.calvodex.nfa.utils.CommonFilterType
import com.calvodex.nfa.utils.FilterListDataModel
import com.calvodex.nfa.utils.GlobalFilterQueryHolder
import com.calvodex.nfa.utils.getFilterConfirmOnExitDialog
import com.calvodex.nfa.utils.makeMeVisibleAndHideOthers
import com.calvodex.nfa.utils.setData
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.databinding.ListItemMultiChoiceListBinding
import com.calvodex.nfa_core.databinding.ListItemSingleChoiceListBinding
import com.calvodex.nfa_core.databinding.ViewFilterDropdownBinding
import com.calvodex.nfa_core.databinding.ViewFilterMultiSelectionBinding
import com.calvodex.nfa_core.fragments.BaseFragment
import com.zoho.apptics.analytics.AppticsEvents
import org.json.JSONObject

class CommonFilterFragment : BaseFragment() {

    private lateinit var binding: CommonFilterListFragmentBinding
    private var title: String? = null
    private var isAlarm: Boolean = false
    private var isExpandedWidget: Boolean = false
    private var isInventory: Boolean = false
    private lateinit var inventoryTab: InventoryTab
    private lateinit var filterModel: FilterListDataModel
    /**
     * The content, loader and error sections; only one is shown at a time, chosen through
     * makeMeVisibleAndHideOthers.
     */
    private lateinit var allViews: Array<View>
    private lateinit var filterKey: String

    /**
     * Falls back to "{}" when nothing is stored for filterKey, so the JSONObject parse in
     * setSelection gets a valid object.
     */
    private fun getGetFilterJson(): String {
        return GlobalFilterQueryHolder.getQuery(filterKey).let {
            it.ifEmpty { "{}" }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title")
            filterModel = it.getSerializable("filterModel") as FilterListDataModel
            // filterKey is required: a missing key throws here, because every later read and write
            // of the holder uses it.
            filterKey = it.getString("filterKey")!!
            // isAlarm must be read before the next line, since updateEvent only logs when isAlarm
            // is true.
            isAlarm = it.getBoolean("isAlarm", false)
            updateEvent(ZAEvents.AlarmFilter.FILTER_PAGE_OPENED)
            isInventory = it.getBoolean("isInventory", false)
            isExpandedWidget = it.getBoolean("isExpandedWidget", false)
            // Defaults to DEVICES when the argument is missing or is not an InventoryTab.
            inventoryTab =
                it.getSerializable("inventoryTab") as? InventoryTab ?: InventoryTab.DEVICES
        }
    }

    private fun updateEvent(event: String) {
        if (isAlarm) AppticsEvents.addEvent(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonFilterListFragmentBinding.inflate(layoutInflater)
        setHasOptionsMenu(true)
        allViews = arrayOf(
            binding.content,
            binding.commonLoader.section,
            binding.commonError.section
        )
        if (title != null) (requireActivity() as AppCompatActivity).supportActionBar?.title = title
        binding.timeFilter.section.visibility = View.GONE
        // The callback is bound to the view lifecycle, so it is removed with the view; the system
        // back button then goes through the same confirmation as Up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            confirmPageExit()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The error state is shown when there are no filters at all, or when every filter has an
        // empty option list, since neither case would add a widget.
        if (filterModel.filters.isNullOrEmpty() ||
            filterModel.filters?.all { it.options.isEmpty() } == true
        ) {
            binding.commonError.setData("No Filters available", false)
            makeMeVisibleAndHideOthers(binding.commonError.section, *allViews)
        } else {
            makeMeVisibleAndHideOthers(binding.content, *allViews)
            setSelection(getGetFilterJson())
            binding.filterApply.setOnClickListener { applyCurrentFilter() }
            // Reset only rebuilds the model and UI from "{}"; nothing is stored until Apply, and
            // leaving afterwards still goes through the change check.
            binding.filterReset.setOnClickListener {
                updateEvent(ZAEvents.AlarmFilter.FILTER_RESET)
                setSelection()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                confirmPageExit()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setSelection(query: String = "{}") {
        // A malformed stored query makes the JSONObject constructor throw JSONException.
        filterModel.updateSelectionFromJSON(JSONObject(query))
        updateUiWithSelection(filterModel)
    }

    private fun updateUiWithSelection(data: FilterListDataModel) {
        // Clearing first keeps repeated calls, such as after Reset, from stacking duplicate
        // sections.
        binding.filterGroup.removeAllViews()
        data.filters?.forEach {
            // Filters with null or empty options are skipped, and filter types other than list and
            // dropdown add nothing.
            if (!it.options.isNullOrEmpty()) {
                if (it.filterType == CommonFilterType.FILTER_LIST) {
                    val parent = LinearLayout(context)
                    val dynamicBinding = ViewFilterMultiSelectionBinding.inflate(layoutInflater)
                    dynamicBinding.title.text = it.title
                    it.options.forEach { option ->
                        dynamicBinding.filterList.addView(if (it.isMultiSelect) {
                            val item = ListItemMultiChoiceListBinding.inflate(layoutInflater)
                            item.checkBox.text =
                                if (it.isOptionCountNeeded) "${option.title} (${option.count})" else option.title
                            item.checkBox.isChecked = option.isSelected
                            item.checkBox.setOnClickListener {
                                // The model's option changes on each click; it is only saved when
                                // the filter is applied.
                                option.isSelected = (it as MaterialCheckBox).isChecked
                            }
                            item.root
                        } else {
                            val item = ListItemSingleChoiceListBinding.inflate(layoutInflater)
                            item.radiobutton.text =
                                if (it.isOptionCountNeeded) "${option.title} (${option.count})" else option.title
                            item.radiobutton.isChecked = option.isSelected
                            // Radio buttons are not in a RadioGroup, so uncheck the siblings by hand
                            item.radiobutton.setOnClickListener { view ->
                                it.unSelectAll()
                                // This lookup expects the inflated section to be the parent's
                                // first child, with the list of radio buttons as its second child.
                                val tempParent = parent.getChildAt(0) as LinearLayout
                                (tempParent.getChildAt(1) as LinearLayout).children.forEach {
                                    (it as RadioButton).isChecked = false
                                }
                                // The model is cleared by unSelectAll above, so exactly this
                                // option ends up selected.
                                option.isSelected = true
                                (view as RadioButton).isChecked = true
                            }
                            item.root
                        })
                    }
                    dynamicBinding.root.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    parent.addView(dynamicBinding.root)
                    binding.filterGroup.addView(parent)
                } else if (it.filterType == CommonFilterType.FILTER_DROP_DOWN) {
                    val parent = LinearLayout(context)
                    val dynamicBinding = ViewFilterDropdownBinding.inflate(layoutInflater)
                    dynamicBinding.title.text = it.title
                    dynamicBinding.filterDropdown.tag = it.key
                    // Picks the key to show first; if several options are selected, the last one
                    // wins, and it stays empty when none is.
                    var initialCallBackValuePair = ""
                    // mutableMapOf keeps insertion order, so the dropdown lists options in model
                    // order; duplicate keys keep the last title.
                    val dataList = mutableMapOf<String, String>()
                    it.options.forEach { option ->
                        dataList[option.key] = option.title
                        if (option.isSelected) initialCallBackValuePair = option.key
                    }
                    dynamicBinding.filterDropdown.setArrayData(
                        "Choose ${it.title}", dataList, initialCallBackValuePair
                    )
                    dynamicBinding.filterDropdown.setOnSectionCallback { _, entry ->
                        it.unSelectAll()
                        // If no option has the chosen key, the filter is left with nothing
                        // selected.
                        val option = it.options.find { it.key == entry.key }
                        option?.isSelected = true
                    }
                    dynamicBinding.root.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    parent.addView(dynamicBinding.root)
                    binding.filterGroup.addView(parent)
                }
            }
        }
    }

    private fun applyCurrentFilter() {
        // The query is built from the model's current selection, which holds every change made on
        // this screen.
        var query = filterModel.generateJsonQueryString("{}")
        GlobalFilterQueryHolder.setQuery(filterKey, query)

        updateEvent(ZAEvents.AlarmFilter.FILTER_APPLIED)
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun confirmPageExit() {
        if (isFiltersChanged()) {
            // The first callback saves and leaves; the second leaves without storing the edited
            // selection.
            getFilterConfirmOnExitDialog(requireContext(), {
                applyCurrentFilter()
            }, { requireActivity().supportFragmentManager.popBackStack() })
        } else requireActivity().supportFragmentManager.popBackStack()
    }

    private fun isFiltersChanged(): Boolean {
        // The holder compares this query with the one stored under filterKey, also given the
        // model's default query; a difference counts as an unsaved change.
        val queryFromUi = filterModel.generateJsonQueryString("{}")
        return !GlobalFilterQueryHolder.areTheQueriesSame(
            filterKey,
            queryFromUi,
            filterModel.getDefaultQuery()
        )
    }
}
