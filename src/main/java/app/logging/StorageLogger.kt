package app.logging

import timber.log.Timber

/**
 * Log lines of the stored-file readers (ConfigStore.readJsonFile); priority is an android.util.Log
 * level (2 verbose, 3 debug).
 */
object StorageLogger {
    fun log(priority: Int) {
        Timber.tag("StorageLogger").log(priority, "reading stored configuration file")
    }

    fun logFailure() {
        Timber.tag("StorageLogger").e("reading stored configuration file failed")
    }
}
