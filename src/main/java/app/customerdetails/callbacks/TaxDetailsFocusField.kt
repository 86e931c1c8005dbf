/*
 * Ignores its nullable Void argument and moves input focus to the binding's cell view at once.
 */
package app.customerdetails.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsFocusField(private val fragment: TaxDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        fragment.binding.cell.requestFocus()
    }
}
