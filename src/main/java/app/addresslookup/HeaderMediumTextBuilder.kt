/*
 * Works as a function from a context to a new text view. Each call builds a fresh view with the
 * medium header text type applied.
 */
package app.addresslookup

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

public object HeaderMediumTextBuilder : (Context) -> SGTextView {

    override fun invoke(context: Context): SGTextView {
        return SGTextView(context).apply {
            applyTextType(SGTextType.SGTextHeaderMedium)
        }
    }
}
