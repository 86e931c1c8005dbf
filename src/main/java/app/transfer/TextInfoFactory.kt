/*
 * A function object that builds a new SGTextInfo from each given Context.
 */
package app.transfer

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextInfo

internal object TextInfoFactory : (Context) -> SGTextInfo {
    override fun invoke(context: Context): SGTextInfo {
        return SGTextInfo(context)
    }
}
