/*
 * A function object that builds an SGTextView for the given Context and applies the SGTextHeaderDn
 * text type before returning it.
 */
package app.factories2

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Because it extends (Context) -> SGTextView, it can be passed as a view factory.
 */
object SGTextHeaderViewFactory : (Context) -> SGTextView {
    override fun invoke(context: Context): SGTextView {
        return SGTextView(context).apply {
            applyTextType(
                SGTextType.SGTextHeaderDn
            )
        }
    }

}
