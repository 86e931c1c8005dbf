/*
 * Makes the text view for feed section titles: each call creates a new SGTextView with the value
 * text type applied.
 */
package app.providers

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object ValueTextViewFactory : (Context) -> SGTextView {
    override fun invoke(context: Context): SGTextView {
        return SGTextView(context).also {
            it.applyTextType(SGTextType.SGTextValueDn)
        }
    }
}
