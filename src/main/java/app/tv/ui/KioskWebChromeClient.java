/*
 * Sends each console message of the page to logcat under the KioskDisplay tag, with its source and
 * line.
 */
package app.tv.ui;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the kiosk WebView: forwards the page's console messages to Log.
 */
public final class KioskWebChromeClient extends WebChromeClient {

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("KioskDisplay", "Console: " + consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        // Returning true marks the message as handled, so WebView does not log it itself as well.
        return true;
    }
}
