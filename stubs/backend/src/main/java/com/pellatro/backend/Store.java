// Part of the replacement of the app's server, which can't be had here: the in-memory state
// (seeded from seed.json) and the JSON shapes the app's models read. Callers hold the store's lock.
package com.pellatro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.*;
import java.util.stream.Collectors;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final class Account {
        long id;
        int role = 2; // UserRole: 2 USER, 3 EXPERT
        String email, password, name, avatar, deviceId, social, locale = "en", regId, lastSession, advertisingId, lastRef, refundNotice;
        String phone, phoneCountry, pendingCode; // the phone number, and the code sent to it while unverified
        boolean guest, notifications = true, horoscopePush = true, phoneVerified, freeReadingClosed;
        double balance, toppedUp, lastTopUp;
        int zodiac, sessions, readings, phoneCode, appRating, addBalanceErrors;
        long appTime;
        Integer applied, privateSession; // the coupon applied to the next session or top-up; the opened private session
        final Set<Integer> declined = new HashSet<>(), used = new HashSet<>(), hidden = new HashSet<>(), grabbed = new HashSet<>();
        final Set<Integer> pushRead = new HashSet<>(), pushDelivered = new HashSet<>(), pushClicked = new HashSet<>();
        final Set<Long> favs = new LinkedHashSet<>(), articlesSeen = new HashSet<>();
        final Map<Long, Integer> advisorNotify = new HashMap<>();
        final Map<Long, Long> grabDay = new HashMap<>(); // advisor id -> day (epoch days) a daily coupon was grabbed
        final List<JsonObject> history = new ArrayList<>(); // payments/list entries, oldest first
        final List<String> popupEvents = new ArrayList<>(); // app-show-popup-request events, oldest first
        JsonObject update; // the update notice settings gives this account (test/update); null: the app is current
    }

    static final class Chat {
        int id;
        long userId, expertId, updated;
        final List<JsonObject> msgs = new ArrayList<>();
        final Map<Long, Integer> unread = new HashMap<>();

        long other(long me) { return me == userId ? expertId : userId; }
    }

    static final class Pay {
        String ref;
        Long userId;
        double amount, bonus;
        boolean paid, credited, refunded;
    }

    final JsonObject seed, settings;
    final Map<Long, JsonObject> advisors = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>(), methods = new LinkedHashMap<>(), coupons = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Integer, Chat> chats = new LinkedHashMap<>();
    final Map<String, Pay> payments = new HashMap<>();
    final List<JsonObject> pushes = new ArrayList<>(); // notifications; "to" null means every account
    final Map<Integer, JsonObject> services = new LinkedHashMap<>(), audio = new HashMap<>(), sessions = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>(); // uploaded files served at GET /media/<name>
    final Map<String, Integer> pictures = new HashMap<>(); // seeded picture paths given out by img, in that order; served at GET /media/<path>
    long nextAccount = 1000;
    int nextChat = 1, nextMsg = 1, nextPay = 1, nextPush = 1, nextService = 1, nextAudio = 1, nextSession = 1;

    Store(JsonObject seed) {
        this.seed = seed;
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("methods")) methods.put(i(e, "id"), e.getAsJsonObject());
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("expires_in_days")) c.addProperty("date_expire", now + c.get("expires_in_days").getAsLong() * 86400);
            coupons.put(i(c, "id"), c);
        }
        for (JsonElement e : seed.getAsJsonArray("advisors")) {
            JsonObject a = e.getAsJsonObject();
            advisors.put(a.get("id").getAsLong(), a);
            Account acc = add(a.get("id").getAsLong(), 3, s(a, "email"), s(a, "password"), s(a, "name"));
            acc.avatar = s(a, "avatar"); // a seeded picture's path; img gives its address
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account acc = add(u.get("id").getAsLong(), 2, s(u, "email"), s(u, "password"), s(u, "name"));
            acc.balance = d(u, "balance");
            acc.zodiac = i(u, "zodiac_sign");
        }
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            nextPush = Math.max(nextPush, i(n, "push_id") + 1);
            push(null, s(n, "push_type"), s(n, "title"), s(n, "message"), n);
        }
        for (JsonElement e : seed.getAsJsonArray("services")) addService(e.getAsJsonObject().deepCopy());
    }

    /** A notification for one account (to) or for all (to null); extra keys (expert_id, link...) are copied in. */
    JsonObject push(Long to, String type, String title, String message, JsonObject extra) {
        JsonObject n = o("push_id", extra != null && extra.has("push_id") ? i(extra, "push_id") : nextPush++, "push_type", type,
                "message", message, "private_id", 0, "from_id", 0, "aps", o("alert", o("title", title, "body", message)));
        if (extra != null) extra.entrySet().forEach(e -> { if (!Set.of("title", "push_type", "message").contains(e.getKey())) n.add(e.getKey(), e.getValue()); });
        n.add("to", to == null ? JsonNull.INSTANCE : GSON.toJsonTree(to));
        pushes.add(n);
        return n;
    }

    List<JsonObject> pushesFor(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : pushes) if (n.get("to").isJsonNull() || n.get("to").getAsLong() == a.id) out.add(0, n);
        return out;
    }

    JsonObject addService(JsonObject v) {
        int id = nextService++;
        v.addProperty("id", id);
        if (!v.has("status")) v.addProperty("status", 1);
        if (!v.has("sold")) v.addProperty("sold", 0);
        if (!v.has("date_create")) v.addProperty("date_create", now());
        services.put(id, v);
        return v;
    }

    /** A service as the app reads it, its picture's address resolved. */
    JsonObject serviceView(JsonObject v) {
        JsonObject out = v.deepCopy();
        out.addProperty("img", img(s(v, "img")));
        return out;
    }

    /** An advisor's status change; coming online notifies the accounts that asked (SetNotificationType 1 once, 2 always). */
    void status(JsonObject adv, int st) {
        boolean cameOnline = st == 1 && i(adv, "status") != 1;
        adv.addProperty("status", st);
        if (!cameOnline) return;
        long id = adv.get("id").getAsLong();
        String name = s(adv, "name");
        for (Account a : accounts.values()) {
            int how = a.advisorNotify.getOrDefault(id, 0);
            if (how == 0) continue;
            if (how == 1) a.advisorNotify.put(id, 0);
            push(a.id, "expert", name + " is online", name + " is available for a reading now.", o("expert_id", id));
        }
    }

    /** A payments/list entry: a signed amount, what it was for, chat/call minutes. */
    void record(Account a, double amount, String note, String source, int minutes) {
        if (a != null) a.history.add(o("amount", round2(amount), "note", note, "source", source, "length", minutes, "date", now()));
    }

    int mainCategory(JsonObject adv) {
        return adv.has("main_category") ? i(adv, "main_category") : adv.getAsJsonArray("categories").get(0).getAsInt();
    }

    Account add(long id, int role, String email, String password, String name) {
        Account a = new Account();
        a.id = id;
        a.role = role;
        a.email = email;
        a.password = password;
        a.name = name;
        accounts.put(id, a);
        nextAccount = Math.max(nextAccount, id + 1);
        return a;
    }

    Account newAccount(String name) { return add(nextAccount, 2, null, null, name); }

    Account byToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    Account byEmail(String email) {
        return email == null ? null : accounts.values().stream()
                .filter(a -> email.trim().equalsIgnoreCase(a.email)).findFirst().orElse(null);
    }

    String issueToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.id);
        return t;
    }

    /** The guest account tied to a device id; a new guest when the device is unknown or unnamed. */
    Account deviceGuest(String deviceId) {
        for (Account a : accounts.values())
            if (a.guest && deviceId != null && !deviceId.isEmpty() && deviceId.equals(a.deviceId)) return a;
        Account a = newAccount("Guest");
        a.guest = true;
        a.deviceId = deviceId;
        return a;
    }

    /** SignInResponse (and AutoLoginResponse, which reads a subset of the same keys). */
    JsonObject accountView(Account a, String token, boolean isNew) {
        return o("id", a.id, "user_role", a.role, "email", a.email, "name", a.name, "avatar", img(a.avatar),
                "auth_token", token, "zodiac_sign", a.zodiac, "horoscope_push_enabled", a.horoscopePush,
                "socket_session_id", a.role == 3 ? "advisor-" + a.id : null, "is_new_user", isNew);
    }

    Chat chat(long userId, long expertId) {
        for (Chat c : chats.values()) if (c.userId == userId && c.expertId == expertId) return c;
        Chat c = new Chat();
        c.id = nextChat++;
        c.userId = userId;
        c.expertId = expertId;
        c.updated = now();
        chats.put(c.id, c);
        return c;
    }

    int unreadChats(long accountId) {
        return (int) chats.values().stream().filter(c -> c.unread.getOrDefault(accountId, 0) > 0).count();
    }

    JsonObject addMessage(Chat c, long fromId, int type, String text, String mid, long roomId) {
        JsonObject m = o("id", nextMsg++, "mid", mid == null ? UUID.randomUUID().toString() : mid, "chat_id", c.id,
                "room_id", roomId, "type", type, "message", text, "from_advisor", fromId == c.expertId ? 1 : 0,
                "user_id", fromId, "utc", now(), "is_read", 0);
        c.msgs.add(m);
        c.updated = now();
        if (type == 3 || type == 8 || type == 10) c.unread.merge(c.other(fromId), 1, Integer::sum);
        return m;
    }

    // ---- prices, coupons, payments -------------------------------------------------------------

    double baseFee(JsonObject adv) { return baseFee(adv, "chat_fee"); }

    /** The advisor's sale price of chat_fee, or of call_fee (a random call). */
    double baseFee(JsonObject adv, String key) { return round2(d(adv, key) * (1 - d(adv, "discount_percent") / 100)); }

    /** The applied coupon when it applies to a chat with this advisor (adv null: any coupon kind). */
    JsonObject appliedCoupon(Account u, JsonObject adv) {
        JsonObject c = u.applied == null ? null : coupons.get(u.applied);
        if (c == null || !available(u, c)) return null;
        if (adv != null && (c.has("percent_user") || (c.has("advisor_id") && c.get("advisor_id").getAsLong() != adv.get("id").getAsLong())))
            return null;
        return c;
    }

    /** Per-minute chat price for this user: the advisor's sale price, less an applied discount coupon. */
    double fee(JsonObject adv, Account u) { return fee(adv, u, "chat_fee"); }

    /** The same of chat_fee, or of call_fee (a random call). */
    double fee(JsonObject adv, Account u, String key) {
        JsonObject c = appliedCoupon(u, adv);
        return round2(baseFee(adv, key) * (1 - (c == null ? 0 : d(c, "discount_percent")) / 100));
    }

    int freeMinutes(JsonObject adv, Account u) {
        JsonObject c = appliedCoupon(u, adv);
        return c == null ? 0 : i(c, "free_minutes");
    }

    boolean available(Account u, JsonObject c) {
        int id = i(c, "id");
        return !u.declined.contains(id) && !u.used.contains(id) && (!c.has("daily_count") || u.grabbed.contains(id))
                && (!c.has("date_expire") || c.get("date_expire").getAsLong() > now());
    }

    List<JsonObject> couponsFor(Account u, long advisorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coupons.values()) {
            if (!available(u, c)) continue;
            if (advisorId > 0 && c.has("advisor_id") && c.get("advisor_id").getAsLong() != advisorId) continue;
            out.add(couponView(u, c));
        }
        return out;
    }

    JsonObject couponView(Account u, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("expires_in_days");
        v.remove("daily_count");
        v.addProperty("image", img(s(c, "image")));
        v.addProperty("status", u != null && Objects.equals(u.applied, i(c, "id")) ? 1 : u != null && u.used.contains(i(c, "id")) ? 2 : 0);
        JsonObject adv = c.has("advisor_id") ? advisors.get(c.get("advisor_id").getAsLong()) : null;
        if (adv != null) {
            v.addProperty("advisor_name", s(adv, "name"));
            v.addProperty("advisor_avatar", img(s(adv, "avatar")));
            v.addProperty("advisor_status", i(adv, "status"));
            v.addProperty("advisor_rating", rating(adv));
            v.addProperty("chat_fee", d(adv, "chat_fee"));
            v.addProperty("call_fee", d(adv, "call_fee"));
        }
        return v;
    }

    JsonObject credit(double amount) {
        for (JsonElement e : seed.getAsJsonArray("credits"))
            if (!e.getAsJsonObject().has("support_custom_amount") && d(e.getAsJsonObject(), "amount") == amount) return e.getAsJsonObject();
        return null;
    }

    /** Credits a paid payment once: amount, the offer's bonus and an applied top-up coupon's bonus. */
    Account creditPayment(Pay p) {
        Account a = p.userId == null ? null : accounts.get(p.userId);
        if (a == null || !p.paid || p.credited) return null;
        JsonObject offer = credit(p.amount);
        p.bonus = offer == null ? 0 : d(offer, "bonus");
        JsonObject c = a.applied == null ? null : coupons.get(a.applied);
        if (c != null && c.has("percent_user") && available(a, c)) {
            p.bonus += p.amount * d(c, "percent_user") / 100;
            a.used.add(a.applied);
            a.applied = null;
        }
        p.bonus = round2(p.bonus);
        a.balance = round2(a.balance + p.amount + p.bonus);
        a.toppedUp += p.amount;
        a.lastTopUp = p.amount;
        p.credited = true;
        record(a, p.amount + p.bonus, "Top-up " + p.ref, null, 0);
        return a;
    }

    Pay payment(String ref, Long userId, double amount) {
        Pay p = payments.get(ref);
        if (p == null) {
            p = new Pay();
            p.ref = ref == null ? "PAY-" + nextPay++ : ref;
            payments.put(p.ref, p);
        }
        if (p.userId == null) p.userId = userId;
        if (p.amount == 0) p.amount = amount;
        return p;
    }

    // ---- advisor views -------------------------------------------------------------------------

    double rating(JsonObject adv) {
        JsonArray r = adv.getAsJsonArray("reviews");
        double sum = 0;
        for (JsonElement e : r) sum += d(e.getAsJsonObject(), "rating");
        return r.size() == 0 ? 0 : Math.round(sum / r.size() * 10) / 10.0;
    }

    List<JsonObject> ids(JsonObject adv, String key, Map<Integer, JsonObject> from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : adv.getAsJsonArray(key)) if (from.containsKey(e.getAsInt())) out.add(from.get(e.getAsInt()));
        return out;
    }

    List<String> langs(JsonObject adv) {
        List<String> out = new ArrayList<>();
        adv.getAsJsonArray("languages").forEach(e -> out.add(e.getAsString()));
        return out;
    }

    boolean has(JsonObject adv, String key, String value) {
        for (JsonElement e : adv.getAsJsonArray(key)) if (e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    /** core.socket.model.Category (category/simple-list, Expert.categories). */
    JsonObject socketCategory(JsonObject c) {
        return o("id", i(c, "id"), "pid", "0", "name", s(c, "name"), "alias", s(c, "alias"));
    }

    /** model.categories_and_methods.Category / Methods (home page, profile). */
    JsonObject tile(JsonObject c) {
        return o("id", i(c, "id"), "name", s(c, "name"), "icon_url", img(s(c, "icon")), "background_url", img(s(c, "icon")));
    }

    /** core.socket.model.Expert (expert/profile details, search-suggest). */
    JsonObject expert(JsonObject adv, Account u) {
        long id = adv.get("id").getAsLong();
        double disc = d(adv, "discount_percent");
        return o("id", id, "name", s(adv, "name"), "specializing", s(adv, "specializing"), "status", i(adv, "status"),
                "average_rating", rating(adv), "chat_fee", d(adv, "chat_fee"), "call_fee", d(adv, "call_fee"),
                "avatar", img(s(adv, "avatar")), "locale", langs(adv).get(0), "description", s(adv, "short_description"),
                "have_chat", i(adv, "have_chat"), "have_call", i(adv, "have_call"), "discount_percent", (int) disc,
                "chat_fee_discount", disc > 0 ? baseFee(adv) : 0, "call_fee_discount", disc > 0 ? round2(d(adv, "call_fee") * (1 - disc / 100)) : 0,
                "categories", ids(adv, "categories", categories).stream().map(this::socketCategory).collect(Collectors.toList()),
                "about_description", s(adv, "about_description"), "short_description", s(adv, "short_description"),
                "experience_description", s(adv, "experience_description"), "is_favorite", u != null && u.favs.contains(id) ? 1 : 0,
                "notifications", u == null ? 0 : u.advisorNotify.getOrDefault(id, 0), "approval_status", 1, "inchatservice", 0,
                "reviews_count", adv.getAsJsonArray("reviews").size(), "have_private", 0, "sessions_count", i(adv, "sessions_count"),
                "registered_at", adv.get("registered_at").getAsLong(), "chat_count", i(adv, "sessions_count"), "call_count", 0, "video", video(adv));
    }

    /** model.home.Advisor (expert/list, home blocks). */
    JsonObject card(JsonObject adv, Account u) {
        long id = adv.get("id").getAsLong();
        boolean online = i(adv, "status") == 1;
        double disc = d(adv, "discount_percent");
        JsonObject cat = categories.get(mainCategory(adv));
        List<JsonObject> flags = new ArrayList<>();
        for (String code : langs(adv)) {
            JsonObject l = language(code);
            String flag = l == null ? code : s(l, "flag_code");
            flags.add(o("locale_code", code, "flag_code", flag, "flag_url", img("flag/" + flag + ".png")));
        }
        return o("id", id, "name", s(adv, "name"), "avatar_url", img(s(adv, "avatar")), "average_rating", rating(adv),
                "status", i(adv, "status"), "category", o("id", i(cat, "id"), "name", s(cat, "name")),
                "services", o("chat", o("available", online && i(adv, "have_chat") == 1, "price", d(adv, "chat_fee"), "sale_price", disc > 0 ? baseFee(adv) : 0),
                        "call", o("available", online && i(adv, "have_call") == 1, "price", d(adv, "call_fee"),
                                "sale_price", disc > 0 ? round2(d(adv, "call_fee") * (1 - disc / 100)) : 0),
                        "has_sale", disc > 0, "discount_percent", disc, "currency", s(settings, "currency")),
                "language_flags", flags, "sessions_count", i(adv, "sessions_count"),
                "registered_at", adv.get("registered_at").getAsLong(), "is_favorite", u != null && u.favs.contains(id), "video", video(adv));
    }

    /** core.socket.model.Video: the advisor's intro video, or null when the advisor has none. */
    JsonObject video(JsonObject adv) {
        return adv.has("video") ? o("url", img(s(adv, "video")), "preview", img(s(adv, "video_preview"))) : null;
    }

    /** model.history.User (profile/details) for an advisor or a plain account. */
    JsonObject profile(long id, Set<Long> online) {
        JsonObject adv = advisors.get(id);
        if (adv != null) {
            double disc = d(adv, "discount_percent");
            return o("id", id, "name", s(adv, "name"), "avatar", img(s(adv, "avatar")), "specializing", s(adv, "specializing"),
                    "short_description", s(adv, "short_description"), "status", i(adv, "status"), "have_call", i(adv, "have_call"),
                    "have_chat", i(adv, "have_chat"), "call_fee", d(adv, "call_fee"), "chat_fee", d(adv, "chat_fee"),
                    "chat_fee_discount", disc > 0 ? baseFee(adv) : null, "discount_percent", disc > 0 ? (int) disc : null);
        }
        Account a = accounts.get(id);
        return a == null ? null : o("id", id, "name", a.name, "avatar", img(a.avatar), "status", online.contains(id) ? 1 : 3);
    }

    JsonObject language(String code) {
        for (JsonElement e : seed.getAsJsonArray("languages")) if (s(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        return null;
    }

    // ---- themes (home and payment/sign-up shapes) ----------------------------------------------

    JsonObject homeThemes(String path) {
        JsonObject t = o("icon_url", img(path), "background_url", img(path), "image_url", img(path));
        return o("light", t, "dark", t);
    }

    JsonObject authThemes(String path) {
        JsonObject t = o("main_image_url", img(path), "icon_url", img(path));
        return o("light", t, "dark", t);
    }

    // ---- small JSON helpers --------------------------------------------------------------------

    /** A seeded picture's address under /media of the address the app called (Backend.base); the picture is then served. */
    String img(String path) {
        if (path == null || path.startsWith("http")) return path;
        pictures.putIfAbsent(path, pictures.size());
        return Backend.base + "media/" + path;
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            o.add((String) kv[k], kv[k + 1] == null ? JsonNull.INSTANCE : kv[k + 1] instanceof JsonElement j ? j : GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    static double d(JsonObject o, String k) {
        try { return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsDouble() : 0; } catch (NumberFormatException e) { return 0; }
    }

    static int i(JsonElement o, String k) { return (int) d(o.getAsJsonObject(), k); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static long now() { return System.currentTimeMillis() / 1000; }
}
