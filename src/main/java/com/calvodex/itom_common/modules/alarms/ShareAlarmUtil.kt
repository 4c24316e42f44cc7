/*
 * Builds a plain-text alarm summary with a link into the web client and opens the system share
 * sheet with it.
 */
package com.calvodex.itom_common.modules.alarms

import android.content.Context
import android.content.Intent
import com.calvodex.itom_common.R
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.utils.common.UserInfo
import java.net.URL
import java.net.URLEncoder

internal fun shareAlarm(
    context: Context,
    alarmDetailsModel: AlarmDetailsModel.AlarmProperties,
    alarmId: String
) {
    try {
        // The id is form-encoded, so "a b/1" becomes "a+b%2F1". A malformed URL throws and is
        // caught below.
        val url = URL("${UserInfo.serverBaseURL}/apiclient/ember/index.jsp#/Alarms/Alarm/Details/${URLEncoder.encode(alarmId, "utf-8")}")
        // trimMargin removes everything up to each leading pipe, and the blank lines separate the
        // message, the fields and the link.
        val body: String = """
                    |${alarmDetailsModel.message}
                    |
                    |${context.getString(R.string.source)} : ${alarmDetailsModel.sourceDisplayName}
                    |${context.getString(R.string.alarm_severity)} : ${alarmDetailsModel.severityString}
                    |${context.getString(R.string.monitor_devices_category)} : ${alarmDetailsModel.category}
                    |${context.getString(R.string.alarm_time)} : ${alarmDetailsModel.time}
                    |
                    |$url
                """.trimMargin()
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, body.trimIndent())
            putExtra(Intent.EXTRA_SUBJECT, "Check out this alarm on Firewall Analyzer")
            type = "text/plain"
        }
        // A null chooser title leaves the system's default title in place.
        context.startActivity(Intent.createChooser(shareIntent, null))
    } catch (e: Exception) {

    }
}
