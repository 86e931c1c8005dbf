/*
 * Back handler that pops the fragment's navigation back stack. Only when popBackStack reports that
 * nothing was popped does it finish the host activity, if there still is one.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsBackOrFinish(private val fragment: TaxDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        if (fragment.findNavController().popBackStack().not()) {
            fragment.activity?.finish()
        }
    }
}
