// Stand-in for the app's base activity class (an obfuscated library name that no registry serves):
// the three activities extend it, and a plain Activity is all they need.
package f;

import android.app.Activity;

public class j_2 extends Activity {
}
