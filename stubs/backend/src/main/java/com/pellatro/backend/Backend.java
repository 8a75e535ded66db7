// Part of the replacement of the app's server, which can't be had here: the REST paths of the app's
// RestService (every call a POST with a JSON body carrying secret and auth), the chat socket at
// /socket and a loopback-only test-control path, all on one port of 127.0.0.1.
package com.pellatro.backend;

import static com.pellatro.backend.Store.d;
import static com.pellatro.backend.Store.i;
import static com.pellatro.backend.Store.o;
import static com.pellatro.backend.Store.round2;
import static com.pellatro.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.pellatro.backend.Store.Account;
import io.javalin.Javalin;
import io.javalin.http.Context;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public final class Backend {

    /** A refused call: http 200 with status false for most paths; 400 where the app reads errors as HttpException. */
    static final class Fail extends RuntimeException {
        final int http, code;
        final String msg;
        JsonObject extra; // more top-level keys: popup, title...

        Fail(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
            this.msg = msg;
        }

        JsonObject body() {
            JsonObject b = o("status", false, "error_code", code, "error_msg", msg, "message", msg);
            if (extra != null) extra.entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
            return b;
        }
    }

    static Store s;
    static Sockets ws;
    static String base; // http://<host>/ of the current request or socket frame, for links to media and seeded pictures
    static Map<String, Upload> uploads = Map.of(); // the current request's multipart files, by part name

    record Upload(String name, String type, byte[] bytes) {}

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
        app.get("/media/<name>", ctx -> { // uploads, and the seeded pictures given out (Store.img) as placeholders
            String name = ctx.pathParam("name");
            byte[] b;
            synchronized (s) {
                b = s.media.containsKey(name) ? s.media.get(name)
                        : s.pictures.containsKey(name) && name.matches(".*\\.(png|jpe?g)") ? placeholder(name, s.pictures.get(name)) : null;
            }
            if (b == null) json(ctx, 404, new Fail(404, 404, "No such file").body());
            else ctx.contentType(Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(name), "application/octet-stream")).result(b);
        });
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
        JsonObject q = new JsonObject();
        Map<String, Upload> files = new HashMap<>();
        if (ctx.isMultipartFormData()) {
            for (var e : ctx.formParamMap().entrySet()) if (!e.getValue().isEmpty()) q.addProperty(e.getKey(), e.getValue().get(0));
            for (var e : ctx.uploadedFileMap().entrySet()) {
                var f = e.getValue().get(0);
                try (var in = f.content()) { files.put(e.getKey(), new Upload(f.filename(), f.contentType(), in.readAllBytes())); }
            }
        } else {
            try { q = JsonParser.parseString(ctx.body()).getAsJsonObject(); } catch (RuntimeException e) { q = new JsonObject(); }
        }
        int http = 200;
        JsonObject out;
        synchronized (s) {
            try {
                base = "http://" + ctx.host() + "/";
                uploads = files;
                if (path.startsWith("test/") && !InetAddress.getByName(ctx.ip()).isLoopbackAddress()) throw new Fail(403, 403, "Loopback only");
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
                    "update", u != null && u.update != null ? u.update : o("status", true, "require", false), "phone", u == null || u.phone == null ? null
                            : o("phone_code", u.phoneCode, "phone_number", Long.parseLong(u.phone), "country", u.phoneCountry, "verified", u.phoneVerified));
            case "get-balance" -> ok(o("balance", need(u).balance, "payer_type", u.toppedUp > 0 ? 1 : 0), "balance", u.balance);
            // the types the app reads (EventProperty.toTypedValue): string, int/integer, long, double, float
            case "user/details/analytics" -> ok(List.of(prop("user_id", need(u).id, "long"), prop("user_role", u.role, "integer"),
                    prop("is_guest", String.valueOf(u.guest), "string"), prop("balance", u.balance, "double"), prop("paid_readings", u.readings, "integer"),
                    prop("total_top_up", u.toppedUp, "double"), prop("sessions", u.sessions, "integer"), prop("language", u.locale, "string")));
            case "profile/details" -> {
                JsonObject v = s.profile((long) d(q, "profile_id"), ws.online());
                if (v == null) throw new Fail(200, 0, "No such profile");
                yield ok(v);
            }
            case "user/notification" -> { need(u).notifications = q.has("enabled") && q.get("enabled").getAsBoolean(); yield ok(null); }
            case "save-registration-id" -> { need(u).regId = s(q, "registration_id"); yield ok(null); }
            case "locale/update" -> { need(u).locale = s(q, "locale"); yield ok(null); }
            case "push-settings" -> { need(u).horoscopePush = q.has("horoscope_notifications") && q.get("horoscope_notifications").getAsBoolean(); yield ok(null); }
            case "set-zodiac-sign" -> {
                int sign = i(q, "zodiac_sign");
                if (sign < 0 || sign > 12) throw new Fail(200, 0, "Unknown zodiac sign " + sign);
                need(u).zodiac = sign;
                yield ok(null);
            }
            case "app-show-popup-request" -> { need(u).popupEvents.add(s(q, "event")); yield ok(null); }
            // ---- advisors ----
            case "expert/list" -> {
                List<JsonObject> all = advisors(q, u);
                int off = i(q, "offset"), n = q.has("count") ? i(q, "count") : all.size();
                yield ok(slice(all, off, n), "count", all.size());
            }
            case "advisors/count" -> ok(List.of(), "count", advisors(q, u).size());
            case "search-suggest" -> ok(s.advisors.values().stream().filter(a -> i(a, "status") == 1)
                    .sorted(Comparator.comparingDouble(a -> -s.rating(a))).map(a -> s.expert(a, u)).toList());
            case "expert/profile" -> {
                JsonObject adv = advisor(q, "expert_id"), details = s.expert(adv, u);
                details.addProperty("random_call", !adv.has("random_call") || adv.get("random_call").getAsBoolean()); // save-random-call-option; on unless turned off
                yield ok(o("details", details, "reviews", o("count", adv.getAsJsonArray("reviews").size()),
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
                yield ok(slice(all, off, n), "count", all.size());
            }
            case "category/simple-list" -> ok(s.categories.values().stream().map(s::socketCategory).toList());
            case "screens" -> ok(o("blocks", "home".equals(s(q, "screen")) || s(q, "screen") == null ? home(u) : List.of()));
            case "expert/add-to-favorite" -> {
                if (need(u).guest) throw accountRequired("add favourites");
                u.favs.add(advisor(q, "expert_id").get("id").getAsLong());
                yield ok(null);
            }
            case "expert/remove-from-favorite" -> { need(u).favs.remove((long) d(q, "expert_id")); yield ok(null); }
            case "expert/set-notification" -> {
                int type = i(q, "type");
                if (type < 0 || type > 2) throw new Fail(200, 0, "Unknown notification type " + type);
                need(u).advisorNotify.put(advisor(q, "advisor_id").get("id").getAsLong(), type);
                yield ok(null);
            }
            case "force-status" -> {
                if (need(u).role != 3) throw new Fail(200, 0, "Only advisors have an online status");
                int st = i(q, "status");
                if (st < 1 || st > 3) throw new Fail(200, 0, "Unknown status " + st);
                JsonObject adv = s.advisors.get(u.id);
                if (st == 1 && i(adv, "have_chat") != 1 && i(adv, "have_call") != 1) throw new Fail(200, 0, "Turn on chats or calls first");
                s.status(adv, st);
                yield ok(null);
            }
            case "call-to-expert" -> {
                JsonObject chosen = s.coupons.get(i(q, "coupon_id")); // a coupon picked for this session (coupon details) is applied
                if (chosen != null && s.available(need(u), chosen)) u.applied = i(chosen, "id");
                try {
                    yield ok(ws.requestChat(need(u), (long) d(q, "expert_id"), s(q, "chat_type"), false));
                } catch (Fail f) { // an unavailable advisor: the user may leave a private message instead
                    JsonObject adv = s.advisors.get((long) d(q, "expert_id"));
                    if (f.code == 17 && adv != null) privateSession(u, adv);
                    throw f;
                }
            }
            // ---- coupons ----
            case "user-coupons" -> { // coupon_data.coupon: the code of a coupon deep link (accept_coupon?coupon=CODE), applied here
                String code = q.has("coupon_data") && q.get("coupon_data").isJsonObject() ? s(q.getAsJsonObject("coupon_data"), "coupon") : null;
                JsonObject c = code == null ? null : s.coupons.values().stream().filter(x -> code.equalsIgnoreCase(s(x, "code"))).findFirst().orElse(null);
                if (code != null && (c == null || !s.available(need(u), c))) { // refused; the screen still lists the account's coupons
                    Fail f = new Fail(200, 0, c == null ? "There is no coupon with the code " + code : "The coupon " + code + " is not available to you");
                    f.extra = o("result", s.couponsFor(u, (long) d(q, "advisor_id")));
                    throw f;
                }
                if (c != null) u.applied = i(c, "id");
                yield ok(s.couponsFor(need(u), (long) d(q, "advisor_id")));
            }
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
            case "notifications" -> { // count is the number of unread notifications
                List<JsonObject> all = s.pushesFor(need(u)).stream().map(n -> { JsonObject v = n.deepCopy(); v.remove("to"); return v; }).toList();
                int per = i(q, "per_page") > 0 ? i(q, "per_page") : 20, off = Math.max(i(q, "page") - 1, 0) * per;
                yield ok(slice(all, off, per), "count", all.stream().filter(n -> !u.pushRead.contains(i(n, "push_id"))).count());
            }
            case "deal-horoscope" -> { // the text changes with the period (day, week, month, year) and differs by sign
                int sign = i(q, "zodiac_sign"), days = (int) (Store.now() / 86400);
                String type = String.valueOf(s(q, "date_type")).toLowerCase(Locale.ROOT);
                var texts = s.seed.getAsJsonObject("horoscopes").getAsJsonArray(type);
                if (sign < 1 || sign > 12 || texts == null) throw new Fail(200, 0, "No horoscope for this sign and period");
                int period = days / Map.of("daily", 1, "weekly", 7, "monthly", 30, "yearly", 365).get(type);
                yield ok(o("text", texts.get((sign - 1 + period) % texts.size()).getAsString()));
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
                yield ok(slice(all, off, n), "count", all.size());
            }
            case "article-count" -> { // the articles after last_id that this account has not viewed (article-view)
                long last = (long) d(q, "last_id");
                Set<Long> seen = need(u).articlesSeen;
                int n = 0;
                for (JsonElement e : s.seed.getAsJsonArray("articles")) {
                    long id = e.getAsJsonObject().get("id").getAsLong();
                    if (id > last && !seen.contains(id)) n++;
                }
                yield ok(null, "count", n);
            }
            case "article-view" -> { need(u).articlesSeen.add((long) d(q, "article_id")); yield ok(null); }
            // ---- balance and payments (unpaid until test/pay says paid) ----
            case "payment-offers" -> offers(need(u), q);
            case "payment-offers/validate-amount" -> {
                double amount = d(q, "amount"), min = d(s.settings, "min_top_up"), max = d(s.settings, "max_top_up");
                boolean valid = amount == 0 || amount >= min && amount <= max; // 0: the app's reset of a refused custom entry (BalanceVM)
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
            case "payments/methods" -> { // the app sends the amount in cents (BalanceVM, PaymentFlowLauncher), echoed back as is
                if (d(q, "amount") <= 0) throw new Fail(200, 0, "Choose an amount to pay");
                yield ok(o("amount", o("value", Math.round(d(q, "amount")), "currency", s(s.settings, "currency")),
                    "locale", need(u).locale, "config", o("clientKey", "test_LOOPBACKCLIENTKEY000000000000000", "environment", "test"),
                    "methods", o("external", o("groups", List.of(), "storedPaymentMethods", List.of(), "paymentMethods",
                            List.of(o("type", "scheme", "name", "Credit Card", "brands", List.of("visa", "mc", "amex")))), "native", List.of())));
            }
            case "payments" -> {
                Store.Pay pay = s.payment(null, need(u).id, d(q, "amount"));
                u.lastRef = pay.ref;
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
                if (!pay.paid) throw new Fail(200, 14, "The purchase is not confirmed yet"); // 14: the app keeps it and sends it again
                if (s.creditPayment(pay) != null) ws.sync(u);
                yield ok(null, "balance", u.balance);
            }
            case "test/pay" -> testPay(q);
            default -> more(p, q, u);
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
                    && s.coupons.values().stream().noneMatch(c -> c.has("daily_count") && c.get("advisor_id").getAsLong() == id)) continue;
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
        if (u != null && u.role != 3) randomAdvisors(u).stream().mapToDouble(a -> s.fee(a, u, "call_fee")).min() // as random-call-banner prices it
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
        for (Store.Chat c : slice(mine, offset, 20)) {
            JsonObject p = Objects.requireNonNullElse(s.profile(c.other(u.id), online), o("name", "Deleted account", "status", 3));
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

    // ---- the paths of the filter, profile, coupon, notification, media and account screens ----

    static final Random RND = new Random();
    static final Map<String, String> MAIN_TEXTS = Map.of("name", "name", "hello", "hello_message", "about", "about_description",
            "experience", "experience_description", "specializing", "specializing", "short_description", "short_description");
    static final List<String> LOCALE_TEXTS = List.of("name", "hello", "about", "experience");

    static JsonObject more(String p, JsonObject q, Account u) {
        if (p.matches("entities/\\d+/images")) return chatImage(need(u), Long.parseLong(p.split("/")[1]), q);
        JsonObject ref = s.seed.getAsJsonObject("referral");
        return switch (p) {
            // ---- search and filters ----
            case "search-empty" -> ok(o("categories", s.categories.values().stream().map(s::tile).toList(),
                    "methods", s.methods.values().stream().map(s::tile).toList(), "recent_advisors", recentAdvisors(need(u))));
            case "advisor-filters/simple-categories" -> ok(filterItems(s.categories, "categories"));
            case "advisor-filters/methods" -> ok(filterItems(s.methods, "methods"));
            case "advisor-filters/categories" -> { // CategoriesFilterResponse: the categories in their seed groups
                Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
                for (JsonObject c : filterItems(s.categories, "categories"))
                    groups.computeIfAbsent(s(s.categories.get(Integer.parseInt(s(c, "id"))), "group"), k -> new ArrayList<>()).add(c);
                yield ok(groups.entrySet().stream().map(g -> o("group_name", g.getKey(), "categories", g.getValue(), "isExpanded", false)).toList());
            }
            case "advisor-filters/price" -> { // PriceFilter: numbers as text
                DoubleSummaryStatistics sale = s.advisors.values().stream().mapToDouble(s::baseFee).summaryStatistics();
                yield ok(o("from", money(sale.getMin()), "to", money(sale.getMax()),
                        "chat_avg", money(s.advisors.values().stream().mapToDouble(a -> d(a, "chat_fee")).average().orElse(0)),
                        "call_avg", money(s.advisors.values().stream().filter(a -> i(a, "have_call") == 1).mapToDouble(a -> d(a, "call_fee")).average().orElse(0))));
            }
            case "advisor-filters/languages" -> ok(List.of(o("alias", "all", "name", "Languages", "languages",
                    objs(s.seed.getAsJsonArray("languages")).map(l -> o("code", s(l, "code"), "flag_code", s(l, "flag_code"),
                            "flag_icon", s.img("flag/" + s(l, "flag_code") + ".png"), "name", s(l, "name"), "is_selected", false,
                            "amount_of_advisors", String.valueOf(s.advisors.values().stream().filter(a -> s.has(a, "languages", s(l, "code"))).count()))).toList())));
            case "advisor-filters/sort" -> ok(s.seed.getAsJsonArray("sort_options"));
            case "category/list2" -> ok(s.categories.values().stream().map(s::socketCategory).toList());
            // ---- the signed-in advisor's own profile, prices and services ----
            case "specializing" -> {
                JsonObject adv = mine(u);
                if (q.has("category_ids") && q.get("category_ids").isJsonArray()) {
                    List<Integer> ids = new ArrayList<>();
                    for (JsonElement e : q.getAsJsonArray("category_ids")) {
                        if (!s.categories.containsKey(e.getAsInt())) throw new Fail(200, 0, "Unknown category " + e.getAsInt());
                        if (!ids.contains(e.getAsInt())) ids.add(e.getAsInt());
                    }
                    if (ids.isEmpty()) throw new Fail(200, 1, "Choose at least one speciality");
                    adv.add("categories", Store.GSON.toJsonTree(ids));
                    if (!ids.contains(s.mainCategory(adv))) adv.addProperty("main_category", ids.get(0));
                }
                yield ok(s.ids(adv, "categories", s.categories).stream().map(s::socketCategory).toList());
            }
            case "main-specialize" -> {
                JsonObject adv = mine(u);
                if (q.has("category_id") && !q.get("category_id").isJsonNull()) {
                    int id = i(q, "category_id");
                    if (!s.categories.containsKey(id)) throw new Fail(200, 0, "Unknown category " + id);
                    if (!s.has(adv, "categories", String.valueOf(id))) adv.getAsJsonArray("categories").add(id);
                    adv.addProperty("main_category", id);
                }
                JsonObject c = s.categories.get(s.mainCategory(adv));
                yield ok(o("category_id", i(c, "id"), "name", s(c, "name")));
            }
            case "descriptions" -> { // reads the texts of a language, or saves one field of them
                JsonObject adv = mine(u);
                if (s(q, "field") != null) saveText(adv, s(q, "locale"), s(q, "field"), s(q, "text"));
                yield ok(texts(adv, s(q, "locale")));
            }
            case "main-information" -> {
                saveText(mine(u), null, s(q, "field"), s(q, "text"));
                yield ok(texts(mine(u), null));
            }
            case "locale/list" -> ok(objs(s.seed.getAsJsonArray("languages")).map(l -> o("code", s(l, "code"), "name_en", s(l, "name"))).toList());
            case "locale/add-locale-advisor", "locale/update-locale-advisor", "locale/remove-locale-advisor" -> {
                JsonObject adv = mine(u);
                String code = s(q, "code");
                boolean has = code != null && s.has(adv, "languages", code), add = p.endsWith("/add-locale-advisor");
                if (s.language(code) == null) throw new Fail(200, 0, "Unknown language " + code);
                if (add == has) throw new Fail(200, 0, has ? "This language is on your profile already" : "This language is not on your profile");
                if (code.equals(s.langs(adv).get(0))) throw new Fail(200, 0, "The main language of a profile can't be changed here");
                if (p.endsWith("/remove-locale-advisor")) {
                    adv.getAsJsonArray("languages").remove(new JsonPrimitive(code));
                    if (adv.has("locale_texts")) adv.getAsJsonObject("locale_texts").remove(code);
                } else {
                    if (add) adv.getAsJsonArray("languages").add(code);
                    for (String f : LOCALE_TEXTS) if (s(q, f) != null) saveText(adv, code, f, s(q, f));
                }
                yield ok(null);
            }
            case "price-settings" -> { // fields left out stay as they are; only save_form stores
                JsonObject adv = mine(u);
                double min = d(s.settings, "min_fee"), max = d(s.settings, "max_fee");
                for (String k : List.of("chat_fee", "call_fee"))
                    if (q.has(k) && (d(q, k) < min || d(q, k) > max))
                        throw new Fail(200, 0, String.format(Locale.US, "A price per minute is from $%.2f to $%.2f", min, max));
                if (q.has("save_form") && q.get("save_form").getAsBoolean()) {
                    for (String k : List.of("chat_fee", "call_fee")) if (q.has(k)) adv.addProperty(k, round2(d(q, k)));
                    for (String k : List.of("have_chat", "have_call")) if (q.has(k)) adv.addProperty(k, q.get(k).getAsBoolean() ? 1 : 0);
                }
                yield ok(null);
            }
            case "save-random-call-option" -> { mine(u).addProperty("random_call", q.has("enabled") && q.get("enabled").getAsBoolean()); yield ok(null); }
            case "service/list" -> {
                long id = mine(u).get("id").getAsLong();
                List<JsonObject> list = s.services.values().stream().filter(v -> v.get("advisor_id").getAsLong() == id).map(s::serviceView).toList();
                yield ok(list, "count", list.size());
            }
            case "service/add" -> {
                long id = mine(u).get("id").getAsLong();
                String name = s(q, "name");
                double price = round2(d(q, "price"));
                if (name == null || name.isBlank() || name.length() > 60) throw new Fail(200, 1, "Name the service in up to 60 characters");
                if (price < d(s.settings, "min_fee") || price > d(s.settings, "max_service_price"))
                    throw new Fail(200, 0, String.format(Locale.US, "A service costs from $%.2f to $%.2f", d(s.settings, "min_fee"), d(s.settings, "max_service_price")));
                String img = s(q, "img") != null ? s(q, "img") : s.seed.getAsJsonArray("service_images").get(0).getAsString();
                yield ok(o("id", s.addService(o("advisor_id", id, "name", name.trim(), "price", price, "img", img)).get("id")));
            }
            case "service/delete", "service/view" -> {
                JsonObject v = s.services.get(i(q, "id"));
                boolean delete = p.endsWith("delete");
                if (v == null || delete && v.get("advisor_id").getAsLong() != mine(u).get("id").getAsLong()) throw new Fail(200, 0, "No such service");
                if (delete) s.services.remove(i(q, "id"));
                yield ok(delete ? null : s.serviceView(v));
            }
            case "service/get-default-images" -> ok(s.seed.getAsJsonArray("service_images").asList().stream().map(e -> s.img(e.getAsString())).toList());
            case "upload-avatar" -> {
                Upload f = uploads.get("avatar");
                need(u);
                if (f == null || f.bytes().length == 0) throw new Fail(200, 1, "The picture is missing");
                if (f.bytes().length > 10 << 20) throw new Fail(200, 0, "The picture is larger than 10 MB");
                u.avatar = store(f);
                if (u.role == 3 && s.advisors.containsKey(u.id)) s.advisors.get(u.id).addProperty("avatar", u.avatar);
                yield ok(null);
            }
            // ---- voice messages (pictures: entities/<opponent id>/images above) ----
            case "entities/create-audio-message" -> {
                Store.Chat c = roomChat(need(u), i(q, "room_id"));
                int len = i(q, "length"), id = s.nextAudio++;
                if (len <= 0 || len > 600) throw new Fail(200, 0, "A voice message is 1 second to 10 minutes long");
                s.audio.put(id, o("id", id, "chat_id", c.id, "user_id", u.id, "length", len, "status", "CREATED", "replied_message_id", q.get("replied_message_id")));
                yield ok(o("entity_id", id));
            }
            case "entities/upload-audio-message" -> {
                JsonObject a = s.audio.get(i(q, "entity_id"));
                Upload f = uploads.get("audio");
                if (a == null || a.get("user_id").getAsLong() != need(u).id) throw new Fail(200, 0, "No such voice message");
                if (!"CREATED".equals(s(a, "status"))) throw new Fail(200, 0, "This voice message was sent already");
                if (f == null || f.bytes().length == 0) throw new Fail(200, 1, "The recording is missing");
                String path = store(f);
                a.addProperty("status", "READY");
                a.addProperty("path", path);
                JsonObject m = ws.post(s.chats.get(i(a, "chat_id")), u.id, 3, "Voice message (" + i(a, "length") + " s): " + path, null,
                        "audio_path", path, "audio_length", i(a, "length"));
                ws.sendTo(u.id, "chatMessage", Sockets.mine(m, u.id)); // the sender's chat numbers its row with the server's id
                yield ok(o("path", path, "length", i(a, "length"), "status", "READY", "dateCreated", Store.now()));
            }
            // ---- coupons ----
            case "user-daily-coupons" -> { // unwrapped AdvisorDailyCouponsResponse; one coupon a day per advisor
                JsonObject adv = advisor(q, "advisor_id");
                long id = adv.get("id").getAsLong();
                Set<Integer> mineGrabbed = need(u).grabbed;
                List<JsonObject> list = daily(id).map(c -> o("coupon_id", i(c, "id"), "count", i(c, "daily_count"),
                        "status", mineGrabbed.contains(i(c, "id")) ? 2 : 0, "image", s.img(s(c, "image")))).toList();
                boolean done = u.role == 3 || u.grabDay.getOrDefault(id, -1L) == Store.now() / 86400;
                int left = list.stream().mapToInt(c -> i(c, "count")).sum();
                yield o("status", true, "error_code", 0, "coupons", list, "disabled", done || left == 0, "notification", list.isEmpty() ? null
                        : done ? o("title", "Come back tomorrow", "description", "You have claimed today's coupon from " + s(adv, "name") + ".")
                        : o("title", "Daily coupons from " + s(adv, "name"), "description", "Claim one coupon a day. " + left + " left today."));
            }
            case "user-daily-coupons/grab" -> {
                if (need(u).guest) throw accountRequired("claim coupons");
                JsonObject adv = advisor(q, "advisor_id"), c = s.coupons.get(i(q, "coupon_id"));
                long id = adv.get("id").getAsLong(), today = Store.now() / 86400;
                if (c == null || !c.has("daily_count") || c.get("advisor_id").getAsLong() != id) throw titled("No such coupon", s(adv, "name") + " offers no such coupon.");
                if (u.grabbed.contains(i(c, "id"))) throw titled("Already yours", "This coupon is in your coupons already.");
                if (u.grabDay.getOrDefault(id, -1L) == today) throw titled("Come back tomorrow", "You can claim one coupon a day from " + s(adv, "name") + ".");
                if (i(c, "daily_count") <= 0) throw titled("All gone", "Today's coupons from " + s(adv, "name") + " are all claimed.");
                c.addProperty("daily_count", i(c, "daily_count") - 1);
                u.grabbed.add(i(c, "id"));
                u.grabDay.put(id, today);
                yield ok(null);
            }
            case "coupon/details" -> {
                JsonObject c = s.coupons.get(i(q, "coupon_id"));
                if (c == null || !s.available(need(u), c) && !u.used.contains(i(c, "id"))) throw new Fail(200, 0, "This coupon is not available");
                JsonObject v = s.couponView(u, c), adv = s.advisors.get(c.has("advisor_id") ? c.get("advisor_id").getAsLong() : (long) d(q, "advisor_id"));
                String text = String.valueOf(s(c, "text")).replace("{ADVISOR_NAME}", adv == null ? "Any advisor" : s(adv, "name"));
                yield ok(o("id", i(c, "id"), "name", s(c, "name"), "description", s(c, "description"), "image", v.get("image"), "status", v.get("status"),
                        "full_text", "<p>" + text + "</p><p>" + s(c, "description") + "</p>", "date_expire", c.get("date_expire"),
                        "discount_amount", c.get("discount_amount"), "free_minutes", c.get("free_minutes"), "locking_policy", c.get("locking_policy"),
                        "open_topup", c.has("percent_user") || c.has("amount_user") ? 1 : 0,
                        "expert", adv == null ? new JsonObject() : s.expert(adv, u))); // no advisor: an expert without id (CouponDetailsPresenter: redeem)
            }
            // ---- reviews and tips ----
            case "add-chat-review" -> { // chat_id: the ended session (room id) the chat screen rates
                int room = i(q, "chat_id"), rating = i(q, "rating");
                Store.Chat c = s.chats.values().stream().filter(x -> x.msgs.stream().anyMatch(m -> i(m, "type") == 12 && i(m, "room_id") == room))
                        .findFirst().orElse(null);
                if (c == null || c.userId != need(u).id) throw new Fail(200, 0, "No ended chat " + room + " of yours to rate");
                if (rating < 1 || rating > 5) throw new Fail(200, 0, "Rate from 1 to 5 stars");
                JsonObject adv = s.advisors.get(c.expertId);
                if (adv.getAsJsonArray("reviews").asList().stream().anyMatch(r -> i(r, "room_id") == room)) throw new Fail(200, 0, "This chat is rated already");
                adv.getAsJsonArray("reviews").add(o("rating", rating, "user_from", u.name, "date_create", Store.now(), "text", s(q, "comment"),
                        "chat_id", c.id, "room_id", room));
                yield ok(null);
            }
            case "add-callback-review" -> throw new Fail(200, 0, "No call back with id " + i(q, "chat_id") + ": this server takes chats only");
            case "add-tips" -> {
                JsonObject adv = advisor(q, "advisor_id");
                double amount = round2(d(q, "amount"));
                if (need(u).role == 3) throw new Fail(200, 0, "Only users give tips");
                if (amount <= 0) throw new Fail(200, 0, "Choose a tip amount");
                if (u.balance + 1e-9 < amount) throw new Fail(200, 16, "Your balance is too low for this tip");
                Account exp = s.accounts.get(adv.get("id").getAsLong());
                String text = String.format(Locale.US, "Tip $%.2f", amount);
                u.balance = round2(u.balance - amount);
                exp.balance = round2(exp.balance + amount);
                s.record(u, -amount, text + " for " + s(adv, "name"), null, 0);
                s.record(exp, amount, text + " from " + u.name, null, 0);
                ws.post(s.chat(u.id, exp.id), u.id, 9, text, null);
                ws.sync(u);
                ws.sync(exp);
                yield ok(null, "balance", u.balance);
            }
            // ---- random calls ----
            case "random-call-banner" -> { // unwrapped RandomAdvisorBannerResponse; random calls cost the call fee, as the advisor's dashboard shows, less discounts
                List<JsonObject> open = randomAdvisors(need(u));
                yield o("status", true, "error_code", 0, "show", u.role != 3 && !open.isEmpty(), "price", open.stream().mapToDouble(a -> s.fee(a, u, "call_fee")).min().orElse(0));
            }
            case "call-random-advisor" -> {
                List<JsonObject> open = randomAdvisors(need(u));
                if (open.isEmpty()) throw new Fail(200, 17, "No advisor is free for a random call right now");
                if (!u.phoneVerified) throw new Fail(200, 18, "Verify your phone number to get random calls");
                List<JsonObject> affordable = open.stream().filter(a -> s.freeMinutes(a, u) > 0 || u.balance + 1e-9 >= s.fee(a, u, "call_fee")).toList();
                if (affordable.isEmpty()) throw new Fail(200, 16, "Your balance is too low for a random call");
                yield ok(ws.requestChat(u, affordable.get(RND.nextInt(affordable.size())).get("id").getAsLong(), "text", true));
            }
            case "advice-tips" -> {
                List<String> tips = new ArrayList<>(s.seed.getAsJsonArray("advice_tips").asList().stream().map(JsonElement::getAsString).toList());
                Collections.shuffle(tips, RND);
                yield ok(tips);
            }
            // ---- invitations ----
            case "get-share-link" -> {
                if (need(u).guest) throw accountRequired("invite friends");
                yield ok(null, "message", s(ref, "link_base") + promo(u));
            }
            case "free-reading-text" -> ok(null, "title", s(ref, "description"), "message", s(ref, "terms"), "button", promo(need(u)));
            case "free-reading-closed" -> { need(u).freeReadingClosed = true; yield ok(null); }
            // ---- phone number (the code is printed and given to tests by test/phone-code) ----
            case "edit-phone-number" -> {
                need(u);
                String cc = s(q, "calling_code_id"), phone = String.valueOf(s(q, "phone")).replaceAll("\\D", "");
                JsonObject codes = s.seed.getAsJsonObject("calling_codes");
                if (cc == null || !codes.has(cc)) throw new Fail(200, 0, "Unknown calling code " + cc);
                if (phone.length() < 6 || phone.length() > 12) throw new Fail(200, 0, "Enter a phone number of 6 to 12 digits");
                if (s.accounts.values().stream().anyMatch(a -> a != u && a.phoneVerified && phone.equals(a.phone) && cc.equals(String.valueOf(a.phoneCode))))
                    throw new Fail(200, 0, "This number belongs to another account");
                u.phoneCode = Integer.parseInt(cc);
                u.phone = phone;
                u.phoneCountry = s(codes, cc);
                u.phoneVerified = false;
                sendCode(u);
                yield ok(null);
            }
            case "resend-phone-verification" -> {
                if (need(u).phone == null || u.phoneVerified) throw new Fail(200, 0, u.phone == null ? "Enter your phone number first" : "This number is verified already");
                sendCode(u);
                yield ok(null);
            }
            case "verify-phone-number" -> { // unwrapped VerifyResponse
                if (need(u).pendingCode == null) throw new Fail(200, 0, "Ask for a code first");
                boolean match = u.pendingCode.equals(s(q, "code"));
                if (match) { u.phoneVerified = true; u.pendingCode = null; }
                yield o("status", true, "error_code", 0, "verified", match, "error_msg", match ? null : "Wrong code");
            }
            // ---- notifications ----
            case "push-mark-as-read", "push-click", "push-notify-click", "push-delivered" -> {
                need(u);
                if (p.equals("push-delivered") && !q.has("push_id")) yield ok(null); // chat pushes carry no id
                int id = i(pushOf(u, i(q, "push_id")), "push_id");
                (p.equals("push-delivered") ? u.pushDelivered : p.equals("push-mark-as-read") ? u.pushRead : u.pushClicked).add(id);
                if (!p.equals("push-delivered")) u.pushRead.add(id);
                yield ok(null);
            }
            case "get-push" -> {
                JsonObject n = pushOf(need(u), i(q, "push_id")), alert = n.getAsJsonObject("aps").getAsJsonObject("alert");
                yield ok("<!DOCTYPE html><html><body><h2>" + esc(s(alert, "title")) + "</h2><p>" + esc(s(n, "message")) + "</p></body></html>");
            }
            // ---- private (offline) messages; a session opens when a chat request finds the advisor away ----
            case "private-messages/get" -> {
                JsonObject ses = s.sessions.get(i(q, "session_id"));
                if (ses == null || ses.get("user_id").getAsLong() != need(u).id) throw new Fail(200, 0, "This private session does not exist");
                if (ses.get("date_expire").getAsLong() < Store.now()) throw new Fail(200, 0, "This private session has expired");
                u.privateSession = i(ses, "id");
                ws.privateMessages(u, ses.get("advisor_id").getAsLong());
                yield ok(null);
            }
            case "private-messages/list" -> {
                JsonObject ses = need(u).privateSession == null ? null : s.sessions.get(u.privateSession);
                if (ses == null) throw new Fail(200, 0, "Open a private session first");
                yield ok(Sockets.privateList(ses.get("advisor_id").getAsLong()));
            }
            case "private-messages/send" -> {
                if (need(u).guest) throw accountRequired("leave private messages");
                JsonObject adv = advisor(q, "advisor_id"), m = objs(s.seed.getAsJsonArray("private_messages"))
                        .filter(x -> i(x, "id") == i(q, "message_id")).findFirst().orElseThrow(() -> new Fail(200, 0, "Unknown message " + i(q, "message_id")));
                long from = (long) d(q, "time_from"), to = (long) d(q, "time_to"), advId = adv.get("id").getAsLong();
                if (from > 0 && to > 0 && to <= from) throw new Fail(200, 0, "The end of the time window must come after its start");
                String text = s(m, "message") + (from > 0 ? " Reachable from " + Instant.ofEpochSecond(from) : "") + (to > 0 ? " until " + Instant.ofEpochSecond(to) : "");
                ws.post(s.chat(u.id, advId), u.id, 8, text, null);
                s.push(advId, "private_message", "Private message from " + u.name, text, o("from_id", u.id));
                yield ok(null);
            }
            case "private-messages/settings" -> {
                long id = advisor(q, "advisor_id").get("id").getAsLong();
                if (q.has("notify")) need(u).advisorNotify.put(id, q.get("notify").getAsBoolean() ? Math.max(1, u.advisorNotify.getOrDefault(id, 0)) : 0);
                if (q.has("autoreply") && need(u).id != id) throw new Fail(200, 0, "Only the advisor turns its auto-reply on or off");
                if (q.has("autoreply")) s.advisors.get(id).addProperty("autoreply", q.get("autoreply").getAsBoolean());
                yield ok(o("notify", need(u).advisorNotify.getOrDefault(id, 0) > 0, "autoreply", Sockets.autoreply(id)));
            }
            // ---- payments history and reports ----
            case "payments/list" -> {
                List<JsonObject> all = new ArrayList<>(need(u).history);
                Collections.reverse(all);
                yield ok(slice(all, i(q, "offset"), q.has("count") ? i(q, "count") : 20), "count", all.size());
            }
            case "payments/details" -> { // the 3DS/redirect step of the last payment; it stays pending until test/pay
                Store.Pay pay = need(u).lastRef == null ? null : s.payments.get(u.lastRef);
                if (pay == null) throw new Fail(200, 0, "No payment is waiting for details");
                yield ok(o("status", pay.paid, "reference", pay.ref, "resultCode", pay.paid ? "Authorised" : "Pending",
                        "message", pay.paid ? "Payment received" : "Waiting for the payment to be confirmed"));
            }
            case "error-add-balance" -> { need(u).addBalanceErrors++; log(u, "adding a purchase to the balance failed"); yield ok(null); }
            case "refund-notification" -> { // unwrapped RefundResponse, shown once per refund (test/refund)
                if (need(u).refundNotice == null) throw new Fail(200, 0, "No refund to report");
                String msg = u.refundNotice;
                u.refundNotice = null;
                yield ok(null, "title", "Refund", "message", msg);
            }
            case "logs" -> { log(need(u), s(q, "log")); yield ok(null); }
            case "user/advertise" -> {
                if (s(q, "advertising_id") == null || s(q, "advertising_id").isBlank()) throw new Fail(200, 1, "No advertising id");
                need(u).advertisingId = s(q, "advertising_id");
                yield ok(null);
            }
            case "app-rate-selected" -> {
                if (i(q, "rating") < 1 || i(q, "rating") > 5) throw new Fail(200, 0, "Rate from 1 to 5 stars");
                need(u).appRating = i(q, "rating");
                yield ok(null);
            }
            case "app-rate-time" -> {
                if (d(q, "time") < 0) throw new Fail(200, 0, "A time in use can't be negative");
                need(u).appTime += (long) d(q, "time");
                yield ok(null);
            }
            case "get-config" -> ok(o("currency", s(s.settings, "currency"), "min_top_up", d(s.settings, "min_top_up"), "max_top_up", d(s.settings, "max_top_up"),
                    "top_up_limit", d(s.settings, "top_up_limit"), "image_base", base + "media/", "socket_path", "socket", "current_time", Store.now()));
            case "get-brand" -> ok(s.seed.getAsJsonObject("brand"));
            // ---- account and device ----
            case "gdpr/user/delete" -> {
                if (need(u).role == 3) throw new Fail(200, 0, "Advisor accounts are closed through support");
                s.accounts.remove(u.id);
                s.tokens.values().removeIf(id -> id == u.id);
                yield ok(null);
            }
            case "developer/clear-device" -> { // the device's guest is forgotten: the next auto-login makes a new one
                developer(q);
                s.accounts.values().stream().filter(a -> a.deviceId != null && a.deviceId.equals(s(q, "device_id"))).forEach(a -> a.deviceId = null);
                yield ok(null);
            }
            case "developer/clear-mobile-info" -> {
                developer(q);
                Account a = s.accounts.get((long) d(q, "user_id"));
                if (a == null) throw new Fail(200, 0, "No such account");
                a.regId = a.advertisingId = a.deviceId = a.phone = a.pendingCode = null;
                a.phoneVerified = false;
                yield ok(null);
            }
            // ---- test control (loopback only) ----
            case "test/phone-code" -> {
                Account a = testAccount(q);
                yield ok(o("user_id", a.id, "phone", a.phone, "code", a.pendingCode, "verified", a.phoneVerified));
            }
            case "test/account" -> { // what the app has told the server about this account's device and settings
                Account a = testAccount(q);
                yield ok(o("user_id", a.id, "guest", a.guest, "email", a.email, "reg_id", a.regId, "zodiac_sign", a.zodiac,
                        "horoscope_push", a.horoscopePush, "popup_events", a.popupEvents, "push_delivered", a.pushDelivered, "push_read", a.pushRead,
                        "last_session", a.lastSession));
            }
            case "test/update" -> { // settings then tells this account that a newer version is out
                Account a = testAccount(q);
                a.update = o("status", false, "require", q.has("require") && q.get("require").getAsBoolean(), "title", s(q, "title"), "text", s(q, "text"));
                yield ok(null);
            }
            case "test/refund" -> {
                Store.Pay pay = s.payments.get(s(q, "reference"));
                if (pay == null || !pay.credited || pay.refunded) throw new Fail(400, 0, "No credited payment with this reference to refund");
                Account a = s.accounts.get(pay.userId);
                pay.refunded = true;
                a.balance = round2(a.balance - pay.amount - pay.bonus);
                s.record(a, -(pay.amount + pay.bonus), "Refund " + pay.ref, null, 0);
                a.refundNotice = String.format(Locale.US, "Your payment %s of $%.2f was refunded to your card.", pay.ref, pay.amount);
                ws.sync(a);
                yield ok(o("reference", pay.ref, "user_id", a.id, "balance", a.balance));
            }
            default -> throw new Fail(200, 404, "Unknown path: " + p);
        };
    }

    static Stream<JsonObject> objs(JsonArray a) { return a.asList().stream().map(JsonElement::getAsJsonObject); }

    static <T> List<T> slice(List<T> all, int off, int n) {
        off = Math.max(off, 0);
        return all.subList(Math.min(off, all.size()), Math.min(off + Math.max(n, 0), all.size()));
    }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String esc(String t) { return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static String promo(Account u) { return "PEL" + Long.toString(u.id, 36).toUpperCase(Locale.ROOT); }

    static void log(Account u, String text) { System.out.println("backend: log from account " + u.id + ": " + text); }

    /** FilterCategory / FilterMethod: ids and advisor counts as text. */
    static List<JsonObject> filterItems(Map<Integer, JsonObject> from, String key) {
        return from.values().stream().map(c -> o("id", String.valueOf(i(c, "id")), "name", s(c, "name"), "icon", s.img(s(c, "icon")), "is_selected", false,
                "amount_of_advisors", String.valueOf(s.advisors.values().stream().filter(a -> s.has(a, key, s(c, "id"))).count()))).toList();
    }

    /** The signed-in advisor's own record. */
    static JsonObject mine(Account u) {
        if (need(u).role != 3 || !s.advisors.containsKey(u.id)) throw new Fail(200, 0, "Only advisors have a profile to edit");
        return s.advisors.get(u.id);
    }

    /** DescriptionsResponse: the main language's texts (locale null) or an added language's. */
    static JsonObject texts(JsonObject adv, String loc) {
        String main = s.langs(adv).get(0);
        if (loc == null || loc.equals(main))
            return o("locale", main, "name", s(adv, "name"), "hello", s(adv, "hello_message"), "about", s(adv, "about_description"),
                    "experience", s(adv, "experience_description"));
        if (!s.has(adv, "languages", loc)) throw new Fail(200, 0, "This language is not on your profile");
        JsonObject all = adv.has("locale_texts") ? adv.getAsJsonObject("locale_texts") : new JsonObject();
        JsonObject t = all.has(loc) ? all.getAsJsonObject(loc).deepCopy() : new JsonObject();
        t.addProperty("locale", loc);
        return t;
    }

    static void saveText(JsonObject adv, String loc, String field, String text) {
        boolean main = loc == null || loc.equals(s.langs(adv).get(0));
        if (field == null || !MAIN_TEXTS.containsKey(field) || !main && !LOCALE_TEXTS.contains(field)) throw new Fail(200, 0, "Unknown profile field " + field);
        if (text == null || text.length() > 2000) throw new Fail(200, 1, "Write up to 2000 characters");
        text = text.trim();
        if (field.equals("name") && (text.length() < 2 || text.length() > 40)) throw new Fail(200, 1, "A name has 2 to 40 characters");
        if (main) {
            adv.addProperty(MAIN_TEXTS.get(field), text);
            if (field.equals("name")) s.accounts.get(adv.get("id").getAsLong()).name = text;
            return;
        }
        texts(adv, loc); // the language must be on the profile
        if (!adv.has("locale_texts")) adv.add("locale_texts", new JsonObject());
        JsonObject all = adv.getAsJsonObject("locale_texts");
        if (!all.has(loc)) all.add(loc, new JsonObject());
        all.getAsJsonObject(loc).addProperty(field, text);
    }

    /** A running room of this account, or a chat of its, by id. */
    static Store.Chat roomChat(Account u, int id) {
        Sockets.Room r = ws.roomOf(u.id);
        if (r != null && r.id == id) return r.chat;
        Store.Chat c = s.chats.get(id);
        if (c == null || (c.userId != u.id && c.expertId != u.id)) throw new Fail(200, 0, "No such chat room");
        return c;
    }

    /** entities/<opponent id>/images: a picture stored, with a preview, and sent to the chat as a MessageType 10. */
    static JsonObject chatImage(Account u, long opponentId, JsonObject q) {
        Account opp = s.accounts.get(opponentId);
        Upload f = uploads.get("files");
        if (opp == null || opp.role == u.role) throw new Fail(200, 0, "No such chat partner");
        if (f == null || f.bytes().length == 0) throw new Fail(200, 1, "The picture is missing");
        byte[] small = preview(f.bytes());
        String url = store(f), lite = small == f.bytes() ? url : store(new Upload("preview.jpg", "image/jpeg", small));
        JsonObject m = ws.post(u.role == 3 ? s.chat(opp.id, u.id) : s.chat(u.id, opp.id), u.id, 10, url, s(q, "mid"));
        return ok(List.of(o("id", m.get("id"), "content", url, "content_lite", lite)));
    }

    /** A copy at most 320 px wide, or the picture itself when it is smaller or not readable. */
    static byte[] preview(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null || img.getWidth() <= 320) return bytes;
            int h = Math.max(1, img.getHeight() * 320 / img.getWidth());
            BufferedImage out = new BufferedImage(320, h, BufferedImage.TYPE_INT_RGB);
            out.createGraphics().drawImage(img.getScaledInstance(320, h, Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(out, "jpg", b);
            return b.toByteArray();
        } catch (IOException e) {
            return bytes;
        }
    }

    /** The nth seeded picture given out as a plain placeholder of one solid colour: pictures given out together (a screen's
     *  coupons) get hues far apart. Coupons, promotions and articles are wide. */
    static byte[] placeholder(String path, int nth) throws IOException {
        boolean wide = path.matches("(coupon|promo|article)/.*");
        BufferedImage img = new BufferedImage(wide ? 320 : 128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(nth * 0.618034f % 1, 0.45f, 0.9f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", b);
        return b.toByteArray();
    }

    /** Keeps an uploaded file and gives its address under /media. */
    static String store(Upload f) {
        String name = f.name() == null ? "" : f.name();
        String file = (s.media.size() + 1) + (name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : "");
        s.media.put(file, f.bytes());
        return base + "media/" + file;
    }

    static Stream<JsonObject> daily(long advisorId) {
        return s.coupons.values().stream().filter(c -> c.has("daily_count") && c.get("advisor_id").getAsLong() == advisorId);
    }

    /** Advisors a random call can reach: online, connected, taking chats and random calls. */
    static List<JsonObject> randomAdvisors(Account u) {
        Set<Long> online = ws.online();
        return s.advisors.values().stream().filter(a -> i(a, "status") == 1 && i(a, "have_chat") == 1 && a.get("id").getAsLong() != u.id
                && (!a.has("random_call") || a.get("random_call").getAsBoolean()) && online.contains(a.get("id").getAsLong())).toList();
    }

    /** The advisors this account chatted with, latest chat first (model.home.Advisor, as expert/list). */
    static List<JsonObject> recentAdvisors(Account u) {
        return s.chats.values().stream().filter(c -> c.userId == u.id && !c.msgs.isEmpty()).sorted(Comparator.comparingLong(c -> -c.updated))
                .limit(10).map(c -> s.card(s.advisors.get(c.expertId), u)).toList();
    }

    static JsonObject pushOf(Account u, int id) {
        return s.pushesFor(u).stream().filter(n -> i(n, "push_id") == id).findFirst().orElseThrow(() -> new Fail(200, 0, "Unknown notification " + id));
    }

    /** Opens (once per day and advisor) a private session and tells the user with a notification. */
    static void privateSession(Account u, JsonObject adv) {
        long advId = adv.get("id").getAsLong();
        for (JsonObject x : s.sessions.values())
            if (x.get("user_id").getAsLong() == u.id && x.get("advisor_id").getAsLong() == advId && x.get("date_expire").getAsLong() > Store.now()) return;
        int id = s.nextSession++;
        s.sessions.put(id, o("id", id, "user_id", u.id, "advisor_id", advId, "date_expire", Store.now() + 86400));
        s.push(u.id, "private_message", s(adv, "name") + " is away", "Leave " + s(adv, "name") + " a private message.", o("expert_id", advId, "private_id", id));
    }

    static void sendCode(Account u) {
        u.pendingCode = String.format("%04d", RND.nextInt(10000));
        System.out.println("backend: verification code for account " + u.id + " (+" + u.phoneCode + " " + u.phone + "): " + u.pendingCode);
    }

    static void developer(JsonObject q) {
        if (!Objects.equals(s(q, "password"), s(s.settings, "developer_password"))) throw new Fail(200, 0, "Wrong developer password");
    }

    static Account testAccount(JsonObject q) {
        Account a = q.has("user_id") ? s.accounts.get((long) d(q, "user_id")) : s.byEmail(s(q, "email"));
        if (a == null) throw new Fail(400, 0, "Give the user_id or email of an account");
        return a;
    }

    /** Error 24 with the mandatory sign-up popup (MandatorySignUpErrorResponse). */
    static Fail accountRequired(String what) {
        Fail f = new Fail(200, 24, "Create a free account to " + what);
        JsonObject theme = s.authThemes("popup/signup.png");
        f.extra = o("popup", o("header", o("title", "Create a free account to " + what, "theme", theme), "already_has_account", false,
                "features", List.of(o("title", "Keep your chats, coupons and balance", "theme", theme), o("title", "Hear when your advisors come online", "theme", theme))));
        return f;
    }

    /** A refusal the screen shows with a title (BaseResponse title + message). */
    static Fail titled(String title, String message) {
        Fail f = new Fail(200, 0, message);
        f.extra = o("title", title);
        return f;
    }

    static JsonObject prop(String name, Object value, String type) { return o("name", name, "value", value, "type", type); }

    static JsonObject price(double v) { return o("amount", round2(v), "formatted", String.format(Locale.US, "$%.2f", v)); }
}
