package app.feed.actions

import android.content.ComponentCallbacks
import app.remote.RemoteService
import kotlin.jvm.internal.Lambda

/** Resolves a [RemoteService] from the dependency container of [callbacks]. */
class LazyInjectRemoteService(val callbacks: ComponentCallbacks) : Lambda<RemoteService>(0), () -> RemoteService {
    /**
     * Each call performs a new lookup; this class keeps no reference to the result.
     */
    override fun invoke(): RemoteService = e1.g.d(callbacks).a(null, RemoteService::class, null)
}
