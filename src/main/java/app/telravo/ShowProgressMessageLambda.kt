/*
 * Shows the progress dialog over the hosting activity with the given message; it is dismissed
 * through SGProgressDialog.dismissProgress on the same activity.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ShowProgressMessageLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(message: String) {
        SGProgressDialog.showProgress(fragment.requireActivity(), message)
    }
}
