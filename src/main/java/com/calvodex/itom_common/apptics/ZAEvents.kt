/*
 * Builds event-name strings for the alarms list and the alarm details screen. Fixed events are
 * constants. Action events are put together from the simple name of the action's runtime class, an
 * outcome, and a "-Alarms" or "-AlarmDetails" suffix.
 */
package com.calvodex.itom_common.apptics

import com.calvodex.itom_common.modules.alarms.AlarmActions
import com.calvodex.itom_common.modules.alarms.components.NotesAction

/**
 * Event names of the common modules, each "<event>-<group>" as the app's own ZAEvents writes them.
 */
object ZAEvents {

    object Alarms {
        const val detailsOpened = "DetailsOpened-Alarms"
        const val filterApplied = "FilterApplied-Alarms"
        const val openFilter = "OpenFilter-Alarms"
        const val search = "Search-Alarms"
        const val searchOptionChanged = "SearchOptionChanged-Alarms"

        /** e.g. "Acknowledge_Multi_Success-Alarms" */
        fun alarmActionEvent(action: AlarmActions, isSuccess: Boolean, ids: Boolean) =
            "${action::class.java.simpleName}${if (ids) "_Multi" else ""}_${if (isSuccess) "Success" else "Failure"}-Alarms"
    }

    object AlarmDetails {
        const val openInterfaceDrillDown = "OpenInterfaceDrillDown-AlarmDetails"
        const val openSourceDrillDown = "OpenSourceDrillDown-AlarmDetails"
        const val shareAlarmClicked = "ShareAlarmClicked-AlarmDetails"

        /**
         * Uses the simple name of the action's concrete class; for example, a failed Acknowledge
         * gives "Acknowledge_Failure-AlarmDetails".
         */
        fun alarmActionEvent(action: AlarmActions, isSuccess: Boolean) =
            "${action::class.java.simpleName}_${if (isSuccess) "Success" else "Failure"}-AlarmDetails"

        /**
         * The "Note" prefix marks notes events, so a successful NotesAction.Delete becomes
         * "NoteDelete_Success-AlarmDetails".
         */
        fun notesActionEvent(action: NotesAction, isSuccess: Boolean) =
            "Note${action::class.java.simpleName}_${if (isSuccess) "Success" else "Failure"}-AlarmDetails"
    }
}
