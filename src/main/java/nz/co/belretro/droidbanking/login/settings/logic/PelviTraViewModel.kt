/*
 * Backs a PIN-login settings screen. The screen reads PIN and token state from the authentication
 * and token providers and exposes it as observable flags in DataBinding. One-shot SingleLiveEvent
 * fields, bundled as read-only LiveData in Events, tell the screen to start or finish activities
 * and show errors. refreshSwitches recomputes the flags and runs on ON_RESUME once the view model
 * is registered as a lifecycle observer. Two paths finish the screen: the animation listener
 * returns RESULT_OK with a success status message, and onAuthenticationError ends the session and
 * returns RESULT_CANCELED.
 */
package nz.co.belretro.droidbanking.login.settings.logic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent

import javax.inject.Inject

import authentication.AuthenticationMaintenanceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import app.coroutines3.DispatcherProvider
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.welcomeback.SettingsRefreshListener
import accounts3.AccountRepository

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class PelviTraViewModel @Inject constructor(
    private val app: Application,
    val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    private val netguardProvider: NetguardProvider,
    private val sessionProvider: AccountRepository,
    @JvmField val androidFrameworkClassFactory: AndroidFacade,
    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app), LifecycleObserver {

    /**
     * These mutable events are posted from this class. Observers should go through events, which
     * types the same instances as LiveData.
     */
    @JvmField internal val launchPinInputLiveData = SingleLiveEvent<Boolean>()
    @JvmField internal val startActivityLiveData = SingleLiveEvent<Intent>()
    internal val finishActivityWithResultLiveData = SingleLiveEvent<Pair<Int, Intent>>()
    internal val showPasswordEntryLiveData = SingleLiveEvent<Pair<String, Boolean>>()
    internal val launchErrorActivityLiveData = SingleLiveEvent<AuthenticationError>()
    internal val showErrorDialogLiveData = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

    @Suppress("unused")
    internal val showTickAnimationLiveData = SingleLiveEvent<Void>()

    /**
     * Events wraps the same instances rather than copies, so posting to a field above reaches
     * observers of the matching Events property.
     */
    internal val events = Events(
        launchPinInputLiveData,
        startActivityLiveData,
        finishActivityWithResultLiveData,
        showPasswordEntryLiveData,
        launchErrorActivityLiveData,
        showErrorDialogLiveData,
        showTickAnimationLiveData
    )

    @JvmField internal val dataBinding = DataBinding()

    /**
     * The scope runs on the main dispatcher under its own Job, so everything launched in it shares
     * one parent that can be cancelled together.
     */
    val coroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher.plus(Job()))

    @Suppress("JoinDeclarationAndAssignment")
    val pinEnabledAtStart: Boolean

    /**
     * pinEnabledAtStart is read once, at construction. switchOn is refreshed later by
     * refreshSwitches, so comparing the two shows whether PIN login changed while the screen was
     * open.
     */
    init {
        pinEnabledAtStart = authenticationMaintenanceProvider.isPinEnabled()
        dataBinding.pinLoginSwitchModel.run {
            switchOn.set(authenticationMaintenanceProvider.isPinEnabled())
            caption.set(app.getString(R.string.PinConfiguration_ToggleTitle))
            switchListener = SettingsRefreshListener(this@PelviTraViewModel)
            enableHighlight()
            // This colour comes from the app-level R, because the imported R is the login
            // module's.
            captionTextColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary)
        }
    }

    /**
     * A cancelled animation is routed to onAnimationEnd, so the screen still finishes with the
     * success result.
     */
    internal val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            onAnimationEnd(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            // The result intent carries the "updated to off" message and a SUCCESS status type
            // through StatusMessageExtras.
            val intent = androidFrameworkClassFactory.newEmptyIntent()
            val message = app.getString(R.string.PinConfiguration_UpdateSuccessfulToOff)
            StatusMessageExtras(intent, androidFrameworkClassFactory).run {
                putString("SMBWMESS", message)
                statusType = StatusMessageView.StatusType.SUCCESS
            }
            finishActivityWithResultLiveData.value = Pair(Activity.RESULT_OK, intent)
        }
    }

    /**
     * Order of steps: the error event is posted first, then the session is ended, then the screen
     * finishes cancelled with an empty Intent. A null error is still posted as the event value.
     */
    internal fun onAuthenticationError(error: AuthenticationError?) {
        launchErrorActivityLiveData.value = error
        sessionProvider.endSession()
        finishActivityWithResultLiveData.value = Pair(Activity.RESULT_CANCELED, Intent())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResume() {
        refreshSwitches()
    }

    /**
     * The token warning and the PIN switch are opposites. Without a token the warning shows and
     * the switch is hidden, and with a token the reverse. The update-PIN entry and the switch
     * position both follow isPinEnabled.
     */
    fun refreshSwitches() {
        dataBinding.run {
            netguardWarningVisible.set(!netguardProvider.hasToken())
            pinSwitchVisible.set(netguardProvider.hasToken())
            updatePinVisible.set(authenticationMaintenanceProvider.isPinEnabled())
            pinLoginSwitchModel.switchOn.set(authenticationMaintenanceProvider.isPinEnabled())
        }
    }

    /**
     * finishActivityWithResult is private here, so that event can only be observed through
     * finishActivityWithResultLiveData.
     */
    internal data class Events(
        val launchPinInput: LiveData<Boolean>,
        val startActivity: LiveData<Intent>,
        private val finishActivityWithResult: LiveData<Pair<Int, Intent>>,
        val showPasswordEntry: LiveData<Pair<String, Boolean>>,
        val launchErrorActivity: LiveData<AuthenticationError>,
        val showErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        @Suppress("unused") val showTickAnimation: LiveData<Void>
    )

    /**
     * Every flag starts false. refreshSwitches sets the token warning, PIN switch and update-PIN
     * flags, and the switch model is configured in init.
     */
    internal data class DataBinding(
        @JvmField val pinLoginSwitchModel: SGCellDetailSwitchModel = SGCellDetailSwitchModel(),
        @JvmField val netguardWarningVisible: ObservableBoolean = ObservableBoolean(false),
        @JvmField val pinSwitchVisible: ObservableBoolean = ObservableBoolean(false),
        @JvmField val updatePinVisible: ObservableBoolean = ObservableBoolean(false),
        @JvmField val statusPanelVisible: ObservableBoolean = ObservableBoolean(false),
        @JvmField val confirmationTextVisible: ObservableBoolean = ObservableBoolean(false),
        @JvmField val loadingIndicatorVisible: ObservableBoolean = ObservableBoolean(false)
    )
}
