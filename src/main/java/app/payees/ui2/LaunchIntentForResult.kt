/*
 * Callback that takes an intent and request code and starts the activity through the fragment.
 */
package app.payees.ui2

import android.content.Intent
import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class LaunchIntentForResult(private val fragment: PayeeSummaryListFragment) : (Pair<Intent, Int>) -> Unit {
    override fun invoke(p1: Pair<Intent, Int>) {
        val (intent, requestCode) = p1
        // Starting from the fragment rather than its activity routes the result back to this
        // fragment's result handling.
        fragment.startActivityForResult(intent, requestCode)
    }
}
