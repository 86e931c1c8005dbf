/*
 * Holds the observable state and one-shot events for an upcoming payments screen. loadPayments
 * merges the session's two payment lists and sorts them. It then flattens them into line breaks,
 * date headings and payment cells, and publishes that list through the observable payments list.
 * exceptionHandler turns coroutine failures into error events and the empty state. The loading,
 * noPayments and refreshing flags are reset at the start of every load and again by
 * showNoPayments, so the last of these to run decides the flags.
 */
package app.payment.providers

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.errors2.NetworkException
import app.logging3.MessageLogger
import app.threading.MainThreadDispatcher
import java.util.Collections
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.domain.payments.PaymentType
import nz.co.belretro.droidbanking.features.upcomingpayments.common.ui.SGPaymentListFlexiCellModel
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.LocalDate
import requests.PaymentInstructionRequests
import app.payments.list.PaymentListService

class UpcomingPaymentListViewModel(
    application: Application,
    val analyticsProvider: MessageLogger,
    val sessionProvider: AccountRepository,
    val paymentInstructionsRequestProvider: PaymentInstructionRequests,
    val paymentListServiceProvider: PaymentListService,
    val delayedCallbackProvider: MainThreadDispatcher,
    val timestampProvider: ClockProvider,
    val androidFrameworkClassFactory: AndroidFacade,
    val dispatcher: DispatcherProvider
) : AndroidViewModel(application) {
    val toastMessage = SingleLiveEvent<String>()
    val errorWithCode = SingleLiveEvent<Pair<Int, String>>()
    val startActivityRequest = SingleLiveEvent<Pair<Intent, Int>>()
    val errorMessage = SingleLiveEvent<String>()
    val refreshComplete = SingleLiveEvent<Void>()
    /**
     * Exposes the mutable events as read-only LiveData; for example, messageEvent carries whatever
     * is posted to toastMessage, and errorDialogEvent carries errorMessage.
     */
    val events = UpcomingPaymentsEvents(
        payments = toastMessage,
        paymentsWithCode = errorWithCode,
        startActivityRequest = startActivityRequest,
        toastMessage = errorMessage,
        refreshComplete = refreshComplete
    )
    /**
     * Bound list of mixed cell models. It is cleared at the start of each full load and filled
     * only once the whole section list is built.
     */
    val payments = ObservableArrayList<Any?>()
    val loading = ObservableBoolean(true)
    val noPayments: ObservableBoolean = ObservableBoolean(false)
    val refreshing: ObservableBoolean = ObservableBoolean(false)
    val emptyMessage = ObservableField("")
    /**
     * Used as a CoroutineExceptionHandler context element, so it receives uncaught failures of
     * coroutines launched with it in their context.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                refreshing.set(false)
                noPayments.set(false)
                loading.set(true)

                // NoInternetConnectionException is tested first, so it gets the no-connection
                // message even if it is also a NetworkException.
                when (exception) {
                    is NetworkErrorInterceptor.NoInternetConnectionException -> {
                        errorMessage.postValue(
                            getApplication<Application>().getString(R.string.NoInternetConnection_Message))
                    }
                    is NetworkException -> {
                        // Posts code -1 with the exception message, or the general fatal error
                        // text when the message is null; postValue lets this run off the main
                        // thread.
                        errorWithCode.postValue(
                            -1 to (exception.message
                                ?: getApplication<Application>().getString(R.string.general_fatal_error)))
                    }
                    else -> {
                        // Any other failure is logged through the analytics provider and shown to
                        // the user only as the generic error text.
                        val message =
                            "UpcomingPaymentsListViewLogic Payment Instruction API call failed, ignoring: ${exception.message}"
                        analyticsProvider.logException(Throwable(message))
                        errorMessage.postValue(getApplication<Application>().getString(R.string.error_generic))
                    }
                }
                // Ends every failure in the empty state, which sets loading back to false after it
                // was set true above.
                showNoPayments()
            }
        }
    /**
     * Working buffer for one load. It is rebuilt from scratch on each call and then copied into
     * payments.
     */
    val sectionItems: ArrayList<Any?> = ArrayList<Any?>()

    fun showNoPayments() {
        loading.set(false)
        noPayments.set(true)
        emptyMessage.set(getApplication<Application>().getString(R.string.UpcomingPayments_NoPayments))
    }

    /**
     * Before the payment instructions are in the session the list is never built and the empty
     * state shows at once.
     */
    fun loadPayments() {
        refreshing.set(false)
        noPayments.set(false)
        loading.set(true)

        // When pending payments are not flagged as loaded, the session lists are left unread and
        // the empty message shows.
        if (!sessionProvider.isPendingPaymentsLoaded) {
            showNoPayments()
            return
        }
        val upcomingPayments = sessionProvider.paymentsList
        sectionItems.clear()
        // This clears the observable field, because the local named payments on the next line does
        // not exist yet; later code uses this.payments for the field.
        payments.clear()
        val payments = sessionProvider.payments
        // The copy into a new ArrayList means the sort reorders only this list, not the session's
        // lists. Scheduled payments go first, then instructions.
        val combinedPayments: MutableList<BasePayment> = ArrayList<BasePayment>(upcomingPayments)
        combinedPayments.addAll(payments)
        if (combinedPayments.size > 1) {
            // The order is BasePayment's natural ordering, and the headings below rely on it to
            // keep payments that share a date next to each other.
            Collections.sort(combinedPayments)
        }
        var lastDate = ""
        val today = timestampProvider.now.toLocalDate()
        for (payment in combinedPayments) {
            if (payment.amount == null) {
                continue  // Skip any payment that does not have an amount for whatever reason.
            }
            val loopDate = LocalDate(payment.dueDate)
            // The session start date is parsed again for every payment.
            val apiStartDate = LocalDate(sessionProvider.startDate)
            // Skip processed payments dated before the session's start date
            if (loopDate.isBefore(apiStartDate) && payment.status == BasePayment.PaymentStatus.Processed) {
                continue
            }
            var loopString: String
            // A payment due today gets the due-today heading with its slash-formatted date. Every
            // other date uses the day-of-week form.
            if (loopDate.compareTo(today) == 0) {
                loopString = getApplication<Application>().getString(
                    R.string.UpcomingPayments_ListHeadingDateDueToday,
                    synchronized(DateFormats::class.java) {
                        DateFormats.dateSlash.format(loopDate.toDate())
                    })
            } else {
                loopString = DateFormats.formatDayOfWeekDayMonth(loopDate.toDate())!!
            }
            // A heading is added only when the label changes. For example, three sorted payments
            // due Mon, Mon, Tue give a break and heading, two cells, then another break and
            // heading and one cell.
            if (loopString != lastDate) {
                lastDate = loopString
                val sectionHeading = SGCellSectionHeaderModel().apply {
                    titleColor.set(R.color.SG_DN_Background_Primary)
                    title.set(loopString)
                }
                sectionItems.add(SGCellSectionLineBreakModel())
                sectionItems.add(sectionHeading)
            }
            sectionItems.add(SGPaymentListFlexiCellModel().apply {
                paymentText = payment.id
                // The display type is fixed, so with both values present the subtitle is always
                // "name {identifier}", and the other branches are not taken.
                val displayType = BasePayment.PayeeIdentifierDisplayType.IdentifierOnRightWithBrackets
                val payeeName = payment.payeeName
                val payeeIdentifier = payment.payeeIdentifier
                // If the payee name is empty the subtitle is empty, even when an identifier
                // exists. If only the identifier is empty, the name shows alone.
                subtitleText.set(
                    if (!StringUtil.isEmpty(payeeName)) {
                        if (!StringUtil.isEmpty(payeeIdentifier)) {
                            when (displayType) {
                                BasePayment.PayeeIdentifierDisplayType.IdentifierOnLeftWithHypen ->
                                    String.format("%s - %s", payeeIdentifier, payeeName)
                                BasePayment.PayeeIdentifierDisplayType.IdentifierOnRightWithHyphen ->
                                    String.format("%s - %s", payeeName, payeeIdentifier)
                                BasePayment.PayeeIdentifierDisplayType.IdentifierOnRightWithBrackets ->
                                    String.format("%s {%s}", payeeName, payeeIdentifier)
                                else -> ""
                            }
                        } else {
                            payeeName
                        }
                    } else {
                        ""
                    }
                )
                subtitleAllowWrapping.set(true)
                detailText.set(
                    if ((PaymentType.PaymentTypeCode.DirectCredit == payment.paymentType.code && BasePayment.PaymentSubType.MisaRex == payment.subType)) {
                        getApplication<Application>().getString(R.string.payment_type_topup)
                    } else {
                        BasePayment.getPaymentTypeName(
                            getApplication(),
                            payment.paymentType.code
                        )
                    })
                // The amount is shown without any currency prefix or suffix, but with thousands
                // separators and a negative sign.
                labelText.set(
                    payment.amount!!.format(
                        Money.CurrencyPrefix.Hide,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Show))
                valueColor.set(R.color.SG_Blue)
                val paymentStatus = payment.status

                // Declined, Failed and InsufficientFunds show red, and Retrying shows orange;
                // every other status keeps the blue set just above.
                when (paymentStatus) {
                    BasePayment.PaymentStatus.Declined,
                    BasePayment.PaymentStatus.Failed,
                    BasePayment.PaymentStatus.InsufficientFunds -> valueColor.set(R.color.SG_Red)
                    BasePayment.PaymentStatus.Retrying -> valueColor.set(R.color.SG_OrangeText)
                    else -> valueColor.set(R.color.SG_Blue)
                }

                // The status text is hidden when the payment asks for it or when the status is
                // Unknown or Pending. Otherwise it shows the status's display text.
                if (payment.hideStatus || paymentStatus == BasePayment.PaymentStatus.Unknown || paymentStatus == BasePayment.PaymentStatus.Pending) {
                    valueVisible.set(false)
                } else {
                    valueVisible.set(true)
                    valueText.set(paymentStatus.displayText())
                }
            })
        }
        // The list can be empty even when the session has payments, because every payment may have
        // been skipped for a missing amount or an early processed date.
        if (sectionItems.isEmpty()) {
            showNoPayments()
        } else {
            // A trailing gap cell closes the list. The observable list is then filled in one
            // addAll call.
            sectionItems.add(SGCellSectionGapModel())
            this.payments.addAll(sectionItems)
        }
    }

    class UpcomingPaymentsEvents(
        payments: SingleLiveEvent<String>,
        paymentsWithCode: SingleLiveEvent<Pair<Int, String>>,
        startActivityRequest: SingleLiveEvent<Pair<Intent, Int>>,
        toastMessage: SingleLiveEvent<String>,
        refreshComplete: SingleLiveEvent<Void>
    ) {
        val messageEvent: LiveData<String> = payments
        val navigationEvent: LiveData<Pair<Int, String>> = paymentsWithCode
        val intentEvent: LiveData<Pair<Intent, Int>> = startActivityRequest
        val errorDialogEvent: LiveData<String> = toastMessage
        val refreshEvent: LiveData<Void> = refreshComplete
    }
}
