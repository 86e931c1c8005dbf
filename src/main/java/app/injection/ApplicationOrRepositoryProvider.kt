/*
 * Gives the injector either the application instance (providerIndex 0) or a SecureMessageStore
 * instantiated by class name (any other index). The store is looked up under MODULE_NAME first. If
 * that lookup throws ClassNotFoundException, the error is logged and DEFAULT_CLASS_NAME is
 * instantiated instead, with the same type check. Nothing is cached here, so each get() on a
 * non-zero index calls instantiateByName again.
 */
package app.injection

import timber.log.Timber

import app.module.ModuleTypeMismatchException
import app.navigation.AlroLiaSessionRepositoryDestination
import app.ralvoria.SecureMessageStore
import nz.co.belretro.droidbanking.DroidBankingApp

class ApplicationOrRepositoryProvider(
    private val module: AppModule,
    private val providerIndex: Int
) : javax.inject.Provider<Any> {

    /**
     * Index 0 never touches the module or the destination; only non-zero indices reach the class
     * lookup.
     */
    override fun get(): Any = when (providerIndex) {
        0 -> DroidBankingApp.instance
        else -> loadSecureMessageStore()
    }

    // Loads the store by its class name, falling back to the alternative class when it is missing
    private fun loadSecureMessageStore(): SecureMessageStore {
        val screen = AlroLiaSessionRepositoryDestination.INSTANCE
        val repository = try {
            val log = Timber.Forest
            log.tag("Modules")
            val className = AlroLiaSessionRepositoryDestination.MODULE_NAME
            log.d("Attempting to load repository addressable for $className")
            val loaded = screen.tracker2.instantiateByName(className)
            // A loaded class of the wrong type throws ModuleTypeMismatchException. The catch below does
            // not handle this, so the fallback class is not tried.
            if (loaded !is SecureMessageStore) {
                throw ModuleTypeMismatchException(
                    "The class name $className must be an instance of ${SecureMessageStore::class.java.name}, it is not."
                )
            }
            log.tag("Modules")
            log.d("Successfully loaded repository addressable for $className")
            loaded
        } catch (e: ClassNotFoundException) {
            val log = Timber.Forest
            // Tagged again because the earlier log.d may already have used the tag set in the try
            // block.
            log.tag("Modules")
            val className = AlroLiaSessionRepositoryDestination.MODULE_NAME
            log.e(e, "Unable to find repository class $className")
            val loaded = screen.tracker2.instantiateByName(AlroLiaSessionRepositoryDestination.DEFAULT_CLASS_NAME)
            if (loaded !is SecureMessageStore) {
                throw ModuleTypeMismatchException(
                    "The class name $className must be an instance of ${SecureMessageStore::class.java.name}, it is not."
                )
            }
            loaded
        }
        return repository
    }
}
