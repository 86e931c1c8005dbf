/*
 * Creates a new SGTextView with the SGTextValueDn text type applied each time it is invoked with a
 * Context.
 */
package app.viewmodel2

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object DnTextValueViewFactory : (android.content.Context) -> android.view.View {
    override fun invoke(context: Context) = SGTextView(context).apply { applyTextType(SGTextType.SGTextValueDn) }
}
