/*
 * Turns two user-question socket actions into calls on a UserQuestionsListener. getActions returns
 * a new two-element set, and process casts the inherited listener and dispatches on event.action.
 * Any action outside the two cases is ignored, and a null action throws NullPointerException in
 * the String switch.
 */
package com.pellatro.core.socket.common.managers;

import com.pellatro.core.socket.common.EventsManager;
import com.pellatro.core.socket.common.SocketEvent;
import com.pellatro.core.socket.listeners.UserQuestionsListener;
import com.pellatro.core.socket.model.questions.BaseUserQuestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class UserQuestionsManager extends EventsManager {

    @Override
    public Set<String> getActions() {
        return new HashSet<>(Arrays.asList(
                "com.zalrodex.actions.ACTION_USER_QUESTIONS",
                "com.zalrodex.actions.ACTION_QUESTION_SELECTED"
        ));
    }

    @Override
    protected void process(SocketEvent event) {
        UserQuestionsListener listener = (UserQuestionsListener) getListener();
        switch (event.action) {
            case "com.zalrodex.actions.ACTION_USER_QUESTIONS": {
                // Reuses the EXTRA_HISTORY_LIST key that QuestionsEventsManager reads, but here
                // the elements are BaseUserQuestion. The value must be an ArrayList or this
                // unchecked cast throws ClassCastException.
                ArrayList<BaseUserQuestion> list = (ArrayList<BaseUserQuestion>) event.params.getSerializable("com.zalrodex.extras.EXTRA_HISTORY_LIST");
                listener.onUserQuestionsReceived(list);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_SELECTED": {
                int chatId = event.params.getInt("com.zalrodex.extras.EXTRA_CHAT_ID");
                listener.onQuestionSelected(chatId);
                break;
            }
        }

    }
}
