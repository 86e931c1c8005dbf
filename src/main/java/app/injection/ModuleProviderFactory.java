/*
 * Supplies one of four objects, chosen by the providerId fixed at construction: 0 loads an
 * InsurancesRepository through the module loader held by InsurancesRepositoryDestination, 1 gives
 * a new EventBusPoster, 2 a new SslConfigurer, and any other id a new SearchIndexCache. For id 0
 * the primary class name is tried first, and only a ClassNotFoundException switches to the
 * fallback class name; each step is logged under the "Modules" tag. Every failure, checked or not,
 * leaves get through sneakyThrow, so callers see the original throwable without a throws clause.
 */
package app.injection;

import javax.inject.Provider;
import app.insurances.InsurancesRepository;
import logging.Logger;
import app.moduleloading.ModuleAccessException;
import app.moduleloading.ModuleLoader;
import app.navigation.InsurancesRepositoryDestination;
import app.transactions3.SearchIndexCache;
import eventbus.EventBusPoster;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.SslConfigurer;

public final class ModuleProviderFactory implements Provider {
    public final AppModule component;
    /**
     * Selects what get returns; every id other than 0, 1 and 2 yields a SearchIndexCache.
     */
    public final int providerId;

    public ModuleProviderFactory(AppModule component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    @Override
    public final Object get() {
        try {
            switch (providerId) {
                case 0: {
                    ModuleLoader loader = InsurancesRepositoryDestination.moduleLoader;
                    Object repository;
                    try {
                        // Lets the handler below catch ClassNotFoundException from the loader
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        Logger log = Logger.INSTANCE;
                        log.tag("Modules");
                        String className = InsurancesRepositoryDestination.className;
                        log.message("Attempting to load repository addressable for " + className);
                        // A ClassNotFoundException here jumps to the fallback handler. An object
                        // of the wrong type instead raises ModuleAccessException, which that
                        // handler does not catch, so it leaves get.
                        repository = loader.instantiator.instantiate(className);
                        if (!(repository instanceof InsurancesRepository)) {
                            throw new ModuleAccessException("The class name " + className + " must be an instance of "
                                    + InsurancesRepository.class.getName() + ", it is not.");
                        }
                        log.tag("Modules");
                        log.message("Successfully loaded repository addressable for " + className);
                    } catch (ClassNotFoundException e) {
                        Logger log = Logger.INSTANCE;
                        log.tag("Modules");
                        String className = InsurancesRepositoryDestination.className;
                        log.exception(e, androidx.browser.trusted.h_2.b("Unable to find repository class ", className));
                        // Falls back to the alternative implementation class
                        String fallbackClassName = InsurancesRepositoryDestination.fallbackClassName;
                        // If the fallback class is also missing, this ClassNotFoundException is
                        // not caught locally and goes to the outer handler.
                        repository = loader.instantiator.instantiate(fallbackClassName);
                        if (!(repository instanceof InsurancesRepository)) {
                            throw new ModuleAccessException(androidx.compose.material.b_2.b("The class name ", className,
                                    " must be an instance of ", InsurancesRepository.class.getName(), ", it is not."));
                        }
                    }
                    // Both paths check the type with instanceof before reaching here, so this cast
                    // cannot fail.
                    return (InsurancesRepository) repository;
                }
                case 1: {
                    return new EventBusPoster();
                }
                case 2: {
                    return new SslConfigurer();
                }
                default: {
                    return new SearchIndexCache();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets the method end
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
