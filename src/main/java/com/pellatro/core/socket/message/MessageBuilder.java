/*
 * Static factories for SocketMessage. Each overload passes its arguments to a SocketMessage
 * constructor. They differ in whether the action is an enum or a string, and in whether a type or
 * an app brand is set.
 */
package com.pellatro.core.socket.message;

import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.core.socket.model.socket.SocketAction;
import com.pellatro.core.socket.model.socket.SocketMessage;
import com.pellatro.core.socket.model.socket.SocketType;

public final class MessageBuilder {

    public static SocketMessage buildSocketMessage(final SocketAction socketAction, final Object content, final AppBrand appBrand) {
        // The cast selects the constructor that takes a SocketType, which leaves the type null;
        // the brand is set afterwards.
        SocketMessage socketMessage = new SocketMessage(socketAction, (SocketType) null, content);
        socketMessage.setApp(appBrand);
        return socketMessage;
    }

    public static SocketMessage buildSocketMessage(final SocketAction socketAction, final Object content) {
        // The null resolves to the SocketType overload, since content cannot be passed as an
        // AppBrand.
        return buildSocketMessage(socketAction, null, content);
    }

    public static SocketMessage buildSocketMessage(final SocketAction socketAction, final SocketType socketType, final Object content) {
        return new SocketMessage(socketAction, socketType, content);
    }

    public static SocketMessage buildSocketMessage(final String action, final SocketType socketType, final Object content) {
        return new SocketMessage(action, socketType, content);
    }

}
