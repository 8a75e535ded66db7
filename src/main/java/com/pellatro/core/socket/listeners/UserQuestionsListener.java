/*
 * Declares the two callbacks that UserQuestionsManager calls: one for a list of questions and one
 * for a selected chat id.
 */
package com.pellatro.core.socket.listeners;

import com.pellatro.core.socket.common.EventsListener;
import com.pellatro.core.socket.model.questions.BaseUserQuestion;

import java.util.List;

public interface UserQuestionsListener extends EventsListener {
    void onUserQuestionsReceived(List<BaseUserQuestion> list);

    void onQuestionSelected(int chatId);
}
