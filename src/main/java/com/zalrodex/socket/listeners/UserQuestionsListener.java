package com.zalrodex.socket.listeners;

import com.zalrodex.socket.common.EventsListener;
import com.zalrodex.socket.model.questions.BaseUserQuestion;

import java.util.List;

/**
 * Callbacks fed by UserQuestionsManager; the list may arrive null.
 */
public interface UserQuestionsListener extends EventsListener {
    void onUserQuestionsReceived(List<BaseUserQuestion> list);

    void onQuestionSelected(int chatId);
}
