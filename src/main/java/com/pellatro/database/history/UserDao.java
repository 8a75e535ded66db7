/*
 * Reads users and their messages from a Realm that the caller supplies and owns.
 */
package com.pellatro.database.history;

import com.pellatro.model.history.HistoryMessage;
import com.pellatro.model.history.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

    private Realm realm;

    public UserDao(Realm realm) {
        this.realm = realm;
    }

    public User getUser(long userId) {
        User user =  realm.where(User.class)
                .equalTo("id", userId)
                .findFirst();

        return user;
    }

    /**
     * Returns detached copies, so edits to the list never reach the database; user must be managed
     * by this realm.
     */
    public List<HistoryMessage> getUserMessages(User user) {
        return new ArrayList<>(realm.copyFromRealm(user.getMessages()));
    }
}
