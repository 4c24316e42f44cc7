/*
 * Shows one view pager tab's alarm list. AlarmsViewModel loads the alarms, and each state it posts
 * to data is rendered by populateData2View as the loader, the list or an error section. The tab's
 * filter lives in GlobalFilterQueryHolder under a per-tab key; it is turned into a URL-encoded
 * string on the view model and shown as removable chips. Row actions from the adapter (open, ping,
 * traceroute, delete, add note, clear, acknowledge) each check connectivity, call ApiService or
 * the view model in a coroutine on the main dispatcher, and report through showResultMessage.
 * onCreateView must run before onViewCreated, because it sets filterKey and the view model that
 * everything else reads.
 */
package com.calvodex.nfa.model

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.calvodex.nfa.activities.MainActivity
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa.adapters.AlarmsRecyclerViewAdapter
import com.calvodex.nfa.databinding.AddNotesLayoutBinding
import com.calvodex.nfa.databinding.AlarmsLayoutWithRefreshBinding
import com.calvodex.nfa.databinding.CommonResultsLayoutBinding
import com.calvodex.nfa.fragments.CommonFilterFragment
import com.calvodex.nfa.utils.ApiResult
import com.calvodex.nfa.utils.CommonFilterItem
import com.calvodex.nfa.utils.CommonFilterOption
import com.calvodex.nfa.utils.CommonFilterType
import com.calvodex.nfa.utils.ConstantsKt
import com.calvodex.nfa.utils.FilterListDataModel
import com.calvodex.nfa.utils.GlobalFilterQueryHolder
import com.calvodex.nfa.utils.enableGotoTopFAB
import com.calvodex.nfa.utils.enableSearchBar
import com.calvodex.nfa.utils.enableSearchOptions
import com.calvodex.nfa.utils.initRecyclerview
import com.calvodex.nfa.utils.makeSectionVisible
import com.calvodex.nfa.utils.setData
import com.calvodex.nfa.utils.updateFilterApplied
import com.calvodex.nfa.utils.updateGotoTopFABVisibility
import com.calvodex.nfa.utils.updateHintText
import com.calvodex.nfa.utils.updateSearchQuery
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.databinding.ViewFilterChipBinding
import com.calvodex.nfa_core.fragments.BaseFragment
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.utils.getCustomExceptionMessage
import com.zoho.apptics.analytics.AppticsEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import utils.isNetworkAvailable

/**
 * The fragment instance outlives its views: the view model, adapter, flags and coroutine scope are
 * kept across view re-creation, while binding is replaced each time onCreateView runs.
 */
class AlarmCategoryViewpagerFragment : BaseFragment() {
    internal lateinit var binding: AlarmsLayoutWithRefreshBinding

    /**
     * Read from the "type" argument and passed unchanged to every fetchAlarms call; stays null
     * when the arguments carry no "type" key.
     */
    internal var alarmAlertType: String? = null
    internal lateinit var alarmsViewModel: AlarmsViewModel
    /**
     * Tab index from the "position" argument, read only when "type" is also present, otherwise 0;
     * it only feeds filterKey.
     */
    private var currentTabLayoutTab = 0
    /**
     * Per-tab key into GlobalFilterQueryHolder; for example, position 2 gives
     * "AlarmCategoryViewpagerFragment-2", so each tab keeps its own filter.
     */
    private lateinit var filterKey: String
    /**
     * Row index of the most recent acknowledge or unacknowledge tap; -1 means none yet. Once set,
     * every later non-empty result from populateData2View re-binds that row.
     */
    var lastAcknowledgedPosition = -1
    private var popUpMenu: PopupMenu? = null
    /**
     * Cleared when the view model is first created, which also starts a fetch, so the onResume
     * right after it does not fetch a second time; every onResume sets it back to true.
     */
    private var shouldRefresh = true

    /**
     * Coroutines launched here run on the main thread, so they may touch views directly; onDestroy
     * cancels only the children, leaving the scope itself usable.
     */
    private val alarmScope = CoroutineScope(Dispatchers.Main)

    /**
     * These lambdas wrap the member callbacks into plain function types for the adapter; they are
     * built in field order, before the adapter that uses them.
     */
    private val alarmsAdapterCallback1 = { alarmId: String, deviceName: String ->
        alarmClickCallback(alarmId, deviceName)
    }
    private val alarmsAdapterCallback2 = { it: Int, alarm: AlarmsListModel, buttonID: Int ->
        moreOptionClickedCallback(it, alarm, buttonID)
    }
    private val alarmsAdapterCallback3 = { isAcknowledged: Boolean, entity: String, position: Int ->
        acknowledgementClickedCallback(isAcknowledged, entity, position)
    }
    private val alarmsAdapterCallback4 = { ->
        paginationLoadMoreCallback()
    }

