/*
 * Dismisses the progress dialog shown over the hosting activity and ignores the argument;
 * requireActivity throws if the fragment is not attached.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class HideProgressLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Void?) -> Unit {
    override fun invoke(value: Void?) {
        SGProgressDialog.dismissProgress(fragment.requireActivity())
    }
}
