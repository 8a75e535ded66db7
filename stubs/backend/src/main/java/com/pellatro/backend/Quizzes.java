// Part of the replacement of the app's server, which can't be had here: the question chats (the
// quiz* socket actions). Every user account has one question thread with the seed's question advisor
// ("quiz" in seed.json); the user asks, the advisor answers, asks for details or closes the question.
// README.md lists the frames. Callers hold the store's lock.
package com.pellatro.backend;

import static com.pellatro.backend.Store.o;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellatro.backend.Sockets.Conn;
import com.pellatro.backend.Store.Account;
import java.util.*;

final class Quizzes {

    // QuestionType: 1 question, 2 answer, 3 general, 4 system, 5 bot; QuestionStatus: 1 active, 2 answered,
    // 3 closed, 4 not a question, 5 details requested
    private static final int QUESTION = 1, ANSWER = 2, GENERAL = 3, SYSTEM = 4, BOT = 5;
    private static final int ACTIVE = 1, ANSWERED = 2, CLOSED = 3, NOT_A_QUESTION = 4, DETAILS = 5;

    static final class QuizChat {
        int id;
        long userId;
        final List<JsonObject> msgs = new ArrayList<>();
    }

    private final Store s;
    private final Sockets ws;
    private final Map<Integer, QuizChat> threads = new LinkedHashMap<>();
    private int nextThread = 1, nextMsg = 1;

    Quizzes(Store s, Sockets ws) {
        this.s = s;
        this.ws = ws;
    }

    private JsonObject seed() { return s.seed.getAsJsonObject("quiz"); }

    private long advisorId() { return seed().get("advisor_id").getAsLong(); }

    /**
     * A quiz frame. Its data is the app's argument list, [chat_id, ...] (a bare chat id when alone): a
     * user always reaches the own thread, the question advisor the thread of that chat id.
     */
    void message(Conn c, String a, JsonElement d) {
        QuizChat t = c.acc.id == advisorId() ? threads.get((int) Sockets.arg(at(d, 0))) : c.acc.role == 3 ? null : thread(c.acc);
        if (t == null) {
            ws.send(c, "quizError", o("message", "There is no such question chat", "end_chat", 1));
            return;
        }
        long other = c.acc.id == t.userId ? advisorId() : t.userId;
        switch (a) {
            case "quizChatLogin" -> {
                Account opp = s.accounts.get(other);
                ws.send(c, "quizChatLogin", o("chat_id", t.id, "user_id", t.userId, "opponent_name", opp.name, "user_avatar", s.img(opp.avatar)));
            }
            case "quizEntities" -> ws.send(c, "quizEntities", o("chat_id", t.id, "count", t.msgs.size(),
                    "list", t.msgs.stream().map(m -> view(m, c.acc.id)).toList(), "hidden_messages", List.of()));
            case "quizMessage" -> post(c, t, other, text(at(d, 1)));
            case "quizReadMessage" -> {
                JsonObject m = find(t, Sockets.arg(at(d, 1)));
                if (m == null || m.get("recipient_id").getAsLong() != c.acc.id) return;
                m.addProperty("read_status", 1);
                ws.sendTo(other, "quizReadMessage", o("id", m.get("id"), "chat_id", t.id));
                long unread = threads.values().stream().flatMap(x -> x.msgs.stream())
                        .filter(x -> x.get("recipient_id").getAsLong() == c.acc.id && x.get("read_status").getAsInt() == 0).count();
                ws.send(c, "quizBadgeUpdate", o("badge", unread)); // the reader's badge: the messages still unread
            }
            case "quizQuestionAction", "quizClarifyMessage" -> {
                JsonObject q = find(t, Sockets.arg(at(d, 1)));
                if (c.acc.id == t.userId || q == null || !open(q)) {
                    ws.send(c, "quizError", o("message", "This question can no longer be changed", "end_chat", 0));
                    return;
                }
                boolean clarify = a.equals("quizClarifyMessage"), reject = !clarify && "reject".equals(text(at(d, 2)));
                String note = clarify ? text(at(d, 2)) : reject ? "The advisor found this is not a question." : "The advisor can't answer this question.";
                q.addProperty("closed_status", clarify ? DETAILS : reject ? NOT_A_QUESTION : CLOSED);
                q.addProperty("is_actual", clarify ? 1 : 0);
                add(t, c.acc.id, clarify ? GENERAL : SYSTEM, note);
                JsonObject state = o("question_id", q.get("id"), "closed_status", q.get("closed_status"), "paid_status", q.get("paid_status"), "message", note);
                ws.send(c, a, state);
                ws.sendTo(t.userId, a, state);
                if (clarify) push(t, c.acc, "quiz_clarify", note);
            }
            default -> { } // quizChatLogout: nothing is kept per connection
        }
    }

