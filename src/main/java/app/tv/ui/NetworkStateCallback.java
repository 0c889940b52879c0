/*
 * Turns ConnectivityManager network callbacks into Boolean updates of the view model's
 * connectionState. An available network posts true and a lost one posts false. A capability change
 * posts whether the network has both the internet and the validated capability.
 */
package app.tv.ui;

import connection.ConnectionViewModel;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectionViewModel viewModel;

    public NetworkStateCallback(ConnectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        Log.d("KioskDisplay", "NetworkMonitor: Réseau disponible");
        this.viewModel.connectionState.postValue(Boolean.TRUE);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        Log.d("KioskDisplay", "NetworkMonitor: Réseau perdu");
        this.viewModel.connectionState.postValue(Boolean.FALSE);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Capability 12 is NET_CAPABILITY_INTERNET and 16 is NET_CAPABILITY_VALIDATED, matching
        // the Internet and Validé labels in the log.
        boolean hasCapability = networkCapabilities.hasCapability(12);
        boolean hasCapability2 = networkCapabilities.hasCapability(16);
        Log.d("KioskDisplay", "NetworkMonitor: Capacités changées - Internet: " + hasCapability + ", Validé: " + hasCapability2);
        // Both must hold: a network with internet that is not yet validated gives true && false,
        // so false is posted, the same value as losing the network.
        this.viewModel.connectionState.postValue(Boolean.valueOf(hasCapability && hasCapability2));
    }
}
