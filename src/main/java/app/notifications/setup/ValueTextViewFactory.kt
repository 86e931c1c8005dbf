/*
 * View factory that creates a new style-guide text view in the value text type on each call, the
 * same style DefaultTextViewFactory uses.
 */
package app.notifications.setup

import android.content.Context
import android.view.View
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object ValueTextViewFactory : (Context) -> View {
    override fun invoke(context: Context) = SGTextView(context).apply {
        applyTextType(SGTextType.SGTextValueDn)
    }
}
