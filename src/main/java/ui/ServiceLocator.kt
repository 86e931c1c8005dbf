package ui

import android.content.ComponentCallbacks
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.getKoin

class ServiceLocator(private val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? {

        // Looks up the card image loader (Picasso) from Koin each call, with no qualifier or parameters.
        return callbacks.getKoin().get(Picasso::class, null, null)
    }
}
