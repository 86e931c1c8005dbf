/*
 * Shows the confirmation summary for step 4 of the term deposit flow. In onStart it reads the form
 * state from the fragment arguments, logs a page-shown analytics event and defaults principal
 * instructions to reinvest. It fills the amount, term, interest and maturity cells and the header
 * text only when amount, term, interest and principal instructions are all set and a matching rate
 * is found. The two conditions texts are set in every case. The factory is injected in init so it
 * is ready when onCreateView builds the view model that onStart then fills.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.ui

import app.ui.extensions.AccountLabels
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding9.SimpleCellsBinding
import app.di15.TermDepositComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.accounts.types.PrincipalInstructions
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.ui.BNZFragment
import app.di17.OpenTermDepositFormState
import app.di17.SavedStateBundle
import app.di17.TermDepositSummaryViewModel

class OpenTermDepositFragment : BNZFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onStart reads it.
     */
    lateinit var viewModel: TermDepositSummaryViewModel

    lateinit var dataBinding: SimpleCellsBinding

    init {
        TermDepositComponentHolder.getComponent().injectOpenTermDepositFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The provider is scoped to this fragment. Since the activity creates a new fragment each
        // time step 4 is shown, each showing gets a fresh summary view model.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TermDepositSummaryViewModel::class.java)

        // Inflated without a parent, so the binding root is returned unattached and the container
        // supplies no layout params.
        dataBinding = SimpleCellsBinding.inflate(inflater)
        dataBinding.setViewModel(viewModel)

        return dataBinding.root
    }

    /**
     * onStart runs each time the fragment becomes visible again, so the state is re-read and the
     * cells are rebuilt each time.
     */
    override fun onStart() {
        super.onStart()
        val viewModel: TermDepositSummaryViewModel = this.viewModel
        //Get the state object from our arguments and configure the viewModel.
        val arguments: Bundle = getArguments()
            ?: throw IllegalArgumentException("This view logic requires arguments to get the TD state.")
        val savedStateBundle: SavedStateBundle = SavedStateBundle(arguments)
        val state: OpenTermDepositFormState? = savedStateBundle.getSavedState()

        // Both checks make the fragment fail fast when the activity did not pass the form state
        // under its arguments.
        if(state == null) throw IllegalArgumentException("This view logic requires TDState object object to be passed in it's arguments.")
        viewModel.state = state

        val event: AnalyticsEvent.Builder = AnalyticsEvent.Builder()
        event.setName("TDOpen:pageShown")
        event.addParam("pageId", "confirmation")
        event.send(viewModel.eventLoggerProvider)

        // Principal defaults to being reinvested at maturity
        if (viewModel.state.principalInstructions == null) {
            // The default is written into the state before the completeness check below, so a
            // missing principal instruction never blocks the summary. It reinvests with no payment
            // account.
            viewModel.state.principalInstructions = PrincipalInstructions(Method.REINVEST, null)
        }

        val currentState: OpenTermDepositFormState = viewModel.state
        val principal = currentState.amount
        val term = currentState.selectedTerm
        val interestInstructions = currentState.interestInstructions
        val principalInstructions = currentState.principalInstructions
        // If any of the four parts is null, or no rate matches, every summary cell and the header
        // are left untouched.
        if (principal != null && term != null && interestInstructions != null && principalInstructions != null) {
            val rate = currentState.findMatchingRate()
            if (rate != null) {
                val context = viewModel.context

                val amountCell = viewModel.amountCell
                amountCell.title.set(context.getString(R.string.OpenTermDepositFragment_amount))
                // The format keeps thousands separators and fractional digits but hides the
                // currency code, currency symbol, suffix and minus sign.
                amountCell.subtitle.set(
                    Money(principal).format(
                        Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide,
                        Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Hide, Money.FractionalDigits.Show
                    )
                )

                val termCell = viewModel.titleCell
                termCell.title.set(context.getString(nz.co.belretro.droidbanking.R.string.AccountDetails_Term))
                termCell.subtitle.set(
                    context.getString(
                        R.string.OpenTermDepositFragment_termValue,
                        term.formatTerm(context),
                        rate.specialRate ?: rate.interestRate
                    )
                )

                val interestCell = viewModel.subtitleCell
                interestCell.title.set(context.getString(nz.co.belretro.droidbanking.R.string.Interest))
                val interestText: String
                // Order matters: an at-maturity frequency wins whatever the method, then reinvest,
                // then the compounding text. For example, a monthly frequency with method REINVEST
                // shows the reinvest text, and a null frequency otherwise leaves the subtitle
                // empty.
                if (interestInstructions.frequency == Frequency.AT_MATURITY) {
                    interestText = Frequency.AT_MATURITY.label
                } else if (interestInstructions.method == Method.REINVEST) {
                    interestText = context.getString(R.string.OpenTermDepositFragment_reinvest)
                } else {
                    val frequency = interestInstructions.frequency
                    interestText = if (frequency == null) {
                        ""
                    } else {
                        context.getString(R.string.OpenTermDepositFragment_compounding, frequency.label)
                    }
                }
                interestCell.subtitle.set(interestText)

                val maturityCell = viewModel.footerCell
                maturityCell.title.set(context.getString(nz.co.belretro.droidbanking.R.string.AtMaturity))
                var maturityText = ""
                // Reinvesting shows the reinvest text. A payout with no payment account leaves the
                // subtitle empty, and an account id the session cannot find still shows the payout
                // text, with an empty account name.
                if (principalInstructions.method == Method.REINVEST) {
                    maturityText = context.getString(R.string.OpenTermDepositFragment_reinvest)
                } else {
                    val accountId = principalInstructions.paymentAccount
                    if (accountId != null) {
                        val account: Account? = viewModel.sessionProvider.getAccountById(accountId)
                        val accountName = if (account != null) AccountLabels.displayName(account) else ""
                        maturityText = context.getString(R.string.OpenTermDepositFragment_payOutTo, accountName)
                    }
                }
                maturityCell.subtitle.set(maturityText)

                // For reinvestment the payout message is nested inside the reinvest opening
                // message; otherwise the payout message stands alone.
                viewModel.headerText.set(
                    if (principalInstructions.method == Method.REINVEST) {
                        context.getString(
                            R.string.OpenTermDepositFragment_reinvestMessageStart,
                            context.getString(R.string.OpenTermDepositFragment_payoutMessage)
                        )
                    } else {
                        context.getString(R.string.OpenTermDepositFragment_payoutMessage)
                    }
                )
            }
        }

        // Set even when the summary cells were skipped, so the conditions always appear.
        viewModel.detailText.set(viewModel.loadStyledString(R.string.OpenTermDepositFragment_ConditionsA))
        viewModel.noteText.set(viewModel.loadStyledString(R.string.OpenTermDepositFragment_ConditionsB))
    }
}
