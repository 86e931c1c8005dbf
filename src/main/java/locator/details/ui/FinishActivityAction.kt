/*
 * Wraps an activity as a no-argument callback that finishes it; with a null activity, invoke does
 * nothing.
 */
package locator.details.ui

import android.app.Activity

class FinishActivityAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
