/*
 * Serves the purchases table as a content provider under one authority, backed by a SQLite helper
 * it creates in onCreate. Each public operation first maps the URI to all rows or to one row by
 * id, and rejects any other URI with IllegalArgumentException. Writes notify observers of the
 * changed URI, and cursors from query are registered on their URI, so observers learn of later
 * changes. reset swaps in a helper for another database file and notifies the table URI so
 * observers can query again.
 */
package com.pellatro.database;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public final class ZodiacProvider extends ContentProvider {

    public static final String SCHEME = "content://";
    public static final String AUTHORITY = "com.pellatro.authority";
    public static final String MULTI_ROW_TYPE = "vnd.android.cursor.dir/";
    public static final String SINGLE_ROW_TYPE = "vnd.android.cursor.item/";

    private static final int Q_PURCHASES_ALL = 1;
    private static final int Q_PURCHASES_WITH_ID = 2;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, PurchasesTable.TABLE_NAME, Q_PURCHASES_ALL);
        uriMatcher.addURI(
                AUTHORITY, PurchasesTable.TABLE_NAME + "/*", Q_PURCHASES_WITH_ID);
    }

    private ZodiacProviderDatabaseHelper databaseHelper;

    public ZodiacProvider() { }

    /**
     * Returns the provider instance only when it runs in the caller's process, because
     * getLocalContentProvider gives null otherwise; the client is released before the instance is
     * returned. Returns null when nothing is registered for the authority.
     */
    public static ZodiacProvider getContentProvider(Context context) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(AUTHORITY);
        if (client != null) {
            ContentProvider provider = client.getLocalContentProvider();
            client.release();
            return (ZodiacProvider) provider;
        }

        return null;
    }

    /**
     * Skipped when there is no context or resolver, so writes still succeed without notifying
     * anyone.
     */
    private void notifyUriChanged(Uri uri) {
        if (getContext() != null && getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public boolean onCreate() {
        // Uses the same file name and version as the annotation on ZodiacProviderConfig.
        databaseHelper = new ZodiacProviderDatabaseHelper(
                new ZodiacProviderConfig(),
                getContext(),
                "zodiac.db",
                3);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case Q_PURCHASES_WITH_ID:
                qb.setTables(PurchasesTable.TABLE_NAME);
                qb.appendWhere(PurchasesTable.FIELD_COL_ID + "=" + uri.getLastPathSegment());
                break;
            case Q_PURCHASES_ALL:
                qb.setTables(PurchasesTable.TABLE_NAME);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = qb.query(db, projection, selection, selectionArgs,
                null, null, sortOrder);

        if (getContext() != null && getContext().getContentResolver() != null) {
            // Ties the cursor to the request URI, so a notifyChange on that URI marks the cursor's
            // data as changed.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String contentType;
        switch (uriMatcher.match(uri)) {
            case Q_PURCHASES_WITH_ID:
                contentType = PurchasesTable.CONTENT_ITEM_TYPE;
                break;
            case Q_PURCHASES_ALL:
                contentType = PurchasesTable.CONTENT_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return contentType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the all-rows URI accepts inserts; a URI with an id is rejected before the database
        // is touched.
        boolean validInsert = uriMatcher.match(uri) == Q_PURCHASES_ALL;
        if (!validInsert) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        final Uri insertUri;
        switch (uriMatcher.match(uri)) {
            case Q_PURCHASES_ALL:
                long id = databaseHelper.getWritableDatabase().insert(
                        PurchasesTable.TABLE_NAME, null, values);
                // SQLiteDatabase.insert returns -1 on failure, so any non-positive id is reported
                // as SQLException; a new id of 12 gives .../purchases/12.
                if (id > 0) {
                    insertUri = ContentUris.withAppendedId(uri, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies on the new row's URI, not on the URI passed in.
        notifyUriChanged(insertUri);
        return insertUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        int affected;

        switch (uriMatcher.match(uri)) {

            case Q_PURCHASES_ALL:
                affected = db.update(PurchasesTable.TABLE_NAME, values, where, selectionArgs);
                break;

            case Q_PURCHASES_WITH_ID:
                // The caller's where is ANDed after the id clause: id 5 with where "col_sku=?"
                // becomes "col_id = 5 AND col_sku=?", and selectionArgs bind only the caller's
                // placeholders.
                String idWhere = PurchasesTable.FIELD_COL_ID +
                        " = " +
                        uri.getLastPathSegment();
                affected = db.update(PurchasesTable.TABLE_NAME, values,
                        !TextUtils.isEmpty(where) ? idWhere + " AND " + where : idWhere, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies even when no row changed.
        notifyUriChanged(uri);
        return affected;
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        int affected;

        switch (uriMatcher.match(uri)) {
            case Q_PURCHASES_ALL:
                affected = db.delete(PurchasesTable.TABLE_NAME, where, selectionArgs);
                break;
            case Q_PURCHASES_WITH_ID:
                // Built as in update: the id clause alone when where is empty, otherwise joined to
                // where with AND.
                String idWhere = PurchasesTable.FIELD_COL_ID +
                        " = " +
                        uri.getLastPathSegment();
                affected = db.delete(PurchasesTable.TABLE_NAME,
                        !TextUtils.isEmpty(where) ? idWhere + " AND " + where : idWhere, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        notifyUriChanged(uri);
        return affected;
    }

    /**
     * Later operations use the new helper, which opens its file on first access; the notification
     * on the table URI lets observers query again.
     */
    public void reset(String databaseName, int databaseVersion) {
        databaseHelper = new ZodiacProviderDatabaseHelper(
                new ZodiacProviderConfig(),
                getContext(),
                databaseName,
                databaseVersion);
        notifyUriChanged(PurchasesTable.CONTENT_URI);
    }

    public void reset(String databaseName) {
        // Keeps the current helper's version, so it must run after onCreate has set
        // databaseHelper.
        databaseHelper = new ZodiacProviderDatabaseHelper(
                new ZodiacProviderConfig(),
                getContext(),
                databaseName,
                databaseHelper.getDatabaseVersion());
        notifyUriChanged(PurchasesTable.CONTENT_URI);
    }

    public ZodiacProviderDatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }
}
