/*
 * View factory that builds a new style-guide text view in the value text type;
 * ValueTextViewFactory builds the same view.
 */
package app.notifications.setup

import android.content.Context
import android.view.View
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object DefaultTextViewFactory : (Context) -> View {
    override fun invoke(context: Context)= SGTextView(context).apply {
        applyTextType(SGTextType.SGTextValueDn)
    }
}
