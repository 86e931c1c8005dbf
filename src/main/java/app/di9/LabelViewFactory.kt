/*
 * Creates a new SGTextView styled with the label text type, usable directly as a (Context) ->
 * SGTextView factory.
 */
package app.di9

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object LabelViewFactory : (Context) -> SGTextView {
    override fun invoke(context: Context): SGTextView {
        return SGTextView(context).apply {
            applyTextType(SGTextType.SGTextLabelDn)
        }
    }
}
