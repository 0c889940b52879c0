/*
 * A click listener for the setup screen whose action picks the response: 0 submits the entered
 * code, 1 selects horizontal mode and any other value selects vertical mode, and each mode choice
 * then refreshes the highlight.
 */
package app.tv.ui;

import android.view.View;

import com.obdavan.tv.SetupActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetupClickListener implements View.OnClickListener {
    public final int action;
    public final SetupActivity activity;

    public SetupClickListener(SetupActivity setupActivity, int i) {
        this.action = i;
        this.activity = setupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetupActivity setupActivity = this.activity;
        switch (this.action) {
            case 0:
                // Each branch first checks that the activity is not null, throwing before any work
                // if it is.
                Intrinsics.checkNotNullParameter(setupActivity, "this$0");
                setupActivity.submitCode();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(setupActivity, "this$0");
                setupActivity.verticalMode = false;
                setupActivity.highlightSelectedMode();
                return;
            default:
                Intrinsics.checkNotNullParameter(setupActivity, "this$0");
                setupActivity.verticalMode = true;
                setupActivity.highlightSelectedMode();
                return;
        }
    }
}
