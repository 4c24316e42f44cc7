/*
 * Opens and versions the app's local SQLite store. It defines cached tables for inventory, alarms,
 * dashboards, widgets, widget data and apps, and offers one reader and one writer on top of them.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is below
 * DATABASE_VERSION. onOpen runs on each open and records the connection in liteDatabase, which
 * getWidgetData and insertApps close when they finish. Every table has a UNIQUE key with ON
 * CONFLICT REPLACE, so inserting a duplicate key replaces the earlier row.
 */
package com.calvodex.nfa_core.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade on existing installs, and onUpgrade
     * drops and recreates every table, discarding cached rows.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "nfa_analyzer.db";

    /**
     * Set by onOpen to the connection the helper opened, and closed by both data methods after
     * use. It is null until the first open.
     */
    SQLiteDatabase liteDatabase = null;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onOpen(SQLiteDatabase liteDatabase) {
        // Stored before anything else so that the data methods can close this exact connection
        // later.
        this.liteDatabase = liteDatabase;
        super.onOpen(liteDatabase);
        if (!liteDatabase.isReadOnly()) {
            liteDatabase.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper runs onCreate inside its own transaction, so if any CREATE below fails,
        // none of the tables is kept.
        createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops every table and recreates the current schema instead of migrating it, so any
        // version change loses all stored rows until they are written again.
        dropTable(sqLiteDatabase);
        createTable(sqLiteDatabase);
    }

    // NOTE : beware of the spaces in SQL queries

    private void createTable(SQLiteDatabase sqLiteDatabase) {

        // With ON CONFLICT REPLACE on the UNIQUE column, inserting a row whose device_id already
        // exists deletes the old row and inserts the new one with a fresh _id instead of failing.
        String inventoryList = "CREATE TABLE inventory (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "device_id TEXT," +
                "device_name TEXT," +
                "device_rname TEXT ," +
                "device_status TEXT," +
                "device_ip TEXT," +
                "device_infcount TEXT," +
                "device_alert TEXT," +
                "device_category TEXT," +
                "device_parent_id TEXT," +
                "speed_in TEXT," +
                "speed_out TEXT," +
                "util_in TEXT," +
                "util_out TEXT," +
                "UNIQUE " +
                "(device_id) ON CONFLICT REPLACE)";

        // Same columns as inventory plus PktCount and wlcStatus, with the same rule that a
        // duplicate device_id replaces the older row.
        String inventoryListnew = "CREATE TABLE inventory_New (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "device_id TEXT," +
                "device_name TEXT," +
                "device_rname TEXT ," +
                "device_status TEXT," +
                "device_ip TEXT," +
                "device_infcount TEXT," +
                "device_alert TEXT," +
                "device_category TEXT," +
                "device_parent_id TEXT," +
                "speed_in TEXT," +
                "speed_out TEXT," +
                "util_in TEXT," +
                "util_out TEXT," +
                "PktCount TEXT," +
                "wlcStatus TEXT," +
                "UNIQUE " +
                "(device_id) ON CONFLICT REPLACE)";


        // event_time_long is declared LONG, which gives the column NUMERIC affinity in SQLite.
        // Numeric values stored there therefore compare as numbers, while event_time stays text.
        String alarmList = "CREATE TABLE alarms (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "alarm_id TEXT," +
                "device_list TEXT," +
                "severity TEXT," +
                "message TEXT," +
                "profile_name TEXT," +
                "event_time TEXT," +
                "device_type TEXT ," +
                "event_time_long LONG," +
                "UNIQUE " +
                "(alarm_id) ON CONFLICT REPLACE)";

        String alarmListnew = "CREATE TABLE alarms_new (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "alarm_id TEXT," +
                "alarm_displayname TEXT," +
                "alarm_essage TEXT," +
                "alarm_statusNum TEXT," +
                "alarm_statusStr TEXT," +
                "alarm_modTime TEXT," +
                "alarm_time TEXT," +
                "alarm_technician TEXT," +
                "alarm_category TEXT," +
                "alarm_modTimeLong LONG ," +
                "alarm_deviceName TEXT," +
                "alarm_entity TEXT," +
                "alarm_event_type TEXT," +
                "UNIQUE " +
                "(alarm_id) ON CONFLICT REPLACE)";


        String dashboardList = "CREATE TABLE dashboards (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "dash_id TEXT," +
                "dash_name TEXT," +
                "is_default_dashboard TEXT," +
                "UNIQUE " +
                "(dash_id) ON CONFLICT REPLACE)";

        // Unlike dashboards, this table has no _id. dashboardName itself is the unique key, so a
        // second row with the same name replaces the first.
        String dashboardListnew = "CREATE TABLE dashboards_new (dashboardName TEXT," +
                "displayName TEXT," +
                "productName TEXT," +
                "is_default_dashboard TEXT," +
                "UNIQUE " +
                "(dashboardName) ON CONFLICT REPLACE)";


        String widgetList = "CREATE TABLE widgets (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "widget_id TEXT," +
                "widget_name TEXT," +
                "widget_category TEXT," +
                "ass_id TEXT," +
                "dashdetails TEXT," +
                "UNIQUE " +
                "(widget_id) ON CONFLICT REPLACE)";

        String widgetListnew = "CREATE TABLE widgets_new (id TEXT," +
                "descTEXT," +
                "name TEXT," +
                "colID TEXT," +
                "widgetID TEXT," +
                "type TEXT," +
                "widgetUniqueName TEXT," +
                "dashdetails TEXT," +
                "UNIQUE " +
                "(id) ON CONFLICT REPLACE)";

        // One row per widgetID, with the widget's payload in widgetDataDict. getWidgetData depends
        // on this column order because its small-dict path reads columns 0 to 6 by position.
        String widgetDataListnew = "CREATE TABLE widget_data (widgetID TEXT," +
                "name TEXT," +
                "Period TEXT," +
                "widgetName TEXT," +
                "widgetadditional TEXT," +
                "widgetType TEXT," +
                "widgetDataDict BLOB," +
                "UNIQUE (widgetID) ON CONFLICT REPLACE)";

        String appList = "CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app_id TEXT," +
                "app_name TEXT," +
                "vol TEXT," +
                "volume TEXT," +
                "util TEXT," +
                "is_layer_7 TEXT," +
                "UNIQUE " +
                "(app_id) ON CONFLICT REPLACE)";

        String appListnew = "CREATE TABLE apps_new (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app_id TEXT," +
                "app_name TEXT," +
                "vol TEXT," +
                "volume TEXT," +
                "util TEXT," +
                "util_string TEXT," +
                "clr_code TEXT," +
                "is_layer_7 TEXT," +
                "UNIQUE " +
                "(app_id) ON CONFLICT REPLACE)";



        // create table for inventory data
        sqLiteDatabase.execSQL(inventoryList);
        // Each table is created right after the table it sits beside, and dropTable lists the same
        // eleven names, so a table added here also needs a drop there.
        sqLiteDatabase.execSQL(inventoryListnew);
        // create table for alarms data
        sqLiteDatabase.execSQL(alarmList);
        sqLiteDatabase.execSQL(alarmListnew);
        // create table for dashboard data
        sqLiteDatabase.execSQL(dashboardList);
        sqLiteDatabase.execSQL(dashboardListnew);
        // create table for widget data
        sqLiteDatabase.execSQL(widgetList);
        sqLiteDatabase.execSQL(widgetListnew);

        sqLiteDatabase.execSQL(widgetDataListnew);
        // create table for apps data
        sqLiteDatabase.execSQL(appList);
        sqLiteDatabase.execSQL(appListnew);
    }

    /**
     * IF EXISTS keeps a drop from failing when a table is absent, so onUpgrade works whichever of
     * these tables the file already holds.
     */
    private void dropTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "inventory");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "inventory_New");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "alarms");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "alarms_new");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "dashboards");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "dashboards_new");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "widgets");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "widgets_new");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "widget_data");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "apps");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "apps_new");
    }

    /**
     * Only delegates to the superclass; it keeps the synchronized modifier of
     * SQLiteOpenHelper.close.
     */
    @Override
    public synchronized void close() {
        super.close();
    }



    /**
     * Returns an eight-slot array for one widget. Slots 0 to 5 hold widgetID, name, Period,
     * widgetName, widgetadditional and widgetType, slot 6 holds the dict as one string, and slot 7
     * stays null. The method returns null when no row has that widgetID.
     */
    public String[] getWidgetData(String widgetId, Context context) {

        // Check the length of the widgetDataDict column first; only when it reaches the
        // chunk size is the dict read in substrings and concatenated.

        String sqlLength = "SELECT LENGTH( widgetDataDict)" + " FROM widget_data" + " WHERE widgetID" + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursorLength = db.rawQuery(sqlLength, new String[]{widgetId});
        Integer lengthOfDict = 0;
        cursorLength.moveToFirst();
        if (cursorLength != null) {
            if (cursorLength.getCount() > 0) {
                // Without a matching row, lengthOfDict stays 0. That takes the single-read branch
                // below, which returns null.
                lengthOfDict = cursorLength.getInt(0);
            }
        }
        cursorLength.close();

        Integer start = 0;
        // A dict shorter than this is read whole in one query. A longer dict is read back in
        // slices of this many units.
        Integer bufferLimit = 2096720;  // chunk size of about 2MB
        Integer end = bufferLimit;

        StringBuilder sb = new StringBuilder();

        ArrayList<String[]> data = new ArrayList<String[]>();
        String[] widgetData = new String[8];
        // Only a length strictly below bufferLimit takes this path. A dict of exactly 2096720 goes
        // to the sliced branch.
        if (lengthOfDict < end) {
            String sql = "SELECT * FROM widget_data WHERE widgetID" + " = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{widgetId});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // These reads by position assume the CREATE TABLE order of widget_data, in which
                // column 6 is widgetDataDict.
                widgetData[0] = cursor.getString(0);
                widgetData[1] = cursor.getString(1);
                widgetData[2] = cursor.getString(2);
                widgetData[3] = cursor.getString(3);
                widgetData[4] = cursor.getString(4);
                widgetData[5] = cursor.getString(5);
                widgetData[6] = cursor.getString(6);
                data.add(widgetData);
            } else {
                cursor.close();
                return null;
            }
            cursor.close();
            // Closes the connection held in liteDatabase, which is the one getWritableDatabase
            // returned above, so the next call reopens it through onOpen.
            liteDatabase.close();
            return widgetData;
        } else {
            // The large-dict path leaves widgetDataDict out of this query and fetches it
            // afterwards in slices.
            String sql = "SELECT widgetID ,name ,Period ,widgetName ,widgetadditional ,widgetType" + " FROM widget_data" + " WHERE widgetID" + " = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{widgetId});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                widgetData[0] = cursor.getString(cursor.getColumnIndex("widgetID"));
                widgetData[1] = cursor.getString(cursor.getColumnIndex("name"));
                widgetData[2] = cursor.getString(cursor.getColumnIndex("Period"));
                widgetData[3] = cursor.getString(cursor.getColumnIndex("widgetName"));
                widgetData[4] = cursor.getString(cursor.getColumnIndex("widgetadditional"));
                widgetData[5] = cursor.getString(cursor.getColumnIndex("widgetType"));

                // read the dict in chunks with SUBSTR, each chunk starting right after the
                // previous one and taking at most bufferLimit characters
                for (int i = 0; i <= (lengthOfDict / bufferLimit); i++) {
                    // SQLite SUBSTR counts from 1, so slice i starts at i*bufferLimit+1. For a
                    // length of 5,000,000 the loop runs i = 0, 1 and 2, because 5000000 / 2096720
                    // = 2. The slices start at 1, 2096721 and 4193441, and the last one returns
                    // the remaining 806560.
                    String dictData = "SELECT SUBSTR( widgetDataDict," + (i * bufferLimit + 1) + " ," + bufferLimit + ")" + " FROM widget_data" + " WHERE widgetID" + " = ?";
                    Cursor dataCursor = db.rawQuery(dictData, new String[]{widgetId});
                    dataCursor.moveToFirst();
                    // Appends each slice in order so that sb rebuilds the dict. A pass that starts
                    // beyond the end, as when the length is an exact multiple of bufferLimit, gets
                    // an empty result and adds nothing.
                    if (dataCursor.getColumnCount() > 0) {
                        sb.append(dataCursor.getString(0));
                    }
                    dataCursor.close();
                    start = end + 1;    // add +1 to avoid duplication of index
                    if ((lengthOfDict - end) < bufferLimit) {
                        end = start + (lengthOfDict - end) - 1;  // -1 for unique index
                    } else {
                        end = start + bufferLimit;
                    }

                }


            } else {
                cursor.close();
                return null;
            }
            cursor.close();
            // Slot 6 is filled only after every slice has been appended, so it holds the same full
            // value as the single read in the other branch.
            widgetData[6] = sb.toString();
            data.add(widgetData);
            liteDatabase.close();
            return widgetData;
        }
    }


    /**
     * Writes each element of jsonArray as one apps_new row through a single compiled INSERT inside
     * one transaction, so the rows commit together. An empty array commits nothing, and a repeated
     * AppID replaces the earlier row because of the table's unique key.
     */
    public void insertApps(JSONArray jsonArray, boolean is_layer_7, Context context) {
        int loopTimes = jsonArray.length();
        JSONObject app;
        String app_id, app_name, vol, volume, util, util_string, clr_code;
        liteDatabase = this.getWritableDatabase();
        liteDatabase.beginTransaction();
        // Compiled once and rebound for each element, so the SQL is parsed a single time however
        // many rows the array holds.
        SQLiteStatement statement = liteDatabase.compileStatement("INSERT INTO apps_new(app_id ,app_name ,vol ,volume ,util ,util_string ,clr_code ,is_layer_7)" + "VALUES(?,?,?,?,?,?,?,?)");

        for (int i = 0; i < loopTimes; i++) {
            app = jsonArray.optJSONObject(i);

            // optString returns an empty string for a missing key, so the bindString calls below
            // always receive a non-null value.
            app_id = app.optString("AppID");
            app_name = app.optString("AppName");
            vol = app.optString("vol");
            volume = app.optString("volume");
            util = app.optString("util");
            util_string = app.optString("utilStr");
            clr_code = app.optString("clrCode");

            statement.bindString(1, app_id);
            statement.bindString(2, app_name);
            statement.bindString(3, vol);
            statement.bindString(4, volume);
            statement.bindString(5, util);
            statement.bindString(6, util_string);
            statement.bindString(7, clr_code);
            // The flag is stored as the text true or false in the TEXT column.
            statement.bindString(8, String.valueOf(is_layer_7));
            statement.execute();
            // Clearing resets every placeholder before the next element, so no value carries over
            // between rows.
            statement.clearBindings();
        }

        // Marking the transaction successful before endTransaction is what commits the inserts;
        // endTransaction alone would roll them back.
        liteDatabase.setTransactionSuccessful();
        liteDatabase.endTransaction();
        // Closes the connection this method stored in liteDatabase, so the helper opens a new one
        // on its next use.
        liteDatabase.close();
    }
}
