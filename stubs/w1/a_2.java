// Stand-in for the UI library's colour helper (an obfuscated name that no registry serves):
// d(view, attr) resolves a colour attribute from the view's theme; g(background, overlay, alpha)
// lays overlay at alpha over background.
package w1;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static int d(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("The theme of " + view.getClass().getName()
                + " has no value for attribute " + view.getResources().getResourceName(attr));
        }
        return value.data;
    }

    public static int g(int background, int overlay, float alpha) {
        float top = Color.alpha(overlay) / 255f * alpha;
        float bottom = Color.alpha(background) / 255f * (1f - top);
        float out = top + bottom;
        if (out == 0f) {
            return Color.TRANSPARENT;
        }
        return Color.argb(Math.round(out * 255f),
            Math.round((Color.red(overlay) * top + Color.red(background) * bottom) / out),
            Math.round((Color.green(overlay) * top + Color.green(background) * bottom) / out),
            Math.round((Color.blue(overlay) * top + Color.blue(background) * bottom) / out));
    }
}
