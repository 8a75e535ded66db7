/*
 * Wraps the content resolver for the purchases table, using PurchasesTable's URI and column names.
 * One call lists every stored row, and the other deletes rows by order id.
 */
package com.pellatro.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and removes stored purchases through ZodiacProvider.
 */
public class PurchaseDao {

    private final ContentResolver contentResolver;

    public PurchaseDao(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Every stored purchase, oldest row first. Empty when none is stored or the provider is not
     * reachable.
     */
    public List<PurchaseTable> getPurchases() {
        Cursor cursor = contentResolver.query(PurchasesTable.CONTENT_URI, null, null, null,
                PurchasesTable.FIELD_COL_ID + " ASC");
        // The row order comes from the ascending sort on the id column passed to query.
        return cursor != null ? PurchasesTable.getRows(cursor, true) : new ArrayList<>();
    }

    /**
     * Removes the rows with this order id and returns how many there were.
     */
    public int deletePurchase(String orderId) {
        // The order id is bound as a selection argument, so quotes in it are matched as plain
        // text. A return of 0 means no row matched.
        return contentResolver.delete(PurchasesTable.CONTENT_URI,
                PurchasesTable.FIELD_COL_ORDER_ID + " = ?", new String[]{orderId});
    }
}
