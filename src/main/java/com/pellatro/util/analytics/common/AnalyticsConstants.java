/*
 * Holds analytics event names, property keys and property values as plain string constants, with
 * no methods and no state. They fall into an older flat set at the top level and a V2 set nested
 * under AbstractNames and MP. Every field is implicitly public static final and a compile-time
 * constant, so its literal is copied into each class that reads it; a changed value only takes
 * effect in code compiled again against it. Several groups repeat the same text under different
 * constants, so a key meant to stay in step has to be edited in each place that holds it.
 */
package com.pellatro.util.analytics.common;

/**
 * Because this is an interface with only fields, a class that implements it can use these
 * constants without the AnalyticsConstants prefix, and the nested interfaces are implicitly static
 * and reached as AnalyticsConstants.V2 and its members.
 */
public interface AnalyticsConstants {
    /**
     * Flat event names in snake_case; each literal is the exact string handed on, so renaming a
     * constant is harmless but editing its text changes the key itself.
     */
    String EVENT_START_READING = "start_reading";
    String EVENT_SESSION_START = "session_start";
    String EVENT_FIRST_OPEN = "first_open";
    String EVENT_ACTIVE_USER = "active_user";
    /**
     * Same text as V2.MP.Properties.SCREEN, but the two are separate constants, so changing one
     * leaves the other as it was.
     */
    String EVENT_SCREEN = "screen";
    String EVENT_TRIAL_READING = "trial_reading";
    String EVENT_BANNER_CLICK = "banner_click";
    String EVENT_PUSH_CLICK = "push_click";
    String EVENT_NOTIFICATION_CLICK = "notification_click";
    String EVENT_PURCHASE_CLICK = "ab_purchase_click";
    String EVENT_CANCEL_CHAT = "ab_cancel_chat";
    String EVENT_CHAT_FAILED = "chat_failed";
    /**
     * Uses hyphens where the neighbouring names use underscores; keep the text exactly as written
     * when matching it elsewhere.
     */
    String EVENT_ADD_FUNDS_VIEW = "add-funds-view";
    String IS_FROM_ADD_FOUNDS = "is_from_add_founds";

    /**
     * Only the key is fixed here; nothing in this interface sets the unit or type of the value
     * sent under it.
     */
    String PARAM_DURATION = "duration";

    /**
     * Declares no fields of its own and only groups the nested AbstractNames and MP interfaces.
     */
    interface V2 {
        /**
         * Holds every name that MP.Events holds, with the same constant names, plus VIEW_CONTENT
         * and ADD_TO_CART. Every shared pair has identical text except PROFILE_VIDEO_PLAYING.
         */
        interface AbstractNames {
            String INSTALL_APP = "install app";
            String VIEW_CONTENT = "view content";
            String ADD_TO_CART = "add to cart";

            String SOCKET_CONNECTED = "socket connected";
            /**
             * The constant says DISCONNECTED but the text is "socket disconnect"; code matching on
             * the string must use the text.
             */
            String SOCKET_DISCONNECTED = "socket disconnect";

            /**
             * Three pairs of on/off names follow: overall availability, then voice, then chat.
             */
            String ADVISOR_BECAME_AVAILABLE = "became available";
            String ADVISOR_BECAME_UNAVAILABLE = "became unavailable";
            String ADVISOR_VOICE_BECAME_AVAILABLE = "voice became available";
            String ADVISOR_VOICE_BECAME_UNAVAILABLE = "voice became unavailable";
            String ADVISOR_CHAT_BECAME_AVAILABLE = "chat became available";
            String ADVISOR_CHAT_BECAME_UNAVAILABLE = "chat became unavailable";

            String SIGN_IN = "sign in";
            /**
             * Written without a space, unlike the sign in and sign out texts beside it.
             */
            String SIGN_UP = "signup";
            String SIGN_OUT = "sign out";

            String CHAT_STARTED = "chat started";
            String CHAT_ANSWERED = "chat answered";
            String CALL_BUTTON = "call button";

