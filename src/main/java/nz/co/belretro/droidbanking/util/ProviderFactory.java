/*
 * Injection provider whose get builds a new DecimalFormatter on every call; Holder keeps one
 * shared factory instance.
 */
package nz.co.belretro.droidbanking.util;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {

    @Override
    public final Object get() {
        return new DecimalFormatter();
    }

    public static final class Holder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
