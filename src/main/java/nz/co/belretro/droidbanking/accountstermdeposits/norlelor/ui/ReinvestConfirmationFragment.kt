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
import app.termdeposit.TermDepositNorleLorViewModel2

class ReinvestConfirmationFragment : BNZFragment() {
    @Inject
    lateinit var viewModelFactory: FeatureViewModelFactory

    lateinit var viewModel: TermDepositNorleLorViewModel2
    lateinit var binding: ScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelFactory).get(TermDepositNorleLorViewModel2::class.java)
        binding = ScreenBinding.inflate(inflater, null, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the arguments bundle and the state in it are required; either one missing throws
        // before any analytics are sent or fields are set.
        viewModel.formState = NorleLorArgs(
            arguments ?: throw IllegalArgumentException("This view logic requires arguments to get the form state")
        ).state ?: throw IllegalArgumentException("This view logic requires the form state in the customer number")

        AnalyticsEvent.Builder().apply {
            name("TDNorleLor:pageShown")
            param("pageId", "confirmation")
            send(viewModel.analytics)
        }
        viewModel.pageTracker.track(viewModel)

        val formState = viewModel.formState
        viewModel.account = formState.account

        val accountDetails = formState.accountDetails
        if (accountDetails != null) {
            // When both accountDetails and depositDetails are present, this branch runs first and
            // the depositDetails branch below overwrites most of these values.
            viewModel.reinvestMessage.value = viewModel.getApplication<Application>().getString(
                R.string.TermDepositNorleLor_YouWillReinvest,
                TermDepositNorleLorViewModel2.DATE_FORMATTER.print(accountDetails.maturityDate)
            )
            // The format hides every currency marker and the minus sign, so only the digits,
            // thousands separators and fractional digits show.
            viewModel.reinvestAmount.value = Money(viewModel.calculateReinvestAmount(viewModel.formState.principal)).format(
                Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide, Money.FractionalDigits.Show
            )
            viewModel.interestAddedToPrincipal.value = accountDetails.interestDetails.method == Method.ADD_TO_PRINCIPAL

            // first throws if no rate's term equals the selected term.
            val rate = viewModel.formState.rates.first { it.term == viewModel.formState.term }
            val termName = viewModel.formState.term?.displayName(viewModel.getApplication<Application>())

            // The rate is only shown when maturity is less than 14 days away
            val maturityDate = accountDetails.maturityDate
            // The absolute value shows the rate on either side of maturity. daysBetween(maturity,
            // now) is negative while maturity is ahead, so maturity 10 days away gives -10, abs 10
            // < 14, and the rate is shown. At 14 days it is hidden.
            if (maturityDate == null || abs(Days.daysBetween(maturityDate, viewModel.clock.now()).days) >= 14) {
                viewModel.rateHidden.value = true
                viewModel.termText.value = termName
            } else {
                viewModel.rateHidden.value = false
                // The special rate wins over the standard rate when present. For example, 5.5 is
                // printed as "5.50".
                viewModel.termText.value = viewModel.getApplication<Application>().getString(
                    R.string.TermDepositNorleLor_ReinvestAt,
                    termName,
                    String.format("%.2f", rate.specialRate ?: rate.rate)
                )
            }
            viewModel.interestText.value = viewModel.interestPaymentText(viewModel.formState.interestPayment)
        }

        val depositDetails = viewModel.formState.depositDetails
        if (depositDetails != null) {
            // If the date does not parse, the reinvest message keeps any value set by the
            // accountDetails branch.
            val reinvestDate = DateFormats.API_DATE_FORMAT.parse(depositDetails.currentTerm.maturityDate)
            if (reinvestDate != null) {
                viewModel.reinvestMessage.value = viewModel.getApplication<Application>()
                    .getString(R.string.TermDepositNorleLor_YouWillReinvest, DateFormats.DISPLAY_DATE_FORMAT.format(reinvestDate))
            }
            depositDetails.maturityInstructions.newTerm?.terms?.let { terms ->
                viewModel.termText.value = Term.fromTermDtos(terms).displayName(viewModel.getApplication<Application>())
            }
            viewModel.reinvestAmount.value = Money(viewModel.calculateReinvestAmount(viewModel.formState.principal)).format(
                Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide, Money.FractionalDigits.Show
            )
            viewModel.interestAddedToPrincipal.value = depositDetails.interest.method == InterestMethod.ADD_TO_PRINCIPAL

            val rate = viewModel.formState.rates.first { it.term == viewModel.formState.term }
            val termName = viewModel.formState.term?.displayName(viewModel.getApplication<Application>())

            val currentFormState = viewModel.formState
            val details = currentFormState.accountDetails
            // This takes the accountDetails maturity date when present. Otherwise it parses the
            // deposit's current term date.
            val maturityDate: DateTime? = if (details != null) {
                details.maturityDate
            } else {
                currentFormState.depositDetails?.currentTerm?.let { DateTime.parse(it.maturityDate) }
            }

            // The rate is only shown when maturity is less than 14 days away
            if (maturityDate == null || abs(Days.daysBetween(maturityDate, viewModel.clock.now()).days) >= 14) {
                viewModel.rateHidden.value = true
                viewModel.termText.value = termName
            } else {
                viewModel.rateHidden.value = false
                viewModel.termText.value = viewModel.getApplication<Application>().getString(
                    R.string.TermDepositNorleLor_ReinvestAt,
                    termName,
                    String.format("%.2f", rate.specialRate ?: rate.rate)
                )
            }
            viewModel.interestText.value = viewModel.interestPaymentText(viewModel.formState.interestPayment)
        }

        // The conditions are set whichever details are present, including when neither is.
        viewModel.conditionsA.set(viewModel.getText(R.string.TermDepositNorleLor_ConditionsA))
        viewModel.conditionsB.set(viewModel.getText(R.string.TermDepositNorleLor_ConditionsB))
    }

    /**
     * Injection runs at construction, so viewModelFactory is set before onCreateView reads it.
     */
    init {
        TermDepositComponentHolder.getComponent().injectReinvestConfirmationFragment(this)
    }
}
