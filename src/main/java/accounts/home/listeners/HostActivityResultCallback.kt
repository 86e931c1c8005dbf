/*
 * Handles the result of an activity launched from the host fragment and acts only on
 * RESULT_CANCELED. In that case the repository's session token is set from its userName, and the
 * view model is flagged and reloaded. Any other result code is ignored.
 */
package accounts.home.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

class HostActivityResultCallback(private val fragment: AccountsHostFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val viewModel = fragment.viewModel
        if (result.resultCode  == Activity.RESULT_CANCELED) {
            val repository = viewModel.accountRepository
            val id = repository.userName
            repository.setSessionToken(id)
            viewModel.reloadRequired = true
            viewModel.reload()
        }

    }
}
