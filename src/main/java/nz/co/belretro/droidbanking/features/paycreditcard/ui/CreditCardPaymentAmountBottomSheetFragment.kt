/*
 * Shows a bottom sheet where the user picks how much to pay on a credit card: the minimum due (or
 * overdue) amount, the closing balance, the current balance, or an amount they type in. The init
 * block injects the factory, onCreate uses it to get the view model, and setupDialog then reads
 * the card account, the preselected amount and its type from the arguments bundle. setupDialog
 * fills the view model's form state with a title cell, a radio group of four amount options and an
 * editable amount cell. View model events are passed to handler objects that are given this
 * fragment. When the sheet closes with the other-amount type chosen, the typed value is published
 * through the view model.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.ui

import android.view.inputmethod.EditorInfo
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callbacks4.AmountSheetHideHandler
import app.callbacks4.AmountSheetClearInputHandler
import app.callbacks4.AmountSheetPostHandler
import app.callbacks4.AmountSheetUpdateForwarder
import app.callbacks4.BundleCallback
import app.callbacks4.CreditCardAmountListener
import app.currency2.Currency
import app.databinding7.PaymentCardFormBinding
import app.factories2.SGTextHeaderViewFactoryB
import app.injection.PersonalDaggerHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.features.paycreditcard.logic.AmountRadioModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardAmountViewModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardAmountViewModel.Companion.formatAmount
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.features.paycreditcard.logic.PayCreditCardFormListener
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import text.filter.DecimalInputFilter
import java.util.Locale
import javax.inject.Inject

/**
 * Call order matters: onCreate must run before setupDialog, because setupDialog reads viewModel,
 * and setupDialog must run before onStart, because onStart reads bottomSheetBehavior.
 */
class CreditCardPaymentAmountBottomSheetFragment : SGBaseBottomSheetFragmentDn(){

