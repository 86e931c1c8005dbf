/*
 * Builds an SGTextView for a given context, with text type SGTextValueDn, as a (Context) ->
 * SGTextView function.
 */
package app.di8

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object TextViewFactory : (Context) -> SGTextView {
    override fun invoke(context: Context): SGTextView = SGTextView(context).apply {
        applyTextType(SGTextType.SGTextValueDn)
    }
}
