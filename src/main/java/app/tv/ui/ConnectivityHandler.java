/*
 * A Function1 that handles a Boolean connectivity value in one of two ways, picked by kind. Kind 0
 * treats target as the DisplayActivity. On true it logs, shows a short toast and, if the error
 * overlay is visible, reloads the kiosk page for the stored TV code. On false it shows the error
 * overlay. Any other kind treats target as another ConnectivityHandler and passes the value on, so
 * a handler of another kind that wraps a kind-0 handler ends up running the display logic.
 */
package app.tv.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obdavan.tv.DisplayActivity;
import com.obdavan.tv.PrefsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectivityHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ConnectivityHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 reacts to connectivity changes on the display; any other kind forwards the value.
        switch (this.kind) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                DisplayActivity activity = (DisplayActivity) this.target;
                if (booleanValue) {
                    Log.i("KioskDisplay", "Connexion réseau rétablie");
                    Toast.makeText(activity, "Connexion rétablie", 0).show();
                    View view = activity.errorOverlay;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("errorOverlay");
                        throw null;
                    }
                    // Visibility 0 is View.VISIBLE, so the page is reloaded only while the error
                    // overlay is up, and with no stored code nothing reloads.
                    if (view.getVisibility() == 0) {
                        String tvCode = PrefsManager.INSTANCE.getTvCode(activity);
                        if (tvCode != null) {
                            activity.loadKioskUrl(tvCode);
                        }
                    }
                } else {
                    Log.w("KioskDisplay", "Connexion réseau perdue");
                    DisplayActivity.showErrorOverlay(activity);
                }
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = (Boolean) obj;
                ConnectivityHandler next = (ConnectivityHandler) this.target;
                Intrinsics.checkNotNull(value);
                next.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
