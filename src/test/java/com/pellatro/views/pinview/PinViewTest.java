/*
 * Types digits by clicking the visible keys with the keypad helper shared with NumberViewTest, and
 * reads the rating bar's stars as the count of digits typed. Each completed PIN reaches the
 * callback as a string and is recorded in order along with left-key events.
 */
package com.pellatro.views.pinview;

import static com.pellatro.views.numberview.NumberViewTest.press;
import static org.junit.Assert.assertEquals;

import android.os.Parcelable;
import android.widget.RatingBar;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.pellatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * PIN entry as the lock and create-PIN screens use it: four digits make a PIN, the stars count the
 * digits typed, delete takes the last one back, a fifth digit starts over, the left key goes to the
 * screen, and a detached screen hears nothing until it adds its callback again.
 */
@RunWith(RobolectricTestRunner.class)
public class PinViewTest {

    private final List<String> events = new ArrayList<>();
    private final PinView view = new PinView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
    private final PinCallback callback = new PinCallback() {
        @Override public void pinEntered(String pin) { events.add(pin); }
        @Override public void onLeftButtonClicked() { events.add("left"); }
    };

    private void type(String digits) {
        for (char c : digits.toCharArray()) press(view, String.valueOf(c));
    }

    private float stars() {
        return ((RatingBar) view.findViewById(R.id.rating_bar)).getRating();
    }

    @Test
    public void digitsDeletionAndLengthLimit() {
        view.addPinCallback(callback);
        type("12");
        assertEquals(2f, stars(), 0f);
        // Delete removes the 2, leaving one digit and one star.
        view.findViewById(R.id.image_view_right).performClick();
        assertEquals(1f, stars(), 0f);
        type("234");
        // The fourth digit reports 1234 at once.
        assertEquals(List.of("1234"), events);
        assertEquals(4f, stars(), 0f);
        // deleting the last digit and typing another gives a new PIN
        view.findViewById(R.id.image_view_right).performClick();
        type("9");
        // a fifth digit starts a new PIN with it
        type("5");
        assertEquals(1f, stars(), 0f);
        type("678");
        // 1239 came from a delete followed by 9, and 5678 from the fifth digit 5 plus 678.
        assertEquals(List.of("1234", "1239", "5678"), events);
        view.clearPin();
        assertEquals(0f, stars(), 0f);
        // delete on an empty PIN does nothing
        view.findViewById(R.id.image_view_right).performClick();
        type("4321");
        // 4321 is the fourth PIN, so the delete before it added no event and removed nothing.
        assertEquals("4321", events.get(3));
    }

    @Test
    public void callbacksFollowTheScreen() {
        view.addPinCallback(callback);
        view.findViewById(R.id.image_view_left).performClick();
        // With no callback, the digits 1111 and the left key go unheard.
        view.clearPinCallback();
        type("1111");
        view.findViewById(R.id.image_view_left).performClick();
        assertEquals(List.of("left"), events);
        // Empties the unheard 1111 so that the next four digits form a PIN of their own.
        view.clearPin();
        view.addPinCallback(callback);
        type("2222");
        assertEquals(List.of("left", "2222"), events);
    }

    @Test
    public void typedDigitsSurviveRecreation() {
        type("73");
        // Digits typed before any callback is added are still kept in the saved state.
        Parcelable state = view.onSaveInstanceState();
        // Clearing first shows that the restore puts 73 back, rather than the view simply still
        // holding it.
        view.clearPin();
        view.onRestoreInstanceState(state);
        view.addPinCallback(callback);
        type("10");
        assertEquals(List.of("7310"), events);
    }
}
