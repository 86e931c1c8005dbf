/*
 * Shows the flexi debit upgrade dialog in the parent fragment manager for a single card, which is
 * wrapped in a one-element list under the dialog's argument key.
 */
package app.telravo

import android.os.Bundle
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.FlexiDebitUpgradeDialogFragment

class ShowFlexiUpgradeLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (EftposCard) -> Unit {
    override fun invoke(card: EftposCard) {
        // The dialog's argument is a list, so even one card goes into an ArrayList, which is
        // serializable.
        val cards = arrayListOf(card)
        val upgradeDialog = FlexiDebitUpgradeDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("FDUDFCL", cards)
        upgradeDialog.setArguments(bundle)
        upgradeDialog.show(fragment.getParentFragmentManager(), "FlexiUpgradeDialog")
    }
}
