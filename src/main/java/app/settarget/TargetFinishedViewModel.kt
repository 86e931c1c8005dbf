/*
 * Drives the screen shown when a target period ends. viewCreated stores the tip data and launches
 * the outcome loading on a main-dispatcher scope, and the results land in the observable fields of
 * uiState. The outcome is met, ahead or under, and applyUnderTargetState also compares against the
 * previous period. Navigation is exposed as one-shot events grouped read-only in events, and
 * onCleared cancels the shared job so pending work stops with the ViewModel.
 */
package app.settarget

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import activity.cashflow.PersonalFinanceApi
import activity.cashflow.TargetCalculator
import activity.cashflow.TargetSource
import accounts3.AccountRepository
import app.coroutines3.DispatcherProvider
import app.intent.FeatureModulesProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.util2.AppUtils
import dateperiod.DateFormatter
import dateperiod.MonthPeriod
import dateperiod.WeekPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency
import nz.co.belretro.droidbanking.features.activity.models.TipDataDTO
import nz.co.belretro.droidbanking.features.activity.models.TipDetailsDTO
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.LocalDate
import java.math.BigDecimal

class TargetFinishedViewModel(
    app: Application,
    val cashFlowProvider: TargetCalculator,
    coroutineDispatcherProvider: DispatcherProvider,
    val sessionProvider: AccountRepository,
    val personalFinancialManagementService: PersonalFinanceApi,
    val activityCoreProvider: TargetSource,
    val crashlyticsProvider: ErrorLogger,
    val featureModulesProvider: FeatureModulesProvider,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {
    /**
     * Last tip data accepted by viewCreated; it suppresses repeat loads for an equal value and
     * decides the period type in resolveFrequency.
     */
    var tipData: TipDataDTO? = null
    /**
     * Part of scope's context, so cancelling it in onCleared stops coroutines launched through
     * scope.
     */
    private val job = kotlinx.coroutines.Job()
    val scope: CoroutineScope =
        AppUtils.createCoroutineScope(coroutineDispatcherProvider.getMainDispatcher() + job)

    val uiState = TargetOutcomeState()

    @JvmField val startActivityEvent = SingleLiveEvent<Intent>()
    @JvmField val startRenroRixEvent = SingleLiveEvent<DateFormatter>()
    @JvmField val finishActivityEvent = SingleLiveEvent<Void?>()
    val finishWithRenroRixResultEvent =
        SingleLiveEvent<TargetDetailsDTO>()

    /**
     * The same event objects typed as LiveData, so observers of events can read them but not post
     * to them.
     */
    val events = Events(
        startActivity = startActivityEvent,
        startRenroRixActivity = startRenroRixEvent,
        finishActivity = finishActivityEvent,
        finishActivityWithRenroRixResult = finishWithRenroRixResultEvent
    )

    fun viewCreated(inputTipData: TipDataDTO, source: String, tipDetails: TipDetailsDTO) {
        // A call with tip data equal to the stored one returns without reloading and leaves
        // uiState as it is.
        if (inputTipData == tipData) {
            return
        }
        // Stored before launching, so a second equal call that arrives while loading is still
        // running is already ignored.
        tipData = inputTipData
        scope.launch {
            // The launched coroutine's own scope is passed in, so the tip impression launched
            // there runs as its child.
            viewCreated(this, inputTipData, source, tipDetails)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel(null)
    }

    data class Events(
        val startActivity: LiveData<Intent>,
        val startRenroRixActivity: LiveData<DateFormatter>,
        val finishActivity: LiveData<Void?>,
        val finishActivityWithRenroRixResult: LiveData<TargetDetailsDTO>
    )

    /**
     * Initial values show a loading, surplus-enabled state with no outcome chosen; viewCreated and
     * applyUnderTargetState then overwrite them.
     */
    inner class TargetOutcomeState {
        val title = ObservableField("")
        val subTitle = ObservableField("")
        val showMetTarget = ObservableBoolean(false)
        val showUnderTarget = ObservableBoolean(false)
        val showSurplus = ObservableBoolean(true)
        val supportText = ObservableField("")
        val loading = ObservableBoolean(true)
        val showError = ObservableBoolean(false)
        val errorTitle = ObservableField("")
        val errorSubTitle = ObservableField("")
    }

    companion object {

        /**
         * Shows the currency prefix and thousands separators but hides any negative sign, so
         * callers format differences they have ordered to be positive, such as target minus cash
         * flow.
         */
        fun formatCurrency(amount: BigDecimal) =
            Money(amount).format(
                Money.CurrencyPrefix.Show,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Hide
            )
    }

    /**
     * viewCreated calls this when cash flow is below the target, so targetAmount - cashFlow is
     * positive; for a 500 target and 320 cash flow the subtitle reports 180 remaining of 500 by
     * the formatted end date.
     */
    internal suspend fun applyUnderTargetState(
        targetAmount: BigDecimal,
        cashFlow: BigDecimal,
        frequency: DateFormatter,
        endDate: LocalDate,
        startDate: LocalDate
    ) {
        val application: Application = getApplication()

        uiState.showMetTarget.set(false)
        uiState.showUnderTarget.set(true)
        uiState.title.set(application.getString(R.string.TargetFinished_UnderTargetTitle))
        uiState.subTitle.set(
            application.getString(
                R.string.TargetFinished_UnderTargetSubTitle,
                formatCurrency(targetAmount - cashFlow),
                formatCurrency(targetAmount),
                frequency.formatDate(endDate)
            )
        )

        // calculate the spend in the previous period
        val previousSpendDTO = cashFlowProvider.getCashFlow(
            sessionProvider.getCategorisedTransactions(),
            frequency,
            frequency.previousDay(
                startDate
            )
        )

        // Both amounts are added as returned, the same way viewCreated combines the current
        // period.
        val previousSpend = previousSpendDTO.moneyIn.amount + previousSpendDTO.moneyOut.amount

        // Support text is set only when this period's cash flow exceeds the previous one;
        // otherwise supportText keeps its earlier value. For cash flow 300 against a previous 200,
        // the surplus text shows 100.
        if (cashFlow.signum() >= 0) {
            if (cashFlow > previousSpend) {
                val value = formatCurrency(cashFlow - previousSpend)
                uiState.supportText.set(
                    application.getString(
                        R.string.TargetFinished_UnderTargetSupportText_Surplus,
                        value
                    )
                )
            }
        } else {
            // Negative cash flow hides the surplus presentation and uses the shortfall text
            // instead.
            uiState.showSurplus.set(false)
            if (cashFlow > previousSpend) {
                val value = formatCurrency(cashFlow - previousSpend)
                uiState.supportText.set(
                    application.getString(
                        R.string.TargetFinished_UnderTargetSupportText_Shortfall,
                        value
                    )
                )
            }
        }
    }

    /**
     * Only WEEKLY gives week periods; MONTHLY, any other value or missing tip data falls back to
     * month periods.
     */
    fun resolveFrequency(): DateFormatter =
        if (tipData?.targetData?.frequency == TargetFrequency.WEEKLY) WeekPeriod() else MonthPeriod()
}
