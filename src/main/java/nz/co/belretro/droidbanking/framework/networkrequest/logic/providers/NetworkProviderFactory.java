/*
 * Injection provider that creates a new ClientIdInterceptor on every get, using the Context that
 * the wrapped provider supplies at that moment.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import android.content.Context;

public final class NetworkProviderFactory implements javax.inject.Provider<ClientIdInterceptor> {
    public final javax.inject.Provider<Context> contextProvider;

    public NetworkProviderFactory(final javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ClientIdInterceptor get() {
        final Context context = contextProvider.get();
        return new ClientIdInterceptor(context);
    }
}
