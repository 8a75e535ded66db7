/*
 * Realm record for one quiz message, reached from a QuizEntity's questionMessages list and
 * pointing back to it.
 */
package com.pellatro.model.question;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

/**
 * A stored quiz message. The id is the primary key, so saving a message again updates it.
 * quizEntities is the back link to the quizzes holding the message, filled in by Realm.
 */
public class QuestionMessage extends RealmObject {

    @PrimaryKey
    private int id;
    private long sortTimestamp;

    /**
     * The name must match QuizEntity's questionMessages field, or the back link breaks; on an
     * object not yet stored in Realm this stays null.
     */
    @LinkingObjects("questionMessages")
    private final RealmResults<QuizEntity> quizEntities = null;
}
