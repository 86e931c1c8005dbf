/*
 * A callback that finishes the held activity, or does nothing when it is null.
 */
package account.ui.compose

import android.app.Activity

class FinishActivityAction(val activity: Activity?) : () -> Unit {

override fun invoke() {
 activity?.finish()
}

}
