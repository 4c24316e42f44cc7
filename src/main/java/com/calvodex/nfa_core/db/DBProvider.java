/*
 * Maps content URIs under DBContract.AUTHORITY to SQLite table names and runs query, insert,
 * update and delete on the database opened through DBHelper. The static matcher is built only by
 * init(), so init() has to run before any operation resolves a table, and onCreate has to run
 * before any database is opened. Every operation first turns its URI into a table name with
 * getTableName, then opens the readable or writable database. Insert, update and delete then
 * notify observers of the URI they touched.
 */
package com.calvodex.nfa_core.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @purpose This is the {@link ContentProvider} class of the SQLite Database class
 * implementation in the android device
 * This class is responsible for managing all the operations related to the SQLite DB
 * table operations.
 */
public class DBProvider extends ContentProvider {

    /**
     * Static and built only in init(). getTableName dereferences it, so calls made before init()
     * cannot resolve a table.
     */
    public static UriMatcher uriMatcher;
    /**
     * Created in onCreate. Each operation opens a fresh readable or writable database handle
     * through it.
     */
    public DBHelper dbHelper = null;

    /**
     * Codes returned by uriMatcher.match. Each code maps to exactly one table name in
     * getTableName.
     */
    private static final int INVENTORY_URI = 1114;
    private static final int ALARMS_URI = 1115;
    private static final int DASHBOARD_URI = 1116;
    private static final int WIDGET_URI = 1117;
    private static final int APPS_URI = 1118;
    private static final int DASHBOARD_NEW_URI = 1119;
    private static final int WIDGET_NEW_URI = 1120;
    private static final int INVENTORY_NEW_URI=1121;
    private static final int ALARMS_NEW_URI=1123;
    private static final int WIDGET_DATA_URI=1124;
    private static final int APPS_NEW_URI=1125;


    /**
     * Each registered path string is the same as the table name it resolves to. For example, path
     * "widgets_new" yields WIDGET_NEW_URI, which getTableName turns back into table "widgets_new".
     */
    public static void init() {
        // Paths are registered without wildcards, so a URI with an appended id, such as one
        // returned by insert, does not match. Such a URI makes getTableName return null.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Adding Inventory ID to match the reference
        uriMatcher.addURI(DBContract.AUTHORITY, "inventory", INVENTORY_URI);
        uriMatcher.addURI(DBContract.AUTHORITY, "inventory_New", INVENTORY_NEW_URI);

        // Adding Alarms ID to match the reference
        uriMatcher.addURI(DBContract.AUTHORITY, "alarms", ALARMS_URI);
        uriMatcher.addURI(DBContract.AUTHORITY, "alarms_new",ALARMS_NEW_URI );
        // Adding Dashboard ID to match the reference
        uriMatcher.addURI(DBContract.AUTHORITY, "dashboards", DASHBOARD_URI);
        uriMatcher.addURI(DBContract.AUTHORITY, "dashboards_new", DASHBOARD_NEW_URI);

        // Adding Widget ID to match the reference
        uriMatcher.addURI(DBContract.AUTHORITY, "widgets", WIDGET_URI);
        uriMatcher.addURI(DBContract.AUTHORITY, "widgets_new", WIDGET_NEW_URI);
        uriMatcher.addURI(DBContract.AUTHORITY, "widget_data", WIDGET_DATA_URI);

        //Adding Apps ID to match the reference
        uriMatcher.addURI(DBContract.AUTHORITY, "apps", APPS_URI);
        uriMatcher.addURI(DBContract.AUTHORITY, "apps_new", APPS_NEW_URI);

    }

    @Override
    public boolean onCreate() {
        dbHelper = new DBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = getTableName(uri);

        SQLiteDatabase database = dbHelper.getReadableDatabase();

        // Query the DB and get the result as a cursor
        Cursor cursor = database.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the request URI so it is told about later notifyChange calls from
        // insert, update and delete.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // Looks up a MIME type from the file extension of the last path segment. None of the
        // registered paths has an extension.
        String type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment()));
        return type;
    }


    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        String table = getTableName(uri);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted.
        long id = database.insert(table, null, values);

        // Any id of zero or below is treated as a failed insert and surfaces as an SQLException to
        // the caller.
        if (id <= 0)
            throw new SQLException("NFA_ANALYZERFailed to insert row into " + uri);

        // Builds the URI of the new row. For example, an apps_new URI with id 7 becomes that URI
        // followed by "/7".
        Uri newUri = ContentUris.withAppendedId(uri, id);

        // Notifies the row URI rather than the table URI that the caller passed in.
        getContext().getContentResolver().notifyChange(newUri, null);

        return newUri;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        String table = getTableName(uri);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        int rows = database.delete(table, selection, selectionArgs);
        // Observers are notified even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return rows;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = getTableName(uri);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        int returnValue = database.update(table, values, selection, selectionArgs);
        // As with delete, notification happens regardless of how many rows were updated.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnValue;
    }


    private String getTableName(Uri contentURI) {
        String tableName = null;
        // There is no default branch, so an unregistered URI leaves tableName null and that null
        // is passed on to SQLiteDatabase.
        switch (uriMatcher.match(contentURI)) {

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

            case DASHBOARD_URI:
                tableName = "dashboards";
                break;

            case DASHBOARD_NEW_URI:
                tableName = "dashboards_new";
                break;

            case WIDGET_URI:
                tableName = "widgets";
                break;

            case WIDGET_NEW_URI:
                tableName = "widgets_new";
                break;

            case WIDGET_DATA_URI:
                tableName = "widget_data";
                break;

            case APPS_URI:
                tableName = "apps";
                break;

            case APPS_NEW_URI:
                tableName = "apps_new";
                break;
        }
        return tableName;
    }
}
