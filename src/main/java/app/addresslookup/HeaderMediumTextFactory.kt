/*
 * Works as a function from a context to a new text view. Each call creates a separate view styled
 * as a medium header.
 */
package app.addresslookup

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

public object HeaderMediumTextFactory : (Context) -> SGTextView {
    override fun invoke(context: Context): SGTextView {
        return SGTextView(context).apply {
            applyTextType(SGTextType.SGTextHeaderMedium)
        }
    }
}
