/*
 * Checks the purchases content provider through the ContentResolver and the PurchaseDao alongside
 * it. One test inserts two rows, reads one back by its item URI, updates and deletes that row, and
 * follows the changes through the DAO. The other test shows that a path the provider does not
 * match is refused. Rows come from purchase(), whose fields all derive from the id, so each row is
 * distinguishable.
 */
package com.pellatro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchasesProviderTest {

    private static PurchaseTable purchase(int id, String orderId) {
        PurchaseTable row = new PurchaseTable();
        row.id = id;
        row.sku = "credits_" + id;
        row.orderId = orderId;
        row.purchaseTime = 1700000000000L + id;
        row.purchaseState = "purchased";
        row.serviceRoomId = 7;
        // 5,000,000,000 is above the Int maximum of 2,147,483,647, so reading it back unchanged
        // shows the column keeps a full long.
        row.tipsAdvisorId = 5000000000L;
        return row;
    }

    @Test
    public void purchasesAreStoredReadUpdatedAndDeletedThroughTheResolver() {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        Uri first = resolver.insert(PurchasesTable.CONTENT_URI, PurchasesTable.getContentValues(purchase(1, "GPA.1"), true));
        resolver.insert(PurchasesTable.CONTENT_URI, PurchasesTable.getContentValues(purchase(2, "GPA.2"), true));
        // The insert answers with the item URI for id 1, which getType then reports as a
        // single-item type.
        assertEquals(ContentUris.withAppendedId(PurchasesTable.CONTENT_URI, 1), first);
        assertEquals(PurchasesTable.CONTENT_ITEM_TYPE, resolver.getType(first));

        PurchaseTable read = PurchasesTable.getRow(resolver.query(first, null, null, null, null), true);
        assertEquals("GPA.1", read.orderId);
        assertEquals(5000000000L, read.tipsAdvisorId);

        ContentValues change = PurchasesTable.getContentValues(purchase(1, "GPA.1"), false);
        change.put(PurchasesTable.FIELD_COL_PURCHASE_STATE, "consumed");
        assertEquals(1, resolver.update(first, change, null, null));
        // the id rule and the caller's filter both apply
        assertEquals(0, resolver.update(first, change, PurchasesTable.FIELD_COL_SKU + " = ?", new String[]{"credits_2"}));

        PurchaseDao dao = new PurchaseDao(ApplicationProvider.getApplicationContext());
        List<PurchaseTable> all = dao.getPurchases();
        assertEquals(2, all.size());
        // The DAO lists row 1 before row 2, and only row 1 took the update.
        assertEquals("consumed", all.get(0).purchaseState);
        assertEquals("purchased", all.get(1).purchaseState);

        assertEquals(1, dao.deletePurchase("GPA.2"));
        assertEquals(1, dao.getPurchases().size());
        // Deleting by the item URI removes the last row, leaving the table empty.
        assertEquals(1, resolver.delete(first, null, null));
        assertEquals(0, dao.getPurchases().size());
    }

    @Test
    public void unknownUrisAreRefused() {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        Uri other = Uri.parse(ZodiacProvider.SCHEME + ZodiacProvider.AUTHORITY + "/coupons");
        // A URI under the provider's own authority but with an unmatched path is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(other, null, null));
    }
}
