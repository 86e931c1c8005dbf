package app.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.work.SessionTimeoutWorkerFactory
import javax.inject.Provider as a_2

class MapWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker?>, @JvmSuppressWildcards a_2<SessionTimeoutWorkerFactory>>
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Keys match by assignability, so the first key that is the named class or a subclass of
        // it wins. Class.forName throws for an unknown name before require runs.
        val factoryEntry = workerFactories.entries.firstOrNull { (key, _) ->
            Class.forName(workerClassName).isAssignableFrom(key)
        }
        val foundFactory = factoryEntry?.value
        // When no key matches, this throws IllegalArgumentException instead of returning null.
        require(foundFactory != null) { "unknown worker class name: $workerClassName" }
        return foundFactory.get().createWorker(appContext, workerParameters)
    }
}
