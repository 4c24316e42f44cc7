/*
 * Keeps the app's local SQLite cache: it creates eleven tables, each with a unique key whose
 * conflicts replace the older row, and fills four of them from JSON arrays and objects fetched
 * elsewhere. Each write method opens the database through getWritableDatabase, keeps it in the
 * shared liteDatabase field, writes inside one transaction with a precompiled statement reused for
 * every row, then closes the handle, so the next call reopens it. getWidgetData reads a
 * widget_data row back, pulling long payloads out in fixed-size SUBSTR pieces and joining them.
 * Any version change drops every table and rebuilds the schema empty.
 */
package com.calvodex.nfa.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.calvodex.nfa.activities.NFADelegate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on the next open, which drops and recreates all
     * tables, so every cached row is lost.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "nfa_analyzer.db";
    DBContract contract = DBContract.INSTANCE;
    NFADelegate delegate = NFADelegate.delegate;
    /**
     * Shared handle: onOpen stores whichever connection is opened, and each write method
     * overwrites it with its own getWritableDatabase result and closes it before returning.
     */
    SQLiteDatabase liteDatabase = null;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The name and version arguments are not used; like the first constructor it always opens
     * nfa_analyzer.db at DATABASE_VERSION, and only the cursor factory is passed through.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    /**
     * Runs on every open, after any creation or upgrade. The handle is remembered in liteDatabase
     * before the superclass call. Foreign key enforcement is a per-connection SQLite setting, so
     * it is switched on again at each open, and only when the connection is writable.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        liteDatabase = db;
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Called only when the database file does not exist yet, so the full schema is built in one
     * pass.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    /**
     * Both version numbers are ignored: any upgrade, for example from 1 to 2, drops all eleven
     * tables and recreates them empty instead of migrating rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        dropTable(sqLiteDatabase);
        createTable(sqLiteDatabase);
    }

    /**
     * Every table declares UNIQUE on its key column with ON CONFLICT REPLACE, so inserting a row
     * whose key already exists deletes the old row and adds the new one instead of failing; the
     * insert methods below rely on this to refresh rows. Columns are TEXT apart from the _id keys,
     * the LONG time columns, which SQLite gives numeric affinity, and widgetDataDict, declared
     * BLOB.
     */
    private void createTable(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE inventory (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "device_id TEXT," +
                "device_name TEXT," + "device_rname TEXT ," + "device_status TEXT," + "device_ip TEXT," +
                "device_infcount TEXT," + "device_alert TEXT," + "device_category TEXT," + "device_parent_id TEXT" +
                "," + "speed_in TEXT," + "speed_out TEXT," + "util_in TEXT," + "util_out TEXT," + "UNIQUE (" +
                "device_id" + ") ON CONFLICT REPLACE)");

        sqLiteDatabase.execSQL("CREATE TABLE inventory_New (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "device_id TEXT," + "device_name TEXT," + "device_rname TEXT ," + "device_status TEXT," +
                "device_ip TEXT," + "device_infcount TEXT," + "device_alert TEXT," + "device_category TEXT," +
                "device_parent_id TEXT" + "," + "speed_in TEXT," + "speed_out TEXT," + "util_in TEXT,"
                + "util_out TEXT," + "PktCount TEXT," + "wlcStatus TEXT," + "UNIQUE (" + "device_id" + ") ON CONFLICT REPLACE)");

        sqLiteDatabase.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "alarm_id TEXT," + "device_list TEXT," + "severity TEXT," + "message TEXT," + "profile_name TEXT," +
                "event_time TEXT," + "device_type TEXT" + " ," + "event_time_long LONG," + "UNIQUE (" + "alarm_id" +
                ") ON CONFLICT REPLACE)");

        sqLiteDatabase.execSQL("CREATE TABLE alarms_new (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "alarm_id TEXT," + "alarm_displayname TEXT," + "alarm_essage TEXT," + "alarm_statusNum TEXT," +
                "alarm_statusStr TEXT," + "alarm_modTime TEXT," + "alarm_time TEXT," + "alarm_technician TEXT," +
                "alarm_category TEXT," + "alarm_modTimeLong LONG" + " ,alarm_deviceName TEXT" + "," +
                "alarm_entity TEXT," + "alarm_event_type TEXT," +
                "UNIQUE (" + "alarm_id" + ") ON CONFLICT REPLACE)");

        sqLiteDatabase.execSQL("CREATE TABLE dashboards (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "dash_id TEXT," + "dash_name TEXT," + "is_default_dashboard TEXT," + "UNIQUE (" + "dash_id" +
                ") ON CONFLICT REPLACE)");

        // dashboards_new, widgets_new and widget_data have no _id column; their text key is the
        // only unique column, and SQLite still gives each row a rowid.
        sqLiteDatabase.execSQL("CREATE TABLE dashboards_new (dashboardName TEXT,displayName TEXT,productName TEXT," +
                "is_default_dashboard TEXT," + "UNIQUE (" + "dashboardName" + ") ON CONFLICT REPLACE)");

        sqLiteDatabase.execSQL("CREATE TABLE widgets (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "widget_id TEXT," + "widget_name TEXT," + "widget_category TEXT," + "ass_id TEXT," +
                "dashdetails TEXT," + "UNIQUE (" + "widget_id" + ") ON CONFLICT REPLACE)");

        sqLiteDatabase.execSQL("CREATE TABLE widgets_new (id TEXT,desc TEXT,name TEXT," +
                "colID TEXT," + "widgetID TEXT," + "type TEXT," + "widgetUniqueName TEXT," + "dashdetails TEXT," +
                "UNIQUE (" + "id" + ") ON CONFLICT REPLACE)");

        // widgetDataDict holds the serialized JSON payload that getWidgetData reads back in pieces
        // when it is long. Since insertWidgetData binds it as a string and BLOB affinity keeps
        // values as given, it stays text, so LENGTH and SUBSTR count characters.
        sqLiteDatabase.execSQL("CREATE TABLE widget_data (widgetID TEXT,name TEXT,Period TEXT," +
                "widgetName TEXT," + "widgetadditional TEXT," + "widgetType TEXT," + "widgetDataDict BLOB," + "UNIQUE (" + "widgetID" + ") ON CONFLICT REPLACE)");

        sqLiteDatabase.execSQL("CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app_id TEXT," + "app_name TEXT," + "vol TEXT," + "volume TEXT," + "util TEXT," + "is_layer_7 TEXT," +
                "UNIQUE (" + "app_id" + ") ON CONFLICT REPLACE)");

        sqLiteDatabase.execSQL("CREATE TABLE apps_new (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app_id TEXT," + "app_name TEXT," + "vol TEXT," + "volume TEXT," + "util TEXT," + "util_string TEXT," +
                "clr_code TEXT," + "is_layer_7 TEXT," + "UNIQUE (" + "app_id" + ") ON CONFLICT REPLACE)");

    }

    /**
     * Drops the same eleven tables createTable builds; IF EXISTS lets it run on a database where
     * some of them are absent.
     */
    private void dropTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS inventory");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS inventory_New");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS alarms");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS alarms_new");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS dashboards");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS dashboards_new");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS widgets");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS widgets_new");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS widget_data");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS apps");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS apps_new");
    }

    /**
     * Empties widget_data without dropping it, so the schema stays in place; the context argument
     * is not used. The handle is closed afterwards, like in the write methods.
     */
    public void dropTable(Context context) {
        liteDatabase = this.getWritableDatabase();
        liteDatabase.beginTransaction();
        liteDatabase.execSQL("DELETE FROM widget_data");
        liteDatabase.execSQL("DELETE FROM widget_data");
        liteDatabase.setTransactionSuccessful();
        liteDatabase.endTransaction();
        liteDatabase.close();
    }


    /**
     * Replaces the whole contents of alarms_new with the given array. The delete runs on its own,
     * before the transaction that inserts the rows begins. Each element must be a JSON object:
     * optJSONObject returns null otherwise, and the following optString call would throw a
     * NullPointerException. Missing keys come back from optString as empty strings, so bindString
     * never receives null.
     */
    public void insertAlarms(JSONArray alarms, Context context) {
        liteDatabase = this.getWritableDatabase();
        String deleteAlarmSql = "delete from alarms_new";
        liteDatabase.execSQL(deleteAlarmSql);
        liteDatabase.beginTransaction();

        SQLiteStatement compiledStatementAlarms = liteDatabase.compileStatement("INSERT INTO alarms_new(alarm_id ,alarm_displayname ,alarm_essage ,alarm_statusNum ,alarm_statusStr ,alarm_modTime ,alarm_time ,alarm_technician ,alarm_category ,alarm_modTimeLong , alarm_deviceName , alarm_entity , alarm_event_type)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
        int alarmsCount = alarms.length();

        for (int i = 0; i < alarmsCount; i++) {
            JSONObject alarm = alarms.optJSONObject(i);
            String alarm_id = alarm.optString("alarmId");
            String alarm_displayname = alarm.optString("displayName");
            String alarm_essage = alarm.optString("message");
            String alarm_statusNum = alarm.optString("statusNum");
            String alarm_statusStr = alarm.optString("statusStr");
            String alarm_modTime = alarm.optString("modTime");
            // optLong gives 0 when modTimeLong is absent or not numeric; the value is bound as its
            // decimal string and the LONG column's numeric affinity turns it back into an integer,
            // so 1700 is stored as the number 1700.
            long alarm_modTimeLong = alarm.optLong("modTimeLong");
            String deviceName = alarm.optString("deviceName");

            // The stored alarm_time is the preformatted prettyTime value, while modTime goes to
            // its own column.
            String alarm_time = alarm.optString("prettyTime");
            String alarm_technician = alarm.optString("technician");
            String alarm_category = alarm.optString("category");
            String entityname = alarm.optString("entity");
            String eventtype = alarm.optString("eventtype");


            compiledStatementAlarms.bindString(1, alarm_id);
            compiledStatementAlarms.bindString(2, alarm_displayname);
            compiledStatementAlarms.bindString(3, alarm_essage);
            compiledStatementAlarms.bindString(4, alarm_statusNum);
            compiledStatementAlarms.bindString(5, alarm_statusStr);
            compiledStatementAlarms.bindString(6, alarm_modTime);
            compiledStatementAlarms.bindString(7, alarm_time);
            compiledStatementAlarms.bindString(8, alarm_technician);
            compiledStatementAlarms.bindString(9, alarm_category);
            compiledStatementAlarms.bindString(10, String.valueOf(alarm_modTimeLong));
            compiledStatementAlarms.bindString(11, deviceName);
            compiledStatementAlarms.bindString(12, entityname);
            compiledStatementAlarms.bindString(13, eventtype);

            compiledStatementAlarms.execute();
            // clearBindings resets all parameters so the next row starts clean; every index is
            // rebound on each pass anyway.
            compiledStatementAlarms.clearBindings();
        }

        // Marks the batch as committed; endTransaction then writes all rows together, and close
        // releases the handle, so getWritableDatabase reopens it on the next call.
        liteDatabase.setTransactionSuccessful();
        liteDatabase.endTransaction();
        liteDatabase.close();
    }

    /**
     * Adds or refreshes dashboards_new rows without clearing the table first: rows whose
     * dashboardName matches are replaced through the UNIQUE constraint, and all others stay. Two
     * JSON shapes are accepted, told apart by whether a displayName key is present; each element
     * must be a JSON object.
     */
    public void insertDashboard(JSONArray dashArray, Context context) {
        liteDatabase = this.getWritableDatabase();
        liteDatabase.beginTransaction();
        SQLiteStatement insertDashboards = liteDatabase.compileStatement("INSERT INTO dashboards_new(dashboardName ,displayName ,productName ,is_default_dashboard)VALUES(?,?,?,?)");

        int dashboardCount = dashArray.length();

        for (int i = 0; i < dashboardCount; i++) {

            String dash_id, dash_name, product_name, is_default_dashboard;
            JSONObject dashboard = dashArray.optJSONObject(i);
            // First shape: fields are read under their own key names, and only NFADB.collector is
            // skipped.
            if (dashboard.has("displayName")) {
                dash_id = dashboard.optString("dashboardName");
                dash_name = dashboard.optString("displayName");
                product_name = dashboard.optString("productName");
                is_default_dashboard = dashboard.optString("isDefault");

                if (dash_id.equals("NFADB.collector")) {
                    continue;
                }
            } else {
                // Second shape: the id comes from dashBoardName and the title from header, and
                // every such entry is marked non-default. For example
                // {"dashBoardName":"NFADB.wan","header":"WAN"} is stored with id NFADB.Wan and
                // is_default_dashboard set to "false".
                dash_id = dashboard.optString("dashBoardName");
                dash_name = dashboard.optString("header");
                product_name = dashboard.optString("");
                is_default_dashboard = "false";

                if (dash_id.equals("NFADB.wan")) {
                    dash_id = "NFADB.Wan";
                }

                // Entries for collector, nwconfig or dpi, or with an empty id, are left out:
                // continue jumps past the bind and execute, so nothing is written for them.
                if (dash_id.equals("NFADB.collector")) {
                    continue;
                }

                if (dash_id.equals("dashboard.name.nwconfig")) {
                    continue;
                }

                if (dash_id.equals("NFADB.dpi")) {
                    continue;
                }

                if (dash_id.equals("")) {
                    continue;
                }
            }

            // Only kept entries reach the bindings; the four values come from whichever shape
            // matched above.
            insertDashboards.bindString(1, dash_id);
            insertDashboards.bindString(2, dash_name);
            insertDashboards.bindString(3, product_name);
            insertDashboards.bindString(4, is_default_dashboard);

            insertDashboards.execute();
            insertDashboards.clearBindings();
        }

        liteDatabase.setTransactionSuccessful();
        liteDatabase.endTransaction();
        liteDatabase.close();
    }

    /**
     * Writes one widget_data row for widgetID, replacing any earlier row with the same id through
     * the table's ON CONFLICT REPLACE rule. widgetID must not be null, since bindString rejects
     * null with an IllegalArgumentException; the other fields come from optString, which falls
     * back to an empty string when a key is absent.
     */
    public void insertWidgetData(JSONObject data, String widgetID, Context context) {

        // These defaults matter: dataDict starts as an empty object, so unless the WidgetData
        // branch below replaces it, the stored payload stays empty; additionalDataDict likewise
        // starts empty.
        JSONObject dataDict = new JSONObject();
        JSONArray dataArray = new JSONArray();
        JSONObject additionalDataDict = new JSONObject();

        liteDatabase = this.getWritableDatabase();
        liteDatabase.beginTransaction();
        SQLiteStatement insertWidgetData = liteDatabase.compileStatement("INSERT INTO widget_data(widgetID ,name ,Period ,widgetName ,widgetadditional ,widgetType ,widgetDataDict)VALUES(?,?,?,?,?,?,?)");

        String name = data.optString("Name");
        String period = data.optString("Period");
        String wname = data.optString("WidgetName");
        String wtype = data.optString("WidgetType");

        // Plain widgets: WidgetData is expected to be an object. When it is an array,
        // optJSONObject returns null here, and that null is what lets the array case further down
        // take effect.
        if (data.has("WidgetData")) {
            additionalDataDict = data.optJSONObject("WidgetAdditionalData");
            dataDict = data.optJSONObject("WidgetData");
        }
        // Grid widgets carry both keys, so the block above has already run and left dataDict null;
        // here the payload is taken as an array, and the additional data comes from GridWidget
        // instead.
        if (data.has("GridWidget")) {
            additionalDataDict = data.optJSONObject("GridWidget");
            dataArray = data.optJSONArray("WidgetData");
        }

        // Payload choice, traced: WidgetData as a non-empty object gives its JSON text; WidgetData
        // as a non-empty array with GridWidget present gives the array text, because dataDict is
        // null; with neither key, dataDict is still the initial empty object, so an empty string
        // is stored.
        String dataDictString = "";
        if (dataDict != null) {
            if (dataDict.length() > 0) {
                dataDictString = dataDict.toString();
            }
        } else if (dataArray != null && dataArray.length() > 0) {
            dataDictString = dataArray.toString();
        }
        String additionalDict = "";
        // optJSONObject returns null for a missing or non-object key, in which case an empty
        // string is stored instead.
        if (additionalDataDict != null) {
            additionalDict = additionalDataDict.toString();
        }

        insertWidgetData.bindString(1, widgetID);
        insertWidgetData.bindString(2, name);
        insertWidgetData.bindString(3, period);
        insertWidgetData.bindString(4, wname);
        insertWidgetData.bindString(5, additionalDict);
        insertWidgetData.bindString(6, wtype);
        insertWidgetData.bindString(7, dataDictString);

        // Only one row is written per call, so the transaction wraps a single insert.
        insertWidgetData.execute();
        insertWidgetData.clearBindings();

        liteDatabase.setTransactionSuccessful();
        liteDatabase.endTransaction();
        liteDatabase.close();
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * Returns an eight-slot array: slots 0 to 5 hold widgetID, name, Period, widgetName,
     * widgetadditional and widgetType, slot 6 holds the payload text, and slot 7 stays null.
     * Returns null when no row has this widgetID. The payload length is queried first to choose
     * between a single SELECT * and a read in pieces.
     */
    public String[] getWidgetData(String widgetID, Context context) {
        String cursorQueryLength = "SELECT LENGTH( widgetDataDict) FROM widget_data WHERE widgetID = ?";
        String[] whereArgs = new String[]{widgetID};

        Cursor cursorSQLLength = null;
        // When there is no row, this stays 0, which sends control to the short branch; its empty
        // result then falls through to the final return null.
        Integer widgetDataDictLength = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        cursorSQLLength = database.rawQuery(cursorQueryLength, whereArgs);
        cursorSQLLength.moveToFirst();
        if (cursorSQLLength != null) {
            if (cursorSQLLength.getCount() > 0) {
                widgetDataDictLength = cursorSQLLength.getInt(0);
            }
            cursorSQLLength.close();

            // SQLite SUBSTR positions start at 1
            Integer widgetDataStartIndex = 1;
            // shortIndexCount is first the threshold for a single read and afterwards tracks the
            // last character covered so far; widgetDataLength is the fixed SUBSTR length of each
            // piece.
            Integer shortIndexCount = 2096720;
            Integer widgetDataLength = 2096720;
            Cursor cursorSQL = null;
            StringBuilder stringBuilder = new StringBuilder();
            List<String[]> widgetDataQueryResult = new ArrayList<>();
            String[] resultValues = new String[8];

            // Payloads shorter than one piece are read with SELECT *, whose columns come in table
            // order from widgetID through widgetDataDict, so positions 0 to 6 line up with the
            // slots.
            if (widgetDataDictLength < shortIndexCount) {
                String columnsShortSql = "SELECT * FROM widget_data WHERE widgetID = ?";
                cursorSQL = database.rawQuery(columnsShortSql, whereArgs);
                if (cursorSQL.getCount() > 0) {
                    cursorSQL.moveToFirst();
                    resultValues[0] = cursorSQL.getString(0);
                    resultValues[1] = cursorSQL.getString(1);
                    resultValues[2] = cursorSQL.getString(2);
                    resultValues[3] = cursorSQL.getString(3);
                    resultValues[4] = cursorSQL.getString(4);
                    resultValues[5] = cursorSQL.getString(5);
                    resultValues[6] = cursorSQL.getString(6);
                    widgetDataQueryResult.add(resultValues);
                    cursorSQL.close();
                    liteDatabase.close();
                    return resultValues;
                }
                cursorSQL.close();
            } else {

                // Large data is read in chunks to stay below the cursor window size
                String columnsSql = "SELECT widgetID ,name ,Period ,widgetName ,widgetadditional ,widgetType FROM widget_data WHERE widgetID = ?";
                // The six small columns are fetched by name, leaving out the payload column.
                cursorSQL = database.rawQuery(columnsSql, whereArgs);
                if (cursorSQL.getCount() > 0) {
                    cursorSQL.moveToFirst();
                    resultValues[0] = cursorSQL.getString(cursorSQL.getColumnIndex("widgetID"));
                    resultValues[1] = cursorSQL.getString(cursorSQL.getColumnIndex("name"));
                    resultValues[2] = cursorSQL.getString(cursorSQL.getColumnIndex("Period"));
                    resultValues[3] = cursorSQL.getString(cursorSQL.getColumnIndex("widgetName"));
                    resultValues[4] = cursorSQL.getString(cursorSQL.getColumnIndex("widgetadditional"));
                    resultValues[5] = cursorSQL.getString(cursorSQL.getColumnIndex("widgetType"));
                    cursorSQL.close();
                    // Runs length / 2096720 + 1 times. Trace for a 5,000,000-character payload:
                    // the passes read characters 1 to 2,096,720, then 2,096,721 to 4,193,440, then
                    // from 4,193,441, where SUBSTR returns the last 806,560 characters, 5,000,000
                    // in total. When the length is an exact multiple, such as 2,096,720, the extra
                    // pass starts past the end and appends an empty string.
                    for (int i = 0; i <= (widgetDataDictLength / widgetDataLength); i++) {
                        String cursorQueryContent = "SELECT SUBSTR( widgetDataDict," + widgetDataStartIndex + " ," + widgetDataLength + ") FROM widget_data WHERE widgetID = ?";
                        cursorSQL = database.rawQuery(cursorQueryContent, whereArgs);
                        cursorSQL.moveToFirst();
                        if (cursorSQL.getColumnCount() > 0) {
                            String result = cursorSQL.getString(0);
                            stringBuilder.append(result);
                        }
                        cursorSQL.close();
                        // The next piece starts one past the last character covered;
                        // shortIndexCount then advances by a full piece, or only up to the
                        // payload's last character when less than one piece remains. Only the
                        // start position feeds the query, since SUBSTR stops at the end of the
                        // value.
                        widgetDataStartIndex = shortIndexCount + 1;
                        int remainingLength = widgetDataDictLength - shortIndexCount;
                        if (remainingLength < widgetDataLength) {
                            shortIndexCount = widgetDataStartIndex + (remainingLength - 1);
                        } else {
                            shortIndexCount = widgetDataStartIndex + widgetDataLength - 1;
                        }
                    }

                    resultValues[6] = stringBuilder.toString();
                    widgetDataQueryResult.add(resultValues);
                    liteDatabase.close();
                    return resultValues;
                } else {
                    cursorSQL.close();
                    return null;
                }

            }
        }
        return null;
    }

    /**
     * Adds or refreshes apps_new rows keyed by AppID, without deleting earlier rows. isLayer7Avl
     * applies to the whole batch and is stored on every row as the text true or false. Each array
     * element must be a JSON object, because optJSONObject returns null otherwise.
     */
    public void insertApps(JSONArray apps, boolean isLayer7Avl, Context context) {
        liteDatabase = this.getWritableDatabase();
        liteDatabase.beginTransaction();
        SQLiteStatement insertApps = liteDatabase.compileStatement("INSERT INTO apps_new(app_id ,app_name ,vol ,volume ,util ,util_string ,clr_code ,is_layer_7)VALUES(?,?,?,?,?,?,?,?)");
        int devicesCount = apps.length();
        for (int i = 0; i < devicesCount; i++) {
            JSONObject app = apps.optJSONObject(i);
            String appId = app.optString("AppID");
            String appName = app.optString("AppName");
            String volume = app.optString("vol");
            String volumeValue = app.optString("volume");
            String util = app.optString("util");
            String utilString = app.optString("utilStr");
            String clrCode = app.optString("clrCode");

            insertApps.bindString(1, appId);
            insertApps.bindString(2, appName);
            insertApps.bindString(3, volume);
            insertApps.bindString(4, volumeValue);
            insertApps.bindString(5, util);
            insertApps.bindString(6, utilString);
            insertApps.bindString(7, clrCode);
            insertApps.bindString(8, String.valueOf(isLayer7Avl));

            insertApps.execute();
            insertApps.clearBindings();
        }

        liteDatabase.setTransactionSuccessful();
        liteDatabase.endTransaction();
        liteDatabase.close();
    }
}
