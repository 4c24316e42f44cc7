package com.calvodex.itom_common.modules.alarms

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.runtime.Stable

import com.calvodex.itom_common.R

/** Marker class for all available actions to be performed on an Alarm.
 *   - Wraps the approved state and the selected ids.
 *
 *  Note: Use [customCopy] with any subclass to create a new copy out of the old one that keeps the approved state and the ids.
 *  */
@Stable
sealed class AlarmActions(
    var ids: List<String> = emptyList(),
    var approved: Boolean = false
) {
    /** Maximum number of items that can be selected at once for this action. */
    open val multiSelectionMaxLimit = Integer.MAX_VALUE

    /** Represents that no action is selected. */
    @Stable
    data object None : AlarmActions()

    /** Represents the Add Note action chip's state. */
    @Stable
    class AddNotes(var note: String? = null) : AlarmActions()

    /** Represents the Clear action chip's state. */
    @Stable
    class Clear : AlarmActions()

    /** Represents the Delete action chip's state. */
    @Stable
    class Delete : AlarmActions()

    /** Represents the Acknowledge state for the action chips. */
    @Stable
    class Acknowledge : AlarmActions(approved = true)

    /** Represents the UnAcknowledge state for the action chips. */
    @Stable
    class UnAcknowledge : AlarmActions(approved = true)

    /** Represents the Ping state for the action chips. */
    @Stable
    class Ping : AlarmActions(approved = true) {
        /**
         * Ping selects at most 5 alarms at once; subclasses that don't override this have no
         * practical limit.
         */
        override val multiSelectionMaxLimit = 5
    }

    /** Represents the Traceroute state for the action chips. */
    @Stable
    class Traceroute : AlarmActions(approved = true) {
        override val multiSelectionMaxLimit = 5
    }

    companion object {

        @StringRes
        fun getNameRes(action: AlarmActions): Int = with(action) {
            // Exhaustive over the sealed class, so a new subclass fails to compile until it gets a
            // name. None maps to the "unknown" string.
            when (this) {
                is AddNotes -> R.string.add_note
                is Clear -> R.string.clear
                is Delete -> R.string.delete
                is Acknowledge -> R.string.acknowledge
                is UnAcknowledge -> R.string.unacknowledge
                is Ping -> R.string.ping
                is Traceroute -> R.string.traceroute
                is None -> R.string.unknown
            }
        }

        /**
         * Returns either a drawable resource Int or an ImageVector, so callers must handle both
         * types.
         */
        fun getIconRes(action: AlarmActions): Any = with(action) {
            when (this) {
                is AddNotes -> R.drawable.ic_alarm_add_notes
                is Delete -> R.drawable.ic_delete_alarm
                is Clear -> R.drawable.ic_clear_alarm
                is Acknowledge -> Icons.Outlined.ThumbUp
                is UnAcknowledge -> Icons.Default.ThumbUp
                is Ping -> R.drawable.ic_ping
                is Traceroute -> R.drawable.ic_traceroute
                is None -> Icons.Default.ThumbUp
            }
        }

        /** Makes a new copy of an [AlarmActions] subclass preserving the [approved] and [ids] states and, for [AddNotes], the note. */
        fun customCopy(action: AlarmActions): AlarmActions = with(action) {
            // Needs a no-argument constructor on every class subclass; the None object is returned
            // as is. AddNotes has one because its only parameter has a default.
            if (this is None) return None
            val copy = this.javaClass.getDeclaredConstructor().newInstance()
            copy.approved = approved
            // Copies into a new list so the copy and the original don't share one ids list.
            copy.ids = ids.map { it }

            // Exhaustive, so a new subclass must be listed here. That is the place to copy any
            // extra state it adds.
            when (copy) {
                is AddNotes -> {
                    // This cast always succeeds, since the copy was built from this object's own
                    // class.
                    val oldCopy = this as? AddNotes
                    copy.note = oldCopy?.note
                }

                is Ping -> Unit
                is Traceroute -> Unit
                is Acknowledge -> Unit
                is Clear -> Unit
                is Delete -> Unit
                is None -> Unit
                is UnAcknowledge -> Unit
            }
            copy
        }

    }

}
