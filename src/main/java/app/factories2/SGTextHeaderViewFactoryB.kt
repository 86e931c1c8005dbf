/*
 * Builds an SGTextView styled as SGTextHeaderDn for the given Context, exactly as
 * SGTextHeaderViewFactory does.
 */
package app.factories2

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Because it extends (Context) -> SGTextView, it can be passed as a view factory.
 */
object SGTextHeaderViewFactoryB : (Context) -> SGTextView {
    override fun invoke(context: Context): SGTextView {
        return SGTextView(context).apply {
            applyTextType(
                SGTextType.SGTextHeaderDn
            )
        }
    }

}
