// Part of the replacement of the app's server, which can't be had here: the chat socket. Frames are
// JSON text, {app?, a, t?, data?} in and {a, data, status, type} out; README.md lists the actions.
package com.pellatro.backend;

import static com.pellatro.backend.Store.o;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellatro.backend.Store.Account;
import com.pellatro.backend.Store.Chat;
import io.javalin.websocket.WsConfig;
import io.javalin.websocket.WsContext;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

final class Sockets {

    static final class Conn {
        final WsContext ctx;
        final Account acc;
        int chatId;
        long room; // the running room this connection has been told of by enterRoom

        Conn(WsContext ctx, Account acc) { this.ctx = ctx; this.acc = acc; }
    }

    /** A running paid chat: the user is charged per started minute at fee, after any free minutes. */
    static final class Room {
        long id, started;
        Chat chat;
        double fee;
        int free, minutes, paid;
        boolean paused;
        ScheduledFuture<?> timer;
    }

    private final Store s;
    private final long minuteMs;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "room-clock");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Conn> conns = new LinkedHashMap<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Map<Long, Long> requests = new HashMap<>(); // user id -> advisor id asked to chat
    private final Map<Long, String> priced = new HashMap<>(); // user id -> the price its request is for: chat_fee, or call_fee (a random call)
    private final Quizzes quizzes;
    private long nextRoom = 1;

    Sockets(Store s, long minuteMs) {
        this.s = s;
        this.minuteMs = minuteMs;
        quizzes = new Quizzes(s, this);
    }

    void config(WsConfig ws) {
        ws.onConnect(ctx -> { synchronized (s) { Backend.base = "http://" + ctx.header("Host") + "/"; connect(ctx); } });
        ws.onMessage(ctx -> { synchronized (s) { Backend.base = "http://" + ctx.header("Host") + "/"; message(ctx, ctx.message()); } });
        ws.onClose(ctx -> { synchronized (s) { closed(ctx); } });
        ws.onError(ctx -> { synchronized (s) { closed(ctx); } });
    }

    // ---- connection ----------------------------------------------------------------------------

    private void connect(WsContext ctx) {
        Account a = s.byToken(ctx.queryParam("token"));
        if (a == null) {
            ctx.send(Store.GSON.toJson(o("a", "badLogin", "data", o("message", "Unknown or missing token"), "status", "error", "type", 0)));
            ctx.closeSession(4001, "bad token");
            return;
        }
        ctx.session.setIdleTimeout(Duration.ofHours(1));
        Conn c = new Conn(ctx, a);
        conns.put(ctx.sessionId(), c);
        login(c);
        for (Room r : new ArrayList<>(rooms.values())) if (r.paused && inRoom(r, a.id) && online(r.chat.other(a.id))) resume(r);
    }

    private void login(Conn c) {
        send(c, c.acc.role == 3 ? "advisorLogin" : "userLogin", o("id", c.acc.id, "role", c.acc.role, "name", c.acc.name,
                "balance", c.acc.balance, "session_id", c.ctx.sessionId()));
        send(c, "unreadChats", o("count", s.unreadChats(c.acc.id)));
    }

    private void closed(WsContext ctx) {
        Conn c = conns.remove(ctx.sessionId());
        if (c == null || online(c.acc.id)) return;
        Room r = roomOf(c.acc.id);
        if (r != null && !r.paused) pause(r);
    }

    // ---- incoming frames -----------------------------------------------------------------------

    private void message(WsContext ctx, String text) {
        Conn c = conns.get(ctx.sessionId());
        if (c == null) return;
        JsonObject m;
        try { m = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { return; }
        JsonElement d = m.get("data");
        String a = Store.s(m, "a");
        if (a == null) return;
        Chat chat = s.chats.get(c.chatId);
        switch (a) {
            case "ping" -> send(c, "pong", o());
            case "requestLogin" -> login(c);
            case "getUnreadChats" -> send(c, "unreadChats", o("count", s.unreadChats(c.acc.id)));
            case "syncUserInfo" -> sync(c.acc);
            case "chatLogin" -> chatLogin(c, arg(d, "opponent_id", "user_id", "expert_id", "id"));
            case "chatLogout" -> { c.chatId = 0; send(c, "chatLogout", o()); }
            case "createRoom" -> createRoom(c, d);
            case "declineCall", "cancelCall" -> decline(c, arg(d, "user_id", "id"));
            case "enterRoom" -> { // the app's acknowledgement of an enterRoom: only the timer is synced
                Room r = roomOf(c.acc.id);
                if (r != null) send(c, "startroom", o("time", System.currentTimeMillis() - r.started, "room_id", r.id));
            }
            case "endChat", "saveChat" -> { // saveChat: the app's end-chat button; the room of the chat open on this socket comes first
                Room r = rooms.values().stream().filter(x -> x.chat.id == c.chatId).findFirst().orElse(roomOf(c.acc.id));
                if (r != null) end(r, c.acc.role == 3, false);
            }
            case "chatMessage" -> chatMessage(c, chat, d);
            case "entities" -> send(c, "entities", o("chat_id", c.chatId, "list", chat == null ? List.of() : chat.msgs.stream().map(x -> mine(x, c.acc.id)).toList()));
            case "readStatus", "readMessage" -> {
                if (chat == null) return;
                chat.unread.put(c.acc.id, 0);
                chat.msgs.stream().filter(x -> x.get("user_id").getAsLong() != c.acc.id).forEach(x -> x.addProperty("is_read", 1));
                sendTo(chat.other(c.acc.id), "readStatus", o("chat_id", chat.id));
            }
            case "writeStatus" -> { if (chat != null) sendTo(chat.other(c.acc.id), "writeStatus", o("chat_id", chat.id)); }
            case "funcActions" -> { if (chat != null) funcActions(c, chat); }
            case "logoutRequest" -> { send(c, "logouted", o()); c.ctx.closeSession(1000, "logout"); }
            case "quizChatLogin", "quizChatLogout", "quizEntities", "quizMessage", "quizReadMessage", "quizQuestionAction",
                    "quizClarifyMessage" -> quizzes.message(c, a, d);
            default -> { } // closeReview, underageConfirm ... need no answer here
        }
    }

    private void chatLogin(Conn c, long opponentId) {
        Account opp = s.accounts.get(opponentId);
        if (opp == null || opp.role == c.acc.role) {
            send(c, "chatLogin", o("chat_id", 0, "message", "No such chat partner"), "error");
            return;
        }
        Chat chat = c.acc.role == 3 ? s.chat(opp.id, c.acc.id) : s.chat(c.acc.id, opp.id);
        c.chatId = chat.id;
        chat.unread.put(c.acc.id, 0);
        send(c, "chatLogin", o("chat_id", chat.id, "opponent_id", opp.id));
        JsonObject adv = s.advisors.get(chat.expertId);
        if (adv != null) send(c, "advisorStatus", o("status", Store.i(adv, "status"), "advisor_id", chat.expertId));
        Room r = roomOf(c.acc.id);
        if (r != null && r.chat == chat && c.room != r.id) enterRoom(c, r);
    }

    /** Tells a connection, once, of its running room (a chat screen opened or reconnected mid-chat). */
    private void enterRoom(Conn c, Room r) {
        c.room = r.id;
        send(c, "enterRoom", enterData(r, c.acc.id));
        send(c, "allInRoom", o("room_id", r.id)); // the event that makes the chat screen active
        send(c, "startroom", o("time", System.currentTimeMillis() - r.started, "room_id", r.id));
    }

    private void chatMessage(Conn c, Chat chat, JsonElement d) {
        Room r = roomOf(c.acc.id);
        if (chat == null && r != null) chat = r.chat;
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : o("message", d == null || d.isJsonNull() ? "" : d.getAsString());
        if (chat == null) {
            send(c, "systemMessage", o("message", "Open a chat before sending messages"), "error");
            return;
        }
        boolean there = online(chat.other(c.acc.id));
        JsonObject m = post(chat, c.acc.id, 3, Store.s(data, "message"), Store.s(data, "mid"));
        send(c, "msgCreated", o("id", m.get("id"), "mid", m.get("mid"), "chat_id", chat.id));
        if (there) send(c, "msgDelivered", o("mid", m.get("mid"), "id", m.get("id")));
    }

    /** Stores a message of the given MessageType, with any extra fields (name, value, ...), in the chat and hands it to the other side's sockets. */
    JsonObject post(Chat chat, long fromId, int type, String text, String mid, Object... extra) {
        Room r = roomOf(fromId);
        JsonObject m = s.addMessage(chat, fromId, type, text, mid, r != null && r.chat == chat ? r.id : 0);
        o(extra).entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        long other = chat.other(fromId);
        if (sendTo(other, "chatMessage", mine(m, other)) > 0) sendTo(other, "unreadChats", o("count", s.unreadChats(other)));
        return m;
    }

    private void funcActions(Conn c, Chat chat) {
        JsonObject adv = s.advisors.get(chat.expertId);
        Account user = s.accounts.get(chat.userId);
        JsonObject opponent = c.acc.role == 3 ? s.profile(chat.userId, online()) : s.expert(adv, user);
        List<JsonObject> coupons = user == null ? List.of() : s.couponsFor(user, chat.expertId);
        send(c, "funcActions", o("type", 1, "opponent", opponent,
                "customData", o("coupons_enabled", !coupons.isEmpty(), "coupons", coupons, "fee", adv == null || user == null ? 0 : s.fee(adv, user))));
        if (c.acc.role != 3) privateMessages(c.acc, chat.expertId);
    }

    /** The prepared private messages (pmessageList), to a user with an open private session while that advisor is away. */
    void privateMessages(Account u, long advId) {
        JsonObject adv = s.advisors.get(advId);
        if (adv == null || Store.i(adv, "status") == 1 && online(advId)) return;
        if (s.sessions.values().stream().anyMatch(x -> x.get("user_id").getAsLong() == u.id && x.get("advisor_id").getAsLong() == advId
                && x.get("date_expire").getAsLong() > Store.now())) sendTo(u.id, "pmessageList", o("list", privateList(advId)));
    }

    /** The prepared private messages of an advisor whose auto-reply is on (private-messages/settings; on until turned off). */
    static List<JsonObject> privateList(long advId) {
        if (!autoreply(advId)) return List.of();
        return Backend.objs(Backend.s.seed.getAsJsonArray("private_messages")).map(m -> o("id", Store.i(m, "id"), "user_id", advId, "message", Store.s(m, "message"))).toList();
    }

    static boolean autoreply(long advId) {
        JsonObject adv = Backend.s.advisors.get(advId);
        return adv != null && (!adv.has("autoreply") || adv.get("autoreply").getAsBoolean());
    }

    // ---- chat requests and rooms ---------------------------------------------------------------

    /** call-to-expert, call-random-advisor (random) and a user's createRoom: asks a connected, online advisor to take the chat. */
    JsonObject requestChat(Account u, long expertId, String chatType, boolean random) {
        JsonObject adv = s.advisors.get(expertId);
        if (adv == null) throw new Backend.Fail(400, 0, "This advisor does not exist");
        String name = Store.s(adv, "name");
        Room running = roomOf(u.id);
        if (running != null && running.chat.expertId == expertId)
            return o("data", o("session_id", String.valueOf(running.id), "expertData", expertData(adv, running.fee)), "coupon", null);
        if (Store.i(adv, "status") != 1) throw new Backend.Fail(400, 17, name + " is not available right now");
        if ("audio".equals(chatType) || "callback".equals(chatType))
            throw new Backend.Fail(400, 17, "Calls are not available here; start a chat with " + name + " instead");
        String key = random ? "call_fee" : "chat_fee";
        if (s.freeMinutes(adv, u) == 0 && u.balance < s.fee(adv, u, key))
            throw new Backend.Fail(400, 16, "Your balance is too low for a minute with " + name);
        if (!online(expertId)) throw new Backend.Fail(400, 17, name + " is not connected right now");
        requests.put(u.id, expertId);
        priced.put(u.id, key);
        JsonObject coupon = s.appliedCoupon(u, adv);
        sendTo(expertId, "startCall", o("user_id", u.id, "user_name", u.name, "user_avatar", s.img(u.avatar),
                "expert_avatar", s.img(Store.s(adv, "avatar")), "fee", s.fee(adv, u, key), "chat_type", "text"));
        return o("data", o("expertData", expertData(adv, s.fee(adv, u, key)), "chat_type", "text"), "coupon", coupon == null ? null : s.couponView(u, coupon));
    }

    private JsonObject expertData(JsonObject adv, double fee) {
        return o("id", adv.get("id"), "name", Store.s(adv, "name"), "avatar", s.img(Store.s(adv, "avatar")), "fee", fee);
    }

    private void createRoom(Conn c, JsonElement d) {
        if (c.acc.role != 3) {
            try {
                requestChat(c.acc, arg(d, "expert_id", "opponent_id", "id"), "text", false);
            } catch (Backend.Fail f) {
                send(c, "unreach", o("message", f.msg, "error_code", f.code, "available_experts", s.advisors.values().stream()
                        .filter(a -> Store.i(a, "status") == 1 && online(a.get("id").getAsLong())).map(a -> s.expert(a, c.acc)).toList()), "error");
            }
            return;
        }
        long userId = arg(d, "user_id", "id");
        Account user = s.accounts.get(userId);
        if (user == null || !Objects.equals(requests.get(userId), c.acc.id)) {
            send(c, "cancelCall", o("user_id", userId, "message", "The chat request is no longer open"));
            return;
        }
        requests.remove(userId);
        JsonObject adv = s.advisors.get(c.acc.id);
        double fee = s.fee(adv, user, priced.get(userId));
        int free = s.freeMinutes(adv, user);
        if (free == 0 && user.balance < fee) {
            sendTo(userId, "addBalance", o("advisor_id", c.acc.id, "fee", fee, "balance", user.balance));
            send(c, "cancelCall", o("user_id", userId, "message", "The user's balance is too low"));
            return;
        }
        if (s.appliedCoupon(user, adv) != null) { user.used.add(user.applied); user.applied = null; }
        Room r = new Room();
        r.id = nextRoom++;
        r.chat = s.chat(userId, c.acc.id);
        r.fee = fee;
        r.free = free;
        r.started = System.currentTimeMillis();
        rooms.put(r.id, r);
        s.status(adv, 2);
        user.readings++;
        s.addMessage(r.chat, c.acc.id, 11, "Chat started", null, r.id);
        for (long id : new long[]{userId, c.acc.id}) {
            sendTo(id, "enterRoom", enterData(r, id));
            for (Conn x : new ArrayList<>(conns.values())) // allInRoom once a screen: now where it is open on the chat, else on its chat log-in
                if (x.acc.id == id && x.chatId == r.chat.id) { x.room = r.id; send(x, "allInRoom", o("room_id", r.id)); }
            sendTo(id, "startroom", o("time", 0, "room_id", r.id));
            sendTo(id, "startTimer", o("room_id", r.id));
        }
        charge(r);
        r.timer = clock.scheduleAtFixedRate(() -> { synchronized (s) { charge(r); } }, minuteMs, minuteMs, TimeUnit.MILLISECONDS);
    }

    private JsonObject enterData(Room r, long forId) {
        long other = r.chat.other(forId);
        JsonObject adv = s.advisors.get(r.chat.expertId);
        Account opp = s.accounts.get(other);
        return o("room_id", r.id, "chat_id", r.chat.id, "user_id", other, "opponent_name", opp == null ? null : opp.name,
                "active_chat", 1, "hello_message", Store.s(adv, "hello_message"), "fee", r.fee, "free_minutes", r.free,
                "products", List.of(), "chat_type", "text");
    }

    /** Called at the start of every minute of a room: a free minute, a paid one, or the end. */
    private void charge(Room r) {
        if (!rooms.containsKey(r.id) || r.paused) return;
        Account user = s.accounts.get(r.chat.userId), expert = s.accounts.get(r.chat.expertId);
        if (r.free > 0) {
            r.free--;
        } else if (user.balance + 1e-9 >= r.fee) {
            user.balance = Store.round2(user.balance - r.fee);
            expert.balance = Store.round2(expert.balance + r.fee);
            r.paid++;
        } else {
            end(r, false, true);
            return;
        }
        r.minutes++;
        sync(user);
        sync(expert);
    }

    private void decline(Conn c, long otherId) {
        long userId = c.acc.role == 3 ? otherId : c.acc.id;
        Long expertId = requests.get(userId);
        if (expertId != null && (c.acc.role != 3 || expertId == c.acc.id)) {
            requests.remove(userId);
            if (c.acc.role == 3) sendTo(userId, "declineCall", o("advisor_id", c.acc.id));
            else sendTo(expertId, "cancelCall", o("user_id", userId));
            return;
        }
        Room r = roomOf(c.acc.id);
        if (r != null) end(r, c.acc.role == 3, false);
    }

    private void end(Room r, boolean byExpert, boolean balanceOut) {
        if (r.timer != null) r.timer.cancel(false);
        rooms.remove(r.id);
        JsonObject adv = s.advisors.get(r.chat.expertId);
        if (Store.i(adv, "status") == 2) s.status(adv, 1);
        long seconds = (System.currentTimeMillis() - r.started) / 1000;
        Account user = s.accounts.get(r.chat.userId);
        s.record(user, -r.paid * r.fee, "Chat with " + Store.s(adv, "name"), "chat", r.minutes);
        s.record(s.accounts.get(r.chat.expertId), r.paid * r.fee, "Chat with " + (user == null ? "a user" : user.name), "chat", r.minutes);
        s.addMessage(r.chat, r.chat.expertId, 12, "Chat ended after " + r.minutes + " min", null, r.id);
        for (long id : new long[]{r.chat.userId, r.chat.expertId})
            sendTo(id, "endChat", o("room_id", r.id, "chat_id", r.chat.id, "show_review", byExpert, "send_message", balanceOut,
                    "room_timer", seconds, "minutes", r.minutes, "reason", balanceOut ? "balance" : byExpert ? "advisor" : "user"));
        if (r.paid > 0) sendTo(r.chat.userId, "tips", o("list", s.settings.getAsJsonArray("tip_amounts"))); // a paid chat may be followed by a tip
    }

    private void pause(Room r) {
        r.paused = true;
        if (r.timer != null) r.timer.cancel(false);
        for (long id : new long[]{r.chat.userId, r.chat.expertId}) sendTo(id, "roomPaused", o("room_id", r.id));
        // A side that stays away for two minutes ends the room.
        r.timer = clock.schedule(() -> { synchronized (s) { if (r.paused && rooms.containsKey(r.id)) end(r, false, false); } },
                2 * minuteMs, TimeUnit.MILLISECONDS);
    }

    private void resume(Room r) {
        r.paused = false;
        r.timer.cancel(false);
        for (long id : new long[]{r.chat.userId, r.chat.expertId})
            sendTo(id, "roomUnpaused", o("room_id", r.id, "time", System.currentTimeMillis() - r.started));
        r.timer = clock.scheduleAtFixedRate(() -> { synchronized (s) { charge(r); } }, minuteMs, minuteMs, TimeUnit.MILLISECONDS);
    }

    // ---- helpers -------------------------------------------------------------------------------

    void sync(Account a) { sendTo(a.id, "syncUserInfo", o("balance", a.balance)); }

    Set<Long> online() {
        Set<Long> ids = new HashSet<>();
        conns.values().forEach(c -> ids.add(c.acc.id));
        return ids;
    }

    private boolean online(long id) { return conns.values().stream().anyMatch(c -> c.acc.id == id); }

    private boolean inRoom(Room r, long id) { return r.chat.userId == id || r.chat.expertId == id; }

    Room roomOf(long id) { return rooms.values().stream().filter(r -> inRoom(r, id)).findFirst().orElse(null); }

    static JsonObject mine(JsonObject m, long readerId) {
        JsonObject v = m.deepCopy();
        v.addProperty("me", m.get("user_id").getAsLong() == readerId ? 1 : 0);
        return v;
    }

    /** A number out of data: data itself, the first number of an array, or the first named key present. */
    static long arg(JsonElement d, String... keys) {
        if (d == null || d.isJsonNull()) return 0;
        if (d.isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray()) { long v = arg(e); if (v != 0) return v; }
            return 0;
        }
        if (d.isJsonObject()) {
            for (String k : keys) if (d.getAsJsonObject().has(k)) return arg(d.getAsJsonObject().get(k));
            return 0;
        }
        try { return (long) Double.parseDouble(d.getAsString()); } catch (RuntimeException e) { return 0; }
    }

    int sendTo(long accountId, String a, JsonObject data) {
        int n = 0;
        for (Conn c : new ArrayList<>(conns.values())) if (c.acc.id == accountId) { send(c, a, data); n++; }
        return n;
    }

    void send(Conn c, String a, JsonObject data) { send(c, a, data, "ok"); }

    private void send(Conn c, String a, JsonObject data, String status) {
        try {
            c.ctx.send(Store.GSON.toJson(o("a", a, "data", data, "status", status, "type", 0)));
        } catch (RuntimeException e) {
            conns.remove(c.ctx.sessionId());
        }
    }
}
