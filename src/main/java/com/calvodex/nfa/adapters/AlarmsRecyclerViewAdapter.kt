/*
 * Renders a paged list of alarms in a RecyclerView, colouring each row by severity and passing row
 * taps, acknowledgement taps and popup-menu choices to callbacks from the owner. ListAdapter diffs
 * submitted lists with AlarmDiffUtil. Binding the last row of a list of at least 100 items asks
 * for the next page once per list size. One isAcknowledging flag on the adapter, shared by every
 * view holder, blocks further acknowledgement taps until the next bind resets it.
 */
package com.calvodex.nfa.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.nfa.databinding.ListItemAlarmsBinding
import com.calvodex.nfa.model.AlarmsListModel
import com.calvodex.nfa_core.R

/**
 * Maps severity codes 1 to 5 to their colours; any other value, such as 0 or 6, gets the unknown
 * colour.
 */
fun severity2Color(health: Int, context: Context): Int {
    return when (health) {
        1 -> ContextCompat.getColor(context, R.color.critical)
        2 -> ContextCompat.getColor(context, R.color.trouble)
        3 -> ContextCompat.getColor(context, R.color.attention)
        4 -> ContextCompat.getColor(context, R.color.service_down)
        5 -> ContextCompat.getColor(context, R.color.clear)
        else -> ContextCompat.getColor(context, R.color.unknown)
    }
}

class AlarmsRecyclerViewAdapter(
    private val alarmOnClickCallback: (String, String) -> Unit,
    private val paginationLoadMoreCallback: () -> Unit,
    private val moreOptionClickedCallback: (Int, AlarmsListModel, Int) -> Unit,
    private val acknowledgementClickedCallback: (Boolean, String, Int) -> Unit
) : ListAdapter<AlarmsListModel, AlarmsRecyclerViewAdapter.AlarmsViewHolder>(AlarmDiffUtil()) {

    /**
     * Adapter-wide rather than per row, so while one acknowledgement is pending, taps on every
     * row's icon are ignored; any bind clears it.
     */
    var isAcknowledging = false
    /**
     * Item count at which the load-more callback last fired, so that it fires once per list size.
     */
    private var oldPaginatedSize = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmsViewHolder {
        return AlarmsViewHolder(
            ListItemAlarmsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context,
            alarmOnClickCallback,
            moreOptionClickedCallback,
            acknowledgementClickedCallback
        )
    }

    override fun onBindViewHolder(holder: AlarmsViewHolder, position: Int) {
        holder.bind(getItem(position), position)
        // Lists shorter than one full page have nothing more to load
        if (itemCount < 100) return
        // Example: with 100 items, binding position 99 fires the callback and stores 100.
        // Rebinding it while the count is still 100 does nothing. Once the list grows to 200,
        // binding position 199 fires again.
        if (position == itemCount - 1) {
            if (oldPaginatedSize != itemCount) {
                oldPaginatedSize = itemCount
                paginationLoadMoreCallback.invoke()
            }
        }
    }

    /**
     * Lets the last row request a page again even if the next list has the same size as the one
     * that last triggered it.
     */
    fun resetOldPaginatedSize() {
        oldPaginatedSize = 0
    }

    class AlarmDiffUtil : DiffUtil.ItemCallback<AlarmsListModel>() {
        override fun areItemsTheSame(oldItem: AlarmsListModel, newItem: AlarmsListModel): Boolean {
            // Acknowledged state is part of identity here, so DiffUtil treats a row whose
            // acknowledgement flips as a removed item plus an inserted one, not as a changed one.
            return oldItem.id == newItem.id && oldItem.isAcknowledged == newItem.isAcknowledged
        }

        override fun areContentsTheSame(oldItem: AlarmsListModel, newItem: AlarmsListModel): Boolean {
            return oldItem == newItem
        }

    }

    inner class AlarmsViewHolder(
        private val binding: ListItemAlarmsBinding,
        private val context: Context,
        private val alarmOnClickCallback: (String, String) -> Unit,
        private val moreOptionItemClickedCallback: (Int, AlarmsListModel, Int) -> Unit,
        private val acknowledgementClickedCallback: (Boolean, String, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            alarm: AlarmsListModel, position: Int
        ) {
            isAcknowledging = false
            binding.apply {
                device.text = alarm.deviceName
                timeElapsed.text = alarm.time_elapsed
                category.text = alarm.category
                technician.text = alarm.technician
                alarmMessage.text = alarm.message
                // Recycled holders may still show the progress state from an earlier tap, so the
                // icon is restored here.
                ackProgress.visibility = View.GONE
                icAcknowledgement.visibility = View.VISIBLE
                icAcknowledgement.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, if (alarm.isAcknowledged) {
                            R.drawable.acknowledge
                        } else R.drawable.unacknowledge
                    )
                )
                statusColor.setBackgroundColor(
                    severity2Color(
                        alarm.severity,
                        context
                    )
                )
                root.setOnClickListener {
                    alarmOnClickCallback.invoke(
                        alarm.id,
                        alarm.deviceName
                    )
                }
                icAcknowledgement.setOnClickListener {
                    // The position is fixed at bind time, so it can be stale if items move without
                    // a rebind.
                    if (!isAcknowledging) {
                        isAcknowledging = true
                        binding.icAcknowledgement.visibility = View.GONE
                        binding.ackProgress.visibility = View.VISIBLE
                        acknowledgementClickedCallback.invoke(
                            alarm.isAcknowledged,
                            alarm.entity,
                            position
                        )
                    }
                }
                moreOptions.setOnClickListener { v ->
                    showPopUpMenu(v, alarm, position)
                }
            }
        }

        private fun showPopUpMenu(
            v: View, alarm: AlarmsListModel, position: Int
        ) {
            val popupMenu = PopupMenu(context, v)
            popupMenu.inflate(R.menu.alarm_options_menu_all)
            // Ping and traceroute are hidden for APM alarms and for traffic or self-monitoring
            // event types.
            if (alarm.category == "APM" || alarm.eventType == "NFA_TRAFFIC" || alarm.eventType == "SelfMonitoring Alarm") {
                popupMenu.menu.findItem(R.id.context_menu_ping).isVisible = false
                popupMenu.menu.findItem(R.id.context_menu_traceroute).isVisible = false
            }
            // Severity 5 is the clear level in severity2Color, so the clear action is hidden for
            // it.
            if (alarm.severity == 5) {
                popupMenu.menu.findItem(R.id.context_menu_clear).isVisible = false
            }
            popupMenu.setOnMenuItemClickListener { menuItem ->
                this.moreOptionItemClickedCallback.invoke(
                    position,
                    alarm,
                    menuItem.itemId
                )
                true
            }
            popupMenu.show()
        }

    }
}
