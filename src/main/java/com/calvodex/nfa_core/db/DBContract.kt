/*
 * Holds the names that tie the local database to its content provider. A one-value enum's init
 * builds the provider authority and one content URI per table from the application package name,
 * and the nested objects hold constant column and table names. The URIs live in companion lateinit
 * fields, so init must run before any of them is read; reading one earlier throws
 * UninitializedPropertyAccessException. Columns and Tables are compile-time constants and work
 * without init.
 */
package com.calvodex.nfa_core.db

import android.net.Uri
import com.calvodex.nfa_core.NFACoreUtil

/**
 * A one-value enum gives one shared instance, called as DBContract.INSTANCE.init().
 */
enum class DBContract {
    INSTANCE;

    fun init() {
        AUTHORITY = "${NFACoreUtil.application.packageName}.nfa_core.db"
        BASE_URI = Uri.parse("content://$AUTHORITY")
        // The vnd.android.cursor.dir prefix is Android's MIME form for a result that holds many
        // rows.
        CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zprojects.data"
        // Each path segment equals the matching Tables name, including the capital N in
        // inventory_New, so a URI and its table stay matched only if both are edited together.
        INVENTORY_URI = Uri.parse("content://$AUTHORITY/inventory")
        INVENTORY_NEW_URI = Uri.parse("content://$AUTHORITY/inventory_New")
        ALARMS_URI = Uri.parse("content://$AUTHORITY/alarms")
        ALARMS_NEW_URI = Uri.parse("content://$AUTHORITY/alarms_new")
        DASHBOARD_URI = Uri.parse("content://$AUTHORITY/dashboards")
        DASHBOARD_NEW_URI = Uri.parse("content://$AUTHORITY/dashboards_new")
        WIDGETS_URI = Uri.parse("content://$AUTHORITY/widgets")
        WIDGETS_NEW_URI = Uri.parse("content://$AUTHORITY/widgets_new")
        WIDGETS_DATA_URI = Uri.parse("content://$AUTHORITY/widget_data")
        APPS_URI = Uri.parse("content://$AUTHORITY/apps")
        APPS_NEW_URI = Uri.parse("content://$AUTHORITY/apps_new")
    }

    companion object {
        /**
         * These are process-wide mutable fields that only init sets.
         */
        lateinit var AUTHORITY: String
        lateinit var BASE_URI: Uri
        lateinit var CONTENT_TYPE: String
        lateinit var INVENTORY_URI: Uri
        lateinit var INVENTORY_NEW_URI: Uri
        lateinit var ALARMS_URI: Uri
        lateinit var ALARMS_NEW_URI: Uri
        lateinit var DASHBOARD_URI: Uri
        lateinit var DASHBOARD_NEW_URI: Uri
        lateinit var WIDGETS_URI: Uri
        lateinit var WIDGETS_NEW_URI: Uri
        lateinit var WIDGETS_DATA_URI: Uri
        lateinit var APPS_URI: Uri
        lateinit var APPS_NEW_URI: Uri
    }

    /**
     * Some constants share a value: W_NAME and WIDGETNAME are both "name", and W_WIDGETID and
     * WIDGETID are both "widgetID", so they refer to the same column or key.
     */
    object Columns {
        const val ID = "device_id"
        const val NAME = "device_name"
        const val RNAME = "device_rname"
        const val CATEGORY = "device_category"
        const val ALERT = "device_alert"
        const val STATUS = "device_status"
        const val ASS_ID = "ass_id"

        const val DEVICE_TYPE = "device_type"
        const val PARENT_ID = "device_parent_id"
        const val IP = "device_ip"
        const val INFCOUNT = "device_infcount"
        const val SPEED_IN = "speed_in"
        const val SPEED_OUT = "speed_out"
        const val UTIL_IN = "util_in"
        const val UTIL_OUT = "util_out"
        const val MESSAGE = "message"
        const val SEVERITY = "severity"
        const val EVENT_TIME = "event_time"
        const val EVENT_TIME_LONG = "event_time_long"

