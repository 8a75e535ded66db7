/*
 * A process-wide singleton that receives the socket's local broadcasts and hands each one to two
 * EventsManagers, the core manager first and then the chat manager. registerReceiver builds one
 * IntentFilter from every action the managers declare and registers it once with
 * LocalBroadcastManager; the set*Listener methods only swap the listener inside the matching
 * manager. Chat messages arrive as JSON text and are parsed here into a model per manager before
 * processEvent.
 */
package com.pellatro.core.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pellatro.core.socket.common.EventsManager;
import com.pellatro.core.socket.common.SocketEvent;
import com.pellatro.core.socket.common.managers.ChatEventsManager;
import com.pellatro.core.socket.common.managers.CoreEventsManager;
import com.pellatro.core.socket.listeners.ChatEventsListener;
import com.pellatro.core.socket.listeners.CoreEventsListener;
import com.pellatro.core.socket.model.BaseChatMessage;
import com.pellatro.core.socket.model.HistoryMessage;
import com.pellatro.core.socket.util.ChatConstants;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Hands the socket's events to the app. SocketService turns every server frame into a local
 * broadcast (action ACTION_*, extras EXTRA_*); the receiver registered here gets it on the main
 * thread and passes it to the core manager (app-wide listener) and the chat manager (the open chat
 * screen, if any).
 */
public final class SocketCore {

    /** Reads the server's JSON into the socket models, which name only the fields they use. */
    static final ObjectMapper JSON = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);

    private static final SocketCore INSTANCE = new SocketCore();

    private final CoreEventsManager coreEventsManager = new CoreEventsManager();
    private final ChatEventsManager chatEventsManager = new ChatEventsManager();
    /**
     * The order sets delivery: the core manager always sees an event before the chat manager.
     */
    private final List<EventsManager> managers = Arrays.asList(coreEventsManager, chatEventsManager);
    /**
     * Null until registerReceiver runs; guarded by that method's lock.
     */
    private BroadcastReceiver receiver;

    private SocketCore() {
    }

    public static SocketCore getInstance() {
        return INSTANCE;
    }

    public void setCoreEventsListener(CoreEventsListener listener) {
        coreEventsManager.setListener(listener);
    }

    /** Null detaches the chat screen; its events are then dropped. */
    public void setChatEventsListener(ChatEventsListener listener) {
        chatEventsManager.setListener(listener);
    }

    /** Listens for every action the managers handle; registering again does nothing. */
    public synchronized void registerReceiver(Context context) {
        // Once a receiver exists later calls return at once, even with another context.
        if (receiver != null) return;
        IntentFilter filter = new IntentFilter();
        for (EventsManager manager : managers) {
            // Actions both managers handle are added only once.
            for (String action : manager.getActions()) if (!filter.hasAction(action)) filter.addAction(action);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatch(intent);
            }
        };
        // Registered on the application context, so no activity is held; LocalBroadcastManager
        // delivers to it on the main thread.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
    }

    /**
     * A chat message travels as its JSON text, because the managers read it as different models:
     * the chat screen as a HistoryMessage, the core listener as a BaseChatMessage.
     */
    private void dispatch(Intent intent) {
        for (EventsManager manager : managers) {
            Bundle extras = intent.getExtras(); // a fresh copy for each manager
            // A broadcast without extras still reaches the managers, with an empty Bundle.
            Bundle params = extras != null ? extras : new Bundle();
            Object message = params.get(ChatConstants.EXTRA_CHAT_MESSAGE);
            if (message instanceof String) {
                // The chat manager gets a HistoryMessage, every other manager a BaseChatMessage.
                Class<?> model = manager == chatEventsManager ? HistoryMessage.class : BaseChatMessage.class;
                try {
                    // The parsed model replaces the text in this manager's copy only; the next
                    // manager starts again from the text.
                    params.putSerializable(ChatConstants.EXTRA_CHAT_MESSAGE, (Serializable) JSON.readValue((String) message, model));
                } catch (IOException e) {
                    // Text that does not parse as the model is dropped, so that manager sees the
                    // event without a message.
                    params.remove(ChatConstants.EXTRA_CHAT_MESSAGE);
                }
            }
            // Each manager gets the intent's action with its own params.
            manager.processEvent(new SocketEvent(intent.getAction(), params));
        }
    }
}
