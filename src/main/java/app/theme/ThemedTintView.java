/*
 * A checkbox that can tint its button with colors taken from the Material theme instead of its
 * normal tint. Calling setUseMaterialThemeColors(true) builds a four-state ColorStateList the
 * first time, caches it in tintList and applies it to the button. Calling it with false removes
 * the tint. onAttachedToWindow applies the list again if the flag is on but the button has lost
 * its tint.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.obdavan.tv.R;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

public final class ThemedTintView extends AppCompatCheckBox {

  /**
   * Null until first built, then reused, so a theme change after that point does not change the
   * colors.
   */
  public ColorStateList tintList;

  public boolean useMaterialThemeColors;

  /**
   * ColorStateList uses the color of the first row whose states all match, and a minus sign means
   * the state must be absent. Each row pairs with the entry at the same index in the colors array.
   */
  public static final int[][] STATE_LIST =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ThemedTintView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Re-runs the setter only when the flag is on and the button has no tint list. The cached list is
    // reused, so colors are not resolved again.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useThemeColor) {
    useMaterialThemeColors = useThemeColor;
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // The cache is checked first, so the theme attributes are resolved at most once per view.
    if (tintList != null) {
      return tintList;
    }

    int[] colors = new int[4];
    int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
    int onSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
    int surface = MaterialColors.getColor(this, R.attr.colorSurface);
    // layer draws the second color over surface at the given alpha. 1.0 gives the activated color
    // unchanged, 0.54 gives a faded onSurface for unchecked, and 0.38 gives a fainter one for
    // disabled, whether checked or not.
    colors[0] = MaterialColors.layer(surface, controlActivated, 1.0F);
    colors[1] = MaterialColors.layer(surface, onSurface, 0.54F);
    colors[2] = MaterialColors.layer(surface, onSurface, 0.38F);
    colors[3] = MaterialColors.layer(surface, onSurface, 0.38F);
    tintList = new ColorStateList(STATE_LIST, colors);

    return tintList;
  }
}
