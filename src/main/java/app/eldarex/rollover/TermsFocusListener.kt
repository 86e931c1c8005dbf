/*
 * Passes every focus change of the watched view, both gain and loss, to the view model's
 * validateEmail along with the new focus flag.
 */
package app.eldarex.rollover

import android.view.View
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel

internal class TermsFocusListener constructor(private val viewModel: RolloverAgreeTermsViewModel) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        viewModel.validateEmail(hasFocus)
    }
}
