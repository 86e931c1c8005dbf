/*
 * Callback that pops the navigation back stack; when nothing is popped, it sets RESULT_OK on the
 * hosting activity before finishing it, so the result is delivered with the finish.
 */
package app.customerdetails.callbacks

import android.app.Activity
import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsBackOrFinishWithResultAction(
        private val fragment: ContactDetailsFragment,
) : (Void?) -> Unit {

    override fun invoke(param: Void?) {
        if (!fragment.findNavController().popBackStack()) {
            fragment.activity?.setResult(Activity.RESULT_OK)
            fragment.activity?.finish()
        }
    }
}
