package ui

import android.content.ComponentCallbacks
import ext.getKoin
import media.FormRepository

class ServiceLocator(private val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? {

        // Looks up FormRepository from Koin each call, with no qualifier or parameters.
        return getKoin(callbacks).get(null, FormRepository::class, null)
    }
}
