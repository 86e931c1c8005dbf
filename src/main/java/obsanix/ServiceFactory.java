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

public final class ServiceFactory implements fc.a_2 {
    public final fc.a_2 providerB;
    public final fc.a_2 providerC;
    public final fc.a_2 providerD;
    public final fc.a_2 providerE;
    public final fc.a_2 providerF;
    public final int variant;

    public ServiceFactory(fc.a_2 providerB, fc.a_2 providerC, fc.a_2 providerD, fc.a_2 providerE, fc.a_2 providerF, int variant) {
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
        // Every call builds a new object; none is reused.
        switch (this.variant) {
            case 0:
                return new ObsaNixViewModel((Application) this.providerB.get(), (AccountRepository) this.providerC.get(), (ImageLoader) this.providerD.get(), (SettingsStore) this.providerE.get(), (EventLogger) this.providerF.get());
            default:
                return new PersonalAppImagesProvider((Context) this.providerB.get(), (ImageCache) this.providerC.get(), (SessionStateListener) this.providerD.get(), (MessageLogger) this.providerE.get(), (ResourceSource) this.providerF.get());
        }
    }
}
