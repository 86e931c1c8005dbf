/*
 * Function object that creates a new SGTextInfo for each Context. CONTEXT_FACTORY is a shared
 * instance, since the class holds no state.
 */
package app.payments.confirm

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextInfo

internal class SGTextInfoFactory : (Context) -> SGTextInfo {

    override fun invoke(context: Context): SGTextInfo {
        return SGTextInfo(context)
    }

    companion object {

        val CONTEXT_FACTORY = SGTextInfoFactory()
    }
}
