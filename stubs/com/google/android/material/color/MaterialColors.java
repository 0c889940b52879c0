// Stand-in for the Material Components colour helper, which Maven Central does not serve:
// getColor(view, attr) resolves a colour attribute from the view's theme; layer(background,
// overlay, alpha) lays overlay at alpha over background, through androidx.core's ColorUtils.
package com.google.android.material.color;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public final class MaterialColors {
    private MaterialColors() {
    }

    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("The theme of " + view.getClass().getName()
                + " has no value for attribute " + view.getResources().getResourceName(attr));
        }
        // Returns the raw data even for a colour-state-list reference, which Material's getColor
        // resolves to its default colour.
        return value.data;
    }

    public static int layer(int background, int overlay, float alpha) {
        int overlayAlpha = Math.round(Color.alpha(overlay) * alpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, overlayAlpha), background);
    }
}
