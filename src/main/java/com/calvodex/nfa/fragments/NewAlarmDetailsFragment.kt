/*
 * Shows one alarm's details, events and notes, and lets the user acknowledge, clear or delete the
 * alarm, ping or traceroute its device, add, edit or delete notes, and share it. onCreate reads
 * alarmId and deviceName from the arguments. onViewCreated attaches the view model observers,
 * starts the fetch and wires the buttons. The observers render the data and notes LiveData into
 * the binding and store alarmProperties and category, which the acknowledge, share and source
 * actions read later. Each action launches a coroutine on a Main-dispatcher scope that checks
 * connectivity, calls ApiService, treats an "error" object in the JSON reply as failure, reports
 * the result and refetches. That scope is cancelled in onDestroy.
 */
package com.calvodex.nfa.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.view.isVisible
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.nfa.activities.MainActivity
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa.adapters.severity2Color
import com.calvodex.nfa.databinding.AddNotesLayoutBinding
import com.calvodex.nfa.databinding.CommonResultsLayoutBinding
import com.calvodex.nfa.databinding.FragmentAlarmDetailsNewBinding
import com.calvodex.nfa.databinding.ListItemEventBinding
import com.calvodex.nfa.model.AlarmDetailsModel
import com.calvodex.nfa.model.AlarmDetailsViewModel
import com.calvodex.nfa.utils.ApiResult
import com.calvodex.nfa.utils.makeMeVisibleAndHideOthers
import com.calvodex.nfa.utils.setData
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.activities.NFALegacyInventoryDetailsActivity
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.databinding.NotesListItemBinding
import com.calvodex.nfa_core.fragments.BaseFragment
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.utils.getCustomExceptionMessage
import com.zoho.apptics.analytics.AppticsEvents

import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

import utils.isNetworkAvailable

class NewAlarmDetailsFragment : BaseFragment() {

    /**
     * Required argument: if the bundle lacks "alarmId", the !! in onCreate throws. If there are no
     * arguments at all, it stays uninitialized and the first fetch throws instead.
     */
    lateinit var alarmId: String
    private lateinit var deviceName: String
    /**
     * Assigned only by the data observer, so tapping the source before the first successful
     * emission throws UninitializedPropertyAccessException.
     */
    private lateinit var category: String
    lateinit var detailsViewModel: AlarmDetailsViewModel
    /**
     * Tracks whether the extra buttons (add note and, while clear is shown, delete) are expanded.
     * showMoreOptions flips it on every tap.
     */
    private var isShowingMoreOptions: Boolean = false
    /**
     * Starts true. It goes false once an alarm with severity 5 arrives and is never set back for
     * this fragment instance. hideClear, hidePingAndTrace and showMoreOptions all read it.
     */
    private var shouldShowClear: Boolean = true

    /**
     * Runs on the main dispatcher so coroutines can touch views directly. It is not tied to the
     * view lifecycle and is cancelled only in onDestroy.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Reset in onViewCreated so that a recreated view registers its menu provider again.
     */
    private var isMenuInflated: Boolean=false
    private lateinit var menuProvider: MenuProvider
    /**
     * Latest properties from the data observer. The acknowledge button and the share action read
     * it, so they need at least one successful emission first.
     */
    lateinit var alarmProperties: AlarmDetailsModel.AlarmProperties

    private lateinit var binding: FragmentAlarmDetailsNewBinding

