package app.module

import android.content.Intent
import android.os.Parcelable

import app.android.AndroidFrameworkFactory

import logging.Logger as AppLogger

/**
 * Creates intents for addressable activities, starting the fallback class when the module's class cannot be found.
 */
object ActivityAddressIntents {

    val moduleLoader = AndroidFrameworkFactory()

    /**
     * The module class is instantiated only to test that it resolves, and the instance is
     * discarded. On ClassNotFoundException the intent targets the fallback class and carries the
     * missing module name under "CLASSNAME_KEY".
     */
    fun createActivityIntent(
        addressableActivity: ModuleNotFoundScreen,
        parcelable: Parcelable?
    ): Intent {
        var activityClassName: String
        activityClassName = addressableActivity.moduleName
        var fallback = false
        try {
            moduleLoader.instantiateByName(addressableActivity.moduleName)
            AppLogger.tag("Modules")
            AppLogger.debug("Successfully loaded activity addressable for $activityClassName")
        } catch (e: ClassNotFoundException) {
            AppLogger.tag("Modules")
            val missingClassName = activityClassName
            activityClassName = addressableActivity.activityName
            AppLogger.error("Unable to find activity addressable for $missingClassName, loading fallback class $activityClassName")
            fallback = true
        }

        // This check runs after resolution, so missing required arguments throw
        // IllegalArgumentException even when the fallback was chosen.
        require(!addressableActivity.requiresArguments() || parcelable != null) { "${addressableActivity.moduleName} requires arguments." }

        return Intent(Intent.ACTION_VIEW).apply {
            setClassName("nz.co.belretro.droidbanking", activityClassName)

            parcelable?.let { putExtra("EXTRAS_KEY", it) }
            // If the module was not found
            // We want to now start the loaded activity with providing the name of the module that we were trying to load.
            if (fallback) {
                putExtra("CLASSNAME_KEY",  addressableActivity.moduleName)
            }
        }
    }
}