            String HOROSCOPE_READ = "horoscope read";
            String FAVORITE_EXPERT = "favorite advisor";
            String REMOVE_FAVORITE_EXPERT = "unfavorite advisor";
            String CHAT_RING = "chat ring";
            /**
             * Says "expert" here, while MP.Events.PROFILE_VIDEO_PLAYING says "advisor", so the two
             * constants of the same name yield different event names.
             */
            String PROFILE_VIDEO_PLAYING = "playing expert profile video";

            String PURCHASE_STARTED = "purchase started";
            /**
             * The success event's text is just "purchase", with no suffix.
             */
            String PURCHASE_SUCCESS = "purchase";
            String PURCHASE_FAILED = "purchase failed";
            String PURCHASE_BALANCE_TOP_UP = "balance top up";
        }

        /**
         * Splits into Properties (keys), Values (texts sent under those keys) and Events (event
         * names). CHAT_RING_TYPE, EMAIL and PURCHASE_SOURCE are declared in both Properties and
         * Values, so a class that implements both interfaces cannot refer to those three by simple
         * name, since Java rejects the ambiguous field reference.
         */
        interface MP {
            interface Properties {
                /**
                 * Property keys are lowercase words separated by spaces, unlike the snake_case
                 * keys at the top level.
                 */
                String CLICK_SOURCE = "click source";
                String SCREEN = "screen";
                String SECTION = "section";

                /**
                 * The constant says EXPERT but the key text says advisor; go by the text when
                 * reading sent data.
                 */
                String EXPERT_ID = "advisor id";

                String CHAT_BUYER_ID = "buyer id";
                String CHAT_STATUS = "status";
                String CHAT_RING_TYPE = "ring type";

                String TYPE = "type";

                String USER_ID = "user id";
                String PREVIOUS_USER_ID = "previous user id";

                String PLATFORM = "platform";
                String LANGUAGE = "language";
                /**
                 * The AF_ prefix appears only in the constant names and not in the key texts.
                 */
                String AF_CAMPAIGN = "campaign";
                String AF_MEDIA_CHANNEL = "media channel";
                String AF_MEDIA_SOURCE = "media source";
                String AF_AD_NAME = "ad name";

                String AF_AD_ID = "ad id";
                String AF_ADSET = "adset name";
                String AF_MEDIA_PARTNER = "media partner";
                String AF_MEDIA_STATUS = "media status";
                String AF_SUB1 = "af sub1";
                String KNOWN_PUSH_TOKEN = "known push token";
                /**
                 * The only key in this group with capital letters; string comparison in Java is
                 * case-sensitive, so the capitals are part of the key.
                 */
                String APPSFLYER_ID = "AppsFlyer ID";
                String INSTALL_DATE = "install date";
                String SIGN_UP_METHOD = "signup method";
                String ERROR = "error";
                /**
                 * Each date part is its own key, and nothing here derives one from another, so a
                 * caller sending several must fill each one itself.
                 */
                String DAY_OF_WEEK = "day of week";
                String YEAR = "year";
                String MONTH = "month";
                String DAY = "day";
                String YEAR_MONTH = "year-month";
                String HOUR_OF_DAY = "hour of day";
                String INTERNET = "internet";


                /**
                 * Three separate balance keys; no rule here ties current, difference and previous
                 * balance together.
                 */
                String PURCHASE_CURRENT_BALANCE = "current balance";
                String PURCHASE_DIFFERENCE_BALANCE = "difference";
                String PURCHASE_PREV_BALANCE = "prev balance";
                String PURCHASE_METHOD = "payment method";
                String PURCHASE_MINUTES = "number of minutes";
                String PURCHASE_CREDIT = "credit";
                String PURCHASE_BASE_PRICE = "base price";
                String PURCHASE_ORDER_ID = "order id";
                /**
                 * The constant names say purchase type and price type, while the texts are
                 * "carousel type" and "entry type".
                 */
                String PURCHASE_TYPE = "carousel type";
                String PURCHASE_PRICE_TYPE = "entry type";
                String PURCHASE_SCREEN = "purchase screen";
                /**
                 * Values.PURCHASE_SOURCE also exists, with the text "app"; the enclosing interface
                 * is what tells the two apart.
                 */
                String PURCHASE_SOURCE = "purchase source";


