/*
 * Binds a notification-setup screen to a SetupNoCriteriaNotificationViewModel through Android data
 * binding. The view model's uiState observables set the visibility and text of a status panel, two
 * action buttons, a title, a message and a subscription cell, and button taps go back into the
 * view model. Each observable owns one bit in dirtyFlags. A change sets its bit and requests a
 * rebind, and executeBindings later reads and clears the bits under the object's lock,
 * re-registers the observables and pushes only the affected values to views. Setting the status
 * variable or calling invalidateAll sets higher bits that force every value to be re-read.
 */
package app.binding

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.notifications2.DeleteSubscriptionDialogListener
import app.notifications2.DeliveryPointsUpdater
import app.notifications2.DocumentOptionsLoader
import app.notifications2.SetupNoCriteriaNotificationViewModel
import app.notifications2.SetupNoCriteriaNotificationViewModel.SetupNoCriteriaUiState as SetupNoCriteriaNotificationUiState
import app.callback.BindingClickListener as ClickListener
import coroutines.CoroutineLauncher
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonStop
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class NotificationSubscriptionBinding : StatusPanelBinding, ClickListener.ClickHandler {

	/**
	 * Has the data binding library collect the 8 tagged views under root into an array in a fixed
	 * index order, then hands that array to the private constructor.
	 */
	constructor(root: View, bindingComponent: DataBindingComponent?) : this(
			bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null)
	)

	/**
	 * Index 7 is the status panel and indices 3 and 2 go to the base class's text views, while
	 * index 0 is the scroll view and the rest are stored here. Clearing each tag removes the
	 * markers needed only for lookup. Listener ids 1, 2 and 3 are the cases onClick switches on.
	 * invalidateAll runs last, after every field is assigned, so the first rebind finds all views
	 * and listeners in place.
	 */
	private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
			bindingComponent, root, bindings[7] as SGStatusPanel, bindings[3] as SGTextView, bindings[2] as SGTextView
	) {
		(bindings[0] as ScrollView).tag = null
		this.dismissButton = bindings[1] as ImageButton
		this.dismissButton.tag = null
		this.subscriptionCell = bindings[4] as SGCellBaseDataThreeA
		this.subscriptionCell.tag = null
		this.primaryButton = bindings[5] as SGPrimaryButtonGo
		this.primaryButton.tag = null
		this.secondaryButton = bindings[6] as SGSecondaryButtonStop
		this.secondaryButton.tag = null
		this.statusPanel.tag = null
		this.titleText.tag = null
		this.messageText.tag = null
		super.setRootTag(root)
		// listeners
		this.primaryClickListener = ClickListener(this, 2)
		this.secondaryClickListener = ClickListener(this, 3)
		this.dismissClickListener = ClickListener(this, 1)
		this.invalidateAll()
	}

	// views
	val dismissButton: ImageButton
	/**
	 * Holds one bit per tracked input. Bits 0 to 9 (values 1 to 512) are the ten uiState
	 * observables in onFieldChange's order, 1024 marks a new status variable and 2048 a full
	 * invalidation. The -1 start value is replaced by invalidateAll in the constructor.
	 */
	var dirtyFlags = -1L
	val primaryButton: SGPrimaryButtonGo
	val secondaryButton: SGSecondaryButtonStop
	val subscriptionCell: SGCellBaseDataThreeA


	/**
	 * Each forwards a tap to onClick with its fixed id. They are attached to the buttons only on a
	 * pass where bit 2048 is set.
	 */
	val primaryClickListener: View.OnClickListener?
	val secondaryClickListener: View.OnClickListener?
	val dismissClickListener: View.OnClickListener?

	override fun onClick(sourceId: Int) {
		// Ids come from the listeners built in the constructor: 1 is the dismiss button, 2 the
		// primary button and 3 the secondary button. While no status view model is bound, a tap
		// does nothing.
		when (sourceId) {
			1 -> {
				val viewModel = this.statusState
				if (viewModel != null) {
					// Posts an empty value to the event the screen observes to finish itself.
					viewModel.finishActivityEvent.setValue(null)
				}
			}
			// If a subscription of this type already exists, push is added to its delivery points.
			// If not, credit card payment-due notifications need document options first, and any
			// other type creates a new subscription.
			2 -> {
				val viewModel = this.statusState
				if (viewModel != null) {
					val subscription: PushNotificationSubscriptionFromServerDTO.Subscription? =
							viewModel.subscriptionListProvider.findSubscription(viewModel.notificationType)
					val notificationType = viewModel.notificationType
					val scope = viewModel.scope
					if (subscription != null) {
						val id: String = subscription.id
						val deliveryPointsList: List<String> = subscription.deliveryPointsList
						// Copies the points into a new list so the subscription's own list is not
						// modified; a single point p becomes [p, pushNotification] before the
						// update is launched on the view model's scope.
						val deliveryPoints = ArrayList(deliveryPointsList)
						deliveryPoints.add("pushNotification")
						scope.launch { DeliveryPointsUpdater(viewModel, id, deliveryPoints).updateDeliveryPoints() }
					} else if (notificationType == NotificationType.CREDIT_CARD_PAYMENT_DUE) {
						// Cached options let the paper-delivery confirmation run at once. Without
						// them, only the options loader is launched in a coroutine and no
						// confirmation is started here.
						if (viewModel.documentOptionsProvider.getCachedOptions() != null) {
							viewModel.confirmPaperDelivery()
						} else {
							scope.launch { DocumentOptionsLoader(viewModel).getDocumentsOptions() }
						}
					} else {
						viewModel.createSubscription()
					}
				}
			}
			3 -> {
				val viewModel = this.statusState
				if (viewModel != null) {
					// asks the user to confirm unsubscribing
					val builder = SGMaterialAlertDialogFragment.DialogParams()
					// The user can back out of the dialog.
					builder.cancelable = true
					// Strings are taken from the view model's application context, so building the
					// params needs no view or activity. The title comes from this module's
					// resources and the button labels from the app's resources.
					val context: Context = viewModel.app
					builder.title = context.getString(R.string.Notification_Unsubscribe_Title)
					builder.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok)
					builder.negativeText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel)
					// The user's answer is passed to this listener, which is built around the same
					// view model.
					builder.listener = DeleteSubscriptionDialogListener(viewModel)
					// The dialog is not shown here; its params are handed to the view model's
					// showDialogEvent for the screen to display.
					viewModel.showDialogEvent.setValue(builder)
				}
			}
		}
	}

	/**
	 * Stores the view model, sets bit 1024 so the next pass re-reads uiState and every observable
	 * in it, reports property 6 as changed, then asks for a rebind. The bit is set under the lock
	 * so it cannot collide with executeBindings clearing the flags.
	 */
	override fun setStatus(viewModel: SetupNoCriteriaNotificationViewModel?) {
		this.statusState = viewModel
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 1024L
		}
		this.notifyPropertyChanged(6)
		this.requestRebind()
	}

	/**
	 * True while any bit is set, meaning a change has been recorded that executeBindings has not
	 * yet consumed.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	/**
	 * Replaces the flags with 2048 instead of adding to them. Every mask in executeBindings
	 * includes 2048, so the next pass refreshes all values and also re-attaches the click
	 * listeners.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 2048L
		}
		this.requestRebind()
	}

	/**
	 * Called when a registered observable changes. flag is the slot passed to updateRegistration
	 * in executeBindings, 0 to 9. An unknown slot returns false, meaning nothing needs rebinding.
	 */
	override fun onFieldChange(flag: Int, localFieldObject: Any?, value: Int): Boolean {
		when (flag) {
			0 -> return onChangeStatusUiStateContentVisible((localFieldObject as ObservableBoolean?), value)
			1 -> return onChangeStatusUiStateSpinnerVisible((localFieldObject as ObservableBoolean?), value)
			2 -> return onChangeStatusUiStateButtonVisible((localFieldObject as ObservableBoolean?), value)
			3 -> return onChangeStatusUiStateUpdatingText((localFieldObject as ObservableField<*>?), value)
			4 -> return onChangeStatusUiStateBodyText((localFieldObject as ObservableField<*>?), value)
			5 -> return onChangeStatusUiStateErrorVisible((localFieldObject as ObservableBoolean?), value)
			6 -> return onChangeStatusUiStateFormVisible((localFieldObject as ObservableBoolean?), value)
			7 -> return onChangeStatusUiStateProgressVisible((localFieldObject as ObservableBoolean?), value)
			8 -> return onChangeStatusUiStateHeaderText((localFieldObject as ObservableField<*>?), value)
			9 -> return onChangeStatusUiStateButtonText((localFieldObject as ObservableField<*>?), value)
		}
		return false
	}

	/**
	 * Each handler like this one reacts only when value is 0, the id for a change to the whole
	 * observable. It then sets its own bit, here 1 for contentVisible, and returns true so the
	 * library requests a rebind. Any other id leaves the flags alone and returns false.
	 */
	private fun onChangeStatusUiStateContentVisible(value: ObservableBoolean?, statusUiStateContentVisibleFlag: Int): Boolean {
		if (statusUiStateContentVisibleFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 1L
		}
		return true
	}

	/**
	 * Bit value 2; spinnerVisible ends up controlling the status panel's visibility.
	 */
	private fun onChangeStatusUiStateSpinnerVisible(value: ObservableBoolean?, statusUiStateSpinnerVisibleFlag: Int): Boolean {
		if (statusUiStateSpinnerVisibleFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 2L
		}
		return true
	}

	private fun onChangeStatusUiStateButtonVisible(value: ObservableBoolean?, statusUiStateButtonVisibleFlag: Int): Boolean {
		if (statusUiStateButtonVisibleFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 4L
		}
		return true
	}

	private fun onChangeStatusUiStateUpdatingText(value: ObservableField<*>?, statusUiStateUpdatingTextFlag: Int): Boolean {
		if (statusUiStateUpdatingTextFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 8L
		}
		return true
	}

	/**
	 * Bit value 16; bodyText ends up as the message text.
	 */
	private fun onChangeStatusUiStateBodyText(value: ObservableField<*>?, statusUiStateBodyTextFlag: Int): Boolean {
		if (statusUiStateBodyTextFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 16L
		}
		return true
	}

	private fun onChangeStatusUiStateErrorVisible(value: ObservableBoolean?, statusUiStateErrorVisibleFlag: Int): Boolean {
		if (statusUiStateErrorVisibleFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 32L
		}
		return true
	}

	private fun onChangeStatusUiStateFormVisible(value: ObservableBoolean?, statusUiStateFormVisibleFlag: Int): Boolean {
		if (statusUiStateFormVisibleFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 64L
		}
		return true
	}

	private fun onChangeStatusUiStateProgressVisible(value: ObservableBoolean?, statusUiStateProgressVisibleFlag: Int): Boolean {
		if (statusUiStateProgressVisibleFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 128L
		}
		return true
	}

	private fun onChangeStatusUiStateHeaderText(value: ObservableField<*>?, statusUiStateHeaderTextFlag: Int): Boolean {
		if (statusUiStateHeaderTextFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 256L
		}
		return true
	}

	/**
	 * Bit value 512, the highest observable bit; buttonText ends up as the panel's confirmation
	 * text.
	 */
	private fun onChangeStatusUiStateButtonText(value: ObservableField<*>?, statusUiStateButtonTextFlag: Int): Boolean {
		if (statusUiStateButtonTextFlag != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 512L
		}
		return true
	}

	override fun executeBindings() {
		var dirtyFlags: Long
		var statusUiStateBodyText: String? = null
		var statusUiStateHeaderText: String? = null
		var statusUiStateButtonText: String? = null
		var statusUiStateContentVisible = false
		var statusUiStateUpdatingText: String? = null
		var statusUiStateButtonVisible = false
		var dataModel: SGCellBaseDataThreeAModel? = null
		var statusUiStateSpinnerVisible = false
		var statusUiStateFormVisible = false
		var statusUiStateProgressVisible = false
		var statusUiStateErrorVisible = false

		// Takes a snapshot of the flags and clears them under the lock, so a change arriving
		// during the pass sets fresh bits for the next pass instead of being wiped out.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags
			this.dirtyFlags = 0L
		}
		val statusState = this.statusState
		var statusStateUiState: SetupNoCriteriaNotificationUiState? = null
		// 4095 covers all twelve bits; when none is set there is nothing to read.
		if ((dirtyFlags and 4095L) != 0L) {

			if (statusState != null) {
				statusStateUiState = statusState.uiState
			}

			// 3072 is 1024 plus 2048. The cell model is not observed, so it is replaced only when
			// the status variable changes or the whole binding is invalidated.
			if ((dirtyFlags and 3072L) != 0L) {
				if (statusStateUiState != null) {
					dataModel = statusStateUiState.cell
				}
			}
			// Each mask below is 3072 plus one observable's bit; for example 3073 = 2048 + 1024 +
			// 1. That value is re-read on its own change or on any full refresh.
			// updateRegistration moves the listener in slot 0 onto the current observable, or
			// drops it when the observable is null, and a missing value reads as false.
			if ((dirtyFlags and 3073L) != 0L) {
				val contentVisible: ObservableBoolean? = statusStateUiState?.contentVisible
				this.updateRegistration(0, contentVisible)
				if (contentVisible != null) {
					statusUiStateContentVisible = contentVisible.get()
				} else {
					statusUiStateContentVisible = false
				}
			}
			if ((dirtyFlags and 3074L) != 0L) {
				val spinnerVisible: ObservableBoolean? = statusStateUiState?.spinnerVisible
				this.updateRegistration(1, spinnerVisible)
				if (spinnerVisible != null) {
					statusUiStateSpinnerVisible = spinnerVisible.get()
				} else {
					statusUiStateSpinnerVisible = false
				}
			}
			if ((dirtyFlags and 3076L) != 0L) {
				val buttonVisible: ObservableBoolean? = statusStateUiState?.buttonVisible
				this.updateRegistration(2, buttonVisible)
				if (buttonVisible != null) {
					statusUiStateButtonVisible = buttonVisible.get()
				} else {
					statusUiStateButtonVisible = false
				}
			}
			if ((dirtyFlags and 3080L) != 0L) {
				// Unlike the flags, text values stay null when their observable is absent and are
				// passed on as null.
				val UpdatingText: ObservableField<String>? = statusStateUiState?.updatingText
				this.updateRegistration(3, UpdatingText)
				if (UpdatingText != null) {
					statusUiStateUpdatingText = UpdatingText.get()
				}
			}
			if ((dirtyFlags and 3088L) != 0L) {
				val bodyText: ObservableField<String>? = statusStateUiState?.bodyText
				this.updateRegistration(4, bodyText)
				if (bodyText != null) {
					statusUiStateBodyText = bodyText.get()
				}
			}
			if ((dirtyFlags and 3104L) != 0L) {
				val errorVisible: ObservableBoolean? = statusStateUiState?.errorVisible
				this.updateRegistration(5, errorVisible)
				if (errorVisible != null) {
					statusUiStateErrorVisible = errorVisible.get()
				} else {
					statusUiStateErrorVisible = false
				}
			}
			if ((dirtyFlags and 3136L) != 0L) {
				val formVisible: ObservableBoolean? = statusStateUiState?.formVisible
				this.updateRegistration(6, formVisible)
				if (formVisible != null) {
					statusUiStateFormVisible = formVisible.get()
				} else {
					statusUiStateFormVisible = false
				}
			}
			if ((dirtyFlags and 3200L) != 0L) {
				val progressVisible: ObservableBoolean? = statusStateUiState?.progressVisible
				this.updateRegistration(7, progressVisible)
				if (progressVisible != null) {
					statusUiStateProgressVisible = progressVisible.get()
				} else {
					statusUiStateProgressVisible = false
				}
			}
			if ((dirtyFlags and 3328L) != 0L) {
				val headerText: ObservableField<String>? = statusStateUiState?.headerText
				this.updateRegistration(8, headerText)
				if (headerText != null) {
					statusUiStateHeaderText = headerText.get()
				}
			}
			if ((dirtyFlags and 3584L) != 0L) {
				val buttonText: ObservableField<String>? = statusStateUiState?.buttonText
				this.updateRegistration(9, buttonText)
				if (buttonText != null) {
					statusUiStateButtonText = buttonText.get()
				}
			}
		}
		// Listeners are attached only on a full invalidation, not when just the status variable
		// changes.
		if ((dirtyFlags and 2048L) != 0L) {
			this.dismissButton.setOnClickListener(this.dismissClickListener)
			this.primaryButton.setOnClickListener(primaryClickListener)
			this.secondaryButton.setOnClickListener(this.secondaryClickListener)
		}
		if ((dirtyFlags and 3072L) != 0L) {
			subscriptionCell.setDataModel(dataModel)
		}
		// formVisible drives the primary button, errorVisible the secondary button and
		// spinnerVisible the whole status panel.
		if ((dirtyFlags and 3136L) != 0L) {
			ViewBindingAdapters.bindVisibility(this.primaryButton, statusUiStateFormVisible)
		}
		if ((dirtyFlags and 3104L) != 0L) {
			ViewBindingAdapters.bindVisibility(this.secondaryButton, statusUiStateErrorVisible)
		}
		if ((dirtyFlags and 3074L) != 0L) {
			ViewBindingAdapters.bindVisibility(this.statusPanel, statusUiStateSpinnerVisible)
		}
		// buttonText and buttonVisible feed the panel's confirmation text, progressVisible its
		// loading indicator, and updatingText with contentVisible its status text.
		if ((dirtyFlags and 3584L) != 0L) {
			this.statusPanel.setConfirmationText(statusUiStateButtonText)
		}
		if ((dirtyFlags and 3076L) != 0L) {
			this.statusPanel.setConfirmationTextVisible(statusUiStateButtonVisible)
		}
		if ((dirtyFlags and 3200L) != 0L) {
			this.statusPanel.setLoadingIndicatorVisible(statusUiStateProgressVisible)
		}
		if ((dirtyFlags and 3080L) != 0L) {
			this.statusPanel.setStatusText(statusUiStateUpdatingText)
		}
		if ((dirtyFlags and 3073L) != 0L) {
			this.statusPanel.setStatusTextVisible(statusUiStateContentVisible)
		}
		// bodyText goes to messageText and headerText to titleText; each runs only when its own
		// mask matched above.
		if ((dirtyFlags and 3088L) != 0L) {
			TextViewBindingAdapter.setText(this.messageText, statusUiStateBodyText)
		}
		if ((dirtyFlags and 3328L) != 0L) {
			TextViewBindingAdapter.setText(this.titleText, statusUiStateHeaderText)
		}
	}

	/**
	 * Accepts only variable id 6, the same id setStatus reports. A value of another type fails the
	 * cast, and any other id returns false so the caller knows nothing was applied.
	 */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		var variableSet = true
		if (6 == variableId) {
			setStatus(value as SetupNoCriteriaNotificationViewModel?)
		} else {
			variableSet = false
		}
		return variableSet
	}
}
