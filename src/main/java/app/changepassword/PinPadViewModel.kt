/*
 * Drives the PIN pad step of changing a password. When the pad reports a successful PIN, the
 * listener shows progress, builds a PIN-type AuthenticationDTO from the selected account and the
 * device id, and launches enterPinChangePassword on a main-thread scope tied to job. Dialog
 * buttons, pad callbacks and the change result all reach the view through EnterPinEvents.
 * onCleared cancels job, so a request still running when the view model is discarded is stopped.
 */
package app.changepassword

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO
import nz.co.belretro.droidbanking.login.changepassword.providers.IChangePasswordProvider
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.pinpad.PinPadListenerAdapter
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.util2.AppUtils
import app.coroutines3.DispatcherProvider
import accounts3.AccountRepository
import authentication.AuthenticationMaintenanceProvider
import coroutines.CoroutineLauncher

internal class PinPadViewModel(
  val changePasswordProvider: IChangePasswordProvider,
  val netguardProvider: NetguardProvider,
  val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
  val sessionProvider: AccountRepository,
  val androidFrameworkClassFactory: AndroidFacade,
  app: Application,
  coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {

  /**
   * The dialog's positive button reports the PIN as rejected, and dismissing the dialog reports
   * cancellation.
   */
  val alertDialogListener = object : SGMaterialAlertDialogFragment.ActionListener() {
    override fun onPositive() {
      events.pinRejected.value = true
    }

    override fun onCancelled() {
      events.cancelled.value = true
    }
  }

  /**
   * Must be set by the caller before onPinSuccess fires, because the continuation reads it.
   */
  lateinit var newPassword: String

  @JvmField val pinPadModel = SGPinPadModel()
  val pinPadListener = object : PinPadListenerAdapter() {
    override fun onPinCompleted() {
      // Completion of the pad is reported to the view as cancellation.
      events.cancelled.value = true
    }

    override fun onPinSuccess(successfulPin: String) {
      inProgress.set(true)

      // Throws if no account is selected, before any request is sent. By then inProgress is
      // already set.
      val authenticationDto = AuthenticationDTO(
        type = "PIN",
        principal = sessionProvider.getSelectedAccountId()!!,
        deviceId = netguardProvider.getDeviceId(),
        credentials = successfulPin
      )
      // Launching in coroutineScope ties the request to job, so onCleared can cancel it.
      CoroutineLauncher.launch(coroutineScope, null, {
        enterPinChangePassword(authenticationDto)
      }, 3)
    }
  }

  /**
   * events, inProgress and coroutineScope are declared after the listeners that use them. This
   * works because the listeners only read them inside callbacks, which run after construction.
   */
  val events = EnterPinEvents()
  @JvmField val inProgress = ObservableBoolean()

  /**
   * Kept as a separate field so onCleared can cancel everything launched in coroutineScope.
   */
  val job = kotlinx.coroutines.Job()
  val coroutineScope: CoroutineScope = AppUtils
    .createCoroutineScope(coroutineDispatcherProvider
      .getMainDispatcher()
      .plus(job))

  override fun onCleared() {
    super.onCleared()

    job.cancel()
  }

  internal class EnterPinEvents {
    val success = SingleLiveEvent<Boolean>()
    val sessionExpired = SingleLiveEvent<Boolean>()
    val navigateToIntent = SingleLiveEvent<Intent>()
    val pinRejected = SingleLiveEvent<Boolean>()
    val lockedOut = SingleLiveEvent<Boolean>()
    val cancelled = SingleLiveEvent<Boolean>()
  }
}
