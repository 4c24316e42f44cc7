/*
 * Keeps a content provider in step with server data, and builds the queries and CursorLoaders that
 * read it back. Insert methods turn a JSON array or an Inventory list into one
 * ContentProviderOperation per record and send them as a single batch through applyBatch, then
 * call notifyChange on the table URI so observers reload. Constants.b_NUMBER picks the table and
 * field layout throughout: from 12000 on the "new" URIs and JSON keys are used. Some methods hand
 * the JSON to DBHelper with a caller-supplied Context instead of using the resolver. Every
 * resolver call goes through the one ContentResolver taken from NFADelegate.delegate when INSTANCE
 * is first built.
 */
package com.calvodex.nfa.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa_core.model.Inventory;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.checkbuildUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An enum with one constant acts as a process-wide singleton, created the first time DBUtil is
 * touched. Every write method is synchronized on that constant, so writes from different threads
 * run one after another.
 */
public enum  DBUtil {

    INSTANCE;

    /**
     * The shared resolver behind every insert, delete and query below. Loaders use the delegate
     * itself as their context.
     */
    private ContentResolver resolver = null;
    private NFADelegate delegate = null;
    private Context context = null;
    private JSONUtil jsonUtil = null;
    private checkbuildUtil chbuildUtil = null;

    /**
     * NFADelegate.delegate must already be non-null when INSTANCE is first used. Otherwise
     * getContentResolver throws, the enum fails to initialize, and every later access fails too.
     */
    DBUtil() {
        delegate = NFADelegate.delegate;
        jsonUtil  = JSONUtil.INSTANCE;
        chbuildUtil = checkbuildUtil.INSTANCES;
        this.resolver = delegate.getContentResolver();
    }

