/*
 * Turns system default-network events into this model's live state: construction registers a
 * NetworkStateCallback that is handed this model, and every later update comes from that callback.
 */
package connection;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.MutableLiveData;

import app.tv.ui.NetworkStateCallback;

/**
 * Holds the connection state as live data and keeps it fed by a NetworkStateCallback registered
 * as the default network callback.
 */
public final class ConnectionViewModel {
    /**
     * Untyped, and getValue gives null until the callback first sets a value.
     */
    public final MutableLiveData connectionState = new MutableLiveData();

    public ConnectionViewModel(Context context) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The system calls the callback at once with the current default network if there is one.
        connectivityManager.registerDefaultNetworkCallback(new NetworkStateCallback(this));
    }
}