                String PURCHASE_FAILED_REASON = "failed reason";
                String PURCHASE_FAILED_REASON_DESCRIPTION = "failed reason description";

                /**
                 * The key text is just "reason", so it is only distinct from other keys with that
                 * text by the event it travels with.
                 */
                String SOCKET_DISCONNECTED_REASON = "reason";
                String SOCKET_CLOSED_BY_SERVER = "closed by server";
                String SOCKET_TYPE = "socket type";
                String SOCKET_LIVE_TIME = "socket live time";

                String VIDEO_PLAY_TIME = "play time";

                /**
                 * Same text as the top-level ANALYTICS_PPM.
                 */
                String PPM = "ppm";

                String EMAIL = "email";
            }

            /**
             * Texts sent as property values rather than as keys; some repeat one another, as noted
             * below.
             */
            interface Values {
                String CHAT = "chat";
                String VOICE = "voice";

                String ON = "on";
                String OFF = "off";

                /**
                 * Same text as PURCHASE_FROM_PUSH, so a value of "push notification" alone does
                 * not show which constant produced it.
                 */
                String CHAT_RING_TYPE = "push notification";
                String PURCHASE_IN_APP_CANCELLED = "IAP cancelled";
                String PURCHASE_IN_APP_ERROR = "IAP error";
                String PLATFORM_APP = "app";
                String EMAIL = "email";
                String FACEBOOK = "facebook";
                String SCREEN_EMPTY = "";

                String CLICK_SOURCE_EMPTY = "";

                /**
                 * Screen names; SOURCE_ADVISORS_HOMEPAGE sits among them despite its SOURCE
                 * prefix.
                 */
                String SCREEN_FREE_READING = "free readings";
                String SCREEN_CHAT_DETAILS = "chat details";
                String SCREEN_HOROSCOPE = "horoscope";
                String SCREEN_ADVISOR_PROFILE = "advisor profile";
                String SCREEN_ALL_ADVISORS = "all advisors";
                String SCREEN_FAVORITE_ADVISORS = "favorite advisors";
                String SCREEN_COUPONS = "coupons";
                String SCREEN_COUPON = "coupon";
                String SCREEN_ADVISORS_WITH_COUPONS = "advisors with coupons";
                String SCREEN_BALANCE = "balance";
                String SOURCE_ADVISORS_HOMEPAGE = "homepage";
                String SCREEN_RANDOM_CALLS = "random call";
                String SCREEN_SEARCH_ADVISORS = "search advisors";
                String SCREEN_CHATS = "chats";

                /**
                 * Where a purchase began; the start-chat and mid-chat texts are hyphenated, while
                 * the others use spaces.
                 */
                String PURCHASE_TYPE_DEFAULT = "general";
                String PURCHASE_FROM_CHAT = "live chat";
                String PURCHASE_FROM_CALL = "call";
                String PURCHASE_FROM_NOTIFICATIONS = "notifications";
                String PURCHASE_FROM_PUSH = "push notification";
                String PURCHASE_TYPE_START = "start-chat";
                String PURCHASE_TYPE_CONTINUE = "mid-chat";

                String PURCHASE_PRICE_PRESET = "preset";
                String PURCHASE_PRICE_CUSTOM = "custom";

                /**
                 * Payment method texts mix lowercase with the capitalised "IAP".
                 */
                String PURCHASE_METHOD_PAYPAL = "paypal";
                String PURCHASE_METHOD_CARD = "credit card";
                String PURCHASE_METHOD_IN_APP = "IAP";
                /**
                 * Same text as PLATFORM_APP.
                 */
                String PURCHASE_SOURCE = "app";

