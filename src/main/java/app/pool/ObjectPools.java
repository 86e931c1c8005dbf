/*
 * Wraps an androidx Pools.Pool with a factory for misses and a resetter applied on release.
 * acquire takes a pooled object, or creates one when the pool is empty, and marks Poolable objects
 * as out of the pool. release marks them as in the pool, resets them, and hands them to the
 * underlying pool. newPool builds a thread-safe SynchronizedPool of the given capacity with a
 * resetter that does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import app.pool.state.PoolState;

/**
 * Customized object pools that take objects that support the [Poolable] interface.
 */
public final class ObjectPools {

    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> ObjectPool<T> newPool(int size, @NonNull ObjectFactory<T> factory) {
        // The raw cast lets the single Object-typed no-op resetter serve pools of any element
        // type, because it never touches its argument.
        return new ObjectPool<>(new Pools.SynchronizedPool<>(size), factory, (ObjectResetter) NO_OP_RESETTER);
    }

    private static final ObjectResetter<Object> NO_OP_RESETTER = new ObjectResetter<Object>() {
        @Override
        public void reset(@NonNull Object target) {
            // Do nothing.
        }
    };

    public interface Poolable {

        @NonNull
        PoolState getPoolState();
    }

    public interface ObjectFactory<T> {

        T create();
    }

    public interface ObjectResetter<T> {

        void reset(@NonNull T target);
    }

    public static final class ObjectPool<T> implements Pools.Pool<T> {

        private final Pools.Pool<T> pool;
        private final ObjectFactory<T> factory;
        private final ObjectResetter<T> resetter;

        public ObjectPool(
                @NonNull Pools.Pool<T> pool,
                @NonNull ObjectFactory<T> factory,
                @NonNull ObjectResetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The underlying pool returns null when empty; that case is the only one where the
            // factory runs.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }
            // The flag is cleared on every acquire, both for reused and for newly created objects.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T releasing) {
            if (releasing instanceof Poolable) {
                ((Poolable) releasing).getPoolState().inPool = true;
            }
            // The reset runs before the object is handed back, so the next acquire gets an
            // already-reset object.
            resetter.reset(releasing);
            // Returns false when the pool is already at capacity, and then the object is not kept.
            // The androidx pools throw IllegalStateException if the same object is released twice
            // while it is still pooled.
            return pool.release(releasing);
        }
    }
}
