/*
 * Turns JSON responses into typed row lists, with one subclass for each WLCViewModel.WLCTab. The
 * companion parse picks the subclass that matches the current tab. That subclass's own parse reads
 * one named array from the JSONObject, maps each element to its DataModel and wraps the list.
 * Every DataModel extends WLCListDataModel, so callers can read id and name from list without
 * knowing which tab produced it. Missing keys get the org.json opt defaults: an empty string from
 * optString and 0 from optInt.
 */
package com.calvodex.nfa_core.modules.inventory.wlc.model

import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject
import com.calvodex.nfa_core.modules.inventory.wlc.WLCViewModel
import org.json.JSONArray
import org.json.JSONObject

sealed class WLCDataModel {

    /**
     * Each subclass overrides this with a list of its own DataModel, which works because List is
     * covariant. The empty default is what a subclass would expose if it did not override it.
     */
    open val list: List<WLCListDataModel> = emptyList()

    companion object {

        // This when is used as an expression and has no else branch, so it must cover every WLCTab
        // subtype to compile. Adding a tab means adding a branch here and a matching subclass
        // below.
        fun parse(currentTab: WLCViewModel.WLCTab, jsonObject: JSONObject): WLCDataModel = when (currentTab) {

            is WLCViewModel.WLCTab.ControllersTab -> WLCDataModel.Controller.parse(jsonObject)
            is WLCViewModel.WLCTab.AccessPointsTab -> WLCDataModel.AccessPoints.parse(jsonObject)
            is WLCViewModel.WLCTab.AccessPointGroupsTab -> WLCDataModel.AccessPointGroups.parse(jsonObject)
            is WLCViewModel.WLCTab.ClientIPTab -> WLCDataModel.ClientIP.parse(jsonObject)
            is WLCViewModel.WLCTab.ClientMacTab -> WLCDataModel.ClientMac.parse(jsonObject)
            is WLCViewModel.WLCTab.SSIDGroupsTab -> WLCDataModel.SSIDGroups.parse(jsonObject)
            is WLCViewModel.WLCTab.SSIDTab -> WLCDataModel.SSID.parse(jsonObject)

        }
    }

    /**
     * The open defaults are replaced by constructor properties in every DataModel below, so the
     * empty strings are never what a parsed row exposes.
     */
    abstract class WLCListDataModel {
        open val id: String = ""
        open val name: String = ""
    }

    class Controller(override val list: List<DataModel>) : WLCDataModel() {
        companion object {
            fun parse(jsonObject: JSONObject): Controller {
                // optJSONArray returns null when "DevList" is missing or is not an array. The
                // empty JSONArray fallback turns both cases into a Controller with no rows.
                val devList = jsonObject.optJSONArray("DevList") ?: JSONArray()
                val list = mutableListOf<DataModel>()
                devList.forEachJsonObject { devItem ->
                    val id = devItem.optString("ID")
                    val name = devItem.optString("Name")
                    val ipAddress = devItem.optString("IP")
                    // The JSON key "PktCount" feeds the field flowCount. For example,
                    // {"ID":"7","Name":"c1","PktCount":12} yields DataModel("7", "c1", "", 12, 0,
                    // 0).
                    val flowCount = devItem.optInt("PktCount")
                    // apCount is declared Int?, but optInt always returns an Int, giving 0 when
                    // the key is absent. This parse therefore never stores null there.
                    val apCount = devItem.optInt("apCount")
                    val rType = devItem.optInt("rType")
                    list.add(DataModel(id, name, ipAddress, flowCount, apCount, rType))
                }
                return Controller(list)
            }
        }

        data class DataModel(
            override val id: String,
            override val name: String,
            val ipAddress: String,
            val flowCount: Int,
            val apCount: Int?,
            val rType: Int
        ) : WLCListDataModel()
    }

    class AccessPoints(override val list: List<DataModel>) : WLCDataModel() {

        companion object {
            fun parse(jsonObject: JSONObject): AccessPoints {
                val list = mutableListOf<DataModel>()
                // Access point rows come from "ICONList", the same key used by ClientIP, ClientMac
                // and SSID. Controller reads "DevList" instead.
                jsonObject.optJSONArray("ICONList").forEachJsonObject { item ->
                    val id = item.optString("ID")
                    val name = item.optString("Name")
                    val routerID = item.optString("RouterID")
                    val statusTxt = item.optString("StatusTxt")
                    val alert = item.optInt("alert")
                    val apMac = item.optString("apmac")
                    // optString gives "" for a missing key, and ifBlank maps that or a
                    // whitespace-only value to null. A null lastContactTime therefore means no
                    // usable time was sent.
                    val lastContactTime = item.optString("lastContactTime").ifBlank { null }
                    val clrCode = item.optInt("clrCode")
                    val inSpeed = item.optString("inSpeed")
                    val inTraffic = item.optString("inTraffic")
                    val outSpeed = item.optString("outSpeed")
                    val outTraffic = item.optString("outTraffic")
                    val state = item.optInt("state")
                    // The keys "statuscode" and "apmac" are lowercase, unlike the camel-case field
                    // names they fill.
                    val statusCode = item.optInt("statuscode")
                    // The arguments are positional and follow DataModel's declaration order, where
                    // clrCode comes before lastContactTime, not the order the values are read.
                    // Many neighbouring parameters share a type, so a reordering would compile and
                    // silently swap values.
                    list.add(
                        DataModel(
                            id,
                            name,
                            routerID,
                            statusTxt,
                            alert,
                            apMac,
                            clrCode,
                            lastContactTime,
                            inSpeed,
                            inTraffic,
                            outSpeed,
                            outTraffic,
                            state,
                            statusCode
                        )
                    )
                }
                return AccessPoints(list)
            }


        }

