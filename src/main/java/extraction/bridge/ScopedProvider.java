/*
 * Memoizes a Provider using double-checked locking. The first get() calls the wrapped provider
 * once under the instance lock and stores the result. Later calls return the stored result without
 * locking. scoped and lazy avoid wrapping an object that already has the wanted behaviour.
 */
package extraction.bridge;

import java.util.Objects;

// Caches the first value returned by the wrapped provider.
public final class ScopedProvider implements Provider, LazyProvider {
    /**
     * Sentinel meaning "not yet computed", distinct from any result, so a null result is cached
     * like any other.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider provider;
    public volatile Object value = UNINITIALIZED;


    public ScopedProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * An existing ScopedProvider is returned unchanged, so wrapping twice adds no layer.
     */
    public static Provider scoped(Provider provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        } else {
            return new ScopedProvider(provider);
        }
    }

    /**
     * Any LazyProvider, including a ScopedProvider, is returned as is, and requireNonNull makes a
     * null provider fail with NullPointerException.
     */
    public static LazyProvider lazy(Provider provider) {
        if (provider instanceof LazyProvider) {
            return (LazyProvider) provider;
        } else {
            return new ScopedProvider(Objects.requireNonNull(provider));
        }
    }

    @Override
    public Object get() {
        Object ex = value;
        // The unlocked read is the fast path; value is volatile, so a result written under the
        // lock is seen here.
        if (ex == UNINITIALIZED) {
            synchronized (this) {
                ex = value;
                // This is re-checked under the lock because another thread may have stored the
                // value while this one waited.
                if (ex == UNINITIALIZED) {
                    ex = provider.get();
                    // provider.get() may call back into this get() on the same thread, because the
                    // lock is reentrant, and store a value; the same object from that nested call
                    // is accepted, but a different one throws.
                    Object cur = value;
                    if (cur != UNINITIALIZED && cur != ex) {
                        String curStr = String.valueOf(cur);
                        String exStr = String.valueOf(ex);
                        throw new IllegalStateException(new StringBuilder(
                                curStr.length() +
                                        118 +
                                        exStr.length()).append("Scoped provider was invoked recursively returning different results: ").append(curStr).append(" & ").append(exStr).append(". This is likely due to a circular dependency.").toString());
                    } else {
                        value = ex;
                        // Once value is set, get() never reaches the provider again, so the
                        // reference to it is dropped.
                        provider = null;
                    }
                }
            }
        }
        return ex;
    }
}