    init {
        // Injection runs in the constructor, so viewModelFactory is set before onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CreditCardAmountViewModel

    lateinit var binding: PaymentCardFormBinding

    /**
     * Set in onAttach from the attaching context.
     */
    var host: BundleCallback? = null

    /**
     * Set to true only in onCancel, when the user cancels the dialog, and never reset to false
     * within this class.
     */
    var canceled = false

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must implement BundleCallback; otherwise the cast error is rethrown with a
        // message naming that interface.
        try {
            host = context as BundleCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement ${BundleCallback::class.java.canonicalName}")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        canceled = true
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = dialog.layoutInflater.inflate(
            R.layout.credit_card_payment_amount_bottom_sheet_fragment, null, false
        )

        dialog.setContentView(contentView)

        binding = PaymentCardFormBinding.bind(contentView)

        binding.recyclerView.apply {
            darkMode = true
            setUpAdapter(CreditCardAmountListener())
        }

        // Binding one view model for the group
        binding.setModel(viewModel)

        // The inflated view's parent is the sheet container, and its behavior controls the sheet's
        // expanded and hidden states; the cast fails if the view has no parent.
        bottomSheetBehavior = BottomSheetBehavior.from((contentView.parent as View))

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down only hides it, so the fragment is dismissed here,
                // which also runs onDismiss.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    this@CreditCardPaymentAmountBottomSheetFragment.dismiss()
                }
            }
        })

        // Passing this fragment as the lifecycle owner means each handler gets events only while
        // the fragment is active.
        viewModel.events.requestFocus.observe(this, AmountSheetPostHandler(this))

        viewModel.events.hideKeyboard.observe(this, AmountSheetClearInputHandler(this))

        viewModel.events.amountUpdated.observe(this, AmountSheetUpdateForwarder(this))

        viewModel.events.dismissBottomSheet.observe(this, AmountSheetHideHandler(this))

        viewModel.apply {
            // Grab the bundle
            val bundle = arguments ?: throw IllegalArgumentException("Bundle null - You must pass in bundle")
            // A missing arguments bundle or a null card account throws IllegalArgumentException
            // before any cells are built.
            val b = CreditCardPaymentBundleWrapper(bundle)

            // Pull out the credit card account
            val creditCardAccount: CreditCardAccount = b.creditCardAccount
                ?: throw IllegalArgumentException("You must pass a valid credit card account")

            // Bind the credit card account being paid.
            this.creditCardAccount = creditCardAccount

            this.selectedAmount = b.selectedAmount()
            this.amountType = b.amountType()

            // The view model outlives configuration changes, so clearing it first stops a second
            // setupDialog call from adding duplicate cells.
            formState.items.clear()

            // Title cell
            val titleCell = SGCellBasicMessageModel(SGTextHeaderViewFactoryB)
            titleCell.textStyle.set(R.color.SG_DN_Background_Primary)
            titleCell.text.set(context!!.getString(R.string.CreditCardPaymentAmountCtrl_Title))
            formState.items.add(titleCell)

            // Create amount list
            val amountListGroup = SGCellRadioGroupModel()

            val minimumDueModel = AmountRadioModel(CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_MINIMUM_DUE)
            var overdue = false
            // The type is only checked when the status equals 3; it counts as overdue if, in lower
            // case, it is "f" or "e", so a type of "F" sets overdue to true.
            if (creditCardAccount.paymentInformation?.state()?.status() == 3) {
                // Check the overdue flag
                overdue = creditCardAccount.paymentInformation
                    ?.state()?.type()?.lowercase(Locale.ROOT) == "f" ||
                        creditCardAccount.paymentInformation
                    ?.state()?.type()?.lowercase(Locale.ROOT) == "e"
            }
            val minimumDue = creditCardAccount.paymentInformation
                ?.minimumDue() != null
            // Overdue takes priority over the minimum due from paymentInformation, which takes
            // priority over the account's own minimumDue. For example, if the card is overdue and
            // also has a minimumDue value, the row shows the overdue label and the overdueAmount.
            minimumDueModel.subtitle.apply {
                if (overdue) {
                    minimumDueModel.label.set(context!!.getString(R.string.CreditCardPaymentAmountCtrl_OverdueAmount))
                    set(
                        formatAmount(
                            minimumDueModel,
                            creditCardAccount.paymentInformation?.overdueAmount(),
                            false
                        )
                    )
                } else if (minimumDue) {
                    minimumDueModel.label.set(context!!.getString(R.string.CreditCardPaymentAmountCtrl_MinimumDue))
                    set(
                        formatAmount(
                            minimumDueModel,
                            creditCardAccount.paymentInformation?.minimumDue(),
                            false
                        )
                    )
                } else {
                    minimumDueModel.label.set(context!!.getString(R.string.CreditCardPaymentAmountCtrl_MinimumDue))
                    set(formatAmount(minimumDueModel, creditCardAccount.minimumDue, false))
                }
            }
            // Each of the four options repeats this order: registerCallbacks, then
            // bindAmountModel, then add to the group. The group's list order is the order the
            // options are added.
            minimumDueModel.registerCallbacks()
            bindAmountModel(minimumDueModel)
            amountListGroup.items.add(minimumDueModel)

            val closingBalance = creditCardAccount.paymentInformation?.closingBalance()

            // Closing balance
            val closingBalanceModel = AmountRadioModel(CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_CLOSING_BALANCE)
            closingBalanceModel.subtitle.apply {
                // The closing balance from paymentInformation is preferred and gets the
                // "ClosingBalanceLeft" label; only when it is null does the row use the account's
                // closingBalance with the plain label.
                if (closingBalance != null) {
                    closingBalanceModel.label.set(context!!.getString(R.string.CreditCardPaymentAmountCtrl_ClosingBalanceLeft))
                    set(
                        formatAmount(
                            closingBalanceModel,
                            closingBalance,
                            false
                        )
                    )
                } else {
                    closingBalanceModel.label.set(context!!.getString(R.string.CreditCardPaymentAmountCtrl_ClosingBalance))
                    set(
                        formatAmount(
                            closingBalanceModel,
                            creditCardAccount.closingBalance,
                            false
                        )
                    )
                }
            }
            closingBalanceModel.registerCallbacks()
            bindAmountModel(closingBalanceModel)
            amountListGroup.items.add(closingBalanceModel)

            // Current balance
            val currentBalanceModel = AmountRadioModel(CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_CURRENT_BALANCE)
            currentBalanceModel.apply {
                label.set(context!!.getString(R.string.AccountDetails_CurrentBalance))
                // This is the only formatAmount call here that passes true as the third argument;
                // the other options pass false.
                subtitle.set(formatAmount(currentBalanceModel, creditCardAccount.currentBalance, true))
            }
            currentBalanceModel.registerCallbacks()
            bindAmountModel(currentBalanceModel)
            amountListGroup.items.add(currentBalanceModel)

            // Other amount
            val otherAmountModel = AmountRadioModel(CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_OTHER_AMOUNT)
            otherAmountModel.apply {
                label.set(context!!.getString(R.string.CreditCardPaymentAmountCtrl_OtherAmount))
                // The subtitle is filled only when the preselected amount is valid and its type is
                // other amount; otherwise it stays unset.
                if (selectedAmount?.isValid() == true &&
                    amountType === CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_OTHER_AMOUNT) {
                    subtitle.set(formatAmount(otherAmountModel, selectedAmount, false))
                }
            }
            otherAmountModel.registerCallbacks()
            bindAmountModel(otherAmountModel)
            amountListGroup.items.add(otherAmountModel)

            formState.items.add(amountListGroup)

            // Editable other amount cell
            formState.otherAmountCell.apply {
                // Uses the same test as the radio row. When it passes, the field is prefilled with
                // the amount's text; when it fails, only the placeholder label is set and value is
                // left alone.
                if (selectedAmount?.isValid() == true &&
                    amountType === CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_OTHER_AMOUNT) {
                    value.set(selectedAmount?.amount?.toString())
                } else {
                    label.set(context!!.getString(R.string.amount_0_00))
                }

                enableDarkMode()
                keyboardInputType.set(InputType.TYPE_CLASS_NUMBER  or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL)
                // The number of decimal places comes from Currency.NZD, so the field and the
                // currency agree on fraction digits.
                filters.set(arrayOf(DecimalInputFilter(9, Currency.NZD.fractionDigits, false)))
                imeOptions.set(EditorInfo.IME_ACTION_DONE)

                // Key events in the field go to PayCreditCardFormListener, which holds this same
                // view model.
                keyFilter = PayCreditCardFormListener(viewModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned after a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CreditCardAmountViewModel::class.java)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.apply {
            // hideKeyboard is set to null before the amount is read.
            hideKeyboard.value = null
            // Publishes only for the other-amount type with a non-null field value. For example,
            // if the type is other amount and the field holds "25.50", publishAmount gets that
            // value; for any other type nothing is published.
            if (amountType === CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_OTHER_AMOUNT) {
                val amount = formState.otherAmountCell.value.get()
                if (amount != null) {
                    publishAmount(amount)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Expands the sheet on every start, so the whole list shows instead of only the peek
        // height; this needs setupDialog to have set bottomSheetBehavior first.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Moves the focus to the amount field, so the user can type the other amount at once.
     */
    fun updateUI() {
        binding.cellForm.requestFocus()
    }

    companion object {
        /** The stability marker the cells' click listeners read. */
        @JvmField
        val STABLE = 0
    }
}
