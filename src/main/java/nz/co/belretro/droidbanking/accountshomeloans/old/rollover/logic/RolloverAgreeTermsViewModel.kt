package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic

import analytics.AnalyticsEvent
import app.logging5.EventLogger
import android.app.Application
import android.content.Intent
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import common.StatusMessagePair
import device.DeviceInfo
import eldarex.HomeLoanFormats
import eldarex.HomeLoanService
import java.text.DecimalFormat
import java.text.Format
import java.util.Locale
import kotlinx.parcelize.Parcelize
import loanaccounts.HomeLoanAccount
import navigation.HandlerProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.DecimalFormatProvider
import nz.co.belretro.droidbanking.util.SingleLiveEvent as EventLiveData
import nz.co.belretro.droidbanking.util.SpannableTextFactory
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import rollover.BundleReader
import rollover.EmailWatcher
import io.noties.markwon.core.spans.LinkSpan
import rollover.RepaymentWatcher
import rollover.TermsWatcher
import session.SessionRepository

class RolloverAgreeTermsViewModel(
    application: Application,
    val sessionProvider: SessionRepository,
    val resourceProvider: SpannableTextFactory,
    val decimalFormatProvider: DecimalFormatProvider,
    val eventLoggerProvider: EventLogger,
    val intentFactory: HandlerProvider,
    val deviceInfo: DeviceInfo,
    val homeLoanService: HomeLoanService
) : AndroidViewModel(application), LifecycleObserver {

    lateinit var state: RolloverFormState
    var emailErrorVisible = false
    var pendingEmail: String? = null
    var isLoading = false

    var errorPanelParameters: SGConfirmationBottomSheet.StatusPanelParameters? = null
    var successPanelParameters: SGConfirmationBottomSheet.StatusPanelParameters? = null

    lateinit var homeLoanAccount: HomeLoanAccount
    lateinit var homeLoanAccountDetail: HomeLoanAccountDetail
    var pendingOptionStep1: RolloverOption? = null
    var pendingOption: RolloverOption? = null

    val finishEvent: EventLiveData<Void> = EventLiveData()
    val startIntentEvent: EventLiveData<Intent> = EventLiveData()
    val openIntentEvent: EventLiveData<Intent> = EventLiveData()
    val browseIntentEvent: EventLiveData<Intent> = EventLiveData()
    val alertDialogEvent: EventLiveData<SGMaterialAlertDialogFragment.Parameters> = EventLiveData()
    val clearEmailEvent: EventLiveData<Void> = EventLiveData()
    val bottomSheetEvent: EventLiveData<StatusMessagePair<SGConfirmationBottomSheet.Parameters, SGConfirmationBottomSheet.Result>> = EventLiveData()
    val emailEvent: EventLiveData<String> = EventLiveData()
    val refreshEvent: EventLiveData<Void> = EventLiveData()
    val statusPanelEvent: EventLiveData<SGConfirmationBottomSheet.StatusPanelParameters> = EventLiveData()
    val completeEvent: EventLiveData<Void> = EventLiveData()
    val viewEvents = ViewEvents(finishEvent, startIntentEvent, openIntentEvent, browseIntentEvent, alertDialogEvent, clearEmailEvent, bottomSheetEvent, emailEvent, refreshEvent, statusPanelEvent, completeEvent, EventLiveData<SGConfirmationBottomSheet.Result>())
    val formFields = FormFields()
    val emailWatcher = EmailWatcher(this)
    val termsWatcher = TermsWatcher(this)
    val repaymentWatcher = RepaymentWatcher(this)

    fun applyBulletIndent(termsText: SpannableStringBuilder) {
        val gapWidth = getApplication<Application>().resources.getDimensionPixelSize(R.dimen.SG_Space2)
        termsText.setSpan(createBulletSpan(gapWidth), 0, termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun linkSubstrings(termsText: SpannableStringBuilder, search: String, action: String?) {
        var startIndex = termsText.toString().indexOf(search, 0, ignoreCase = true)
        while (startIndex > -1) {
            termsText.setSpan(LinkSpan(this, action), startIndex, startIndex + search.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            startIndex = termsText.toString().indexOf(search, startIndex + search.length, ignoreCase = true)
        }
    }

    class ViewEvents(
        finishEvent: EventLiveData<Void>,
        startIntentEvent: EventLiveData<Intent>,
        openIntentEvent: EventLiveData<Intent>,
        browseIntentEvent: EventLiveData<Intent>,
        alertDialogEvent: EventLiveData<SGMaterialAlertDialogFragment.Parameters>,
        clearEmailEvent: EventLiveData<Void>,
        bottomSheetEvent: EventLiveData<StatusMessagePair<SGConfirmationBottomSheet.Parameters, SGConfirmationBottomSheet.Result>>,
        emailEvent: EventLiveData<String>,
        refreshEvent: EventLiveData<Void>,
        statusPanelEvent: EventLiveData<SGConfirmationBottomSheet.StatusPanelParameters>,
        completeEvent: EventLiveData<Void>,
        errorEvent: EventLiveData<SGConfirmationBottomSheet.Result>
    ) {
        val finishEvent: LiveData<Void> = finishEvent
        val startIntentEvent: LiveData<Intent> = startIntentEvent
        val openIntentEvent: LiveData<Intent> = openIntentEvent
        val browseIntentEvent: LiveData<Intent> = browseIntentEvent
        val alertDialogEvent: LiveData<SGMaterialAlertDialogFragment.Parameters> = alertDialogEvent
        val clearEmailEvent: LiveData<Void> = clearEmailEvent
        val bottomSheetEvent: LiveData<StatusMessagePair<SGConfirmationBottomSheet.Parameters, SGConfirmationBottomSheet.Result>> = bottomSheetEvent
        val emailEvent: LiveData<String> = emailEvent
        val refreshEvent: LiveData<Void> = refreshEvent
        val statusPanelEvent: LiveData<SGConfirmationBottomSheet.StatusPanelParameters> = statusPanelEvent
        val completeEvent: LiveData<Void> = completeEvent
        val errorEvent: LiveData<SGConfirmationBottomSheet.Result> = errorEvent
    }

    class FormFields {
        val cellModel = SGCellFormModel()
        val titleText = ObservableField<SpannableString>()
        val bodyText = ObservableField<SpannableString>()
        val footerText = ObservableField<SpannableString>()
        val noticeText = ObservableField<SpannableString>()
        val linkText = ObservableField<SpannableString>()
    }

    fun submitEmail(skipValidation: Boolean) {
        state.enteredEmail = formFields.cellModel.text.get()

        if (!skipValidation) {
            if (isEmailValid()) {
                emailErrorVisible = true
                formFields.cellModel.clearError()
            } else {
                emailErrorVisible = false
                state.emailErrorMessageViewed = true
                if (state.enteredEmail.isNullOrBlank()) {
                    formFields.cellModel.setError(getApplication<Application>().getString(R.string.HomeLoan_Rollover_EmptyEmailError))
                } else {
                    formFields.cellModel.setError(getApplication<Application>().getString(R.string.HomeLoan_Rollover_InvalidEmailError))
                }
            }
        }
    }

    fun createBulletSpan(gapWidth: Int): BulletSpan {
        val resources = getApplication<Application>().resources
        return if (deviceInfo.supportsBulletRadius()) {
            BulletSpan(
                gapWidth,
                ResourcesCompat.getColor(resources, R.color.SG_Blue, null),
                (resources.getDimensionPixelSize(R.dimen.SG_TextSize_Medium) * 0.15).toInt()
            )
        } else {
            BulletSpan(
                gapWidth,
                ResourcesCompat.getColor(resources, R.color.SG_Blue, null)
            )
        }
    }

    companion object {
        @JvmField
        val DISPLAY_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("").withLocale(Locale.ENGLISH)
        private val REPAYMENT_DATE_DISPLAY_FORMAT = DateTimeFormat.forPattern("d MMM").withLocale(Locale.ENGLISH)

        @JvmStatic
        fun trackConfirmChangeCompleted(viewModel: RolloverAgreeTermsViewModel, result: String) {
            val option = viewModel.state.selectedRolloverOptionStep2 ?: throw IllegalArgumentException("The state has to have an option selected in the choose repayment screen")
            val options = viewModel.state.rolloverOptions ?: throw IllegalArgumentException("The state has to have the roll over option")
            val interestRateFormat: Format = DecimalFormat("0.00")
            val event = AnalyticsEvent.Builder("updateHomeloanRolloverInstructionsFlow:3.confirmChangeCompleted")
            event.put("eventOrigin", "user")
            event.put("loanAccountNumber", viewModel.homeLoanAccount.formattedAccountNumber)
            event.put("loanType", viewModel.homeLoanAccountDetail.interestStructureType?.typeName() ?: "unknown")
            event.put("result", result)
            event.put("email", viewModel.state.enteredEmail!!)
            event.put("firstRolloverRepaymentDate", option.firstRepayment.date.toString(DateTimeFormat.forPattern("yyyy-MM-dd")))
            event.put("frequency", option.frequency.code)
            event.put("newMaturityDate", option.finalRepayment.date.toString(DateTimeFormat.forPattern("yyyy-MM-dd")))
            event.put("product", if (option.product.code == "") "Special" else "Standard")
            event.put("repaymentOption", option.rescheduleOption.type.code())
            event.put("rolloverDate", option.fixedTerm.startDate.toString(DateTimeFormat.forPattern("yyyy-MM-dd")))
            event.put("rolloverInterestRate", interestRateFormat.format(option.interestRate.rate))
            event.put("rolloverRepaymentAmount", HomeLoanFormats.formatAmount(option.firstRepayment.amount))
            event.put("rolloverTermYears", HomeLoanFormats.formatTerm(option.fixedTerm.years, option.fixedTerm.months, option.fixedTerm.days))
            event.put("staffRatesAvailable", if (options.hasStaffNegativeRate(null)) "true" else "false")
            event.put("warningStaffButNoStaffRates", if (options.allHaveNoStaffMargin()) "true" else "false")

            // The email field is disabled when the signed-in customer already has a recipient email on file
            val recipient = viewModel.state.documentationRecipients!!.recipients.firstOrNull {
                it.customer.number == viewModel.sessionProvider.getCustomerNumber().toInt()
            }
            event.put("emailFieldDisabled", if (recipient?.email?.isNotBlank() == true) "true" else "false")

            val interestPayment = viewModel.homeLoanAccountDetail.interestPayment
            val interestOnlyPayments = option.interestOnlyPayments
            event.put("interestOnlyRollover", when {
                interestPayment != null && interestOnlyPayments == null -> "nowButNotAtRollover"
                interestPayment != null && interestOnlyPayments != null -> "true"
                interestPayment == null -> "false"
                else -> "unknown"
            })
            event.send(viewModel.eventLoggerProvider)
        }
    }

    fun onBackClicked() {
        trackEvent("back")

        val intent = intentFactory.createIntent()
        BundleReader(intent, intentFactory).write(state)
        startIntentEvent.setValue(intent)
    }

    fun trackEvent(result: String) {
        val metadata = HashMap<String, String>()
        metadata["eventOrigin"] = "user"
        metadata["loanAccountNumber"] = state.account!!.formattedAccountNumber
        metadata["result"] = result
        eventLoggerProvider.log(EventDTO("updateHomeloanRolloverInstructionsFlow:2.enterCustomerInformation", metadata))
    }

    fun getInterestRateLabel(): String =
        if (homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED)
            getApplication<Application>().getString(R.string.HomeLoan_Rollover_RateRefixed)
        else
            getApplication<Application>().getString(R.string.HomeLoan_Rollover_RateFixed)

    fun serializeState(): String {
        val reducedOptions = mutableListOf<ReducedOption>()
        state.rolloverOptions?.rolloverOptions?.forEach {
            reducedOptions.add(ReducedOption(
                it.fixedTerm.years,
                it.fixedTerm.months,
                it.fixedTerm.days,
                it.product.code,
                it.rescheduleOption.type.code()))
        }

        val reducedOptionStep1 = state.selectedRolloverOptionStep1?.let {
            ReducedOption(
                it.fixedTerm.years,
                it.fixedTerm.months,
                it.fixedTerm.days,
                it.product.code,
                it.rescheduleOption.type.code())
        }

        val reducedOptionStep2 = state.selectedRolloverOptionStep2?.let {
            ReducedOption(
                it.fixedTerm.years,
                it.fixedTerm.months,
                it.fixedTerm.days,
                it.product.code,
                it.rescheduleOption.type.code())
        }

        val reducedState = ReducedState(reducedOptions, reducedOptionStep1, reducedOptionStep2, state.enteredEmail, state.flyBuysNumber)

        return Moshi.Builder().build().adapter(ReducedState::class.java).toJson(reducedState)
    }

    fun isEmailValid(): Boolean {
        if (formFields.cellModel.text.get().isNullOrEmpty()) {
            return false
        }

        if (formFields.cellModel.text.get()!!.matches(Regex("")))
            return true

        return false
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ReducedState(
        @Json(name = "reducedOptions") val reducedOptions: List<ReducedOption>,
        @Json(name = "optionStep1") val optionStep1: ReducedOption?,
        @Json(name = "optionStep2") val optionStep2: ReducedOption?,
        @Json(name = "enteredEmail") val enteredEmail: String?,
        @Json(name = "fbNmbr") val fbNumber: String?) : Parcelable {

        override fun toString(): String =
            "ReducedState(reducedOptions=" + reducedOptions + ", optionStep1=" + optionStep1 +
                ", optionStep2=" + optionStep2 + ", enteredEmail=" + enteredEmail + "" + fbNumber + ""
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ReducedOption(
        @Json(name = "y") val y: Int,
        @Json(name = "m") val month: Int,
        @Json(name = "d") val day: Int,
        @Json(name = "prdctCode") val productCode: String,
        @Json(name = "optnCode") val optionCode: String) : Parcelable {

        override fun toString(): String =
            "ReducedOption(y=" + y + "" + month + "" + day + "" + productCode + "" + optionCode + ""
    }
}
