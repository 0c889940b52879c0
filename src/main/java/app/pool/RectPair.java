/*
 * Holds two Rects as a value pair whose equality compares each position, so pairs with swapped
 * Rects are unequal.
 */
package app.pool;

import android.graphics.Rect;

public final class RectPair {
    public final Rect first;
    public final Rect second;

    public RectPair(Rect rect, Rect rect2) {
        this.first = rect;
        this.second = rect2;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof RectPair) {
            RectPair rectPair = (RectPair)object;
            if (ObjectUtil.equal(rectPair.first, this.first) && ObjectUtil.equal(rectPair.second, this.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the two hashes keeps equal pairs hashing equally; swapped pairs share a hash, but
        // equals still tells them apart.
        return this.first.hashCode() ^ this.second.hashCode();
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
