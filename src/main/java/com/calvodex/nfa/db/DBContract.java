/*
 * Holds the names shared by the storage and content-URI code: a provider authority, a content URI
 * for each data set, the table names in Tables and the column names in Columns. Every URI is built
 * by appending one path segment to BASE_URI, and each segment equals a table name in Tables. The
 * two sides stay paired only if both are edited together. All members are static constants, and
 * the enum's single INSTANCE holds no state.
 */
package com.calvodex.nfa.db;

import android.net.Uri;

public enum DBContract {
    INSTANCE;

    /**
     * Content URIs built on this resolve only to a provider declared with exactly this authority
     * string.
     */
    public static final String AUTHORITY = "com.calvodex.nfa";
    /**
     * The vnd.android.cursor.dir/ prefix is the Android convention for a MIME type that describes
     * a set of rows rather than a single item.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zprojects.data";
    /**
     * Built from the content scheme plus AUTHORITY with no path. Each URI below joins BASE_URI's
     * string form with a slash and one segment, so INVENTORY_URI has the single path segment
     * inventory.
     */
    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri INVENTORY_URI = Uri.parse(BASE_URI + "/inventory");
    /**
     * The segment keeps the capital N, so its text equals Tables.INVENTORY_NEW exactly.
     */
    public static final Uri INVENTORY_NEW_URI = Uri.parse(BASE_URI + "/inventory_New");
    public static final Uri ALARMS_URI = Uri.parse(BASE_URI + "/alarms");
    public static final Uri ALARMS_NEW_URI = Uri.parse(BASE_URI + "/alarms_new");
    /**
     * The segment is the plural dashboards, equal to Tables.DASHBOARDS, even though the constant's
     * name is singular.
     */
    public static final Uri DASHBOARD_URI = Uri.parse(BASE_URI + "/dashboards");
    public static final Uri DASHBOARD_NEW_URI = Uri.parse(BASE_URI + "/dashboards_new");
    public static final Uri WIDGETS_URI = Uri.parse(BASE_URI + "/widgets");
    public static final Uri WIDGETS_NEW_URI = Uri.parse(BASE_URI + "/widgets_new");
    /**
     * The constant says WIDGETS_DATA, but its segment is widget_data, equal to Tables.WIDGET_DATA.
     */
    public static final Uri WIDGETS_DATA_URI = Uri.parse(BASE_URI + "/widget_data");
    public static final Uri APPS_URI = Uri.parse(BASE_URI + "/apps");
    public static final Uri APPS_NEW_URI = Uri.parse(BASE_URI + "/apps_new");


    /**
     * Table names; each value is also the path segment of one URI above, so renaming a table here
     * without its URI breaks that pairing.
     */
    public static class Tables {
        public static final String INVENTORY = "inventory";
        public static final String INVENTORY_NEW = "inventory_New";
        public static final String ALARMS = "alarms";
        public static final String ALARMS_NEW = "alarms_new";
        public static final String DASHBOARDS = "dashboards";
        public static final String DASHBOARDS_NEW = "dashboards_new";
        public static final String WIDGETS = "widgets";
        public static final String WIDGETS_NEW = "widgets_new";
        public static final String WIDGET_DATA = "widget_data";
        public static final String APPS = "apps";
        public static final String APPS_NEW = "apps_new";

    }

    /**
     * Column name strings. Some constants share a value and so name the same column wherever both
     * are used on one table: WIDGETNAME and W_NAME are both name, and WIDGETID and W_WIDGETID are
     * both widgetID.
     */
    public static class Columns {