                /**
                 * ADVISOR_CALL_ENABLED and ADVISOR_CHAT_ENABLED carry the same texts as VOICE and
                 * CHAT above.
                 */
                String ADVISOR_AVAILABLE = "available";
                String ADVISOR_CALL_ENABLED = "voice";
                String ADVISOR_CHAT_ENABLED = "chat";

                /**
                 * Five chat outcome texts; CHAT_STATUS_ERROR has the same text as the
                 * Properties.ERROR key.
                 */
                String CHAT_STATUS_DECLINE = "decline";
                String CHAT_STATUS_ERROR = "error";
                String CHAT_STATUS_HANGUP = "hangup";
                String CHAT_STATUS_NO_ANSWER = "no answer";
                String CHAT_STATUS_SUCCESS = "success";

                String SOCKET_TYPE_PHP = "php";
            }

            /**
             * A subset of AbstractNames with the same constant names; all texts match except
             * PROFILE_VIDEO_PLAYING, so editing an event name usually means editing both
             * interfaces.
             */
            interface Events {
                String FAVORITE_EXPERT = "favorite advisor";
                String REMOVE_FAVORITE_EXPERT = "unfavorite advisor";
                String PURCHASE_BALANCE_TOP_UP = "balance top up";
                /**
                 * Says "advisor" where AbstractNames says "expert".
                 */
                String PROFILE_VIDEO_PLAYING = "playing advisor profile video";
                String SIGN_IN = "sign in";
                String SIGN_UP = "signup";
                String SIGN_OUT = "sign out";
                String INSTALL_APP = "install app";
                String SOCKET_CONNECTED = "socket connected";
                String SOCKET_DISCONNECTED = "socket disconnect";

                String ADVISOR_BECAME_AVAILABLE = "became available";
                String ADVISOR_BECAME_UNAVAILABLE = "became unavailable";
                String ADVISOR_VOICE_BECAME_AVAILABLE = "voice became available";
                String ADVISOR_VOICE_BECAME_UNAVAILABLE = "voice became unavailable";
                String ADVISOR_CHAT_BECAME_AVAILABLE = "chat became available";
                String ADVISOR_CHAT_BECAME_UNAVAILABLE = "chat became unavailable";

                String HOROSCOPE_READ = "horoscope read";
                String CHAT_STARTED = "chat started";
                String CHAT_ANSWERED = "chat answered";
                String CALL_BUTTON = "call button";
                String PURCHASE_STARTED = "purchase started";
                String PURCHASE_SUCCESS = "purchase";
                String PURCHASE_FAILED = "purchase failed";
                String CHAT_RING = "chat ring";

            }
        }
    }

    /**
     * Category names in capitalised words, one per area of the app.
     */
    String ANALYTICS_CATEGORY_EXPERT = "Expert";
    String ANALYTICS_CATEGORY_CHAT = "Chat";
    String ANALYTICS_CATEGORY_CALL = "Call";
    String ANALYTICS_CATEGORY_SIGN_IN = "SignIn";
    String ANALYTICS_CATEGORY_SIGN_UP = "SignUp";
    String ANALYTICS_CATEGORY_HOROSCOPE = "Horoscope";
    String ANALYTICS_CATEGORY_MAIN_READINGS = "Main Readings";
    String ANALYTICS_CATEGORY_COUPON = "Coupon";
    String ANALYTICS_CATEGORY_SETTINGS = "Settings";
    String ANALYTICS_CATEGORY_NEWS = "News";
    String ANALYTICS_CATEGORY_BANNER = "Banner";

    /**
     * Older key in snake_case; its values are the ANALYTICS_ACTION_ texts further down.
     */
    String ANALYTICS_SIGNIN_METHOD = "signin_method";

