/*
 * Realm record that owns the ordered list of QuestionMessage rows for one chat and user;
 * QuestionMessage.quizEntities is the reverse of this list.
 */
package com.pellatro.model.question;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored quiz of one chat: its messages, keyed by the pair of chat id and user id.
 */
public class QuizEntity extends RealmObject {

    private int chatId;
    private long userId;
    private RealmList<QuestionMessage> questionMessages;

    public RealmList<QuestionMessage> getQuestionMessages() {
        return questionMessages;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setQuestionMessages(RealmList<QuestionMessage> questionMessages) {
        this.questionMessages = questionMessages;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
