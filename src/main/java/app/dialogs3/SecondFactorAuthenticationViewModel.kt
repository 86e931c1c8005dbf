/*
 * Turns the result of a second-factor check into one-shot UI events: an Intent to start, a finish
 * flag, or error dialog parameters. navigateToSettings maps a settings path string to an Intent,
 * and showErrorDialog builds a dialog. The uiInitialisedCoroutine extension calls both. Coroutines
 * belong to coroutineScope, which onCleared cancels, and Events hands the three events to the UI
 * as read-only LiveData.
 */
package app.dialogs3

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.logging5.EventLogger
import app.coroutines3.DispatcherProvider
import app.intent.FeatureModulesProvider
import app.devices.view.FraudGuard
import app.android.AndroidFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsHostActivity
import nz.co.belretro.droidbanking.features.darktheme.ui.DarkThemeConfigurationActivity
import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingWrapperActivity
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity
import nz.co.belretro.droidbanking.login.settings.ui.BiometricSettingsActivity
import nz.co.belretro.droidbanking.login.settings.ui.ChangePasswordActivity
import nz.co.belretro.droidbanking.login.settings.ui.PelviTraActivity
import nz.co.belretro.droidbanking.modules.addressables.NotificationsAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.session4.SessionStateListener

class SecondFactorAuthenticationViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val secondFactorAuthenticationProvider: FraudGuard,
    val eventBusProvider: SessionStateListener,
    val coroutineDispatcherProvider: DispatcherProvider,
    val androidFrameworkClassFactory: AndroidFacade,
    val featureModulesProvider: FeatureModulesProvider,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {

    /**
     * The Job parent lets one cancel() in onCleared stop every coroutine in this scope, and the
     * main dispatcher keeps event assignments on the main thread.
     */
    val coroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())
    /**
     * Carries the finishActivity flag from navigateToSettings, so it fires even with false;
     * observers must check the value, not just the emission.
     */
    @JvmField val finishEvent = SingleLiveEvent<Boolean>()
    @JvmField val startActivityEvent = SingleLiveEvent<Intent>()
    val showErrorDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

    val events = Events(finishEvent, startActivityEvent, showErrorDialogEvent)

    /**
     * The scope is cancelled before the base cleanup, so work suspended in it is cancelled instead
     * of resuming after the ViewModel is cleared.
     */
    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }

    /**
     * The dialog is non-cancelable, so its single button is the only way to close it. Handling of
     * that button is given to ConfirmAction together with showConfirm and this ViewModel.
     */
    fun showErrorDialog(title: String, message: String, showConfirm: Boolean) {
        showErrorDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            cancelable = false
            this.title = title
            this.message = message
            positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            useDarkTheme = true
            listener = ConfirmAction(showConfirm, this@SecondFactorAuthenticationViewModel)
        }
    }

    /**
     * Paths are compared against string resources, and the first matching branch wins. For
     * example, a path equal to the change-password id gives ChangePasswordActivity. Notification
     * and contact-details ids map to null here because they get their own intents below. An
     * unknown path starts nothing, but finishEvent is still set.
     */
    fun navigateToSettings(path: String, finishActivity: Boolean, uri: Uri?) {
        val activityClass = when (path) {
            app.getString(R.string.Intercom_NotificationSettingId) -> null
            app.getString(R.string.Intercom_ContactDetailsSettingId) -> null
            app.getString(R.string.Intercom_ChangePasswordSettingId) -> ChangePasswordActivity::class.java
            app.getString(R.string.Intercom_ChangePINSettingId) -> PelviTraActivity::class.java
            app.getString(R.string.Intercom_TouchIDSettingId) -> BiometricSettingsActivity::class.java
            app.getString(R.string.Intercom_NetguardMobileSettingId) -> ManageDevicesSettingsActivity::class.java
            app.getString(R.string.Intercom_FastBalanceSettingId) -> AlvoLixSettingWrapperActivity::class.java
            app.getString(R.string.Intercom_AppearanceManagerSettingId) -> DarkThemeConfigurationActivity::class.java
            else -> null
        }
        if (path == app.getString(R.string.Intercom_NotificationSettingId)) {
            // This intent is built by featureModulesProvider from an addressable rather than from
            // an activity class, with null as the second argument.
            startActivityEvent.value = featureModulesProvider.createIntent(
                NotificationsAddressable.DigitalMessageFeedSettingsActivityAddressable,
                null
            )
        } else if (path == app.getString(R.string.Intercom_ContactDetailsSettingId)) {
            // The navTo query parameter of uri is copied into the extra of the same name. A null
            // uri or a missing parameter stores a null extra.
            startActivityEvent.value =
                androidFrameworkClassFactory.newIntentForClass(app, CustomerDetailsHostActivity::class.java).apply {
                    putExtra("navTo", uri?.getQueryParameter("navTo"))
                }
        } else if (activityClass != null) {
            startActivityEvent.value = androidFrameworkClassFactory.newIntentForClass(app, activityClass)
        }
        // This is set after any start event, so observers receive the start request before the
        // finish request.
        finishEvent.value = finishActivity
    }

    /**
     * Read-only LiveData views, so the UI can observe the events but not post them.
     */
    data class Events(
        val finishActivity: LiveData<Boolean>,
        val startActivity: LiveData<Intent>,
        val showErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )
}
