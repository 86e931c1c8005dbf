/*
 * Builds the object chosen by switchId on each get() call. Ids 0 to 4 treat delegate as a
 * Provider, read one dependency from it and construct an SDK facade, an email-notifications view
 * model, a preferences provider, a review requester or a module-not-found view model. Any other id
 * ignores delegate and loads a SecureMessageRepository by class name through the
 * AlroLiaProviderDestination loader, trying a fallback class when the primary is not found.
 */
package atomic;

import timber.log.Timber;

import android.app.Application;
import android.content.Context;

import app.customerdetails.dialogs.BaseEmailNotificationsViewModel;
import app.dialogs2.ReviewRequester;
import app.module.ModuleTypeMismatchException;
import app.navigation.AlroLiaProviderDestination;
import app.preferences.PreferencesApi;
import app.preferences.PreferencesProvider;
import app.ralvoria.SecureMessageRepository;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel;

public final class ModuleFactory implements Provider {
    /**
     * Selects the branch in get(); every id outside 0 to 4 takes the repository branch.
     */
    public final int switchId;
    /**
     * For ids 0 to 4 it must be a Provider whose get() yields the cast type, or get() throws
     * ClassCastException; the repository branch never reads it.
     */
    public final Object delegate;
    public ModuleFactory(Object object, int i) {
        this.switchId = i;
        this.delegate = object;
    }

    @Override
    public final Object get() {
        int i = switchId;
        Object obj = delegate;
        switch (i) {
            case 0:
                return new AtomicSdkFacade((Context) ((Provider) obj).get());
            case 1:
                Application app = (Application) ((Provider) obj).get();
                return new BaseEmailNotificationsViewModel(app);
            case 2:
                PreferencesApi prefs = (PreferencesApi) ((Provider) obj).get();
                return new PreferencesProvider(prefs);
            case 3:
                Context context = (Context) ((Provider) obj).get();
                return new ReviewRequester(context);
            case 4:
                Application app2 = (Application) ((Provider) obj).get();
                return new ModuleNotFoundViewModel(app2);
            default: {
                // Loads the repository by class name, falling back to the alternative class when it is missing
                Object repository;
                try {
                    Timber.Forest log = Timber.Forest;
                    log.tag("Modules");
                    String className = AlroLiaProviderDestination.CLASS_NAME;
                    log.d("Attempting to load repository addressable for " + className);
                    repository = AlroLiaProviderDestination.INSTANCE.moduleLoader.loadInstance(className);
                    // An object of the wrong type is rejected with ModuleTypeMismatchException
                    // instead of being returned.
                    if (!(repository instanceof SecureMessageRepository)) {
                        throw new ModuleTypeMismatchException("The class name " + className + " must be an instance of "
                                + SecureMessageRepository.class.getName() + ", it is not.");
                    }
                    log.tag("Modules");
                    log.d("Successfully loaded repository addressable for " + className);
                } catch (Exception e) {
                    // Only a missing class leads to the fallback; any other exception propagates
                    // unchanged.
                    if (!(e instanceof ClassNotFoundException)) {
                        throw e;
                    }
                    Timber.Forest log = Timber.Forest;
                    log.tag("Modules");
                    String className = AlroLiaProviderDestination.CLASS_NAME;
                    log.e(e, "Unable to find repository class " + className);
                    String fallbackClassName = AlroLiaProviderDestination.FALLBACK_CLASS_NAME;
                    // The fallback gets one attempt: if it is also missing or of the wrong type,
                    // the exception leaves get().
                    repository = AlroLiaProviderDestination.INSTANCE.moduleLoader.loadInstance(fallbackClassName);
                    if (!(repository instanceof SecureMessageRepository)) {
                        throw new ModuleTypeMismatchException("The class name " + className + " must be an instance of "
                                + SecureMessageRepository.class.getName() + ", it is not.");
                    }
                }
                // This cast cannot fail, since both paths checked the type first.
                return (SecureMessageRepository) repository;
            }
        }
    }
}
