/*
 * Collects the principal amount and funding account for opening a term deposit, using a view model
 * that holds the deposit state and the form models bound to the layout. onCreateView creates the
 * view model, wires the loading and account-picker events, and inflates the binding. onStart reads
 * the saved state from the arguments, logs a page-shown event, fills and configures both form
 * fields, and revalidates. onResume and onPause attach and detach the picker callbacks, so a
 * picker selection only reaches a resumed fragment; the selection is written back into the shared
 * view model state.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.ui

import android.view.inputmethod.EditorInfo
import android.text.InputType
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cells.BundledCellModels
import app.currency2.Currency
import app.banking.ui.AllowedCharsFilter
import app.di17.ShowAccountPickerListener
import app.di15.TermDepositComponentHolder
import app.di17.PrincipalAmountViewModel
import app.di17.OwnerTextWatcher
import app.di17.ReloadOnImeActionListener
import app.di17.SavedStateBundle
import app.di17.ShowProgressCallback
import app.databinding9.TwoFormBinding
import analytics.AnalyticsEvent
import keyboard.hideKeyboard
import app.ui.extensions.AccountLabels
import kotlin.jvm.internal.FunctionAdapter
import java.math.BigDecimal
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountsDrameZa.R as DrameZaR
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker
import nz.co.belretro.droidbanking.ui.BNZFragment
import text.filter.DecimalInputFilter
import util.lang.StringUtils

@StabilityInferred(parameters = 0)
class PrincipalFragment : BNZFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PrincipalAmountViewModel
    private lateinit var binding: TwoFormBinding

    init {
        // Injecting at construction sets viewModelFactory before onCreateView needs it.
        TermDepositComponentHolder.getComponent().injectPrincipalFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelFactory).get(PrincipalAmountViewModel::class.java)

        // Observers tied to viewLifecycleOwner only receive values once the view lifecycle has
        // started, so binding, assigned at the end of this method, is set before this lambda runs.
        viewModel.loadingEvent.event.observe(viewLifecycleOwner, FunctionObserver<Boolean> { loading ->
            if (loading) {
                binding.root.requestFocus()
                // Force the soft keyboard open
                context?.let {
                    (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
            } else {
                view?.hideKeyboard()
            }
        })

        viewModel.showPickerEvent.observe(
            viewLifecycleOwner,
            FunctionObserver { showPickerEvent ->
                val dialogId = showPickerEvent.dialogId
                // The picker reads its accounts, display index, header and footer from this
                // bundle, so it can be rebuilt from its arguments; with no activity the picker is
                // not shown.
                val args = Bundle()
                val bundledCellModels = BundledCellModels(args)
                bundledCellModels.setModels(showPickerEvent.accounts)
                bundledCellModels.setDisplayIndex(dialogId)
                bundledCellModels.setHeaderText(showPickerEvent.headerText)
                bundledCellModels.setFooterText(showPickerEvent.footerText)
                val sgDialogPicker = SGDialogPicker()
                sgDialogPicker.arguments = args
                activity?.let { activity -> sgDialogPicker.show(activity, pickerListener) }
            }
        )

        binding = TwoFormBinding.inflate(inflater)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        activity?.let { activity ->
            val fragmentByTag = activity.supportFragmentManager.findFragmentByTag("SGDPTAG")
            if (fragmentByTag is SGDialogPicker) {
                fragmentByTag.callbacks = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            val fragmentByTag = activity.supportFragmentManager.findFragmentByTag("SGDPTAG")
            if (fragmentByTag is SGDialogPicker) {
                // Reattaches this fragment's listener to a picker that is still showing, pairing
                // with the detach in onPause.
                fragmentByTag.callbacks = pickerListener
            }
        }
        val state = viewModel.state
        val amount = state.amount
        // Starts the tracker only when neither an account nor a non-zero amount is set. compareTo
        // ignores scale, so an amount of 0.00 counts as zero here, where equals would not.
        if (state.account == null && (amount == null || amount.compareTo(BigDecimal.ZERO) == 0)) {
            val showProgressCallback = ShowProgressCallback(viewModel)
            viewModel.delayedCallbackProvider.createTracker(showProgressCallback, 500)
        }
    }

    override fun onStart() {
        super.onStart()
        // Precondition: the arguments must carry the saved deposit state; otherwise the fragment
        // fails with IllegalArgumentException.
        val args = arguments ?: throw IllegalArgumentException("This view logic requires arguments to get the TD state.")
        val state = SavedStateBundle(args).savedState ?: throw IllegalArgumentException("This view logic requires TDState object object to be passed in it's arguments.")
        val eventBuilder = AnalyticsEvent.EventBuilder()
        eventBuilder.setId("TDOpen:pageShown")
        eventBuilder.putData("pageId", "principal")
        eventBuilder.build(viewModel.eventLoggerProvider)
        // State is assigned in onStart, which runs before onResume, so the check in onResume sees
        // this state.
        viewModel.state = state

        val amount = state.amount
        if (amount != null) {
            // toPlainString avoids exponent form, so an amount stored as 1E+3 shows as "1000".
            viewModel.amountFormModel.value.set(amount.toPlainString())
        }

        val account = state.account
        if (account != null) {
            viewModel.accountFormModel.value.set(AccountLabels.displayName(account))
        }
        // Passes false here, whereas a picker selection passes true.
        viewModel.refreshAccountsAndValidate(false)

        val context = viewModel.context
        viewModel.amountFormModel.title.set(context.getString(R.string.Amount))
        // Characters are first restricted to the numeric-decimal set, then the decimal filter is
        // applied with NZD's fraction digits.
        val inputFilters = arrayOf<InputFilter>(
            AllowedCharsFilter(context.getString(R.string.NumericDecimalCharacterSet)),
            DecimalInputFilter(10, Currency.NZD.fractionDigits, false)
        )
        viewModel.amountFormModel.filters.set(inputFilters)
        val amountFormModel = viewModel.amountFormModel
        amountFormModel.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        val amountText = context.getString(DrameZaR.string.OpenTD_MinMessage, PrincipalAmountViewModel.formatAmount(state.minimumAmount))
        // An empty minimum message clears the error. Otherwise the message is shown as the field's
        // error and used as its content description.
        if (StringUtils.isEmpty(amountText)) {
            amountFormModel.clearError()
        } else {
            amountFormModel.errorVisible.set(true)
            amountFormModel.contentDescription.set(amountText)
        }
        amountFormModel.textWatcher.set(OwnerTextWatcher(viewModel))
        amountFormModel.imeOptions.set(EditorInfo.IME_ACTION_DONE)
        // The Done IME action is routed to the view model through this listener.
        amountFormModel.keyFilter = ReloadOnImeActionListener(viewModel)
        viewModel.accountFormModel.title.set(context.getString(R.string.FromAccount))
        viewModel.accountFormModel.hint.set(context.getString(R.string.Choose))
        viewModel.accountFormModel.showDivider.set(true)
        viewModel.accountFormModel.iconClickListener.set(ShowAccountPickerListener(viewModel))
    }

    /**
     * position is used as an index into viewModel.accounts. The state is updated before the label
     * and the revalidation, so validation sees the new account.
     */
    private val pickerListener = object : SGDialogPicker.DialogPickerCallbacks {
        override fun onSelectionChanged(position: Int, pickerId: Int) {
            val accountModels = viewModel.accounts
            val account = accountModels[position]
            viewModel.state.account = account
            val name = AccountLabels.displayName(account)
            viewModel.accountFormModel.value.set(name)
            viewModel.refreshAccountsAndValidate(true)
        }
    }

    /**
     * Wraps a lambda as an Observer. Equality and hash come from the wrapped function, so two
     * wrappers of the same function count as the same observer.
     */
    private class FunctionObserver<T>(val function: (t: T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }
}
