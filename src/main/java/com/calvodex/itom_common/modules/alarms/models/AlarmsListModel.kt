/*
 * Converts the alarm list response and the alarm filter response into models for the alarm
 * screens. parse walks the "rows" array and builds one DataModel per row. It passes each DataModel
 * to a caller-supplied callback and keeps only the ids, plus the record count the server reports.
 * parseAlarmFilterData builds the filter page sections in a fixed order: time period, severity,
 * acknowledgement (skipped for one product) and categories taken from "Details". UIModel holds the
 * same alarm fields, with several wrapped in MutableState so Compose can observe changes to them.
 */
package com.calvodex.itom_common.modules.alarms.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.calvodex.itom_common.R
import com.calvodex.itom_common.utils.common.ItomProductType
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterOption
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterTypes
import com.calvodex.mes_utils.common.components.filter.filter_page.models.MultiSelectionRenderingMode
import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonArray
import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject

import org.json.JSONObject

/**
 * alarms holds row ids in response order, and total comes from "records" rather than from the
 * number of rows parsed.
 */
class AlarmsListModel(var alarms : List<String> , val total : Int){

    companion object{

        fun parse(response: JSONObject , updateRepository : (DataModel) -> Unit): AlarmsListModel{

            val alarms = ArrayList<String>()

            // A missing "records" key yields 0, but a non-numeric value makes toInt throw
            // NumberFormatException and aborts the whole parse.
            val total = response.optString("records" , "0").toInt()

            // Each row object is visited in array order, so the ids in alarms keep the server's
            // ordering.
            response.optJSONArray("rows").forEachJsonObject { alarmDetailJsonObj ->
                val alarmId = alarmDetailJsonObj.optString("alarmId")
                val entity = alarmDetailJsonObj.optString("entity")
                // optInt returns 0 when "statusNum" is absent or not numeric, so such rows get
                // severity 0, which matches none of the severity filter keys 1 to 7.
                val severity = alarmDetailJsonObj.optInt("statusNum")
                // The JSON field names are crossed here: "displayName" feeds deviceName, while
                // "deviceName" feeds source_rid.
                val deviceName = alarmDetailJsonObj.optString("displayName")
                val source_rid = alarmDetailJsonObj.optString("deviceName")
                val timeElapsed = alarmDetailJsonObj.optString("prettyTime")
                val category = alarmDetailJsonObj.optString("category")
                val who = alarmDetailJsonObj.optString("who")
                val categoryString = alarmDetailJsonObj.optString("categoryString")
                val eventtype = alarmDetailJsonObj.optString("eventtype")
                val alarmcode = alarmDetailJsonObj.optString("alarmcode")
                val technician = alarmDetailJsonObj.optString("technician")
                val message = alarmDetailJsonObj.optString("message")

                // Arguments are positional, so category lands in DataModel.categoryI18 and
                // categoryString lands in DataModel.category.
                val uiModel = DataModel(alarmId, entity, deviceName, source_rid, category, categoryString,
                    eventtype,alarmcode, severity, timeElapsed, technician, who, message)

                // The callback receives the full record before its id is stored, once per row, and
                // a repeated alarmId is appended to alarms a second time.
                updateRepository(uiModel)
                alarms.add(uiModel.id)
            }

            return AlarmsListModel(alarms, total)
        }

        fun parseAlarmFilterData(response: JSONObject): CommonFilterListModel {

            val filterData = ArrayList<CommonFilterTypes>()

            // The "all" option starts selected and matches defaultKey, and option counts are
            // turned off because this section has no server counts.
            val timePeriod = CommonFilterTypes.SingleSelectionDropDown(
                R.string.time,
                null,
                arrayListOf(
                    CommonFilterOption("all", R.string.all , isSelected = mutableStateOf(true)),
                    CommonFilterOption("onehour", R.string.onehour),
                    CommonFilterOption("twohours", R.string.twohours),
                    CommonFilterOption("fourhours", R.string.fourhours),
                    CommonFilterOption("sixhours", R.string.sixhours),
                    CommonFilterOption("eighthours", R.string.eighthours),
                    CommonFilterOption("twelvehours", R.string.twelvehours),
                    CommonFilterOption("twfourhours", R.string.twfourhours),
                    CommonFilterOption("Today", R.string.Today),
                    CommonFilterOption("Yesterday", R.string.Yesterday),
                    CommonFilterOption("last_7_days", R.string.last_7_days),
                    CommonFilterOption("last_30_days", R.string.last_30_days),
                    CommonFilterOption("last_90_days", R.string.last_90_days),
                    CommonFilterOption("thisweek", R.string.thisweek),
                    CommonFilterOption("thismonth", R.string.thismonth),
                    CommonFilterOption("before_12_hours", R.string.before_12_hours),
                    CommonFilterOption("before_24_hours", R.string.before_24_hours),
                    CommonFilterOption("before_48_hours", R.string.before_48_hours),
                ),
                key = "period",
                defaultKey = "all",
            ).apply {
                isOptionCountNeeded = false
            }

            filterData.add(timePeriod)

            // Option keys "1" to "4" are always added, with count 0 when the name is missing,
            // while "5" to "7" appear only if their key exists. For example,
            // {"Critical":3,"Info":1} yields five options with counts 3, 0, 0, 0 and 1.
            val bySeverity = CommonFilterTypes.MultiSelectionView(
                R.string.by_severity,
                null,
                arrayListOf<CommonFilterOption>().apply {
                    val severityJsonObject = response.optJSONObject("severityVsCount") ?: JSONObject()
                    add(CommonFilterOption("1", R.string.critical , null , severityJsonObject.optInt("Critical")))
                    add(CommonFilterOption("2", R.string.trouble , null , severityJsonObject.optInt("Trouble")))
                    add(CommonFilterOption("3", R.string.attention , null , severityJsonObject.optInt("Attention")))
                    add(CommonFilterOption("4", R.string.service_down , null , severityJsonObject.optInt("Service Down")))
                    if (severityJsonObject.has("Clear")) {
                        add(CommonFilterOption("5", R.string.clear , null , severityJsonObject.optInt("Clear")))
                    }
                    if (severityJsonObject.has("Info")) {
                        add(CommonFilterOption("6", R.string.info , null , severityJsonObject.optInt("Info")))
                    }
                    if (severityJsonObject.has("Unknown")) {
                        add(CommonFilterOption("7", R.string.unknown , null , severityJsonObject.optInt("Unknown")))
                    }
                },
                key = "severity",
                renderingMode = MultiSelectionRenderingMode.LIST
            ).apply {
                isOptionCountNeeded = true
            }

            filterData.add(bySeverity)

            // The acknowledgement section, and its count lookups, are skipped entirely for the
            // firewall analyzer product.
            if (UserInfo.currentProduct != ItomProductType.FIREWALL_ANALYZER) {
                val byAcknowledge = CommonFilterTypes.MultiSelectionView(
                    R.string.by_acknowledgement,
                    null,
                    listOf(
                        CommonFilterOption("ack", R.string.acknowledge , count = response.optInt("Acknowledge")),
                        CommonFilterOption("un_ack",  R.string.unacknowledge , count = response.optInt("Unacknowledge"))
                    ),
                    key = "isAcknowledge",
                    renderingMode = MultiSelectionRenderingMode.LIST
                ).apply {
                    isOptionCountNeeded = true
                    // The handler turns the selection into a single value: exactly one selected
                    // option gives "true" for "ack" or "false" for "un_ack", while none or both
                    // selected gives null.
                    resultHandler = {
                        (it as CommonFilterTypes.MultiSelectionView).options.filter { it.isSelected.value }.let {
                            if(it.size == 1)
                                if(it.first().key == "ack") "true"
                                else "false"
                            else null
                        }
                    }
                }
                filterData.add(
                    byAcknowledge
                )
            }

            // This local shadows the parameter, so from here on response refers to the "Details"
            // object, or to an empty object when that key is absent.
            val response = response.optJSONObject("Details") ?: JSONObject()
            val catMap = ArrayList<CommonFilterOption>()
            // Each key whose value is an array becomes one option titled with the raw key, and its
            // count is the sum of the array's "value" fields. For example,
            // "Server":[{"value":2},{"value":5}] gives a count of 7.
            response.forEachJsonArray { key, jsonArray ->
                var count = 0
                jsonArray.forEachJsonObject {
                    count += it.optInt("value" , 0)
                }
                catMap.add(CommonFilterOption(key , titleString = key , count = count))
            }
            // sortBy is stable and ascending, so the reverse below puts the largest count first
            // and leaves tied categories in the opposite of their input order.
            if(catMap.size > 1){
                catMap.sortBy {
                    it.count
                }
            }
            catMap.reverse()
            // The category section is added only when at least one array was found, and its title
            // depends on whether the product is OpManager.
            if (catMap.isNotEmpty()) {
                filterData.add(
                    CommonFilterTypes.MultiSelectionView(
                        if(UserInfo.currentProduct == ItomProductType.OPMANAGER) R.string.by_infrastructure
                        else R.string.by_category,
                        null,
                        catMap,
                        key = "category",
                        renderingMode = MultiSelectionRenderingMode.LIST
                    ).apply {
                        isOptionCountNeeded = true
                    }
                )
            }

            // hasIntegratedCount is false, and each section's counts come from the option counts
            // set above.
            return CommonFilterListModel(
                filters = filterData,
                hasIntegratedCount = false
            )
        }
    }