    /**
     * Arguments are read before super.onCreate. Both keys must be present, because
     * getString(...)!! throws on a missing key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            alarmId = it.getString("alarmId")!!
            deviceName = it.getString("deviceName")!!
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlarmDetailsNewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment, not to its view, so the view model and its LiveData survive view
        // recreation.
        detailsViewModel = ViewModelProvider(this)[AlarmDetailsViewModel::class.java]
        NFADelegate.delegate.shouldAlarmRefresh = false

        setHasOptionsMenu(true)

        isMenuInflated = false
        // Observers are bound to viewLifecycleOwner before the fetch starts, so the results of
        // this fetch are drawn into the current view.
        initObservers()

        fetchAlarmDetails()

        initListeners()
    }

    private fun setUpToolbar() {
        // This is called on every details emission. The flag registers the provider once per view, and
        // the isInitialized check is needed because sharing reads alarmProperties.
        if (::alarmProperties.isInitialized &&!isMenuInflated) {
          // Handles the share item, which needs a network connection at tap time, and the home
          // item, which pops the back stack. Every item returns true.
          menuProvider = object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.share_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.share_option_menu) {
                        val connectivityManager: ConnectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (connectivityManager.isNetworkAvailable()) {
                            // share option
                            shareAlarm(requireContext(),alarmProperties,alarmId)

                        } else {
                            Snackbar.make(binding.root,getString(R.string.no_network_connectivity),Snackbar.LENGTH_SHORT).show()
                        }
                    }
                    else if (menuItem.itemId == android.R.id.home) {
                        fgManager.popBackStack()
                    }
                    return true
                }
            }

           val menuhost:MenuHost = requireActivity() as MenuHost
            // Bound to viewLifecycleOwner with RESUMED, so the share item appears only while the
            // view is resumed and the provider is removed when the view is destroyed.
            menuhost.addMenuProvider(menuProvider,viewLifecycleOwner,Lifecycle.State.RESUMED)
            isMenuInflated=true
        }
    }


    override fun onResume() {
        // The cast assumes the host is MainActivity and throws ClassCastException anywhere else.
        // The title is set again on every resume.
        val actionBar = (activity as MainActivity).supportActionBar
        actionBar?.title = getString(R.string.alarm_details)
        super.onResume()
    }


    private fun initListeners() {
        // A pull to refresh reloads both the properties and the notes.
        binding.swipe2Refresh.setOnRefreshListener { fetchAlarmDetails() }
        // Opens inventory details with the category taken from the last alarm emission and the
        // deviceName from the arguments.
        binding.source.setOnClickListener { v ->
            val bundle = Bundle()
            bundle.putString("device_category", category)
            bundle.putString("device_name", deviceName)
            NFALegacyInventoryDetailsActivity.navigate2NFAInventoryDetails(requireContext(), bundle)
        }
        binding.btnMore.setOnClickListener { showMoreOptions() }
        binding.commonError.refreshButton.setOnClickListener{ fetchAlarmDetails() }
        binding.btnAddNote.setOnClickListener { showAddOrUpdateNote(null, null, false) }
        binding.btnPing.setOnClickListener { pingOrTraceDevice(deviceName, true) }
        binding.addNotes.setOnClickListener { showAddOrUpdateNote(null, null, false) }
        binding.btnClear.setOnClickListener { clearAlarm(alarmId) }
        binding.btnTraceroute.setOnClickListener { pingOrTraceDevice(deviceName, false) }
        // Swaps the icon for a spinner until showAckBtn is called. Any ackStatus other than
        // exactly "UnAssigned" counts as acknowledged, so the tap unacknowledges; "UnAssigned"
        // acknowledges.
        binding.btnAcknowledgeImage.setOnClickListener {
            binding.ackProgress.visibility=View.VISIBLE
            binding.btnAcknowledgeImage.visibility=View.INVISIBLE
            if (alarmProperties.ackStatus != "UnAssigned") {
                acknowledgeAlarm(false)

            } else {
                acknowledgeAlarm(true)
            }

        }
        // The alarm is deleted only after confirmation. Cancel just closes the dialog.
        binding.btnDelete.setOnClickListener { v: View? ->
            val dialogue = AlertDialog.Builder(requireContext())
            dialogue.setMessage(getString(R.string.are_you_sure_to_delete_this_alarm))
            dialogue.setPositiveButton("Ok") { di, i ->
                deleteAlarm(alarmId)
                di.dismiss()
            }
            dialogue.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
            dialogue.create().show()
        }
    }

    /**
     * Reverses the icon-to-spinner swap made by the acknowledge listener. It is not private, so
     * callers outside this class can restore the button.
     */
    fun showAckBtn(){
        binding.ackProgress.visibility=View.GONE
        binding.btnAcknowledgeImage.visibility=View.VISIBLE
    }

    /**
     * Runs the suspend acknowledgeOrUnacknowledgeAlarm in the fragment scope. true means
     * acknowledge, false means unacknowledge.
     */
    private fun acknowledgeAlarm(isAcknowledge: Boolean) {
        coroutineScope.launch {
            acknowledgeOrUnacknowledgeAlarm(isAcknowledge)
        }
    }

    /**
     * Checks the network, shows a progress snackbar, calls the delete API and pops back on
     * success. The alarm ID is passed in, not read from the field.
     */
    private fun deleteAlarm(id: String) {
        coroutineScope.launch {
            try {
                val connectivityManager: ConnectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (!connectivityManager.isNetworkAvailable()) {
                    // return@launch ends only this coroutine. The offline message uses a dialog,
                    // not a snackbar.
                    showResultMessage(getString(R.string.no_network_connectivity), shouldShowInDialog = true); return@launch;
                }

                val snackbar = Snackbar.make(binding.root, "Deleting Alarm...", Snackbar.LENGTH_SHORT)
                snackbar.show()
                // This child coroutine runs alongside the request on the main thread and belongs
                // to the outer launch, so scope cancellation stops both.
                launch { showDeletingAlarmProgress(snackbar) }

                val response = ApiService.service.deleteAlarm(alarmId = id)

                // A reply that isn't a JSON object makes the constructor throw, and the catch
                // below reports it. The presence of an "error" key alone decides failure.
                val errorObject = JSONObject(response).optJSONObject("error")
                snackbar.dismiss()
                if (errorObject != null) {
                    showResultMessage(errorObject.optString("message"), shouldShowInDialog = true); return@launch
                } else {
                    showResultMessage(("Alarm Deleted Successfully"))
                }
                // Reached only on success, because the error branch returns first. The fragment
                // leaves the back stack after the success snackbar is posted.
                fgManager.popBackStack()
            } catch (e: Exception) {
                showResultMessage(getCustomExceptionMessage(e))
            }
        }
    }


