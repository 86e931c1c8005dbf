/*
 * Single Provider that builds one of two components, chosen by the id fixed at construction. It
 * casts its one dependency provider's result to whatever type that component needs.
 */
package app.crypto;

import android.content.Context;

import app.crypto2.ByteSink;
import javax.inject.Provider;
import app.notifications.AuthenticationNotificationCanceller;

public final class SwitchingProvider implements Provider {

    public final int id;
    public final Provider dependencyProvider;

    public SwitchingProvider(Provider dependencyProvider, int id) {
        this.id = id;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        // Builds the component selected by id
        switch (id) {
            // Id 0 expects a ByteSink, which becomes the random source of a new encryptor on each
            // call.
            case 0: {
                ByteSink random = (ByteSink) dependencyProvider.get();
                RsaAesEncryptor encoder = new RsaAesEncryptor();
                encoder.random = random;
                return encoder;
            }
            // Any other id treats the dependency as a Context, so pairing a wrong id with a
            // provider fails with ClassCastException.
            default: {
                Context context = (Context) dependencyProvider.get();
                return new AuthenticationNotificationCanceller(context);
            }
        }
    }

}
