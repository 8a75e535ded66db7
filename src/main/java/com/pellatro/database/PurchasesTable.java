/*
 * Describes the purchases SQLite table and converts between its rows and row objects. The CREATE
 * statement and both converters use the same nine column names, so a column added to one must be
 * added to the others. getContentValues builds the values for an insert or update through the
 * provider. getRow reads the cursor's current row, and getRows walks a whole cursor by calling
 * getRow at each position.
 */
package com.pellatro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesTable {

    public static final String TABLE_NAME = "purchases";

    public static final Uri CONTENT_URI = Uri.parse(ZodiacProvider.SCHEME + ZodiacProvider.AUTHORITY + "/" + TABLE_NAME);
    /**
     * For example "vnd.android.cursor.dir/com.pellatro.authority.purchases" for many rows; the
     * item type differs only in its prefix.
     */
    public static final String CONTENT_TYPE = ZodiacProvider.MULTI_ROW_TYPE + ZodiacProvider.AUTHORITY + "." + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = ZodiacProvider.SINGLE_ROW_TYPE + ZodiacProvider.AUTHORITY + "." + TABLE_NAME;

    public static final String FIELD_COL_ID = "col_id";
    public static final String FIELD_COL_SKU = "col_sku";
    public static final String FIELD_COL_ORDER_ID = "col_order_id";
    public static final String FIELD_COL_PURCHASE_TIME = "col_purchase_time";
    public static final String FIELD_COL_PURCHASE_STATE = "col_purchase_state";
    public static final String FIELD_COL_ORIGINAL_JSON = "col_original_json";
    public static final String FIELD_COL_SIGNATURE = "col_signature";
    public static final String FIELD_COL_SERVICE_ROOM_ID = "col_service_room_id";
    public static final String FIELD_COL_TIPS_ADVISOR_ID = "col_tips_advisor_id";

    /**
     * col_id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when an insert
     * leaves it out.
     */
    public static final String CREATE =
            "CREATE TABLE " + TABLE_NAME + "("
                    + FIELD_COL_ID + " INTEGER PRIMARY KEY,"
                    + FIELD_COL_SKU + " TEXT,"
                    + FIELD_COL_ORDER_ID + " TEXT,"
                    + FIELD_COL_PURCHASE_TIME + " INTEGER,"
                    + FIELD_COL_PURCHASE_STATE + " TEXT,"
                    + FIELD_COL_ORIGINAL_JSON + " TEXT,"
                    + FIELD_COL_SIGNATURE + " TEXT,"
                    + FIELD_COL_SERVICE_ROOM_ID + " INTEGER,"
                    + FIELD_COL_TIPS_ADVISOR_ID + " INTEGER"
                    + ")";

    /**
     * The id is added only when newRecord is true, so an update never rewrites the primary key;
     * with false the map holds the other eight columns.
     */
    public static ContentValues getContentValues(PurchaseTable row, boolean newRecord) {
        final ContentValues values = new ContentValues();

        if (newRecord) {
            values.put(FIELD_COL_ID, row.id);
        }

        values.put(FIELD_COL_SKU, row.sku);
        values.put(FIELD_COL_ORDER_ID, row.orderId);
        values.put(FIELD_COL_PURCHASE_TIME, row.purchaseTime);
        values.put(FIELD_COL_PURCHASE_STATE, row.purchaseState);
        values.put(FIELD_COL_ORIGINAL_JSON, row.originalJson);
        values.put(FIELD_COL_SIGNATURE, row.signature);
        values.put(FIELD_COL_SERVICE_ROOM_ID, row.serviceRoomId);
        values.put(FIELD_COL_TIPS_ADVISOR_ID, row.tipsAdvisorId);

        return values;
    }

    /**
     * A fresh cursor is moved to its first row, while a cursor that already has a position is read
     * where it stands, which lets getRows call this inside its loop. The cursor must hold a row,
     * and its projection must include all nine columns.
     */
    public static PurchaseTable getRow(Cursor c, boolean closeAfterRead) {
        if (c.isBeforeFirst()) {
            c.moveToFirst();
        }

        PurchaseTable row = new PurchaseTable();

        row.id = c.getInt(c.getColumnIndex(FIELD_COL_ID));
        row.sku = c.getString(c.getColumnIndex(FIELD_COL_SKU));
        row.orderId = c.getString(c.getColumnIndex(FIELD_COL_ORDER_ID));
        row.purchaseTime = c.getLong(c.getColumnIndex(FIELD_COL_PURCHASE_TIME));
        row.purchaseState = c.getString(c.getColumnIndex(FIELD_COL_PURCHASE_STATE));
        row.originalJson = c.getString(c.getColumnIndex(FIELD_COL_ORIGINAL_JSON));
        row.signature = c.getString(c.getColumnIndex(FIELD_COL_SIGNATURE));
        row.serviceRoomId = c.getInt(c.getColumnIndex(FIELD_COL_SERVICE_ROOM_ID));
        row.tipsAdvisorId = c.getLong(c.getColumnIndex(FIELD_COL_TIPS_ADVISOR_ID));

        if (closeAfterRead) {
            c.close();
        }
        return row;
    }

    public static List<PurchaseTable> getRows(Cursor c, boolean closeAfterRead) {
        List<PurchaseTable> dataList = new ArrayList<>();

        // Rewinding to before the first row makes the loop read every row, whatever the cursor's
        // earlier position; an empty cursor yields an empty list.
        c.moveToPosition(-1);
        while (c.moveToNext()) {
            // false keeps the cursor open for the next pass; closing, if asked, happens once after
            // the loop.
            dataList.add(getRow(c, false));
        }
        if (closeAfterRead) {
            c.close();
        }
        return dataList;
    }
}