    /**
     * Event titles in capitalised words with spaces, a different style from the snake_case events
     * at the top.
     */
    String ANALYTICS_SIGNIN_FAILED = "Signin Failed";
    String ANALYTICS_SINGUP_FAILED = "Signup Failed";
    String ANALYTICS_USER_SIGNIN = "User Signed In";
    String ANALYTICS_USER_SIGNED_OUT = "User Signed Out";
    String ANALYTICS_UPDATE_PROFILE_FAILED = "Profile Update Failed";
    String ANALYTICS_PRODUCT_LIST_VIEWED = "Product List Viewed";
    String ANALYTICS_PRODUCT_LIST_FILTERED = "Product List Filtered";
    String ANALYTICS_PRODUCT_VIEWED = "Product Viewed";
    String ANALYTICS_PRODUCT_FAVORITE_ADDED = "Product Favourite Added";
    String ANALYTICS_PRODUCT_FAVORITE_REMOVED = "Product Favourite Removed";
    String ANALYTICS_COUPON_APPLIED = "Coupon Applied";
    String ANALYTICS_PRODUCT_SEARCHED = "Products Searched";
    String ANALYTICS_PRODUCT_REVIEWED = "Product Reviewed";
    String ANALYTICS_CHAT_INITIATED = "Chat Initiated";
    String ANALYTICS_CALL_INITIATED = "Call Initiated";
    String ANALYTICS_CHAT_PRICE = "price";

    /**
     * Property keys for product and coupon data, all snake_case except the discount unit texts.
     */
    String ANALYTICS_PRODUCTS = "products";
    String ANALYTICS_PRODUCTS_ID = "product_id";
    String ANALYTICS_EXPERT_ID = "expert_id";
    String ANALYTICS_PRODUCTS_NAME = "name";
    String ANALYTICS_PRODUCTS_STATUS = "status";
    String ANALYTICS_DISCOUNT_VALUE = "discount_value";
    String ANALYTICS_PRODUCTS_PRICE_CHAT = "price_chat";
    String ANALYTICS_PRODUCTS_PRICE_CALL = "price_call";
    /**
     * The unit texts include the symbol "%", and ANALYTICS_DISCOUNT_UNIT_MONEY has the same text
     * as the ANALYTICS_CURRENCY key.
     */
    String ANALYTICS_DISCOUNT_UNIT = "discount_unit";
    String ANALYTICS_DISCOUNT_UNIT_PERCENT = "%";
    String ANALYTICS_DISCOUNT_UNIT_MONEY = "currency";
    String ANALYTICS_DISCOUNT_UNIT_MINUTES = "min";
    String ANALYTICS_ON_REGISTRATION = "on_registration";
    String ANALYTICS_COUPON_ID = "coupon_id";
    String ANALYTICS_COUPON_NAME = "coupon_name";
    /**
     * Discount types are spelled out as words, unlike the short unit texts above.
     */
    String ANALYTICS_DISCOUNT_TYPE = "discount_type";
    String ANALYTICS_DISCOUNT_TYPE_PERCENT = "percent";
    String ANALYTICS_DISCOUNT_TYPE_MONEY = "money";
    String ANALYTICS_DISCOUNT_TYPE_MINUTES = "minutes";
    String ANALYTICS_PRODUCTS_QUERY = "query";
    String ANALYTICS_FILTERS = "filters";
    String ANALYTICS_PRODUCTS_REVIEW_BODY = "review_body";
    String ANALYTICS_PRODUCTS_RATING = "rating";
    String ANALYTICS_PRODUCTS_CATEGORY = "category";
    String ANALYTICS_USER_USER_AGENT = "user_user_agent";
    String ANALYTICS_EXPERT_USER_AGENT = "expert_user_agent";
    String ANALYTICS_GOAL_NAME = "goal_name";
    /**
     * Goal texts use hyphens, while the key that carries them uses an underscore.
     */
    String ANALYTICS_GOAL_NAME_CALL = "call-initiated";
    String ANALYTICS_GOAL_NAME_CHAT = "chat-initiated";
    String ANALYTICS_PRODUCTS_RESULTS = "results";
    String ANALYTICS_PPM = "ppm";
    /**
     * The constant says BALANCE but the key text is "payment_type".
     */
    String ANALYTICS_BALANCE = "payment_type";
    String ANALYTICS_PROFILE_TYPE = "profile_type";
    String ANALYTICS_CONSULTATION_ID = "consultation_id";
    String ANALYTICS_CURRENCY = "currency";
    String ANALYTICS_BILLING = "billing";
    /**
     * Snake_case keys; the capitalised PIN Protection event titles are defined separately further
     * down.
     */
    String ANALYTICS_PIN_PROTECTION_USED = "pin_protection_used";
    String ANALYTICS_PIN_PROTECTION_ENABLED = "pin_protection_enabled";
    String ANALYTICS_USER_FIRST_CHAT = "user_first_chat";

