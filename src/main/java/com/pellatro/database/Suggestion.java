/*
 * A search suggestion stored in Realm: the query text and the time it was saved. Time is the
 * primary key, so each time value can be stored only once.
 */
package com.pellatro.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Suggestion extends RealmObject {

    private String query;
    @PrimaryKey
    private long time;

    public String getQuery() {
        return query;
    }

    public long getTime() {
        return time;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
