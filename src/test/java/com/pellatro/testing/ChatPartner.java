/*
 * Plays the advisor side of a chat. The constructor signs the advisor in over plain JSON POSTs,
 * forces its status and opens a WebSocket. The socket's listener parses every text frame into a
 * shared queue. frame drains that queue on the test thread while await keeps the app's main looper
 * and paused clock moving, so app code can answer in between. All REST calls go through post,
 * which adds the secret and takes the host from the app's stored settings once the local
 * environment is chosen; freshUser and voice build on it.
 */
package com.pellatro.testing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pellatro.model.SignUpRequest;
import com.pellatro.util.BrandUtils;
import com.pellatro.util.pref.SharedPrefManager;
import com.pellatro.core.socket.util.SocketUriFormatter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.*;

/**
 * The other side of a chat for job tests: the seeded advisor 101 as a bare OkHttp WebSocket speaking
 * the wire protocol (as SocketServiceTest does), plus plain JSON calls to the backend replacement for
 * what the user's app does not do itself (the advisor's REST calls, /test/pay).
 */
public final class ChatPartner implements AutoCloseable {

    public static final ObjectMapper JSON = new ObjectMapper();
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Filled on OkHttp's listener thread and drained on the test thread; the blocking queue makes
     * that handoff thread-safe, and frames that fail to parse are dropped silently.
     */
    private final BlockingQueue<JsonNode> frames = new LinkedBlockingQueue<>();
    public final long id;
    public final String token;
    public final String name;
    private final WebSocket socket;

    /** Signs the advisor in, sets it online and connects its socket; waits for advisorLogin. */
    public ChatPartner() throws Exception {
        // Missing fields read through path() give 0 or empty text rather than throwing, so a
        // failed sign-in shows up later as a refused socket or a timeout.
        JsonNode me = post("login", "{\"email\":\"" + LocalServer.ADVISOR + "\",\"password\":\"" + LocalServer.ADVISOR_PASSWORD + "\"}").path("result");
        id = me.path("id").asLong();
        token = me.path("auth_token").asText();
        name = me.path("name").asText();
        post("force-status", "{\"auth\":\"" + token + "\",\"status\":1}");
        // The socket URL comes from the same local environment and carries the advisor's token as
        // its auth parameter.
        String url = SocketUriFormatter.addAuthParam(BrandUtils.getSocketUrl(LocalServer.chooseLocalEnvironment()), token);
        socket = HTTP.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override public void onMessage(WebSocket ws, String text) {
                try { frames.add(JSON.readTree(text)); } catch (Exception ignored) { }
            }
        });
        // Blocks, failing after 15 seconds, until the server confirms the connection, so a
        // constructed partner is ready to receive chat frames.
        frame("advisorLogin");
    }

    /** Sends {a, data} with data given as JSON text. */
    public void send(String action, String data) {
        // The data text is spliced in unquoted, so it must already be valid JSON: send("endChat",
        // "{}") sends {"a":"endChat","data":{}}.
        socket.send("{\"a\":\"" + action + "\",\"data\":" + data + "}");
    }

    /** The data of the next frame with this action, skipping others, while the app's main looper runs. */
    public JsonNode frame(String action) {
        return frame(action, null, 0);
    }

    /**
     * The same, of a frame whose data has this value in the field: other tests' users talk to the same
     * advisor meanwhile.
     */
    public JsonNode frame(String action, String field, long value) {
        // A one-element array, because the lambda can only capture effectively final locals.
        JsonNode[] found = {null};
        await(15000, () -> {
            // Polled frames that do not match are discarded rather than put back, so a later frame
            // call can never see them; the loop stops at the first match, leaving newer frames
            // queued.
            for (JsonNode f; found[0] == null && (f = frames.poll()) != null; )
                if (action.equals(f.path("a").asText()) && (field == null || f.path("data").path(field).asLong() == value)) found[0] = f;
            return found[0] != null;
        });
        // Reached only after a match, because await throws on timeout.
        return found[0].path("data");
    }

    /** Ends the advisor's running chat, if any, and disconnects. */
    @Override public void close() {
        // endChat is sent even when no chat is running; the socket then closes with the
        // normal-closure code 1000.
        send("endChat", "{}");
        socket.close(1000, null);
    }

    /**
     * Runs the main looper until the condition holds, as LocalServer.idleUntil does, and also lets the
     * paused clock move on by a frame each round, so that layout passes (Choreographer frames) run too.
     */
    public static void await(long timeoutMs, BooleanSupplier condition) {
        LocalServer.idleUntil(timeoutMs, () -> {
            // Each round advances the paused clock by 16 ms before the condition is checked, so
            // every check sees one more frame's worth of scheduled work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /**
     * Sends a voice message of this length into the advisor's running room, as the app's recorder does (entities/create-audio-message,
     * then the recording to entities/upload-audio-message); the recording's address.
     */
    public String voice(long roomId, int seconds) throws Exception {
        // The create call returns the entity_id that the upload below must name.
        JsonNode entity = post("entities/create-audio-message", "{\"auth\":\"" + token + "\",\"room_id\":" + roomId + ",\"length\":" + seconds + "}");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("auth", token)
                .addFormDataPart("entity_id", entity.path("result").path("entity_id").asText())
                .addFormDataPart("audio", "voice.m4a", RequestBody.create(new byte[4096], MediaType.get("audio/mp4"))).build();
        Request request = new Request.Builder().url(new SharedPrefManager(LocalServer.chooseLocalEnvironment()).getHost() + "entities/upload-audio-message")
                .post(body).build();
        try (Response response = HTTP.newCall(request).execute()) {
            // Gives empty text when the answer has no result.path.
            return JSON.readTree(response.body().string()).path("result").path("path").asText();
        }
    }

    /** POST /path with the JSON body (secret added); the answer as JSON. */
    public static JsonNode post(String path, String json) throws Exception {
        ObjectNode body = (ObjectNode) JSON.readTree(json);
        // Every body gets the secret field, replacing any secret already present; json must be an
        // object, or the cast above fails.
        body.put("secret", "test");
        Request request = new Request.Builder().url(new SharedPrefManager(LocalServer.chooseLocalEnvironment()).getHost() + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JSON.readTree(response.body().string());
        }
    }

    /** Signs up a new account with a unique email and signs it in as the app does; it gets this balance. */
    public static long freshUser(double balance) throws Exception {
        // nanoTime keeps the emails distinct across calls within one run.
        String email = "jc" + System.nanoTime() + "@pellatro.example";
        LocalServer.chooseLocalEnvironment();
        // The sign-up answer is not checked; signIn below fails if the account was not created.
        LocalServer.rest().signUp(new SignUpRequest(email, "secret123")).execute();
        long id = LocalServer.signIn(email, "secret123").getId();
        // A balance of 0 or less skips the pay call, so the account keeps whatever the backend
        // gives new users.
        if (balance > 0) post("test/pay", "{\"user_id\":" + id + ",\"amount\":" + balance + "}");
        return id;
    }
}
