package accounts.home.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The result of a screen the accounts home opens for no answer (an account, a payee, the lump
 * sum): nothing to do, the home refreshes itself as it resumes.
 */
class DefaultResultHandler : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = Unit
}