    /**
     * Argument order is click, pagination, more-options, acknowledgement (callbacks 1, 4, 2, 3).
     * Being a field, the same adapter and its list survive view re-creation and are reattached in
     * onViewCreated.
     */
    internal val alarmsRecyclerViewAdapter =
        AlarmsRecyclerViewAdapter(
            alarmsAdapterCallback1,
            alarmsAdapterCallback4,
            alarmsAdapterCallback2,
            alarmsAdapterCallback3
        )

    /**
     * Keys are the option codes stored in NFADelegate.delegate.currentAlarmsListSearchOption;
     * updateSearchOption uses getValue, which throws if the stored code is not one of these four
     * keys.
     */
    private fun getAlarmsListSearchOptions() = mapOf(
        "sbs" to "Source",
        "sbc" to "Category",
        "sbt" to "Technician",
        "sbm" to "Message"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getInt returns 0 when "position" is missing, so a bundle with only "type" lands on tab
        // 0's filter key.
        arguments?.takeIf { it.containsKey("type") }?.apply {
            alarmAlertType = getString("type")
            currentTabLayoutTab = getInt("position")
        }
        // filterKey must be set before the view model block below and before any filter method,
        // since both read the holder with it.
        filterKey = "AlarmCategoryViewpagerFragment-$currentTabLayoutTab"
        binding = AlarmsLayoutWithRefreshBinding.inflate(inflater)

        // A view recreated on the same fragment instance, for example after returning from
        // details, reuses the view model and its loaded data without a new fetch. The initial
        // filter comes from the holder with "{}" as the default when nothing is stored.
        if (!this::alarmsViewModel.isInitialized) {
            alarmsViewModel = ViewModelProvider(this)[AlarmsViewModel::class.java]
            alarmsViewModel.currentAppliedFilterURLEncoded =
                convertJSONData2URLEncoded(GlobalFilterQueryHolder.getQuery(filterKey, "{}"))
            shouldRefresh = false
            alarmsViewModel.fetchAlarms(alarmAlertType, true)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pull-to-refresh and the error screen's retry button make the same call, with
        // isAHardRefresh set.
        binding.swipe2Refresh.setOnRefreshListener {
            alarmsViewModel.fetchAlarms(alarmAlertType, true, isAHardRefresh = true)
        }
        binding.commonError.refreshButton.setOnClickListener {
            alarmsViewModel.fetchAlarms(alarmAlertType, true, isAHardRefresh = true)
        }
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again to the new view without piling up.
        alarmsViewModel.data.observe(viewLifecycleOwner) { populateData2View(it) }


        // Both layoutTransition values may be null, hence the safe calls.
        binding.recyclerViewList.layoutTransition?.setAnimateParentHierarchy(false)
        binding.swipe2Refresh.layoutTransition?.setAnimateParentHierarchy(false)
        alarmsViewModel.acknowledgementState.observe(viewLifecycleOwner, this::observeAcknowledgementState)
        binding.recyclerViewList.adapter = alarmsRecyclerViewAdapter
        binding.recyclerViewList.initRecyclerview(requireContext())

        binding.enableGotoTopFAB()
        // Null means no query: it is sent as "" and skips the search analytics event, while any
        // non-null text, even empty, logs it.
        val onSearch = { it: String? ->
            alarmsViewModel.fetchAlarms(alarmAlertType, true, searchQuery = it ?: "")
            if (it != null)
                AppticsEvents.addEvent(ZAEvents.Alarms.Search)
        }
        // The first lambda handles the filter button and the second runs searches.
        binding.enableSearchBar(
            requireContext(),
            getString(R.string.search),
            {
                openFilterPage()
                AppticsEvents.addEvent(ZAEvents.Alarms.OpenFilter)
            },
            onSearch
        )
        // Runs on every view creation, so a filter changed on the filter page is applied when the
        // user comes back here.
        checkForFilterChangeNUpdate()
        // The getter lambda returns the stored option code. The selection lambda saves the new
        // code, updates the hint, reruns the current query only when it is non-empty, and then
        // focuses the search field after 200 ms; any exception from that focus step is ignored.
        binding.enableSearchOptions(requireContext(), null, getAlarmsListSearchOptions(), {
            return@enableSearchOptions NFADelegate.delegate.currentAlarmsListSearchOption
        }) { selectedOption ->
            NFADelegate.delegate.currentAlarmsListSearchOption = selectedOption
            updateSearchOption()
            if ((alarmsViewModel.currentSearchQuery?.length ?: 0) > 0) {
                onSearch(alarmsViewModel.currentSearchQuery)
            }
            try {
                binding.commonSearchbar.searchTextInputEditText.postDelayed({
                    binding.commonSearchbar.searchTextInputEditText.requestFocus()
                }, 200)
            }catch (e: Exception){}

        }


    }

    /**
     * Null and LOADING values are ignored. Any other result shows its message and, on SUCCESS,
     * refetches. The value is then set back to LOADING with "", so the re-dispatch this causes,
     * and any observer attached to a later view, both fall into the ignored branch instead of
     * showing the same message again.
     */
    private fun observeAcknowledgementState(it: Pair<ApiResult, String>?) {
        if (it != null && it.first != ApiResult.LOADING) {
            showResultMessage(it.second)
            if (it.first == ApiResult.SUCCESS)
                alarmsViewModel.fetchAlarms(alarmAlertType, false, true)
            alarmsViewModel.acknowledgementState.value = Pair(ApiResult.LOADING, "")
        }
    }

    /**
     * For example, the code "sbc" gives the hint "Search by Category " with a trailing space.
     */
    private fun updateSearchOption() {
        binding.commonSearchbar.updateHintText(
            "Search by ${getAlarmsListSearchOptions().getValue(NFADelegate.delegate.currentAlarmsListSearchOption)} "
        )
    }

    /**
     * LOADING shows the full-page loader, resets the adapter's pagination size and stops the swipe
     * spinner. LOADING_MORE only shows the in-page loader. Any other state re-enables swipe and
     * renders either the list or an error; swipe stays disabled while either loader is up.
     */
    private fun populateData2View(it: Pair<ApiResult, List<AlarmsListModel>?>) {
        if (it.first == ApiResult.LOADING) {
            binding.swipe2Refresh.isEnabled = false
            alarmsRecyclerViewAdapter.resetOldPaginatedSize()
            binding.makeSectionVisible(binding.commonLoader.section)
            binding.swipe2Refresh.isRefreshing = false
        } else if (it.first == ApiResult.LOADING_MORE) {
            binding.swipe2Refresh.isEnabled = false
            binding.inPageLoader.visibility = View.VISIBLE
        } else {
            binding.swipe2Refresh.isEnabled = true
            binding.inPageLoader.visibility = View.GONE
            if (it.second != null) {
                var data = it.second!!
                // Alarms whose ids are in NFADelegate.delegate.deletedAlarms are left out even if
                // the response still contains them.
                data = data.filter { !(NFADelegate.delegate.deletedAlarms.contains(it.id)) }
                if (data.isEmpty()) {
                    binding.commonError.setData(R.string.no_data_available, true)
                    // The search bar is hidden only when there is neither a filter nor a query, so
                    // a filter or search that matched nothing can still be changed from the bar.
                    if (((alarmsViewModel.currentAppliedFilterURLEncoded
                            ?: "") == "") && ((alarmsViewModel.currentSearchQuery ?: "") == "")
                    ) {
                        binding.commonSearchbar.section.visibility = View.GONE
                    }
                    binding.makeSectionVisible(binding.commonError.section)
                } else {
                    binding.commonSearchbar.section.visibility = View.VISIBLE
                    // submitList diffs asynchronously, so the scroll to the top after a reset
                    // happens in its commit callback, after the new list is in place; isReset is
                    // cleared so the scroll runs once.
                    alarmsRecyclerViewAdapter.submitList(data) {
                        if (alarmsViewModel.isReset) {
                            alarmsViewModel.isReset = false
                            binding.recyclerViewList.scrollToPosition(0)
                        }
                    }
                    if (lastAcknowledgedPosition != -1)
                        alarmsRecyclerViewAdapter.notifyItemChanged(lastAcknowledgedPosition)


                    binding.makeSectionVisible(binding.content)
                    binding.recyclerViewList.scheduleLayoutAnimation()
                }
            } else {
                // A null list means the fetch failed: the list is cleared, and the message is
                // chosen from NO_INTERNET or the view model's exceptionMessage, with
                // SSLProtocolException text replaced by a fixed message.
                alarmsRecyclerViewAdapter.submitList(emptyList())
                if (it.first == ApiResult.NO_INTERNET) {
                    binding.commonError.setData(R.string.no_network_connectivity)
                } else {
                    if(alarmsViewModel.exceptionMessage.contains("SSLProtocolException")){
                        binding.commonError.setData("Server not reachable.")
                    }else {
                        binding.commonError.setData(alarmsViewModel.exceptionMessage)
                    }
                }
                binding.makeSectionVisible(binding.commonError.section)
            }
        }
    }

    /**
     * Builds the three filter groups (time, severity, category) from the view model's cached JSON
     * strings and opens CommonFilterFragment. Empty strings fall back to "{}" and "[]", so opening
     * the page before any data arrives gives options with zero counts instead of a parse error.
     */
    private fun openFilterPage() {
        val filters = arrayListOf<CommonFilterItem>()
        filters += CommonFilterItem(
            "Time",
            options = buildList {
                // For time options the timeMap key is passed first and the value second.
                ConstantsKt.timeMap.forEach { (k, v) ->
                    add(CommonFilterOption(k, v))
                }
            },
            "period",
            false,
            filterType = CommonFilterType.FILTER_DROP_DOWN,
            "all"
        )
        // Expected shape: severity labels mapping to arrays of objects with an integer "value".
        val severityJsonData =
            JSONObject(
                alarmsViewModel.detailsObjectStr.ifEmpty { "{}" }
            )
        filters += CommonFilterItem(
            "By Severity",
            options = buildList {
                // Each option's count is the sum of "value" across that label's array; for
                // example, "Critical": [{"value":3},{"value":2}] gives the option ("1",
                // "Critical", 5). A label with no array counts 0.
                mapOf(
                    "Critical" to "1",
                    "Trouble" to "2",
                    "Attention" to "3",
                    "Service Down" to "4",
                    "Clear" to "5",
                )
                    .forEach { (k, v) ->
                        val arr = severityJsonData.optJSONArray(k) ?: JSONArray()
                        var count = 0
                        for (i in 0 until arr.length()) {
                            count += arr.getJSONObject(i).optInt("value", 0)
                        }
                        add(CommonFilterOption(v, k, count))
                    }
            },
            "severity",
            true,
            CommonFilterType.FILTER_LIST,
            isOptionCountNeeded = true,
        )
        filters += CommonFilterItem(
            "By Category",
            options = run {
                // Each entry must carry "category" and "title" strings; getString throws
                // JSONException when either is missing, and this part is outside the try below.
                val catData =
                    JSONArray(
                        alarmsViewModel.categoryVsCountObjectStr.ifEmpty { "[]" }
                    )
                buildList {
                    for (i in 0 until catData.length()) {
                        catData.getJSONObject(i).run {
                            add(
                                CommonFilterOption(
                                    this.getString("category"), this.getString("title"),
                                    count = this.optInt("value", 0)
                                )
                            )
                        }
                    }
                }
            },
            "category",
            true,
            CommonFilterType.FILTER_LIST,
            isOptionCountNeeded = true,
        )
        // cacheDisplayValues is given "Alarms" and filterKey, the same pair that
        // updateAppliedFilters later passes to getDisplayNameFromCache when it labels chips.
        val model = FilterListDataModel(filters, false)
        model.cacheDisplayValues("Alarms", filterKey)

        // The filter page gets this tab's filterKey, the key checkForFilterChangeNUpdate reads.
        // Any exception while opening it is swallowed, so the tap then does nothing.
        try {
            val filterFragment =
                CommonFilterFragment().apply {
                    arguments = Bundle().apply {
                        this.putString("title", "Alarms Filter")
                        this.putSerializable("filterModel", model)
                        this.putString("filterKey", this@AlarmCategoryViewpagerFragment.filterKey)
                        this.putBoolean("isAlarm", true)
                        this.putBoolean("isInventory", true)
                    }
                }
            switchContentFragment(
                filterFragment
            )
        } catch (e: Exception) {
        }

    }

    /**
     * Turns a JSON object of string arrays into "key=v1,v2&key2=v3". For example,
     * {"severity":["1","2"],"period":["all"]} gives "severity=1,2&period=all". A key whose array
     * is empty or missing adds only "&", so {"a":[],"b":["x"]} gives "&b=x", and "{}" gives "".
     * Key order follows JSONObject.keys(). Text that is not valid JSON throws JSONException.
     */
    private fun convertJSONData2URLEncoded(json: String): String {
        val jsonData = JSONObject(json)
        val iterator = jsonData.keys()
        var urlEncoded = ""
        while (iterator.hasNext()) {
            val key = iterator.next()
            var data = jsonData.optJSONArray(key) ?: JSONArray()
            if (data.length() > 0) {
                urlEncoded += "$key="
                for (i in 0 until data.length()) {
                    val value = data.getString(i)
                    urlEncoded += "$value,"
                }
                urlEncoded = urlEncoded.dropLast(1)
            }
            urlEncoded += "&"
        }
        return urlEncoded.dropLast(1)
    }

    /**
     * Any exception from navigation is swallowed, so the tap then has no effect.
     */
    fun alarmClickCallback(alarmId: String?, deviceName: String?) {
        try {
            findNavController().navigate(
                com.calvodex.nfa.R.id.nav_alarm_details,
                bundleOf("alarmId" to alarmId, "deviceName" to deviceName)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches only when shouldRefresh is true and the shared NFADelegate flag asks for it, then
     * clears that flag; because the flag is shared, whichever fragment resumes first consumes it.
     * The title cast requires the host activity to be MainActivity.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefresh && NFADelegate.delegate.shouldAlarmRefresh) {
            alarmsViewModel.fetchAlarms(alarmAlertType, true)
            NFADelegate.delegate.shouldAlarmRefresh = false
        }
        shouldRefresh = true
        (activity as MainActivity).supportActionBar?.title =
            getString(com.calvodex.nfa_core.R.string.alarms)
        binding.updateGotoTopFABVisibility()
        updateSearchOption()
    }

    /**
     * Cancels actions still running in alarmScope (ping, delete, notes and so on), so they do not
     * finish against a destroyed fragment.
     */
    override fun onDestroy() {
        alarmScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    /**
     * When the stored filter differs from the view model's, it stores the new one, refetches with
     * an empty query and clears the search text. It then refreshes the filter indicator, puts the
     * kept query back in the box, fetches again if the last state is neither SUCCESS nor LOADING
     * (for example after an error), and rebuilds the chips.
     */
    private fun checkForFilterChangeNUpdate() {
        val currentQuery = GlobalFilterQueryHolder.getQuery(filterKey, "{}")
        val encodedQuery = convertJSONData2URLEncoded(currentQuery)
        if (alarmsViewModel.currentAppliedFilterURLEncoded != encodedQuery) {
            alarmsViewModel.currentAppliedFilterURLEncoded = encodedQuery
            alarmsViewModel.fetchAlarms(alarmAlertType, true, searchQuery = "")
            binding.commonSearchbar.updateSearchQuery("")
        }
        binding.commonSearchbar.updateFilterApplied(requireContext(), encodedQuery != "")
        binding.commonSearchbar.updateSearchQuery(alarmsViewModel.currentSearchQuery ?: "")
        if (!(alarmsViewModel.data.value?.first == ApiResult.SUCCESS || alarmsViewModel.data.value?.first == ApiResult.LOADING))
            alarmsViewModel.fetchAlarms(alarmAlertType, true, searchQuery = "")
        updateAppliedFilters(currentQuery)
    }

    /**
     * Recreates one chip per selected option, so a filter like {"severity":["1","2"]} yields two
     * chips and a count of 2. Keys whose value is not an array yield no chips.
     */
    private fun updateAppliedFilters(filter: String) {
        binding.commonAppliedFilters.appliedFilters.removeAllViews()
        val filterJson = JSONObject(filter)
        var i = 0
        filterJson.keys().forEach { key ->
            filterJson.optJSONArray(key).let { jsonArray ->
                for (index in 0 until (jsonArray?.length() ?: 0)) {
                    i++
                    val option = jsonArray!!.optString(index)
                    val displayName =
                        GlobalFilterQueryHolder.getDisplayNameFromCache(
                            "Alarms", filterKey, key, option
                        )
                    val itemView = ViewFilterChipBinding.inflate(LayoutInflater.from(requireContext()))
                    itemView.root.text = displayName
                    // The tag is "Inventory|filterKey|key|option"; the click handler below reads
                    // parts 2 and 3 as the key and the option to remove.
                    itemView.root.tag = listOf("Inventory", filterKey, key, option).joinToString("|")
                    itemView.root.setOnClickListener {
                        val tag = it.tag.toString().split("|")
                        GlobalFilterQueryHolder.removeFilterOption(filterKey, tag[2], tag[3])
                        // Re-running the check after the removal refetches with the reduced filter
                        // and rebuilds these chips.
                        checkForFilterChangeNUpdate()
                    }
                    // add chip to the applied filters group
                    binding.commonAppliedFilters.appliedFilters.addView(itemView.root)
                }
            }
        }
        // i counts chips across all keys; with 3 chips the label is the filters string followed by
        // " (3)", and with none the section is hidden.
        if (i > 0) {
            binding.commonAppliedFilters.appliedFiltersSection.visibility = View.VISIBLE
            binding.commonAppliedFilters.filtersCount.text = "${getString(R.string.filters)} ($i)"
        } else {
            binding.commonAppliedFilters.appliedFiltersSection.visibility = View.GONE
        }
    }

    /**
     * Loads the next page only when the last state is SUCCESS, so scrolling to the end during a
     * load or after an error does not request more.
     */
    fun paginationLoadMoreCallback() {
        if (alarmsViewModel.data.value?.first == ApiResult.SUCCESS)
            alarmsViewModel.fetchAlarms(alarmAlertType, false)
    }

    /**
     * Ids not listed here are ignored. Delete is the only action that asks for confirmation first,
     * and deleteAlarm runs only when the user confirms.
     */
    fun moreOptionClickedCallback(position: Int, alarm: AlarmsListModel, menuId: Int) {
        when (menuId) {
            R.id.context_menu_ping -> pingDevice(alarm.deviceName)
            R.id.context_menu_traceroute -> traceRoute(alarm.deviceName)
            R.id.context_menu_delete -> {
                val builder = AlertDialog.Builder(context)
                //set message for alert dialog
                builder.setMessage(R.string.are_you_sure_to_delete_this_alarm)

                //performing positive action
                builder.setPositiveButton("Ok") { dialogInterface, which ->
                    deleteAlarm(alarm.id)
                    dialogInterface.dismiss()
                }

                //performing negative action
                builder.setNegativeButton("Cancel") { dialogInterface, which ->
                    dialogInterface.dismiss()
                }
                // Create the AlertDialog
                val alertDialog: AlertDialog = builder.create()

                alertDialog.show()
            }
            R.id.context_menu_addNote -> showAddNotesPopup(alarm.id)
            R.id.context_menu_clear -> clearAlarm(alarm.id)
        }
    }


    /**
     * Shows a dialog with a spinner before the request and swaps in the result inside the same
     * dialog. The local binding here is the dialog's layout and hides the fragment's binding
     * field. The text is read from error.message or, on success, from PingResponse.Details. On an
     * exception the dialog is dismissed and the message goes to showResultMessage, which does
     * nothing if the view is already gone.
     */
    private fun traceRoute(deviceName: String) {
        alarmScope.launch {
            var resultDialog: AlertDialog? = null
            try {
                val connectivityManager =
                    NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                //Checking network connectivity
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(
                        getString(
                            com.calvodex.nfa_core.R.string.no_network_connectivity
                        ),
                        shouldShowInDialog = true
                    )
                    return@launch
                }
                AppticsEvents.addEvent(
                    ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_CLICKED, hashMapOf("TRACE" to "ALARM_LIST")
                )
                val alertDialogBuilder = AlertDialog.Builder(context)
                val binding = CommonResultsLayoutBinding.inflate(layoutInflater)
                alertDialogBuilder.setView(binding.root)
                binding.titleOfTheDialog.text = getString(R.string.trace_title)

                binding.progress.root.visibility = View.VISIBLE
                binding.message.visibility = View.GONE
                alertDialogBuilder.create().apply {
                    resultDialog = this
                    show()

                    val prettyJson = ApiService.service.getTraceResponse(deviceName)
                    val tracerouteJSON = JSONObject(prettyJson)
                    val errorObj = tracerouteJSON.optJSONObject("error")
                    binding.progress.root.visibility = View.GONE
                    binding.message.visibility = View.VISIBLE
                    if (errorObj != null) {
                        binding.message.text = errorObj.optString("message")
                        AppticsEvents.addEvent(
                            ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_FAILED, hashMapOf("TRACE" to "ALARM_LIST")
                        )
                    } else {
                        tracerouteJSON.optJSONObject("PingResponse")?.run {
                            binding.message.text = optString("Details")
                        }
                        AppticsEvents.addEvent(
                            ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_SUCCESFUL, hashMapOf("TRACE" to "ALARM_LIST")
                        )
                    }
                    binding.btnOk.setOnClickListener {
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                resultDialog?.dismiss()
                showResultMessage(e.getCustomExceptionMessage())
            }
        }
    }

    /**
     * A short snackbar is shown and handed to deleteAlarmLoading in a child coroutine that runs
     * alongside the request; the outer coroutine completes only after that child does. A response
     * with an "error" object shows its message in a dialog. Success shows a snackbar and
     * refetches.
     */
    private fun deleteAlarm(id: String) {
        alarmScope.launch {
            try {
                val connectivityManager =
                    NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                //Checking network connectivity
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(
                        getString(
                            com.calvodex.nfa_core.R.string.no_network_connectivity
                        ),
                        shouldShowInDialog = true
                    )
                    return@launch
                }
                AppticsEvents.addEvent(
                    ZAEvents.AlarmDetails.ZA_ALARMDETAILS_DELETE_CLICKED, hashMapOf("DELETE" to "ALARM_LIST")
                )
                val deleteAlarmSnackbar =
                    Snackbar.make(binding.root, "Deleting Alarm...", Snackbar.LENGTH_SHORT)
                deleteAlarmSnackbar.show()
                launch { deleteAlarmLoading(deleteAlarmSnackbar) }

                val response = ApiService.service.deleteAlarm(alarmId = id)
                val errorObj = JSONObject(response).optJSONObject("error")
                deleteAlarmSnackbar.dismiss()
                if (errorObj != null) {
                    AppticsEvents.addEvent(
                        ZAEvents.AlarmDetails.ZA_ALARMDETAILS_DELETE_FAILED, hashMapOf("DELETE" to "ALARM_LIST")
                    )
                    showResultMessage(errorObj.optString("message"), shouldShowInDialog = true)
                } else {
                    AppticsEvents.addEvent(
                        ZAEvents.AlarmDetails.ZA_ALARMDETAILS_DELETE_SUCCESFUL, hashMapOf("DELETE" to "ALARM_LIST")
                    )
                    showResultMessage("Alarm Deleted Successfully")
                    alarmsViewModel.fetchAlarms(alarmAlertType, false, true)
                }
            } catch (e: Exception) {
                showResultMessage(e.getCustomExceptionMessage())
            }
        }
    }

    /**
     * The dialog is created locally and is dismissed after a note is added or on Cancel. The
     * keyboard is requested twice: once 200 ms after inflation and once 100 ms after show()
     * together with focus on the field. Any exception while building the dialog is swallowed.
     */
    private fun showAddNotesPopup(alarmId: String) {
        try {
            val alertDialogBuilder = AlertDialog.Builder(context)
            val binding = AddNotesLayoutBinding.inflate(layoutInflater)
            binding.etNotes.postDelayed({
                val inputMethodManager = requireActivity().getSystemService(
                    InputMethodManager::class.java
                ) as InputMethodManager
                inputMethodManager.showSoftInput(binding.etNotes, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
            alertDialogBuilder.setView(binding.root)
            alertDialogBuilder.create().apply {
                show()
                binding.etNotes.postDelayed({
                    val inputMethodManager = requireActivity().getSystemService(
                        InputMethodManager::class.java
                    ) as InputMethodManager
                    inputMethodManager.toggleSoftInputFromWindow(
                        binding.etNotes.getWindowToken(),
                        InputMethodManager.SHOW_FORCED,
                        0
                    )
                    binding.etNotes.requestFocus()
                }, 100)
                binding.addBtn.setOnClickListener {
                    val noteValue = binding.etNotes.text.toString()
                    // An empty note shows a toast and leaves the dialog open; only non-empty text
                    // is sent through addNote.
                    if ((noteValue.isEmpty()) || (noteValue == "")) {
                        Toast.makeText(
                            this@AlarmCategoryViewpagerFragment.context,
                            R.string.add_some_notes,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        addNote(alarmId, noteValue)
                        dismiss()
                    }
                }
                binding.cancelBtn.setOnClickListener { dismiss() }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing once the view is gone, since binding.root and the context would belong to a
     * destroyed view. Dialog mode is used for errors that need acknowledging, and snackbar mode
     * for the rest.
     */
    internal fun showResultMessage(
        msg: String,
        title: String = "Message",
        shouldShowInDialog: Boolean = false
    ) {
        if (view == null) return
        if (shouldShowInDialog) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title).setMessage(msg)
            builder.setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.window?.attributes?.windowAnimations = R.style.DialogStyle

            // The positive button exists only once the dialog is shown, so its text size is set in
            // the show listener.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            dialog.show()

            // The message view is looked up after show(); it is present here because setMessage
            // was called above.
            dialog.findViewById<TextView>(android.R.id.message)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        } else {
            Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Same connectivity check, snackbar and error handling as deleteAlarm, but a successful note
     * triggers no refetch.
     */
    private fun addNote(alarmId: String, note: String) {
        alarmScope.launch {
            try {
                val connectivityManager =
                    NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                //Checking network connectivity
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(
                        getString(
                            com.calvodex.nfa_core.R.string.no_network_connectivity
                        ),
                        shouldShowInDialog = true
                    )
                    return@launch
                }
                AppticsEvents.addEvent(
                    ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ADDNOTES_CLICKED, hashMapOf("ADD_NOTES" to "ALARM_LIST")
                )
                val addNotesSnackbar =
                    Snackbar.make(binding.root, "Adding Note...", Snackbar.LENGTH_SHORT)
                addNotesSnackbar.show()
                launch { addNoteLoading(addNotesSnackbar) }

                val response = ApiService.service.addNote(alarmId, note)
                val errorObj = JSONObject(response).optJSONObject("error")
                addNotesSnackbar.dismiss()
                if (errorObj != null) {
                    AppticsEvents.addEvent(
                        ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ADDNOTES_FAILED, hashMapOf("ADD_NOTES" to "ALARM_LIST")
                    )
                    showResultMessage(errorObj.optString("message"), shouldShowInDialog = true)
                } else {
                    AppticsEvents.addEvent(
                        ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ADDNOTES_SUCCESFUL, hashMapOf("ADD_NOTES" to "ALARM_LIST")
                    )
                    showResultMessage("Note Added Successfully")
                }
            } catch (e: Exception) {
                showResultMessage(e.getCustomExceptionMessage())
            }
        }
    }

    /**
     * The snackbar is indefinite, so it stays until the response arrives and dismiss() runs. A
     * successful clear shows a message but does not refetch here.
     */
    private fun clearAlarm(id: String) {
        alarmScope.launch {
            try {
                val connectivityManager =
                    NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                //Checking network connectivity
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(
                        getString(
                            com.calvodex.nfa_core.R.string.no_network_connectivity
                        ),
                        shouldShowInDialog = true
                    )
                    return@launch
                }

                AppticsEvents.addEvent(
                    ZAEvents.AlarmDetails.ZA_ALARMDETAILS_CLEAR_CLICKED, hashMapOf("CLEAR" to "ALARM_LIST")
                )
                val clearAlarmSnackbar =
                    Snackbar.make(binding.root, "Clearing Alarm...", Snackbar.LENGTH_INDEFINITE)
                clearAlarmSnackbar.show()
                launch { clearAlarmLoading(clearAlarmSnackbar) }

                val response = ApiService.service.clearAlarm(id)
                val errorObj = JSONObject(response).optJSONObject("error")
                clearAlarmSnackbar.dismiss()
                if (errorObj != null) {
                    AppticsEvents.addEvent(
                        ZAEvents.AlarmDetails.ZA_ALARMDETAILS_CLEAR_FAILED, hashMapOf("CLEAR" to "ALARM_LIST")
                    )
                    showResultMessage(errorObj.optString("message"), shouldShowInDialog = true)
                } else {
                    AppticsEvents.addEvent(
                        ZAEvents.AlarmDetails.ZA_ALARMDETAILS_CLEAR_SUCCESFUL, hashMapOf("CLEAR" to "ALARM_LIST")
                    )
                    showResultMessage("Alarm Cleared Successfully")
                }
            } catch (e: Exception) {
                showResultMessage(e.getCustomExceptionMessage())
            }
        }
    }

    /**
     * Mirrors traceRoute with the ping endpoint and the ping title; the result text also comes
     * from PingResponse.Details. It additionally prints the stack trace on failure.
     */
    private fun pingDevice(deviceName: String) {
        alarmScope.launch {
            var resultDialog: AlertDialog? = null
            try {
                val connectivityManager =
                    NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                //Checking network connectivity
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(
                        getString(
                            com.calvodex.nfa_core.R.string.no_network_connectivity
                        ),
                        shouldShowInDialog = true
                    )
                    return@launch
                }
                AppticsEvents.addEvent(
                    ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_CLICKED, hashMapOf("PING" to "ALARM_LIST")
                )
                var alertDialogBuilder = AlertDialog.Builder(context)
                val binding = CommonResultsLayoutBinding.inflate(layoutInflater)
                alertDialogBuilder.setView(binding.root)
                binding.titleOfTheDialog.text = getString(R.string.ping_title)

                binding.progress.root.visibility = View.VISIBLE
                binding.message.visibility = View.GONE
                alertDialogBuilder.create().apply {
                    resultDialog = this
                    show()
                    val prettyJson = ApiService.service.getPingResponse(deviceName)
                    val pingJSON = JSONObject(prettyJson)
                    val errorObj = pingJSON.optJSONObject("error")
                    binding.progress.root.visibility = View.GONE
                    binding.message.visibility = View.VISIBLE
                    if (errorObj != null) {
                        binding.message.text = errorObj.optString("message")
                        AppticsEvents.addEvent(
                            ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_FAILED, hashMapOf("PING" to "ALARM_LIST")
                        )
                    } else {
                        pingJSON.optJSONObject("PingResponse")?.run {
                            binding.message.text = optString("Details")
                        }
                        AppticsEvents.addEvent(
                            ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_SUCCESFUL, hashMapOf("PING" to "ALARM_LIST")
                        )
                    }
                    binding.btnOk.setOnClickListener {
                        dismiss()
                    }

                }
            } catch (e: Exception) {
                resultDialog?.dismiss()
                showResultMessage(e.getCustomExceptionMessage())
                e.printStackTrace()
            }
        }
    }


    /**
     * Toggles the state: an unacknowledged alarm gets acknowledged and vice versa. The position is
     * stored before the request so populateData2View can re-bind that row after the refetch that
     * follows success.
     */
    fun acknowledgementClickedCallback(isAcknowledged: Boolean, entity: String, position: Int) {
        lastAcknowledgedPosition = position
        if (!isAcknowledged) {
            acknowledgeDevice(entity, true)
            AppticsEvents.addEvent(
                ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ACK_CLICKED, hashMapOf("ACK" to "ALARM_LIST")
            )
        } else {
            acknowledgeDevice(entity, false)
            AppticsEvents.addEvent(
                ZAEvents.AlarmDetails.ZA_ALARMDETAILS_UNACK_CLICKED, hashMapOf("UNACK" to "ALARM_LIST")
            )
        }
    }

    /**
     * This coroutine only does the connectivity check and starts the view model call; it reads no
     * result itself. The message and the refetch come from observeAcknowledgementState, which
     * watches the view model's acknowledgementState.
     */
    private fun acknowledgeDevice(entity: String, isAcknowledge: Boolean) {
        alarmScope.launch {
            try {
                val connectivityManager =
                    NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                //Checking network connectivity
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(
                        getString(
                            com.calvodex.nfa_core.R.string.no_network_connectivity
                        )
                        , shouldShowInDialog = true
                    )
                    return@launch
                }
                if (isAcknowledge) alarmsViewModel.acknowledgeAlarm(entity) else alarmsViewModel.unAcknowledgeAlarm(entity)

            } catch (e: Exception) {
                showResultMessage(e.getCustomExceptionMessage())
                e.printStackTrace()
            }
        }
    }
}
