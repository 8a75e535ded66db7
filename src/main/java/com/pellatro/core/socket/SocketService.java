/*
 * Runs the single app-wide chat WebSocket and turns its frames into local broadcasts. forceStart
 * sets the URL and user and calls connect; the OkHttp listener reports open, text, closing and
 * failure into opened, received and dropped, which all check that the reporting socket is still
 * the current one. One daemon timer thread runs pings and delayed reconnects, and the instance
 * lock guards the socket, flags and queue across caller, OkHttp and timer threads. received parses
 * each frame as a typed ServerMessage for its action and as a tree for its data, and toIntent maps
 * the action to a broadcast.
 */
package com.pellatro.core.socket;

import static com.pellatro.core.socket.util.ChatConstants.*;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;
import com.pellatro.core.socket.message.MessageBuilder;
import com.pellatro.core.socket.model.AfterChatMessage;
import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.core.socket.model.HistoryMessage;
import com.pellatro.core.socket.model.PrivateMessage;
import com.pellatro.core.socket.model.ServiceProduct;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.core.socket.model.questions.BaseQuestionMessage;
import com.pellatro.core.socket.model.socket.ServerMessage;
import com.pellatro.core.socket.model.socket.SocketAction;
import com.pellatro.core.socket.model.socket.SocketMessage;
import com.pellatro.core.socket.model.socket.SocketType;
import com.pellatro.core.socket.util.JsonSerializer;
import com.pellatro.util.analytics.common.AnalyticsEvent;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEvent;
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's side of the chat socket: one OkHttp WebSocket to the URL given to forceStart, with
 * JSON text frames. Outgoing frames are SocketMessages ({app?, a, t?, data?}); every incoming
 * ServerMessage ({a, data, status, type}) becomes a local broadcast with a ChatConstants action and
 * extras, which SocketCore hands to the event managers on the main thread (the question chat
 * listens for its quiz events itself).
 * <p>
 * While started the connection is kept up: frames sent while it is down wait in a queue, a drop is
 * followed by a new connection after a growing delay, and a ping left unanswered counts as a drop.
 * A refused token (close code 4001) or a logout ends that until the next forceStart.
 */
public class SocketService {

    /**
     * A ping goes out every 25 s while open; ping cancels a connection that has received nothing
     * for more than 2 × 25 = 50 s.
     */
    private static final long PING_MS = 25_000;
    /**
     * Cap on the reconnect delay computed in dropped.
     */
    private static final long MAX_RETRY_MS = 30_000;
    /**
     * At most 100 frames wait while disconnected; a 101st pushes out the oldest.
     */
    private static final int MAX_QUEUE = 100;
    /**
     * Close code after which no reconnect is tried until the next forceStart.
     */
    private static final int CLOSE_BAD_TOKEN = 4001;
    private static final Gson GSON = new Gson();
    private static final SocketService INSTANCE = new SocketService();

    /**
     * A read timeout of 0 means none, so OkHttp does not time out an idle socket; liveness is
     * checked by ping instead.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    /**
     * One daemon thread runs pings and reconnects in turn and does not keep the process from
     * ending.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "socket-timer");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Serialized frames waiting for the next open, oldest first.
     */
    private final ArrayDeque<String> queue = new ArrayDeque<>();

    /**
     * Set by init; before it, broadcasts and analytics are skipped.
     */
    private Context context;
    private AnalyticsV2 analytics;
    private String url;
    private long userId;
    private int role;
    /**
     * The connection being opened or open; null after a drop or close. Callbacks from any other
     * socket are ignored.
     */
    private WebSocket socket;
    /**
     * open: the handshake finished; started: keep connecting; paused: set by pauseChat;
     * stopWhenResumed: a stop is waiting for the resume.
     */
    private boolean open, started, paused, stopWhenResumed;
    /**
     * Connection attempts since the last open; sets the reconnect delay.
     */
    private int attempts;
    /**
     * openedAt dates the connection for the disconnect duration, lastFrameAt the last incoming
     * frame for the ping check.
     */
    private long openedAt, lastFrameAt;
    private ScheduledFuture<?> retry, ping;

