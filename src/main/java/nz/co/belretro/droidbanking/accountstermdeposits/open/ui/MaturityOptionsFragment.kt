/*
 * Lets the user choose what happens to a term deposit's principal at maturity: reinvest it, or pay
 * it out to an account picked from a dialog. onCreateView creates the view model, shows an account
 * picker whenever the view model emits a picker event, and binds the select and form models to the
 * layout. onStart then reads the saved state from the fragment arguments and fills those models
 * from the state's principal instructions. The picker listener writes the chosen account back into
 * the view model and state. onPause and onResume detach and reattach that listener on any picker
 * found under the tag.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.logging5.EventLoggerProvider
import app.databinding9.OpenMaturityOptionsFragmentBinding as FormSelectBinding
import androidx.databinding.DataBindingUtil
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.MaturityOptionsClickListener
import app.di15.TermDepositComponentHolder
import javax.inject.Inject
import app.ui.extensions.AccountLabels
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.accounts.types.PrincipalInstructions
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker
import nz.co.belretro.droidbanking.ui.BNZFragment
import app.cells.BundledCellModels
import app.di17.AccountEligibilityFilter
import app.di17.PrincipalChangeCallback
import app.di17.PrincipalInstructionsViewModel
import app.di17.SavedStateBundle

class MaturityOptionsFragment : BNZFragment() {
	lateinit var viewModel: PrincipalInstructionsViewModel
	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	
	lateinit var dataBinding: FormSelectBinding

	private var principalChangeCallback: PrincipalChangeCallback? = null
	
	init {
		// Injection runs at construction, so viewModelFactory is set before onCreateView uses it.
		TermDepositComponentHolder.getComponent().injectMaturityOptionsFragment(this)
	}
	
	override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
		// onStart reads this lateinit field, so it depends on onCreateView having run first.
		viewModel = ViewModelProvider(this@MaturityOptionsFragment, viewModelFactory).get(PrincipalInstructionsViewModel::class.java)
		// Observing with viewLifecycleOwner stops events once the view is destroyed.
		viewModel.pickerEventsView.observe(viewLifecycleOwner, Observer {
			val displayIndex = it.dialogId
			val args = Bundle()
			val builder = BundledCellModels(args)
			builder.setModels(it.accounts)
			builder.setDisplayIndex(displayIndex)
			builder.setHeaderText(it.headerText)
			builder.setFooterText(it.footerText)
			
			val picker = SGDialogPicker()
			picker.arguments = args
			// With no activity attached, the event is dropped and no picker appears.
			activity?.let {
				picker.show(it, pickerListener)
			}
		})

		// Inflated with a null parent and without attaching, since the returned root is what the
		// fragment supplies as its view.
		dataBinding = DataBindingUtil.inflate(inflater, R.layout.open_maturity_options_fragment, null, false)
		dataBinding.select.bindModel(viewModel.accountPickerModel)
		dataBinding.form.setFormModel(viewModel.principalFormModel)
		dataBinding.setVariable(6, viewModel)
		return dataBinding.root
	}
	
	override fun onPause() {
		super.onPause()
		activity?.let {
			// While paused, the picker has no callbacks, so selections are not delivered to this
			// fragment then.
			val dpr = it.supportFragmentManager.findFragmentByTag("SGDPTAG")
			if (dpr != null && dpr is SGDialogPicker) {
				dpr.callbacks = null
			}
		}
	}

	override fun onResume() {
		super.onResume()
		activity?.let {
			val dpr = it.supportFragmentManager.findFragmentByTag("SGDPTAG")
			if (dpr != null && dpr is SGDialogPicker) {
				dpr.callbacks = pickerListener
			}
		}
	}


	override fun onStart() {
		super.onStart()
		val viewModel = this.viewModel
		// The fragment must be created with arguments carrying a saved state; otherwise starting
		// it throws.
		val args = arguments ?: throw IllegalArgumentException("This view logic requires arguments to get the TD state.")
		viewModel.state = SavedStateBundle(args).savedState
			?: throw IllegalArgumentException("This view logic requires TDState object object to be passed in it's arguments.")

		val pageShown = AnalyticsEvent.Builder()
		pageShown.eventName("TDOpen:pageShown")
		pageShown.addParam("pageId", "maturity")
		pageShown.log(viewModel.eventLoggerProvider)

		// Reinvesting the principal is the default when nothing has been chosen yet
		if (viewModel.state.principalInstructions == null) {
			viewModel.state.principalInstructions = PrincipalInstructions(Method.REINVEST)
		}
		viewModel.state.principalInstructions?.let { instructions ->
			viewModel.defaultPrincipalOptions = instructions
			instructions.paymentAccount?.let {
				// Only a stored payment account id triggers a session lookup; otherwise
				// viewModel.account keeps its value.
				viewModel.account = viewModel.sessionProvider.getAccountById(it)
			}
		}
		viewModel.state.principalInstructions?.let { instructions ->
			val selectModel = viewModel.accountPickerModel
			selectModel.options.clear()
			selectModel.options.add("Reinvest")
			selectModel.options.add("Payout to account")
			// 0 = reinvest, 1 = payout to account
			val selectedIndex = if (instructions.method == Method.REINVEST) 0 else 1
			selectModel.selectedIndex.set(selectedIndex)
			// onStart runs on every start, so the previous callback is removed before a new one is
			// added, keeping at most one registered.
			principalChangeCallback?.let { selectModel.selectedIndex.removeOnPropertyChangedCallback(it) }
			val changeCallback = PrincipalChangeCallback(viewModel)
			principalChangeCallback = changeCallback
			// The callback is added after the index is set, so setting the initial selection does
			// not trigger it.
			selectModel.selectedIndex.addOnPropertyChangedCallback(changeCallback)
			val formModel = viewModel.principalFormModel
			viewModel.account?.let {
				formModel.value.set(AccountLabels.displayName(it))
			}
			formModel.title.set(viewModel.context.getString(R.string.InterestFragment_ToAccount))
			formModel.hint.set(viewModel.context.getString(R.string.Choose))
			formModel.onClick.set(MaturityOptionsClickListener(viewModel))
			// The account row is only shown when paying out to an account
			formModel.visible.set(selectedIndex != 0)
			viewModel.publishValidity()
		}
	}

	private val pickerListener = object : SGDialogPicker.DialogPickerCallbacks {
		override fun onSelectionChanged(position : Int, pickerId : Int) {
			// A missing account list becomes empty, so no account is chosen.
			val accounts = viewModel.sessionProvider.accounts
				?.asSequence()
				?.filter(AccountEligibilityFilter)
				?.toList()
				?: emptyList()
			// A position past the filtered list is ignored; with 3 eligible accounts, position 3
			// changes nothing.
			if (accounts.size > position) {
				val account = accounts[position]
				viewModel.account = account
				viewModel.principalFormModel.value.set(AccountLabels.displayName(account))
				// Picking an account always switches the method to PAY_NOMINATED and stores that
				// account's enterprise id, which the review and the open request look up.
				viewModel.state.principalInstructions = PrincipalInstructions(Method.PAY_NOMINATED, account.enterpriseAccountId)
				// Validity is republished after every state change so the form reflects the new
				// instructions.
				viewModel.publishValidity()
			}
		}
	}
}
