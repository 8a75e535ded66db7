/*
 * Filters socket events by action before dispatching: processEvent calls the subclass's process
 * only when the action is in getActions() and a listener has been set, so process implementations
 * may rely on a non-null listener.
 */
package com.pellatro.core.socket.common;

import java.util.Set;

public abstract class EventsManager {

    protected abstract void process(SocketEvent event);

    protected boolean acceptEvent(String id) {
        return getActions().contains(id) && getListener() != null;
    }

    private EventsListener listener;

    /**************************************************************************
     * PUBLIC
     *************************************************************************/
    public void processEvent(SocketEvent event) {
        if (acceptEvent(event.action)) {
            process(event);
        }
    }

    public EventsListener getListener() {
        return listener;
    }

    public void setListener(EventsListener listener) {
        this.listener = listener;
    }

    public abstract Set<String> getActions();
}
