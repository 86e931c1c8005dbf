/*
 * View factory that creates a new style-guide text view, styled with the details text type, on
 * each call.
 */
package app.notifications.setup

import android.content.Context
import android.view.View
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object DetailsTextViewFactory : (Context) -> View {
    override fun invoke(context: Context) = SGTextView(context).apply {
        applyTextType(SGTextType.SGTextDetailsDn)
    }
}
