/*
 * Creates an SGTextView for the given context and styles it with the SGTextValue text type before
 * returning it.
 */
package cashflow

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object ValueTextViewFactory : (Context) -> SGTextView {
    override fun invoke(context : Context) = SGTextView(context).apply { applyTextType(SGTextType.SGTextValue) }
}
