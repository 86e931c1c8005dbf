/*
 * Shows a bottom sheet that lists notification amount thresholds and reports the chosen one to the
 * host Context, which must implement AmountUpdateListener. Injection at construction supplies the
 * view-model factory that onCreate needs. setupDialog then binds the list layout, sends cell
 * clicks to AmountCellClickListener and rebuilds the view model's amounts list from the arguments
 * bundle. The bundle's notification type picks an integer resource array of amounts, and its index
 * marks the saved amount with a tick. When the view model emits amountSelected, the listener gets
 * the amount and the sheet hides, which dismisses it through the sheet callback.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.FeedListBinding
import setup.notification.callbacks.AmountCellClickListener
import setup.notification.callbacks.AmountUpdateListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.notifications.di.NotificationComponentHolder
import app.notifications.feedsettings.NotificationTexts
import java.math.BigDecimal
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.logic.AmountCellModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import app.notifications.setup.AmountSelectViewModel
import app.notifications.setup.DefaultTextViewFactory
import app.notifications.setup.NotificationBundle

class AmountSelectorFragment : SGBaseBottomSheetFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AmountSelectViewModel
    lateinit var binding: FeedListBinding
    lateinit var amountUpdateListener: AmountUpdateListener
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    init {
        // Injection runs in the constructor, ahead of onCreate, which needs viewModelFactory to be
        // set.
        NotificationComponentHolder.getNotificationComponent().injectAmountSelector(this)
    }
    
    companion object {
        /**
         * Smallest amount kept from the resource array; an amount equal to it is labelled as all
         * transactions instead of being formatted as money.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host Context itself is the listener; any other type fails the cast and is
            // rethrown as a ClassCastException naming the required interface.
            amountUpdateListener = context as AmountUpdateListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement " + AmountUpdateListener::class.java.canonicalName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its selectState live for the fragment's
        // lifetime rather than one dialog setup.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AmountSelectViewModel::class.java)
    }

    override fun getTheme(): Int {
        return nz.co.belretro.droidbanking.R.style.SG_Bottom_Sheet_Dialog_Theme_Dn
    }

    /**
     * Builds the sheet content each time the dialog is set up; the amounts list is cleared further
     * down so a repeated setup does not append duplicate cells.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val inflater = dialog.layoutInflater
        val view = inflater.inflate(R.layout.amount_selector_fragment, null, false)
        dialog.setContentView(view)

        binding = FeedListBinding.bind(view)
        binding.setViewModel(viewModel)
        binding.recyclerView.setOnCellClickListener(AmountCellClickListener(this))

        // The behaviour is taken from the inflated view's parent, the sheet container the dialog
        // places the content in.
        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Whether the sheet is dragged away or hidden by the selection observer below, it
                // ends in dismiss.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // The emitted value is cast to Int? and forced non-null, so a null emission throws; a real
        // amount goes to the host, and hiding the sheet then dismisses it through the callback
        // above.
        viewModel.events.amountSelected.observe(this, AmountSelectorFragmentObserver {
            val selectedAmount = it as Int?
            amountUpdateListener.onAmountSelected(selectedAmount!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        })

        val args = arguments
        val selectState = viewModel.selectState
        // Cleared before anything is added, so the title cell stays first and no cells from an
        // earlier setup remain.
        selectState.amounts.clear()

        if (args == null) {
            throw IllegalArgumentException("Bundle null - You must pass in a SetupNotificationBundleWrapper")
        }
        val notificationBundle = NotificationBundle(args)
        val subscriptionType = notificationBundle.notificationType
                ?: throw IllegalArgumentException("You must pass in a notification type")
        // index holds the previously saved amount; each listed amount is compared with it by value
        // below to decide which cell is ticked.
        val savedAmount = notificationBundle.index
        val titleCell = SGCellBasicMessageModel(SGCellDividerType.None, DefaultTextViewFactory)
        titleCell.text.set(viewModel.context.getString(R.string.NotificationsFeed_SetupNotification_Amount))
        titleCell.textStyle.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
        selectState.amounts.add(titleCell)
        val arrayId: Int
        val amountArray: IntArray
        // Types are matched by subscriptionCode; money in and money out share one array, and any
        // type without its own list falls back to that same array.
        if (subscriptionType.subscriptionCode == NotificationType.MONEY_IN.subscriptionCode ||
                subscriptionType.subscriptionCode == NotificationType.MONEY_OUT.subscriptionCode) {
            arrayId = R.array.Notification_MoneyInMoneyOutCriteriaList

        } else if (subscriptionType.subscriptionCode == NotificationType.AVAILABLE_FUNDS_RISE_ABOVE.subscriptionCode) {
            arrayId = R.array.Notification_BalanceRisesAboveCriteriaList

        } else if (subscriptionType.subscriptionCode == NotificationType.AVAILABLE_FUNDS_FALL_BELOW.subscriptionCode) {
            arrayId = R.array.Notification_BalanceFallsBelowCriteriaList

        } else if (subscriptionType.subscriptionCode == NotificationType.REMAINING_OVERDRAFT_FUNDS_LESS_THAN.subscriptionCode) {
            arrayId = R.array.Notification_NearOverdraftCriteriaList

        } else {
            arrayId = R.array.Notification_MoneyInMoneyOutCriteriaList
        }
        amountArray = viewModel.context.resources.getIntArray(arrayId)
        val amountList = ArrayList<Int>()
        // Negative entries are dropped: an array of -1, 0, 50, 500 yields 0, 50 and 500, which
        // become one all-transactions cell and two money cells.
        for (value in amountArray) {
            if (value >= DEFAULT_VALUE) {
                amountList.add(value)
            }
        }

        for (amount in amountList) {
            val amountCellModel = AmountCellModel()
            amountCellModel.amount = amount
            amountCellModel.titleTextColour.set(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary)
            amountCellModel.backgroundRes.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_background_dn)
            val title: String
            // Format string for this type, into which the formatted amount is substituted below.
            val prefix= NotificationTexts.getCriteriaPrefix(viewModel.context, subscriptionType.subscriptionCode)
            if (amount == DEFAULT_VALUE) {
                title = viewModel.context.getString(R.string.Notification_AllTransactionsCriteria)
            }
            else {
                // Formats with the currency symbol and thousands separator and without fractional
                // digits, so 1000 appears grouped with no cents, then fills the prefix through
                // String.format.
                title = java.lang.String.format(prefix, Money(BigDecimal(amount)).format(
                        Money.CurrencyCodePrefix.Hide,
                        Money.CurrencyPrefix.Show,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Show,
                        Money.FractionalDigits.Hide
                ))
                }
            amountCellModel.title.set(title)
            amountCellModel.textType.set(SGTextType.SGTextNameDn)
            // Only a cell whose amount equals the saved value gets the tick and the value text
            // style and becomes the view model's current cell; if nothing matches, no cell is
            // ticked, and if values repeat, the last match is kept.
            if (savedAmount == amount) {
                amountCellModel.textType.set(SGTextType.SGTextValueDn)
                amountCellModel.iconRes.set(nz.co.belretro.droidbanking.R.drawable.sg_tick_green)
                viewModel.amountCellModel = amountCellModel
            }
            selectState.amounts.add(amountCellModel)
        }
    }
}
