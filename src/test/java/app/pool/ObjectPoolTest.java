/*
 * Checks the pools and RectPair under Robolectric. ObjectPool hands out the most recently released
 * item first, drops releases beyond its capacity, refuses zero capacity and gives null when empty.
 * releaseSafe throws on an item it already holds and returns false when full. The no-argument
 * SynchronizedObjectPool holds twelve items. RectPair equality compares both rects in order, with
 * nulls allowed on either side.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pooled.PoolItem;

@RunWith(RobolectricTestRunner.class)
public class ObjectPoolTest {

    @Test
    public void poolHandsBackLastReleasedFirstAndDropsPastCapacity() {
        ObjectPool pool = new ObjectPool(2);
        PoolItem a = new PoolItem() {};
        PoolItem b = new PoolItem() {};
        pool.release(a);
        pool.release(b);
        // Capacity 2 is already filled by a and b, so this third item is dropped and only b and
        // then a come back.
        pool.release(new PoolItem() {});
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0));
    }

    @Test
    public void releaseSafeRefusesDuplicatesAndReportsFullPool() {
        ObjectPool pool = new ObjectPool(1);
        Object item = new Object();
        assertTrue(pool.releaseSafe(item));
        // The pool is full here, yet the duplicate throws instead of returning false, so the
        // duplicate check runs before the capacity check.
        assertThrows(IllegalStateException.class, () -> pool.releaseSafe(item));
        assertFalse(pool.releaseSafe(new Object()));
    }

    @Test
    public void synchronizedPoolHoldsTwelve() {
        SynchronizedObjectPool pool = new SynchronizedObjectPool();
        for (int i = 0; i < 12; i++) {
            // Twelve releases all fit; the thirteenth below is refused with false.
            assertTrue(pool.releaseSafe(new Object()));
        }
        assertFalse(pool.releaseSafe(new Object()));
        assertTrue(pool.acquire() != null);
    }

    @Test
    public void rectPairsAreEqualInOrderOnly() {
        Rect r1 = new Rect(0, 0, 1, 1);
        Rect r2 = new Rect(0, 0, 2, 2);
        // Copies of the rects compare equal, so RectPair uses Rect.equals rather than identity.
        assertEquals(new RectPair(r1, r2), new RectPair(new Rect(r1), new Rect(r2)));
        assertNotEquals(new RectPair(r1, r2), new RectPair(r2, r1));
        assertNotEquals(new RectPair(r1, null), new RectPair(r1, r2));
        assertEquals(new RectPair(null, r2), new RectPair(null, r2));
    }
}
