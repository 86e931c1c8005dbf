/*
 * Creates an unstyled SGTextInfo bound to the given context and returns it.
 */
package cashflow

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextInfo

internal object InfoTextFactory : (Context) -> SGTextInfo {
    override fun invoke(context : Context) = SGTextInfo(context)
}
