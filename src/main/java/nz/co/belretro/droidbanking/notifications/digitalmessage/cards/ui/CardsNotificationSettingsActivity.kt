/*
 * Shows the cards notification settings as a list of style-guide cells held in an EventsViewModel.
 * Injection in the init block must come before onCreate, which then builds the view model, binding
 * and adapter and rebuilds the rows. Start-activity and finish events from the view model reach
 * callbacks on this activity through FunctionObserver. When a child screen returns RESULT_OK for
 * request 1846, settingsChanged on the view model is written.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.cards.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.ItemListBinding
import app.di8.EventsViewModel
import app.di8.TextViewFactory
import cyrilor.CardsNotificationFinishCallback
import cyrilor.CardsNotificationSettingsClickListener
import cyrilor.CardsNotificationStartActivityCallback
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import app.notifications.di.NotificationComponentHolder
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.cards.logic.CardsNotificationSettingsTypeModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedErrorCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageCellAdapter
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class CardsNotificationSettingsActivity : BNZLoggedInActionBarActivity() {

    //region Dependency injection

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    //endregion

    //region ViewModels

    lateinit var viewModel: EventsViewModel

    //endregion

    //region Data binding

    internal lateinit var binding: ItemListBinding

    //endregion

    //region Lifecycle

    init {
        // Runs at construction, before any lifecycle call, so the @Inject factory is set by the
        // time onCreate reads it.
        NotificationComponentHolder.getNotificationComponent().injectCardsSettings(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cards_notification_settings)
        // The provider scopes the view model to this activity, so it and its item list survive a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EventsViewModel::class.java)
        setContentView(binding.root)
        binding.viewModel = viewModel
        binding.recyclerView.addSpacingDecoration()
        binding.recyclerView.adapter = DigitalMessageCellAdapter(binding.root.context, CardsNotificationSettingsClickListener(this))
        title = getString(R.string.NotificationsFeed_Cards_Title)
        // Observed with this activity as owner, so the callbacks run only while it is active.
        viewModel.events.startActivityForResult.observe(this, FunctionObserver(CardsNotificationStartActivityCallback(this)))
        viewModel.events.finishActivity.observe(this, FunctionObserver(CardsNotificationFinishCallback(this)))

        // Render feed
        viewModel.items.items.clear()
        // The list is cleared first because a retained view model still holds the previous rows,
        // and each recreation would otherwise append a second set; rows are added in display
        // order.
        viewModel.items.items.apply {
            // Hidden failure notification
            add(DigitalMessageFeedErrorCellModel().also {
                it.errorIconRes.set(nz.co.belretro.droidbanking.R.drawable.ic_illustration_cards_dn)
                // The error cell is present but hidden and idle, so the screen opens with only the
                // header and type row.
                it.isVisible.set(false)
                it.showProgress.set(false)
                it.isLoading.set(false)
            })

            // Header
            add(SGCellBasicMessageModel(SGCellDividerType.None, TextViewFactory).apply {
                text.set(viewModel.app.getString(R.string.NotificationsFeed_Cards_UpdatesAndReminders))
                textStyle.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            })

            // Types
            add(CardsNotificationSettingsTypeModel(NotificationType.CREDIT_CARD_PAYMENT_DUE).apply {
                // The single type row, for CREDIT_CARD_PAYMENT_DUE, takes its drawable ids through
                // backgroundColor and extraMargin as they stand.
                title.set(viewModel.app.getString(R.string.NotificationsFeed_Cards_CreditCardMonthlyPaymentDue))
                backgroundColor.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_background_dn)
                extraMargin.set(nz.co.belretro.droidbanking.R.drawable.sg_navigate_next_dn)
            })

            // Footer
            add(SGCellSpacerModel().also {
                // A closing spacer sits at the foot of the list.
                it.spacerSize.set(nz.co.belretro.droidbanking.R.dimen.SG_Space2_5)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.apply {
            // Only request 1846 with RESULT_OK writes settingsChanged; the value is null, so the
            // write itself is the signal.
            if (requestCode == 1846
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
         * Equal only to another FunctionAdapter whose wrapped function is equal, for example two
         * wrappers of one callback object; any other Observer is unequal, which matches hashCode
         * below.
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
