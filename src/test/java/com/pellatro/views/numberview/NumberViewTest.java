/*
 * Presses keys the way a user would, by clicking views found in the keypad layout, and records
 * every callback as a name prefix plus the event. press is public and static so that PinViewTest
 * drives its keypad the same way.
 */
package com.pellatro.views.numberview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.pellatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIN keypad: digit keys report their digit, the right key deletes, the left key is the
 * screen's extra action, only the last callback set hears them, and the left key can be hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberViewTest {

    private final List<String> events = new ArrayList<>();
    private final NumberView view = new NumberView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));

    private NumberCallback recorder(String name) {
        return new NumberCallback() {
            @Override public void onNumberClicked(int number) { events.add(name + number); }
            @Override public void onRightButtonClicked() { events.add(name + "right"); }
            @Override public void onLeftButtonClicked() { events.add(name + "left"); }
        };
    }

    /**
     * Clicks every direct child of the pin grid whose text is the label. contentEquals compares
     * characters, which equals would not do when getText returns a CharSequence other than a
     * String.
     */
    public static void press(View keypad, String label) {
        ViewGroup grid = keypad.findViewById(R.id.view_group_pin);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View key = grid.getChildAt(i);
            if (key instanceof TextView && label.contentEquals(((TextView) key).getText())) key.performClick();
        }
    }

    @Test
    public void keysReachOnlyTheCurrentCallback() {
        view.addNumberCallback(recorder("a:"));
        for (String digit : new String[]{"1", "5", "9", "0"}) press(view, digit);
        view.findViewById(R.id.image_view_right).performClick();
        view.findViewById(R.id.image_view_left).performClick();
        // Adding a callback replaces a, so a hears nothing more.
        view.addNumberCallback(recorder("b:"));
        press(view, "7");
        // With no callback, key presses are simply lost, with no error.
        view.clearNumberCallback();
        press(view, "3");
        view.findViewById(R.id.image_view_right).performClick();
        assertEquals(List.of("a:1", "a:5", "a:9", "a:0", "a:right", "a:left", "b:7"), events);
    }

    @Test
    public void leftKeyCanBeHiddenAndShown() {
        view.setVisibilityForLeftButton(false);
        assertEquals(View.GONE, view.findViewById(R.id.image_view_left).getVisibility());
        view.setVisibilityForLeftButton(true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_view_left).getVisibility());
    }
}
