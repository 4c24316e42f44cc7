package com.calvodex.nfa_core.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.model.Inventory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @purpose This is the {@link DBUtil} Util class of the Content Provider and Loader class
 * implementation
 * The class is responsible for managing all the direct operations related to the SQLite
 * database tables
 * The class includes Functionalities like Add data into the table,
 * Retrieve data from the table,
 * Delete the data that are available in the table
 */
public enum DBUtil {

    /**
     * Enum singleton. The constructor runs on first use of INSTANCE, so NFACoreUtil must already
     * hold the application by then.
     */
    INSTANCE;

    //Initialise the ContentResolver
    private ContentResolver resolver = null;

    DBUtil() {
        resolver = NFACoreUtil.INSTANCE.getApplication().getContentResolver();
    }

    //Insert the NFA inventory data list into the Database
    public synchronized void insertInventoryLists(ArrayList<Inventory> inventoryArrayList, String category, String parentId) {
        //init
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri uri = DBContract.INVENTORY_NEW_URI;

        // An empty list only clears this category's rows (narrowed to the parent when one is
        // given) and returns before the notifyChange below. A non-empty list is appended without
        // clearing the old rows first.
        if (inventoryArrayList.isEmpty()) {
            deleteInventoryList(uri, category, parentId);
            return;
        }

        for (int count = 0; count < inventoryArrayList.size(); count++) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            Inventory inventory = inventoryArrayList.get(count);

            String deviceId = inventory.getID();
            String deviceName = inventory.getName();
            String deviceRName = inventory.getrName();
            String deviceAlert = inventory.getAlert();
            String inFCount = inventory.getInfCount();
            String deviceStatus = inventory.getStatus();
            String deviceIP = inventory.getIp();
            String deviceCategory = inventory.getCategory();
            String deviceParentId = inventory.getParentId();
            String speedIn = inventory.getSpeedIn();
            String speedOut = inventory.getSpeedOut();
            String utilIn = inventory.getUtilIn();
            String utilOut = inventory.getUtilOut();
            String packetCount = inventory.getpktcount();
            String wlcStatus=inventory.getWlcStatus();


            builder.withValue("device_id", deviceId);
            builder.withValue("device_name", deviceName);
            builder.withValue("device_rname", deviceRName);
            builder.withValue("device_alert", deviceAlert);
            builder.withValue("device_infcount", inFCount);
            builder.withValue("device_status", deviceStatus);
            builder.withValue("device_ip", deviceIP);
            builder.withValue("device_category", deviceCategory);
            builder.withValue("device_parent_id", deviceParentId);
            builder.withValue("speed_in", speedIn);
            builder.withValue("speed_out", speedOut);
            builder.withValue("util_in", utilIn);
            builder.withValue("util_out", utilOut);
            builder.withValue("PktCount", packetCount);
            builder.withValue("wlcStatus", wlcStatus);

            operations.add(builder.build());
        }
        // applyBatch swallows a failed batch, but notifyChange below still runs.
        applyBatch(resolver, operations);
        resolver.notifyChange(uri, null);
    }

    //Insert the NFA application list into the Database
    public synchronized void insertAppListNew(JSONArray jsonArray, boolean isLayer7, Context context) {
        // A null array returns here. Any other array, including one with no elements, goes on to
        // DBHelper.
        if (jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0) {
            return;
        }
        DBHelper helper = new DBHelper(context);
        helper.insertApps(jsonArray, isLayer7, context);
    }

    //Insert the NFA application list into the Database
    public synchronized ContentProviderResult[] insertApps(JSONArray jsonArray, boolean isLayer7) {

        //Check the incoming application is valid
        if (jsonArray == null || jsonArray.equals("") || jsonArray.length() < 0) {
            // A null array yields null, the same result as a failed batch.
            return null;
        }

        Uri uri = DBContract.APPS_NEW_URI;
        ArrayList<ContentProviderOperation> operationArrayList = new ArrayList<>();

        for (int count = 0; count < jsonArray.length(); count++) {

            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);

            JSONObject app = jsonArray.optJSONObject(count);

            String id = app.optString("AppID");
            String appName = app.optString("AppName");
            String vol = app.optString("vol");
            String volume = app.optString("volume");
            String util = app.optString("util");
            String utilString = app.optString("utilStr");
            String clrCode = app.optString("clrCode");

            builder.withValue("app_id", id);
            builder.withValue("app_name", appName);
            builder.withValue("vol", vol);
            builder.withValue("volume", volume);
            builder.withValue("util", util);
            builder.withValue("util_string", utilString);
            builder.withValue("clr_code", clrCode);
            // Stored as the text "true" or "false". getAppsListNew and searchAppsListNew match on
            // the same text.
            builder.withValue("is_layer_7", String.valueOf(isLayer7));

            operationArrayList.add(builder.build());
        }

        // Null when the batch threw.
        ContentProviderResult[] results = applyBatch(resolver, operationArrayList);
        resolver.notifyChange(uri, null);
        return results;
    }

    /**
     * @param uri
     * @param category
     * @param parentId
     * @return result of deleted rows
     */
    private int deleteInventoryList(Uri uri, String category, String parentId) {
        StringBuilder where = new StringBuilder();
        where.append("device_category =?");
        String[] args = {category};

        // A null parentId leaves only the category filter, so rows under every parent are deleted.
        if (parentId != null) {
            String parentConstraint = "device_parent_id =?";
            where.append(" AND ");
            where.append(parentConstraint);
            args = new String[]{category, parentId};
        }
        return deleteWithoutNotify(uri, where.toString(), args);
    }

    /**
     * Deletes all rows from these tables. Each delete passes through DBProvider.delete, which
     * still notifies its URI.
     */
    public void deleteTables() {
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
     * function for delete the rows from the table without notifying
     *
     * @param uri
     * @param where
     * @param args
     * @return the count of deleted rows
     */
    private int deleteWithoutNotify(Uri uri, String where, String[] args) {
        // No notification is sent here, but DBProvider.delete notifies the URI itself.
        return resolver.delete(uri, where, args);
    }

    /**
     * applyBatch method is used to apply the list of operations such as insert, update , delete
     * ContentProviderOperation and SyncException.
     */
    public ContentProviderResult[] applyBatch(ContentResolver resolver, ArrayList<ContentProviderOperation> operations) {
        // Any exception gives null. DBProvider does not override applyBatch, so operations applied
        // before the failing one stay in the table.
        try {
            return resolver.applyBatch(DBContract.AUTHORITY, operations);
        } catch (Exception exception) {
            //Ignored
        }
        return null;
    }

    //This function is responsible to get the first set of data on the basis of the position
    public Cursor getTableFirstData(Uri uri, String category, int limitCount) {
        String[] args = new String[]{category};
        String selection = "device_category =?";
        // The LIMIT clause rides on the sort order. For example, limitCount 20 gives "ORDER BY
        // ROWID ASC LIMIT 20", which returns the 20 earliest-inserted rows of the category.
        String sortOrder = " ROWID ASC LIMIT " + limitCount;
        return resolver.query(uri, null, selection, args, sortOrder);
    }

    public CursorLoader getInventoryListForDevice(String category, String parentId) {
        StringBuilder selection = new StringBuilder();
        selection.append("device_category =?");
        selection.append(" AND ");
        selection.append("device_parent_id =?");
        // Both values are bound as arguments, so a device matches only with this exact category
        // and parent id.
        String[] selectionArgs = new String[]{category, parentId};
        return DBUtil.INSTANCE.getInventoryList(selection.toString(), selectionArgs);
    }

    public CursorLoader getAppsListNew(Boolean isLayer7) {
        return getAppCursorNew("is_layer_7 =?", new String[]{String.valueOf(isLayer7)});
    }

    public CursorLoader getAppCursorNew(String selection, String[] selectionArgs) {
        return getCursorLoader(DBContract.APPS_NEW_URI, null, selection, selectionArgs, null);
    }

    public CursorLoader searchAppsListNew(boolean isLayer7, String query) {
        // The search text is wrapped in wildcards. For example, "core" becomes "%core%" and
        // matches "edge-core-1". Any "%" or "_" typed in the search text also acts as a wildcard.
        return getAppCursorNew("is_layer_7 =? AND app_name like ?" , new String[]{"" + isLayer7, "%" + query + "%"});
    }

    //Get all the inventory list tree data from the database
    public CursorLoader getAllInventoryList(String category, Context context) {
        StringBuilder where = new StringBuilder();
        where.append("device_category =?");
        return getInventoryList(where.toString(), new String[]{category});
    }

    /**
     * @param selection
     * @param selectionArgs
     * @return the Cursor loader for inventory
     */
    public CursorLoader getInventoryList(String selection, String[] selectionArgs) {
        return getCursorLoader(DBContract.INVENTORY_NEW_URI, null, selection, selectionArgs, null);
    }

    /**
     * @param deviceCategory
     * @param query
     * @return the cursor loader for inventory search
     */
    public CursorLoader searchInventoryList(String deviceCategory, String query) {
        StringBuilder selection = new StringBuilder();
        selection.append("device_category =? AND device_name like ?");
        // Same substring match as searchAppsListNew, applied to device_name within one category.
        String[] selectionArgs = {deviceCategory, "%" + query + "%"};
        return getInventoryList(selection.toString(), selectionArgs);
    }

    /**
     * Built on the application context, so the loader does not hold an activity. It observes the
     * given URI for changes.
     */
    public CursorLoader getCursorLoader(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return new CursorLoader(NFACoreUtil.INSTANCE.getApplication(), uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * @param uri
     * @param projection
     * @param selection
     * @param selectionArg
     * @return true if the query returns no rows
     */
    public boolean isInsertNeeded(Uri uri, String[] projection, String selection, String[] selectionArg) {
        // The default is false, so an exception while counting reports that no insert is needed.
        boolean insertNeeded = false;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArg, null);
        try {
            if (cursor.getCount() == 0) {
                insertNeeded = true;
            }
        } catch (Exception exception) {
            //Ignored
        } finally {
            cursor.close();
        }
        return insertNeeded;
    }
}