    /**
     * Microphone and audio recording events in snake_case.
     */
    String ANALYTICS_MICROPHONE_VIEWED = "microphone_viewed";
    String ANALYTICS_MICROPHONE_TAPPED = "microphone_tapped";
    String ANALYTICS_MICROPHONE_REJECTED = "microphone_permission_rejected";
    String ANALYTICS_AUDIO_ERROR_SEND = "audio_error_send";

    String ANALYTICS_AUDIO_SPLITTED = "audio_splitted";
    String ANALYTICS_AUDIO_SUCCESSFULLY_SENT = "audio_succesfully_sent";
    String ANALYTICS_AUDIO_DELETED = "audio_deleted";
    String ANALYTICS_AUDIO_DELETE_TAPPED = "audio_deleted_tapped";
    String ANALYTICS_RECORDING_FINISHED = "recording_finished";
    String ANALYTICS_RECORDING_CANCELLED = "recording_cancelled";

    /**
     * Action texts mix capitalised and lowercase forms, so case must be kept exactly.
     */
    String ANALYTICS_ACTION_APPLY = "Apply";
    String ANALYTICS_ACTION_FORM = "form";

    /**
     * Sign-in method texts; "facebook" matches V2.MP.Values.FACEBOOK.
     */
    String ANALYTICS_ACTION_FACEBOOK = "facebook";
    String ANALYTICS_ACTION_GOOGLE = "google";
    String ANALYTICS_ACTION_ZODIAC = "Zodiac";
    String ANALYTICS_ACTION_AUTO_LOGIN = "autologin";
    String ANALYTICS_ACTION_LOGIN_AFTER_SIGNUP = "After Signup";


    String ANALYTICS_BRAND= "brand";
    /**
     * Capitalised event titles that pair in wording with the snake_case pin keys above.
     */
    String ANALYTICS_PIN_PROTECTION = "PIN Protection Enabled";
    String ANALYTICS_PIN_PROTECTION_SWITCHED = "PIN Protection Switched";
    String ANALYTICS_PIN_PROTECTION_USE = "PIN Protection Used";

    String ANALYTICS_PIN_PROTECTION_SWITCH = "pin_protection_switch";


    /**
     * End actions written as single camel-case words.
     */
    String ANALYTICS_ACTION_CALL_END = "CallEnd";
    String ANALYTICS_ACTION_CHAT_END = "ChatEnd";

    /**
     * Period labels, each a capitalised single word.
     */
    String ANALYTICS_LABEL_DAILY = "Daily";
    String ANALYTICS_LABEL_WEEKLY = "Weekly";
    String ANALYTICS_LABEL_MONTHLY = "Monthly";

    String ANALYTICS_EXPERT_MESSAGED = "Expert Messaged";

    String ANALYTICS_EXPERT_SIGNED_OUT = "Expert Signed Out";
    String ANALYTICS_EXPERT_SIGNIN = "Expert Signed In";

    /**
     * Error keys in snake_case, distinct from the V2 "error" key.
     */
    String ANALYTICS_ERROR_CODE = "error_code";
    String ANALYTICS_ERROR_TEXT = "error_text";

}
