/*
 * Performs the single delayed reload that is queued after a failed main-frame load. It reloads the
 * code captured when the retry was queued, not any code saved afterwards.
 */
package tasks;

import com.obdavan.tv.DisplayActivity;

/**
 * The delayed retry that PageLoadClient queues: clears the pending-retry flag, so a later failure
 * can queue the next retry, and reloads the kiosk URL of the TV code.
 */
public final class RetryRunnable implements Runnable {
    public final DisplayActivity activity;
    public final int kind;
    public final String tvCode;

    public RetryRunnable(DisplayActivity displayActivity, int kind, String tvCode) {
        this.activity = displayActivity;
        this.kind = kind;
        this.tvCode = tvCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag is cleared first, so the failure of this reload, reported later, can queue the
        // next retry.
        activity.retryPending = false;
        activity.loadKioskUrl(tvCode);
    }
}
