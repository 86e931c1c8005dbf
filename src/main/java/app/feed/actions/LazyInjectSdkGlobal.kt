package app.feed.actions

import android.content.ComponentCallbacks
import app.global.SdkGlobal
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin

/** Resolves a [SdkGlobal] from the dependency container of [callbacks]. */
class LazyInjectSdkGlobal(val callbacks: ComponentCallbacks) : Lambda<SdkGlobal>(0), () -> SdkGlobal {
    /**
     * Each call performs a new lookup; nothing is kept by this class.
     */
    override fun invoke(): SdkGlobal = callbacks.getKoin().get(SdkGlobal::class, null, null)
}
