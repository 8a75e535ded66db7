/*
 * Writes chat history into Realm: it upserts history messages and their product boxes, attaches
 * them to per-user message lists, refreshes history items while keeping their local hidden flag,
 * and deletes items. Every public method opens the default Realm and queues its work with
 * executeTransactionAsync, so the work runs later on a background thread against its own instance
 * r. It then closes the opening instance in finally. Callers get no result or callback. The list
 * version of addToUser instead reports the merged, sorted message list through an EventBus
 * ChatHistorySavedEvent.
 */
package com.pellatro.database.history;

import com.pellatro.model.history.HistoryItem;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.model.history.User;
import com.pellatro.util.events.chat.ChatHistorySavedEvent;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class HistoryDao {

    /**
     * Boxes each int because Realm's in() filter takes an Integer array; an empty input gives an
     * empty array.
     */
    private Integer[] toIntegerArray(int[] arr) {
        Integer[] integers = new Integer[arr.length];
        for (int i = 0; i < arr.length; i++) {
            integers[i] = arr[i];
        }
        return integers;
    }

    /**
     * Upserts each message and its product box, and returns the managed copies in input order for
     * the caller to attach to a user; it must run inside a write transaction.
     */
    private RealmList<HistoryMessage> copyMessagesToRealm(Realm realm, List<HistoryMessage> messages) {
        RealmList<HistoryMessage> realmMessages = new RealmList<>();
        for (final HistoryMessage historyMessage : messages) {
            HistoryMessage realmHistoryMessage = realm.copyToRealmOrUpdate(historyMessage);
            if (historyMessage.getProductBox() != null) {
                realmHistoryMessage.setProductBox(realm.copyToRealmOrUpdate(historyMessage.getProductBox()));
            }
            realmMessages.add(realmHistoryMessage);
        }
        return realmMessages;
    }

    /**
     * Stores one message and appends it to the user's list, creating the user when none has this
     * id; a message already in the list is updated in place but not appended twice.
     */
    public void addToUser(final HistoryMessage historyMessage, long userId) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                HistoryMessage realmHistoryMessage = r.copyToRealmOrUpdate(historyMessage);
                if (historyMessage.getProductBox() != null) {
                    realmHistoryMessage.setProductBox(r.copyToRealmOrUpdate(historyMessage.getProductBox()));
                }
                User realmUser = r.where(User.class)
                        .equalTo("id", userId)
                        .findFirst();
                if (realmUser == null) {
                    realmUser = new User();
                    realmUser.setId(userId);
                    realmUser.setMessages(new RealmList<>(realmHistoryMessage));
                    r.insertOrUpdate(realmUser);
                } else {
                    // After appending, the whole list is reordered by message id ascending, so an
                    // out-of-order arrival such as id 7 after id 9 ends up before 9.
                    if (!realmUser.getMessages().contains(realmHistoryMessage)) {
                        realmUser.getMessages().add(realmHistoryMessage);
                        Collections.sort(realmUser.getMessages(), new Comparator<HistoryMessage>() {
                            @Override
                            public int compare(HistoryMessage o1, HistoryMessage o2) {
                                return o1.getId().compareTo(o2.getId());
                            }
                        });
                    }
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Upserts each incoming item but carries over the stored isHidden value, so a refresh never
     * unhides a chat the user hid locally; items not yet stored start visible. Afterwards every
     * stored item flagged banned is removed, including ones not in this batch.
     */
    public void createOrUpdateHistoryItems(final List<HistoryItem> historyItems) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                for (HistoryItem historyItem : historyItems) {
                    HistoryItem current = r.where(HistoryItem.class)
                            .equalTo("id", historyItem.getId())
                            .findFirst();

                    boolean isHidden = false;
                    if(current != null) {
                        isHidden = current.isHidden();
                    }

                    r.copyToRealmOrUpdate(historyItem).setHidden(isHidden);
                }

                RealmResults<HistoryItem> items = r.where(HistoryItem.class)
                        .findAll();

                for(HistoryItem item: items){
                    if(item.isBanned()){
                        item.deleteFromRealm();
                    }
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Removes every stored history item whose id is in ids; ids with no stored item match nothing
     * and are ignored.
     */
    public void deleteHistoryItems(final int[] ids) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> r.where(HistoryItem.class)
                    .in("id", toIntegerArray(ids))
                    .findAll()
                    .deleteAllFromRealm());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void saveUser(final User user) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                r.insertOrUpdate(user);
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Clears the hidden flag on all history items of this user, undoing saveIsHiddenOnClient and
     * the value createOrUpdateHistoryItems preserves.
     */
    public void setChatShown(long userId) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                RealmResults<HistoryItem> items = r.where(HistoryItem.class)
                        .equalTo("userId", userId)
                        .findAll();

                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setHidden(false);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void addToUser(final List<HistoryMessage> messages, final long userId) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                RealmList<HistoryMessage> realmMessages = copyMessagesToRealm(r, messages);

                User realmUser = r.where(User.class)
                        .equalTo("id", userId)
                        .findFirst();

                if (realmUser != null) {
                    // LinkedHashSet drops duplicates by the messages' equals and hashCode, keeping
                    // existing messages first and new ones in input order. For example, stored ids
                    // 1,3 plus incoming 3,2 give 1,3,2 before sorting.
                    Set<HistoryMessage> uniqueMessages = new LinkedHashSet<>(realmUser.getMessages());
                    uniqueMessages.addAll(realmMessages);
                    List<HistoryMessage> resultList = new ArrayList<HistoryMessage>(uniqueMessages);
                    realmUser.setMessages(new RealmList<HistoryMessage>(resultList.toArray(new HistoryMessage[resultList.size()])));
                } else {
                    realmUser = new User();
                    realmUser.setId(userId);
                    realmUser.setMessages(realmMessages);

                    // Reassigned to the managed copy so that the sort and the event below act on
                    // the stored list, not on the detached User.
                    realmUser = r.copyToRealmOrUpdate(realmUser);
                }

                Collections.sort(realmUser.getMessages(), new Comparator<HistoryMessage>() {
                    @Override
                    public int compare(HistoryMessage o1, HistoryMessage o2) {
                        return o1.getId().compareTo(o2.getId());
                    }
                });

                // The event carries unmanaged copies so that subscribers can read them on any
                // thread; it is posted from inside the transaction before it commits, and is
                // skipped when the merged list is empty.
                if (realmUser.getMessages().size() > 0) {
                    EventBus.getDefault().post(new ChatHistorySavedEvent(r.copyFromRealm(realmUser.getMessages())));
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
