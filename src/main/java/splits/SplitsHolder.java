package splits;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches the result of the missing-splits check for the life of the process.
 */
public final class SplitsHolder {
    public static final AtomicReference<Boolean> cache = new AtomicReference<>(null);

    private SplitsHolder() {
    }
}
