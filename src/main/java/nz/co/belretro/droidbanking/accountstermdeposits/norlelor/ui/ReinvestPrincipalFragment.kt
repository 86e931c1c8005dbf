/*
 * Runs the screen where a term deposit's reinvested principal is edited and a paired account is
 * picked, with all form state held in a shared TermDepositChangeViewModel. onCreateView inflates
 * the binding, gets the view model and observes its picker, loading and confirmation streams.
 * onViewCreated then fills the view model from the fragment arguments and session account, sets up
 * the amount and account form models, and publishes validation. The picker's callbacks are found
 * by tag and attached in onResume and cleared in onPause, so a picker dialog only calls back while
 * this fragment is resumed.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui

import android.app.Application
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import app.cells.BundledCellModels
import app.currency2.Currency
import app.databinding9.FormTextBinding
import app.di15.TermDepositComponentHolder
import javax.inject.Inject
import app.media.ActivityUtils
import app.termdeposit.NorleLorArgs
import app.termdeposit.FormActionListener
import app.termdeposit.PickerClickListener
import app.termdeposit.TermDepositChangeViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChangeType
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestMethod
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker
import nz.co.belretro.droidbanking.styleguide.text.CustomTypefaceSpan
import nz.co.belretro.droidbanking.ui.BNZFragment
import text.filter.DecimalInputFilter
import util.lang.StringUtils
import app.banking.ui.AllowedCharsFilter
import app.injection.FeatureViewModelFactory
import nz.co.belretro.droidbanking.accountsDrameZa.R as DrameZaR

class ReinvestPrincipalFragment : BNZFragment() {
	@Inject
	lateinit var viewModelFactory: FeatureViewModelFactory
	lateinit var viewModel: TermDepositChangeViewModel
	lateinit var binding: FormTextBinding

	private lateinit var boldTypefaceSpan: CustomTypefaceSpan

	init {
		// Injection runs at construction, so viewModelFactory is set before onCreateView uses it.
		TermDepositComponentHolder.getComponent().injectReinvestPrincipalFragment(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The bold span is built once here and reused by the confirmation observer below to
		// highlight its label.
		this.context?.let { ctx ->
			boldTypefaceSpan = CustomTypefaceSpan(ResourcesCompat.getFont(ctx, R.font.serranopro_bold), "")
		}

		binding = FormTextBinding.inflate(inflater)
		binding.setLifecycleOwner(viewLifecycleOwner)

		// initialise view model
		viewModel = ViewModelProvider(this, viewModelFactory).get(TermDepositChangeViewModel::class.java)
		// Each picker event is destructured into index, header, footer and items, packed into a
		// Bundle via BundledCellModels and shown in a new SGDialogPicker wired to pickerListener.
		viewModel.accountPicker.pickerEvent.observe(viewLifecycleOwner) { (selectedIndex, header, footer, items) ->
			val args = Bundle().apply {
				BundledCellModels(this).apply {
					setFooterText(footer)
					setModels(items)
					setDisplayIndex(selectedIndex)
					setHeaderText(header)
				}
			}
			SGDialogPicker().apply {
				arguments = args
			}.also {
				activity?.also { fa ->
					it.show(fa, pickerListener)
				}
			}
		}
		// While loading, the root takes focus and the soft keyboard is toggled; once loading ends
		// the keyboard is hidden from this fragment's view.
		viewModel.accountPicker.loading.observe(viewLifecycleOwner) { visible ->
			if (visible) {
				binding.root.requestFocus()
				context?.also {
					val imm = it.getSystemService("input_method") as InputMethodManager
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
				}
			} else {
				this.view?.also {
					ActivityUtils.hideKeyboard(it)
				}
			}
		}
		// A null event clears the description; otherwise first is the full text and second a label
		// inside it that is bolded. For "Reinvest $5,000.00" with label "$5,000.00", indexOf gives
		// 9 and the span covers 9 to 18.
		viewModel.confirmationLiveData.observe(viewLifecycleOwner) { eventData ->
			if (eventData == null) {
				binding.descriptionText.text = null
			} else {
				val builder = SpannableStringBuilder(eventData.first)
				val labelIndex = builder.indexOf(eventData.second)
				builder.setSpan(boldTypefaceSpan, labelIndex, eventData.second.length + labelIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

				binding.descriptionText.setText(SpannableString.valueOf(builder), TextView.BufferType.SPANNABLE)
			}
		}
		// Handing the view model to the binding lets the layout's expressions read its observable
		// fields.
		binding.viewModel = viewModel

		return binding.root
	}

	override fun onPause() {
		super.onPause()
		// Clearing callbacks stops a picker that outlives the pause from reaching this fragment.
		activity?.also { activity ->
			val picker = activity.supportFragmentManager.findFragmentByTag("SGDPTAG") as? SGDialogPicker
			picker?.callbacks = null
		}
	}

	override fun onResume() {
		super.onResume()
		// Reattaches the listener to a picker that was already showing, such as one restored with
		// the activity.
		activity?.also { activity ->
			val pickerFragment = activity.supportFragmentManager.findFragmentByTag("SGDPTAG") as? SGDialogPicker
			pickerFragment?.callbacks = pickerListener
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel.run {
			// formState must be set first, since the account id, minimum and amount changes below
			// all come from it; any missing argument, state, id, account or balance throws
			// IllegalArgumentException.
			formState = NorleLorArgs(
				arguments ?: throw IllegalArgumentException("This view logic requires arguments to get the form state")
			).state ?: throw IllegalArgumentException("This view logic requires the form state in the customer number")

			val enterpriseId = formState.accountId ?: throw IllegalArgumentException("Missing enterprise id")
			val account = sessionProvider.getAccountById(enterpriseId) ?: throw IllegalArgumentException("Attempting to update account not on access list.")
			initialBalance = account.currentBalance?.amount ?: throw IllegalArgumentException("Account does not have a current balance")
			AnalyticsEvent.Builder().apply {
				setId("TDNorleLor:pageShown")
				putData("pageId", "principal")
				build(eventLoggerProvider)
			}

			// The view model itself is registered on the event bus, not the fragment.
			eventBusProvider.register(this)

			loadAccounts()

			validated = true
			amountFormModel.run {
				text.set(getApplication<Application>().getString(R.string.Amount))
				// Characters are limited to the numeric decimal set first, then the decimal filter
				// caps fraction digits at the NZD count.
				filters.set(
					listOf<InputFilter>(
						AllowedCharsFilter(getApplication<Application>().getString(R.string.NumericDecimalCharacterSet)),
						DecimalInputFilter(10, Currency.NZD.fractionDigits, false)
					).toTypedArray()
				)
				keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
				val minMessage = getApplication<Application>().getString(
					DrameZaR.string.OpenTD_MinMessage,
					TermDepositChangeViewModel.formatAmount(formState.minimumAmount)
				)
				// An empty formatted minimum message clears the error; otherwise the error stays
				// visible and the message becomes the content description.
				if (StringUtils.isEmpty(minMessage)) {
					clearError()
				} else {
					errorVisible.set(true)
					contentDescription.set(minMessage)
				}
				imeOptions.set(EditorInfo.IME_ACTION_DONE)
				keyFilter = FormActionListener(viewModel)
			}
			accountFormModel.run {
				text.set(getApplication<Application>().getString(R.string.Account))
				hint.set(getApplication<Application>().getString(R.string.Choose))
				showDivider.set(true)
				iconClickListener.set(PickerClickListener(viewModel))
			}

			// progressVisible is true only when interest is added to principal; the V3 term
			// deposit is checked second, so it wins if both are present.
			formState.termDeposit?.let { td ->
				progressVisible.value = td.interestInstructions.method == Method.ADD_TO_PRINCIPAL
			}

			formState.termDepositV3?.let { td ->
				progressVisible.value = td.interestInstructions.method == InterestMethod.ADD_TO_PRINCIPAL
			}

			errorMessage.value = getApplication<Application>().getString(
				DrameZaR.string.TermDepositNorleLor_CurrentlyInvested,
				TermDepositChangeViewModel.formatAmountPlain(initialBalance)
			)
			val oldAmountCollection = formState.amountChanges
			amountFormModel.value.also {
				// With no earlier amount change the field shows the current balance; otherwise
				// only the first change is applied. With balance 10000, a 2500 TOPUP gives 12500
				// and any other type gives 7500.
				if (oldAmountCollection.isNullOrEmpty()) {
					it.set(TermDepositChangeViewModel.formatAmountPlain(initialBalance))
					lastValidatedAmount = initialBalance
				} else {
					val am = oldAmountCollection.first()
					val newBalance = if (am.amountChangeType == AmountChangeType.TOPUP) {
						initialBalance + am.payment.amount
					} else {
						initialBalance - am.payment.amount
					}
					lastValidatedAmount = newBalance

					it.set(TermDepositChangeViewModel.formatAmountPlain(newBalance))

					// The saved account number has no dashes, so dashes are stripped from each
					// formatted number before comparing.
					selectedAccount = sessionProvider.accounts?.firstOrNull { it.formattedAccountNumber.replace("-", "") == am.payment.accountNumber }
					selectedAccount?.also {
						accountFormModel.value.set(it.displayName)
					}
				}
			}
			// Validation is published only after the amount, last validated amount and account are
			// all restored.
			publishValidation()
		}
	}

	private val pickerListener = object : SGDialogPicker.DialogPickerCallbacks {
		// position indexes the view model's accounts list; a null entry keeps the previous
		// selection, but validation is still republished.
		override fun onSelectionChanged(position: Int, pickerId: Int) {
			viewModel.run {
				accounts[position]?.also {
					selectedAccount = it
					accountFormModel.value.set(it.displayName)
				}
				publishValidation()
			}
		}
	}
}
