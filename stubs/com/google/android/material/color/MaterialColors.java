// Stand-in for the Material Components colour helper, which Maven Central does not serve:
// getColor(view, attr) resolves a colour attribute from the view's theme; layer(background,
// overlay, alpha) lays overlay at alpha over background.
package com.google.android.material.color;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class MaterialColors {
    private MaterialColors() {
    }

    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("The theme of " + view.getClass().getName()
                + " has no value for attribute " + view.getResources().getResourceName(attr));
        }
        return value.data;
    }

    public static int layer(int background, int overlay, float alpha) {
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
