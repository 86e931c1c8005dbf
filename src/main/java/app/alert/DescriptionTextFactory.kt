/*
 * Acts as a function object that creates a new styled text view set to the description text type
 * for each given context, and is passed as the text factory when the view model builds its
 * description cell.
 */
package app.alert

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object DescriptionTextFactory : (Context) -> SGTextView {

    override fun invoke(context: Context): SGTextView {
        return SGTextView(context).apply {
            applyTextType(SGTextType.SGTextDescription)
        }
    }
}
