/*
 * A shared function object that builds an SGTextView for any given Context, styled with the value
 * text type and the primary text colour.
 */
package app.balances.di

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

object SgTextViewFactory : (Context) -> SGTextView {
    override fun invoke(context: Context) = SGTextView(context).apply {
        applyTextType(SGTextType.SGTextValueDn)
        setTextColourResource(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary)
    }
}
