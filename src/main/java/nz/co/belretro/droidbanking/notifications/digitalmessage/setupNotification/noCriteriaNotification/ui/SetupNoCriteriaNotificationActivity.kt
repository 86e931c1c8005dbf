/*
 * Shows a setup screen for a notification subscription that needs no criteria. The screen slides
 * in from the bottom and slides out again when it finishes. Injection runs in the initializer,
 * before onCreate. onCreate then binds the layout to the view model and subscribes activity-side
 * handlers to the view model's events. It also reads the launch extras to decide which
 * notification type and subscription the screen works on. Those two values drive the header, body
 * and eligibility text held in the view model's UI state, and an existing subscription swaps the
 * form for the error panel. The spinner flag in the same state blocks back navigation while it is
 * set.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.StatusPanelBinding
import app.notifications.di.NotificationComponentHolder
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import nz.co.belretro.droidbanking.R as AppR
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import setupnotification.nocriteria.AttachFinishListener
import setupnotification.nocriteria.FinishActivityFunction
import setupnotification.nocriteria.ShowAlertDialogFirst
import setupnotification.nocriteria.ShowAlertDialogSecond
import setupnotification.nocriteria.ShowErrorStatusPanel
import setupnotification.nocriteria.StartIntentFunction
import app.notifications.setup.NotificationBundle
import app.notifications.feedsettings.NotificationTexts
import app.notifications2.SetupNoCriteriaNotificationViewModel

class SetupNoCriteriaNotificationActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SetupNoCriteriaNotificationViewModel

    lateinit var binding: StatusPanelBinding

    /**
     * Runs during construction, so viewModelFactory is already injected when onCreate uses it to
     * obtain the view model; moving injection after that lookup would hit an uninitialised
     * lateinit.
     */
    init {
        NotificationComponentHolder.getNotificationComponent().injectNoCriteriaSetup(this)
    }

    /**
     * Adapts a lambda to a LiveData observer. Equality and hash come from the wrapped function, so
     * two wrappers around the same function count as one observer, and LiveData ignores a repeat
     * registration of it with the same owner.
     */
    private class NoCriteriaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter)
                function == other.getFunctionDelegate()
            else false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /**
     * Back presses are ignored while the spinner is visible; only when it is hidden does the
     * normal back handling run.
     */
    override fun onBackPressed() {
        if (!viewModel.uiState.spinnerVisible.get()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(
            savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_setup_no_criteria_notification)
        // Scoped to this activity through the injected factory, so the view model and its UI state
        // survive configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SetupNoCriteriaNotificationViewModel::class.java)
        setContentView(binding.root)
        binding.status = viewModel
        supportActionBar?.hide()
        // Entrance animation; onPause plays the matching slide-out to the bottom once the activity
        // is finishing.
        overridePendingTransition(AppR.anim.sg_slide_in_from_bottom, AppR.anim.sg_noanim)

        // Each view model event is routed to its own handler, each built with this activity as its
        // target; showDialog gets two separate handlers.
        viewModel.events.animateAndExitWithSuccess.observe(this, NoCriteriaObserver(AttachFinishListener(this)))
        viewModel.events.animateWithFailure.observe(this, NoCriteriaObserver(ShowErrorStatusPanel(this)))
        viewModel.events.showDialog.observe(this, NoCriteriaObserver(ShowAlertDialogFirst(this)))
        viewModel.events.showDialog.observe(this, NoCriteriaObserver(ShowAlertDialogSecond(this)))
        viewModel.events.startActivity.observe(
                this, NoCriteriaObserver(StartIntentFunction(this)))
        viewModel.events.finishActivity.observe(this, NoCriteriaObserver(FinishActivityFunction(this)))

        viewModel.apply {
            // Launch extras are required; without them the activity fails with
            // IllegalArgumentException before any state is set.
            val bundle = NotificationBundle(
                    intent.extras
                            ?: throw IllegalArgumentException(
                                    "Bundle null - You must pass in a SetupNotificationBundleWrapper"))

            val notificationSubscription = bundle.subscription
            // Without a subscription, the type must come from the bundle. The subscription is then
            // looked up among the pending subscriptions whose type id equals that type's code, and
            // no match leaves it null.
            if (notificationSubscription == null) {
                notificationType = bundle.notificationType ?: throw IllegalArgumentException(
                        "You must pass in a notification type")
                selectedSubscription = subscriptionListProvider.pendingSubscriptions.find { it.subscriptionType.id == notificationType.subscriptionCode }
            } else {
                // With a subscription, the type is the enum entry whose code equals the
                // subscription's type id; an id matching no entry throws IllegalArgumentException.
                selectedSubscription = notificationSubscription
                notificationType = NotificationType.values()
                        .find { it.subscriptionCode == notificationSubscription.subscriptionType.id }
                        ?: throw IllegalArgumentException("Unknown notification type")
            }

            val enabled = bundle.isEnabled

            uiState.run {
                headerText.set(NotificationTexts.getNotificationTitle(app, notificationType.subscriptionCode))
                // The type-specific description is used only when the bundle's enabled flag is
                // false; when it is true, one fixed description string is shown for every type.
                if (!enabled)
                    bodyText.set(NotificationTexts.getNotificationDescription(app, notificationType.subscriptionCode))
                else
                    bodyText.set(app.getString(R.string.NotificationFeed_Loan_Description))
                cell.run {
                    primaryStyle.set(SGTextType.SGTextNameDn)
                    primaryText.set(app.getString(R.string.NotificationsFeed_SetupNoCriteriaNotification_InfoCellTitle))
                    secondaryStyle.set(SGTextType.SGTextDescriptionSmallDn)
                    secondaryText.set(app.getString(
                            when (notificationType.subscriptionCode) {
                                NotificationType.ACCOUNT_OVERDRAWN.subscriptionCode ->
                                    R.string.NotificationsFeed_Everyday_EligibilityText
                                NotificationType.CREDIT_CARD_PAYMENT_DUE.subscriptionCode ->
                                    R.string.NotificationsFeed_CreditCardDue_EligibilityText
                                NotificationType.RETRYING_PAYMENTS.subscriptionCode ->
                                    R.string.NotificationsFeed_Everyday_EligibilityText
                                else -> R.string.Notification
                            }))
                    imageModel.imageRes.set(AppR.drawable.sg_icon_nav_accounts_grid_dn)
                    visibility.set(View.VISIBLE)
                }
            }

            // A subscription that is already known, whether passed in or found among pending ones,
            // hides the form and shows the error state instead.
            if (selectedSubscription != null) {
                uiState.formVisible.set(false)
                uiState.errorVisible.set(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The exit slide is applied only when the activity is really closing, not on an ordinary
        // pause such as moving to another screen.
        if (isFinishing) {
            overridePendingTransition(AppR.anim.sg_noanim, AppR.anim.sg_slide_out_to_bottom)
        }
    }
}
