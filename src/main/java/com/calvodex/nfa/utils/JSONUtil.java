/*
 * Converts server JSON responses and local database cursors into app objects and Intents, and maps
 * the localized labels shown in the UI to and from the codes the server uses. Inventory parsing
 * starts in getInventoryJSONArray, which finds the array for a category, then builds one Inventory
 * per element through getInventory. Widget responses go through the getWidgetChart* methods: they
 * either pull a nested "data" array or wrap a single object with putInJSONArray, and table views
 * can reduce that object to its key names with constructTopTrafficTableListView. Several builders
 * branch on Constants.b_NUMBER against 12000 to choose which fields or extra keys they use. All
 * label lookups go through the delegate captured when the singleton is created.
 */
package com.calvodex.nfa.utils;

import android.content.Intent;
import android.database.Cursor;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.model.Inventory;
import com.calvodex.nfa.model.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single-constant enum gives one shared instance, created by the JVM when the class is first
 * used.
 */
public enum JSONUtil {
    INSTANCE;

     /**
      * Read once when INSTANCE is constructed, so a later reassignment of NFADelegate.delegate is
      * not seen here; getString and every label-mapping method depend on this reference.
      */
     NFADelegate delegate = NFADelegate.delegate;
    private checkbuildUtil chbuildUtil = checkbuildUtil.INSTANCES;

    /**
     * Never returns null: when the category's array can't be found or the response fails to parse,
     * the caller gets an empty list. Each element becomes an Inventory tagged with the given
     * category.
     */
    public ArrayList<Inventory> parseInventoryList(String response, String category) {
        JSONArray jsonArray = getInventoryJSONArray(response, category);
        ArrayList<Inventory> inventoryList = new ArrayList<Inventory>();
        if (jsonArray == null) {
            return inventoryList;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            inventoryList.add(getInventory(jsonArray.optJSONObject(i), category));
        }
        return inventoryList;
    }

    /**
     * Uses only the first object's keys, each wrapped in its own one-element array, so
     * [{"a":1,"b":2}] gives [["a"],["b"]]. Values and later elements are ignored, and the key
     * order is whatever keys() yields. Null or empty input returns null.
     */
    public JSONArray constructTopTrafficTableListView(JSONArray arr) {
        if (arr == null || arr.length() == 0) return null;

        JSONObject obj = arr.optJSONObject(0);
        Iterator<String> iterator = obj.keys();

        JSONArray keyarray = new JSONArray();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONArray a = new JSONArray();
            a.put(key);

            keyarray.put(a);
        }

