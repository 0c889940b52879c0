/*
 * Compares with a's equals, except that a null a matches only a null b.
 */
package app.pool;

/**
 * Null-safe equality.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
