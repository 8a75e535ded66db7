/*
 * Callbacks for socket login, a received logout message, and sending an outgoing SocketMessage.
 */
package com.pellatro.core.socket.message;

import com.pellatro.core.socket.model.socket.SocketMessage;

public interface MessageListener {
    public void onSocketLogin();
    public void onLogoutMessageReceived();
    public void sendMessage(final SocketMessage socketMessage);
}
