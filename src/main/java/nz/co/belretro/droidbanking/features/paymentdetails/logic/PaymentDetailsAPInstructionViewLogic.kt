/*
 * Runs an automatic payment instruction details screen. It writes observable form cells from the
 * held payment, opens cell picker screens for frequency and final payment date with two request
 * codes, and recomputes cell enablement and suspend text in refreshPaymentState. Date choices
 * arrive as event bus events tagged DATE_PICKER_TAG; each one updates the payment, posts an update
 * event and refreshes the screen. Coroutines run in a main-thread scope that disconnect empties.
 * Most methods dereference payment and view with !!, so a payment must be set and a view attached
 * before they are called.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.features.makeapayment.model.PaymentLandaZaModel
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment
import nz.co.belretro.droidbanking.util.StringUtil
import nz.co.belretro.droidbanking.util.ObjectUtils
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate
import app.logging3.MessageLogger
import app.session4.SessionStateListener
import app.errors2.NetworkException
import app.media.ExtrasBundle
import keys.AccountKey
import app.android.AndroidFacade
import app.payment.retry.PersonalPaymentMessages
import app.payments.api.PaymentInstructionScheduleRequestProvider
import app.payments.delete.PaymentFrequenciesProvider
import app.bundle.CellModelArgs as BundleWrapper
import presenter.BasePresenter
import accounts3.AccountRepository

class PaymentDetailsAPInstructionViewLogic(
    val analyticsProvider: MessageLogger,
    val eventBusProvider: SessionStateListener,
    val paymentService: PaymentFrequenciesProvider,
    val paymentRepository: PersonalPaymentMessages,
    val sessionProvider: AccountRepository,
    val context: Context,
    val paymentDateRepository: PaymentInstructionScheduleRequestProvider,
    val navigator: AndroidFacade,
) :
    BasePresenter<PaymentDetailsAPInstructionViewLogic.PaymentDetailsView>(PaymentDetailsView::class.java),
    SessionStateListener.SessionHandle {

    /**
     * Main dispatcher, so view calls made after a suspended request run on the UI thread.
     * SupervisorJob keeps one failed child from cancelling the scope, and disconnect cancels only
     * the children, so later launches still run.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Working copy that the user edits. refreshPaymentState compares it with the stored payment
     * that has the same paymentHashId.
     */
    var payment: BasePayment? = null
    /**
     * Written back onto payment.frequency by refreshPaymentState when the working payment matches
     * the stored one.
     */
    var currentFrequency: AccountKey? = null
    /**
     * Frequency-contract callbacks that route results back to this logic's view.
     */
    val callbacks = PaymentDetailsErrorCallback(this)
    val cells = PaymentDetailsCells()
    /** Analytics of this screen, written to the message log like the other payment details screens. */
    val analytics = PaymentDetailsBaseViewLogic.Analytics(analyticsProvider)
    /**
     * Only the generic-exception path of finalPaymentDateFieldSelected writes this, setting it to
     * false.
     */
    var isLoading: Boolean = false

    /**
     * Hides the loading state, cancels running requests and disconnects the frequency service. The
     * scope's own job stays active.
     */
    override fun disconnect() {
        view?.hideLoading()
        scope.coroutineContext.cancelChildren()
        paymentService.disconnect()
    }

    /**
     * Fetches the dates on which the payment falls, from startDate to five years after it, for the
     * payment's frequency key, then opens the final payment picker. NetworkException is caught
     * first and shown as a dialog. Any other Exception is shown as an inline error.
     */
    fun finalPaymentDateFieldSelected(startDate: LocalDate) {
        scope.launch {
            try {
                val date = startDate.plusYears(5)
                val result = paymentDateRepository.requestPaymentSchedule(
                    startDate,
                    date,
                    payment!!.frequency!!.keyName,
                )
                view!!.hideLoading()
                showFinalPaymentPicker(result.dates)
            } catch (throwable: NetworkException) {
                view!!.hideLoading()
                val fallbackErrorMessage =
                    throwable.message ?: context.getString(R.string.error_generic)
                view!!.showErrorDialog(fallbackErrorMessage)
            } catch (throwable: Exception) {
                view!!.hideLoading()
                val fallbackErrorMessage =
                    throwable.message ?: context.getString(R.string.error_generic)
                view!!.showError(fallbackErrorMessage)
                isLoading = false
            }
        }
    }

    /**
     * Builds the picker list. An "until notice" entry comes first, followed by one entry for each
     * scheduled date. The entry that matches the payment's current final date is pre-ticked. A
     * null dates list throws at the loop.
     */
    private fun showFinalPaymentPicker(dates: ArrayList<LocalDate>?) {
        val items = ArrayList<SGCellPickerModel<LocalDate?>>()

        // First entry keeps the payment running until further notice
        val untilNoticeModel = SGCellPickerModel<LocalDate?>(SGCellToggleModel.ToggleIcon.TickRight)
        // A null value sets this entry apart from the date entries, each of which carries its
        // LocalDate.
        untilNoticeModel.selectedValue = null
        untilNoticeModel.title.set(context.getString(R.string.PaymentDetails_FinalPayment_UntilNotice))
        if (payment!!.finalPaymentDate == null) {
            untilNoticeModel.checked.set(true)
        }
        items.add(untilNoticeModel)

        // The position of the date in the schedule: the first date gets the single-payment
        // subtitle, and the third date gets the count subtitle formatted with 3.
        var paymentCount = 1
        for (date in dates!!) {
            val dateModel = SGCellPickerModel<LocalDate?>(SGCellToggleModel.ToggleIcon.TickRight)
            dateModel.selectedValue = date
            val javaDate: Date? = date.toDate()
            // Holds the DateFormats class lock so that the shared dayOfWeekDate formatter is not
            // used by two threads at once.
            val formattedDate = synchronized(DateFormats::class.java) {
                if (javaDate == null) null else DateFormats.dayOfWeekDate.format(javaDate)
            }
            dateModel.title.set(formattedDate)

            // DAILY payments get no count subtitle. Every other frequency shows how many payments
            // run up to that date.
            if (!ObjectUtils.areEqual(payment!!.frequency!!.keyName, "DAILY")) {
                if (paymentCount == 1) {
                    dateModel.subtitle.set(
                        context.getString(R.string.PaymentDetailsAPInstruction_FinalPayment_SinglePayment)
                    )
                } else {
                    dateModel.subtitle.set(
                        context.getString(
                            R.string.PaymentDetailsAPInstruction_FinalPayment_PaymentCount,
                            paymentCount
                        )
                    )
                }
            }
            dateModel.subtitleColor.set(R.color.SG_BlackTint7)

            if (payment!!.finalPaymentDate != null) {
                // Date.compareTo needs the exact same instant. The stored final date is ticked
                // only if it equals this LocalDate's start-of-day Date.
                if (date.toDate().compareTo(payment!!.finalPaymentDate) == 0) {
                    dateModel.checked.set(true)
                }
            }
            items.add(dateModel)
            paymentCount++
        }

        // Hosts SGCellPickerFragment in the wrapper activity. The choice returns to the view under
        // FINAL_RESULT_CODE.
        val intent = navigator.newIntentForClass(context, BNZFragmentWrapperActivity::class.java)
        ExtrasBundle<Any>(intent, navigator).setClassExtra(SGCellPickerFragment::class.java)

        val settings = BundleWrapper(intent)
        settings.setItems(items)
        settings.setTitle(context.getString(R.string.PaymentDetails_FinalPayment))
        settings.setAutoFinish(true)

        view!!.startActivityForResult(FINAL_RESULT_CODE, intent)
    }

    /**
     * The list from getPaymentFrequencies supplies frequency code and label pairs. A null list is logged and
     * shown as an error with no picker opened. Entries with an empty key are skipped.
     */
    fun showLandaZa() {
        val items = ArrayList<SGCellToggleModel>()
        val frequencies = sessionProvider.getPaymentFrequencies()
        if (frequencies == null) {
            analyticsProvider.logException(
                Throwable("PaymentDetailsAPInstruction Payment frequencies unavailable")
            )
            view!!.showError(context.getString(R.string.MakeAPayment_PaymentFrequenciesErrorMessage))
            return
        }

        for (frequency in frequencies) {
            // A frequency with an empty key yields no cell.
            if (StringUtil.isEmpty(frequency.key)) continue

            val key = frequency.key
            val cellModel: SGCellToggleModel = PaymentLandaZaModel(key)
            cellModel.title.set(frequency.value)

            // Pre-ticks the payment's current frequency. The comparison is by key, not by label.
            if (key == payment!!.frequency!!.keyName) {
                cellModel.checked.set(true)
            }

            items.add(cellModel)
        }

        val intent = navigator.newIntentForClass(context, BNZFragmentWrapperActivity::class.java)
        ExtrasBundle<Any>(intent, navigator).setClassExtra(SGCellPickerFragment::class.java)

        val settings = BundleWrapper(intent)
        settings.setItems(items)
        settings.setTitle(context.getString(R.string.MakeAPayment_FrequencyActionBarTitle))
        settings.setAutoFinish(true)

        // The choice returns to the view under FREQUENCY_RESULT_CODE.
        view!!.startActivityForResult(FREQUENCY_RESULT_CODE, intent)
    }

    /**
     * Shows the formatted final payment date, or the "until notice" text when the payment has no
     * final date.
     */
    fun updateFinalPaymentLabel() {
        val freq = payment!!.finalPaymentDate
        if (freq != null) {
            val d = payment!!.finalPaymentDate
            cells.finalPaymentCell.value.set(DateFormats.formatDateOrDefault(null, d))
        } else {
            cells.finalPaymentCell.value.set(
                context
                    .getString(R.string.PaymentDetails_FinalPayment_UntilNotice)
            )
        }
    }

    /**
     * Every DateSelectedEvent triggers refreshPaymentState. Only events tagged DATE_PICKER_TAG
     * change the next payment date, post PaymentUpdatedEvent and relabel the cell.
     */
    @org.greenrobot.eventbus.Subscribe
    fun subscribeDateSelectedEvent(event: DatePickerDialogFragment.DateSelectedEvent) {
        if (DATE_PICKER_TAG == event.tag) {
            // The Joda LocalDate drops the time of day, so the stored value is the start of the
            // chosen day.
            payment!!.nextPaymentDate = LocalDate(event.date).toDate()
            val viewEvent = PaymentDetailsBaseViewLogic.PaymentUpdatedEvent()
            eventBusProvider.post(viewEvent)
            cells.nextPaymentDateCell.value.set(DateFormats.formatDateOrDefault(null, event.date))
        }
        refreshPaymentState()
    }

    /**
     * If the final date, next date and frequency key all match the stored payment, the suspend
     * info cell is enabled and currentFrequency is restored. Otherwise the frequency label is
     * looked up again and suspend info is disabled. Either way, suspendStatus then sets the
     * editable cells and the suspend text. getPaymentById must return a payment for the id.
     */
    fun refreshPaymentState() {
        val id = payment!!.paymentHashId
        val retrievedPayment = sessionProvider.getPaymentById(id)!!

        // Final payment date matches the stored payment, both set and equal or both unset
        val finalDateUnchanged =
            retrievedPayment.finalPaymentDate?.equals(payment!!.finalPaymentDate) == true ||
                (retrievedPayment.finalPaymentDate == null && payment!!.finalPaymentDate == null)

        if (finalDateUnchanged &&
            payment!!.nextPaymentDate == retrievedPayment.nextPaymentDate &&
            payment!!.frequency!!.keyName == retrievedPayment.frequency!!.keyName
        ) {
            cells.suspendInfoCell.enabled.set(true)
            payment!!.frequency = currentFrequency
            cells.suspendCell.value.set(payment!!.frequency!!.keyValue)
        } else {
            // When the frequency list is null, the frequency and its label stay as they were.
            if (sessionProvider.getPaymentFrequencies() != null) {
                for (frequency in sessionProvider.getPaymentFrequencies()!!) {
                    if (frequency.key == payment!!.frequency!!.keyName) {
                        // Rebuilds the frequency from the matching list entry, so the cell shows
                        // that entry's label.
                        payment!!.frequency = AccountKey(frequency.key, frequency.value)
                        cells.suspendCell.value.set(payment!!.frequency!!.keyValue)
                    }
                }
            }
            cells.suspendInfoCell.enabled.set(false)
        }

        // A status of zero or less enables the three editable cells and shows "do not suspend". A
        // status of 1 disables them and shows the single-payment text. A status of 3 disables them
        // and shows the multiple-payments text formatted with 3.
        val p = payment!!.suspendStatus
        val suspendString: String?
        if (p <= 0) {
            cells.suspendCell.enabled.set(true)
            cells.nextPaymentDateCell.enabled.set(true)
            cells.finalPaymentCell.enabled.set(true)
            suspendString = context.getString(R.string.PaymentDetailsAPInstruction_DoNotSuspend)
        } else if (p == 1) {
            cells.suspendCell.enabled.set(false)
            cells.nextPaymentDateCell.enabled.set(false)
            cells.finalPaymentCell.enabled.set(false)
            suspendString =
                context.getString(R.string.PaymentDetailsAPInstruction_SuspendSinglePayment)
        } else {
            cells.suspendCell.enabled.set(false)
            cells.nextPaymentDateCell.enabled.set(false)
            cells.finalPaymentCell.enabled.set(false)
            suspendString =
                context.getString(R.string.PaymentDetailsAPInstruction_SuspendMultiplePayments, p)
        }
        cells.suspendInfoCell.value.set(suspendString)
    }

    /**
     * Observable models that the screen binds to. The logic writes their values and enabled flags.
     */
    class PaymentDetailsCells {
        val startDateCell: SGCellFormModel = SGCellFormModel()
        val nextPaymentDateCell: SGCellFormModel = SGCellFormModel()
        val suspendCell: SGCellFormModel = SGCellFormModel()
        val frequencyCell: SGCellFormModel = SGCellFormModel()
        val finalPaymentCell: SGCellFormModel = SGCellFormModel()
        val endDateCell: SGCellFormModel = SGCellFormModel()
        val suspendInfoCell: SGCellFormModel = SGCellFormModel()
        val loading: ObservableBoolean = ObservableBoolean(false)
    }

    /**
     * Implemented by the screen. Each request outcome in this logic calls hideLoading first.
     */
    interface PaymentDetailsView {
        fun showMessage(message: String)

        fun hideLoading()

        fun showError(message: String)

        fun clearErrors()

        fun showErrorDialog(message: String)

        fun dismissDialog()

        fun showDates(selectedDate: Date, minDate: Date, maxDate: Date)

        fun startActivityForResult(requestCode: Int, intent: Intent)
    }

    /**
     * DATE_PICKER_TAG must equal the tag of the next-payment date picker dialog for its events to
     * be applied. The two codes tell the picker results apart.
     */
    companion object {
        const val DATE_PICKER_TAG = "NextPaymentDateDialogPicker"
        const val FINAL_RESULT_CODE = 8811
        const val FREQUENCY_RESULT_CODE = 9988
    }
}
