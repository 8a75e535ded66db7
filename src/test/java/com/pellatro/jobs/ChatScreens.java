/*
 * Drives the app's screens under Robolectric the way a user reaches them, and reads back what they
 * show. open builds and starts a screen and records its controller in one static list. covered and
 * closeAll later use that list to pause, stop or close the recorded screens, and closeAll empties
 * it. openLiveChat chains the progress screen, the started chat screen and a scripted ChatPartner
 * until the chat is active. nextStarted consumes the app's queue of started activities, and
 * shows/find search a view tree for a shown TextView with a given text.
 */
package com.pellatro.jobs;

import static org.junit.Assert.assertEquals;
import static com.pellatro.jobs.JobsSupport.app;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.pellatro.R;
import com.pellatro.testing.ChatPartner;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens the chat and money job tests drive, as the user reaches them, and what they show. */
final class ChatScreens {

    /**
     * Controllers of every screen opened through open, in opening order; being static it is shared
     * by all tests in the process and keeps them until closeAll clears it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private ChatScreens() {
    }

    /**
     * Robolectric's KeyguardManager answers requestDismissKeyguard(activity, null), which the chat
     * screen calls, on an unlocked device by calling the null callback; a device allows null. A
     * locked screen keeps it.
     */
    static void lockScreen() {
        shadowOf(app().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
    }

    /** Opens (builds, creates, starts, resumes) a screen. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume in one call; the controller is
        // kept so covered and closeAll can drive its later lifecycle steps.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** As on a device, the screen below one opened over it is paused, and stopped too unless the new one's window is translucent. */
    static void covered(Activity below, Activity top) {
        // The top screen's theme decides: windowIsTranslucent defaults to false when the theme
        // does not set it, so the screen below is then both paused and stopped.
        boolean translucent = top.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
        for (ActivityController<?> screen : opened) {
            // Screens are matched by identity; a screen not opened through open is never found and
            // nothing happens to it.
            if (screen.get() != below) continue;
            screen.pause();
            if (!translucent) screen.stop();
        }
    }

    /**
     * Closes the screens a test opened, as a user leaving them does, so that their listeners (EventBus,
     * the chat socket) do not outlive the test.
     */
    static void closeAll() {
        // Newest first, so a screen is closed before the one it was opened over, as a back stack
        // unwinds.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A screen that already finished itself may throw here; the exception is swallowed
                // so the screens below it are still closed.
                opened.get(i).close();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself
            }
        }
        opened.clear();
    }

    /** The profile's Chat: ProgressDialogActivity -> call-to-expert -> ChatHistoryActivity; the advisor accepts by createRoom. */
    static ChatHistoryActivity openLiveChat(ChatPartner advisor, long userId) {
        // The chat is started through the app's own entry point and the screen it launches is read
        // back from the started-activity queue, not built by hand.
        ProgressDialogActivity.Companion.startChat(app(), "advisor details", "profile", advisor.id, advisor.name, null, 2.5f, 0);
        open(ProgressDialogActivity.class, nextStarted(ProgressDialogActivity.class));
        Intent chatIntent = nextStarted(ChatHistoryActivity.class);
        // The advisor must first receive a startCall frame carrying this user's id before the chat
        // screen is opened.
        assertEquals(userId, advisor.frame("startCall", "user_id", userId).path("user_id").asLong());
        ChatHistoryActivity chat = open(ChatHistoryActivity.class, chatIntent);
        // The advisor's side of the handshake, in order: createRoom accepts, the app answers with
        // enterRoom, then chatLogin names the user as the opponent; the chat screen was opened
        // before these so it is listening when they arrive.
        advisor.send("createRoom", "{\"user_id\":" + userId + "}");
        advisor.frame("enterRoom", "user_id", userId);
        advisor.send("chatLogin", "{\"opponent_id\":" + userId + "}");
        // Done only when the screen reports ACTIVE and its input row is visible, waiting up to
        // 10000 ms.
        ChatPartner.await(10000, () -> chat.getChatState() == ChatHistoryActivity.ChatState.ACTIVE
                && chat.findViewById(R.id.layout_chat_input).isShown());
        return chat;
    }

    /** The next screen of this class the app starts, skipping others. */
    static Intent nextStarted(Class<?> screen) {
        // A one-element array so the lambda can hand its result out.
        Intent[] found = {null};
        ChatPartner.await(10000, () -> {
            // Drains started intents until one matches; those skipped are consumed, so a later
            // nextStarted for their class will not see them, and intents without a component are
            // passed over.
            for (Intent i; found[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** The balance in the main screen's toolbar. */
    static String shownBalance(MainActivity main) {
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_balance);
        // Null while the toolbar menu has no balance item yet.
        return item == null ? null : String.valueOf(item.getTitle());
    }

    /** True when a shown TextView under the view has the text. */
    static boolean shows(View view, String text) {
        return view != null && view.isShown() && find(view, text) != null;
    }

    /**
     * Depth-first, parent before children, returning the first match; isShown fails for every view
     * under a hidden ancestor, so hidden subtrees never match, and contentEquals compares
     * characters, so styled text still matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
