/*
 * Keeps released objects in a fixed-size array used as a stack: release and releaseSafe push at
 * index size and acquire pops the last one pushed, so objects come back last-in, first-out. When
 * the array is full a release is dropped, and an empty pool gives null.
 */
package app.pool;

import pooled.PoolItem;

public class ObjectPool {
    public int size = 0;
    public final Object[] items;

    public ObjectPool() {
        this(256);
    }

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxPoolSize];
    }

    public Object acquire() {
        int n = this.size;
        if (n > 0) {
            int n2 = n - 1;
            Object[] objectArray = this.items;
            Object object = objectArray[n2];
            // Nulls the slot so the pool no longer references the object it handed out.
            objectArray[n2] = null;
            this.size = n2;
            return object;
        }
        return null;
    }

    public void release(PoolItem object) {
        int n = this.size;
        if (this.size < this.items.length) {
            this.items[n] = object;
            this.size = n + 1;
        }
    }

    public boolean releaseSafe(Object object) {
        // Refuse to store the same instance twice.
        for (int n = 0; n < this.size; ++n) {
            if (this.items[n] == object) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        int n2 = this.size;
        Object[] objectArray = this.items;
        if (n2 < objectArray.length) {
            objectArray[n2] = object;
            this.size = n2 + 1;
            return true;
        }
        return false;
    }
}
