/*
 * Drives DisplayActivity under Robolectric. One helper saves a TV code and orientation through
 * PrefsManager before building the activity. Others read the WebView shadow's last URL, pop the
 * next started activity, and feed load errors straight into the installed WebViewClient. The cases
 * cover the kiosk URL and window settings, handing off to setup without a code, the spinner and
 * error overlay, the ten-second retry, network loss and return, the Back and Menu key gestures,
 * and lifecycle forwarding to the WebView.
 */
package com.obdavan.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

// The app's package is instrumented so that its System.currentTimeMillis() follows the looper's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obdavan.tv")
public class DisplayActivityTest {
    /**
     * The saved code TV-AB12 appears whole in the path; landscape mode adds no path segment.
     */
    private static final String URL = "https://dashboard.displayboard.example/tv/TV-AB12?kiosk=1";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Prefs are written before the activity is built so that its onCreate reads them; setup() then
     * runs create, start and resume.
     */
    private ActivityController<DisplayActivity> start(boolean vertical) {
        PrefsManager.INSTANCE.saveTvCode(context, "TV-AB12");
        PrefsManager.INSTANCE.saveVerticalMode(context, vertical);
        return Robolectric.buildActivity(DisplayActivity.class).setup();
    }

    private static String lastUrl(DisplayActivity activity) {
        // Robolectric's shadow records the last URL passed to loadUrl, or null if none was.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static String started(DisplayActivity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only later
        // starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Calls onReceivedError directly on the client the activity installed, with a host-lookup
     * failure for URL; mainFrame decides whether the page itself failed or only one of its
     * resources did.
     */
    private static void failLoad(DisplayActivity activity, final boolean mainFrame) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, request, error);
    }

    @Test
    public void loadsKioskUrlInLandscapeWithKioskSettings() {
        DisplayActivity activity = start(false).get();
        assertEquals(URL, lastUrl(activity));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getDomStorageEnabled());
        assertTrue(shadowOf(activity.webView).getWebChromeClient() instanceof app.tv.ui.KioskWebChromeClient);
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is shown.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void loadsPortraitUrlInVerticalMode() {
        // Vertical mode inserts /portrait after the code and before the query.
        assertEquals("https://dashboard.displayboard.example/tv/TV-AB12/portrait?kiosk=1", lastUrl(start(true).get()));
    }

    @Test
    public void withoutCodeHandsOffToSetup() {
        // Robolectric resets shared preferences between tests, so no code is saved here.
        DisplayActivity activity = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        assertEquals(SetupActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        // Null shows that the activity finished without loading any page.
        assertNull(lastUrl(activity));
    }

    @Test
    public void pageStartShowsSpinnerAndFinishHidesSpinnerAndOverlay() {
        DisplayActivity activity = start(false).get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, URL, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        // Forced visible so that the next step can show a finished load hiding it.
        activity.errorOverlay.setVisibility(View.VISIBLE);
        client.onPageFinished(activity.webView, URL);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.errorOverlay.getVisibility());
    }

    @Test
    public void mainFrameErrorShowsOverlayAndRetriesOnceAfterTenSeconds() {
        DisplayActivity activity = start(false).get();
        // A failed subresource neither shows the overlay nor queues a retry.
        failLoad(activity, false);
        assertEquals(View.GONE, activity.errorOverlay.getVisibility());
        assertFalse(activity.retryPending);

        failLoad(activity, true);
        // The second failure finds retryPending already set and queues nothing more, so only one
        // reload follows.
        failLoad(activity, true);
        assertEquals(View.VISIBLE, activity.errorOverlay.getVisibility());
        // Changes the last URL so that the retry's reload shows up as a new value.
        activity.webView.loadUrl("about:blank");
        // At 9999 ms nothing has run, and one more millisecond triggers the reload, so the delay
        // is exactly 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_999));
        assertEquals("about:blank", lastUrl(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(URL, lastUrl(activity));
        // RetryRunnable cleared the flag before reloading, so the next failure queues a fresh
        // retry.
        assertFalse(activity.retryPending);

        failLoad(activity, true);
        assertTrue(activity.retryPending);
    }

    // WebView also finishes a failed main-frame load; only a later page that loads cancels the retry.
    @Test
    public void failedLoadKeepsOverlayAndRetryUntilAPageLoads() {
        DisplayActivity activity = start(false).get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, URL, null);
        failLoad(activity, true);
        // A failed main-frame load still receives onPageFinished; the overlay and the queued retry
        // survive it, while the spinner hides.
        client.onPageFinished(activity.webView, URL);
        assertEquals(View.VISIBLE, activity.errorOverlay.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.handler.hasMessagesOrCallbacks());

        // This second finish, with no failure before it, hides the overlay and drops the queued
        // retry, so 11 s later the URL is still about:blank.
        client.onPageFinished(activity.webView, URL);
        assertEquals(View.GONE, activity.errorOverlay.getVisibility());
        activity.webView.loadUrl("about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("about:blank", lastUrl(activity));
    }

    @Test
    public void networkLossShowsOverlayAndReturnReloadsOnlyThen() {
        DisplayActivity activity = start(false).get();
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // The only registered network callback, taken from the shadow connectivity service.
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        activity.webView.loadUrl("about:blank");
        // A network that becomes available with no loss before it does not reload the page.
        callback.onAvailable(ShadowNetwork.newInstance(1));
        // Idling lets any work posted to the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("about:blank", lastUrl(activity));

        callback.onLost(ShadowNetwork.newInstance(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.errorOverlay.getVisibility());

        // Only after a loss does a returning network show the toast and reload the kiosk URL.
        callback.onAvailable(ShadowNetwork.newInstance(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connexion rétablie", ShadowToast.getTextOfLatestToast());
        assertEquals(URL, lastUrl(activity));
    }

    @Test
    public void fiveQuickBackPressesOpenSetupAndBackNeverLeaves() {
        DisplayActivity activity = start(false).get();
        // onKeyDown returns true for Back, so the key is consumed and never closes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 4; i++) {
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        }
        // Three idle seconds reset the press count, so the next four presses start again from
        // zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 4; i++) {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        }
        // Eight presses in all, but never five in quick succession, so setup has not been opened.
        assertNull(started(activity));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(SetupActivity.class.getName(), started(activity));
        // Setup is started on top, and the display activity is not finished.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuOpensSetupOnlyWhenHeldOverOneSecond() {
        DisplayActivity activity = start(false).get();
        // The hold is timed with System.currentTimeMillis, which the instrumented package makes
        // follow the looper clock.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU);
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, down);
        // A release right after the press is consumed but opens nothing.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, up));
        assertNull(started(activity));

        activity.onKeyDown(KeyEvent.KEYCODE_MENU, down);
        // A hold of 1100 ms, over the one-second threshold, opens setup on release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100));
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, up);
        assertEquals(SetupActivity.class.getName(), started(activity));
    }

    @Test
    public void lifecycleReachesWebViewAndDestroyDropsRetry() {
        ActivityController<DisplayActivity> controller = start(false);
        DisplayActivity activity = controller.get();
        controller.pause();
        assertTrue(shadowOf(activity.webView).wasOnPauseCalled());
        // The UI flags are cleared so that resume has to set immersive sticky mode again.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.resume();
        assertTrue(shadowOf(activity.webView).wasOnResumeCalled());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);

        // Queues a retry, which destroy must remove from the handler.
        failLoad(activity, true);
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.webView).wasDestroyCalled());
        // No retry outlives the activity, so the destroyed WebView is never reloaded.
        assertFalse(activity.handler.hasMessagesOrCallbacks());
    }
}
