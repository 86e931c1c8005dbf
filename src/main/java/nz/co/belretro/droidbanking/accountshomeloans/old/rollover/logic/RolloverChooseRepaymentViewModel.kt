package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic

import analytics.AnalyticsEvent
import app.logging5.EventLogger
import android.app.Application
import android.content.Intent
import android.os.Parcelable
import android.text.Spanned
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import formatting.AmountFormats
import handlers.BaseHandlerProvider
import handlers.HandlerProvider
import java.util.Locale
import kotlinx.parcelize.Parcelize
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.isDailyMonthly
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.DateFormatHolder
import nz.co.belretro.droidbanking.util.SingleLiveEvent as EventLiveData
import nz.co.belretro.droidbanking.util.SpannableTextFactory
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import session.SessionRepository

@StabilityInferred(parameters = 0)
class RolloverChooseRepaymentViewModel(
    private val application: Application,
    val sessionProvider: SessionRepository,
    val eventLoggerProvider: EventLogger,
    repository: HandlerProvider,
    val spannableFactory: SpannableTextFactory
) : AndroidViewModel(application) {

    val repository: BaseHandlerProvider = repository

    val finishEvent = EventLiveData<Void>()
    val intentEvent = EventLiveData<Intent>()
    val secondIntentEvent = EventLiveData<Intent>()
    val dialogEvent = EventLiveData<SGMaterialAlertDialogFragment.DialogConfig>()
    val messageEvent = EventLiveData<String>()

    val events = RolloverChooseRepaymentViewModel.Events(
        finishEvent, intentEvent, secondIntentEvent, dialogEvent, messageEvent)
    val uiState = ObservableState()

    var formState = RolloverFormState()
    var suppressEvents = false

    fun serializeReducedOptions() : String {
        val list = mutableListOf<ReducedOption>()
        formState.rolloverOptions?.rolloverOptions.orEmpty().forEach {
            val option = ReducedOption(optionId = it.optionId, years = it.fixedTerm.years, months = it.fixedTerm.months, days = it.fixedTerm.days, productCode = it.product.productCode)
            list.add(option)
        }
        val moshi : Moshi = Moshi.Builder().build()
        val listMyData = Types.newParameterizedType(MutableList::class.java, ReducedOption::class.java)
        val adapter: JsonAdapter<List<ReducedOption>> = moshi.adapter(listMyData)
        return adapter.toJson(list)
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ReducedOption (

        @Json(name = "optionId") val optionId: String,
        @Json(name = "years") val years: Int,
        @Json(name = "months") val months: Int,
        @Json(name = "days") val days: Int,
        @Json(name = "productCode") val productCode: String
    ) : Parcelable

    // UI patterns

    class ObservableState {

        val title = ObservableField<String>()
        val cells = ObservableArrayList<SGCellModel>()

    }

    class Events(
        val finishEvents: LiveData<Void>,
        val intentEvents: LiveData<Intent>,
        val intentResultEvents: EventLiveData<Intent>,
        val dialogEvents: LiveData<SGMaterialAlertDialogFragment.DialogConfig>,
        val messageEvents: LiveData<String>
    )

    // Interactions

    fun addForecastDisclosure(option: RolloverOption, currentLoan: HomeLoanAccountDetail) {
        uiState.cells.add(SGCellBaseDataTwoDModel().apply {
            text.set(spannableFactory.createBuilder().apply {
                val currentRate = requireNotNull(currentLoan.interestRate) { "Active loan has to have interest rate" }
                append(application.getString(R.string.HomeLoan_Rollover_ForecastDisclosure))
                if (option.interestRate.rate.compareTo(currentRate.rate) > 0) {
                    append(application.getString(R.string.HomeLoan_Rollover_ForecastDisclosureHigherRate))
                }
                if (option.interestOnlyPayments == null) {
                    append(application.getString(R.string.HomeLoan_Rollover_ForecastDisclosureRepayment))
                    // The bold span covers only the repayment date
                    val start = length
                    append(option.firstRepayment.date.toString(DateFormatHolder.displayDate))
                    setSpan(spannableFactory.createSpan(application, R.font.serranopro_bold, ""), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(".")
                }
            })
            textType.set(SGTextType.SGTextDescriptionSmall)
            viewSplit.set(R.dimen.SG_ViewSplit_Full)
        })
    }

    fun logFinaliseRepayment() {
        val initialPayment = formState.selectedRolloverOptionStep1?.interestOnlyPayments?.next?.amount
        val repaymentAmount = formState.selectedRolloverOptionStep2?.firstRepayment?.amount
        AnalyticsEvent.Builder("updateHomeloanRolloverInstructionsFlow:2.2.finaliseRepayment").apply {
            addParameter("loanAccountNumber", formState.account!!.getFormattedAccountNumber())
            addParameter("screenVersion", getScreenVersion())
            addParameter("newRepaymentAmount", AmountFormats.AmountFormatter.format(repaymentAmount))
            val interestOnlyPaymentAmount = AmountFormats.AmountFormatter.format(initialPayment)
            if (!interestOnlyPaymentAmount.isBlank()) {
                addParameter("interestOnlyPaymentAmount", interestOnlyPaymentAmount)
            }
        }.send(eventLoggerProvider)
    }

    fun getScreenVersion(): String {
        return when {
            formState.selectedRolloverOptionStep1?.interestOnlyPayments != null -> {
                when {
                    formState.selectedRolloverOptionStep1?.isDailyMonthly() == true -> "interestOnlyMonthlyDaily"
                    else -> "interestOnly"
                }
            }
            else -> "mAndROnly"
        }
    }

    fun getEndDateMessage(oldDate: DateTime, newDate: DateTime) = when (oldDate.withTimeAtStartOfDay() == newDate.withTimeAtStartOfDay()) {
        true -> application.getString(R.string.HomeLoan_Rollover_EndDateSame, oldDate.toString(DateFormatHolder.displayDate))
        else -> application.getString(R.string.HomeLoan_Rollover_EndDateNew, oldDate.toString(DateFormatHolder.displayDate))
    }

    companion object {

        val shortDateFormatter = DateTimeFormat.forPattern("d MMM").withLocale(Locale.ENGLISH)
        val fullDateFormatter = DateTimeFormat.forPattern("d MMM yyyy").withLocale(Locale.ENGLISH)

        fun selectRepaymentOption(vm: RolloverChooseRepaymentViewModel, rolloverOption: RolloverOption, repaymentType: String) {

            vm.formState.selectedRolloverOptionStep2 = rolloverOption
            if (!vm.suppressEvents) {
                val parameters = hashMapOf<String, String>().apply {
                    put("eventOrigin", "user")
                    put("loanAccountNumber", vm.formState.account!!.getFormattedAccountNumber())
                    put("repaymentOption", repaymentType)
                    put("termRepaymentAmount", AmountFormats.AmountFormatter.format(rolloverOption.firstRepayment.amount))
                }
                vm.eventLoggerProvider.log(EventDTO("updateHomeloanRolloverInstructionsFlow:1.3.viewRepayment", parameters))
            }
        }
    }
}