    public static SocketService getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, AnalyticsV2 analyticsV2) {
        // Only the application context is kept, so this singleton holds no activity.
        this.context = context.getApplicationContext();
        this.analytics = analyticsV2;
    }

    /**
     * Connects as this user; a connection already running for the same URL and user is kept, any
     * other is replaced. An empty URL (no host set) connects nowhere.
     */
    public synchronized void forceStart(String url, long userId, int role) {
        // A start cancels a stop still waiting for the chat to resume.
        stopWhenResumed = false;
        // Example: a second call with the same URL, user id and role while started returns here
        // and keeps the connection and queue.
        if (started && Objects.equals(url, this.url) && userId == this.userId && role == this.role) return;
        // started goes false before close so that dropped, which close calls, schedules no
        // reconnect for the old socket.
        started = false;
        close("restart");
        this.url = url;
        this.userId = userId;
        this.role = role;
        started = true;
        // The queue is not cleared, so frames sent before a restart go out on the new connection.
        attempts = 0;
        connect();
    }

    /** Whether the connection is open now: a screen started after its "connected" event asks this. */
    public synchronized boolean isConnected() {
        return open;
    }

    /** Closes the connection and drops queued frames; while the chat is paused it waits for the resume. */
    public synchronized void stop() {
        // While paused the stop is only noted; pauseChat(false) carries it out.
        if (paused) {
            stopWhenResumed = true;
            return;
        }
        started = false;
        // Queued frames are dropped so they are not sent after a later start.
        queue.clear();
        close("stop");
    }

    /**
     * The chat screen pauses the chat while the user picks a photo in another app: the app goes to
     * the background meanwhile, but the connection (and so the room) stays up. A stop asked for in
     * that time happens on resume, unless a start came first.
     */
    public synchronized void pauseChat(boolean pause) {
        paused = pause;
        // paused is already false here, so the replayed stop goes through instead of being
        // deferred again.
        if (!pause && stopWhenResumed) {
            stopWhenResumed = false;
            stop();
        }
    }

    /**
     * Sends an action. A leading AppBrand becomes the frame's "app"; the other arguments are its
     * data: none, the single value, or an array of them in order.
     */
    public void sendEvent(SocketAction action, Object... args) {
        // Example: sendEvent(A) sends data null, sendEvent(A, x) data x, and sendEvent(A, brand,
        // x, y) app brand with data [x, y].
        AppBrand brand = args.length > 0 && args[0] instanceof AppBrand ? (AppBrand) args[0] : null;
        Object[] rest = brand == null ? args : Arrays.copyOfRange(args, 1, args.length);
        Object data = rest.length == 0 ? null : rest.length == 1 ? rest[0] : Arrays.asList(rest);
        send(brand == null ? MessageBuilder.buildSocketMessage(action, data) : MessageBuilder.buildSocketMessage(action, data, brand));
    }

    /** Sends an action the server named itself (a chat button's action), with its parameters. */
    public void sendCustomEvent(String action, Map<String, Object> params) {
        // The cast picks the overload taking a SocketType, here with no type.
        send(MessageBuilder.buildSocketMessage(action, (SocketType) null, params));
    }

    private synchronized void send(SocketMessage message) {
        String text = JsonSerializer.getObjectAsString(message);
        // An empty serialization is neither sent nor queued; OkHttp's send returns false when the
        // socket is closing or its outgoing buffer is full, and such a frame is queued like one
        // sent while closed.
        if (text.isEmpty() || (open && socket.send(text))) return;
        // A full queue drops its oldest frame to make room.
        if (queue.size() == MAX_QUEUE) queue.pollFirst();
        queue.addLast(text);
    }

    // ---- connection ----------------------------------------------------------------------------

    private void connect() {
        Request request;
        try {
            // Request.Builder.url throws for a null or malformed URL, which the catch below
            // handles.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            started = false; // no host set, or not a URL: nothing to connect to
            return;
        }
        // newWebSocket returns at once and connects in the background; the outcome arrives through
        // Listener on OkHttp's threads.
        socket = client.newWebSocket(request, new Listener());
    }

    private void close(String reason) {
        // A pending reconnect is cancelled so it cannot open a second socket.
        if (retry != null) retry.cancel(false);
        WebSocket old = socket;
        if (old == null) return;
        // State is cleared now, under the caller's lock, instead of waiting for OkHttp's close
        // callbacks, which then find another current socket and are ignored.
        dropped(old, 1000, reason, false);
        // A normal close (1000) with the reason given by the caller.
        old.close(1000, reason);
    }

    private synchronized void opened(WebSocket ws) {
        // A socket that was replaced or closed in the meantime is ignored.
        if (ws != socket) return;
        open = true;
        attempts = 0;
        // The clock for both the session length and the ping check starts now.
        openedAt = lastFrameAt = System.currentTimeMillis();
        track(EventsV2.trackSocketConnected(type()));
        while (!queue.isEmpty()) ws.send(queue.pollFirst());
        // First ping after one period, then every PING_MS on the timer thread.
        ping = timer.scheduleAtFixedRate(this::ping, PING_MS, PING_MS, TimeUnit.MILLISECONDS);
        // Broadcast after the queue is flushed, so anything sent in reaction to the event goes
        // after the queued frames.
        broadcast(new Intent(ACTION_CHAT_CONNECTED));
    }

    private synchronized void ping() {
        if (!open) return;
        // Example: with the last frame 51 s ago, 51000 > 50000 and the socket is cancelled.
        if (System.currentTimeMillis() - lastFrameAt > 2 * PING_MS) socket.cancel(); // reported as a failure
        else socket.send(JsonSerializer.getObjectAsString(MessageBuilder.buildSocketMessage(SocketAction.PING, null)));
    }

    private synchronized void dropped(WebSocket ws, int code, String reason, boolean byServer) {
        // Only the current socket's end counts, so a late callback from a replaced socket cannot
        // tear down its successor.
        if (ws != socket) return;
        socket = null;
        if (ping != null) ping.cancel(false);
        // The disconnect is tracked and broadcast only when the socket had opened; a failed
        // attempt to connect is silent.
        if (open) {
            open = false;
            track(EventsV2.trackSocketDisconnected(reason, type(), byServer, System.currentTimeMillis() - openedAt, online()));
            broadcast(new Intent(ACTION_CHAT_DISCONNECTED));
        }
        if (code == CLOSE_BAD_TOKEN) started = false; // wait for a start with a valid token
        if (!started) return;
        // The delay doubles with each attempt: 1, 2, 4, 8, 16 s, then 32 s capped to 30 s for
        // every later attempt; the next open resets attempts.
        long delay = Math.min(MAX_RETRY_MS, 1000L << Math.min(attempts++, 5));
        retry = timer.schedule(() -> {
            synchronized (this) {
                // Checked again when the timer fires, since a stop or a new start may have come in
                // between.
                if (started && socket == null) connect();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            opened(ws);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            received(ws, text);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // The server's close is answered with a normal close before the drop is handled.
            ws.close(1000, null);
            // byServer true marks the server as the one that closed, and its close code decides
            // whether to reconnect.
            dropped(ws, code, reason, true);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            // The HTTP status of a failed handshake is passed as the code when there is one,
            // otherwise 0; a null exception message becomes the text null.
            dropped(ws, response != null ? response.code() : 0, String.valueOf(t.getMessage()), false);
        }
    }

    // ---- incoming frames -----------------------------------------------------------------------

    private void received(WebSocket ws, String text) {
        synchronized (this) {
            // Only the socket check and the timestamp are done under the lock; parsing runs
            // outside it.
            if (ws != socket) return;
            lastFrameAt = System.currentTimeMillis();
        }
        ServerMessage frame;
        JsonNode data;
        try {
            // Parsed twice: typed for the action, and as a tree for data of any shape; path gives
            // a missing node when there is no data.
            frame = SocketCore.JSON.readValue(text, ServerMessage.class);
            data = SocketCore.JSON.readTree(text).path("data");
        } catch (IOException e) {
            return; // not a frame of this protocol
        }
        if (frame.getAction() == SocketAction.LOGGED_OUT) {
            synchronized (this) {
                // A server logout stops reconnecting, and the frame goes on to become the
                // ACTION_LOGOUT broadcast.
                started = false;
            }
        } else if (frame.getAction() == SocketAction.EVENT || frame.getAction() == SocketAction.EVENTS) {
            // Analytics events come one per frame or as an array; each is posted on its own and
            // none is broadcast.
            Iterable<JsonNode> events = data.isArray() ? data : Collections.singletonList(data);
            for (JsonNode event : events) {
                try {
                    SocketAnalyticsEventsHelper.post(GSON.fromJson(event.toString(), SocketAnalyticsEvent.class));
                } catch (RuntimeException e) {
                    // an event of another shape is not reported
                }
            }
            return;
        }
        // An action the app does not know is read as null, as SocketCore.JSON is set up to do, and
        // broadcasts nothing.
        Intent intent = frame.getAction() == null ? null : toIntent(frame.getAction(), data);
        if (intent != null) broadcast(intent);
    }

    /** The local event for a server action, with the extras its managers read; null for none. */
    private static Intent toIntent(SocketAction action, JsonNode d) {
        switch (action) {
            case USER_LOGIN: case ADVISOR_LOGIN: case EXPERT_LOGIN:
                // Missing fields read as 0, or as null for text; money values travel as float.
                return event(ACTION_SOCKET_LOGIN).putExtra(EXTRA_USER_ID, d.path("id").asLong()).putExtra(EXTRA_BALANCE, (float) d.path("balance").asDouble());
            case LOGGED_OUT: return event(ACTION_LOGOUT);
            case UNREAD_CHATS: return event(ACTION_UNREAD_CHATS).putExtra(EXTRA_UNREAD_COUNT, d.path("count").asInt());
            case SYNC_USER_INFO:
                Intent sync = event(ACTION_SYNC_USER_INFO).putExtra(EXTRA_BALANCE, (float) d.path("balance").asDouble());
                // The question count is added only when the server sent it, so a receiver can tell
                // 0 from absent.
                return d.has("question_count") ? sync.putExtra(EXTRA_QUESTION_COUNT, d.path("question_count").asInt()) : sync;
            case CHAT_LOGIN: return event(ACTION_CHAT_LOGIN).putExtra(EXTRA_CHAT_ID, d.path("chat_id").asInt());
            case CHAT_LOGOUT: return event(ACTION_CHAT_LOGOUT);
            case ADVISOR_STATUS: return event(ACTION_ADVISOR_STATUS).putExtra(EXTRA_ADVISOR_STATUS, d.path("status").asInt());
            case START_CALL:
                return event(ACTION_CHAT_REQUEST).putExtra(EXTRA_USER_ID, d.path("user_id").asLong()).putExtra(EXTRA_USER_NAME, text(d, "user_name"))
                        .putExtra(EXTRA_USER_AVATAR, text(d, "user_avatar")).putExtra(EXTRA_EXPERT_AVATAR, text(d, "expert_avatar"))
                        .putExtra(EXTRA_EXPERT_FEE, (float) d.path("fee").asDouble());
            case CANCEL_CALL: return event(ACTION_CHAT_REQUEST_CLOSE);
            case DECLINE_CALL: return event(ACTION_CHAT_DECLINED);
            case UNREACH: return event(ACTION_EXPERT_UNREACH).putExtra(EXTRA_AVAILABLE_EXPERTS, list(d.path("available_experts"), Expert.class));
            case ENTER_ROOM:
                ArrayList<String> products = new ArrayList<>();
                // Text products are kept as they are, any other product as its JSON text.
                for (JsonNode product : d.path("products")) products.add(product.isTextual() ? product.asText() : product.toString());
                return event(ACTION_CHAT_ENTER_ROOM).putExtra(EXTRA_USER_ID, d.path("user_id").asLong()).putExtra(EXTRA_OPPONENT_NAME, text(d, "opponent_name"))
                        .putExtra(EXTRA_ACTIVE_CHAT, d.path("active_chat").asInt()).putExtra(EXTRA_HELLO_MESSAGE, text(d, "hello_message"))
                        .putExtra(EXTRA_EXPERT_FEE, (float) d.path("fee").asDouble()).putExtra(EXTRA_ROOM_ID, d.path("room_id").asLong())
                        .putStringArrayListExtra(EXTRA_SERVICE_PRICES, products);
            case ALL_IN_ROOM: return event(ACTION_ALL_IN_ROOM);
            case ROOM_LOGIN: case ROOM_LOGIN_2: case ROOM_LOGIN_3: return event(ACTION_ROOM_LOGIN);
            case START_ROOM: return event(ACTION_ROOM_START).putExtra(EXTRA_TIME, d.path("time").asLong());
            case STOP_ROOM: return event(ACTION_ROOM_STOP);
            case START_TIMER: return event(ACTION_TIMER_START);
            case TIMER_CORRECT: return event(ACTION_TIMER_CORRECT).putExtra(EXTRA_TIME, d.path("time").asLong());
            case ROOM_PAUSED: return event(ACTION_ROOM_PAUSED);
            case ROOM_UNPAUSED: return event(ACTION_ROOM_UNPAUSED).putExtra(EXTRA_TIME, d.path("time").asLong());
            case END_CHAT:
                return event(ACTION_CHAT_END).putExtra(EXTRA_SHOW_REVIEW, d.path("show_review").asBoolean())
                        .putExtra(EXTRA_SEND_MESSAGE, d.path("send_message").asBoolean()).putExtra(EXTRA_ROOM_TIMER, d.path("room_timer").asLong());
            case CHAT_MESSAGE: return event(ACTION_CHAT_MESSAGE).putExtra(EXTRA_CHAT_MESSAGE, d.toString()); // typed by SocketCore
            case MESSAGE_CREATED:
                return event(ACTION_MESSAGE_CREATED).putExtra(EXTRA_MESSAGE_ID, d.path("id").asInt()).putExtra(EXTRA_MESSAGE_MID, text(d, "mid"));
            case MESSAGE_DELIVERED: return event(ACTION_MESSAGE_DELIVERED).putExtra(EXTRA_MESSAGE_MID, text(d, "mid"));
            case READ_STATUS: return event(ACTION_READ_STATUS);
            case READ_MESSAGE: return event(ACTION_CHAT_MESSAGE_READ).putExtra(EXTRA_MESSAGE_ID, d.path("id").asInt());
            case WRITE_STATUS: return event(ACTION_WRITE_STATUS);
            case ENTITIES: return event(ACTION_CHAT_HISTORY).putExtra(EXTRA_HISTORY_LIST, list(d, HistoryMessage.class));
            case FUNC_ACTIONS:
                JsonNode o = d.path("opponent"), custom = d.path("customData");
                // The opponent's data and the coupons travel as two nested Intents, each under an
                // action name used as the extra key.
                Intent info = new Intent().putExtra(EXTRA_OPPONENT_NAME, text(o, "name"))
                        .putExtra(EXTRA_CALL_ENABLED, o.path("have_call").asInt()).putExtra(EXTRA_CHAT_ENABLED, o.path("have_chat").asInt())
                        .putExtra(EXTRA_CALL_FEE, (float) o.path("call_fee").asDouble()).putExtra(EXTRA_CHAT_FEE, (float) o.path("chat_fee").asDouble())
                        .putExtra(EXTRA_ADVISOR_STATUS, o.path("status").asInt())
                        .putExtra(EXTRA_CALL_DISCOUNT, (float) o.path("call_fee_discount").asDouble())
                        .putExtra(EXTRA_CHAT_DISCOUNT, (float) o.path("chat_fee_discount").asDouble())
                        .putExtra(EXTRA_DISCOUNT_PERCENT, o.path("discount_percent").asInt())
                        .putExtra(EXTRA_COUPONS_ENABLED, custom.path("coupons_enabled").asBoolean());
                Intent coupons = new Intent().putExtra(EXTRA_COUPONS, list(custom.path("coupons"), Coupon.class));
                return event(ACTION_CHAT_FUNC_ACTIONS).putExtra(ACTION_CHAT_FUNC_ACTIONS, info).putExtra(ACTION_CHAT_COUPONS, coupons);
            case ADD_BALANCE: return event(ACTION_ADD_BALANCE).putExtra(EXTRA_ADVISOR_ID, d.path("advisor_id").asLong());
            case PRIVATE_MESSAGES_LIST: return event(ACTION_PRIVATE_MESSAGES).putExtra(EXTRA_PRIVATE_MESSAGES, list(d, PrivateMessage.class));
            case USER_MESSAGES: case USER_MESSAGE_LIST:
                return event(ACTION_USER_MESSAGES).putExtra(EXTRA_USER_MESSAGES, list(d, AfterChatMessage.class));
            case PRODUCT_LIST: return event(ACTION_SERVICE_PRODUCTS).putExtra(EXTRA_SERVICE_PRODUCTS, list(d, ServiceProduct.class));
            case TIPS:
                // Tips come as an array or under "list"; with neither, size is 0 and the array is
                // empty.
                JsonNode tips = d.isArray() ? d : d.path("list");
                int[] values = new int[tips.size()];
                for (int i = 0; i < values.length; i++) values[i] = tips.get(i).asInt();
                return event(ACTION_CHAT_TIPS).putExtra(EXTRA_TIPS, values);
            case SHOW_BUTTON:
                Intent button = event(ACTION_CHAT_BUTTON).putExtra(EXTRA_TITLE, text(d, "title")).putExtra(EXTRA_ACTION, text(d, "action"))
                        .putExtra(EXTRA_TIMEOUT, d.path("timeout").asLong());
                // params becomes a map only when it is a JSON object; otherwise the extra is left
                // out.
                return d.path("params").isObject() ? button.putExtra(EXTRA_PARAMS_MAP, SocketCore.JSON.convertValue(d.path("params"), HashMap.class)) : button;
            case OFFLINE_SESSION_START: return event(ACTION_OFFLINE_SESSION_START).putExtra(EXTRA_TIMEOUT, d.path("timeout").asLong());
            case OFFLINE_SESSION_END: return event(ACTION_OFFLINE_SESSION_END);
            case REVIEW_CALLBACK:
                return event(ACTION_CALLBACK_REVIEW).putExtra(EXTRA_CALLBACK_ID, d.path("callback_id").asLong()).putExtra(EXTRA_ADVISOR_ID, d.path("advisor_id").asLong());
            case CALLBACK_SUCCESS: return event(ACTION_CALLBACK_SUCCESS).putExtra(EXTRA_USER_ID, d.path("user_id").asLong());
            case GET_STATE:
                ArrayList<String> brands = new ArrayList<>();
                for (JsonNode brand : d.path("brands")) brands.add(brand.asText());
                // Brands are passed as a String array.
                return event(ACTION_GET_STATE).putExtra(EXTRA_BRANDS, brands.toArray(new String[0]));
            case QUIZ_CHAT_LOGIN:
                return event(ACTION_QUESTIONS_CHAT_LOGIN).putExtra(EXTRA_CHAT_ID, d.path("chat_id").asInt()).putExtra(EXTRA_USER_ID, d.path("user_id").asLong())
                        .putExtra(EXTRA_OPPONENT_NAME, text(d, "opponent_name")).putExtra(EXTRA_USER_AVATAR, text(d, "user_avatar"))
                        .putExtra(EXTRA_IS_SUBSCRIBED, d.path("is_subscribed").asBoolean());
            case QUIZ_SHOW_POPUP:
                return event(ACTION_SHOW_POPUP).putExtra(EXTRA_POPUP_TITLE, text(d, "title")).putExtra(EXTRA_POPUP_CONTENT, text(d, "content"))
                        .putExtra(EXTRA_POPUP_BUTTON_TITLE, text(d, "button_title"));
            case QUIZ_ENTITIES:
                JsonNode hidden = d.path("hidden_messages");
                // A missing hidden_messages has size 0 and gives an empty array.
                int[] hiddenIds = new int[hidden.size()];
                for (int i = 0; i < hiddenIds.length; i++) hiddenIds[i] = hidden.get(i).asInt();
                return event(ACTION_QUESTIONS_HISTORY).putExtra(EXTRA_COUNT, d.path("count").asInt())
                        .putExtra(EXTRA_HISTORY_LIST, list(d, BaseQuestionMessage.class)).putExtra(EXTRA_HIDDEN_MESSAGES, hiddenIds);
            case QUIZ_MESSAGE_CREATED:
                return event(ACTION_QUESTION_CREATED).putExtra(EXTRA_MESSAGE_MID, text(d, "mid")).putExtra(EXTRA_MESSAGE_ID, d.path("id").asInt())
                        .putExtra(EXTRA_QUESTION_ID, d.path("question_id").asInt()).putExtra(EXTRA_PAID_STATUS, d.path("paid_status").asInt())
                        .putExtra(EXTRA_CLOSED_STATUS, d.path("closed_status").asInt()).putExtra(EXTRA_CONTENT_TYPE, d.path("content_type").asInt())
                        .putExtra(EXTRA_FREE_QUESTION, d.path("free_question").asBoolean()).putExtra(EXTRA_TIMESTAMP, d.path("timestamp").asLong());
            case QUIZ_ENTER_ROOM:
                return event(ACTION_QUESTION_ENTER_ROOM).putExtra(EXTRA_OPPONENT_NAME, text(d, "opponent_name")).putExtra(EXTRA_USER_AVATAR, text(d, "user_avatar"));
            case QUIZ_END_CHAT: return event(ACTION_QUESTION_CHAT_END).putExtra(EXTRA_END_CHAT_FLAG, d.path("end_chat").asInt());
            // A message of another shape is passed as a null extra.
            case QUIZ_MESSAGE: return event(ACTION_QUESTION_MESSAGE).putExtra(EXTRA_QUESTION_MESSAGE, one(d, BaseQuestionMessage.class));
            case QUIZ_QUESTION_ENABLED: return event(ACTION_QUESTION_ENABLED).putExtra(EXTRA_QUESTION_MESSAGE, one(d, BaseQuestionMessage.class));
            case QUIZ_SHOW_BUTTON: return event(ACTION_QUESTION_SHOW_BUY_BUTTON);
            case QUIZ_READ_MESSAGE: return event(ACTION_QUESTION_MESSAGE_READ).putExtra(EXTRA_MESSAGE_ID, d.path("id").asInt());
            case QUIZ_WRITE_STATUS: return event(ACTION_QUESTION_WRITE_STATUS);
            case QUIZ_QUESTION_ACTION: case QUIZ_CLARIFY_MESSAGE: // the question's new state; the message is a text here
                return event(action == SocketAction.QUIZ_QUESTION_ACTION ? ACTION_QUESTION_ACTION : ACTION_QUESTION_CLARIFY)
                        .putExtra(EXTRA_QUESTION_ID, d.path("question_id").asInt()).putExtra(EXTRA_CLOSED_STATUS, d.path("closed_status").asInt())
                        .putExtra(EXTRA_PAID_STATUS, d.path("paid_status").asInt()).putExtra(EXTRA_QUESTION_MESSAGE, text(d, "message"));
            case QUIZ_ERROR:
                return event(ACTION_QUESTION_ERROR).putExtra(EXTRA_MESSAGE_TEXT, text(d, "message")).putExtra(EXTRA_MESSAGE_MID, text(d, "mid"))
                        .putExtra(EXTRA_END_CHAT, d.path("end_chat").asInt()).putExtra(EXTRA_UNION_STATE, d.path("union_state").asInt());
            case QUIZ_OPEN_PROFILE: return event(ACTION_OPEN_PROFILE);
            case QUIZ_USER_MERGE: return event(ACTION_USER_MERGED).putExtra(EXTRA_CHAT_ID, d.path("chat_id").asInt()).putExtra(EXTRA_USER_ID, d.path("user_id").asLong());
            case QUIZ_CANCELED_MESSAGE: return event(ACTION_QUESTION_MESSAGE_CANCELED).putExtra(EXTRA_MESSAGE_ID, d.path("id").asInt());
            case QUIZ_SHOW_SUBSCRIPTIONS_POPUP: return event(ACTION_SHOW_SUBSCRIPTIONS_POPUP).putExtra(EXTRA_MESSAGE_MID, text(d, "mid"));
            case QUIZ_CHANGES_SUBSCRIPTION: return event(ACTION_SUBSCRIPTION_CHANGED).putExtra(EXTRA_IS_SUBSCRIBED, d.path("is_subscribed").asBoolean());
            // the question counts and badge (CoreEventsManager): the advisor's badge and dashboard
            case QUIZ_QUESTION_COUNT:
                return event(ACTION_QUESTION_COUNT).putExtra(EXTRA_QUESTION_COUNT, d.path("question_count").asInt())
                        .putExtra(EXTRA_FREE_QUESTION_COUNT, d.path("free_question_count").asInt());
            case QUIZ_UNREAD_MESSAGES_COUNT: return event(ACTION_UNREAD_QUESTIONS_COUNT).putExtra(EXTRA_QUESTION_COUNT, d.path("count").asInt());
            case QUIZ_ADVISOR_QUESTION_COUNT: return event(ACTION_ADVISOR_QUESTIONS_COUNT).putExtra(EXTRA_QUESTION_COUNT, d.path("count").asInt());
            case QUIZ_BADGE_UPDATE: return event(ACTION_QUESTION_BADGE_UPDATE).putExtra(EXTRA_BADGE, d.path("badge").asInt());
            case QUIZ_CHANGE_BRANDS: return event(ACTION_CHANGE_BRAND).putExtra(EXTRA_BRAND, d.path("brand").asText()).putExtra(EXTRA_BRAND_STATE, d.path("state").asInt());
            // the server offers the report button; the app's underageConfirm (the button) is answered with the text to confirm
            case CHAT_UNDERAGE_REPORT: return event(ACTION_SHOW_REPORT_BUTTON);
            case CHAT_UNDERAGE_CONFIRM: return event(ACTION_SHOW_REPORT_VIEW).putExtra(EXTRA_REPORT_MESSAGE_TITLE, text(d, "title"));
            default: return null; // pong and actions no listener takes
        }
    }

    private static Intent event(String action) {
        return new Intent(action);
    }

    private static String text(JsonNode node, String field) {
        // asText(null) returns null for a missing or JSON-null field instead of the text "null".
        return node.path(field).asText(null);
    }

    /** The items of an array (given, or under "list") read as the model; items of another shape are left out. */
    private static <T> ArrayList<T> list(JsonNode d, Class<T> model) {
        ArrayList<T> items = new ArrayList<>();
        // A node that is neither an array nor holds a list iterates as empty, so the result is an
        // empty list, never null.
        for (JsonNode item : d.isArray() ? d : d.path("list")) {
            T read = one(item, model);
            if (read != null) items.add(read);
        }
        return items;
    }

    /** The node read as the model; null when it has another shape. */
    private static <T> T one(JsonNode node, Class<T> model) {
        try {
            // treeToValue throws a processing error (an IOException) or IllegalArgumentException
            // on a mismatched shape; both give null.
            return SocketCore.JSON.treeToValue(node, model);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private void broadcast(Intent intent) {
        Context c = context;
        // Before init the broadcast is skipped; the field is copied to a local first.
        if (c != null) LocalBroadcastManager.getInstance(c).sendBroadcast(intent);
    }

    private String type() {
        // Only the expert role is tracked as advisor; any other result, unknown roles included, as
        // user.
        return UserRole.getByValue(role) == UserRole.EXPERT ? "advisor" : "user";
    }

    private void track(AnalyticsEvent event) {
        if (analytics != null) analytics.trackEvent(event);
    }

    @SuppressWarnings("deprecation")
    private boolean online() {
        try {
            // Any runtime failure here, such as a call before init has set context, is reported as
            // offline.
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            return network != null && network.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
