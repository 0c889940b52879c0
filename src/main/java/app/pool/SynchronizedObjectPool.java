package app.pool;

/**
 * Pool of 12 where acquire and releaseSafe share one lock, so size and items change together.
 */
public final class SynchronizedObjectPool extends ObjectPool {
    public final Object lock = new Object();

    public SynchronizedObjectPool() {
        super(12);
    }

    @Override
    public final Object acquire() {
        Object object = this.lock;
        synchronized (object) {
            return SynchronizedObjectPool.super.acquire();
        }
    }

    @Override
    public final boolean releaseSafe(Object object) {
        Object object2 = this.lock;
        synchronized (object2) {
            return SynchronizedObjectPool.super.releaseSafe(object);
        }
    }
}
