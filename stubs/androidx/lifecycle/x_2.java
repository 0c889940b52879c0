// Stand-in for the lifecycle library's mutable live data (an obfuscated name that no registry
// serves): d(owner, observer) observes while the owner activity is not destroyed; f(value) may be
// called from any thread and delivers the value to the observers on the main thread.
package androidx.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class x_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<y_2, Activity> observers = new LinkedHashMap<>();

    public void d(Activity owner, y_2 observer) {
        observers.put(observer, owner);
    }

    public void f(final Object value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                observers.values().removeIf(Activity::isDestroyed);
                for (y_2 observer : observers.keySet()) {
                    observer.a(value);
                }
            }
        });
    }
}
