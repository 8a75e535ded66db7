/*
 * Stores quiz question messages for each chat and user pair, and separately the list of questions,
 * in Realm. Writes are queued with executeTransactionAsync on a default Realm that is closed in
 * finally. Reads return live async results or async objects from a default instance. Messages are
 * found through their quizEntities link to the QuizEntity that holds them, keyed by chatId and
 * userId. getUnmanagedObject and getUnmanagedQuestionObject turn those results into plain copies.
 */
package com.pellatro.database.questions;

import com.pellatro.model.question.Question;
import com.pellatro.model.question.QuestionMessage;
import com.pellatro.model.question.QuizEntity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QuestionsDao {

    /**
     * Message reads are ordered by sortTimestamp, oldest first.
     */
    private static final String[] sortFields = {"sortTimestamp"};
    private static final Sort[] sortOrders = {Sort.ASCENDING};

    /**
     * Boxes ids for Realm's in() filter, which takes an Integer array.
     */
    private Integer[] toIntegerArray(int[] arr) {
        Integer[] integers = new Integer[arr.length];
        for (int i = 0; i < arr.length; i++) {
            integers[i] = arr[i];
        }
        return integers;
    }

    /**
     * Appends one message to the existing entity for chatId and userId if it is not already in
     * that entity's list. When no entity exists, it hands over to saveQuestionMessages, which
     * queues a separate transaction that creates the entity.
     */
    public void saveQuestionMessage(final int chatId, final long userId, final QuestionMessage message) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                QuizEntity quizEntity = r.where(QuizEntity.class)
                        .equalTo("chatId", chatId)
                        .equalTo("userId", userId)
                        .findFirst();

                if (quizEntity != null) {
                    if (!quizEntity.getQuestionMessages().contains(message)) {
                        quizEntity.getQuestionMessages().add(message);
                    }
                } else {
                    List<QuestionMessage> messages = new ArrayList<>(1);
                    messages.add(message);
                    saveQuestionMessages(chatId, userId, messages);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Upserts the messages, then merges them into the entity's list through a LinkedHashSet, which
     * keeps the existing order, appends new messages and drops equal duplicates; without an
     * entity, a new one is created holding just these messages. For example, stored 1,2 plus
     * incoming 2,5 becomes 1,2,5.
     */
    public void saveQuestionMessages(final int chatId, final long userId, final List<QuestionMessage> messages) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                RealmList<QuestionMessage> savedMessages = new RealmList<>();

                for (QuestionMessage message : messages) {
                    QuestionMessage questionMessage = r.copyToRealmOrUpdate(message);
                    savedMessages.add(questionMessage);
                }

                QuizEntity quizEntity = r.where(QuizEntity.class)
                        .equalTo("chatId", chatId)
                        .equalTo("userId", userId)
                        .findFirst();

                if (quizEntity != null) {
                    Set<QuestionMessage> questionMessages = new LinkedHashSet<>(quizEntity.getQuestionMessages());
                    questionMessages.addAll(savedMessages);
                    List<QuestionMessage> resultList = new ArrayList<>(questionMessages);

                    quizEntity.setQuestionMessages(new RealmList<>(resultList.toArray(new QuestionMessage[resultList.size()])));
                } else {
                    quizEntity = new QuizEntity();
                    quizEntity.setChatId(chatId);
                    quizEntity.setUserId(userId);
                    quizEntity.setQuestionMessages(savedMessages);

                    r.insertOrUpdate(quizEntity);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Matches messages linked to an entity with both this chatId and this userId; the results stay
     * empty until the async query completes.
     */
    public RealmResults<QuestionMessage> getQuestionMessages(int chatId, long userId) {
        return Realm.getDefaultInstance()
                .where(QuestionMessage.class)
                .equalTo("quizEntities.chatId", chatId)
                .equalTo("quizEntities.userId", userId)
                .sort(sortFields, sortOrders)
                .findAllAsync();
    }

    public List<QuestionMessage> getUnmanagedObject(RealmResults<QuestionMessage> currentMessages) {
        return Realm.getDefaultInstance().copyFromRealm(currentMessages);
    }

    /**
     * Removes messages whose id is in ids, whichever entity they belong to.
     */
    public void deleteQuestionsById(int[] ids) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                r.where(QuestionMessage.class)
                        .in("id", toIntegerArray(ids))
                        .findAll()
                        .deleteAllFromRealm();
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Deletes only the messages linked to this chat and user; the QuizEntity record itself is left
     * in place.
     */
    public void deleteQuestionMessages(final int chatId, final long userId) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(r -> {
                r.where(QuestionMessage.class)
                        .equalTo("quizEntities.chatId", chatId)
                        .equalTo("quizEntities.userId", userId)
                        .findAll()
                        .deleteAllFromRealm();
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public RealmResults<Question> getQuestions() {
        return Realm.getDefaultInstance()
                .where(Question.class)
                .findAllAsync();
    }

    /**
     * Replaces the whole question table: deleting and inserting in one transaction means readers
     * see either the old set or the new one, never a mix.
     */
    public void saveQuestions(final List<Question> questions) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransactionAsync(r -> {
                r.where(Question.class)
                        .findAll()
                        .deleteAllFromRealm();
                r.insert(questions);
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

    }

    /**
     * Returns the first Question matching chatId and userId. findFirstAsync hands back a
     * placeholder at once and fills it in later, so its fields can be read only once it is loaded
     * and valid.
     */
    public Question getFirstQuestion(int chatId, long userId) {
        Question question = Realm.getDefaultInstance()
                .where(Question.class)
                .equalTo("chatId", chatId)
                .equalTo("userId", userId)
                .findFirstAsync();

        return question;
    }

    public Question getUnmanagedQuestionObject(Question question) {
        return Realm.getDefaultInstance().copyFromRealm(question);
    }
}
