/*
 * An ObjectPool of twelve slots whose acquire and releaseSafe run under one lock object, so
 * threads calling those two methods do not interleave their updates to size and items.
 */
package app.pool;

public final class SynchronizedObjectPool extends ObjectPool {
    public final Object lock = new Object();

    public SynchronizedObjectPool() {
        super(12);
    }

    @Override
    public final Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }

    @Override
    public final boolean releaseSafe(Object object) {
        synchronized (this.lock) {
            return super.releaseSafe(object);
        }
    }
}
