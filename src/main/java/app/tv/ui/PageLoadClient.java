/*
 * A WebViewClient that drives the DisplayActivity's progress bar, error overlay and retry timer
 * for one kiosk URL. onPageStarted shows the progress bar and onPageFinished hides it. A
 * main-frame error shows the overlay, sets mainFrameFailed and queues a single retry. The next
 * finish that does not follow a failed load hides the overlay and cancels pending retries.
 */
package app.tv.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdavan.tv.DisplayActivity;

import kotlin.jvm.internal.Intrinsics;
import tasks.RetryRunnable;

public final class PageLoadClient extends WebViewClient {
    public final DisplayActivity activity;
    public final String url;
    // Set by a main-frame error; the onPageFinished that WebView sends for that failed load clears it.
    private boolean mainFrameFailed;

    public PageLoadClient(DisplayActivity displayActivity, String str) {
        this.activity = displayActivity;
        this.url = str;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(final WebView webView, String str) {
        super.onPageFinished(webView, str);
        Log.i("KioskDisplay", "Page chargée avec succès: ".concat(String.valueOf(str)));
        DisplayActivity displayActivity = this.activity;
        View view = displayActivity.progressBar;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // 8 is View.GONE; the bar is hidden whether the load succeeded or failed.
        view.setVisibility(8);
        // A failed load also finishes: the error overlay and its queued retry stay.
        if (this.mainFrameFailed) {
            this.mainFrameFailed = false;
            return;
        }
        View view2 = displayActivity.errorOverlay;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorOverlay");
            throw null;
        }
        view2.setVisibility(8);
        // Clearing retryPending and dropping every handler callback
        // cancels any retry still queued.
        displayActivity.retryPending = false;
        displayActivity.handler.removeCallbacksAndMessages(null);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        Log.d("KioskDisplay", "Chargement de la page: ".concat(String.valueOf(str)));
        DisplayActivity displayActivity = this.activity;
        View view = displayActivity.progressBar;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // 0 is View.VISIBLE.
        view.setVisibility(0);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning false lets the WebView load every navigation itself instead of handing it to
        // another app.
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Errors for subresources such as images or scripts are ignored, so only a failed page
        // load shows the overlay and retries.
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            return;
        }
        Integer valueOf = webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null;
        CharSequence description = webResourceError != null ? webResourceError.getDescription() : null;
        Log.e("KioskDisplay", "Erreur réseau: " + valueOf + " - " + ((Object) description));
        this.mainFrameFailed = true;
        DisplayActivity displayActivity = this.activity;
        DisplayActivity.showErrorOverlay(displayActivity);
        // Only one retry is queued at a time: a second error within the ten seconds shows the
        // overlay again but posts nothing. Example: an error at 0 s queues a retry for 10 s; if
        // that load succeeds, onPageFinished clears retryPending and empties the handler.
        if (displayActivity.retryPending) {
            return;
        }
        displayActivity.retryPending = true;
        Log.d("KioskDisplay", "Nouvelle tentative dans 10 secondes");
        // 10000 ms is the ten-second delay named in the log line above.
        displayActivity.handler.postDelayed(new RetryRunnable(displayActivity, 2, this.url), 10000L);
    }
}
