/*
 * Fills the confirmation step of the reinvestment flow by writing display values into the view
 * model's observable fields, which the data-bound layout shows. onViewCreated reads the form state
 * from the fragment arguments, logs a page-shown event and registers the view model on the event
 * bus. It then fills the heading, the formatted amount, the validity flag, the term or rate line
 * and the frequency text, using either the termDeposit or the termDepositV3 part of the state.
 * When both parts are present, the V3 block runs second and its values win. Injection happens in
 * init, so the factory is ready before onCreateView uses it.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui

import analytics.AnalyticsEvent
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding9.ScreenBinding
import app.di15.TermDepositComponentHolder
import app.injection.FeatureViewModelFactory
import javax.inject.Inject
import kotlin.math.abs
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.ui.BNZFragment
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import org.joda.time.Days
import app.termdeposit.NorleLorArgs
import app.termdeposit.ReinvestConfirmationViewModel

class ReinvestConfirmationFragment : BNZFragment() {
    /**
     * Filled by the component in the init block, which runs at construction and so before
     * onCreateView reads it.
     */
    @Inject
    lateinit var viewModelFactory: FeatureViewModelFactory

    lateinit var viewModel: ReinvestConfirmationViewModel
    lateinit var binding: ScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // of the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReinvestConfirmationViewModel::class.java)
        // Inflated without a parent; the returned root is attached to the container by the
        // fragment manager.
        binding = ScreenBinding.inflate(inflater, null, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the layout would not react to later LiveData changes made in
        // onViewCreated.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state must be in place before anything below reads viewModel.state; missing
        // arguments or missing state both throw IllegalArgumentException.
        viewModel.state = NorleLorArgs(
            arguments ?: throw IllegalArgumentException("This view logic requires arguments to get the form state")
        ).state ?: throw IllegalArgumentException("This view logic requires the form state in the customer number")

        AnalyticsEvent.Builder().apply {
            name("TDNorleLor:pageShown")
            param("pageId", "confirmation")
            send(viewModel.eventLoggerProvider)
        }
        // Registers the view model so it receives events posted on the bus from this point on.
        viewModel.eventBusProvider.register(viewModel)

        val formState = viewModel.state
        // The starting amount is stored on the view model before calculateBalance is called below.
        viewModel.initialBalance = formState.initialAmount

        val accountDetails = formState.termDeposit
        // Handles the older account shape; every line in this block needs endDate and the interest
        // instructions from termDeposit.
        if (accountDetails != null) {
            viewModel.heading.value = viewModel.getApplication<Application>().getString(
                R.string.TermDepositNorleLor_YouWillReinvest,
                ReinvestConfirmationViewModel.DATE_FORMATTER.print(accountDetails.endDate)
            )
            // The amount is shown as a bare number with thousands separators and fraction digits,
            // and with no currency code, symbol, suffix or minus sign.
            viewModel.message.value = Money(viewModel.calculateBalance(viewModel.state.amountChanges)).format(
                Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide, Money.FractionalDigits.Show
            )
            // The step is valid only when interest is added to principal; any other method leaves
            // valid false.
            viewModel.valid.value = accountDetails.interestInstructions.method == Method.ADD_TO_PRINCIPAL

            // first throws NoSuchElementException if no loaded rate matches the chosen term.
            val rate = viewModel.state.rates.first { it.term == viewModel.state.term }
            val termName = viewModel.state.term?.formatTerm(viewModel.getApplication<Application>())

            // The rate is only shown when maturity is less than 14 days away
            val maturityDate = accountDetails.endDate
            // Days are counted in whole days and abs makes past dates count too. For example,
            // maturity 10 days ahead or 10 days ago gives 10, which is below 14, so the rate is
            // shown; 20 days gives 20, so only the term name shows.
            if (maturityDate == null || abs(Days.daysBetween(maturityDate, viewModel.timestampProvider.now).days) >= 14) {
                viewModel.loading.value = true
                viewModel.details.value = termName
            } else {
                viewModel.loading.value = false
                viewModel.details.value = viewModel.getApplication<Application>().getString(
                    R.string.TermDepositNorleLor_ReinvestAt,
                    termName,
                    String.format("%.2f", rate.specialRate ?: rate.interestRate)
                )
            }
            viewModel.error.value = viewModel.describeFrequency(viewModel.state.interestInstructions)
        }

        // Handles the V3 shape; when termDeposit is also present, values set here replace those
        // set above.
        val depositDetails = viewModel.state.termDepositV3
        if (depositDetails != null) {
            val reinvestDate = DateFormats.isoDate.parse(depositDetails.termDetails.termEndDate)
            // The heading is only replaced when parsing yields a date.
            if (reinvestDate != null) {
                viewModel.heading.value = viewModel.getApplication<Application>()
                    .getString(R.string.TermDepositNorleLor_YouWillReinvest, DateFormats.longDate.format(reinvestDate))
            }
            // This term text is set only when the maturity instructions carry terms, and the
            // 14-day branch below then overwrites details.
            depositDetails.maturityInstructions.termDetails?.term?.let { terms ->
                viewModel.details.value = Term.fromTermDtos(terms).formatTerm(viewModel.getApplication<Application>())
            }
            viewModel.message.value = Money(viewModel.calculateBalance(viewModel.state.amountChanges)).format(
                Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide, Money.FractionalDigits.Show
            )
            viewModel.valid.value = depositDetails.interestInstructions.method == InterestMethod.ADD_TO_PRINCIPAL

            val rate = viewModel.state.rates.first { it.term == viewModel.state.term }
            val termName = viewModel.state.term?.formatTerm(viewModel.getApplication<Application>())

            val currentFormState = viewModel.state
            val details = currentFormState.termDeposit
            // termDeposit.endDate is preferred; otherwise termEndDate is parsed with Joda's ISO
            // parser, which throws on a malformed string.
            val maturityDate: DateTime? = if (details != null) {
                details.endDate
            } else {
                currentFormState.termDepositV3?.termDetails?.let { DateTime.parse(it.termEndDate) }
            }

            // The rate is only shown when maturity is less than 14 days away
            if (maturityDate == null || abs(Days.daysBetween(maturityDate, viewModel.timestampProvider.now).days) >= 14) {
                viewModel.loading.value = true
                viewModel.details.value = termName
            } else {
                viewModel.loading.value = false
                viewModel.details.value = viewModel.getApplication<Application>().getString(
                    R.string.TermDepositNorleLor_ReinvestAt,
                    termName,
                    String.format("%.2f", rate.specialRate ?: rate.interestRate)
                )
            }
            viewModel.error.value = viewModel.describeFrequency(viewModel.state.interestInstructions)
        }

        // The two condition texts are set regardless of which account shape was present.
        viewModel.summary.set(viewModel.getSpannableString(R.string.TermDepositNorleLor_ConditionsA))
        viewModel.description.set(viewModel.getSpannableString(R.string.TermDepositNorleLor_ConditionsB))
    }

    init {
        // Runs at construction, so @Inject fields are filled before any lifecycle callback.
        TermDepositComponentHolder.getComponent().injectReinvestConfirmationFragment(this)
    }
}
