/*
 * Builds an SGTextView styled with SGTextDetailsDn for a given Context; FACTORY is a shared
 * instance for any place that needs a (Context) -> SGTextView function.
 */
package obsanix

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class DetailsTextFactory : (Context) -> SGTextView {

    override operator fun invoke(context: Context): SGTextView =
        SGTextView(context).apply {
            applyTextType(SGTextType.SGTextDetailsDn)
        }

    companion object {
        val FACTORY = DetailsTextFactory()
    }

}
