/*
 * Injection provider whose variant, fixed at construction, chooses between building an
 * ObsaNixViewModel and a PersonalAppImagesProvider from the same five untyped provider slots. Each
 * get() call resolves all five slots once, in order B to F, and returns a fresh object.
 */
package obsanix;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;

import app.images.PersonalAppImagesProvider;
import app.images2.ImageCache;
import app.images2.ResourceSource;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.preferences2.SettingsStore;
import app.session4.SessionStateListener;

public final class ServiceFactory implements javax.inject.Provider {
    public final javax.inject.Provider providerB;
    public final javax.inject.Provider providerC;
    public final javax.inject.Provider providerD;
    public final javax.inject.Provider providerE;
    public final javax.inject.Provider providerF;
    /**
     * Read on every get(); the switch treats negative values like any other non-zero value.
     */
    public final int variant;

    /**
     * Stores the slots as given, without checks; a null provider fails only later, when get()
     * calls it.
     */
    public ServiceFactory(javax.inject.Provider providerB, javax.inject.Provider providerC, javax.inject.Provider providerD, javax.inject.Provider providerE, javax.inject.Provider providerF, int variant) {
        this.variant = variant;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
    }

    /**
     * Variant 0 yields ObsaNixViewModel; any other value yields PersonalAppImagesProvider.
     * Slots B to F carry different types per branch, so they must match the chosen variant. A
     * wrong type only surfaces as a ClassCastException inside get().
     */
    @Override
    public Object get() {
        switch (this.variant) {
            case 0:
                // Slot B must yield an Application here, while the other branch needs only a
                // Context, so an Application fits slot B in both branches.
                return new ObsaNixViewModel((Application) this.providerB.get(), (AccountRepository) this.providerC.get(), (ImageLoader) this.providerD.get(), (SettingsStore) this.providerE.get(), (EventLogger) this.providerF.get());
            default:
                return new PersonalAppImagesProvider((Context) this.providerB.get(), (ImageCache) this.providerC.get(), (SessionStateListener) this.providerD.get(), (MessageLogger) this.providerE.get(), (ResourceSource) this.providerF.get());
        }
    }
}
