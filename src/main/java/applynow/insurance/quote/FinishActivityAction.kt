/*
 * Back-button callback that finishes the given activity, and does nothing when that activity is
 * null.
 */
package applynow.insurance.quote

import android.app.Activity

class FinishActivityAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
