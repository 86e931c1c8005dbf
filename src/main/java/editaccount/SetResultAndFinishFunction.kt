/*
 * A callback that hands the host activity a result code and an optional intent, then finishes the
 * activity.
 */
package editaccount

import android.content.Intent
import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2

internal class SetResultAndFinishFunction(private val fragment: EditAccountFragmentV2) : Function1<Pair<Int, Intent?>, Unit> {

    override fun invoke(resultData: Pair<Int, Intent?>) {
        fragment.requireActivity().apply {
            // The result is set before finish() so the caller receives it.
            setResult(resultData.first, resultData.second)
            finish()
        }
    }
}