    /**
     * DataModel is the immutable record handed to the repository callback, and its fields are
     * filled positionally by parse.
     */
    data class DataModel(
        val id: String,
        val entity: String,
        val deviceName: String,
        val sourceRid: String,
        val categoryI18: String,
        val category: String,
        val eventType: String,
        val alarmcode: String,
        val severity: Int,
        val time_elapsed: String,
        val technician: String,
        val who : String,
        val message : String
    )

    /**
     * Here id and the descriptive fields are fixed, while severity, elapsed time, technician,
     * message and the deleted flag are MutableState values that can be updated in place. who is a
     * plain var.
     */
    data class UIModel(
        val id: String,
        val entity: String,
        val deviceName: String,
        val sourceRid: String,
        val severity: MutableState<Int>,
        val categoryI18: String,
        val category: String,
        val eventType: String,
        val alarmcode: String,
        val timeElapsed: MutableState<String>,
        val technician: MutableState<String>,
        var who : String,
        val message : MutableState<String>,
        var deleted : MutableState<Boolean>
    ){
        /**
         * The check is an exact, case-sensitive comparison, so every who value other than
         * "Unacknowledge" counts as acknowledged.
         */
        val isAcknowledged: Boolean
            get() {
                return who != "Unacknowledge"
            }
    }

}
