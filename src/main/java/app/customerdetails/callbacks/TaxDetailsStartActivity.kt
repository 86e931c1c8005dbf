/*
 * Launches the given Intent from the fragment's activity. requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.customerdetails.callbacks

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsStartActivity(private val fragment: TaxDetailsFragment) : Lambda<Unit>(1), Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        fragment.requireActivity().startActivity(intent)
    }
}
