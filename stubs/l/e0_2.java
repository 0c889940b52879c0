// Stand-in for the UI library's check box (an obfuscated name that no registry serves):
// ThemedTintView extends it through its (Context, AttributeSet) constructor.
package l;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class e0_2 extends CheckBox {
    public e0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