    /**
     * While clear is hidden, delete is left alone: hideClear has already placed it in the main row
     * as permanently visible, so only add note toggles.
     */
    private fun showMoreOptions() {
        if (isShowingMoreOptions) {
            binding.btnMoreImage.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.more))
            binding.btnMoreText.text=("More")
            binding.btnAddNote.visibility=(View.GONE)
            if (shouldShowClear)
                binding.btnDelete.visibility=(View.GONE)
        } else {
            binding.btnMoreImage.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.less_light))
            binding.btnMoreText.text=("Less")
            binding.btnAddNote.visibility=(View.VISIBLE)
            if (shouldShowClear)
                binding.btnDelete.visibility=(View.VISIBLE)
        }
        isShowingMoreOptions = !isShowingMoreOptions
    }

    /**
     * Same pattern as deleteAlarm, plus analytics events for click, failure and success. On
     * success it stays on the screen and reloads.
     */
    private fun clearAlarm(id: String) {
        coroutineScope.launch {
            try {
                val connectivityManager: ConnectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(getString(R.string.no_network_connectivity), shouldShowInDialog = true); return@launch;
                }

                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_CLEAR_CLICKED, hashMapOf("CLEAR" to "ALARM_DETAILS"))

                val snackbar = Snackbar.make(binding.root, "Clearing Alarm...", Snackbar.LENGTH_SHORT)
                snackbar.show()
                launch { showClearingAlarmProgress(snackbar) }

                val response = ApiService.service.clearAlarm(id)

                val errorObject = JSONObject(response).optJSONObject("error")
                snackbar.dismiss()
                if (errorObject != null) {
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_CLEAR_FAILED, hashMapOf("CLEAR" to "ALARM_DETAILS"))
                    showResultMessage(errorObject.optString("message"),shouldShowInDialog = true); return@launch
                } else {
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_CLEAR_SUCCESFUL, hashMapOf("CLEAR" to "ALARM_DETAILS"))
                    showResultMessage("Alarm Cleared Successfully")
                }
                // false reloads only the properties. Clearing leaves the notes unchanged, so they
                // are not refetched.
                fetchAlarmDetails(false)
            } catch (e: Exception) {
                showResultMessage(getCustomExceptionMessage(e))
            }
        }
    }

    /**
     * One routine serves both actions: isPing selects the analytics events, the dialog title, the
     * endpoint and the JSON key that holds the result.
     */
    private suspend fun pingOrTraceDevice(isPing : Boolean, deviceName : String){
        // Declared outside try so the catch can close the dialog if the request fails after the
        // dialog is shown.
        var shownDialog: AlertDialog? = null
        try{
            val connectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isNetworkAvailable = connectivityManager.isNetworkAvailable()
            if(!isNetworkAvailable){
                showResultMessage(getString(R.string.no_network_connectivity), shouldShowInDialog = true)
                return
            }

            if(isPing){
                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_CLICKED, hashMapOf("PING" to "ALARM_DETAILS"))
            }else{
                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_CLICKED, hashMapOf("TRACE" to "ALARM_DETAILS"))
            }

            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            val alertViewRef = CommonResultsLayoutBinding.inflate(layoutInflater)
            alertDialogBuilder.setView(alertViewRef.root)
            alertViewRef.titleOfTheDialog.text = if(isPing) getString(R.string.ping_title) else getString(R.string.trace_title)
            // The spinner is shown and the message hidden until the reply arrives. The two swap
            // back at the next two lines.
            alertViewRef.progress.root.isVisible = true
            alertViewRef.message.isVisible = false
            val alertDialog = alertDialogBuilder.create()
            shownDialog = alertDialog
            alertDialog.show()
            val response = if(isPing) ApiService.service.getPingResponse(deviceName) else ApiService.service.getTraceResponse(deviceName)
            val responseObject = JSONObject(response)
            val error = responseObject.optJSONObject("error")
            alertViewRef.progress.root.isVisible = false
            alertViewRef.message.isVisible = true
            if(error != null){
                val message = error.optString("message")
                alertViewRef.message.text = message
                if(isPing){
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_FAILED, hashMapOf("PING" to "ALARM_DETAILS"))
                }else{
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_FAILED, hashMapOf("TRACE" to "ALARM_DETAILS"))
                }
            }else{
                // For example, a ping reads PingResponse.Details. If the key is missing, the
                // message stays empty, yet the success event is still logged.
                val traceResponse = responseObject.optJSONObject(if(isPing) "PingResponse" else "TraceResponse")
                if(traceResponse != null){
                    val details = traceResponse.optString("Details")
                    alertViewRef.message.text = details
                }
                if(isPing){
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_SUCCESFUL, hashMapOf("PING" to "ALARM_DETAILS"))
                }else{
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_SUCCESFUL, hashMapOf("TRACE" to "ALARM_DETAILS"))
                }
            }
            // The OK handler is attached only after a reply, so it dismisses a dialog that already
            // shows the result or the server's error message.
            alertViewRef.btnOk.setOnClickListener {
                alertDialog.dismiss()
            }
        }catch(err : Exception){
            // On an exception, the progress dialog is closed and the message appears in a
            // snackbar.
            shownDialog?.dismiss()
            val message = getCustomExceptionMessage(err)
            showResultMessage(message)
        }
    }

    /**
     * The non-suspend overload used by the click listeners. The parameter order (String, Boolean)
     * versus (Boolean, String) decides which overload is called.
     */
    private fun pingOrTraceDevice(deviceName: String, isPing: Boolean) {
        coroutineScope.launch {
            pingOrTraceDevice(isPing, deviceName)
        }
    }

    /**
     * Properties are always reloaded. Notes are reloaded unless the caller passes false, as
     * clearAlarm does.
     */
    private fun fetchAlarmDetails(refreshNoteAlso: Boolean = true) {
        detailsViewModel.fetchAlarmProperties(alarmId)
        if (refreshNoteAlso)
            detailsViewModel.fetchNotes(alarmId)
    }

    private fun initObservers() {
        // Only true has an effect: it shows the loader section and stops the swipe spinner, so the
        // loader replaces the pull indicator.
        detailsViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                makeSectionVisible(binding.commonLoader.section,binding)
                binding.swipe2Refresh.isRefreshing=(false)
            }
        }

        // The pair is destructured through the androidx.core.util component functions: first is
        // the ApiResult state, second is the properties or null.
        detailsViewModel.data.observe(viewLifecycleOwner) { (first, second) ->
            if (first == ApiResult.LOADING) return@observe
            if (second != null) {
                makeSectionVisible(binding.content,binding)
                binding.statusColor.setBackgroundColor(severity2Color(second.severity, requireContext()))

                // Severity 5 turns off clear for good, and hideClear moves delete into the main
                // row in its place.
                if (second.severity == 5) {
                    shouldShowClear=(false)
                    hideClear()
                }

                // Stored before setUpToolbar, which registers the share menu only once this
                // property is initialized.
                alarmProperties = second
                setUpToolbar()
                category = second.category
                binding.message.text=(second.message)
                binding.source.text=(second.displayName)
                binding.alarmTime.text=(second.time)
                binding.alarmTechnician.text=(second.ackStatus)
                binding.btnAcknowledgeImage.setImageDrawable(ContextCompat.getDrawable(requireContext(),(if (second.ackStatus != "UnAssigned") R.drawable.acknowledge_details else R.drawable.unacknowledge_details)))
                // The list is emptied first so that a refresh doesn't append duplicate rows.
                binding.eventsList.removeAllViews()
                val eventsCount = second.events.size
                var validCounter=0
                // only the first 20 events are listed
                second.events.forEach {
                    if (validCounter<20){
                        val eventItemBinding=ListItemEventBinding.inflate(layoutInflater)

                        eventItemBinding.eventMessage.text=(it.message)
                        eventItemBinding.eventLastUpdated.text=(it.time)
                        eventItemBinding.eventStatusColor.setBackgroundColor(severity2Color(it.severity, requireContext()))

                        // Hides the divider on the last row shown. With 25 events, the row at
                        // counter 19 loses it; with 3 events, the row at counter 2 does.
                        if (validCounter==19||validCounter==eventsCount-1)
                            eventItemBinding.divider.section.visibility=View.GONE

                        binding.eventsList.addView(eventItemBinding.root)
                        validCounter++
                    }
                }
                // Counts only the rows shown: 25 events read "Events (20)".
                binding.eventsTitle.text="Events ($validCounter)"


                // APM, SelfMonitoring, FOSSelfMonitoring and the listed event types lose ping and
                // traceroute. Any other category keeps them. This runs again on every emission.
                when {
                    category != "APM" -> {
                        when {
                            category == "SelfMonitoring" -> {
                                hidePingAndTrace();
                            }
                            category == "FOSSelfMonitoring" || second.eventType == "NFA_TRAFFIC" || second.eventType == "NFA_ALERTS" || second.eventType == "SelfMonitoring Alarm" || second.eventType == "FOS SelfMonitor Alarm" || second.eventType == "NetworkPath" || second.eventType == "FileIntegrityEvents" -> {
                                hidePingAndTrace();
                            }
                        }
                    }
                    else -> {
                        hidePingAndTrace();
                    }
                }
            } else {
                // With no alarm data, offline shows a fixed string and any other state shows the
                // view model's exceptionMessage. The error section replaces the others and the fab
                // is hidden.
                if (first == ApiResult.NO_INTERNET) {
                    binding.commonError.setData(R.string.no_network_connectivity)

                }
                else
                    binding.commonError.setData(detailsViewModel.exceptionMessage)
                makeSectionVisible(binding.commonError.section,binding)
                binding.fab.hide()
            }
        }

        detailsViewModel.notes.observe(viewLifecycleOwner) { (first, second) ->
            if (first == ApiResult.LOADING) return@observe
            when (first) {
                ApiResult.LOADING -> return@observe
                // Every non-error, non-loading state is drawn the same way. A null list returns
                // early and leaves the notes loading indicator as it was.
                ApiResult.NONE, ApiResult.SUCCESS, ApiResult.NO_INTERNET, ApiResult.NO_DATA, ApiResult.LOADING_MORE -> {
                    if(second==null)
                        return@observe
                    binding.notesLoading.section.visibility = View.GONE
                    binding.notesListEmptyView.visibility = View.GONE
                    // An empty list swaps the list for the add notes button. A non-empty list
                    // hides that button and rebuilds every row.
                    if (second.isEmpty()) {
                        binding.notesList.removeAllViews()
                        binding.notesTitle.text="Notes"
                        binding.addNotes.visibility = View.VISIBLE
                    } else {
                        binding.addNotes.visibility = View.GONE
                        binding.notesList.visibility = View.VISIBLE
                        binding.notesList.removeAllViews()
                        val notesCount = second.size
                        binding.notesTitle.text="Notes ($notesCount)"
                        // Each row's popup acts on its own note: the delete item asks for
                        // confirmation, and the edit item reopens the note dialog filled with the
                        // current text.
                        second.forEachIndexed { index, note ->
                            val noteItemBinding = NotesListItemBinding.inflate(layoutInflater)
                            noteItemBinding.message.text=(note.text)
                            noteItemBinding.time.text="on ${note.time}"
                            noteItemBinding.addedBy.text="by ${note.addedBy}"
                            // note options are shown only for server build 127101 and later
                            try {
                                if (UserInfo.buildNumber >= 127101L) {
                                    noteItemBinding.moreOptions.visibility = View.VISIBLE
                                } else {
                                    noteItemBinding.moreOptions.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                            }
                            noteItemBinding.moreOptions.setOnClickListener {
                                val popup = PopupMenu(context, it)
                                popup.inflate(R.menu.notes_options_menu)
                                popup.setOnMenuItemClickListener {
                                    val id = it.itemId
                                    if (id == R.id.notes_delete) {
                                        showDeleteNotePopUp(note.id)
                                    } else if (id == R.id.notes_edit) {
                                        showAddOrUpdateNote(note.id, note.text, true)
                                    }
                                    false
                                }
                                popup.show()
                            }
                            // The divider is dropped on the last note only.
                            if (index == notesCount - 1)
                                noteItemBinding.divider.visibility = View.GONE
                            binding.notesList.addView(noteItemBinding.root)
                        }
                    }
                }
                // Reads the first element's text as the error, so this branch needs a non-null,
                // non-empty list. The unable_to_get_annotation text shows the add button; any
                // other text appears in the empty view.
                ApiResult.ERROR -> {
                    binding.notesLoading.section.visibility = View.GONE
                    binding.notesTitle.text=("Notes")
                    if (second!![0].text == getString(R.string.unable_to_get_annotation)) {
                        binding.addNotes.visibility = View.VISIBLE
                        binding.notesList.removeAllViews()
                    } else {
                        binding.notesListEmptyView.visibility = View.VISIBLE
                        binding.notesListEmptyView.text=(second!![0].text)
                    }
                }
            }
        }
    }

    /**
     * Acts only after severity 5 has turned clear off. It then lays ping, traceroute, delete and
     * more out as one top row with add note beneath ping, and hides clear.
     */
    private fun hideClear() {
        if (!shouldShowClear) {
            // Margins are zeroed and written back before the clone below. ConstraintSet.clone
            // copies each child's layout params, so the later applyTo keeps these zero margins.
            var btnPingLayoutParams = binding.btnPing.layoutParams as ConstraintLayout.LayoutParams
            btnPingLayoutParams.topMargin = 0
            btnPingLayoutParams.bottomMargin = 0
            btnPingLayoutParams.leftMargin = 0
            btnPingLayoutParams.rightMargin = 0
            binding.btnPing.layoutParams = btnPingLayoutParams
            var btnTraceRouteLayoutParams = binding.btnTraceroute.layoutParams as ConstraintLayout.LayoutParams
            btnTraceRouteLayoutParams.topMargin = 0
            btnTraceRouteLayoutParams.bottomMargin = 0
            btnTraceRouteLayoutParams.leftMargin = 0
            btnTraceRouteLayoutParams.rightMargin = 0
            binding.btnTraceroute.layoutParams = btnTraceRouteLayoutParams
            var btnDeleteLayoutParams = binding.btnDelete.layoutParams as ConstraintLayout.LayoutParams
            btnDeleteLayoutParams.topMargin = 0
            btnDeleteLayoutParams.bottomMargin = 0
            btnDeleteLayoutParams.leftMargin = 0
            btnDeleteLayoutParams.rightMargin = 0
            // A bias of 0 pins delete to the top, level with the rest of the row.
            btnDeleteLayoutParams.verticalBias = 0.0f
            binding.btnDelete.layoutParams = btnDeleteLayoutParams
            var btnMoreLayoutParams = binding.btnMore.layoutParams as ConstraintLayout.LayoutParams
            btnMoreLayoutParams.topMargin = 0
            btnMoreLayoutParams.bottomMargin = 0
            btnMoreLayoutParams.leftMargin = 0
            btnMoreLayoutParams.rightMargin = 0
            binding.btnMore.layoutParams = btnMoreLayoutParams
            var btnAddNoteLayoutParams = binding.btnAddNote.layoutParams as ConstraintLayout.LayoutParams
            btnAddNoteLayoutParams.topMargin = 0
            btnAddNoteLayoutParams.bottomMargin = 0
            btnAddNoteLayoutParams.leftMargin = 0
            btnAddNoteLayoutParams.rightMargin = 0
            binding.btnAddNote.layoutParams = btnAddNoteLayoutParams
            // clone copies the current btnGroup constraints. The connects then rewire them, and
            // nothing changes on screen until applyTo.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.btnGroup)
            constraintSet.connect(binding.btnPing.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(binding.btnPing.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
           constraintSet.connect(binding.btnPing.id, ConstraintSet.END, binding.btnTraceroute.id, ConstraintSet.START)
            constraintSet.connect(binding.btnTraceroute.id, ConstraintSet.START, binding.btnPing.id, ConstraintSet.END)
            constraintSet.connect(binding.btnTraceroute.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(binding.btnTraceroute.id, ConstraintSet.END, binding.btnDelete.id, ConstraintSet.START)
            constraintSet.connect(binding.btnDelete.id, ConstraintSet.START, binding.btnTraceroute.id, ConstraintSet.END)
            constraintSet.connect(binding.btnDelete.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(binding.btnDelete.id, ConstraintSet.END, binding.btnMore.id, ConstraintSet.START)
            constraintSet.connect(binding.btnMore.id, ConstraintSet.START, binding.btnDelete.id, ConstraintSet.END)
            constraintSet.connect(binding.btnMore.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(binding.btnMore.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(binding.btnAddNote.id, ConstraintSet.START, binding.btnPing.id, ConstraintSet.START)
            constraintSet.connect(binding.btnAddNote.id, ConstraintSet.END, binding.btnPing.id, ConstraintSet.END)
            constraintSet.connect(binding.btnAddNote.id, ConstraintSet.TOP, binding.btnPing.id, ConstraintSet.BOTTOM)
            // The four chain calls link parent, ping, traceroute, delete, more and parent into one
            // horizontal chain, each naming its left and right neighbour.
            constraintSet.addToHorizontalChain(
                ConstraintSet.PARENT_ID,
                binding.btnPing.id,
                binding.btnTraceroute.id
            )
            constraintSet.addToHorizontalChain(
                binding.btnPing.id,
                binding.btnTraceroute.id,
                binding.btnDelete.id
            )
            constraintSet.addToHorizontalChain(
                binding.btnTraceroute.id,
                binding.btnDelete.id,
                binding.btnMore.id
            )
            constraintSet.addToHorizontalChain(binding.btnDelete.id, binding.btnMore.id, ConstraintSet.PARENT_ID)
            constraintSet.applyTo(binding.btnGroup)
            binding.btnClear.visibility=(View.GONE)
            binding.btnDelete.visibility=(View.VISIBLE)
        }
    }

    /**
     * Builds a row of clear (while allowed), add note and delete, and hides ping, traceroute and
     * more. With severity 5, it runs after hideClear and replaces that layout.
     */
    private fun hidePingAndTrace() {
        var btnClearLayoutParams = binding.btnClear.layoutParams as ConstraintLayout.LayoutParams
        btnClearLayoutParams.topMargin = 0
        btnClearLayoutParams.bottomMargin = 0
        binding.btnClear.layoutParams = btnClearLayoutParams
        var btnAddNoteLayoutParams = binding.btnAddNote.layoutParams as ConstraintLayout.LayoutParams
        btnAddNoteLayoutParams.topMargin = 0
        btnAddNoteLayoutParams.bottomMargin = 0
        binding.btnAddNote.layoutParams = btnAddNoteLayoutParams
        var btnDeleteLayoutParams = binding.btnDelete.layoutParams as ConstraintLayout.LayoutParams
        btnDeleteLayoutParams.topMargin = 0
        btnDeleteLayoutParams.bottomMargin = 0
        binding.btnDelete.layoutParams = btnDeleteLayoutParams
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.btnGroup)
        if (shouldShowClear) {
            constraintSet.connect(binding.btnClear.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(binding.btnClear.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(binding.btnClear.id, ConstraintSet.END, binding.btnAddNote.id, ConstraintSet.START)
        }
        // Add note starts at clear's end while clear is shown; otherwise it starts at the parent's
        // start.
        constraintSet.connect(binding.btnAddNote.id, ConstraintSet.START, if (shouldShowClear) binding.btnClear.id else ConstraintSet.PARENT_ID, if (shouldShowClear) ConstraintSet.END else ConstraintSet.START)
        constraintSet.connect(binding.btnAddNote.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(binding.btnAddNote.id, ConstraintSet.END, binding.btnDelete.id, ConstraintSet.START)
        constraintSet.connect(binding.btnDelete.id, ConstraintSet.START, binding.btnAddNote.id, ConstraintSet.END)
        constraintSet.connect(binding.btnDelete.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(binding.btnDelete.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // Chains add note to delete and delete to the parent's end. Clear is wired only through
        // its own connects above.
        constraintSet.addToHorizontalChain(binding.btnAddNote.id, binding.btnDelete.id, ConstraintSet.PARENT_ID)
        constraintSet.applyTo(binding.btnGroup)
        binding.btnPing.visibility=(View.GONE)
        binding.btnTraceroute.visibility=(View.GONE)
        // More is hidden here, so add note and delete are always visible in this layout, whatever
        // showMoreOptions last did.
        binding.btnMore.visibility=(View.GONE)
        binding.btnClear.visibility=(if (shouldShowClear) View.VISIBLE else View.GONE)
        binding.btnAddNote.visibility=(View.VISIBLE)
        binding.btnDelete.visibility=(View.VISIBLE)
    }

    /**
     * When isUpdate is true, both parentId (the note ID) and updateNoteText must be non-null,
     * because the !! calls throw otherwise.
     */
    private fun showAddOrUpdateNote(parentId: String?, updateNoteText: String?, isUpdate: Boolean) {
        val builder = AlertDialog.Builder(requireContext())
        val addNoteBinding = AddNotesLayoutBinding.inflate(layoutInflater)
        builder.setView(addNoteBinding.root)
        if (isUpdate) {
            addNoteBinding.etNotes.setText(updateNoteText!!)
            addNoteBinding.addBtn.text="Update"
        }
        addNoteBinding.etNotes.requestFocus()
        val dialog = builder.create()
        dialog.show()
        // Posted 100 ms after show so the keyboard request runs once the dialog is up.
        addNoteBinding.etNotes.postDelayed(ShowNotesKeyboardRunnable(addNoteBinding,this),100)
        addNoteBinding.addBtn.setOnClickListener {
            val note = addNoteBinding.etNotes.text.toString()
            // Both checks test the same thing. Whitespace-only text passes and gets sent.
            if (note.isEmpty() || note == "")
                Toast.makeText(context, R.string.add_some_notes, Toast.LENGTH_SHORT).show()
            else {
                if (isUpdate)
                    // An update targets the note ID. An add attaches the note to this alarm, and
                    // the dialog closes only after a non-empty submission.
                    addOrUpdateNote(parentId!!, note, true)
                else
                    addOrUpdateNote(alarmId, note, false)
                dialog.dismiss()
            }
        }
        addNoteBinding.cancelBtn.setOnClickListener { v1: View? -> dialog.dismiss() }
    }

    /**
     * In add mode, the API call uses the alarmId field, and parentId is not used.
     */
    private fun addOrUpdateNote(parentId: String, note: String, isUpdate: Boolean) {
        coroutineScope.launch {
            try {
                val connectivityManager: ConnectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(getString(R.string.no_network_connectivity), shouldShowInDialog = true); return@launch;
                }

                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ADDNOTES_CLICKED, hashMapOf("ADD_NOTE" to "ALARM_DETAILS"))

                val snackbar = Snackbar.make(binding.root, if (isUpdate) "Updating Note..." else "Adding Note...", Snackbar.LENGTH_SHORT)
                snackbar.show()
                launch { showAddOrUpdateNoteProgress(snackbar,isUpdate) }

                val response = if (isUpdate) ApiService.service.updateNote(note, parentId) else ApiService.service.addNote(alarmId, note)

                val errorObject = JSONObject(response).optJSONObject("error")
                snackbar.dismiss()
                if (errorObject != null) {
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ADDNOTES_FAILED, hashMapOf("ADD_NOTE" to "ALARM_DETAILS"))
                    showResultMessage(errorObject.optString("message"), shouldShowInDialog = true); return@launch;
                } else {
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ADDNOTES_SUCCESFUL, hashMapOf("ADD_NOTE" to "ALARM_DETAILS"))
                    showResultMessage(if (isUpdate) "Note Updated Successfully" else "Note Added Successfully")
                }
                // Reached only on success, because the error branch returns. Only the notes are
                // reloaded.
                detailsViewModel.fetchNotes(alarmId)
            } catch (e: Exception) {
                showResultMessage(getCustomExceptionMessage(e))
            }
        }
    }

    /**
     * The note is deleted only after confirmation. Cancel just closes the dialog.
     */
    private fun showDeleteNotePopUp(id: String) {
        val dialogue = AlertDialog.Builder(requireContext())
        dialogue.setMessage(getString(R.string.are_you_sure_to_delete_this_note))
        dialogue.setPositiveButton("Delete") { dialog, which ->
            deleteNote(id)
            dialog.dismiss()
        }
        dialogue.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
        dialogue.create().show()
    }

    private fun deleteNote(id: String) {
        coroutineScope.launch {
            try {
                val connectivityManager: ConnectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (!connectivityManager.isNetworkAvailable()) {
                    showResultMessage(getString(R.string.no_network_connectivity), shouldShowInDialog = true); return@launch;
                }

                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_DELETE_CLICKED, hashMapOf("DELETE" to "ALARM_DETAILS"))

                val snackbar = Snackbar.make(binding.root, "Deleting Note...", Snackbar.LENGTH_SHORT)
                snackbar.show()
                launch { showDeletingNoteProgress(snackbar) }

                val response = ApiService.service.deleteNote(id)

                val errorObject = JSONObject(response).optJSONObject("error")
                // Here the error branch does not return, so the notes are reloaded at the end in
                // both outcomes.
                if (errorObject != null) {
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_DELETE_FAILED, hashMapOf("DELETE" to "ALARM_DETAILS"))
                    showResultMessage(errorObject.optString("message"), shouldShowInDialog = true)
                } else {
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_DELETE_SUCCESFUL, hashMapOf("DELETE" to "ALARM_DETAILS"))
                    showResultMessage("Note Deleted Successfully")
                }
                detailsViewModel.fetchNotes(alarmId)
            } catch (e: Exception) {
                showResultMessage(getCustomExceptionMessage(e))
            }
        }
    }

    /**
     * Short results go to a snackbar. Passing shouldShowInDialog gives a modal dialog titled
     * "Message" by default, with 17dip text.
     */
    internal fun showResultMessage(msg: String, title: String = "Message", shouldShowInDialog: Boolean = false) {
        if (shouldShowInDialog) {
            val dialogueBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            dialogueBuilder.setTitle(title).setMessage(msg)
            dialogueBuilder.setPositiveButton("OK") { b, _ -> b.dismiss() }
            val alertDialog = dialogueBuilder.create()
            // Set before show, so the dialog opens with the DialogStyle animation.
            alertDialog.window?.attributes?.windowAnimations = R.style.DialogStyle
            // The positive button exists only once the dialog is shown, so its size is set in the
            // show listener.
            alertDialog.setOnShowListener {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            }
            alertDialog.show()
            (alertDialog.findViewById<View>(android.R.id.message) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        } else
            Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
    }


    /**
     * Builds a text block from the properties plus a link to the alarm, then opens the system
     * chooser. Any exception, such as a bad base URL, is swallowed and nothing is shared.
     */
    private fun shareAlarm(context: Context, alarmDetailsModel: AlarmDetailsModel.AlarmProperties, alarmId: String) {
        try {
            // The ID is URL-encoded before it is appended after the fragment path. A baseUrl
            // without a protocol makes URL throw.
            val link = URL(NFACoreUtil.baseUrl+"/apiclient/ember/index.jsp#/Alarms/Alarm/Details/"+ URLEncoder.encode(alarmId, "utf-8"))
            val shareText =
                    """
                    |${ getString(R.string.message) + " : " + alarmDetailsModel.message}
                    |
                    |${getString(R.string.source) + " : " + alarmDetailsModel.displayName}
                    |${getString(R.string.alarm_severity) + " : " + alarmDetailsModel.severityString}
                    |${getString(R.string.monitor_devices_category) + " : " + alarmDetailsModel.category}
                    |${getString(R.string.time) + " : " + alarmDetailsModel.time}
                    |
                    |$link
                """.trimMargin()

            // A plain-text ACTION_SEND wrapped in a chooser with no title.
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, shareText.trimIndent())
            share.putExtra(Intent.EXTRA_SUBJECT, "Check out this alarm on Netflow Analyzer")
            share.type = "text/plain"
            context.startActivity(Intent.createChooser(share, null))
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Passes the chosen section along with the error, loader and content sections to
     * makeMeVisibleAndHideOthers.
     */
    private fun makeSectionVisible(sectionToBeShown: View,binding:FragmentAlarmDetailsNewBinding) {
        makeMeVisibleAndHideOthers(
            sectionToBeShown, binding.commonError.section,binding.commonLoader.section,binding.content
        )
    }
    /**
     * Cancelling the scope stops pending requests and progress coroutines, so none of them touch
     * the fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}
