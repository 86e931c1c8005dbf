/*
 * Shows the everyday account notification settings as a list of style-guide cells held in an
 * EverydayNotificationViewModel. Injection in the init block must come before onCreate, which
 * builds the view model, binding and adapter and rebuilds the rows. Rows form two sections, each
 * with a header, type rows made by the view model's buildModel and a closing spacer; one type
 * appears only when a feature flag is on. Start-activity and finish events reach callbacks on this
 * activity through FunctionObserver, and a RESULT_OK for request 1844 writes settingsChanged.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.NotificationListBinding
import app.viewmodel2.DnTextValueViewFactory
import app.viewmodel2.DnTextViewFactory
import app.viewmodel2.EverydayNotificationViewModel
import app.torlabex.EverydayAccountCellClickListener
import app.torlabex.FinishActivityAction
import app.torlabex.StartActivityForResultAction
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import app.notifications.di.NotificationComponentHolder
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedErrorCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageCellAdapter
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class EverydayAccountsActivity : BNZLoggedInActionBarActivity() {

    //region Dependency injection

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    //endregion

    //region ViewModels

    lateinit var viewModel: EverydayNotificationViewModel

    //endregion

    //region Data binding

    internal lateinit var binding: NotificationListBinding

    //endregion

    //region Lifecycle

    init {
        // Runs at construction, before any lifecycle call, so the @Inject factory is set by the
        // time onCreate reads it.
        NotificationComponentHolder.getNotificationComponent().injectEverydayAccounts(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_everyday_accounts)
        viewModel = ViewModelProvider(this, viewModelFactory).get(EverydayNotificationViewModel::class.java)
        setContentView(binding.root)
        binding.viewModel = viewModel
        binding.recyclerView.addSpacingDecoration()
        binding.recyclerView.adapter = DigitalMessageCellAdapter(binding.root.context, EverydayAccountCellClickListener(this))
        title = getString(R.string.NotificationsFeed_Everyday_Title)
        // Observed with this activity as owner, so the actions run only while it is active.
        viewModel.events.startActivityForResult.observe(this, FunctionObserver(StartActivityForResultAction(this)))
        viewModel.events.finishActivity.observe(this, FunctionObserver(FinishActivityAction(this)))

        // Render feed
        viewModel.itemsHolder.items.clear()
        // The list is cleared first because the retained view model still holds the previous rows;
        // without this, each recreation appends another full set.
        viewModel.itemsHolder.items.apply {
            // Hidden failure notification
            add(DigitalMessageFeedErrorCellModel().also {
                it.errorIconRes.set(nz.co.belretro.droidbanking.R.drawable.sg_everyday_accounts_dn)
                // The error cell is present but hidden and idle, so the screen opens with only the
                // two sections.
                it.isVisible.set(false)
                it.showProgress.set(false)
                it.isLoading.set(false)
            })

            // Header
            add(SGCellBasicMessageModel(SGCellDividerType.None, DnTextViewFactory).apply {
                text.set(viewModel.app.getString(R.string.Notification_BalancesAndPayments))
                textStyle.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            })

            // buildModel yields one row per type, and these four calls fix the order of the
            // balances and payments section.
            add(viewModel.buildModel(NotificationType.MONEY_IN))
            add(viewModel.buildModel(NotificationType.MONEY_OUT))
            add(viewModel.buildModel(NotificationType.AVAILABLE_FUNDS_RISE_ABOVE))
            add(viewModel.buildModel(NotificationType.AVAILABLE_FUNDS_FALL_BELOW))

            // The same spacer instance closes both sections
            val spacerModel = SGCellSpacerModel().also {
                it.spacerSize.set(nz.co.belretro.droidbanking.R.dimen.SG_Space2_5)
            }
            // Because one object sits at two list positions, a later change to its spacerSize
            // alters both gaps.
            add(spacerModel)

            // The warning section header is built with DnTextValueViewFactory, unlike the
            // DnTextViewFactory used by the first header.
            add(SGCellBasicMessageModel(SGCellDividerType.None, DnTextValueViewFactory).apply {
                text.set(viewModel.app.getString(R.string.Notifications_WarningSectionHeader))
                textStyle.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            })

            // The flag is read once per onCreate, so a flag change shows only after recreation;
            // with the flag off, the section opens on the overdraft row.
            if (viewModel.launchDarklyProvider.isEnabled(BooleanFlag.NOTIFICATIONS_ACCOUNT_OVERDRAWN_ENABLED)) {
                add(viewModel.buildModel(NotificationType.ACCOUNT_OVERDRAWN))
            }
            add(viewModel.buildModel(NotificationType.REMAINING_OVERDRAFT_FUNDS_LESS_THAN))

            add(viewModel.buildModel(NotificationType.RETRYING_PAYMENTS))

            add(spacerModel)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.apply {
            // Only request 1844 with RESULT_OK writes settingsChanged; the value is null, so the
            // write itself is the signal.
            if (requestCode == 1844
                    && resultCode == Activity.RESULT_OK) {
                settingsChanged.value = null
            }
        }
    }

    //endregion

    //region Methods

    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: T) {
            function(value)
        }

        /**
         * Equal only to another FunctionAdapter whose wrapped function is equal; any other
         * Observer is unequal, and hashCode follows the same function.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*>) {
                return false
            }
            if (other is FunctionAdapter) {
                return this.function == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return this.function.hashCode()
        }
    }

    //endregion

    //region Companion

    companion object {
        const val DEFAULT_ID = 0
    }
    //endregion

}
