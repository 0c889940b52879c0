/*
 * An Observer adapter that passes every changed value straight to a ConnectivityHandler.
 */
package app.tv.ui;

import androidx.lifecycle.Observer;

public final class ObserverDelegate implements Observer {
    public final ConnectivityHandler callback;

    public ObserverDelegate(ConnectivityHandler callback) {
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Observer) {
            // Two delegates are equal only when their callbacks are equal, and hashCode uses the
            // callback's hash, so equal delegates hash alike.
            if ((o instanceof ObserverDelegate) && this.callback.equals(((ObserverDelegate) o).callback)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
