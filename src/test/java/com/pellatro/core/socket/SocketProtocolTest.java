/*
 * Checks the socket protocol without a network. An incoming JSON frame is parsed with Jackson into
 * ServerMessage. ChatEventsManager turns SocketEvents into ChatEventsListener calls, and
 * MessageBuilder with JsonSerializer produces the outgoing frame. The listener is a dynamic proxy
 * that logs each call's method name into calls and its argument array into args at the same index,
 * so a test can assert both the order of calls and what each call received. Each test gets a fresh
 * manager and proxy from managerWithListener.
 */
package com.pellatro.core.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pellatro.core.socket.common.SocketEvent;
import com.pellatro.core.socket.common.managers.ChatEventsManager;
import com.pellatro.core.socket.listeners.ChatEventsListener;
import com.pellatro.core.socket.message.MessageBuilder;
import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.core.socket.model.HistoryMessage;
import com.pellatro.core.socket.model.socket.ServerMessage;
import com.pellatro.core.socket.model.socket.SocketAction;
import com.pellatro.core.socket.util.JsonSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocketProtocolTest {

    /** Records each listener call as "method(args)". */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the raw argument array of each call, aligned by index with calls, which stores only
     * method names; a call without arguments records null.
     */
    private final List<Object[]> args = new ArrayList<>();

    private ChatEventsManager managerWithListener() {
        ChatEventsListener listener = (ChatEventsListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ChatEventsListener.class},
                (proxy, method, a) -> {
                    calls.add(method.getName());
                    args.add(a);
                    return null;
                });
        ChatEventsManager manager = new ChatEventsManager();
        manager.setListener(listener);
        return manager;
    }

    @Test
    public void serverFrameReachesTheChatListener() throws Exception {
        ServerMessage frame = new ObjectMapper().readValue(
                "{\"a\":\"chatMessage\",\"data\":{\"message\":\"hello\"},\"status\":\"ok\",\"type\":1}",
                ServerMessage.class);
        // The wire name under key a resolves to the enum constant, and data stays readable as a
        // JSON tree.
        assertSame(SocketAction.CHAT_MESSAGE, frame.getAction());
        assertEquals("hello", frame.getDataAsJson().get("message").asText());

        HistoryMessage message = new HistoryMessage();
        Bundle params = new Bundle();
        // The extras key is spelled out in full, so this pins the exact name the manager reads the
        // message from.
        params.putSerializable("com.zalrodex.extras.EXTRA_CHAT_MESSAGE", message);
        ChatEventsManager manager = managerWithListener();
        manager.processEvent(new SocketEvent("com.zalrodex.actions.ACTION_CHAT_MESSAGE", params));

        Bundle end = new Bundle();
        end.putBoolean("com.zalrodex.extras.EXTRA_SHOW_REVIEW", true);
        end.putLong("com.zalrodex.extras.EXTRA_ROOM_TIMER", 42L);
        manager.processEvent(new SocketEvent("com.zalrodex.actions.ACTION_CHAT_END", end));

        assertEquals(List.of("onChatMessageReceived", "onChatEnded"), calls);
        assertSame(message, args.get(0)[0]);
        // List.of spreads the Object[] as varargs, so this compares the three arguments one by
        // one: the review flag, a false for which the bundle carries nothing, and the timer.
        assertEquals(List.of(true, false, 42L), List.of(args.get(1)));
    }

    @Test
    public void unlistedActionsAndMissingListenerAreIgnored() {
        ChatEventsManager manager = managerWithListener();
        manager.processEvent(new SocketEvent("com.zalrodex.actions.ACTION_UNKNOWN", new Bundle()));
        // listed without a case of its own: accepted, but no callback
        manager.processEvent(new SocketEvent("com.zalrodex.actions.ACTION_CHAT_COUPONS", new Bundle()));
        assertTrue(calls.isEmpty());

        ChatEventsManager silent = new ChatEventsManager();
        // A manager with no listener and a null bundle must simply return; the test fails here
        // only if this throws.
        silent.processEvent(new SocketEvent("com.zalrodex.actions.ACTION_LOGOUT", null));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void outgoingFrameIsBuiltAsTheProtocolSays() throws Exception {
        JsonNode withBrand = new ObjectMapper().readTree(JsonSerializer.getObjectAsString(
                MessageBuilder.buildSocketMessage(SocketAction.CHAT_MESSAGE,
                        Collections.singletonMap("message", "hi"), AppBrand.PSIQUICA)));
        assertEquals("chatMessage", withBrand.get("a").asText());
        assertEquals("redpsiquica", withBrand.get("app").asText());
        assertEquals("hi", withBrand.get("data").get("message").asText());
        // A frame built with a brand carries that brand under app and has no t key.
        assertFalse(withBrand.has("t"));

        JsonNode bare = new ObjectMapper().readTree(JsonSerializer.getObjectAsString(
                MessageBuilder.buildSocketMessage(SocketAction.PING, null)));
        assertEquals("ping", bare.get("a").asText());
        assertFalse(bare.has("app"));
        assertFalse(bare.has("data"));
        // Lookup matches the wire text exactly, so the capitalised form finds nothing.
        assertNull(SocketAction.getByText("Ping"));
    }
}
