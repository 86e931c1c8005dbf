package app.feed.actions

import android.content.ComponentCallbacks
import app.remote.RemoteService
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin

/** Resolves a [RemoteService] from the dependency container of [callbacks]. */
class LazyInjectRemoteService(val callbacks: ComponentCallbacks) : Lambda<RemoteService>(0), () -> RemoteService {
    /**
     * Each call performs a new lookup; this class keeps no reference to the result.
     */
    override fun invoke(): RemoteService = callbacks.getKoin().get(RemoteService::class, null, null)
}