    /**
     * A message. The user's is a new question while none is open, else a plain message that makes a question
     * waiting for details active again; the advisor's answers the open question, if any. The sender gets
     * quizMsgCreated, the other side the message and a push.
     */
    private void post(Conn c, QuizChat t, long other, String text) {
        if (text == null || text.isBlank()) return;
        JsonObject q = t.msgs.stream().filter(this::open).reduce((x, y) -> y).orElse(null);
        boolean user = c.acc.id == t.userId;
        int type = user ? (q == null ? QUESTION : GENERAL) : (q == null ? GENERAL : ANSWER);
        JsonObject m = add(t, c.acc.id, type, text);
        if (type == QUESTION) {
            q = m;
        } else if (q != null) {
            q.addProperty("closed_status", user ? ACTIVE : ANSWERED);
            q.addProperty("is_actual", user ? 1 : 0);
        }
        ws.send(c, "quizMsgCreated", o("id", m.get("id"), "mid", null, "question_id", q == null ? 0 : q.get("id").getAsInt(),
                "paid_status", q == null ? 0 : q.get("paid_status").getAsInt(), "closed_status", q == null ? 0 : q.get("closed_status").getAsInt(),
                "content_type", m.get("type"), "free_question", true, "timestamp", m.get("date_create")));
        ws.sendTo(other, "quizMessage", view(m, other));
        push(t, c.acc, "quiz_message", text);
        if (type == QUESTION) { // the advisor's badge and dashboard: the open questions
            long open = threads.values().stream().flatMap(x -> x.msgs.stream()).filter(this::open).count();
            ws.sendTo(advisorId(), "quizAdvisorQuestionCount", o("count", open));
            ws.sendTo(advisorId(), "quizQuestionCount", o("question_count", open));
        }
    }

    /** The question notification for the other side, in the notifications list; data names the chat as the app's push handler reads it. */
    private void push(QuizChat t, Account from, String type, String text) {
        s.push(from.id == t.userId ? advisorId() : t.userId, type, from.name, text,
                o("custom_message", text, "data", o("chat_id", t.id, "user_id", t.userId)));
    }

    private QuizChat thread(Account user) {
        for (QuizChat t : threads.values()) if (t.userId == user.id) return t;
        QuizChat t = new QuizChat();
        t.id = nextThread++;
        t.userId = user.id;
        threads.put(t.id, t);
        add(t, advisorId(), BOT, Store.s(seed(), "welcome"));
        return t;
    }

    private JsonObject add(QuizChat t, long fromId, int type, String text) {
        Account from = s.accounts.get(fromId);
        JsonObject m = o("id", nextMsg++, "chat_id", t.id, "type", type, "message", text, "sender_id", fromId, "sender_name", from.name,
                "sender_avatar", s.img(from.avatar), "recipient_id", fromId == t.userId ? advisorId() : t.userId, "read_status", 0,
                "date_create", Store.now(), "sort_timestamp", System.currentTimeMillis());
        if (type == QUESTION) { // questions are free here: paid
            m.addProperty("closed_status", ACTIVE);
            m.addProperty("paid_status", 1);
            m.addProperty("is_actual", 1);
        }
        t.msgs.add(m);
        return m;
    }

    private boolean open(JsonObject m) {
        return m.get("type").getAsInt() == QUESTION && (m.get("closed_status").getAsInt() == ACTIVE || m.get("closed_status").getAsInt() == DETAILS);
    }

    /** The message as the reader sees it: me, and for the advisor the actions an open question allows. */
    private JsonObject view(JsonObject m, long readerId) {
        JsonObject v = m.deepCopy();
        v.addProperty("me", m.get("sender_id").getAsLong() == readerId ? 1 : 0);
        if (readerId == advisorId() && open(m)) v.add("actions", o("can_be_answered", 1,
                "can_be_clarified", m.get("closed_status").getAsInt() == ACTIVE ? 1 : 0, "can_be_rejected", 1));
        return v;
    }

    private static JsonObject find(QuizChat t, long id) {
        return t.msgs.stream().filter(m -> m.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private static JsonElement at(JsonElement d, int i) {
        if (d != null && d.isJsonArray()) return d.getAsJsonArray().size() > i ? d.getAsJsonArray().get(i) : null;
        return i == 0 ? d : null;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
