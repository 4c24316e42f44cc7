/*
 * Exposes the cached tables to content resolvers by turning each request URI into a table name and
 * passing the caller's projection, selection, arguments and sort order straight to SQLiteDatabase.
 * All operations share the DBHelper built in onCreate. Each write calls notifyChange, and query
 * registers its cursor on the request URI, so open cursors learn of inserts, updates and deletes
 * made through this provider.
 */
package com.calvodex.nfa.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * Content provider over the DBHelper tables under the authority com.calvodex.nfa. Each path is
 * the exact table name, including the capital N in inventory_New. Rows can be queried, inserted,
 * updated and deleted through it.
 */
public class DBProvider extends ContentProvider {

    /**
     * Match codes only select a table in getTableName; they need to differ from each other and
     * from UriMatcher.NO_MATCH, which is -1.
     */
    private static final int INVENTORY_URI = 1114;
    private static final int ALARMS_URI = 1115;
    private static final int DASHBOARD_URI = 1116;
    private static final int WIDGET_URI = 1117;
    private static final int APPS_URI = 1118;
    private static final int DASHBOARD_NEW_URI = 1119;
    private static final int WIDGET_NEW_URI = 1120;
    private static final int INVENTORY_NEW_URI = 1121;
    private static final int ALARMS_NEW_URI = 1123;
    private static final int WIDGET_DATA_URI = 1124;
    private static final int APPS_NEW_URI = 1125;
    public DBHelper dbHelper = null;
    public static UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.calvodex.nfa", "inventory", INVENTORY_URI);
        uriMatcher.addURI("com.calvodex.nfa", "inventory_New", INVENTORY_NEW_URI);
        uriMatcher.addURI("com.calvodex.nfa", "alarms", ALARMS_URI);
        uriMatcher.addURI("com.calvodex.nfa", "alarms_new", ALARMS_NEW_URI);
        uriMatcher.addURI("com.calvodex.nfa", "dashboards", DASHBOARD_URI);
        uriMatcher.addURI("com.calvodex.nfa", "dashboards_new", DASHBOARD_NEW_URI);
        uriMatcher.addURI("com.calvodex.nfa", "widgets", WIDGET_URI);
        uriMatcher.addURI("com.calvodex.nfa", "widgets_new", WIDGET_NEW_URI);
        uriMatcher.addURI("com.calvodex.nfa", "widget_data", WIDGET_DATA_URI);
        uriMatcher.addURI("com.calvodex.nfa", "apps", APPS_URI);
        uriMatcher.addURI("com.calvodex.nfa", "apps_new", APPS_NEW_URI);
    }

    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the database; the file is opened, and created or
        // upgraded if needed, on the first getReadableDatabase or getWritableDatabase call.
        dbHelper = new DBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Use the UriMatcher to see what kind of query we have and format the db query accordingly
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String tableName = getTableName(uri);
        Cursor cursor;
        // Grouping and having are not offered; a null selection returns every row of the table.
        cursor = db.query(tableName, projection, selection, selectionArgs, null,
                null, sortOrder);
        // Ties the cursor to the request URI, so notifyChange calls from the write methods below
        // can tell its observers to requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Derives a MIME type from a file extension in the last path segment; the registered table
        // paths contain no dot, so no extension is found in them.
        String url = uri.getLastPathSegment();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {

        String tableName = getTableName(uri);

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 when the row cannot be written; tables without an _id
        // column still return their SQLite rowid.
        long id = sqLiteDatabase.insert(tableName, null, contentValues);
        Uri returnUri;
        if (id > 0) {

            returnUri = ContentUris.withAppendedId(uri, id); // build and return a URI
            getContext().getContentResolver().notifyChange(returnUri, null); // notify listeners of the change
        } else {
            throw new SQLException("NFA_ANALYZERFailed to insert row into " + uri);
        }
        return returnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null selection deletes every row; listeners are notified even when nothing was
        // removed.
        int rows = db.delete(tableName, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the number of rows changed; as with delete, the notification goes out whatever
        // the count.
        int rows = db.update(tableName, contentValues, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    /**
     * Maps a matched code to its table name; any URI the matcher does not know yields null, which
     * is handed to the database call unchanged.
     */
    private String getTableName(Uri uri) {
        String tableName = null;
        switch (uriMatcher.match(uri)) {
            case INVENTORY_URI:
                tableName = "inventory";
                break;
            case INVENTORY_NEW_URI:
                tableName = "inventory_New";
                break;
            case ALARMS_URI:
                tableName = "alarms";
                break;
            case ALARMS_NEW_URI:
                tableName = "alarms_new";
                break;
            case DASHBOARD_NEW_URI:
                tableName = "dashboards_new";
                break;
            case DASHBOARD_URI:
                tableName = "dashboards";
                break;
            case WIDGET_NEW_URI:
                tableName = "widgets_new";
                break;
            case WIDGET_URI:
                tableName = "widgets";
                break;
            case APPS_URI:
                tableName = "apps";
                break;
            case APPS_NEW_URI:
                tableName = "apps_new";
                break;
            case WIDGET_DATA_URI:
                tableName = "widget_data";
                break;
        }
        return tableName;
    }
}
