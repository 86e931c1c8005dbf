package app.feed.actions

import android.content.ComponentCallbacks
import com.squareup.picasso.Picasso
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin

/** Resolves the card image loader ([Picasso]) the renderer takes from the dependency container of [callbacks]. */
class LazyInjectFormRepository(val callbacks: ComponentCallbacks) : Lambda<Picasso>(0), () -> Picasso {
    /**
     * Each call performs a new lookup; this class keeps no reference to the result.
     */
    override fun invoke(): Picasso = callbacks.getKoin().get(Picasso::class, null, null)
}
