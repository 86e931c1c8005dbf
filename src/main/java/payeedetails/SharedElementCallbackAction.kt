/*
 * Installs the payee details enter callback on the host activity. It wraps the window's
 * shared-element enter transition and a new PayeeDetailsTransitionCallback in a
 * CustomEnterSharedElementCallback.
 */
package payeedetails

import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment
import styleguide.transition.CustomEnterSharedElementCallback

internal class SharedElementCallbackAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // Returns early while detached, since both the window and the callback need the activity.
        val activity = payeeDetailsFragment.activity ?: return

        val transition = activity.window.sharedElementEnterTransition
        // Building the callback reads the fragment's binding, so the fragment's view must exist by
        // now.
        val callback = PayeeDetailsTransitionCallback(payeeDetailsFragment)
        activity
                .setEnterSharedElementCallback(CustomEnterSharedElementCallback(transition,
                        callback))
    }
}
