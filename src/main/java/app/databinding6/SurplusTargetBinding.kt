/*
 * Binds a target-entry screen's form state from the view model to its views, and turns taps on two
 * views into view-model actions. The secondary constructor maps seven views from the layout and
 * hands the last one to StatusPanelBinding. Both click views are wired through IndexClickListener
 * into onItemSelected. Each observable field in the model's formState owns one dirty bit:
 * onFieldChange sets that bit, while setModel and invalidateAll set the model bit or the
 * full-rebind bit. executeBindings takes a copy of the mask under the lock, clears it, and pushes
 * only the affected values into the views.
 */
package app.databinding6

import android.view.View
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.settarget.RenroRixViewModel
import app.settarget.createBudgetClicked
import coroutines.CoroutineLauncher
import dateperiod.WeekPeriod
import nz.co.belretro.droidbanking.features.activity.models.CreateProgrammeDTO
import nz.co.belretro.droidbanking.features.activity.models.ProgrammeParametersDTO
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import ui.click.IndexClickListener
import java.util.Locale

class SurplusTargetBinding private constructor(component: DataBindingComponent?, view: View, os: Array<out Any?>) 
	: StatusPanelBinding(component, view, os[6] as SGStatusPanel), IndexClickListener.ItemSelectedListener {
	
	/**
	 * Starts with every bit set, and init then replaces it with the full-rebind bit through
	 * invalidateAll. Every read and write takes the binding's lock, so a bit set by a change is
	 * not lost between the copy and the clear in executeBindings.
	 */
	var dirtyFlags: Long = -1
	/** The base binding's model under the name this class uses. */
	private val model: RenroRixViewModel? get() = mModel
	val abandonLink: SGTextView
	val subtitleText: SGTextView
	val summaryText: SGTextView
	val formCell: SGCellForm
	val confirmButton: SGPrimaryButtonGo
	/**
	 * Each listener is an IndexClickListener that calls back onItemSelected with its index. They
	 * are attached to their views only during a full rebind.
	 */
	val abandonClickListener: View.OnClickListener?
	val confirmClickListener: View.OnClickListener?
	
	constructor(view: View, component: DataBindingComponent?) 
	: this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, null)) 
	
	// Index 1 is the abandon link, index 2 the confirm button
	override fun onItemSelected(index: Int) {
		when (index) {
			// Logs the abandon event and then writes null to finishActivityEvent; that write is
			// all this branch emits. When no model is bound, the tap does nothing.
			1 -> model?.let {
				EventDTO("maestroSurplusTargetAbandoned", mutableMapOf()).run {
					it.eventLoggerProvider.logEvent(this)
					it.finishActivityEvent.value = null
				}
			}
			2 -> model?.let {
				// The amount is the form cell's text with commas removed, parsed as a BigDecimal.
				// For example, "1,250.50" becomes 1250.50 and is sent as target "1250.50". Missing
				// text, or text that does not parse, makes the tap do nothing and shows no error.
				it.formState.let { state ->
					state.cellFormModel.value.get()?.let { it.replace(",", "").toBigDecimalOrNull() }?.let { amount ->
						it.hideKeyboardEvent.value = null
						// Setting these three flags shows the status panel, its status text and
						// its loading indicator on the next bind, following the mapping in
						// executeBindings.
						state.isFormVisible.set(true)
						state.isError.set(true)
						state.isCancelable.set(true)
						// Both dates come from the model's cashFlowFrequency applied to
						// serverDate, and both are formatted as yyyy-MM-dd strings.
						val startDate = it.cashFlowFrequency.lastDayOfMonth(it.serverDate).toString("yyyy-MM-dd")
						val endDate = it.cashFlowFrequency.nextDay(it.serverDate).toString("yyyy-MM-dd")
						val parameters = ArrayList<ProgrammeParametersDTO>()
						// A WeekPeriod gives "weekly" and any other period gives "monthly".
						// Locale.ENGLISH keeps the lowercasing independent of the device locale.
						val frequency = (if (it.cashFlowFrequency is WeekPeriod) TargetFrequency.WEEKLY else TargetFrequency.MONTHLY)
							.name.lowercase(Locale.ENGLISH)
						parameters.add(ProgrammeParametersDTO("frequency", frequency))
						parameters.add(ProgrammeParametersDTO("start_date", startDate))
						parameters.add(ProgrammeParametersDTO("end_date", endDate))
						parameters.add(ProgrammeParametersDTO("target", amount.toString()))
						// A new target gets its own id, by which createBudgetClicked finds it in the refreshed list.
						val dto = CreateProgrammeDTO("TARGETSURPLUS", java.util.UUID.randomUUID().toString(), parameters)
						// createBudgetClicked runs through CoroutineLauncher in the model's
						// coroutineScope, and this handler does not use its result.
						CoroutineLauncher.launch(it.coroutineScope) { it.createBudgetClicked(dto) }
					}
				}
			}
		}
	}
	
	/**
	 * Marks the model bit 0x400, so every form-state field is read and registered again. It then
	 * reports variable id 6 as changed and schedules a rebind.
	 */
	override fun setModel(model: RenroRixViewModel?) {
		this.mModel = model
		synchronized(this) { dirtyFlags = dirtyFlags or 0x400L }
		notifyPropertyChanged(6)
		super.requestRebind()
	}
	
	// Bits 0x1..0x200 mark the observed form fields, 0x400 the model and 0x800 a full rebind
	override fun executeBindings() {
		var flags: Long = 0
		var aCancelable: Boolean = false
		var aConfirmationText: String? = null
		var aConfigFrequencyText: String? = null
		var aSubmitting: Boolean = false
		var aIsFormVisible: Boolean = false
		var aConfirmButtonEnabled: Boolean = false
		var aAmSurplusTarget: String? = null
		var aError: Boolean = false
		var aProgressText: String? = null
		var aSummaryText: String? = null
		var aCellFormModel: SGCellFormModel? = null
		
		// Because the flags are copied and zeroed under the lock, a field change that arrives
		// during the bind sets a fresh bit and causes a later pass, instead of being cleared along
		// with this one.
		synchronized(this) { flags = dirtyFlags; dirtyFlags = 0 }
		
		// With no model, state is null: booleans fall back to false, texts fall back to null, and
		// updateRegistration receives null.
		if (flags and 0xfffL != 0L) {
			val state = model?.formState
			// Each mask is the field's own bit plus 0xc00, so a model change or a full rebind
			// reads every field again. For example, a change to isFormVisible sets 0x4; only the
			// 0xc04 checks pass, so only the status panel's visibility is updated. The index
			// passed to updateRegistration equals the bit position, which is how onFieldChange
			// maps back to the bit.
			if (flags and 0xc01L != 0L) {
				val isError: ObservableBoolean? = state?.isError
				updateRegistration(0, isError)
				aError = isError?.get() ?: false
			}
			if (flags and 0xc02L != 0L) {
				val amountText: ObservableField<String>? = state?.amountText
				updateRegistration(1, amountText)
				aAmSurplusTarget = amountText?.get()
			}
			if (flags and 0xc04L != 0L) {
				val isFormVisible: ObservableBoolean? = state?.isFormVisible
				updateRegistration(2, isFormVisible)
				aIsFormVisible = isFormVisible?.get() ?: false
			}
			if (flags and 0xc08L != 0L) {
				val frequencyText: ObservableField<String>? = state?.frequencyText
				updateRegistration(3, frequencyText)
				aConfigFrequencyText = frequencyText?.get()
			}
			if (flags and 0xc10L != 0L) {
				val isSubmitting: ObservableBoolean? = state?.isSubmitting
				updateRegistration(4, isSubmitting)
				aSubmitting = isSubmitting?.get() ?: false
			}
			if (flags and 0xc20L != 0L) {
				val progressText: ObservableField<String>? = state?.progressText
				updateRegistration(5, progressText)
				aProgressText = progressText?.get()
			}
			// cellFormModel is not registered for changes. The form cell gets a new
			// SGCellFormModel only when the model is set or everything is rebound.
			if (flags and 0xc00L != 0L) {
				aCellFormModel = state?.cellFormModel
			}
			if (flags and 0xc40L != 0L) {
				val summaryText: ObservableField<String>? = state?.targetText
				updateRegistration(6, summaryText)
				aSummaryText = summaryText?.get()
			}
			if (flags and 0xc80L != 0L) {
				val isConfirmButtonEnabled: ObservableBoolean? = state?.isConfirmButtonEnabled
				updateRegistration(7, isConfirmButtonEnabled)
				aConfirmButtonEnabled = isConfirmButtonEnabled?.get() ?: false
			}
			// isCancelable uses bit 0x100 and confirmationText uses bit 0x200, which gives the
			// masks 0xd00 and 0xe00.
			if (flags and 0xd00L != 0L) {
				val isCancelable: ObservableBoolean? = state?.isCancelable
				updateRegistration(8, isCancelable)
				aCancelable = isCancelable?.get() ?: false
			}
			if (flags and 0xe00L != 0L) {
				val confirmationText: ObservableField<String>? = state?.confirmationText
				updateRegistration(9, confirmationText)
				aConfirmationText = confirmationText?.get()
			}
		}
		
		// Click listeners are set only on a full rebind, because they never change after init.
		if (flags and 0x800L != 0L) {
			abandonLink.setOnClickListener(abandonClickListener)
			confirmButton.setOnClickListener(confirmClickListener)
		}
		if (flags and 0xc02L != 0L) TextViewBindingAdapter.setText(abandonLink, aAmSurplusTarget)
		if (flags and 0xc08L != 0L) TextViewBindingAdapter.setText(subtitleText, aConfigFrequencyText)
		if (flags and 0xc00L != 0L) formCell.run { setFormModel(aCellFormModel) }
		if (flags and 0xc40L != 0L) TextViewBindingAdapter.setText(summaryText, aSummaryText)
		if (flags and 0xc80L != 0L) confirmButton.run{setEnabled(aConfirmButtonEnabled)}
		if (flags and 0xc04L != 0L) ViewBindingAdapters.bindVisibility(statusPanel, aIsFormVisible)
		// The flags set by a confirm tap take effect here: isCancelable drives the loading
		// indicator and isError drives the visibility of the status text.
		statusPanel.run {
			if (flags and 0xe00L != 0L) setConfirmationText(aConfirmationText)
			if (flags and 0xc10L != 0L) setConfirmationTextVisible(aSubmitting)
			if (flags and 0xd00L != 0L) setLoadingIndicatorVisible(aCancelable)
			if (flags and 0xc20L != 0L) setStatusText(aProgressText)
			if (flags and 0xc01L != 0L) setStatusTextVisible(aError)
		}
	}
	
	/**
	 * Returns true while any bit is waiting for executeBindings, including the 0x800 that init
	 * sets.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) { if (dirtyFlags != 0L) { return true } }
		return false
	}
	
	/**
	 * Overwrites the mask rather than adding to it, because 0x800 alone passes every check in
	 * executeBindings.
	 */
	override fun invalidateAll() {
		synchronized(this) { dirtyFlags = 0x800L }
		requestRebind()
	}
	
	/**
	 * index is the registration index from executeBindings and maps to bit 1 shl index; for
	 * example, index 3 (frequencyText) sets 0x8. Only property id 0 marks a field dirty. Any other
	 * id, or an unknown index, returns false, so no rebind is requested.
	 */
	override fun onFieldChange(index: Int, obj: Any?, id: Int): Boolean {
		when (index) {
			0 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
					return true
				}; return false
			}
			1 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
					return true
				}; return false
			}
			
			2 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
					return true
				}; return false
			}
			
			3 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
					return true
				}; return false
			}
			
			4 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
					return true
				}; return false
			}
			
			5 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
					return true
				}; return false
			}
			
			6 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
					return true
				}; return false
			}
			
			7 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
					return true
				}; return false
			}
			
			8 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
					return true
				}; return false
			}
			
			9 -> {
				if(id==0) {
					synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
					return true
				}; return false
			}
			
			else -> return false
		}
	}
	
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		var aVariableSet = true
		
		// The subject is the constant 6, and the branch matches when variableId equals it. Only
		// variable id 6, the same id that setModel reports, accepts a value. The cast throws if
		// the value is neither null nor a RenroRixViewModel.
		when (6) {
			variableId -> { this.setModel(value as RenroRixViewModel?) }
			else -> { aVariableSet = false }
		}
		
		return aVariableSet
	}
	
	init {
		// os holds the seven views mapped by the secondary constructor. Index 0 is the root
		// ScrollView, indexes 1 to 5 are the fields assigned below, and index 6 is the status
		// panel already given to the base class.
		val root = os[0] as ScrollView
		
		abandonLink = os[1] as SGTextView
		subtitleText = os[2] as SGTextView
		formCell = os[3] as SGCellForm
		summaryText = os[4] as SGTextView
		confirmButton = os[5] as SGPrimaryButtonGo
		
		// Tags are cleared only after the views have been mapped, and setRootTag then ties this
		// binding to the root view.
		root.run{tag=null}
		abandonLink.run{tag=null}
		subtitleText.run{tag=null}
		formCell.run{tag=null}
		summaryText.run{tag=null}
		confirmButton.run{tag=null}
		statusPanel.run{tag=null}
		
		view.run{setRootTag(this)}
		
		// The listeners are built before invalidateAll, so the first full bind attaches them.
		abandonClickListener = IndexClickListener(this, 1)
		confirmClickListener = IndexClickListener(this, 2)
		
		invalidateAll()
	}
}
