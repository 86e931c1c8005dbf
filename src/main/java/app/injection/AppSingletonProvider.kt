/*
 * Serves one of two singletons depending on id: 0 yields the application instance through
 * provideApp, and any other id loads an EldaRexRepository implementation chosen by class name at
 * runtime. The repository path tries MODULE_NAME first and tries DEFAULT_CLASS_NAME only when that
 * class cannot be found. Both paths reject objects that are not EldaRexRepository. create() always
 * builds the id-0 variant.
 */
package app.injection

import timber.log.Timber

import app.module.ModuleTypeMismatchException
import app.navigation.EldaRexRepositoryDestination
import nz.co.belretro.droidbanking.accountshomeloans.repository.EldaRexRepository
import nz.co.belretro.droidbanking.DroidBankingApp

@Suppress("UNCHECKED_CAST")
class AppSingletonProvider<T>(
    private val module: Any,
    private val id: Int,
) : javax.inject.Provider<T> {
    override fun get(): T {
        // The result is cast to T unchecked, so a caller expecting another type fails only where
        // it uses the value.
        return when (id) {
            0 -> provideApp(module as StableMarker)
            else -> {
                // This is only a type check: it throws ClassCastException before any loading when
                // the module is not an AppModule.
                module as AppModule
                loadRepository()
            }
        } as T
    }

    // Loads the repository by its class name, falling back to the alternative class when it is missing
    private fun loadRepository(): EldaRexRepository {
        val screen = EldaRexRepositoryDestination.INSTANCE
        val repository = try {
            val log = Timber.Forest
            log.tag("Modules")
            val className = EldaRexRepositoryDestination.MODULE_NAME
            log.d("Attempting to load repository addressable for $className")
            val loaded = screen.tracker2.instantiateByName(className)
            if (loaded !is EldaRexRepository) {
                throw ModuleTypeMismatchException(
                    "The class name $className must be an instance of ${EldaRexRepository::class.java.name}, it is not."
                )
            }
            // Timber's tag applies only to the next log call, so it is set again before this
            // message.
            log.tag("Modules")
            log.d("Successfully loaded repository addressable for $className")
            loaded
        } catch (e: ClassNotFoundException) {
            val log = Timber.Forest
            log.tag("Modules")
            val className = EldaRexRepositoryDestination.MODULE_NAME
            log.e(e, "Unable to find repository class $className")
            // Reached only on ClassNotFoundException; any other failure from the first lookup
            // propagates out of get().
            val loaded = screen.tracker2.instantiateByName(EldaRexRepositoryDestination.DEFAULT_CLASS_NAME)
            if (loaded !is EldaRexRepository) {
                throw ModuleTypeMismatchException(
                    "The class name $className must be an instance of ${EldaRexRepository::class.java.name}, it is not."
                )
            }
            loaded
        }
        return repository
    }

    companion object {
        @JvmStatic
        fun <T> create(
            module: StableMarker,
        ): AppSingletonProvider<T> = AppSingletonProvider(module, 0)

        @JvmStatic
        fun provideApp(
            module: StableMarker,
        ): DroidBankingApp = DroidBankingApp.instance
    }
}
