/*
 * Looks up the three setup-screen colours by resource id on every call, with no caching.
 */
package util;

import android.content.Context;

import com.obdavan.tv.R;

/**
 * Colours of the setup screen, read from the colour resources.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int selectedCardColor(Context context) {
        // Resources.getColor(int) ignores the theme and throws Resources.NotFoundException if the
        // colour is missing.
        return context.getResources().getColor(R.color.card_selected);
    }

    public static int unselectedCardColor(Context context) {
        return context.getResources().getColor(R.color.card_unselected);
    }

    public static int errorColor(Context context) {
        return context.getResources().getColor(R.color.error);
    }
}
