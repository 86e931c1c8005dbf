/*
 * Creates a plain SGTextInfo for the given context, with no extra styling.
 */
package cashflow

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextInfo

internal object AltInfoTextFactory : (Context) -> SGTextInfo {
    override fun invoke(context : Context) = SGTextInfo(context)
}
