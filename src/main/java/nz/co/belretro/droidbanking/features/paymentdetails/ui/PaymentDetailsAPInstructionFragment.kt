/*
 * Shows and edits the details of a payment instruction using a data-bound layout driven by an
 * injected PaymentDetailsAPInstructionViewLogic. Injection happens in init, inflateContent binds
 * the layout and attaches an anonymous view-callback object, and showPayment fills the cells and,
 * when the repository allows a retry, makes them editable. Picker screens report back through
 * onActivityResult, which writes the chosen value onto the logic's payment, posts a
 * PaymentUpdatedEvent and refreshes the state. onDestroy disconnects the logic and drops the
 * reference, so no later callback can use it.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.ui

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.torradex.actioncards.renderer.components.ClickRouterListener
import com.torradex.actioncards.renderer.components.NumberFocusListener

import java.util.Date

import javax.inject.Inject

import app.media.ActivityUtils

import app.injection.PersonalDaggerHelper

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.features.makeapayment.model.PaymentLandaZaModel
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.DateFormats

import org.joda.time.LocalDate

import app.databinding7.PaymentDetailsBinding

import cardfeed.SwitchingClickListener

import app.quavelia.SubviewClickDispatcher

import app.feed.chart.AppComponent

import app.bundle.CellModelArgs

import app.banking.ui.AllowedCharsFilter

import text.filter.DecimalInputFilter

import app.currency2.Currency

import paymentdetails.AmountChangeCallback

import keys.AccountKey

/**
 * Open so it can be subclassed; content inflation and payment display override hooks of
 * PaymentDetailsBaseFragment.
 */
open class PaymentDetailsAPInstructionFragment : PaymentDetailsBaseFragment() {

    /**
     * Set by member injection in init and cleared in onDestroy, which is why it is nullable and
     * read with !! everywhere.
     */
    @JvmField
    @Inject
    var paymentDetailsAPInstructionViewLogic: PaymentDetailsAPInstructionViewLogic? = null

    /**
     * Assigned in inflateContent; dismissDialog depends on it for the focus target.
     */
    private var detailsBinding: PaymentDetailsBinding? = null

    /**
     * Passed to the logic through attachView, and the only way the logic reaches dialogs, the
     * keyboard and activity launches.
     */
    private val viewCallbacks: PaymentDetailsAPInstructionViewLogic.PaymentDetailsView =
        object : PaymentDetailsAPInstructionViewLogic.PaymentDetailsView {
            override fun showMessage(message: String) {
                // Shows the message as a progress dialog on the hosting activity, not as an error.
                SGProgressDialog.showProgress(requireActivity(), message)
            }

            override fun hideLoading() {
                SGProgressDialog.dismissProgress(requireActivity())
            }

            override fun showError(message: String) {
                // Shows the message in a dialog titled with the make-a-payment string and a single
                // Close button, under the tag "MaterialDialog".
                BNZMaterialAlertDialogFragment.newInstance(
                    getString(R.string.MakeAPayment),
                    message,
                    getString(R.string.Close),
                    null,
                    true,
                    false
                ).show(activity!!.supportFragmentManager, "MaterialDialog")
            }

            override fun clearErrors() {
                // Clearing errors here only hides the soft keyboard.
                ActivityUtils.hideKeyboard(requireActivity())
            }

            override fun showErrorDialog(message: String) {
                // Hands the message and the activity to the application's fatal-error reporting
                // rather than building a dialog here.
                DroidBankingApp.instance.reportFatalError(message, activity)
            }

            override fun dismissDialog() {
                // Moves focus to the separator view, taking it away from any edited cell.
                detailsBinding!!.separator.requestFocus()
            }

            override fun showDates(selectedDate: Date, minDate: Date, maxDate: Date) {
                val fragmentActivity = activity!!
                // The picker is shown under the tag "NextPaymentDateDialogPicker", limited to the
                // given minimum and maximum dates.
                DatePickerDialogFragment.DatePickerDialogFactory
                    .createInstance(
                        selectedDate,
                        minDate,
                        maxDate,
                        false
                    )
                    .show(
                        fragmentActivity.supportFragmentManager,
                        "NextPaymentDateDialogPicker"
                    )
            }

