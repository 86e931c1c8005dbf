package app.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.work.SessionTimeoutWorkerFactory
import javax.inject.Provider

class MapWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker?>, @JvmSuppressWildcards Provider<SessionTimeoutWorkerFactory>>
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Keys match by assignability, so the first key that is the named class or a subclass of
        // it wins. A name that cannot be loaded matches no key.
        val factoryEntry = workerFactories.entries.firstOrNull { (key, _) ->
            runCatching { Class.forName(workerClassName) }.getOrNull()?.isAssignableFrom(key) == true
        }
        val foundFactory = factoryEntry?.value
        // When no key matches, this returns null so the default factory can create the worker.
        if (foundFactory == null) return null
        return foundFactory.get().createWorker(appContext, workerParameters)
    }
}
