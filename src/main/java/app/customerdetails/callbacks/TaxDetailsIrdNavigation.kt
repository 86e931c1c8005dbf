/*
 * Ignores its argument and navigates with the fragment's NavController along
 * action_taxDetailsFragment_to_IrdNumberMessageFragment. navigate throws IllegalArgumentException
 * if the current destination has no such action.
 */
package app.customerdetails.callbacks

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsIrdNavigation(private val fragment: TaxDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        fragment.findNavController().apply {
            navigate(R.id.action_taxDetailsFragment_to_IrdNumberMessageFragment)
        }
    }
}
