/*
 * Sets up the current-password form field and the state the screen observes while a password
 * change runs. The init block sets the field's label, a password keyboard type and the show/hide
 * toggle before any view binds to it. Views watch inProgress and the ChangePasswordEvents signals,
 * and work can be launched on the main-thread coroutine scope built here.
 */
package app.changepassword

import android.app.Application
import android.content.Intent
import android.text.InputType
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.changepassword.providers.IChangePasswordProvider
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.coroutines3.DispatcherProvider
import app.util2.AppUtils

class ButtonViewModel(
  val changePasswordProvider: IChangePasswordProvider,
  val sessionProvider: AccountRepository,
  val androidFrameworkClassFactory: AndroidFacade,
  val app: Application,
  coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {

  val formModel = SGCellFormModel()
  /**
   * The scope's context is the main dispatcher plus a new Job, so coroutines started through it
   * run on the main thread and share one parent Job.
   */
  val job = AppUtils.createCoroutineScope(coroutineDispatcherProvider
      .getMainDispatcher()
      .plus(kotlinx.coroutines.Job()))

  var currentPassword: String? = null
  val inProgress = ObservableBoolean()
  val events = ChangePasswordEvents()

  init {
    formModel.label.set(
      app.getString(R.string.ChangePassword_CurrentPasswordLabel)
    )

    // The text class combined with the password variation masks the typed characters, and the
    // no-suggestions flag stops the keyboard offering stored words for this field.
    formModel.keyboardInputType.set(
      InputType.TYPE_TEXT_VARIATION_PASSWORD or
        InputType.TYPE_CLASS_TEXT or
        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    )

    // The field shows the show/hide-password toggle.
    formModel.passwordToggleEnabled.set(true)
    formModel.updateTextColor()
  }

  /**
   * Groups the one-shot signals the view observes, one field per outcome.
   */
  class ChangePasswordEvents {
    val success = SingleLiveEvent<Boolean>()
    val sessionExpired = SingleLiveEvent<Boolean>()
    val navigateToIntent = SingleLiveEvent<Intent>()
    val passwordAccepted = SingleLiveEvent<Boolean>()
  }
}
