/*
 * Exercises SocketService end to end against the backend replacement. A user and an advisor log in
 * over REST, the advisor talks through a bare OkHttp WebSocket, and the app's service speaks for
 * the user. OkHttp's reader thread queues the frames the advisor receives, and frame() takes them.
 * The app's listener callbacks are captured by dynamic proxies into calls and arrive on the main
 * looper, which await() keeps idling. Each socket test points the saved host and socket path at
 * the backend before reading the socket URL, starts the service with the user's token, and stops
 * it at the end.
 */
package com.pellatro.core.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pellatro.core.socket.common.SocketEvent;
import com.pellatro.core.socket.common.managers.QuestionsEventsManager;
import com.pellatro.core.socket.listeners.ChatEventsListener;
import com.pellatro.core.socket.listeners.QuestionsEventListener;
import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.core.socket.model.HistoryMessage;
import com.pellatro.core.socket.model.socket.ChatMessageData;
import com.pellatro.core.socket.model.socket.SocketAction;
import com.pellatro.core.socket.util.SocketUriFormatter;
import com.pellatro.util.BrandUtils;
import com.pellatro.util.pref.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.*;

/** Needs the backend replacement (stubs/backend) on 127.0.0.1, port from -Dbackend.port (8089). */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    private static final String HOST = "http://127.0.0.1:" + System.getProperty("backend.port", "8089") + "/";
    private static final ObjectMapper JSON = new ObjectMapper();
    private final OkHttpClient http = new OkHttpClient();
    /** The first argument of each ChatEventsListener call, by method name. */
    private final Map<String, Object> calls = new ConcurrentHashMap<>();
    /**
     * A blocking thread-safe queue, because frames are added on OkHttp's reader thread and taken
     * on the test thread.
     */
    private final BlockingQueue<String> advisorFrames = new LinkedBlockingQueue<>();

    @Test
    public void tokenIsAddedAndOtherParamsKept() {
        // The old token is dropped and the new one is appended last, so token=old&v=2 becomes
        // v=2&token=abc.
        assertEquals("ws://h/socket?v=2&token=abc", SocketUriFormatter.addAuthParam("ws://h/socket?token=old&v=2", "abc"));
    }

    @Test
    public void chatMessagesReachTheOtherSide() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        new SharedPrefManager(context).setHost(HOST);
        new SharedPrefManager(context).setSocketPath("socket");
        SocketCore.getInstance().registerReceiver(context);
        SocketCore.getInstance().setChatEventsListener((ChatEventsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatEventsListener.class}, (proxy, method, args) -> {
                    // Entries are keyed by method name, so a later call of the same method
                    // replaces the earlier one; calls without a first argument store an empty
                    // string.
                    calls.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return null;
                }));
        JsonNode user = login("user@pellatro.example", "user12345"), advisor = login("advisor@pellatro.example", "advisor123");
        String url = BrandUtils.getSocketUrl(context);
        // The socket URL is the saved host with its http scheme swapped for ws and the saved path
        // appended.
        assertEquals(HOST.replace("http:", "ws:") + "socket", url);

        WebSocket advisorSocket = advisorSocket(url, advisor);
        // The advisor opens the chat with the user's id as opponent before the user's side starts,
        // then waits until a chatLogin frame comes back.
        advisorSocket.send("{\"a\":\"chatLogin\",\"data\":{\"opponent_id\":" + user.path("id") + "}}");
        frame("chatLogin");

        SocketService service = SocketService.getInstance();
        service.init(context, null);
        service.forceStart(SocketUriFormatter.addAuthParam(url, user.path("auth_token").asText()), user.path("id").asLong(), 2);
        service.sendEvent(SocketAction.CHAT_LOGIN, AppBrand.TOUCH, advisor.path("id").asLong());
        await(() -> calls.containsKey("onChatLogin"));
        // The first argument of onChatLogin arrives as a positive Integer, cast here from the
        // map's Object.
        assertTrue((Integer) calls.get("onChatLogin") > 0);

        advisorSocket.send("{\"a\":\"chatMessage\",\"data\":{\"message\":\"Hello from the advisor\",\"mid\":\"adv-1\",\"timeNow\":\"12:00\"}}");
        await(() -> calls.containsKey("onChatMessageReceived"));
        // The advisor's frame reaches the listener as a HistoryMessage that carries the text and
        // the mid the advisor sent.
        HistoryMessage received = (HistoryMessage) calls.get("onChatMessageReceived");
        assertEquals("Hello from the advisor", received.getMessage());
        assertEquals("adv-1", received.getMid());

        service.sendEvent(SocketAction.CHAT_MESSAGE, AppBrand.TOUCH, new ChatMessageData("Hello from the user", "12:01", "usr-1"));
        JsonNode message = frame("chatMessage").path("data");
        assertEquals("Hello from the user", message.path("message").asText());
        // The advisor's copy names the sender under user_id, a value ChatMessageData was not
        // given.
        assertEquals(user.path("id").asLong(), message.path("user_id").asLong());
        // Delivery is reported back with the mid that the user's message carried.
        await(() -> "usr-1".equals(calls.get("onMessageDelivered")));
        service.stop();
        advisorSocket.close(1000, null);
    }

    /**
     * A question chat from the user's side: the advisor's request for details reaches onQuestionClarified with its text,
     * which quizClarifyMessage carries under the key that holds a whole message in quizMessage.
     */
    @Test
    public void clarifyRequestReachesTheQuestionListener() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        new SharedPrefManager(context).setHost(HOST);
        new SharedPrefManager(context).setSocketPath("socket");
        QuestionsEventsManager questions = new QuestionsEventsManager();
        // Unlike the chat proxy, this one stores every argument as a list, or an empty list when
        // there are none.
        questions.setListener((QuestionsEventListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{QuestionsEventListener.class},
                (proxy, method, args) -> calls.put(method.getName(), args == null ? List.of() : Arrays.asList(args))));
        // QuestionsEventsManager is not attached to SocketCore here, so a local-broadcast receiver
        // for exactly the manager's actions forwards each intent's action and extras to it.
        IntentFilter filter = new IntentFilter();
        questions.getActions().forEach(filter::addAction);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent intent) { questions.processEvent(new SocketEvent(intent.getAction(), intent.getExtras())); }
        }, filter);
        JsonNode user = login("user@pellatro.example", "user12345"), advisor = login("advisor@pellatro.example", "advisor123");
        String url = BrandUtils.getSocketUrl(context);
        WebSocket advisorSocket = advisorSocket(url, advisor);

        SocketService service = SocketService.getInstance();
        service.init(context, null);
        service.forceStart(SocketUriFormatter.addAuthParam(url, user.path("auth_token").asText()), user.path("id").asLong(), 2);
        service.sendEvent(SocketAction.QUIZ_CHAT_LOGIN, AppBrand.UNION, 0, user.path("id").asLong());
        await(() -> calls.containsKey("onChatLogin"));
        // The chat id comes back as the first argument of onChatLogin and addresses the question
        // sent next.
        int chatId = (Integer) ((List<?>) calls.get("onChatLogin")).get(0);
        service.sendEvent(SocketAction.QUIZ_MESSAGE, AppBrand.UNION, chatId, "Will my shop do well?");
        await(() -> calls.containsKey("onQuestionCreated"));
        // The question id is the third argument of onQuestionCreated.
        int questionId = (Integer) ((List<?>) calls.get("onQuestionCreated")).get(2);
        // The clarify frame's data is a positional array: chat id, then question id, then the
        // text.
        advisorSocket.send("{\"a\":\"quizClarifyMessage\",\"data\":[" + chatId + "," + questionId + ",\"Which shop?\"]}");
        await(() -> calls.containsKey("onQuestionClarified"));
        // Compares the whole argument list in order, with the text first and the question id
        // second.
        assertEquals(List.of("Which shop?", questionId, 5, 1), calls.get("onQuestionClarified"));
        service.stop();
        advisorSocket.close(1000, null);
    }

    /** The advisor's side: a bare WebSocket speaking the wire protocol, once logged in. */
    private WebSocket advisorSocket(String url, JsonNode advisor) throws Exception {
        // Connects with the advisor's own token; every text frame goes into advisorFrames for
        // frame() to pick up.
        WebSocket socket = http.newWebSocket(new Request.Builder()
                .url(SocketUriFormatter.addAuthParam(url, advisor.path("auth_token").asText())).build(), new WebSocketListener() {
            @Override public void onMessage(WebSocket ws, String text) { advisorFrames.add(text); }
        });
        // Consumes the advisorLogin frame before returning, so later waits see only frames that
        // follow the login.
        frame("advisorLogin");
        return socket;
    }

    private JsonNode login(String email, String password) throws Exception {
        RequestBody body = RequestBody.create("{\"secret\":\"test\",\"email\":\"" + email + "\",\"password\":\"" + password + "\"}",
                MediaType.get("application/json"));
        // Try-with-resources closes the response; path returns a missing node instead of null, so
        // a failed login shows up later as empty or zero values.
        try (Response response = http.newCall(new Request.Builder().url(HOST + "login").post(body).build()).execute()) {
            return JSON.readTree(response.body().string()).path("result");
        }
    }

    /** The next frame with this action the advisor gets, skipping others. */
    private JsonNode frame(String action) throws Exception {
        // Each poll waits up to 10 s, so the total wait can run longer while unrelated frames keep
        // arriving; frames skipped here are gone for later calls.
        for (String f; (f = advisorFrames.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (action.equals(JSON.readTree(f).path("a").asText())) return JSON.readTree(f);
        }
        throw new AssertionError("no " + action + " frame");
    }

    /** Runs the main looper, where SocketCore delivers events, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each idle; idling the main looper delivers events posted
        // from the socket thread, and the 20 ms sleeps leave that thread time to work.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
