/*
 * Keeps the change-repayments screen in step with MeldaVexViewModel's formState. Six observables
 * on formState drive three texts and the visibility of the status panel, the scroll container and
 * the bottom container, and the amount stepper receives formState's stepper model. Observable
 * changes set bits in mDirtyFlags through onFieldChange and request a rebind. executeBindings
 * takes and clears the bits under the lock and updates only the views whose masks match. A tap on
 * the primary button runs onClick, which checks the view model's state in a fixed order. When
 * every check passes, it tracks an analytics event and hands a confirmation-sheet configuration to
 * showConfirmationEvent.
 */
package telsara.databinding

import analytics.AnalyticsEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import logging.Logger
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel
import app.callback.BindingClickListener as ClickListener
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui.SGAmountStepperDN
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Binds MeldaVexViewModel's formState to the change-repayments screen and runs the checks
 * for the change button. Dirty flag bits: 0x1 titleText, 0x2 statusVisible, 0x4 subtitleText, 0x8
 * scrollVisible, 0x10 bottomVisible, 0x20 detailText, 0x40 view model, 0x80 full rebind.
 */
class ChangeRepaymentsActivityBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : MeldaVexBinding(
    component,
    view,
    bindings[3] as SGAmountStepperDN,
    bindings[4] as FrameLayout,
    bindings[5] as SGPrimaryButtonAction,
    bindings[1] as ScrollView
), ClickListener.ClickHandler {
    // dirty flags: 0x1-0x20 observable fields, 0x40 view model, 0x80 full rebind
    var mDirtyFlags: Long = -1L
    // views
    val titleTextView: SGTextView
    /**
     * Set from bindings[6]. Its visibility follows formState.statusVisible, and its indicator and
     * text flags are set once on a full rebind.
     */
    val statusPanel: SGStatusPanel
    /**
     * Set from bindings[7]. Its visibility follows formState.bottomVisible.
     */
    val bottomContainer: FrameLayout
    /**
     * bindings[8] and bindings[9] show formState.detailText and formState.subtitleText.
     */
    val detailTextView: SGTextView
    val subtitleTextView: SGTextView
    // listeners
    val mCallback1: View.OnClickListener?

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 10, null, null)
    )

    /**
     * The slots used here and in the primary constructor run from 0 to 9, matching the count of 10
     * passed to mapBindings. No id map is passed, so no slot is filled by view id.
     */
    init {
        amountStepper.setTag(null)
        contentFrame.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        titleTextView = bindings[2] as SGTextView
        titleTextView.setTag(null)
        statusPanel = bindings[6] as SGStatusPanel
        statusPanel.setTag(null)
        bottomContainer = bindings[7] as FrameLayout
        bottomContainer.setTag(null)
        detailTextView = bindings[8] as SGTextView
        detailTextView.setTag(null)
        subtitleTextView = bindings[9] as SGTextView
        subtitleTextView.setTag(null)
        primaryButton.setTag(null)
        scrollContainer.setTag(null)
        setRootTag(view)
        mCallback1 = ClickListener(this, 1)
        // invalidateAll replaces the initial -1 with 0x80, which lies inside every mask
        // executeBindings tests. The first pass therefore sets every view, the stepper model and
        // the click listener.
        invalidateAll()
    }

    // Listener Stub Implementations
    override fun onClick(sourceId: Int) {
        // The view model is read at click time, so a model set after the listener was attached is
        // still used. With none set, the click does nothing.
        val viewModel = this.viewModel
        if (viewModel != null) {
            val logger = Logger.instance
            logger.debug(
                "MeldaVexViewModel: Change button clicked for BF01 account %s",
                viewModel.loanAccount.accountNumber
            )
            // The checks run in order and each one stops the click: a request in flight, then a
            // pending assessment, then an unchanged amount, then a missing assessment result.
            if (viewModel.requestInFlight) {
                logger.debug("MeldaVexViewModel: changeButtonClicked: request ignored as call already in-flight")
            } else if (viewModel.pendingAssessment != null) {
                logger.debug("MeldaVexViewModel: changeButtonClicked: request ignored as there is a pending assessment")
            } else {
                val formState = viewModel.formState
                val amountUnchanged = viewModel.isUnchangedAmount(formState.amountStepperModel.currentAmount())
                val context = viewModel.context
                // An unchanged amount is the only stop the user sees, as an error message on the
                // stepper. The other stops only write a debug log.
                if (amountUnchanged) {
                    val type = SGAmountStepperModel.MessageType.Error
                    val message = context.getString(R.string.MeldaVex_Stepper_Error_NoChange)
                    formState.amountStepperModel.showMessage(type, message)
                } else if (viewModel.assessmentResult == null) {
                    logger.debug("MeldaVexViewModel: changeButtonClicked: request ignored as there is no assessment dto response")
                } else {
                    val event = AnalyticsEvent.Builder()
                    event.setName("businessLoansChangeRepayment:2.finaliseAmount")
                    event.addAttribute("eventOrigin", "User")
                    event.addAttribute("loanAccountNumber", viewModel.loanAccount.accountNumber)
                    // The event is tracked before the sheet is requested, so it is recorded
                    // whether or not the user goes on to confirm.
                    event.track(viewModel.analytics)
                    val dto = viewModel.assessmentResult
                    val payment = viewModel.loanAccount.frequencyPayment
                    // This falls back to an empty string when assessmentResult or the account's
                    // frequencyPayment is null. The body string is then formatted with nothing in
                    // the confirmation slot.
                    val confirmationText = if (dto != null && payment != null) {
                        viewModel.confirmationTextFormatter.formatRepaymentConfirmation(
                            payment.frequencyCode,
                            dto.currentLoanState.repaymentAmount,
                            dto.futureLoanState.repaymentAmount,
                            payment.date
                        )
                    } else {
                        ""
                    }
                    val config = SGConfirmationBottomSheet.Config()
                    config.title = context.getString(R.string.ChangeRepayment_BottomSheet_Title)
                    config.body = context.getString(R.string.ChangeRepayment_BottomSheet_ConfirmationBody, confirmationText)
                    config.lightButtons()
                    config.confirmButtonTextColor = nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Action
                    config.confirmButtonText = context.getString(R.string.ChangeRepayment_BottomSheet_ButtonConfirm)
                    config.cancelButtonTextColor = nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Tertiary
                    config.cancelButtonText = context.getString(R.string.ChangeRepayment_BottomSheet_ButtonCancel)
                    config.isCancelable = false
                    config.autoDismiss = true
                    // The binding does not show the sheet itself. It publishes the config paired
                    // with confirmationRequestId on the view model's event.
                    viewModel.showConfirmationEvent.setValue(Pair(config, viewModel.confirmationRequestId))
                }
            }
        }
    }

    // getters/setters
    override fun setViewModel(viewModel: nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x40 lies in every field mask and in 0xc0. The new view model's formState is read,
            // all six observables are re-registered, and the stepper receives the new amount
            // model.
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        // 6 is the variable id that setVariable accepts.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * @return true if the data has been changed since the last call to {@link #executePendingBindings()}.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x80 alone is enough, because it is part of every mask in executeBindings.
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Slots 0 to 5 match the updateRegistration calls in executeBindings: titleText,
     * statusVisible, subtitleText, scrollVisible, bottomVisible, then detailText. Any other slot
     * returns false and requests no rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelFormStateTitleText(`object` as ObservableField<String>?, fieldId)
            }
            1 -> {
                return onChangeViewModelFormStateStatusVisible(`object` as ObservableBoolean?, fieldId)
            }
            2 -> {
                return onChangeViewModelFormStateSubtitleText(`object` as ObservableField<String>?, fieldId)
            }
            3 -> {
                return onChangeViewModelFormStateScrollVisible(`object` as ObservableBoolean?, fieldId)
            }
            4 -> {
                return onChangeViewModelFormStateBottomVisible(`object` as ObservableBoolean?, fieldId)
            }
            5 -> {
                return onChangeViewModelFormStateDetailText(`object` as ObservableField<String>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelFormStateTitleText(ViewModelFormStateTitleText: ObservableField<String>?, fieldId: Int): Boolean {
        // Field id 0 is the whole-value notification that set() sends on these observables. Other
        // ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFormStateStatusVisible(ViewModelFormStateStatusVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFormStateSubtitleText(ViewModelFormStateSubtitleText: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFormStateScrollVisible(ViewModelFormStateScrollVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFormStateBottomVisible(ViewModelFormStateBottomVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFormStateDetailText(ViewModelFormStateDetailText: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setViewModel(variable as MeldaVexViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The bits are copied and cleared under the lock. A change arriving during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelFormStateTitleTextGet: String? = null
        var viewModelFormStateStatusVisibleGet = false
        var viewModelFormStateSubtitleTextGet: String? = null
        var viewModelFormStateAmountStepperModel: SGAmountStepperModel? = null
        var viewModelFormStateBottomVisibleGet = false
        var viewModelFormStateScrollVisibleGet = false
        val viewModel = this.viewModel
        var viewModelFormStateDetailTextGet: String? = null

        // 0xff covers all eight bits. formState is read once here and shared by every field block
        // below.
        if ((dirtyFlags and 0xffL) != 0L) {

            // read viewModel.formState
            val viewModelFormState = if (viewModel != null) viewModel.formState else null
            // Each mask is the field's own bit plus 0x40 and 0x80. For example, 0xc1 is 0x80 |
            // 0x40 | 0x1, so a field is refreshed when it changes, when the view model is set, or
            // on a full rebind.
            if ((dirtyFlags and 0xc1L) != 0L) {
                // read viewModel.formState.titleText
                val viewModelFormStateTitleText = viewModelFormState?.titleText
                // Registering the current observable moves the listener when formState changes
                // with a new view model. With no view model, null is passed and the slot stops
                // listening.
                updateRegistration(0, viewModelFormStateTitleText)
                // read viewModel.formState.titleText.get()
                viewModelFormStateTitleTextGet = viewModelFormStateTitleText?.get()
            }
            if ((dirtyFlags and 0xc2L) != 0L) {
                // read viewModel.formState.statusVisible
                val viewModelFormStateStatusVisible = viewModelFormState?.statusVisible
                updateRegistration(1, viewModelFormStateStatusVisible)
                // read viewModel.formState.statusVisible.get()
                viewModelFormStateStatusVisibleGet = viewModelFormStateStatusVisible?.get() ?: false
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                // read viewModel.formState.subtitleText
                val viewModelFormStateSubtitleText = viewModelFormState?.subtitleText
                updateRegistration(2, viewModelFormStateSubtitleText)
                // read viewModel.formState.subtitleText.get()
                viewModelFormStateSubtitleTextGet = viewModelFormStateSubtitleText?.get()
            }
            // The stepper model has no registration slot. A replaced formState.amountStepperModel
            // is picked up only when the view model is set or everything is invalidated.
            if ((dirtyFlags and 0xc0L) != 0L) {
                // read viewModel.formState.amountStepperModel
                viewModelFormStateAmountStepperModel = viewModelFormState?.amountStepperModel
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                // read viewModel.formState.scrollVisible
                val viewModelFormStateScrollVisible = viewModelFormState?.scrollVisible
                updateRegistration(3, viewModelFormStateScrollVisible)
                // read viewModel.formState.scrollVisible.get()
                viewModelFormStateScrollVisibleGet = viewModelFormStateScrollVisible?.get() ?: false
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                // read viewModel.formState.bottomVisible
                val viewModelFormStateBottomVisible = viewModelFormState?.bottomVisible
                updateRegistration(4, viewModelFormStateBottomVisible)
                // read viewModel.formState.bottomVisible.get()
                viewModelFormStateBottomVisibleGet = viewModelFormStateBottomVisible?.get() ?: false
            }
            // Example: only detailText changing sets 0x20. 0x20 & 0xe0 is nonzero, so just this
            // read and its setText run, while 0xc1, 0xc2, 0xc4, 0xc8 and 0xd0 all miss.
            if ((dirtyFlags and 0xe0L) != 0L) {
                // read viewModel.formState.detailText
                val viewModelFormStateDetailText = viewModelFormState?.detailText
                updateRegistration(5, viewModelFormStateDetailText)
                // read viewModel.formState.detailText.get()
                viewModelFormStateDetailTextGet = viewModelFormStateDetailText?.get()
            }
        }

        if ((dirtyFlags and 0xc0L) != 0L) {
            // With no view model, the stepper is given a null data model.
            this.amountStepper.setDataModel(viewModelFormStateAmountStepperModel)
        }
        // This is one-time setup on a full rebind. The status panel starts with its loading
        // indicator shown and its status text hidden, and later passes change only its visibility.
        // The click listener reads viewModel at click time, so it is set once.
        if ((dirtyFlags and 0x80L) != 0L) {
            this.contentFrame.setTag(null)
            this.statusPanel.setLoadingIndicatorVisible(true)
            this.statusPanel.setStatusTextVisible(false)
            this.primaryButton.setOnClickListener(mCallback1)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelFormStateTitleTextGet)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            // The panel's visibility is updated on its own, so the indicator and text flags set on
            // a full rebind stay as they were.
            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelFormStateStatusVisibleGet)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.bottomContainer, viewModelFormStateBottomVisibleGet)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTextView, viewModelFormStateDetailTextGet)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextView, viewModelFormStateSubtitleTextGet)
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            // Like the other visibility flags, scroll visibility goes through the shared
            // bindVisibility adapter with false as the fallback when there is no view model.
            ViewBindingAdapters.bindVisibility(this.scrollContainer, viewModelFormStateScrollVisibleGet)
        }
    }
}
