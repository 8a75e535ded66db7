/*
 * Realm record that holds only a chat id and a user id, with no accessors.
 */
package com.pellatro.model.question;

import io.realm.RealmObject;

/**
 * A stored question, found by the pair of chat id and user id.
 */
public class Question extends RealmObject {

    private int chatId;
    private long userId;
}
