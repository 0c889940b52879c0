/*
 * Checks ThemedTintView's theme-derived button tint. With material theme colours on, the four
 * states of STATE_LIST map to the colours asserted below. Turning the option off removes the tint.
 * Setting the field directly and then attaching the view brings back the very same ColorStateList
 * object.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.res.ColorStateList;

import com.obdavan.tv.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedTintViewTest {

    @Test
    public void themeColorsGiveTheFourStateTints() {
        // The view is built from a SetupActivity so that it inherits the app theme, which the tint
        // colours are resolved from.
        Activity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ThemedTintView view = new ThemedTintView(activity, null);
        view.setUseMaterialThemeColors(true);
        ColorStateList tint = view.getButtonTintList();
        int[][] states = ThemedTintView.STATE_LIST;
        // The app theme: control activated #1E88E5, on-surface black, surface white.
        assertEquals(0xFF1E88E5, tint.getColorForState(states[0], 0));
        assertEquals(0xFF757575, tint.getColorForState(states[1], 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(states[2], 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(states[3], 0));

        view.setUseMaterialThemeColors(false);
        assertNull(view.getButtonTintList());
        view.useMaterialThemeColors = true;
        activity.setContentView(view);
        // assertSame rather than assertEquals: attaching reuses the tint built earlier instead of
        // making a new, equal one.
        assertSame(tint, view.getButtonTintList());
    }
}
