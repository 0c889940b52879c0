/*
 * Exercises SetupActivity and MainActivity routing under Robolectric, with PrefsManager as the
 * store that the screens read and write. The cases cover MainActivity routing by whether a code is
 * saved, and submitting by button, Enter key and keyboard Done. They also cover trimming,
 * upper-casing and the TV- prefix, the error messages and colour, the prefill of a saved code, the
 * orientation cards, clearing an error on typing, Back handling and the prefs round trip.
 */
package com.obdavan.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SetupActivity setup() {
        return Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    private static String started(android.app.Activity activity) {
        // getNextStartedActivity removes what it returns, so each started activity can be seen
        // only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mainRoutesToSetupWithoutCodeAndToDisplayWithOne() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SetupActivity.class.getName(), started(first));
        // MainActivity only routes: it finishes after starting setup.
        assertTrue(first.isFinishing());

        PrefsManager.INSTANCE.saveTvCode(context, "TV-AB12");
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(DisplayActivity.class.getName(), started(second));
    }

    @Test
    public void validCodeIsTrimmedUpperCasedAndSavedWithOrientation() {
        SetupActivity activity = setup();
        // Choosing the vertical card before submitting is what saves portrait mode.
        activity.verticalCard.performClick();
        // A no-break space and an em space surround a lower-case code; String.trim alone would
        // keep both, since they lie above U+0020.
        activity.codeInput.setText("\u00A0 ab12 \u2003");
        activity.validateButton.performClick();

        // Stored upper-cased, with TV- put in front of the typed code.
        assertEquals("TV-AB12", PrefsManager.INSTANCE.getTvCode(context));
        assertTrue(PrefsManager.INSTANCE.isVerticalMode(context));
        assertEquals(context.getString(R.string.toast_code_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(DisplayActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enterSubmitsOncePerPressAndKeyboardDoneSubmits() {
        SetupActivity activity = setup();
        activity.codeInput.setText("ab12");
        activity.codeInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both the down and the up event of Enter are sent, and the null check below shows that
        // only one of them submits.
        activity.codeInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("TV-AB12", PrefsManager.INSTANCE.getTvCode(context));
        assertEquals(DisplayActivity.class.getName(), started(activity));
        assertNull(started(activity));

        SetupActivity again = setup();
        again.codeInput.setText("cd34");
        // The keyboard's Done action submits as well, overwriting the code saved above.
        again.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("TV-CD34", PrefsManager.INSTANCE.getTvCode(context));
    }

    @Test
    public void emptyAndBadCodesShowTheirErrorsAndSaveNothing() {
        SetupActivity activity = setup();
        // Whitespace-only input, including a no-break space, counts as empty and gets the
        // enter-code message rather than the format error.
        activity.codeInput.setText(" \u00A0 ");
        activity.validateButton.performClick();
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        assertEquals(context.getString(R.string.toast_enter_code), activity.errorText.getText().toString());
        // The field turns the error colour that ThemeColors reads from resources.
        assertEquals(ThemeColors.errorColor(context), activity.codeInput.getCurrentTextColor());

        // A hyphen, an inner space, and an accented capital outside A–Z each fail the format check
        // after upper-casing.
        for (String bad : new String[] {"AB-12", "AB 12", "É1"}) {
            activity.codeInput.setText(bad);
            activity.validateButton.performClick();
            assertEquals(context.getString(R.string.setup_error), activity.errorText.getText().toString());
        }
        // No failed submit saves anything or leaves the screen.
        assertFalse(PrefsManager.INSTANCE.hasTvCode(context));
        assertNull(started(activity));
    }

    @Test
    public void savedCodeIsPrefilledWithoutPrefixCursorAtEnd() {
        PrefsManager.INSTANCE.saveTvCode(context, "TV-AB12");
        SetupActivity activity = setup();
        // The TV- prefix is removed for editing, and the cursor sits after the last of the four
        // characters.
        assertEquals("AB12", activity.codeInput.getText().toString());
        assertEquals(4, activity.codeInput.getSelectionStart());
    }

    @Test
    public void cardClicksMoveTheHighlight() {
        PrefsManager.INSTANCE.saveVerticalMode(context, true);
        SetupActivity activity = setup();
        int selected = ThemeColors.selectedCardColor(context);
        int unselected = ThemeColors.unselectedCardColor(context);
        // A saved vertical mode highlights the vertical card when the screen opens.
        assertEquals(selected, activity.verticalCard.getCardBackgroundColor().getDefaultColor());

        activity.horizontalCard.performClick();
        assertFalse(activity.verticalMode);
        // One click moves the highlight and flips verticalMode, so exactly one card shows the
        // selected colour.
        assertEquals(selected, activity.horizontalCard.getCardBackgroundColor().getDefaultColor());
        assertEquals(unselected, activity.verticalCard.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void typingAfterAnErrorClearsIt() {
        SetupActivity activity = setup();
        // Read before any error, so it is the colour the watcher restores.
        int normal = activity.codeInput.getCurrentTextColor();
        // Submitting the empty field shows the error and the error colour.
        activity.validateButton.performClick();
        // setText fires the watcher just as typing would.
        activity.codeInput.setText("A");
        assertEquals(View.GONE, activity.errorText.getVisibility());
        assertEquals(normal, activity.codeInput.getCurrentTextColor());
    }

    @Test
    public void backLeavesOnlyWithASavedCode() {
        SetupActivity activity = setup();
        // Without a saved code, Back is refused with a toast and the screen stays.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(context.getString(R.string.toast_enter_code), ShadowToast.getTextOfLatestToast());

        PrefsManager.INSTANCE.saveTvCode(context, "TV-AB12");
        // The code is saved after the screen opened, so Back checks prefs at the moment of the
        // press.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void prefsKeepCodeAndOrientationUntilCleared() {
        // Orientation defaults to landscape when nothing has been saved.
        assertFalse(PrefsManager.INSTANCE.isVerticalMode(context));
        PrefsManager.INSTANCE.saveTvCode(context, "TV-AB12");
        PrefsManager.INSTANCE.saveVerticalMode(context, true);
        assertTrue(PrefsManager.INSTANCE.hasTvCode(context));
        assertTrue(PrefsManager.INSTANCE.isVerticalMode(context));

        PrefsManager.INSTANCE.clearTvCode(context);
        assertFalse(PrefsManager.INSTANCE.hasTvCode(context));
        // Once cleared, getTvCode gives null and hasTvCode false.
        assertNull(PrefsManager.INSTANCE.getTvCode(context));
    }
}
