/*
 * Builds a new SGTextView for the given context, styled with the SGTextValueDn text type and the
 * primary DN text colour.
 */
package app.viewmodel3

import android.content.Context
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object SgTextViewFactory : Function1<Context, SGTextView> {
    override fun invoke(context: Context): SGTextView {
        val tv = SGTextView(context)
        tv.applyTextType(SGTextType.SGTextValueDn)
        tv.setTextColourResource(R.color.SG_DN_TextColor_Primary)
        return tv
    }
}