        return keyarray;
    }

    /**
     * For the object stored under type, each key maps to a two-element list: index 0 holds every
     * "x" and index 1 every "y", parsed from their string forms. For example
     * {"eth0":[{"x":"1","y":"5"},{"x":"2","y":"7"}]} gives eth0 -> [[1,2],[5,7]]. A missing x or y
     * gives "" and Double.parseDouble throws NumberFormatException.
     */
    private HashMap<String, ArrayList<double[]>> parseInterfaceData(String response, String type)
            throws JSONException {
        HashMap<String, ArrayList<double[]>> hasMap = new HashMap<String, ArrayList<double[]>>();
        JSONObject obj = getJSONObject(response);
        // getJSONObject already swallows parse errors, so both a null response and bad text end up
        // here with an empty map.
        if (obj == null) return hasMap;
        JSONObject jsonObject = obj.optJSONObject(type);
        if (jsonObject == null) return hasMap;
        Iterator<?> keys = jsonObject.keys();
        double xArr[], yArr[];
        ArrayList<double[]> values;
        while (keys.hasNext()) {
            String key = (String) keys.next();
            values = new ArrayList<double[]>();
            JSONArray jArray = jsonObject.optJSONArray(key);
            // Keys whose value is not an array are skipped and get no entry in the map.
            if (jArray == null)
                continue;
            xArr = new double[jArray.length()];
            yArr = new double[jArray.length()];
            JSONObject jObject = null;
            for (int i = 0; i < jArray.length(); i++) {
                jObject = jArray.optJSONObject(i);
                double x = Double.parseDouble(jObject.optString("x"));
                double y = Double.parseDouble(jObject.optString("y"));
                xArr[i] = x;
                yArr[i] = y;
            }
            // Callers read position 0 as x values and position 1 as y values, so this order must
            // stay fixed.
            values.add(0, xArr);
            values.add(1, yArr);
            hasMap.put(key, values);
        }
        return hasMap;
    }

    /**
     * optString returns "" for a missing key, so absent fields reach the setters as empty strings.
     * The two branches fill the same fields, except that at or above 12000 pktcount and wlcStatus
     * are also set.
     */
    public Inventory getInventory(JSONObject jObject, String category) {

        Inventory inventory = new Inventory();
        if (Constants.b_NUMBER < 12000) {
            inventory.setID(jObject.optString("ID"));
            inventory.setName(jObject.optString("Name"));
            inventory.setrName(jObject.optString("rName"));
            inventory.setAlert(jObject.optString("alert"));
            inventory.setInfCount(jObject.optString("IntfCount"));

            // When Status is missing or empty, the rImg field is used as the status instead.
            String temp = jObject.optString("Status");

            if (temp == null || temp.equals(""))
                temp = jObject.optString("rImg");

            inventory.setStatus(temp);

            inventory.setIp(jObject.optString("IP"));
            inventory.setParentId(jObject.optString("RouterID"));
            inventory.setCategory(category);
            inventory.setSpeedIn(jObject.optString("IN"));
            inventory.setSpeedOut(jObject.optString("OUT"));
            inventory.setUtilIn(jObject.optString("UtilIN"));
            inventory.setUtilOut(jObject.optString("UtilOUT"));

            return inventory;
        }

        inventory.setID(jObject.optString("ID"));
        inventory.setName(jObject.optString("Name"));
        inventory.setrName(jObject.optString("rName"));
        inventory.setAlert(jObject.optString("alert"));
        inventory.setInfCount(jObject.optString("IntfCount"));

        String temp = jObject.optString("Status");

        if (temp == null || temp.equals(""))
            temp = jObject.optString("rImg");

        inventory.setStatus(temp);

        inventory.setpktcount(jObject.optString("PktCount"));
        inventory.setIp(jObject.optString("IP"));
        inventory.setParentId(jObject.optString("RouterID"));
        inventory.setCategory(category);
        inventory.setSpeedIn(jObject.optString("IN"));
        inventory.setSpeedOut(jObject.optString("OUT"));
        inventory.setUtilIn(jObject.optString("UtilIN"));
        inventory.setUtilOut(jObject.optString("UtilOUT"));

        inventory.setWlcStatus(jObject.optString("wlcStatus"));

        return inventory;
    }

    /**
     * The category picks where the array lives: "Device" reads DevList, "IPGROUP" and "IFGROUP"
     * read traffic, and every other category, including "INTERFACE" and "DEVICEGROUPS", goes to
     * getInterfaceArray. Comparisons are exact and case-sensitive. A parse error or a missing key
     * gives null.
     */
    public JSONArray getInventoryJSONArray(String response, String category) {
        JSONArray jsonArray;
        try {
            if (category.equals("Device")) {
                JSONObject jsonObject = new JSONObject(response);
                jsonArray = jsonObject.optJSONArray("DevList");
            } else if (category.equals("IPGROUP") || category.equals("IFGROUP")) {
                JSONObject jsonObject = new JSONObject(response);
                jsonArray = jsonObject.optJSONArray("traffic");
            } else {
                jsonArray = getInterfaceArray(response);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonArray;
    }

    // The response is either a bare array or an object holding the array under "data"
    private JSONArray getInterfaceArray(String response) {
        JSONArray jsonArray = null;
        try {
            // The bare-array form is tried first; getting a JSONException here is the normal
            // signal to try the object form.
            jsonArray = new JSONArray(response);
        } catch (Exception e) {
            // Exceptions other than JSONException return null without trying the object form.
            if (e instanceof JSONException) {
                try {
                    // If the object has no array under "data", optJSONArray gives null.
                    return new JSONObject(response).optJSONArray("data");
                } catch (Exception e2) {
                    return null;
                }
            }
            return null;
        }
        return jsonArray;
    }

    /**
     * A null array returns null rather than an empty list. getJSONObject throws when an element is
     * not an object, so one bad element aborts the whole conversion.
     */
    public ArrayList<Properties> convertJSONArrayToArrayList(JSONArray jsonArray) throws JSONException{
        if(jsonArray == null){
            return null;
        }
        ArrayList<Properties> propList = new ArrayList<Properties>();

        for(int i = 0; i < jsonArray.length(); i++){
            propList.add(convertJsonObjectToProperties(jsonArray.getJSONObject(i)));
        }
        return propList;
    }

    /**
     * Flattens only one level: each top-level key becomes a property holding getString's result,
     * and nested objects are not expanded into separate keys. Null input returns null.
     */
    public Properties convertJsonObjectToProperties(JSONObject jsonObject) throws JSONException{
        if(jsonObject == null){
            return null;
        }
        Properties props = new Properties();
        Iterator<String> iterator = jsonObject.keys();
        while(iterator.hasNext()){
            String key = iterator.next();
            props.setProperty(key, jsonObject.getString(key));
        }
        return props;
    }

    //To make reference easy
    public String getString(int id){
        return delegate.getString(id);
    }

    /**
     * Maps a localized title to a server category code by exact, case-sensitive match. "Device
     * Groups" is compared as a literal rather than through a string resource. A title that matches
     * nothing is returned unchanged.
     */
    public String getInventoryCategory(String title) {
        if(title.equals(getString(R.string.all_devices))) {
            return "Device";
        }
        if(title.equals(getString(R.string.all_interfaces))) {
            return "INTERFACE";
        }
        if(title.equals("Device Groups")) {
            return "DEVICEGROUPS";
        }
        if(title.equals(getString(R.string.all_ifgroups))) {
            return "IFGROUP";
        }
        if(title.equals(getString(R.string.all_ipgroups))) {
            return "IPGROUP";
        }
        return title;

    }

    /**
     * Maps the localized in/out labels to "IN"/"OUT"; any other text is returned as given.
     */
    public String getReportType(String report){
        if(report.equals(getString(R.string.in))){
            return "IN";
        }
        if(report.equals(getString(R.string.out))){
           return "OUT";
        }
        return report;
    }



    /**
     * The title starts as the devices label, so any index outside 0–3 falls back to it, the same
     * as index 0.
     */
    public String getInventoryCategoryFromIndex(int index) {
        String title = getString(R.string.devices);
        switch (index) {
            case 0:
                title = getString(R.string.devices);
                break;
            case 1:
                title = getString(R.string.interfaces);
                break;
            case 2:
                title = getString(R.string.if_groups);
                break;
            case 3:
                title = getString(R.string.ip_groups);
                break;
        }

        return title;
    }

    /**
     * Both the today_report and today labels give "today", and unmatched text gives "LastHour".
     * These codes are spelled differently from getTimePeriod's ("Yesterday" vs "yesterday",
     * "Last24Hour" vs "daily"). getgraphTitle matches case-sensitively, so for example "Yesterday"
     * falls through to its last-hour label there.
     */
    public String getWidgetTimePeriod(String time) {
        if (time.equals(getString(R.string.last_hour))) {
            return "LastHour";
        }
        if (time.equals(getString(R.string.last_6_hours))) {
            return "Last6Hour";
        }
        if (time.equals(getString(R.string.today_report))) {
            return "today";
        }
        if (time.equals(getString(R.string.today))) {
            return "today";
        }
       if (time.equals(getString(R.string.yesterday))) {
            return "Yesterday";
        }
        if (time.equals(getString(R.string.last_24_hours))) {
            return "Last24Hour";
        } else
            return "LastHour";
    }

    /**
     * Maps a localized period label to a report code, defaulting to "hourly". getgraphTitle maps
     * each of these ten codes back to the same label, so label -> code -> label is a round trip.
     */
    public String getTimePeriod(String time) {
        if (time.equals(getString(R.string.last_15_minutes))) {
            return "15Minute";
        }
        if (time.equals(getString(R.string.last_30_minutes))) {
            return "30Minute";
        }
        if (time.equals(getString(R.string.last_hour))) {
            return "hourly";
        }
        if (time.equals(getString(R.string.last_6_hours))) {
            return "6Hour";
        }
        if (time.equals(getString(R.string.today_report))) {
            return "today";
        }
        if (time.equals(getString(R.string.yesterday))) {
            return "yesterday";
        }
        if (time.equals(getString(R.string.last_24_hours))) {
            return "daily";
        }
        if (time.equals(getString(R.string.last_weekly_report))) {
            return "Weekly";
        }
        if (time.equals(getString(R.string.last_month_report))) {
            return "Monthly";
        }
        if (time.equals(getString(R.string.last_quarter_report))) {
            return "Quarterly";
        } else
            return "hourly";
    }

    
	/**
	 * The zone suffix is added only when NFACoreUtil.timeZone is non-empty. For example, "hourly"
	 * with zone "IST" gives the last-hour label followed by " (IST)". An unknown code gives the
	 * last-hour label.
	 */
	public String getgraphTitle(String time){
	String timeZone ="";
    if(NFACoreUtil.INSTANCE.getTimeZone() !=null && !NFACoreUtil.INSTANCE.getTimeZone().equals(""))
       timeZone =" ("+NFACoreUtil.INSTANCE.getTimeZone()+")";
	
		// Codes are compared exactly and case-sensitively, so only the strings produced by
		// getTimePeriod match a branch.
		if (time.equals("15Minute"))
			return getString(R.string.last_15_minutes)+timeZone;
		if (time.equals("30Minute"))
			return getString(R.string.last_30_minutes)+timeZone;
		if (time.equals("hourly"))
			return getString(R.string.last_hour)+timeZone;
		if (time.equals("6Hour"))
			return getString(R.string.last_6_hours)+timeZone;
		if (time.equals("today"))
			return getString(R.string.today_report)+timeZone;
		if (time.equals("yesterday"))
			return getString(R.string.yesterday)+timeZone;
		if (time.equals("daily"))
			return getString(R.string.last_24_hours)+timeZone;
		if (time.equals("Weekly"))
			return getString(R.string.last_weekly_report)+timeZone;
		if (time.equals("Monthly"))
			return getString(R.string.last_month_report)+timeZone;
		if (time.equals("Quarterly"))
			return getString(R.string.last_quarter_report)+timeZone;
		else
			return getString(R.string.last_hour)+timeZone;
	}


    /**
     * Only the exact lowercase strings match, so "Critical" or "CRITICAL" return null, as does any
     * other text. A null argument throws NullPointerException from equals.
     */
    public String getSeverityName(String severityStr) {
        if (severityStr.equals("critical")) {
            return "Critical";
        }
        if (severityStr.equals("warning")) {
            return "Warning";
        }
        if (severityStr.equals("major")) {
            return "Major";
        } else
            return null;
    }


    /**
     * Codes 1 to 4 map to names that differ from the string overload's ("Trouble" and "Attention"
     * rather than "Warning" and "Major"). Every other number returns null.
     */
    public  String getSeverityName(int severity) {

        if (severity == 1) {
            return "Critical";
        }

        if (severity == 2) {
            return "Trouble";
        }
        if (severity == 3) {
            return "Attention";
        }
        if (severity == 4) {
            return "Service Went Down";
        } else
            return null;

    }

    /**
     * Returns 9 when topN matches the show_top_10 label and 4 in every other case, including a
     * match on show_top_5.
     */
    public int  getCount(String topN) {
        if (topN.equals(getString(R.string.show_top_10))){
            return 9;
        }
        if (topN.equals(getString(R.string.show_top_5))){
            return 4;
        } else {
            return 4;
        }
    }

    /**
     * Gives the same codes as getInventoryCategory(String) for indexes 0 to 3, in the same order
     * as getInventoryCategoryFromIndex; any other index gives "Device".
     */
    public String getInventoryCategory(int i) {
        String cat = "Device";
        switch(i){
            case 0: cat = "Device"; break;
            case 1: cat = "INTERFACE"; break;
            case 2: cat = "IFGROUP"; break;
            case 3: cat = "IPGROUP"; break;
        }
        return cat;
    }
    
    /**
     * Matching ignores case but compares the whole string, so spacing variants such as "Top N
     * ConversationIN" and "Top N Conversation IN" are each listed. Titles in the first group give
     * 3, the second 4, the third 1, and any other title 2.
     */
    public int getChatValueIndex(String chartType){
		if(chartType.equalsIgnoreCase("Top N Conversation Network") ||
				chartType.equalsIgnoreCase("Top N ConversationNetwork")|| 
				chartType.equalsIgnoreCase("Top N ConversationIN")|| 
				chartType.equalsIgnoreCase("Top N Conversation IN")||
				chartType.equalsIgnoreCase("Top N Conversation")|| 
				chartType.equalsIgnoreCase("Top N Conversation OUT")||
				chartType.equalsIgnoreCase("Top N Network Conversations IN")||
				chartType.equalsIgnoreCase("Top N Network Conversations OUT")||
				chartType.equalsIgnoreCase("Top N offender")|| 
				chartType.equalsIgnoreCase("Top N Target")|| 
				chartType.equalsIgnoreCase("Top Call paths By Jitter") || 
				chartType.equalsIgnoreCase("Top Call paths By Packet Loss") || 
				chartType.equalsIgnoreCase("Top Call paths By MOS") || 
				chartType.equalsIgnoreCase("Top Call paths By Latency")){
			return 3;
		}
		if(chartType.equalsIgnoreCase("Top N problem") ||
				chartType.equalsIgnoreCase("Top 10 WAEs by Compression")||
				chartType.equalsIgnoreCase("Top 10 Accelerator Groups")
				){
			return 4;
		}
		if(
				chartType.equalsIgnoreCase("Top N Offender Location")||
				chartType.equalsIgnoreCase("Top N Target Location")|| 
				chartType.equalsIgnoreCase("Top N Devices")|| 
				chartType.equalsIgnoreCase("Top N Interface (Routed Via)") ||
				chartType.equalsIgnoreCase("Least Performing paths") || 
				chartType.equalsIgnoreCase("Least available paths")){

			return 1;
		}
		return 2;
		
		
	}


    /**
     * Reads the row the cursor is currently on without moving it, so the caller must position the
     * cursor first. Each extra's key is the same as its column name.
     */
    public Intent getIntentFromInventoryCursor(Cursor cursor) {
        Intent intent = new Intent();
        intent.putExtra("device_name",
                cursor.getString(cursor
                        .getColumnIndex("device_name")));
        intent.putExtra("device_rname",
                cursor.getString(cursor
                        .getColumnIndex("device_rname")));
        intent.putExtra("device_status",
                cursor.getString(cursor
                        .getColumnIndex("device_status")));
        intent.putExtra("device_ip",
                cursor.getString(cursor
                        .getColumnIndex("device_ip")));
        intent.putExtra("device_infcount",
                cursor.getString(cursor
                        .getColumnIndex("device_infcount")));
        intent.putExtra("device_id",
                cursor.getString(cursor
                        .getColumnIndex("device_id")));
        intent.putExtra("device_category",
                cursor.getString(cursor
                        .getColumnIndex("device_category")));
        intent.putExtra("device_alert",
                cursor.getString(cursor
                        .getColumnIndex("device_alert")));
        intent.putExtra("wlcStatus",
                cursor.getString(cursor
                        .getColumnIndex("wlcStatus")));

        return intent;
    }

    /**
     * Copies six columns of the current row into extras under their column names; the cursor is
     * not moved or closed.
     */
    public Intent getIntentFromAppsCursor(Cursor cursor) {
        Intent intent = new Intent();
        intent.putExtra("app_name",
                cursor.getString(cursor.getColumnIndex("app_name")));
        intent.putExtra("app_id",
                cursor.getString(cursor.getColumnIndex("app_id")));
        intent.putExtra("vol",
                cursor.getString(cursor.getColumnIndex("vol")));
        intent.putExtra("volume",
                cursor.getString(cursor.getColumnIndex("volume")));
        intent.putExtra("is_layer_7",
                cursor.getString(cursor.getColumnIndex("is_layer_7")));
        intent.putExtra("util",
                cursor.getString(cursor.getColumnIndex("util")));
        return intent;

    }

    /**
     * The version check selects which column set is read, and each extra keeps its column's name,
     * so readers must expect the key set for the same branch.
     */
    public Intent getIntentFromWidgetCursor(Cursor cursor) {
        Intent intent = new Intent();
        if (Constants.b_NUMBER < 12000) {
            intent.putExtra("widget_id",
                    cursor.getString(cursor.getColumnIndex("widget_id")));
            intent.putExtra("widget_name",
                    cursor.getString(cursor.getColumnIndex("widget_name")));
            intent.putExtra("widget_category",
                    cursor.getString(cursor.getColumnIndex("widget_category")));
            intent.putExtra("dash_id",
                    cursor.getString(cursor.getColumnIndex("dash_id")));
        } else {
            intent.putExtra("id",
                    cursor.getString(cursor.getColumnIndex("id")));
            intent.putExtra("desc",
                    cursor.getString(cursor.getColumnIndex("desc")));
            intent.putExtra("name",
                    cursor.getString(cursor.getColumnIndex("name")));
            intent.putExtra("colID",
                    cursor.getString(cursor.getColumnIndex("colID")));
            intent.putExtra("widgetID",
                    cursor.getString(cursor.getColumnIndex("widgetID")));
            intent.putExtra("type",
                    cursor.getString(cursor.getColumnIndex("type")));
            intent.putExtra("widgetUniqueName",
                    cursor.getString(cursor.getColumnIndex("widgetUniqueName")));

        }
        return intent;

    }

    /**
     * In the branch at or above 12000 the keys here (wid, wdesc, widgetType) differ from
     * getIntentFromWidgetCursor's (widgetID, desc, type). Receivers must read the key set of
     * whichever builder produced the intent; only "name" is shared.
     */
    public Intent getIntentFromWidget(Widget w) {
        Intent intent = new Intent();
        if (Constants.b_NUMBER < 12000) {
            intent.putExtra("widget_id", w.getWidgetId());
            intent.putExtra("widget_name", w.getWidgetName());
            intent.putExtra("widget_category", w.getCategory());
            intent.putExtra("dash_id", w.getDashboardId());
        } else {
            intent.putExtra("wid", w.getwid());
            intent.putExtra("wdesc", w.getwdesc());
            intent.putExtra("name", w.getwname());
            intent.putExtra("widgetType", w.getwtype());


        }
        return intent;
    }

    /**
     * Reads only the first row and returns null when there are no rows. The finally block closes
     * the cursor on every path, including the empty and exception paths, so the caller must not
     * use it afterwards. pktcount and wlcStatus are not filled from the cursor.
     */
    public Inventory getInventoryFromCursor(Cursor cursor) {
        Inventory inventory = null;
        try {
            if (cursor.getCount() == 0)
                return inventory;
            // A fresh cursor sits before the first row, so one moveToNext lands on row 0.
            cursor.moveToNext();
            inventory = new Inventory();
            inventory.setName(cursor.getString(cursor.getColumnIndex("device_name")));
            inventory.setrName(cursor.getString(cursor.getColumnIndex("device_rname")));
            inventory.setID(cursor.getString(cursor.getColumnIndex("device_id")));
            inventory.setStatus(cursor.getString(cursor.getColumnIndex("device_status")));
            inventory.setAlert(cursor.getString(cursor.getColumnIndex("device_alert")));
            inventory.setIp(cursor.getString(cursor.getColumnIndex("device_ip")));
            inventory.setCategory(cursor.getString(cursor.getColumnIndex("device_category")));
            inventory.setInfCount(cursor.getString(cursor.getColumnIndex("device_infcount")));
        } finally {
            if (!cursor.isClosed()) cursor.close();
        }

        return inventory;
    }

    /**
     * Copies the current row's six alarm columns into extras under their column names.
     */
    public Intent getIntentFromAlarmCursor(Cursor cursor) {
        Intent intent = new Intent();

        intent.putExtra("device_list", cursor.getString(cursor.getColumnIndex("device_list")));
        intent.putExtra("profile_name", cursor.getString(cursor.getColumnIndex("profile_name")));
        intent.putExtra("message", cursor.getString(cursor.getColumnIndex("message")));
        intent.putExtra("device_type", cursor.getString(cursor.getColumnIndex("device_type")));
        intent.putExtra("event_time", cursor.getString(cursor.getColumnIndex("event_time")));
        intent.putExtra("severity", cursor.getString(cursor.getColumnIndex("severity")));

        return intent;
    }

    /**
     * Extra keys equal the column names exactly, including "alarm_essage" as spelled, so readers
     * must use the same strings.
     */
    public Intent getIntentFromAlarmNewCursor(Cursor cursor) {
        Intent intent = new Intent();

        intent.putExtra("alarm_displayname", cursor.getString(cursor.getColumnIndex("alarm_displayname")));
        intent.putExtra("alarm_statusStr", cursor.getString(cursor.getColumnIndex("alarm_statusStr")));
        intent.putExtra("alarm_essage", cursor.getString(cursor.getColumnIndex("alarm_essage")));
        intent.putExtra("alarm_category", cursor.getString(cursor.getColumnIndex("alarm_category")));
        intent.putExtra("alarm_technician", cursor.getString(cursor.getColumnIndex("alarm_technician")));
        intent.putExtra("alarm_time", cursor.getString(cursor.getColumnIndex("alarm_time")));
        intent.putExtra("alarm_event_type", cursor.getString(cursor.getColumnIndex("alarm_event_type")));

        return intent;
    }

    /**
     * Parse errors are caught and printed here, so callers get null instead of an exception, just
     * as they do for a null response.
     */
    public JSONObject getJSONObject(String response) throws JSONException {
        JSONObject jsonObject = null;
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Same contract as getJSONObject: null or unparsable text gives null, and nothing is thrown
     * for bad input.
     */
    public JSONArray getJSONArray(String response) throws JSONException {
        JSONArray jsonArray = null;
        if (response != null) {
            try {
                jsonArray = new JSONArray(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Branches on the WidgetType field; a missing type gives "" and takes the final branch.
     * pieTable and NFATable return the array at data.data. DeviceTree, Heatmap and any other type
     * wrap the WidgetData object into a one-element array, so
     * {"WidgetType":"Heatmap","WidgetData":{"k":1}} gives [{"k":1}]. Missing or empty containers
     * give null.
     */
    public JSONArray getWidgetChartArrayNew(JSONObject jChartObject, String widGroupName, boolean isDashBoardSelected) {
        if (jChartObject == null || jChartObject.equals("") || jChartObject.length() == 0) return null;

        JSONArray chartdata;
        String wtype = jChartObject.optString("WidgetType");

        if (wtype.equals("pieTable")) {
            JSONObject j = jChartObject.optJSONObject("data");
            if (j == null || j.length() == 0) return null;

            chartdata = j.optJSONArray("data");
            return chartdata;
        } else if (wtype.equals("NFATable")) {
            JSONObject j = jChartObject.optJSONObject("data");
            if (j == null || j.length() == 0) return null;

            chartdata = j.optJSONArray("data");
            return chartdata;
        } else if (wtype.equals("DeviceTree")) {
            JSONObject j = jChartObject.optJSONObject("WidgetData");
            if (j == null || j.length() == 0) return null;

            chartdata = putInJSONArray(j);

            return chartdata;
        } else if (wtype.equals("Heatmap")) {

            JSONObject j = jChartObject.optJSONObject("WidgetData");
            if (j == null || j.length() == 0) return null;
            chartdata = putInJSONArray(j);

            return chartdata;
        } else if (wtype.equals("pieTable")) {
            JSONObject j = jChartObject.optJSONObject("data");
            if (j == null) return null;
            chartdata = j.optJSONArray("data");
            return chartdata;
        } else {
            JSONObject j = jChartObject.optJSONObject("WidgetData");
            if (j == null || j.length() == 0) return null;

            chartdata = putInJSONArray(j);

            return chartdata;
        }
    }


    /**
     * For the speed line graph group, data.data is an object and is wrapped into a one-element
     * array. Custom Url and Google Map View always give null. Every other group returns data.data
     * directly as an array, or null when it is absent.
     */
    public JSONArray getWidgetChartArray(JSONObject jChartObject, String widGroupName, boolean isDashBoardSelected) {
        if (jChartObject == null || jChartObject.equals("") || jChartObject.length() == 0) return null;
        JSONArray chartdata;

        if (widGroupName.equals("Top N Devices by Speed Line Graph")) {
            JSONObject j = jChartObject.optJSONObject("data") == null ? null : jChartObject.optJSONObject("data").optJSONObject("data");
            if (j == null || j.length() == 0) return null;

            chartdata = putInJSONArray(j);

            return chartdata;
        } else if (widGroupName.equals("Custom Url")) {
            return null;
        } else if (widGroupName.equals("Google Map View")) {
            return null;
        } else {
            JSONObject j = jChartObject.optJSONObject("data");
            if (j == null) return null;
            chartdata = j.optJSONArray("data");

            return chartdata;
        }
    }

    /**
     * Follows exactly the same branches and null rules as getWidgetChartArray.
     */
    public JSONArray getWidgetChartArray_new(JSONObject jChartObject, String widGroupName, boolean isDashBoardSelected) {
        if (jChartObject == null || jChartObject.equals("") || jChartObject.length() == 0) return null;
        JSONArray chartdata;

        if (widGroupName.equals("Top N Devices by Speed Line Graph")) {
            JSONObject j = jChartObject.optJSONObject("data") == null ? null : jChartObject.optJSONObject("data").optJSONObject("data");
            if (j == null || j.length() == 0) return null;

            chartdata = putInJSONArray(j);

            return chartdata;
        } else if (widGroupName.equals("Custom Url")) {
            return null;
        } else if (widGroupName.equals("Google Map View")) {
            return null;
        } else {
            JSONObject j = jChartObject.optJSONObject("data");
            if (j == null) return null;
            chartdata = j.optJSONArray("data");

            return chartdata;
        }
    }

    /**
     * Wraps a non-empty object as element 0 of a new array; null or empty input gives null.
     * put(int, Object) declares JSONException, which the catch turns into null.
     */
    public JSONArray putInJSONArray(JSONObject j) {
        if (j == null || j.equals("") || j.length() == 0) return null;
        try {

            JSONArray ja = new JSONArray();
            ja.put(0, j);

            return ja;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * For the speed line graph group, data.data is wrapped and passed to
     * constructTopTrafficTableListView, so the table rows are that object's key names, each in its
     * own array, not its values. Other groups behave as in getWidgetChartArray.
     */
    public JSONArray getWidgetTableArray(JSONObject jChartObject, String widGroupName) {
        if (widGroupName.equals("Top N Devices by Speed Line Graph")) {
            JSONObject j = jChartObject.optJSONObject("data") == null ? null : jChartObject.optJSONObject("data").optJSONObject("data");

            JSONArray chartdata = putInJSONArray(j);

            if (chartdata == null || chartdata.length() == 0)
                return null;

            chartdata = constructTopTrafficTableListView(chartdata);
            return chartdata;
        } else if (widGroupName.equals("Custom Url")) {
            return null;
        } else if (widGroupName.equals("Google Map View")) {
            return null;
        } else {
            JSONObject j = jChartObject.optJSONObject("data");
            if (j == null) return null;
            JSONArray chartdata = j.optJSONArray("data");
            return chartdata;
        }

    }

    /**
     * Arrays of 3 or fewer entries are returned as the same object. Longer ones keep three entries
     * sampled every end/3 positions from index 0, plus the last. With 10 entries incr is 3, giving
     * indexes 0, 3, 6 and 9; with 5 entries incr is 1, giving 0, 1, 2 and 4.
     */
    public JSONArray trimTopNChart(JSONArray chartArray) {
        int end = chartArray.length();
        if (end <= 3) {
            return chartArray;
        } else {
            JSONArray arr = new JSONArray();
            int count = 0;
            int incr = (end / 3);
            for (int i = 0; count < 3; i += incr) {
                arr.put(chartArray.optJSONObject(i));
                count++;
            }
            arr.put(chartArray.optJSONObject(chartArray.length() - 1));
            return arr;
        }
    }

    /**
     * Reads key from each object as text and parses it, so numeric JSON values work because
     * optString renders them as strings. A missing key gives "" and Double.parseDouble throws
     * NumberFormatException.
     */
    public double[] getChartDataArray(JSONArray valuesArray, String key) {
        int inter_count = valuesArray.length();
        double[] values = new double[inter_count];
        for (int i = 0; i < inter_count; i++) {
            values[i] = Double.valueOf(Double.parseDouble(valuesArray.optJSONObject(i).optString(key)));
        }
        return values;
    }

    /**
     * Works exactly like getChartDataArray: one parsed value of the named field per object, in
     * array order.
     */
    public double[] parseDeviceTraffic(JSONArray locJArray, String ionoutStr) {
        int inter_count = locJArray.length();
        double[] values = new double[inter_count];

        for (int i = 0; i < inter_count; i++) {
            values[i] = Double.valueOf(Double.parseDouble(locJArray.optJSONObject(i).optString(ionoutStr)));
        }
        return values;
    }

    /**
     * Uses only the first element's "data" array, whose rows are arrays, and takes the column at
     * index from each row. For example {"data":[["t","5"],["t","7"]]} with index 1 gives [5,7]. A
     * missing first object, empty object or missing data array gives null.
     */
    public double[] parseDeviceTraffic(JSONArray interfacesArray, int index) {
        JSONObject jObject = interfacesArray.optJSONObject(0);
        if (jObject == null || jObject.length() == 0) return null;

        JSONArray jArray = jObject.optJSONArray("data");
        if (jArray == null) return null;
        double values[] = new double[jArray.length()];
        for (int i = 0; i < jArray.length(); i++) {
            values[i] = Double.valueOf(Double.parseDouble(jArray.optJSONArray(i).optString(index)));
        }
        return values;
    }
    
    /**
     * Takes column i from each row. Rows that are not arrays leave 0.0 at their position, so the
     * result always has one slot per input row. Null or empty input returns null.
     */
    public double[] parseTopIn(JSONArray jArray, int i) {

		if(jArray == null || jArray.length() <= 0)
			return null;
		
		double values[] = new double[jArray.length()];
		
		
		for(int j =0; j < jArray.length(); j++){
			JSONArray smArray = jArray.optJSONArray(j);
			if(smArray != null){
				values[j] = Double.valueOf(Double.parseDouble(smArray.optString(i)));
			}
		}
		
		return values;
	}

    /**
     * Exact, case-sensitive membership test against the sixteen listed IDs; any other string,
     * including one with surrounding spaces, gives false, and null throws NullPointerException.
     */
    public boolean isWidgetSupportedDNS(String wid) {
        if (wid.equals("10007") || wid.equals("10008") || wid.equals("10009") || wid.equals("10010") || wid.equals("10015") || wid.equals("10016") ||
                wid.equals("10027") || wid.equals("10028") || wid.equals("10029") || wid.equals("10030") || wid.equals("10035") || wid.equals("10036") ||
                wid.equals("10047") || wid.equals("10049") || wid.equals("10055") || wid.equals("10056"))
            return true;
        else
            return false;
    }
}
