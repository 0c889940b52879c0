// Stand-in for the UI library's compound-button helper (an obfuscated name that no registry
// serves): reads and sets a compound button's button tint list through the framework's own calls.
package q0;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public final class b_2 {
    private b_2() {
    }

    public static ColorStateList a(CompoundButton button) {
        return button.getButtonTintList();
    }

    public static void c(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
