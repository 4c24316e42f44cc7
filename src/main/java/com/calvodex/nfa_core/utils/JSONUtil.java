/*
 * Turns server JSON responses and local database cursors into Inventory objects, Intents, chart
 * value arrays and table labels, and maps localized menu titles to the request codes the server
 * expects. The singleton enum keeps no state of its own. Its title lookups read strings through
 * the application held by NFACoreUtil, so that must be set before any title method is called.
 * Inventory parsing runs from parseInventoryList to getInventoryJSONArray, which picks the array
 * by category, then to getInventory for each element. In the lookup methods, JSON syntax errors
 * come back as null or an empty list instead of being thrown.
 */
package com.calvodex.nfa_core.utils;

import android.content.Intent;
import android.database.Cursor;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.model.Inventory;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum JSONUtil {

    INSTANCE;

    /**
     * Copies one JSON element into a new Inventory; optString yields "" for absent keys, so each
     * field is filled, and the category comes from the caller rather than from the JSON.
     */
    public Inventory getInventory(JSONObject jobject, String category) {
        Inventory inventory = new Inventory();
        inventory.setID(jobject.optString("ID"));
        inventory.setName(jobject.optString("Name"));
        inventory.setrName(jobject.optString("rName"));
        inventory.setAlert(jobject.optString("alert"));
        inventory.setInfCount(jobject.optString("IntfCount"));
        String statusVal = jobject.optString("Status");
        // A missing or empty Status falls back to rImg, so responses carrying either key fill the
        // same status field.
        if (statusVal.isEmpty()) {
            inventory.setStatus(jobject.optString("rImg"));
        } else {
            inventory.setStatus(statusVal);
        }
        inventory.setpktcount(jobject.optString("PktCount"));
        inventory.setIp(jobject.optString("IP"));
        inventory.setParentId(jobject.optString("RouterID"));
        inventory.setCategory(category);
        inventory.setSpeedIn(jobject.optString("IN"));
        inventory.setSpeedOut(jobject.optString("OUT"));
        inventory.setUtilIn(jobject.optString("UtilIN"));
        inventory.setUtilOut(jobject.optString("UtilOUT"));
        inventory.setWlcStatus(jobject.optString("wlcStatus"));
        return inventory;
    }

    /**
     * Returns an empty list, never null, when the category's array is missing or the text isn't
     * valid JSON, so callers can iterate without a check.
     */
    public ArrayList<Inventory> parseInventoryList(String result, String category) {
        JSONArray inventoryJSONArray = getInventoryJSONArray(result, category);
        ArrayList<Inventory> list = new ArrayList<>();
        if (inventoryJSONArray == null) return list;
        for (int i = 0; i < inventoryJSONArray.length(); i++) {
            JSONObject jobject = inventoryJSONArray.optJSONObject(i);
            Inventory inventory = getInventory(jobject, category);
            list.add(inventory);
        }
        return list;
    }

    /**
     * Chooses the array by category: "Device" reads DevList, "IPGROUP" and "IFGROUP" read traffic,
     * and any other code, such as "INTERFACE", goes to getInterfaceArray. Malformed JSON or a
     * missing key gives null.
     */
    public JSONArray getInventoryJSONArray(String result, String category) {
        try {
            if (category.equals("Device")) {
                return new JSONObject(result).optJSONArray("DevList");
            } else if (category.equals("IPGROUP") || category.equals("IFGROUP")) {

                return new JSONObject(result).optJSONArray("traffic");
            } else {
                return getInterfaceArray(result);
            }
        } catch (JSONException e) {
            return null;
        }
    }

    // The response is either a bare array or an object wrapping it under "data".
    private JSONArray getInterfaceArray(String result) {
        JSONArray array = null;
        try {

            array = new JSONArray(result);
        } catch (Exception e) {
            // Only a JSON syntax error triggers the second attempt as an object; any other
            // exception leaves the array null.
            if (e instanceof JSONException) {
                try {
                    array = new JSONObject(result).optJSONArray("data");
                } catch (Exception e1) {
                    array = null;
                }
            }
        }
        return array;
    }

    /**
     * Builds one single-element array per key of the first row, e.g. a first row {"Name":…,
     * "IN":…} gives [["Name"],["IN"]]; later rows are not inspected. Null or empty input gives
     * null.
     */
    public JSONArray constructTopTrafficTableListView(JSONArray topTrafficJSONArray) {
        if (topTrafficJSONArray == null || topTrafficJSONArray.length() == 0) return null;
        JSONObject object = topTrafficJSONArray.optJSONObject(0);
        Iterator<String> keys = object.keys();
        JSONArray labelArray = new JSONArray();
        while (keys.hasNext()) {
            String label = keys.next();
            JSONArray array = new JSONArray();
            array.put(label);
            labelArray.put(array);
        }
        return labelArray;
    }

    /**
     * Resolves through the application held by NFACoreUtil, so the title methods below compare
     * against strings in the app's current resources.
     */
    public String getString(int id) {
        return NFACoreUtil.INSTANCE.getApplication().getString(id);
    }

    /**
     * "Device Groups" is matched as a fixed literal rather than a resource string, so it matches
     * only that exact text; unknown titles pass through unchanged.
     */
    public String getInventoryCategory(String title) {
        if (title.equals(getString(R.string.all_devices)))
            return "Device";
        else if (title.equals(getString(R.string.all_interfaces)))
            return "INTERFACE";
        else if (title.equals("Device Groups"))
            return "DEVICEGROUPS";
        else if (title.equals(getString(R.string.all_ifgroups)))
            return "IFGROUP";
        else if (title.equals(getString(R.string.all_ipgroups)))
            return "IPGROUP";
        else
            return title;
    }

    /**
     * Unmatched titles are returned as given, so a code such as "IN" maps to itself.
     */
    public String getReportType(String title) {
        if (title.equals(getString(R.string.in)))
            return "IN";
        else if (title.equals(getString(R.string.out)))
            return "OUT";
        else
            return title;
    }

    /**
     * Any unmatched title falls back to "hourly", the same default getGraphTitle uses, so an
     * unknown title ends up shown as the last-hour label.
     */
    public String getTimePeriod(String title) {
        if (title.equals(getString(R.string.last_15_minutes)))
            return "15Minute";
        else if (title.equals(getString(R.string.last_30_minutes)))
            return "30Minute";
        else if (title.equals(getString(R.string.last_hour)))
            return "hourly";
        else if (title.equals(getString(R.string.last_6_hours)))
            return "6Hour";
        else if(title.equals(getString(R.string.today_report)))
            return "today";
        else if(title.equals(getString(R.string.yesterday)))
            return "yesterday";
        else if (title.equals(getString(R.string.last_24_hours)))
            return "daily";
        else if (title.equals(getString(R.string.last_weekly_report)))
            return "Weekly";
        else if (title.equals(getString(R.string.last_month_report)))
            return "Monthly";
        else if (title.equals(getString(R.string.last_quarter_report)))
            return "Quarterly";
        else
            return "hourly";
    }

    public String getGraphTitle(String title) {
        // The suffix stays empty when NFACoreUtil has no time zone; otherwise it becomes "
        // (zone)", e.g. a zone of "UTC" appends " (UTC)" to the period label.
        String timeZone = NFACoreUtil.INSTANCE.getTimeZone();
        if (!NFACoreUtil.INSTANCE.getTimeZone().isEmpty()) {
            timeZone = " ("+NFACoreUtil.INSTANCE.getTimeZone()+")";
        }
        // Inverse of getTimePeriod: each period code maps back to its label plus the suffix, and
        // unknown codes show the last-hour label.
        if (title.equals("15Minute"))
            return getString(R.string.last_15_minutes)+timeZone;
        else if (title.equals("30Minute"))
            return getString(R.string.last_30_minutes)+timeZone;
        else if (title.equals("hourly"))
            return getString(R.string.last_hour)+timeZone;
        else if (title.equals("6Hour"))
            return getString(R.string.last_6_hours)+timeZone;
        else if (title.equals("today"))
            return getString(R.string.today_report)+timeZone;
        else if (title.equals("yesterday"))
            return getString(R.string.yesterday)+timeZone;
        else if (title.equals("daily"))
            return getString(R.string.last_24_hours)+timeZone;
        else if (title.equals("Weekly"))
            return getString(R.string.last_weekly_report)+timeZone;
        else if (title.equals("Monthly"))
            return getString(R.string.last_month_report)+timeZone;
        else if (title.equals("Quarterly"))
            return getString(R.string.last_quarter_report)+timeZone;
        else
            return getString(R.string.last_hour)+timeZone;
    }

    // Returns the last index of the top-N list (N - 1).
    public int getCount(String title) {
        // Top 10 gives 9 and top 5 gives 4; any other title also gives 4, the top-5 index.
        if (title.equals(getString(R.string.show_top_10)))
            return 9;
        else if (title.equals(getString(R.string.show_top_5)))
            return 4;
        else
            return 4;
    }

    /**
     * Positions 0 to 3 map to four category codes and any other position falls back to "Device";
     * unlike the title overload, "DEVICEGROUPS" is never returned.
     */
    public String getInventoryCategory(int position) {
        switch (position) {
            case 0:
                return "Device";
            case 1:
                return "INTERFACE";
            case 2:
                return "IFGROUP";
            case 3:
                return "IPGROUP";
            default:
                return "Device";
        }
    }

    /**
     * Reads whatever row the cursor is on, so the caller must position it first; extra keys reuse
     * the column names, and the cursor is left open for the caller.
     */
    public Intent getIntentFromInventoryCursor(Cursor cursor) {
        Intent intent = new Intent();
        intent.putExtra("device_name", cursor.getString(cursor.getColumnIndex("device_name")));
        intent.putExtra("device_rname", cursor.getString(cursor.getColumnIndex("device_rname")));
        intent.putExtra("device_status", cursor.getString(cursor.getColumnIndex("device_status")));
        intent.putExtra("device_ip", cursor.getString(cursor.getColumnIndex("device_ip")));
        intent.putExtra("device_infcount", cursor.getString(cursor.getColumnIndex("device_infcount")));
        intent.putExtra("device_id", cursor.getString(cursor.getColumnIndex("device_id")));
        intent.putExtra("device_category", cursor.getString(cursor.getColumnIndex("device_category")));
        intent.putExtra("device_alert", cursor.getString(cursor.getColumnIndex("device_alert")));
        intent.putExtra("wlcStatus", cursor.getString(cursor.getColumnIndex("wlcStatus")));
        return intent;
    }

    /**
     * Copies six app columns as string extras under their own column names, without moving or
     * closing the cursor.
     */
    public Intent getIntentFromAppsCursor(Cursor cursor) {
        Intent intent = new Intent();
        intent.putExtra("app_name", cursor.getString(cursor.getColumnIndex("app_name")));
        intent.putExtra("app_id", cursor.getString(cursor.getColumnIndex("app_id")));
        intent.putExtra("vol", cursor.getString(cursor.getColumnIndex("vol")));
        intent.putExtra("volume", cursor.getString(cursor.getColumnIndex("volume")));
        intent.putExtra("is_layer_7", cursor.getString(cursor.getColumnIndex("is_layer_7")));
        intent.putExtra("util", cursor.getString(cursor.getColumnIndex("util")));

        return intent;
    }

    // Reads the first row only and always closes the cursor.
    public Inventory getInventoryFromCursor(Cursor cursor) {
        Inventory inventory = null;
        try {
            // An empty cursor yields null, and the finally block still closes it.
            if (cursor.getCount() == 0) {
                return inventory;
            }
            // Moves from the before-first position to row 0; a cursor the caller has already moved
            // would read the following row instead.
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
            return inventory;
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null both for null input and for text that isn't a JSON object, so callers can't
     * tell the two apart.
     */
    public JSONObject getJSONObject(String result) throws JSONException {
        if (result != null) {
            try {
                JSONObject mainObject = new JSONObject(result);
                return mainObject;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Same contract for a top-level array: null input or non-array text gives null.
     */
    public JSONArray getJSONArray(String result) throws JSONException {
        if (result != null) {
            try {
                JSONArray mainArray = new JSONArray(result);
                return mainArray;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the first element's "data" rows and parses column columncount of each row as a number,
     * e.g. data [["t1","12.5"],["t2","3"]] with columncount 1 gives {12.5, 3.0}. Returns null when
     * the first element is missing or empty or has no "data" array.
     */
    public double[] parseDeviceTraffic(JSONArray deviceTrffArray, int columncount) {
        double[] value = null;
        JSONObject object = deviceTrffArray.optJSONObject(0);
        if (object == null || object.length() == 0)
            return value;
        JSONArray array = object.optJSONArray("data");
        if (array == null)
            return value;
        value = new double[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONArray jsonArray = array.optJSONArray(i);
            String valuestr = jsonArray.optString(columncount);
            value[i] = Double.parseDouble(valuestr);
        }
        return value;
    }

    /**
     * Each element is a row whose column columncount is parsed; an element that isn't an array
     * leaves 0.0 at its index, so the result keeps the input's length. Null or empty input gives
     * null.
     */
    public double[] parseTopIn(JSONArray topINArray, int columncount) {
        double[] values = null;
        if (topINArray == null || topINArray.length() <= 0) return values;
        values = new double[topINArray.length()];
        for (int i = 0; i < topINArray.length(); i++) {
            JSONArray array = topINArray.optJSONArray(i);
            if (array != null) {
                String valuestr = array.optString(columncount);
                values[i] = Double.parseDouble(valuestr);
            }
        }
        return values;
    }
}
