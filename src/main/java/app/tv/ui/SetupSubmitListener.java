package app.tv.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obdavan.tv.SetupActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetupSubmitListener implements TextView.OnEditorActionListener {
    public final SetupActivity activity;

    public SetupSubmitListener(SetupActivity setupActivity) {
        this.activity = setupActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SetupActivity setupActivity = this.activity;
        Intrinsics.checkNotNullParameter(setupActivity, "this$0");
        // The keyboard sends Done without a key event. Enter counts only on key-down, so one key
        // press submits once instead of on both down and up (a single-line field also reports
        // Enter's key-up as Done, with its event).
        if ((i == EditorInfo.IME_ACTION_DONE && keyEvent == null)
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            setupActivity.submitCode();
            // Returning true consumes the event so the editor does nothing further with it.
            return true;
        }
        return false;
    }
}
