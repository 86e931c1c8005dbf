/*
 * Drives the side navigation menu, which is held behind second-factor authentication. Before the
 * second factor has passed, refreshMenu shows the loading state, clears fraud state and sets
 * pendingLogin; otherwise it builds the item list from ReviewState and schedules any What's New
 * intent. SecondFactorErrorListener, registered at construction, clears pendingLogin and refreshes
 * on success and shows dialogs through showErrorDialog on errors. Item clicks resolve a navigation
 * intent and hand it to the attached view.
 */
package app.secondfactor.menu

import timber.log.Timber

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.events2.SettingChangedEvent
import app.intent.AddressableIntentProvider
import app.logging5.EventLogger
import app.navigation3.ReviewNavigator
import presenter.BasePresenter
import app.review.state.ReviewState
import app.secondfactor.SecondFactorAuthenticationProvider
import app.session4.SessionStateListener
import app.threading.MainThreadDispatcher
import org.greenrobot.eventbus.Subscribe
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuSubMenuItemModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
class FenleToNavMenuPresenter(
    val context: Context,
    val intentFactory: AndroidFacade,
    val fenleToSettingsNavMenuProvider: ReviewState,
    val sessionProvider: AccountRepository,
    val eventBusProvider: SessionStateListener,
    val delayedCallbackProvider: MainThreadDispatcher,
    val whatsNewProvider: ReviewNavigator,
    val secondFactorManager: SecondFactorAuthenticationProvider,
    val navMenuSettings: AddressableIntentProvider,
    val eventLoggerProvider: EventLogger
) : BasePresenter<FenleToNavMenuPresenter.NavMenuView>(NavMenuView::class.java),
    SessionStateListener.SessionHandle {

    /**
     * Observable state bound by the menu UI; isLoading and isVisible both start true.
     */
    class MenuViewState {
        val items = ObservableArrayList<SGCellModel>()
        val isVisible = ObservableBoolean(true)
        val isLoading = ObservableBoolean(true)
    }

    interface NavMenuView {
        fun showTitle(title: String)
        fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams)
        fun openScreen(intent: Intent)
        fun startIntent(intent: Intent)
    }

    /**
     * When true, we are waiting for the second factor result before refreshing the menu.
     */
    var pendingLogin = false

    /**
     * The View model for the UI
     * */
    val viewState = MenuViewState()

    /**
    All the items that make up the menu
     */
    val menuItems = arrayListOf<SGCellModel>()

    init {
        // Registered once per presenter; its callbacks drive refreshMenu and the error dialogs.
        secondFactorManager.addListener(SecondFactorErrorListener(this))
    }

    /**
     * Any setting change rebuilds the menu, which may start the second-factor wait again.
     */
    @Subscribe
    fun onSettingChangedEvent(event: SettingChangedEvent) {
        Timber.d("Received a %s", event.javaClass.name)
        refreshMenu()
    }

    fun refreshMenu() {
        // A wait begins only when none is pending; while pendingLogin is true, a repeat call skips
        // this branch and builds the menu.
        if (!pendingLogin && !sessionProvider.isSecondFactorPassed) {
            viewState.isLoading.set(true)
            viewState.isVisible.set(true)

            secondFactorManager.clearFraudState()

            pendingLogin = true
            return
        }

        // When a What's New intent exists, it is delivered after the delay and the menu is still
        // built.
        val intent = whatsNewProvider.createShareIntent()
        if (intent != null) {
            // Deliver the What's New intent after the configured delay.
            val task = DelayedIntentDelivery(this, intent)
            // The delay comes from a resource integer, and the menu build below goes on without
            // waiting for it.
            delayedCallbackProvider.createTracker(
                task,
                context.resources.getInteger(R.integer.WhatsNewActivity_OpenDelay)
            )
        }

        viewState.isLoading.set(false)
        viewState.isVisible.set(false)

        menuItems.clear()
        // menuItems keeps its own copy of the provider items, so click positions index the same
        // list shown in viewState.
        menuItems.addAll(fenleToSettingsNavMenuProvider.items as ArrayList<SGCellModel>)

        viewState.items.clear()
        viewState.items.addAll(menuItems)
    }

    fun onMenuItemClicked(position: Int) {
        // Out-of-range positions, negatives included, are only logged; items that are not submenu
        // models or have no navAction are ignored.
        if (position >= 0 && position < menuItems.size) {
            when (val item = menuItems[position]) {
                is FenleToNavMenuSubMenuItemModel -> item.navAction?.let {
                    var intent: Intent?
                    if (context.let { context ->
                            it.getIntentForActivity(context, navMenuSettings).also { intent = it }
                        } == null) {
                        val bundle = it.activityArguments
                        intent = intentFactory.newIntentForClass(context, it.activityClass)
                        if (bundle != null) {
                            intent?.putExtras(bundle)
                        }
                    }
                    // Nothing starts when no view is attached.
                    view?.startIntent(intent!!)
                }
            }

        } else {
            Timber.d(
                "Invalid item selection at position %d, listSize=%d",
                position,
                menuItems.size
            )
        }
    }

    companion object {

        /**
         * Builds a non-cancelable single-button dialog and passes the logout flag on to
         * ErrorDialogListener; no dialog appears without an attached view.
         */
        fun showErrorDialog(
            presenter: FenleToNavMenuPresenter,
            title: String,
            msg: String,
            logout: Boolean
        ) {
            val params = DialogParams().apply {
                cancelable = false
                this.title = title
                message = msg
                positiveText = presenter.context.getString(R.string.SecondFactorAuthenticationError_DialogButton)
                listener = ErrorDialogListener(
                    presenter,
                    logout
                )
            }
            presenter.view?.showDialog(params)
        }
    }
}
