/*
 * Resets the setup screen's code field after a failed validation as soon as its text changes. The
 * constructor snapshots the field's colours. onTextChanged then hides SetupActivity's errorText
 * and restores that snapshot on every change, whether typed or set from code. The other two
 * TextWatcher hooks do nothing.
 */
package input;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obdavan.tv.SetupActivity;

/**
 * Clears the error state that SetupActivity.showError set as soon as the user types: hides the
 * error text and gives the code field back the text colour it had when this watcher was made.
 */
public final class CodeTextWatcher implements TextWatcher {
    public final SetupActivity activity;
    public final int kind;
    public final ColorStateList normalTextColors;

    public CodeTextWatcher(SetupActivity setupActivity, int kind) {
        this.activity = setupActivity;
        this.kind = kind;
        // The snapshot is taken only once, so the watcher must be built while the field still
        // shows its normal colours; one built during an error would restore the error colour.
        this.normalTextColors = setupActivity.codeInput.getTextColors();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, even when no error is shown; both calls then leave the field as it
        // was.
        activity.errorText.setVisibility(View.GONE);
        activity.codeInput.setTextColor(normalTextColors);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }
}
