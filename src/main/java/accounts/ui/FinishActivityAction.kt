/*
 * Click handler that finishes the given Activity, or does nothing when it is null.
 */
package accounts.ui

import android.app.Activity

class FinishActivityAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
