/*
 * Callback that finishes the held activity and does nothing when the activity is null.
 */
package transactions.details.ui

import android.app.Activity

class FinishActivityAction(
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