            override fun startActivityForResult(requestCode: Int, intent: Intent) {
                // Swaps the argument order to match Fragment.startActivityForResult(intent,
                // requestCode), so results come back to this fragment's onActivityResult.
                this@PaymentDetailsAPInstructionFragment.startActivityForResult(intent, requestCode)
            }
        }

    override fun inflateContent(inflater: LayoutInflater, container: FrameLayout) {
        // Attaching to the container (true) puts the layout into the base fragment's frame at
        // once.
        detailsBinding = PaymentDetailsBinding.inflate(inflater, container, true)
        detailsBinding!!.setModel(paymentDetailsAPInstructionViewLogic)
        // Dark mode is set on every cell before the view is attached, so the first render uses it.
        paymentDetailsAPInstructionViewLogic!!.cells.apply {
            frequencyCell.enableDarkMode()
            startDateCell.enableDarkMode()
            finalPaymentCell.enableDarkMode()
            suspendCell.enableDarkMode()
            nextPaymentDateCell.enableDarkMode()
            endDateCell.enableDarkMode()
            suspendInfoCell.enableDarkMode()
        }
        // From this point logic.view is set, which onResume's cast and the listeners rely on.
        paymentDetailsAPInstructionViewLogic!!.attachView(viewCallbacks)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        paymentDetailsAPInstructionViewLogic!!.apply {
            // Loading is cleared before the result check, so a cancelled or empty result still
            // ends the loading state.
            isLoading = false
            if (resultCode != Activity.RESULT_OK || data == null) return

            // Each branch reads the picked cell model from the result, writes one payment field,
            // posts PaymentUpdatedEvent and then calls refreshPaymentState.
            when (requestCode) {
                /* Date picker */
                8811 -> {
                    val dateBundle = CellModelArgs(data, 0)
                    val pickerModel = dateBundle.cellModel as SGCellPickerModel<*>?
                    payment!!.finalPaymentDate = (pickerModel!!.selectedValue as LocalDate?)?.toDate()
                    eventBusProvider.post(PaymentDetailsBaseViewLogic.PaymentUpdatedEvent())
                    // Only the date branch updates the final-payment label, because only it
                    // changes finalPaymentDate.
                    updateFinalPaymentLabel()
                    refreshPaymentState()
                }

                /* Repeat count picker */
                9977 -> {
                    val repeatCountBundle = CellModelArgs(data, 0)
                    val repeatCountPickerModel =
                        repeatCountBundle.cellModel as SGCellPickerModel<*>?
                    payment!!.suspendStatus = repeatCountPickerModel!!.selectedValue as Int
                    eventBusProvider.post(PaymentDetailsBaseViewLogic.PaymentUpdatedEvent())
                    refreshPaymentState()
                }

                /* Payment frequency picker */
                9988 -> {
                    val repeatFrequencyBundle = CellModelArgs(data, 0)
                    val model =
                        repeatFrequencyBundle.cellModel as PaymentLandaZaModel?
                    val selectedValue = model!!.title.get()
                    // Example: choosing the same frequency key as the one loaded restores the
                    // original AccountKey, while a different key builds a new AccountKey from the
                    // key and the row's title text.
                    if (currentFrequency!!.keyName == model.frequency) {
                        payment!!.frequency = currentFrequency
                    } else {
                        payment!!.frequency =
                            AccountKey(model.frequency, selectedValue!!)
                    }
                    // The suspend cell, labelled Frequency in showPayment, shows the chosen
                    // frequency's display value.
                    cells.suspendCell.value.set(payment!!.frequency!!.keyValue)
                    eventBusProvider.post(PaymentDetailsBaseViewLogic.PaymentUpdatedEvent())
                    refreshPaymentState()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnect runs while the reference still exists; the field is then nulled so the
        // fragment stops holding the logic.
        paymentDetailsAPInstructionViewLogic!!.disconnect()
        paymentDetailsAPInstructionViewLogic = null
    }

    override fun showPayment(payment: BasePayment) {
        paymentDetailsAPInstructionViewLogic!!.apply {
            val model = this

            // The logic's payment is replaced before any cell is filled, so
            // updateFinalPaymentLabel and refreshPaymentState read the new payment.
            this.payment = payment

            // Keeps the loaded frequency so the frequency picker result can tell whether the user
            // picked the same key again.
            currentFrequency = payment.frequency

            val frequencyCell = model.cells.frequencyCell
            val nextPaymentDateCell = model.cells.nextPaymentDateCell
            val suspendCell = model.cells.suspendCell
            val firstPaymentCell = model.cells.startDateCell
            val finalPaymentCell = model.cells.finalPaymentCell
            val lastModified = model.cells.endDateCell
            val suspendInfoCell = model.cells.suspendInfoCell

            // Strings come from the logic's context, not the fragment's.
            val context = this.context

            // Cell labels
            frequencyCell.text.set(context.getString(R.string.Amount))
            nextPaymentDateCell.text.set(context.getString(R.string.PaymentDetails_NextPayment))
            suspendCell.text.set(context.getString(R.string.Frequency))
            firstPaymentCell.text.set(context.getString(R.string.PaymentDetails_FirstPayment))
            finalPaymentCell.text.set(context.getString(R.string.PaymentDetails_FinalPayment))
            lastModified.text.set(context.getString(R.string.PaymentDetails_LastModified))
            suspendInfoCell.text.set(context.getString(R.string.PaymentDetails_SuspendPayment))
            // The suspend cell always starts with the do-not-suspend text, whatever the payment
            // holds.
            suspendInfoCell.value.set(context.getString(R.string.PaymentDetailsAPInstruction_DoNotSuspend))
            firstPaymentCell.useCompactStyle()
            lastModified.useCompactStyle()
            // Get values
            val amount = payment.amount
            val nextPayment = payment.nextPaymentDate
            // finalPayment is read from lastModifiedDate and shown in the lastModified cell below.
            val finalPayment = payment.lastModifiedDate

            // Set cell values
            frequencyCell.value
                .set(
                    amount?.format(
                        Money.CurrencyPrefix.Hide,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Hide,
                        Money.NegativeAmountSymbol.Hide
                    )
                )
            nextPaymentDateCell.value
                .set(DateFormats.formatDateOrDefault(null, nextPayment))
            // The payment's frequency must be non-null here.
            suspendCell.value.set(payment.frequency!!.keyValue)
            firstPaymentCell.value.set(DateFormats.formatDateOrDefault(null, payment.firstPaymentDate))
            model.updateFinalPaymentLabel()
            lastModified.value.set(DateFormats.formatDateOrDefault(null, finalPayment))

            // Check if payment can be retried
            if (paymentRepository.canRetry(payment)) {
                cells.loading.set(true)

                // The amount cell is labelled Amount despite its name, and its value changes are
                // reported to the logic through AmountChangeCallback.
                frequencyCell.value.addOnPropertyChangedCallback(
                    AmountChangeCallback(model)
                )
                frequencyCell.focusChangeListener =
                    NumberFocusListener(model, 1)
                // Input is limited to digits and '.', and DecimalInputFilter is given 9 and NZD's
                // fraction digits.
                frequencyCell.filters.set(
                    arrayOf<InputFilter>(
                        AllowedCharsFilter("1234567890."),
                        DecimalInputFilter(9, Currency.NZD.fractionDigits, false)
                    )
                )
                // Opens a numeric keyboard that allows a decimal point, matching the filters
                // above.
                frequencyCell.keyboardInputType.set(
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
                suspendCell.iconClickListener.set(
                    SwitchingClickListener(model, 4)
                )
                nextPaymentDateCell.iconClickListener.set(
                    ClickRouterListener(model, 4)
                )
                finalPaymentCell.iconClickListener.set(
                    SubviewClickDispatcher(model, 6)
                )
                // Runs after all listeners are wired, so the refreshed state covers the editable
                // setup.
                model.refreshPaymentState()
            } else {
                // Use compact styles for cells
                frequencyCell.useCompactStyle()
                firstPaymentCell.useCompactStyle()
                finalPaymentCell.useCompactStyle()
                suspendCell.useCompactStyle()
                nextPaymentDateCell.useCompactStyle()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paymentDetailsAPInstructionViewLogic!!.apply {
            // On pause the logic is registered with the event bus as a handle.
            eventBusProvider.addHandle(this)
        }
    }

    override fun onResume() {
        super.onResume()
        paymentDetailsAPInstructionViewLogic!!.apply {
            (view!! as PaymentDetailsAPInstructionViewLogic.PaymentDetailsView).dismissDialog()
            eventBusProvider.removeHandle(this)
        }
    }

    /**
     * Runs at construction, so the injected logic exists before inflateContent or any lifecycle
     * callback reads it.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent)
            .injectMembers(this)
    }
}
