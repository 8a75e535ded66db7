// Part of the replacement of the app's server, which can't be had here: the REST paths of the app's
// RestService (every call a POST with a JSON body carrying secret and auth), the chat socket at
// /socket and a loopback-only test-control path, all on one port of 127.0.0.1.
package com.pellatro.backend;

import static com.pellatro.backend.Store.d;
import static com.pellatro.backend.Store.i;
import static com.pellatro.backend.Store.o;
import static com.pellatro.backend.Store.round2;
import static com.pellatro.backend.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellatro.backend.Store.Account;
import io.javalin.Javalin;
import io.javalin.http.Context;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

public final class Backend {

    /** A refused call: http 200 with status false for most paths; 400 where the app reads errors as HttpException. */
    static final class Fail extends RuntimeException {
        final int http, code;
        final String msg;

        Fail(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
            this.msg = msg;
        }

        JsonObject body() {
            JsonObject b = o("status", false, "error_code", code, "error_msg", msg);
            if (http != 200) { b.addProperty("message", msg); b.addProperty("error_message", msg); }
            return b;
        }
    }

    static Store s;
    static Sockets ws;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(setting("backend.port", "BACKEND_PORT", "8089"));
        long minuteMs = (long) (Double.parseDouble(setting("backend.minuteSeconds", "BACKEND_MINUTE_SECONDS", "60")) * 1000);
        String seedPath = setting("backend.seed", "BACKEND_SEED", null);
        try (Reader r = seedPath != null ? Files.newBufferedReader(Path.of(seedPath))
                : new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            s = new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
        ws = new Sockets(s, minuteMs);
        Javalin app = Javalin.create(c -> c.showJavalinBanner = false);
        app.ws("/socket", ws::config);
        app.post("/<path>", Backend::rest);
        app.error(404, ctx -> { if (!ctx.path().equals("/socket")) json(ctx, 404, new Fail(404, 404, "Unknown path " + ctx.path()).body()); });
        app.start("127.0.0.1", port);
        System.out.println("backend: http://127.0.0.1:" + port + "/  socket: ws://127.0.0.1:" + port + "/socket?token=<auth>");
    }

    static String setting(String property, String env, String fallback) {
        String v = System.getProperty(property, System.getenv(env));
        return v == null || v.isEmpty() ? fallback : v;
    }

    static void rest(Context ctx) throws Exception {
        String path = ctx.pathParam("path").replaceAll("^/+|/+$", "");
        JsonObject q;
        try { q = JsonParser.parseString(ctx.body()).getAsJsonObject(); } catch (RuntimeException e) { q = new JsonObject(); }
        int http = 200;
        JsonObject out;
        synchronized (s) {
            try {
                if (path.equals("test/pay") && !InetAddress.getByName(ctx.ip()).isLoopbackAddress()) throw new Fail(403, 403, "Loopback only");
                out = route(path, q, s.byToken(s(q, "auth")));
            } catch (Fail f) {
                http = f.http;
                out = f.body();
            }
        }
        json(ctx, http, out);
    }

    static void json(Context ctx, int http, JsonObject body) {
        ctx.status(http).contentType("application/json").result(Store.GSON.toJson(body));
    }

    /** The BaseResponse envelope: status, result, error_code, plus extra top-level fields in pairs. */
    static JsonObject ok(Object result, Object... extra) {
        JsonObject b = o("status", true, "result", result == null ? new JsonObject() : result, "error_code", 0);
        o(extra).entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
        return b;
    }

    static Account need(Account u) {
        if (u == null) throw new Fail(200, 5, "Your session has expired. Please sign in again.");
        return u;
    }

