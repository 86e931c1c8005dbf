/*
 * Ends the hosting activity with RESULT_OK and an intent carrying the card and, when present, its
 * controls, under the same extra keys the block card launch uses.
 */
package app.telravo

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.util.BundleWrapper

class FinishWithResultLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Pair<EftposCard, ArrayList<CardControl>?>) -> Unit {
    override fun invoke(value: Pair<EftposCard, ArrayList<CardControl>?>) {
        val card = value.first
        val cardControls = value.second
        val resultIntent = Intent()
        BundleWrapper.putSerializable(resultIntent, "CCBWEC", card)
        // A null list leaves the controls extra out, so the result then holds only the card.
        cardControls?.let { BundleWrapper.putSerializable(resultIntent, "CCBWCCL", it) }
        fragment.getActivity()?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.getActivity()?.finish()
    }
}