        /**
         * The value is device_id, not the _id column that Android's cursor adapters look for, so
         * those adapters need an alias to use it.
         */
        public static final String ID = "device_id";
        public static final String ASS_ID = "ass_id";
        public static final String PARENT_ID = "device_parent_id";
        public static final String NAME = "device_name";
        public static final String RNAME = "device_rname";
        public static final String STATUS = "device_status";
        public static final String ALERT = "device_alert";
        public static final String CATEGORY = "device_category";
        public static final String IP = "device_ip";
        public static final String PROFILE_NAME = "profile_name";
        public static final String DEVICE_TYPE = "device_type";
        public static final String UTIL = "util";
        public static final String WLCSTATUS = "wlcStatus";
        public static final String INFCOUNT = "device_infcount";
        public static final String DASHBOARD_NAME = "dashboardName";
        public static final String WIDGETNAME = "name";
        public static final String WIDGETNAMELOCALIZED = "widgetNameLocalized";
        public static final String ADDITIONALWIDGETTYPE = "widgetadditional";
        public static final String COLUMNLIST = "columnList";
        public static final String DASHBOARD_INDEX = "dashboardIndex";
        public static final String WIDGETID = "widgetID";
        public static final String WIDGET_ID = "widget_id";
        public static final String WIDGET_NAME = "widget_name";
        public static final String UTIL_STR = "util_string";
        public static final String CLRCODE = "clrCode";
        public static final String DISPLAYCOLUMNLIST = "DisplayColumnList";
        public static final String UTIL_IN = "util_in";
        public static final String UTIL_OUT = "util_out";
        public static final String WIDGETTYPE = "widgetType";
        public static final String WIDGETPERIOD = "Period";
        public static final String W_ID = "id";
        public static final String W_DESC = "desc";
        public static final String W_NAME = "name";
        public static final String W_TYPE = "type";
        public static final String W_COLID = "colID";
        public static final String WIDGETDATANAME = "widgetName";
        public static final String WIDGET_CATEGORY = "widget_category";
        public static final String SEVERITY = "severity";
        public static final String RIP = "rIP";

        /**
         * CLR_CODE (clr_code) and CLRCODE (clrCode) are distinct column names, not spellings of
         * one column, so each refers to a different column.
         */
        public static final String CLR_CODE = "clr_code";
        public static final String MESSAGE = "message";
        public static final String DEVICE_LIST = "device_list";
        public static final String DEFAULT_DASHBOARD = "is_default_dashboard";
        public static final String WIDGETDATADICT = "widgetDataDict";
        public static final String VOLUME = "volume";
        public static final String VOL = "vol";
        public static final String OPMDEVICENAME = "opmDeviceName";
        public static final String PRODUCT_NAME = "productName";
        /**
         * Mixed-case values such as PktCount and DisplayColumnList are kept as written, so code
         * should refer to them through these constants rather than retype the strings.
         */
        public static final String PKTCOUNT = "PktCount";
        public static final String SPEED_IN = "speed_in";
        public static final String SPEED_OUT = "speed_out";
        public static final String W_WIDGETUNIQUENAME = "widgetUniqueName";
        public static final String W_WIDGETID = "widgetID";
        public static final String DISPLAY_NAME = "displayName";

        /**
         * The alarm time values come in pairs of names, ALARM_MODTIME with ALARM_MODTIMELONG and
         * EVENT_TIME with EVENT_TIME_LONG; these constants fix only the names, not the stored
         * types.
         */
        public static final String ALARM_STATUSNUM = "alarm_statusNum";
        public static final String ALARM_STATUSSTR = "alarm_statusStr";
        public static final String ALARM_MODTIMELONG = "alarm_modTimeLong";
        public static final String ALARM_ENTITY = "alarm_entity";
        public static final String ALARM_ID = "alarm_id";
        public static final String ALARM_CATEGORY = "alarm_category";
        public static final String ALARM_MODTIME = "alarm_modTime";
        public static final String ALARM_DEVICENAME = "alarm_deviceName";
        public static final String ALARM_PRETTYTIME = "alarm_prettyTime";
        public static final String ALARM_MESSAGE = "alarm_essage";
        public static final String ALARM_DISPLAY_NAME = "alarm_displayname";
        public static final String ALARM_EVENT_TYPE = "alarm_event_type";
        public static final String ALARM_TIME = "alarm_time";
        public static final String ALARM_TECHNICIAN = "alarm_technician";
        public static final String EVENT_TIME = "event_time";
        public static final String EVENT_TIME_LONG = "event_time_long";


        /**
         * Its value is_layer_7 is spelled differently from the constant ISLAYER7, so a search for
         * one name will not find the other.
         */
        public static final String ISLAYER7 = "is_layer_7";

        public static final String APP_ID = "app_id";
        public static final String APP_NAME = "app_name";


        public static final String DASH_ID = "dash_id";
        public static final String DASH_DETAILS = "dashdetails";
        public static final String DASH_NAME = "dash_name";


    }

}