    static JsonObject route(String p, JsonObject q, Account u) {
        return switch (p) {
            // ---- accounts ----
            case "auto-login" -> {
                Account a = u != null ? u : s.deviceGuest(s(q, "device_id"));
                yield ok(s.accountView(a, u != null ? s(q, "auth") : s.issueToken(a), false));
            }
            case "login" -> login(q);
            case "signup" -> signUp(q, u);
            case "social-login" -> socialLogin(q, u);
            case "forgot-password" -> {
                Account a = s.byEmail(s(q, "email"));
                if (a == null || a.password == null) throw new Fail(400, 2, "There is no account with this email");
                yield ok(null);
            }
            case "logout" -> { need(u); s.tokens.remove(s(q, "auth")); yield ok(null); }
            case "start-session" -> {
                String type = s(q, "type");
                if (!"end_session".equals(type)) need(u).sessions++;
                need(u).lastSession = type;
                yield ok(null);
            }
            case "settings" -> o("status", true, "error_code", 0, "current_time", Store.now(),
                    "captcha", o("score_based", o("key", s(s.settings, "captcha_key"))),
                    "update", o("status", true, "require", false));
            case "get-balance" -> ok(o("balance", need(u).balance, "payer_type", u.toppedUp > 0 ? 1 : 0), "balance", u.balance);
            case "user/details/analytics" -> ok(List.of(prop("user_id", need(u).id, "number"), prop("user_role", u.role, "number"),
                    prop("is_guest", u.guest, "boolean"), prop("balance", u.balance, "number"), prop("paid_readings", u.readings, "number"),
                    prop("total_top_up", u.toppedUp, "number"), prop("sessions", u.sessions, "number"), prop("language", u.locale, "string")));
            case "profile/details" -> {
                JsonObject v = s.profile((long) d(q, "profile_id"), ws.online());
                if (v == null) throw new Fail(200, 0, "No such profile");
                yield ok(v);
            }
            case "user/notification" -> { need(u).notifications = q.has("enabled") && q.get("enabled").getAsBoolean(); yield ok(null); }
            case "save-registration-id" -> { need(u).regId = s(q, "registration_id"); yield ok(null); }
            case "locale/update" -> { need(u).locale = s(q, "locale"); yield ok(null); }
            case "push-settings" -> { need(u).horoscopePush = q.has("horoscope_notifications") && q.get("horoscope_notifications").getAsBoolean(); yield ok(null); }
            case "set-zodiac-sign" -> { need(u).zodiac = i(q, "zodiac_sign"); yield ok(null); }
            case "app-show-popup-request" -> { need(u); yield ok(null); }
            // ---- advisors ----
            case "expert/list" -> {
                List<JsonObject> all = advisors(q, u);
                int off = i(q, "offset"), n = q.has("count") ? i(q, "count") : all.size();
                yield ok(all.subList(Math.min(off, all.size()), Math.min(off + Math.max(n, 0), all.size())), "count", all.size());
            }
            case "advisors/count" -> ok(List.of(), "count", advisors(q, u).size());
            case "search-suggest" -> ok(s.advisors.values().stream().filter(a -> i(a, "status") == 1)
                    .sorted(Comparator.comparingDouble(a -> -s.rating(a))).map(a -> s.expert(a, u)).toList());
            case "expert/profile" -> {
                JsonObject adv = advisor(q, "expert_id");
                yield ok(o("details", s.expert(adv, u), "reviews", o("count", adv.getAsJsonArray("reviews").size()),
                        "categories", s.ids(adv, "categories", s.categories).stream().map(s::tile).toList(),
                        "methods", s.ids(adv, "methods", s.methods).stream().map(s::tile).toList()),
                        "locales", s.langs(adv), "has_coupons", u != null && !s.couponsFor(u, adv.get("id").getAsLong()).isEmpty());
            }
            case "expert/reviews" -> {
                JsonObject adv = advisor(q, "expert_id");
                List<JsonObject> all = new ArrayList<>();
                int k = 0;
                for (JsonElement e : adv.getAsJsonArray("reviews")) {
                    JsonObject r = e.getAsJsonObject();
                    all.add(o("id", adv.get("id").getAsLong() + "-" + k++, "rating", i(r, "rating"), "user_from", s(r, "user_from"),
                            "date_create", r.get("date_create").getAsLong(), "text", s(r, "text")));
                }
                all.sort(Comparator.comparingLong(r -> -r.get("date_create").getAsLong()));
                int off = i(q, "offset"), n = i(q, "count") > 0 ? i(q, "count") : all.size();
                yield ok(all.subList(Math.min(off, all.size()), Math.min(off + n, all.size())), "count", all.size());
            }
            case "category/simple-list" -> ok(s.categories.values().stream().map(s::socketCategory).toList());
            case "screens" -> ok(o("blocks", "home".equals(s(q, "screen")) || s(q, "screen") == null ? home(u) : List.of()));
            case "expert/add-to-favorite" -> { need(u).favs.add(advisor(q, "expert_id").get("id").getAsLong()); yield ok(null); }
            case "expert/remove-from-favorite" -> { need(u).favs.remove((long) d(q, "expert_id")); yield ok(null); }
            case "expert/set-notification" -> { need(u).advisorNotify.put(advisor(q, "advisor_id").get("id").getAsLong(), i(q, "type")); yield ok(null); }
            case "force-status" -> {
                if (need(u).role != 3) throw new Fail(200, 0, "Only advisors have an online status");
                int st = i(q, "status");
                if (st < 1 || st > 3) throw new Fail(200, 0, "Unknown status " + st);
                s.advisors.get(u.id).addProperty("status", st);
                yield ok(null);
            }
            case "call-to-expert" -> ok(ws.requestChat(need(u), (long) d(q, "expert_id"), s(q, "chat_type")));
            // ---- coupons ----
            case "user-coupons" -> ok(s.couponsFor(need(u), (long) d(q, "advisor_id")));
            case "add-user-coupon" -> {
                JsonObject c = s.coupons.get(i(q, "user_coupon_id"));
                if (c == null || !s.available(need(u), c)) throw new Fail(200, 0, "This coupon is not available");
                u.applied = i(c, "id");
                yield ok(null, "coupon", s.couponView(u, c));
            }
            case "coupon/decline" -> {
                int id = i(q, "coupon_id");
                if (!s.coupons.containsKey(id)) throw new Fail(200, 0, "This coupon does not exist");
                need(u).declined.add(id);
                if (Objects.equals(u.applied, id)) u.applied = null;
                yield ok(null);
            }
            // ---- chats, notifications, content ----
            case "entities" -> entities(need(u), i(q, "offset"));
            case "entities/hide-chat" -> {
                Store.Chat c = s.chats.get(i(q, "chat_id"));
                if (c == null || (c.userId != need(u).id && c.expertId != u.id)) throw new Fail(200, 0, "No such chat");
                u.hidden.add(c.id);
                yield ok(null);
            }
            case "notifications" -> {
                need(u);
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : s.seed.getAsJsonArray("notifications")) {
                    JsonObject n = e.getAsJsonObject();
                    all.add(o("push_id", i(n, "push_id"), "push_type", s(n, "push_type"), "message", s(n, "message"),
                            "expert_id", n.has("expert_id") ? n.get("expert_id").getAsLong() : null, "link", s(n, "link"),
                            "date_type", s(n, "date_type"), "private_id", 0, "from_id", 0,
                            "aps", o("alert", o("title", s(n, "title"), "body", s(n, "message")))));
                }
                int per = i(q, "per_page") > 0 ? i(q, "per_page") : 20, off = Math.max(i(q, "page") - 1, 0) * per;
                yield ok(all.subList(Math.min(off, all.size()), Math.min(off + per, all.size())), "count", all.size());
            }
            case "deal-horoscope" -> {
                int sign = i(q, "zodiac_sign");
                var texts = s.seed.getAsJsonObject("horoscopes").getAsJsonArray(s(q, "date_type"));
                if (sign < 1 || sign > 12 || texts == null) throw new Fail(200, 0, "No horoscope for this sign and period");
                yield ok(o("text", texts.get((sign - 1) % texts.size()).getAsString()));
            }
            case "article-list" -> {
                List<JsonObject> all = new ArrayList<>();
                s.seed.getAsJsonArray("articles").forEach(e -> {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.addProperty("image", s.img(s(a, "image")));
                    a.addProperty("is_viewed", u != null && u.articlesSeen.contains(a.get("id").getAsLong()));
                    all.add(0, a);
                });
                int off = i(q, "offset"), n = i(q, "count") > 0 ? i(q, "count") : all.size();
                yield ok(all.subList(Math.min(off, all.size()), Math.min(off + n, all.size())), "count", all.size());
            }
            case "article-count" -> {
                long last = (long) d(q, "last_id");
                int n = 0;
                for (JsonElement e : s.seed.getAsJsonArray("articles")) if (e.getAsJsonObject().get("id").getAsLong() > last) n++;
                yield ok(null, "count", n);
            }
            case "article-view" -> { need(u).articlesSeen.add((long) d(q, "article_id")); yield ok(null); }
            // ---- balance and payments (unpaid until test/pay says paid) ----
            case "payment-offers" -> offers(need(u), q);
            case "payment-offers/validate-amount" -> {
                double amount = d(q, "amount"), min = d(s.settings, "min_top_up"), max = d(s.settings, "max_top_up");
                boolean valid = amount >= min && amount <= max;
                JsonObject adv = s.advisors.get((long) d(q, "advisor_id"));
                yield ok(o("is_valid", valid, "message", valid ? "" : String.format(Locale.US, "Choose an amount from $%.0f to $%.0f", min, max),
                        "minutes", adv == null ? null : (int) (amount / s.fee(adv, need(u))), "amount", amount, "real_amount", amount));
            }
            case "top-up-limit" -> {
                double limit = d(s.settings, "top_up_limit");
                if (need(u).toppedUp + d(q, "amount") > limit)
                    throw new Fail(200, 0, String.format(Locale.US, "This top-up would pass your limit of $%.2f", limit));
                yield ok(null);
            }
            case "payments/methods" -> ok(o("amount", o("value", Math.round(d(q, "amount") * 100), "currency", s(s.settings, "currency")),
                    "locale", need(u).locale, "config", o("clientKey", "test_LOOPBACK_CLIENT_KEY", "environment", "test"),
                    "methods", o("external", o("groups", List.of(), "storedPaymentMethods", List.of(), "paymentMethods",
                            List.of(o("type", "scheme", "name", "Credit Card", "brands", List.of("visa", "mc", "amex")))), "native", List.of())));
            case "payments" -> {
                Store.Pay pay = s.payment(null, need(u).id, d(q, "amount"));
                yield ok(o("status", false, "reference", pay.ref, "resultCode", "Pending", "message", "Waiting for the payment to be confirmed"));
            }
            case "payments/status" -> {
                Store.Pay pay = s.payments.get(s(q, "merchant_reference"));
                if (pay == null || !Objects.equals(pay.userId, need(u).id)) throw new Fail(200, 0, "Unknown payment");
                yield ok(o("status", pay.paid, "amount", price(pay.amount), "bonus", price(pay.bonus), "overall_amount", price(pay.amount + pay.bonus),
                        "theme", s.authThemes(pay.paid ? "payment/success.png" : "payment/pending.png"),
                        "summary", pay.paid ? "Payment received" : "Payment pending",
                        "info", pay.paid ? String.format(Locale.US, "Your balance is now $%.2f", u.balance) : "Waiting for the payment provider",
                        "charges_notice", "The charge appears as PELLATRO on your statement"));
            }
            case "add-balance" -> {
                String order = s(q, "order_id");
                if (order == null || order.isEmpty()) throw new Fail(200, 0, "The purchase has no order id");
                Store.Pay pay = s.payment(order, need(u).id, d(q, "amount"));
                if (!pay.paid) throw new Fail(200, 0, "The purchase is not confirmed yet");
                if (s.creditPayment(pay) != null) ws.sync(u);
                yield ok(null, "balance", u.balance);
            }
            case "test/pay" -> testPay(q);
            default -> throw new Fail(200, 404, "Unknown path: " + p);
        };
    }

    static JsonObject login(JsonObject q) {
        String email = s(q, "email"), password = s(q, "password");
        if (email == null || email.isBlank() || password == null || password.isEmpty()) throw new Fail(400, 1, "Enter your email and password");
        Account a = s.byEmail(email);
        if (a == null || a.password == null) throw new Fail(400, 2, "There is no account with this email");
        if (!a.password.equals(password)) throw new Fail(400, 3, "Wrong password");
        return ok(s.accountView(a, s.issueToken(a), false));
    }

    static JsonObject signUp(JsonObject q, Account u) {
        String email = s(q, "email"), password = s(q, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, 4, "Enter a valid email");
        if (password == null || password.length() < 6) throw new Fail(400, 4, "The password needs at least 6 characters");
        if (s.byEmail(email) != null) throw new Fail(400, 6, "An account with this email already exists");
        Account a = u != null && u.guest ? u : s.newAccount(null); // a guest keeps its balance when it registers
        a.guest = false;
        a.email = email.trim();
        a.password = password;
        a.name = email.substring(0, email.indexOf('@'));
        return ok(s.accountView(a, s.issueToken(a), true));
    }

    static JsonObject socialLogin(JsonObject q, Account u) {
        String token = s(q, "token"), type = s(q, "type");
        if (token == null || token.isEmpty() || type == null) throw new Fail(400, 1, "The social network sent no token");
        String key = type + ":" + token;
        Account a = s.accounts.values().stream().filter(x -> key.equals(x.social)).findFirst().orElse(null);
        boolean isNew = a == null;
        if (isNew) {
            a = u != null && u.guest ? u : s.newAccount(null);
            a.guest = false;
            a.social = key;
            a.name = Character.toUpperCase(type.charAt(0)) + type.substring(1) + " user";
        }
        return ok(s.accountView(a, s.issueToken(a), isNew));
    }

    static JsonObject advisor(JsonObject q, String key) {
        JsonObject adv = s.advisors.get((long) d(q, key));
        if (adv == null) throw new Fail(200, 0, "This advisor does not exist");
        return adv;
    }

    /** expert/list filtering and sorting (ExpertListRequest); the app pages the result itself via offset/count. */
    static List<JsonObject> advisors(JsonObject q, Account u) {
        String search = s(q, "search");
        JsonObject price = q.has("price") && q.get("price").isJsonObject() ? q.getAsJsonObject("price") : null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.advisors.values()) {
            long id = a.get("id").getAsLong();
            if (q.has("favorite") && q.get("favorite").getAsBoolean() && (u == null || !u.favs.contains(id))) continue;
            if (q.has("category_id") && !s.has(a, "categories", s(q, "category_id"))) continue;
            if (q.has("status") && i(a, "status") != i(q, "status")) continue;
            if ((i(q, "chat_available") == 1 || (q.has("available_only") && q.get("available_only").getAsBoolean())) && i(a, "status") != 1) continue;
            if ("chat".equals(s(q, "service")) && i(a, "have_chat") != 1 || "call".equals(s(q, "service")) && i(a, "have_call") != 1) continue;
            if (search != null && !(s(a, "name") + " " + s(a, "specializing")).toLowerCase().contains(search.toLowerCase())) continue;
            if (price != null && (s.baseFee(a) < d(price, "from") || (d(price, "to") > 0 && s.baseFee(a) > d(price, "to")))) continue;
            if (!anyOf(q, "categories", a) || !anyOf(q, "methods", a) || !anyOf(q, "languages", a)) continue;
            if (q.has("with_daily_coupons") && q.get("with_daily_coupons").getAsBoolean()
                    && s.coupons.values().stream().noneMatch(c -> c.has("advisor_id") && c.get("advisor_id").getAsLong() == id)) continue;
            list.add(a);
        }
        Comparator<JsonObject> order = switch (String.valueOf(s(q, "sortby"))) {
            case "price_low", "price_asc", "price" -> Comparator.comparingDouble(s::baseFee);
            case "price_high", "price_desc" -> Comparator.comparingDouble(a -> -s.baseFee(a));
            case "rating", "top_rated" -> Comparator.comparingDouble(a -> -s.rating(a));
            case "newest", "new" -> Comparator.comparingLong(a -> -a.get("registered_at").getAsLong());
            case "reviews", "popular" -> Comparator.comparingInt(a -> -a.getAsJsonArray("reviews").size());
            default -> Comparator.<JsonObject>comparingInt(a -> i(a, "status")).thenComparingDouble(a -> -s.rating(a)); // recommend
        };
        list.sort(order);
        return list.stream().map(a -> s.card(a, u)).collect(Collectors.toList());
    }

    static boolean anyOf(JsonObject q, String key, JsonObject adv) {
        if (!q.has(key) || !q.get(key).isJsonArray() || q.getAsJsonArray(key).isEmpty()) return true;
        for (JsonElement e : q.getAsJsonArray(key)) if (s.has(adv, key, e.getAsString())) return true;
        return false;
    }

    /** HomeResponse blocks; view names follow the home adapter's data holders. */
    static List<JsonObject> home(Account u) {
        List<JsonObject> blocks = new ArrayList<>();
        JsonObject promo = s.seed.getAsJsonObject("promotion"), ref = s.seed.getAsJsonObject("referral");
        List<JsonObject> online = advisors(o("chat_available", 1), u), top = advisors(o("sortby", "rating"), u);
        List<JsonObject> coupons = u == null ? List.of() : s.couponsFor(u, 0);
        block(blocks, "promotion", "promotion", o("promotion", o("title", s(promo, "title"), "subtitle", s(promo, "subtitle"),
                "button_title", s(promo, "button_title"), "theme", s.homeThemes(s(promo, "image")))));
        JsonObject applied = u == null ? null : s.appliedCoupon(u, null);
        if (applied != null) block(blocks, "coupon_active", "coupon_active", o("coupon", s.couponView(u, applied)));
        if (coupons.isEmpty()) block(blocks, "coupons", "coupons_empty", o("empty_state", o("title", "No coupons yet",
                "description", "Coupons you receive show up here", "button_text", "See advisors", "theme", s.homeThemes("coupon/empty.png"))));
        else block(blocks, "coupons", "coupons_list", o("title", title("Your coupons", "coupon/icon.png"), "coupons", coupons));
        if (!online.isEmpty()) block(blocks, "online_advisors", "advisors_list_large", o("title", title("Online now", "icon/online.png"),
                "advisors", online, "see_more", o("title", "See all", "theme", s.homeThemes("icon/more.png"), "request_payload", o("sortby", "recommend"))));
        block(blocks, "categories", "categories_list", o("title", title("Categories", "icon/categories.png"),
                "categories", s.categories.values().stream().map(s::tile).toList()));
        block(blocks, "methods", "methods_list", o("title", title("Reading methods", "icon/methods.png"),
                "methods", s.methods.values().stream().map(s::tile).toList()));
        block(blocks, "top_rated", "advisors_list_mini", o("title", title("Top rated", "icon/top.png"), "advisors", top,
                "see_more", o("title", "See all", "theme", s.homeThemes("icon/more.png"), "request_payload", o("sortby", "rating"))));
        s.advisors.values().stream().filter(a -> i(a, "status") == 1).mapToDouble(s::baseFee).min()
                .ifPresent(min -> block(blocks, "random_call", "call_random_advisor", o("random_call", o("price", min))));
        block(blocks, "referral", "referral", o("referral_program", o("title", s(ref, "title"), "description", s(ref, "description"),
                "share_text", s(ref, "share_text"), "email_subject", s(ref, "email_subject"), "background_url", s.img(s(ref, "image")))));
        return blocks;
    }

    static void block(List<JsonObject> blocks, String alias, String view, JsonObject content) {
        blocks.add(o("alias", alias, "context", "home", "view", view, "position", String.valueOf(blocks.size()), "content", content));
    }

    static JsonObject title(String text, String icon) { return o("text", text, "theme", s.homeThemes(icon)); }

    static JsonObject entities(Account u, int offset) {
        List<Store.Chat> mine = s.chats.values().stream().filter(c -> (c.userId == u.id || c.expertId == u.id) && !c.msgs.isEmpty())
                .sorted(Comparator.comparingLong(c -> -c.updated)).toList();
        Set<Long> online = ws.online();
        List<JsonObject> items = new ArrayList<>();
        for (Store.Chat c : mine.subList(Math.min(offset, mine.size()), Math.min(offset + 20, mine.size()))) {
            JsonObject p = s.profile(c.other(u.id), online);
            JsonObject last = c.msgs.get(c.msgs.size() - 1);
            items.add(o("id", c.id, "user_id", c.other(u.id), "name", p.get("name"), "avatar", p.get("avatar"),
                    "last_message", last.get("message"), "date_last_update", c.updated, "unread_count", c.unread.getOrDefault(u.id, 0),
                    "status", p.get("status"), "banned", false));
        }
        return ok(items, "count", mine.size(), "hidden_chats", u.hidden);
    }

    static JsonObject offers(Account u, JsonObject q) {
        JsonObject adv = s.advisors.get((long) d(q, "advisor_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("credits")) {
            JsonObject c = e.getAsJsonObject();
            double amount = d(c, "amount"), bonus = d(c, "bonus");
            list.add(o("product_id", s(c, "product_id"), "amount", amount, "real_amount", amount + bonus, "payable_amount", amount,
                    "bonus", bonus, "bonus_label", s(c, "bonus_label"), "best_value", d(c, "best_value") > 0 || "true".equals(s(c, "best_value")),
                    "best_seller", "true".equals(s(c, "best_seller")), "previous_pick", amount == u.lastTopUp,
                    "highlighted", "true".equals(s(c, "highlighted")), "minutes", adv == null ? null : (int) ((amount + bonus) / s.fee(adv, u)),
                    "support_custom_amount", "true".equals(s(c, "support_custom_amount"))));
        }
        JsonObject applied = u.applied == null ? null : s.coupons.get(u.applied);
        JsonObject topUpCoupon = applied != null && applied.has("percent_user") && s.available(u, applied) ? s.couponView(u, applied) : null;
        return ok(o("coupon", topUpCoupon, "list", list));
    }

    /** Test control: marks a payment (Adyen reference or Play order id) paid and credits its user once. */
    static JsonObject testPay(JsonObject q) {
        Account who = q.has("user_id") ? s.accounts.get((long) d(q, "user_id")) : q.has("email") ? s.byEmail(s(q, "email")) : null;
        String ref = s(q, "reference");
        if (ref == null && who == null) throw new Fail(400, 0, "Give a reference, or a user_id/email with an amount");
        Store.Pay pay = s.payment(ref, who == null ? null : who.id, d(q, "amount"));
        if (pay.amount <= 0) throw new Fail(400, 0, "The payment has no amount; pass one");
        pay.paid = true;
        Account credited = s.creditPayment(pay);
        if (credited != null) ws.sync(credited);
        Account owner = pay.userId == null ? null : s.accounts.get(pay.userId);
        return ok(o("reference", pay.ref, "paid", true, "credited", pay.credited, "amount", pay.amount, "bonus", pay.bonus,
                "user_id", pay.userId, "balance", owner == null ? null : owner.balance));
    }

    static JsonObject prop(String name, Object value, String type) { return o("name", name, "value", value, "type", type); }

    static JsonObject price(double v) { return o("amount", round2(v), "formatted", String.format(Locale.US, "$%.2f", v)); }
}
