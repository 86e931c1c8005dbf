package splits;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Tells whether an app that needs split APKs was installed without them (for example side-loaded
 * from the base APK only). The answer is computed once and kept in the shared cache.
 */
public final class SplitsChecker {
    private final Context context;
    private final Runtime runtime;
    private final SplitsPackageInfo packageInfo;
    private final AtomicReference<Boolean> cache;

    public SplitsChecker(Context context, Runtime runtime, SplitsPackageInfo packageInfo, AtomicReference<Boolean> cache) {
        this.context = context;
        this.runtime = runtime;
        this.packageInfo = packageInfo;
        this.cache = cache;
    }

    public boolean hasMissingSplits() {
        Boolean cached = cache.get();
        if (cached != null) {
            return cached;
        }
        boolean missing = packageInfo.splitsRequired() && packageInfo.installedSplits().length == 0;
        cache.compareAndSet(null, missing);
        return cache.get();
    }
}
