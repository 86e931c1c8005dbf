/*
 * Loads the CellSectionSource named by LoginRepositoryDestination through its module loader, in
 * the same primary-then-fallback order as the insurance repository in ModuleProviderFactory. Only
 * a ClassNotFoundException for the primary name switches to the fallback name. An object of the
 * wrong type from either name ends in ModuleAccessException. get and the static
 * createRepositoryAddressable share this one path, and every failure is rethrown unchanged through
 * sneakyThrow.
 */
package app.injection;

import javax.inject.Provider;
import logging.Logger;
import app.moduleloading.ModuleAccessException;
import app.moduleloading.ModuleLoader;
import app.navigation.LoginRepositoryDestination;
import app.navigation.cells.CellSectionSource;

public final class RepositoryAddressableFactory implements Provider {

    public static CellSectionSource createRepositoryAddressable(final AppModule appModule) {
        try {
            ModuleLoader loader = LoginRepositoryDestination.moduleLoader;
            Object addressable;
            try {
                // Lets the handler below catch ClassNotFoundException from the loader
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                Logger log = Logger.INSTANCE;
                log.tag("Modules");
                String className = LoginRepositoryDestination.className;
                log.message("Attempting to load repository addressable for " + className);
                // An instance that does not implement CellSectionSource is rejected just below,
                // before the success message, so that message is logged only for a usable object.
                addressable = loader.instantiator.instantiate(className);
                if (!(addressable instanceof CellSectionSource)) {
                    throw new ModuleAccessException("The class name " + className + " must be an instance of "
                            + CellSectionSource.class.getName() + ", it is not.");
                }
                log.tag("Modules");
                log.message("Successfully loaded repository addressable for " + className);
            } catch (ClassNotFoundException e) {
                Logger log = Logger.INSTANCE;
                log.tag("Modules");
                String className = LoginRepositoryDestination.className;
                log.exception(e, androidx.browser.trusted.h_2.b("Unable to find repository class ", className));
                // Falls back to the alternative implementation class
                String fallbackClassName = LoginRepositoryDestination.fallbackClassName;
                // A missing fallback class propagates as ClassNotFoundException to the outer catch
                // and is rethrown as it is.
                addressable = loader.instantiator.instantiate(fallbackClassName);
                if (!(addressable instanceof CellSectionSource)) {
                    throw new ModuleAccessException(androidx.compose.material.b_2.b("The class name ", className,
                            " must be an instance of ", CellSectionSource.class.getName(), ", it is not."));
                }
            }
            // Reached only after one of the two instanceof checks has passed.
            return (CellSectionSource) addressable;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call runs the whole load, logging included; nothing is cached here.
     */
    public CellSectionSource get() {
        return createRepositoryAddressable(null);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