        const val W_WIDGETUNIQUENAME = "widgetUniqueName"
        const val W_ID = "id"
        const val W_NAME = "name"
        const val WIDGETNAMELOCALIZED = "widgetNameLocalized"
        const val DISPLAYCOLUMNLIST = "DisplayColumnList"
        const val W_TYPE = "type"
        const val W_WIDGETID = "widgetID"
        const val ADDITIONALWIDGETTYPE = "widgetadditional"
        const val W_DESC  = "desc"
        const val W_COLID = "colID"

        const val ISLAYER7 =  "is_layer_7"
        const val APP_NAME = "app_name"
        const val APP_ID = "app_id"

        /**
         * Alarm fields carry an alarm_ prefix, which keeps them apart from the device columns
         * above.
         */
        const val ALARM_ID = "alarm_id"
        const val ALARM_DEVICENAME = "alarm_deviceName"
        const val ALARM_CATEGORY = "alarm_category"
        const val ALARM_TIME = "alarm_time"
        const val ALARM_STATUSNUM = "alarm_statusNum"
        const val ALARM_STATUSSTR = "alarm_statusStr"
        const val ALARM_MODTIME = "alarm_modTime"
        const val ALARM_MODTIMELONG = "alarm_modTimeLong"
        const val ALARM_MESSAGE = "alarm_essage"
        const val ALARM_TECHNICIAN = "alarm_technician"
        const val ALARM_ENTITY = "alarm_entity"
        const val ALARM_DISPLAY_NAME = "alarm_displayname"
        const val ALARM_PRETTYTIME = "alarm_prettyTime"
        const val ALARM_EVENT_TYPE = "alarm_event_type"
        const val CLR_CODE = "clr_code"

        const val DASHBOARD_INDEX = "dashboardIndex"
        const val WIDGET_CATEGORY = "widget_category"
        const val DASHBOARD_NAME = "dashboardName"
        const val WIDGET_NAME = "widget_name"
        const val WIDGET_ID = "widget_id"
        const val DASH_NAME = "dash_name"
        const val DASH_ID = "dash_id"
        const val WIDGETDATADICT = "widgetDataDict"
        const val WIDGETDATANAME = "widgetName"
        const val WIDGETPERIOD = "Period"
        const val WIDGETNAME = "name"
        const val WIDGETID = "widgetID"
        /**
         * The details activity reads this same key as the literal "wlcStatus" from its launch
         * bundle, so renaming it here alone would break that link.
         */
        const val WLCSTATUS = "wlcStatus"
        const val OPMDEVICENAME = "opmDeviceName"

        const val CLRCODE = "clrCode"
        const val WIDGETTYPE = "widgetType"
        const val PRODUCT_NAME = "productName"
        const val RIP = "rIP"
        const val DISPLAY_NAME = "displayName"
        const val VOLUME = "volume"
        const val PKTCOUNT = "PktCount"
        const val VOL = "vol"
        const val UTIL = "util"
        const val UTIL_STR = "util_string"
        const val COLUMNLIST = "columnList"
        const val DASH_DETAILS = "dashdetails"
        const val DEFAULT_DASHBOARD = "is_default_dashboard"

        const val DEVICE_LIST = "device_list"
        const val PROFILE_NAME = "profile_name"

    }

    /**
     * Most tables come as a plain and a _new pair, each with its own URI built in init;
     * WIDGET_DATA has no pair.
     */
    object Tables {
        const val INVENTORY = "inventory"
        const val INVENTORY_NEW = "inventory_New"
        const val ALARMS = "alarms"
        const val ALARMS_NEW = "alarms_new"
        const val DASHBOARDS = "dashboards"
        const val DASHBOARDS_NEW = "dashboards_new"
        const val WIDGETS = "widgets"
        const val WIDGETS_NEW = "widgets_new"
        const val WIDGET_DATA = "widget_data"
        const val APPS = "apps"
        const val APPS_NEW = "apps_new"
    }
}
