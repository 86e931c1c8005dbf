/*
 * Runs a view-model action picked by kind. A kind of 0 launches password entry on
 * ChangePasswordViewModel, and any other value posts componentResolver's intent on
 * BiometricSetupViewModel. A target of the wrong type fails the cast.
 */
package app.changepassword

import androidx.lifecycle.AndroidViewModel
import app.di11.BiometricSetupViewModel
import app.threading.ActionListener

class ViewActionRunnable(private val target: AndroidViewModel, private val kind: Int): ActionListener {

    override fun onAction() {
        when (kind) {
            0 -> (target as ChangePasswordViewModel).launchEnterPassword()
            else -> (target as BiometricSetupViewModel).run {
                activityIntent.value = (componentResolver.createIntent())
            }
        }
    }
}
