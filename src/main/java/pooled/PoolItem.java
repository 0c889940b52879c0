package pooled;

/**
 * An object that ObjectPool.release takes back.
 */
public interface PoolItem {
}
