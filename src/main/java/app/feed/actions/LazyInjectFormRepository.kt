package app.feed.actions

import android.content.ComponentCallbacks
import app.forms.FormRepository
import kotlin.jvm.internal.Lambda

/** Resolves a [FormRepository] from the dependency container of [callbacks]. */
class LazyInjectFormRepository(val callbacks: ComponentCallbacks) : Lambda<FormRepository>(0), () -> FormRepository {
    /**
     * Each call performs a new lookup; this class keeps no reference to the result.
     */
    override fun invoke(): FormRepository = e1.g.d(callbacks).a(null, FormRepository::class, null)
}
