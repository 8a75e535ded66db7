/*
 * Reads history items for display and flags single items as hidden, either locally or on the
 * server, through asynchronous Realm transactions whose OnSuccess callback tells the caller when
 * the write has committed.
 */
package com.pellatro.database.history;

import com.pellatro.model.history.HistoryItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class HistoryItemDao {

    /**
     * Sort keys are applied in order with the matching entries of sortOrders: status ascending,
     * then more unread first, then most recently updated first.
     */
    private String[] sortFields = {"status", "unreadCount", "dateLastUpdate"};
    private Sort[] sortOrders = {Sort.ASCENDING, Sort.DESCENDING, Sort.DESCENDING};

    /**
     * Returns live results that fill in asynchronously on the caller's Realm, which the caller
     * must keep open while it uses them.
     */
    public RealmResults<HistoryItem> getHistoryItemsByHiddenField(Realm realm, boolean requiredValue) {
        return realm.
                where(HistoryItem.class).
                equalTo("isHidden", requiredValue)
                .sort(sortFields, sortOrders)
                .findAllAsync();
    }

    public void saveHiddenOnServer(final int id, Realm.Transaction.OnSuccess success) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                final HistoryItem item = r.where(HistoryItem.class)
                        .equalTo("id", id)
                        .findFirst();

                // An unknown id changes nothing, yet the transaction still commits and success is
                // still called.
                if (item != null) {
                    item.setHiddenOnServer(true);
                }
            }, success);

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void saveIsHiddenOnClient(final int id, Realm.Transaction.OnSuccess success) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                HistoryItem item = r.where(HistoryItem.class)
                        .equalTo("id", id)
                        .findFirst();

                if (item != null) {
                    item.setHidden(true);
                }
            }, success);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
