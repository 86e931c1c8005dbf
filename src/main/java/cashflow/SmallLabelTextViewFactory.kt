/*
 * Creates an SGTextView for the given context, applies the SGTextLabel text type to it, and
 * returns it.
 */
package cashflow

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object SmallLabelTextViewFactory : (Context) -> SGTextView {
    override fun invoke( context : Context ) = SGTextView(context).apply { applyTextType(SGTextType.SGTextLabel) }
}