        data class DataModel(
            override val id: String,
            override val name: String,
            val routerID: String,
            val statusTxt: String,
            val alert: Int,
            val apMac: String,
            val clrCode: Int,
            val lastContactTime: String?,
            val inSpeed: String,
            val inTraffic: String,
            val outSpeed: String,
            val outTraffic: String,
            val state: Int,
            val statusCode: Int
        ) : WLCListDataModel()
    }

    class AccessPointGroups(override val list: List<DataModel>) : WLCDataModel() {
        companion object {
            fun parse(jsonObject: JSONObject): AccessPointGroups {
                val list = mutableListOf<DataModel>()
                // Access point groups are read from the "traffic" array, which SSIDGroups also
                // uses. The row shape has no status or colour fields.
                jsonObject.optJSONArray("traffic").forEachJsonObject { item ->
                    val id = item.optString("ID")
                    val name = item.optString("Name")
                    val inSpeed = item.optString("inSpeed")
                    val inTraffic = item.optString("inTraffic")
                    val outSpeed = item.optString("outSpeed")
                    val outTraffic = item.optString("outTraffic")
                    list.add(DataModel(id, name, inSpeed, inTraffic, outSpeed, outTraffic))
                }
                return AccessPointGroups(list)
            }
        }

        data class DataModel(
            override val id: String,
            override val name: String,
            val inSpeed: String,
            val inTraffic: String,
            val outSpeed: String,
            val outTraffic: String
        ) : WLCListDataModel()
    }

    class SSIDGroups(override val list: List<DataModel>) : WLCDataModel() {
        companion object {
            fun parse(jsonObject: JSONObject): SSIDGroups {
                val list = mutableListOf<DataModel>()
                jsonObject.optJSONArray("traffic").forEachJsonObject { item ->
                    val id = item.optString("ID")
                    val name = item.optString("Name")
                    val alert = item.optInt("alert")
                    val inSpeed = item.optString("inSpeed")
                    val inTraffic = item.optString("inTraffic")
                    val outSpeed = item.optString("outSpeed")
                    val outTraffic = item.optString("outTraffic")
                    // inTraffic is passed before inSpeed to match SSIDGroups.DataModel's parameter
                    // order, which differs from AccessPointGroups.DataModel. All four traffic
                    // values are Strings, so a wrong order would not fail to compile.
                    list.add(DataModel(id, name, inTraffic, inSpeed, outSpeed, outTraffic, alert))
                }
                return SSIDGroups(list)
            }
        }

        data class DataModel(
            override val id: String,
            override val name: String,
            val inTraffic: String,
            val inSpeed: String,
            val outSpeed: String,
            val outTraffic: String,
            val alert: Int
        ) : WLCListDataModel()
    }

    class ClientIP(override val list: List<DataModel>) : WLCDataModel() {
        companion object {
            fun parse(jsonObject: JSONObject): ClientIP {
                val list = mutableListOf<DataModel>()
                jsonObject.optJSONArray("ICONList").forEachJsonObject { item ->
                    val name = item.optString("Name")
                    val inTraffic = item.optString("inTraffic")
                    val outTraffic = item.optString("outTraffic")
                    val clrCode = item.optInt("clrCode")
                    // No ID is read for client rows, so each DataModel takes its name as id. Two
                    // rows with the same "Name" end up with equal ids.
                    list.add(DataModel(name, inTraffic, outTraffic, clrCode))
                }
                return ClientIP(list)
            }
        }

        // The name doubles as the id unless one is given
        data class DataModel(override val name: String, val inTraffic: String, val outTraffic: String, val clrCode: Int, override val id: String = name) : WLCListDataModel()
    }

    /**
     * ClientMac has the same row shape and keys as ClientIP. Keeping it a separate subclass lets
     * callers tell from the WLCDataModel type which tab produced the data.
     */
    class ClientMac(override val list: List<DataModel>) : WLCDataModel() {
        companion object {
            fun parse(jsonObject: JSONObject): ClientMac {
                val list = mutableListOf<DataModel>()
                jsonObject.optJSONArray("ICONList").forEachJsonObject { item ->
                    val name = item.optString("Name")
                    val inTraffic = item.optString("inTraffic")
                    val outTraffic = item.optString("outTraffic")
                    val clrCode = item.optInt("clrCode")
                    // As in ClientIP, id is left to its default and copies name.
                    list.add(DataModel(name, inTraffic, outTraffic, clrCode))
                }
                return ClientMac(list)
            }
        }

        // The name doubles as the id unless one is given
        data class DataModel(override val name: String, val inTraffic: String, val outTraffic: String, val clrCode: Int, override val id: String = name) : WLCListDataModel()
    }

    class SSID(override val list: List<DataModel>) : WLCDataModel() {
        companion object {
            fun parse(jsonObject: JSONObject): SSID {
                val list = mutableListOf<DataModel>()
                // SSID rows carry an ID, unlike the client tabs, so id here comes from the JSON
                // rather than from the name.
                jsonObject.optJSONArray("ICONList").forEachJsonObject { item ->
                    val id = item.optString("ID")
                    val name = item.optString("Name")
                    val clrCode = item.optInt("clrCode")
                    val outTraffic = item.optString("outTraffic")
                    val inTraffic = item.optString("inTraffic")
                    // outTraffic is passed before inTraffic because SSID.DataModel declares them
                    // in that order. This is the reverse of the other DataModels in this file.
                    list.add(DataModel(id, name, outTraffic, inTraffic, clrCode))
                }
                return SSID(list)
            }
        }

        data class DataModel(override val id: String, override val name: String, val outTraffic: String, val inTraffic: String, val clrCode: Int) : WLCListDataModel()
    }

}