    // Servers with a build number from 12000 on use the new tables and response format
    public synchronized void insertInventoryLists(ArrayList<Inventory> inventorylist, String category, String parentId){
        ArrayList<ContentProviderOperation> batchOperationList = new ArrayList<ContentProviderOperation>();
        // The build number picks the target table. getFirstInventoryObject and getInventoryList
        // use the same test, so reads hit the table that was written.
        Uri uri = Constants.b_NUMBER >= 12000 ? DBContract.INVENTORY_NEW_URI : DBContract.INVENTORY_URI;
        // An empty list clears the stored rows for this category, and for this parent too if
        // parentId is non-null. It then returns without sending a change notification. A non-empty
        // list is only inserted, so existing rows are left where they are.
        if(inventorylist.size() < 1){
            deleteInventoryList(uri, category, parentId);
            return;
        }
        // In the new format each row takes its category from the Inventory object and also fills
        // PktCount and wlcStatus. The old-format loop below stamps the category argument on every
        // row and writes neither of those two columns.
        if(Constants.b_NUMBER >= 12000){
            for (int i = 0; i < inventorylist.size(); i++) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                Inventory object = inventorylist.get(i);
                builder.withValue("device_id", object.getID())
                        .withValue("device_name", object.getName())
                        .withValue("device_rname", object.getrName())
                        .withValue("device_alert", object.getAlert())
                        .withValue("device_infcount", object.getInfCount())
                        .withValue("device_status", object.getStatus())
                        .withValue("device_ip", object.getIp())
                        .withValue("device_category", object.getCategory())
                        .withValue("device_parent_id", object.getParentId())
                        .withValue("speed_in", object.getSpeedIn())
                        .withValue("speed_out", object.getSpeedOut())
                        .withValue("util_in", object.getUtilIn())
                        .withValue("util_out", object.getUtilOut())
                        .withValue("PktCount", object.getpktcount())
                        .withValue("wlcStatus", object.getWlcStatus());
                batchOperationList.add(builder.build());
            }
        }else{
            for (int i = 0; i < inventorylist.size(); i++) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                Inventory object = inventorylist.get(i);
                builder.withValue("device_id", object.getID())
                        .withValue("device_name", object.getName())
                        .withValue("device_rname", object.getrName())
                        .withValue("device_alert", object.getAlert())
                        .withValue("device_infcount", object.getInfCount())
                        .withValue("device_status", object.getStatus())
                        .withValue("device_ip", object.getIp())
                        .withValue("device_category", category)
                        .withValue("device_parent_id", object.getParentId())
                        .withValue("speed_in", object.getSpeedIn())
                        .withValue("speed_out", object.getSpeedOut())
                        .withValue("util_in", object.getUtilIn())
                        .withValue("util_out", object.getUtilOut());
                batchOperationList.add(builder.build());
            }
        }
        // All inserts go through one applyBatch call. If it throws, the exception is printed and
        // swallowed, but notifyChange below still fires.
        applyBatch(resolver, batchOperationList);
        resolver.notifyChange(uri, null);
        return;
    }

    public synchronized void insertAlarmsLists(JSONArray jsonArray, int clearIndex, String severity){
        // In practice only a null array returns early. A JSONArray never equals a String and its
        // length is never negative, so an empty array goes on and builds an empty batch.
        if(jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0){
            return;
        }
        ArrayList<ContentProviderOperation> batchOperationList = new ArrayList<ContentProviderOperation>();
        Uri uri = DBContract.ALARMS_URI;
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            // Each element must be a JSON object. optJSONObject returns null for anything else,
            // and the optString call on the next line would then throw. Missing keys come back as
            // "" from optString and as 0 from optLong.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String alarmSev = jsonObject.optString("Severity");
            String deviceList = jsonObject.optString("Device_List");
            String message = jsonObject.optString("Message");
            String Profile_Name = jsonObject.optString("Profile_Name");
            String Device_Type = jsonObject.optString("Device_Type");
            String alarmId = jsonObject.optString("eventid");
            long alarmLongTime = jsonObject.optLong("EventTimeLong");
            String alarmTime = jsonObject.optString("Event_Time");
            builder.withValue("alarm_id", alarmId)
                    .withValue("severity", alarmSev)
                    .withValue("device_list", deviceList)
                    .withValue("message", message)
                    .withValue("device_type", Device_Type)
                    .withValue("profile_name", Profile_Name)
                    .withValue("event_time", alarmTime)
                    .withValue("event_time_long", alarmLongTime);
            batchOperationList.add(builder.build());
        }
        // Old alarms are removed only when clearIndex is 102. If getSeverityName maps the
        // severity, only rows of that severity are removed; otherwise the whole alarm table is
        // emptied. The delete runs before applyBatch so the new rows survive it. deleteAlarmsList
        // sends its own notification, so observers are told twice.
        if(clearIndex == 102){
            String severityVal = JSONUtil.INSTANCE.getSeverityName(severity);
            if(severityVal != null) {
                deleteAlarmsList(uri, "severity =?", new String[]{severityVal});
            }else{
                deleteAlarmsList(uri, null, null);
            }
        }
        applyBatch(resolver, batchOperationList);
        resolver.notifyChange(uri, null);
    }


    public synchronized void insertAlarmsListsNew(JSONArray jsonArray, int clearIndex, int severity, Context ctx){
        if(jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0){
            return;
        }
        // The work goes to DBHelper.insertAlarms with the caller's context, using a new helper on
        // every call. The resolver batch path is not used here.
        DBHelper dbh = new DBHelper(ctx);
        dbh.insertAlarms(jsonArray, ctx);
    }


    public synchronized void insertDashboardNew(JSONArray jsonArray, Context ctx){
        if(jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0){
            return;
        }
        // Insertion is done by DBHelper.insertDashboard. A fresh helper is built from ctx on each
        // call.
        DBHelper dbh = new DBHelper(ctx);
        dbh.insertDashboard(jsonArray, ctx);
    }


    public synchronized void insertAppListNew(JSONArray jsonArray, boolean isLayer7, Context ctx){
        if(jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0){
            return;
        }
        // DBHelper.insertApps stores the rows and receives the isLayer7 flag, using a new helper
        // built from ctx.
        DBHelper dbh = new DBHelper(ctx);
        dbh.insertApps(jsonArray, isLayer7, ctx);
    }

    public synchronized void insertDashboardLists(JSONArray jsonArray, boolean privilege){
        if(jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0){
            return;
        }
        Uri uri;
        ArrayList<ContentProviderOperation> batchOperationList;
        // Old builds read the keys dashId, dashName and isDDB. Only this branch writes
        // is_default_dashboard, which getDefaultDBPosition reads back.
        if(Constants.b_NUMBER < 12000) {
            uri = DBContract.DASHBOARD_URI;
            batchOperationList = new ArrayList<ContentProviderOperation>();
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String dashId = jsonObject.optString("dashId");
                String dashName = jsonObject.optString("dashName");
                String isDefaultDashBoard = jsonObject.optString("isDDB");
                builder.withValue("dash_id", dashId)
                        .withValue("dash_name", dashName)
                        .withValue("is_default_dashboard", isDefaultDashBoard);
                batchOperationList.add(builder.build());
            }
        }else{
            uri = DBContract.DASHBOARD_NEW_URI;
            batchOperationList = new ArrayList<ContentProviderOperation>();
            // The privilege flag picks which JSON keys are read. Privileged arrays use
            // dashBoardName and header and drop three named dashboards. Other arrays use
            // dashboardName, displayName and productName and drop only NFADB.collector. A builder
            // made for a dropped entry is simply discarded.
            if(privilege) {
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String dashName = jsonObject.optString("dashBoardName");
                    String dashName_OBJ = jsonObject.optString("header");
                    String dashDescription = jsonObject.optString("");
                    // This one name has its casing changed before it is filtered and stored.
                    if(dashName.equals("NFADB.wan")){
                        dashName = "NFADB.Wan";
                    }
                    if(!(dashName.equals("NFADB.collector") || dashName.equals("dashboard.name.nwconfig") || dashName.equals("NFADB.dpi"))) {
                        builder.withValue("dashboardName", dashName)
                                .withValue("displayName", dashName_OBJ)
                                .withValue("productName", dashDescription);
                        batchOperationList.add(builder.build());
                    }
                }
            }else {
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String dashName = jsonObject.optString("dashboardName");
                    String dashName_OBJ = jsonObject.optString("displayName");
                    String dashDescription = jsonObject.optString("productName");
                    if(!dashName.equals("NFADB.collector")) {
                        builder.withValue("dashboardName", dashName)
                                .withValue("displayName", dashName_OBJ)
                                .withValue("productName", dashDescription);
                        batchOperationList.add(builder.build());
                    }
                }
            }
        }

        // The whole dashboard table is emptied first, so the batch replaces the list rather than
        // adding to it. Deleting without notifying lets the single notifyChange after the batch
        // cover both the delete and the inserts.
        deleteWithoutNotify(uri, null, null);
        applyBatch(resolver, batchOperationList);
        resolver.notifyChange(uri, null);
    }
    public synchronized void insertWidgetDetails(JSONObject jsonDash, String dashDetails, Context ctx){
        if(jsonDash == null || jsonDash.equals("") || jsonDash.length() < 0){
            return;
        }
        // optJSONObject returns null when the key dashDetails is missing or is not an object. That
        // null is passed to DBHelper as-is.
        JSONObject jsonObject = jsonDash.optJSONObject(dashDetails);
        DBHelper dh = new DBHelper(ctx);
        dh.insertWidgetData(jsonObject, dashDetails, ctx);
    }

    public synchronized void insertWidgetData(JSONArray jsonArray, String dashDetails){
        if(jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0){
            return;
        }
        // This method always writes the new widget table, whatever the build number. Rows are
        // added without deleting older ones. Each row is tagged with dashDetails so getWidgetList
        // can filter by dashboard.
        Uri uri = DBContract.WIDGETS_NEW_URI;
        ArrayList<ContentProviderOperation> batchOperationList = new ArrayList<ContentProviderOperation>();
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String id = jsonObject.optString("id");
            String desc = jsonObject.optString("desc");
            String name = jsonObject.optString("name");
            String colId = jsonObject.optString("colID");
            String widgetId = jsonObject.optString("widgetID");
            String type = jsonObject.optString("type");
            String widgetName = jsonObject.optString("widgetUniqueName");
            builder.withValue("id", id)
                    .withValue("desc", desc)
                    .withValue("name", name)
                    .withValue("colID", colId)
                    .withValue("widgetID", widgetId)
                    .withValue("type", type)
                    .withValue("widgetUniqueName", widgetName)
                    .withValue("dashdetails", dashDetails);
            batchOperationList.add(builder.build());
        }
        applyBatch(resolver, batchOperationList);
        resolver.notifyChange(uri, null);
    }

    public synchronized void insertWidgetLists(JSONArray jsonArray, String dashDetails){
        if(jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0){
            return;
        }
        Uri uri;
        ArrayList<ContentProviderOperation> batchOperationList;
        // Old builds read widgetId, widgetName, the key spelled "catagory" and ass_id into the old
        // widget table. The new branch uses the same mapping as insertWidgetData.
        if(Constants.b_NUMBER < 12000) {
            uri = DBContract.WIDGETS_URI;
            batchOperationList = new ArrayList<ContentProviderOperation>();
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String id = jsonObject.optString("widgetId");
                String widgetName = jsonObject.optString("widgetName");
                String category = jsonObject.optString("catagory");
                String ass_id = jsonObject.optString("ass_id");
                builder.withValue("widget_id", id)
                        .withValue("widget_name", widgetName)
                        .withValue("widget_category", category)
                        .withValue("ass_id", ass_id)
                        .withValue("dashdetails", dashDetails);
                batchOperationList.add(builder.build());
            }
        }else{
            uri = DBContract.WIDGETS_NEW_URI;
            batchOperationList = new ArrayList<ContentProviderOperation>();
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String id = jsonObject.optString("id");
                String desc = jsonObject.optString("desc");
                String name = jsonObject.optString("name");
                String colId = jsonObject.optString("colID");
                String widgetId = jsonObject.optString("widgetID");
                String type = jsonObject.optString("type");
                String widgetName = jsonObject.optString("widgetUniqueName");
                builder.withValue("id", id)
                        .withValue("desc", desc)
                        .withValue("name", name)
                        .withValue("colID", colId)
                        .withValue("widgetID", widgetId)
                        .withValue("type", type)
                        .withValue("widgetUniqueName", widgetName)
                        .withValue("dashdetails", dashDetails);
                batchOperationList.add(builder.build());
            }
        }

        // Nothing is deleted before this batch, so calling twice with the same dashDetails stores
        // the widgets twice.
        applyBatch(resolver, batchOperationList);
        resolver.notifyChange(uri, null);
    }

    /**
     * Returns the batch results. It returns null for a null array or when applyBatch fails, so
     * callers must check for null.
     */
    public synchronized ContentProviderResult[] insertApps(JSONArray jsonArray, boolean isLayer7){
        if(jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0){
            return null;
        }
        Uri uri;
        ArrayList<ContentProviderOperation> batchOperationList;
        if(Constants.b_NUMBER < 12000) {
            uri = DBContract.APPS_URI;
            batchOperationList = new ArrayList<ContentProviderOperation>();
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String appId = jsonObject.optString("id");
                String appName = jsonObject.optString("AppName");
                String volString = jsonObject.optString("vol");
                String volume = jsonObject.optString("volume");
                String util = jsonObject.optString("util");
                builder.withValue("app_id", appId)
                        .withValue("app_name", appName)
                        .withValue("vol", volString)
                        .withValue("volume", volume)
                        .withValue("util", util)
                        .withValue("is_layer_7", String.valueOf(isLayer7));
                batchOperationList.add(builder.build());
            }
        }else{
            uri = DBContract.APPS_NEW_URI;
            batchOperationList = new ArrayList<ContentProviderOperation>();
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String appId = jsonObject.optString("AppID");
                String appName = jsonObject.optString("AppName");
                String volString = jsonObject.optString("vol");
                String volume = jsonObject.optString("volume");
                String util = jsonObject.optString("util");
                String utilString = jsonObject.optString("utilStr");
                String csscolorValue = jsonObject.optString("clrCode");
                builder.withValue("app_id", appId)
                        .withValue("app_name", appName)
                        .withValue("vol", volString)
                        .withValue("volume", volume)
                        .withValue("util", util)
                        .withValue("util_string", utilString)
                        .withValue("clr_code", csscolorValue)
                        .withValue("is_layer_7", String.valueOf(isLayer7));
                batchOperationList.add(builder.build());
            }
        }

        ContentProviderResult[] results = applyBatch(resolver, batchOperationList);
        resolver.notifyChange(uri, null);
        return results;
    }


    /**
     * Integer.valueOf throws NumberFormatException for null or non-numeric ids. The ranges checked
     * depend on the build. Old builds: 10305 gives true, 10310 gives false. New builds: 443 and
     * 494 give true, 441 and 495 give false.
     */
    public boolean checkIsNewlyAddedWidget(String widget_ID){
        String widget = widget_ID;
        int id = Integer.valueOf(widget);
        if(Constants.b_NUMBER < 12000) {
            if ((id >= 10301 && id <= 10309) || (id >= 10321 && id <= 10327)) {
                return true;
            } else {
                return false;
            }
        }else{
            if(id >= 436 && id <= 440){
                return true;
            }else if(id == 443 || id == 444){
                return true;
            }else if(id >= 448 && id <= 494){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Both branches run the same delete on the given URI, filtered by dashdetails.
     */
    private int deleteWidgetList(Uri uri, String dashDetails){
        if(Constants.b_NUMBER < 12000){
            return deleteWithoutNotify(uri, "dashdetails =?", new String[]{dashDetails});
        }else{
            return deleteWithoutNotify(uri, "dashdetails =?", new String[]{dashDetails});
        }
    }

    /**
     * Builds the selection text step by step. For category "router" with parentId "7" it yields
     * "device_category =? AND device_parent_id =?" with arguments {"router", "7"}. With a null
     * parentId only the category clause and one argument remain.
     */
    private int deleteInventoryList(Uri uri, String category, String parentId){
        StringBuilder sb=new StringBuilder();
        sb.append("device_category").append(" =?");
        String[] selectionValues;
        if(parentId != null){
            sb.append(" AND ").append("device_parent_id").append(" =?");
            selectionValues = new String[]{category, parentId};
        }else{
            selectionValues = new String[]{category};
        }
        return deleteWithoutNotify(uri, sb.toString(), selectionValues);
    }

    /**
     * Unlike deleteWithoutNotify, this notifies observers right away. A null selection removes
     * every alarm row.
     */
    private int deleteAlarmsList(Uri uri, String selection, String[] selectionArgs){
        int result = resolver.delete(uri, selection, selectionArgs);
        resolver.notifyChange(uri, null);
        return result;
    }

    /**
     * Empties ten tables without sending notifications, so any open loaders are not told about it.
     */
    public void deleteTables(){
        deleteWithoutNotify(DBContract.INVENTORY_URI, null, null);
        deleteWithoutNotify(DBContract.ALARMS_URI, null, null);
        deleteWithoutNotify(DBContract.DASHBOARD_NEW_URI, null, null);
        deleteWithoutNotify(DBContract.WIDGETS_URI, null, null);
        deleteWithoutNotify(DBContract.WIDGETS_NEW_URI, null, null);
        deleteWithoutNotify(DBContract.INVENTORY_NEW_URI, null, null);
        deleteWithoutNotify(DBContract.WIDGETS_DATA_URI, null, null);
        deleteWithoutNotify(DBContract.APPS_URI, null, null);
        deleteWithoutNotify(DBContract.ALARMS_NEW_URI, null, null);
        deleteWithoutNotify(DBContract.APPS_NEW_URI, null, null);
    }

    /**
     * Used where the caller sends a single notifyChange after its batch, or where no notification
     * is wanted at all.
     */
    private int deleteWithoutNotify(Uri uri, String selection, String[] selectionArgs){
        return resolver.delete(uri, selection, selectionArgs);
    }

    /**
     * Sends the batch to the provider with the authority "com.calvodex.nfa". Any exception is
     * printed and null is returned, and only insertApps passes that result on. The resolver
     * parameter hides the field; every call in this class passes the field.
     */
    public ContentProviderResult[] applyBatch(ContentResolver resolver, ArrayList<ContentProviderOperation> oper){
        try {
            return resolver.applyBatch("com.calvodex.nfa", oper);
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    /**
     * selectedIndex is turned into a category name by jsonUtil. The first limit rows of that
     * category are then read and converted to an Inventory object by getInventoryFromCursor.
     */
    public Inventory getFirstInventoryObject(int selectedIndex, int limit){
        Uri uri = Constants.b_NUMBER >= 12000 ? DBContract.INVENTORY_NEW_URI : DBContract.INVENTORY_URI;
        Cursor cursor = getTableFirstData(uri, jsonUtil.getInventoryCategory(selectedIndex), limit);
        return jsonUtil.getInventoryFromCursor(cursor);
    }

    /**
     * The limit is appended to the sort order string. For example, limit 5 gives " ROWID ASC LIMIT
     * 5". getFirstInventoryObject reads the inventory table that matches the build number, as
     * insertInventoryLists writes it.
     */
    public Cursor getTableFirstData(Uri uri, String category, int limit){
        String [] selectionArgs = {category};
        String sortOrder = " ROWID ASC LIMIT "+limit;
        // The returned cursor is not closed here. Closing it is the caller's job.
        return resolver.query(uri, null, "device_category =?", selectionArgs, sortOrder);
    }

    /**
     * The dashboard cursor is loaded on the calling thread through loadInBackground. The finally
     * block closes it on every return path.
     */
    public int getDefaultDBPosition() {
        CursorLoader cursorLoader = getDashboardList();
        Cursor cursor = cursorLoader.loadInBackground();
        try {
        if(Constants.b_NUMBER < 12000) {
            while (cursor.moveToNext()) {
                // The old table always has this column because insertDashboardLists writes it on
                // old builds. The first row holding "true" wins, and with no such row the method
                // falls through and returns 0.
                String dashBoardColumnIND = cursor.getString(cursor.getColumnIndex("is_default_dashboard"));
                if (dashBoardColumnIND.equals("true")) {
                    return cursor.getPosition();
                }
            }
        }else{
            int position = 0;
            // insertDashboardLists writes no is_default_dashboard value to the new table, so this
            // index may be -1. In that case no row counts as default and the name fallback decides
            // the result.
            int defaultIndex = cursor.getColumnIndex("is_default_dashboard");
            while (cursor.moveToNext()) {
                String dashBoardColumnIND = defaultIndex >= 0 ? cursor.getString(defaultIndex) : null;
                String dashNameStr = cursor.getString(cursor.getColumnIndex("dashboardName"));
                // Records the last row named NFADB.traffic as the fallback position. For rows [A,
                // NFADB.traffic, B] with no default flag, the method returns 1; with no such row
                // it returns 0.
                if (dashNameStr.equals("NFADB.traffic")) {
                    position = cursor.getPosition();
                }
                if ("true".equals(dashBoardColumnIND)) {
                    return cursor.getPosition();
                }
            }
            return position;
        }
        return 0;
        } finally {
            cursor.close();
        }
    }

    public CursorLoader getDashboardList(){
        CursorLoader cursorLoader;
        if(Constants.b_NUMBER < 12000){
            cursorLoader = getCursorLoader(DBContract.DASHBOARD_URI, null, null, null, null);
        }else{
            cursorLoader = getCursorLoader(DBContract.DASHBOARD_NEW_URI, null, null, null, null);
        }
        return cursorLoader;
    }

    public CursorLoader getWidgetList(String dashDetailName){
        CursorLoader cursorLoader = null;
        // A null dashDetailName returns every row of the new widget table, even on old builds.
        if(dashDetailName != null) {
            if(Constants.b_NUMBER < 12000) {
                cursorLoader = getCursorLoader(DBContract.WIDGETS_URI, null, "dashdetails = ?", new String[]{dashDetailName}, null);
            }else {
                cursorLoader = getCursorLoader(DBContract.WIDGETS_NEW_URI, null, "dashdetails = ?", new String[]{dashDetailName}, null);
            }
        }else {
            cursorLoader = getCursorLoader(DBContract.WIDGETS_NEW_URI, null, null, null, null);
        }
        return cursorLoader;
    }

    /**
     * The search term is wrapped in % for a substring LIKE match, so "core" becomes "%core%". Any
     * % or _ inside the term also act as wildcards. Alarm rows come from the old alarm table.
     */
    public CursorLoader searchAlarmList(String severity, String search){
        CursorLoader cursorLoader;
        if(severity != null){
            cursorLoader = getAlarmsData("severity =? AND device_list like ?", new String[]{severity, "%"+search+"%"}, null);
        }else{
            cursorLoader = getAlarmsData("device_list like ?", new String[]{"%"+search+"%"}, null);
        }
        return cursorLoader;
    }
    /**
     * Same search as searchAlarmList, but on the new alarm table through getAlarmsDataNew.
     */
    public CursorLoader searchAlarmListNew(String severity, String search){
        CursorLoader cursorLoader;
        if(severity != null){
            cursorLoader = getAlarmsDataNew("severity =? AND device_list like ?", new String[]{severity, "%"+search+"%"}, null);
        }else{
            cursorLoader = getAlarmsDataNew("device_list like ?", new String[]{"%"+search+"%"}, null);
        }
        return cursorLoader;
    }
    public CursorLoader getAlarmsList(String severity){
        CursorLoader cursorLoader = null;
        if(severity != null){
            cursorLoader = getAlarmsData("severity =?", new String[]{severity}, "alarm_id DESC");
        }else{
            cursorLoader = getAlarmsData(null, null, "alarm_id DESC");
        }
        return cursorLoader;
    }

    /**
     * The new table is filtered on the alarm_statusStr column instead of severity, and the rows
     * are not sorted.
     */
    public CursorLoader getAlarmsListNew(String severity){
        CursorLoader cursorLoader = null;
        if(severity != null){
            cursorLoader = getAlarmsDataNew("alarm_statusStr =?", new String[]{severity}, null);
        }else{
            cursorLoader = getAlarmsDataNew(null, null, null);
        }
        return cursorLoader;
    }

    /**
     * The loader runs at once on the calling thread, and the caller must close the returned
     * cursor.
     */
    public Cursor getInventoryLists(String category){
        return getAllInventoryList(category, context).loadInBackground();
    }

    /**
     * Runs the category-and-parent query at once and returns an open cursor that the caller must
     * close.
     */
    public Cursor getInventoryListCursor(String catagoryName, String categoryId){
        return getInventoryListForDevice(catagoryName, categoryId).loadInBackground();
    }

    /**
     * Selects the children of one parent device within a category, from the table chosen by build
     * number.
     */
    public CursorLoader getInventoryListForDevice(String catagoryName, String id){
        return getInventoryList("device_category =? AND device_parent_id =?", new String[]{catagoryName, id});
    }
    public CursorLoader getAppsList(Boolean isL7Enabled){
        return getAppCursor("is_layer_7 =?", new String[]{String.valueOf(isL7Enabled)});
    }
    public CursorLoader getAppsListNew(Boolean isL7Enabled){
        return getAppCursorNew("is_layer_7 =?", new String[]{String.valueOf(isL7Enabled)});
    }

    /**
     * The old apps table. Selection and arguments are passed through unchanged, with no sort
     * order.
     */
    public CursorLoader getAppCursor(String selection, String[] selectionArgs){
        return getCursorLoader(DBContract.APPS_URI, null, selection, selectionArgs, null);
    }
    public CursorLoader getAppCursorNew(String selection, String[] selectionArgs){
        return getCursorLoader(DBContract.APPS_NEW_URI, null, selection, selectionArgs, null);
    }
    /**
     * ""+isL7Enabled gives "true" or "false", the same text insertApps stores in is_layer_7.
     */
    public CursorLoader searchAppsList(boolean isL7Enabled, String searchQuery){
        return getAppCursor("is_layer_7 =? AND app_name like ?", new String[]{""+isL7Enabled,"%"+searchQuery+"%"});
    }
    public CursorLoader searchAppsListNew(boolean isL7Enabled, String searchQuery){
        return getAppCursorNew("is_layer_7 =? AND app_name like ?", new String[]{""+isL7Enabled,"%"+searchQuery+"%"});
    }

    /**
     * Looks up rows by device_id, whatever their category, and loads them at once. The caller
     * closes the cursor.
     */
    public Cursor getInventoryRow(String id){
        return getInventoryList("device_id =?", new String[]{id}).loadInBackground();
    }

    /**
     * The selection parameter is a category value, not an SQL clause. It is bound to
     * "device_category =?".
     */
    public CursorLoader getAllInventoryList(String selection, Context context){
        return getInventoryList("device_category =?", new String[]{selection});
    }
    /**
     * Reads the old alarm table, and sortCol becomes the loader's sort order.
     */
    public CursorLoader getAlarmsData(String selection, String[] selectionArgs, String sortCol){
        return getCursorLoader(DBContract.ALARMS_URI, null, selection, selectionArgs, sortCol);
    }

    public CursorLoader getAlarmsDataNew(String selection, String[] selectionArgs, String sortCol){
        return getCursorLoader(DBContract.ALARMS_NEW_URI, null, selection, selectionArgs, null);
    }

    /**
     * Every inventory read goes through here, so the table choice matches insertInventoryLists for
     * the same build number.
     */
    public CursorLoader getInventoryList(String selection, String[] selectionArgs){
        Uri uri = Constants.b_NUMBER >= 12000 ? DBContract.INVENTORY_NEW_URI : DBContract.INVENTORY_URI;
        return getCursorLoader(uri, null, selection, selectionArgs, null);
    }
    public CursorLoader searchInventoryList(String catagoryName, String SearchCol){
        return getInventoryList("device_category =? AND device_name like ?", new String[]{catagoryName,"%"+SearchCol+"%"});
    }

    /**
     * The loader is bound to the delegate as its context and is not started. Callers either hand
     * it to a LoaderManager or call loadInBackground themselves.
     */
    public CursorLoader getCursorLoader(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){
        return new CursorLoader(delegate, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns true only when the query finds zero rows. An exception from getCount is printed and
     * leaves the result false.
     */
    public boolean isInsertNeeded(Uri uri, String[] projection, String selection, String[] selectionArgs){
        boolean return_val = false;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, null);
        try{
            if(cursor.getCount() == 0){
                return_val = true;
            }
        }catch(Exception e){e.printStackTrace();}finally{cursor.close();}
        return return_val;
    }


    /**
     * Widget data is read through a new DBHelper built from ctx, with the rows keyed by dashboard
     * detail name.
     */
    public String[] getWidgetData(String Dash_Details,Context ctx){
        DBHelper dh = new DBHelper(ctx);
        return dh.getWidgetData(Dash_Details, ctx);
    }
}
