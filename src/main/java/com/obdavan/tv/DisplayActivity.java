/*
 * A full-screen kiosk screen that shows the web dashboard for the stored TV code and stops remote
 * keys from leaving it. onCreate reads the code from PrefsManager and hands off to SetupActivity
 * when none is stored. Otherwise it configures the WebView, starts watching connectivity through
 * ConnectionViewModel and loads the dashboard URL. BACK and MENU are intercepted: five quick BACK
 * taps, or a MENU hold longer than one second, open SetupActivity. The WebView follows the
 * activity's pause, resume and destroy steps, and the main-thread handler is emptied on destroy.
 */
package com.obdavan.tv;

import connection.ConnectionViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

import androidx.appcompat.app.AppCompatActivity;

import app.tv.ui.ConnectivityHandler;
import app.tv.ui.PageLoadClient;
import app.tv.ui.KioskWebChromeClient;
import app.tv.ui.ObserverDelegate;

/**
 * Activité Kiosk pour affichage web sur TV Android
 */
public final class DisplayActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    public WebView webView;
    public ProgressBar progressBar;
    public CardView errorOverlay;
    public ConnectionViewModel viewModel;
    /**
     * Bound to the main looper, so posted work runs on the UI thread. Its queue is cleared in
     * onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Gestion des touches MENU et BACK
    public long lastMenuDownTime = 0;
    /**
     * Both timestamps are wall-clock milliseconds from System.currentTimeMillis. configTapCount
     * counts BACK taps that each came within two seconds of the previous one.
     */
    public long lastBackTapTime = 0;
    public int configTapCount = 0;
    public boolean retryPending = false;

    // Affiche l'overlay d'erreur et masque la barre de progression
    public static final void showErrorOverlay(DisplayActivity activity) {
        activity.errorOverlay.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        Log.d("DisplayBoardTV", "DisplayActivity démarrée");

        // Gardien anti-veille
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Mode immersif plein écran
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        // Initialisation
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        errorOverlay = findViewById(R.id.errorOverlay);

        // Récupérer le code TV
        String tvCode = PrefsManager.INSTANCE.getTvCode(this);
        // With no code there is no URL to build, so the method returns before any WebView setup or
        // connectivity observer is created.
        if (tvCode == null) {
            Log.e("DisplayBoardTV", "Aucun code TV trouvé, redirection vers SetupActivity");
            startActivity(new Intent(this, SetupActivity.class));
            finish();
            return;
        }

        // The settings and clients are installed before loadKioskUrl, so the first page load
        // already uses them.
        setupWebView(tvCode);
        setupConnectionMonitor();

        // Charger le dashboard
        loadKioskUrl(tvCode);
    }

    private void setupWebView(String tvCode) {
        WebSettings settings = webView.getSettings();

        // JavaScript et DOM Storage
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Cache par défaut
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Sécurité
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // The dashboard is loaded over https, and this setting blocks any plain http resources its
        // pages reference.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Replaces the default user agent entirely, so servers see only this string.
        settings.setUserAgentString("DisplayBoardTV/1.0 Android");
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        // Permettre le chargement des images
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);

        // Autoriser le son et autoplay
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Accepter les cookies
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled per WebView, which is why this call takes webView.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // Client web lié au code TV
        webView.setWebViewClient(new PageLoadClient(this, tvCode));

        // KioskWebChromeClient personnalisé
        webView.setWebChromeClient(new KioskWebChromeClient());
    }

    private void setupConnectionMonitor() {
        // Observer la connectivité
        viewModel = new ConnectionViewModel(this);
        ConnectivityHandler observerHandler = new ConnectivityHandler(0, this);
        MutableLiveData liveData = viewModel.connectionState;
        // observe ties the observer to this activity's lifecycle. Updates arrive only while the
        // activity is started, and the observer is removed when it is destroyed.
        liveData.observe(this, new ObserverDelegate(new ConnectivityHandler(1, observerHandler)));
    }

    public final void loadKioskUrl(String tvCode) {
        // Récupérer le mode vertical depuis la config
        boolean isVertical = PrefsManager.INSTANCE.isVerticalMode(this);

        // URL de base
        String baseUrl = "https://dashboard.displayboard.example/tv/" + tvCode;

        // Ajouter /portrait si en mode vertical
        String fullUrl = baseUrl + (isVertical ? "/portrait?kiosk=1" : "?kiosk=1");

        Log.d("DisplayBoardTV", "=== CHARGEMENT URL ===");
        Log.d("DisplayBoardTV", "Mode: " + (isVertical ? "Portrait" : "Paysage"));
        Log.d("DisplayBoardTV", "Base URL: " + baseUrl);
        Log.d("DisplayBoardTV", "Code TV: " + tvCode);
        Log.d("DisplayBoardTV", "URL complète: " + fullUrl);
        Log.d("DisplayBoardTV", "=====================");

        webView.loadUrl(fullUrl);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // Touche MENU : on marque le temps de pression pour détecter un appui long (>1s) dans onKeyUp
                if (event != null && event.getRepeatCount() == 0) {
                    lastMenuDownTime = System.currentTimeMillis();
                }
                return true; // consommer l'événement

            case KeyEvent.KEYCODE_BACK:
                long now = System.currentTimeMillis();

                // 5 taps rapides => entrer en mode config (les 4 premiers taps sont consommés)
                if (now - lastBackTapTime < 2000) {
                    configTapCount++;
                    if (configTapCount >= 5) {
                        Toast.makeText(this, "Mode configuration activé", Toast.LENGTH_SHORT).show();
                        Intent cfg = new Intent(this, SetupActivity.class);
                        startActivity(cfg);
                        // lastBackTapTime is not updated on this path, but the next tap still
                        // counts as 1 whether it comes fast or slow.
                        configTapCount = 0;
                        return true;
                    }
                } else {
                    configTapCount = 1; // recommencer la séquence
                }

                // Every BACK press is consumed, so the activity is never closed by this key.
                lastBackTapTime = now;
                // Ne pas quitter l'application avec BACK en mode Kiosk => consommer
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // Example: down at 10000 ms and up at 11500 ms gives 1500 > 1000, which opens
                // setup. A shorter press is still consumed and does nothing.
                long duration = System.currentTimeMillis() - lastMenuDownTime;
                if (duration > 1000) {
                    // Appui long (>1s) => mode config
                    Toast.makeText(this, "Mode configuration activé", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, SetupActivity.class);
                    startActivity(intent);
                    return true;
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Lets the WebView suspend its extra work while the activity is not in front. onResume
        // reverses this.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();

        // Réappliquer le mode immersif
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops anything still queued, so no posted work runs against the destroyed WebView.
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        Log.d("DisplayBoardTV", "DisplayActivity détruite");
    }
}
