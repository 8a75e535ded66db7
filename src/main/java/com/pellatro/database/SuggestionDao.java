/*
 * Reads and writes search suggestions in the default Realm, opening and closing an instance on
 * each call.
 */
package com.pellatro.database;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class SuggestionDao {

    /**
     * Oldest first, because the sort on "time" is ascending. A copy, so the Realm is closed here.
     */
    public List<Suggestion> getSuggestions() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(Suggestion.class).findAll().sort("time"));
        }
    }

    /**
     * Deletes the oldest entries until fewer than ten remain, then adds the new one, so at most
     * ten are kept: with ten stored, one is removed and the count goes back to ten. The results
     * are live, so size() drops after each delete, and the Realm is closed in finally even if the
     * transaction throws.
     */
    public void save(final String query, final long time) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    RealmResults<Suggestion> suggestions = r.where(Suggestion.class).findAll().sort("time");
                    while (suggestions.size() >= 10) {
                        suggestions.deleteFirstFromRealm();
                    }

                    Suggestion suggestion = new Suggestion();
                    suggestion.setQuery(query);
                    suggestion.setTime(time);
                    r.copyToRealm(suggestion);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
