package app.tv.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obdavan.tv.SetupActivity;

import kotlin.jvm.internal.Intrinsics;
import setup.ActivityCompanion;

public final class SetupSubmitListener implements TextView.OnEditorActionListener {
    public final SetupActivity activity;

    public SetupSubmitListener(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ActivityCompanion companion = SetupActivity.Companion;
        SetupActivity setupActivity = this.activity;
        Intrinsics.checkNotNullParameter(setupActivity, "this$0");
        // 6 is IME_ACTION_DONE, sent by the keyboard without a key event. Enter (66) counts only on
        // ACTION_DOWN (0), so one key press submits once instead of on both down and up (a
        // single-line field also reports Enter's key-up as action 6, with its event).
        if ((i == 6 && keyEvent == null) || (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0)) {
            setupActivity.submitCode();
            // Returning true consumes the event so the editor does nothing further with it.
            return true;
        }
        return false;
    }
}
