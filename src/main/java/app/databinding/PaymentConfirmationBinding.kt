/*
 * Binds the payment-confirmation layout to a PaymentViewModel and turns the submit button's tap
 * into a confirmation bottom sheet. A bit field of dirty flags tracks what changed: the view
 * model, the two observable visibility flags of its payee form, or a full invalidation. The
 * data-binding framework later calls executeBindings, which reads and clears those flags and
 * pushes only the affected form models and visibility values into the cells. A tap goes through
 * the shared click listener to onClick. There the form is validated, the outcome is logged and,
 * when nothing is missing, a sheet builder is filled and posted on the view model's events.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import app.callback.BindingClickListener as PaymentClickListener
import app.payments.confirm.SGTextInfoFactory
import app.currency2.Currency
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellTextViewModel
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

class PaymentConfirmationBinding : PaymentBinding, PaymentClickListener.OnClickCallback {
    /**
     * Bit 1 is particularsVisible, bit 2 actionsVisible, bit 4 the view model and bit 8 a full
     * invalidation. The starting value of -1 is replaced by 8 when the constructor calls
     * invalidateAll.
     */
    private var mDirtyFlags = -1L
    /**
     * This one listener instance is attached to the submit button and routes taps to onClick.
     */
    private val mClickListener: View.OnClickListener

    /**
     * mapBindings collects 14 views from the inflated hierarchy into an array. Tagged views go
     * into their fixed slots, and the two views in bindingIds are found by id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            14,
            null,
            bindingIds
        )
    )

    /**
     * Each array index is cast to the view type the base class expects in that constructor
     * position, so the casts must follow the layout's slot order. Slot 0 is the root FrameLayout,
     * which is not passed on.
     */
    private constructor(
        component: DataBindingComponent?,
        view: View,
        os: Array<Any>
    ) : super(
        component,
        view,
        os[7] as SGCellFormDn,
        os[8] as SGCellFormDn,
        os[9] as SGCellFormDn,
        os[1] as SGMediaTile,
        os[11] as SGPrimaryButtonAction,
        os[3] as LinearLayout,
        os[5] as SGCellFormDn,
        os[4] as SGCellFormDn,
        os[6] as SGCellDetailSwitchDn,
        os[10] as SGCellFormDn,
        os[2] as SGMediaTile
    ) {
        // The layout tags were only needed by mapBindings to find the views, so they are cleared
        // once the views are mapped.
        this.payeeCell.tag = null
        this.referenceCell.tag = null
        this.particularsCell.tag = null
        this.logoTile.tag = null
        (os[0] as FrameLayout).tag = null
        this.submitButton.tag = null
        this.actionsContainer.tag = null
        this.amountCell.tag = null
        this.dateCell.tag = null
        this.weldeVia.tag = null
        this.codeCell.tag = null
        this.accountLogoTile.tag = null
        // Stores this binding on the root view.
        setRootTag(view)
        // The 1 is handed back as the index argument of onClick.
        mClickListener = PaymentClickListener(this, 1)
        // Raises bit 8 and asks for a rebind, so the first executeBindings fills every cell.
        invalidateAll()
    }


    /**
     * Takes a snapshot of the dirty bits and then runs only the steps whose mask overlaps them.
     * Bit 8 is in every mask, so a full invalidation runs all of them.
     */
    override fun executeBindings() {
        var firstNameViewModel: SGCellFormModel? = null
        var referenceCellViewModel: SGCellFormModel? = null
        var lastNameViewModel: SGCellFormModel? = null
        val paymentViewModel = viewModel
        val dirtyFlags: Long
        var paymentVisibility = false
        var switchDetailsViewModel: SGCellDetailSwitchModel? = null
        var accountViewModel: SGMediaTileModel? = null
        var particularsCellViewModel: SGCellFormModel? = null
        var amountCellViewModel: SGCellFormModel? = null
        var actionsVisibility = false
        var codeCellViewModel: SGCellFormModel? = null
        var payeeAccountViewModel: SGMediaTileModel? = null
        // The flags are read and reset under the lock, so a change that arrives while binding runs
        // sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // 15 covers all four bits. The payee form is read only when something changed.
        if (dirtyFlags and 15 != 0L) {
            var payeeForm: PaymentViewModel.PayeeForm? = null
            if (paymentViewModel != null) payeeForm = paymentViewModel.payeeForm
            // Mask 12 means the view model changed or everything is invalid. With a null view
            // model or form, the locals stay null and the cells keep their old models.
            if (dirtyFlags and 12 != 0L && payeeForm != null) {
                firstNameViewModel = payeeForm.firstName
                referenceCellViewModel = payeeForm.reference
                lastNameViewModel = payeeForm.lastName
                codeCellViewModel = payeeForm.code
                switchDetailsViewModel = payeeForm.switchModel
                particularsCellViewModel = payeeForm.particulars
                amountCellViewModel = payeeForm.amount
                accountViewModel = payeeForm.fromAccount
                payeeAccountViewModel = payeeForm.toAccount
            }
            // Mask 13 adds bit 1. The observable is (re)registered under local id 0 so that later
            // toggles reach onFieldChange, and a missing observable counts as hidden.
            if (dirtyFlags and 13 != 0L) {
                val payeeFormParticularsVisible = payeeForm?.particularsVisible
                updateRegistration(0, payeeFormParticularsVisible)
                val accountsVisible =
                    payeeFormParticularsVisible != null && payeeFormParticularsVisible.get()
                paymentVisibility = accountsVisible
            }
            // Mask 14 adds bit 2 and works the same way for actionsVisible under local id 1.
            if (dirtyFlags and 14 != 0L) {
                val actionsVisibilityObservable = payeeForm?.actionsVisible
                updateRegistration(1, actionsVisibilityObservable)
                val visible =
                    actionsVisibilityObservable != null && actionsVisibilityObservable.get()
                actionsVisibility = visible
            }
        }
        // Each setter runs only when its model is non-null, so a null form model leaves the cell's
        // current model in place.
        if (dirtyFlags and 12 != 0L) {
            amountCellViewModel?.let(this.payeeCell::setFormModel)
            referenceCellViewModel?.let(this.referenceCell::setFormModel)
            particularsCellViewModel?.let(this.particularsCell::setFormModel)
            accountViewModel?.let(this.logoTile::setDataModel)
            lastNameViewModel?.let(this.amountCell::setFormModel)
            firstNameViewModel?.let(this.dateCell::setFormModel)
            switchDetailsViewModel?.let(this.weldeVia::setDetailSwitchModel)
            codeCellViewModel?.let(this.codeCell::setFormModel)
            payeeAccountViewModel?.let(this.accountLogoTile::setDataModel)
        }
        if (dirtyFlags and 13 != 0L) ViewBindingAdapters.bindVisibility(
            this.particularsCell,
            paymentVisibility
        )
        // The listener does not depend on the view model, so it is attached only on a full
        // invalidation.
        if (dirtyFlags and 8 != 0L) {
            this.submitButton.setOnClickListener(this.mClickListener)
        }
        if (dirtyFlags and 14 != 0L) ViewBindingAdapters.bindVisibility(
            this.actionsContainer,
            actionsVisibility
        )
    }

    /**
     * Synchronized so it reads the same flags that the bind and change paths write under the lock.
     */
    @Synchronized
    override fun hasPendingBindings(): Boolean {
        return this.mDirtyFlags != 0L
    }

    /**
     * Assigns 8 rather than OR-ing it in, because bit 8 already forces every step that the other
     * bits would trigger.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8
        }
        this.requestRebind()
    }

    /**
     * Local ids 0 and 1 are the registrations made in executeBindings. Returning true marks a
     * change that needs a rebind, and any other id is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                this.onChangeViewModelParticularsVisible(`object` as ObservableBoolean?, fieldId)
            }
            1 -> {
                this.onChangeViewModelActionsVisible(`object` as ObservableBoolean?, fieldId)
            }
            else -> {
                false
            }
        }
    }

    // Field id 0 signals a change of the whole observable
    private fun onChangeViewModelParticularsVisible(
        viewModelParticularsVisible: ObservableBoolean?,
        variableId: Int
    ): Boolean {
        return if (variableId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1.toLong()
            }
            true
        } else false
    }

    /**
     * Sets bit 2 for a whole-object change of actionsVisible, which reruns the mask 14 step on the
     * next bind.
     */
    private fun onChangeViewModelActionsVisible(
        viewModelActionsVisible: ObservableBoolean?,
        variableId: Int
    ): Boolean {
        return if (variableId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2.toLong()
            }
            true
        } else false
    }

    /**
     * Only variable id 6 is accepted. For any other id it returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var bound = true
        // 6 is the binding variable id of the view model
        if (6 == variableId) {
            setViewModel(variable as PaymentViewModel?)
        } else {
            bound = false
        }
        return bound
    }

    /**
     * The index passed in is the 1 given to the listener and is not read. Without a view model the
     * tap does nothing.
     */
    override fun onClick(index: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            // touchAllFields runs before the account checks, so an account field adds its error
            // text and a missing-field entry only when it is still a placeholder and its showError
            // flag is set.
            viewModel.touchAllFields()
            val missingFieldList = ArrayList<String>()
            val payeeForm = viewModel.payeeForm
            val context = viewModel.context
            if (payeeForm.fromAccount.isPlaceholder.get()) {
                if (payeeForm.fromAccount.showError.get()) {
                    payeeForm.fromAccount.setErrorText(
                        context.getString(
                            R.string.SelectAnAccount
                        )
                    )
                    missingFieldList.add("fromAccount")
                }
            }
            if (payeeForm.toAccount.isPlaceholder.get()) {
                if (payeeForm.toAccount.showError.get()) {
                    payeeForm.toAccount.setErrorText(
                        context.getString(R.string.SelectAPayee)
                    )
                    missingFieldList.add("toAccount")
                }
            }
            // The amount, payee name and account number checks come from the view model, and each
            // failure adds its own name to the list.
            if (!viewModel.isAmountValid) missingFieldList.add(
                "amount"
            )
            if (!viewModel.isPayeeNameValid) missingFieldList.add(
                "payeeName"
            )
            if (!viewModel.isAccountNumberValid) missingFieldList.add(
                "accountNumber"
            )
            // Every tap with a view model is logged: "success" with an empty list or "missingInfo"
            // with the names collected above.
            if (missingFieldList.isEmpty()) viewModel.analyticsTracker.logFinalise(
                "success",
                missingFieldList
            )
            else viewModel.analyticsTracker.logFinalise(
                "missingInfo",
                missingFieldList
            )
            // The sheet is built only when no field is missing.
            if (missingFieldList.isEmpty()) {
                // The source account is the one at the selection index in the view model's account
                // list.
                val selectedIndex =
                    viewModel.accountSelection.selectedIndex
                val fromAccount: Account =
                    viewModel.accountSelection.accounts[selectedIndex]
                val amount =
                    Money(payeeForm.amount.value.get(), Currency.DEFAULT)
                // A null recurrence mode falls back to the default recurrence option.
                val payeeFrequency =
                    viewModel.state.recurrenceMode ?: viewModel.recurrenceOptions.default
                val payeeDate =
                    viewModel.state.paymentDate
                val selectedAccountIndex =
                    viewModel.state.payeeRank
                // -999: no saved payee account is selected, so the typed payee name is shown
                val payeeAccount =
                    if (selectedAccountIndex == -999) payeeForm.firstName.value.get() + " " + payeeForm.lastName.value.get()
                    else viewModel.selectedPayee()?.accountNumber ?: ""
                val factory =
                    viewModel.sheetFactory
                val pairs =
                    ArrayList<Pair<Any?, PaymentViewModel.BottomSheetItemType?>>()
                // These blocks set the order of the sheet items: summary, timezone note, fees
                // info, then the fees learn-more link. A null message is left out, and the later
                // items move up.
                run {
                    val summary = factory.getMessage(
                        fromAccount,
                        payeeFrequency,
                        payeeDate
                    )
                    if (summary != null) pairs.add(
                        Pair(
                            summary,
                            PaymentViewModel.BottomSheetItemType.TextView
                        )
                    )
                }
                run {
                    val header = factory.getTimezoneMessage()
                    if (header != null) pairs.add(
                        Pair(
                            header,
                            PaymentViewModel.BottomSheetItemType.TextView
                        )
                    )
                }
                run {
                    val info = factory.getFeesMessage(fromAccount)
                    if (info != null) pairs.add(
                        Pair(
                            info,
                            PaymentViewModel.BottomSheetItemType.TextInfo
                        )
                    )
                }
                run {
                    val footer = factory.getFeesLearnMore(fromAccount)
                    if (footer != null) pairs.add(
                        Pair(
                            footer,
                            PaymentViewModel.BottomSheetItemType.TextView
                        )
                    )
                }
                // nextItemIsTextInfo looks one item ahead. The size check keeps the last item from
                // reading past the end. For example, with all four items present, the timezone
                // note sits above the fees info and gets SG_Space0, while the summary and footer
                // get SG_Space3. With the timezone note null, the summary gets SG_Space0 instead.
                val paymentFeedItems = ArrayList<SGCellModel>()
                var i = 0
                for (item in pairs) {
                    val nextItemIsTextInfo =
                        i != pairs.size - 1 && pairs[i + 1].second === PaymentViewModel.BottomSheetItemType.TextInfo
                    when (item.second) {
                        PaymentViewModel.BottomSheetItemType.TextView -> {
                            val cellViewModel = SGCellTextViewModel()
                            cellViewModel.text.set(item.first as CharSequence?)
                            cellViewModel.textType.set(SGTextType.SGTextIntroDn)
                            // No bottom margin directly above an info message
                            cellViewModel.marginSize.set(if (nextItemIsTextInfo) nz.co.belretro.droidbanking.R.dimen.SG_Space0 else nz.co.belretro.droidbanking.R.dimen.SG_Space3)
                            cellViewModel.paddingSize.set(nz.co.belretro.droidbanking.R.dimen.SG_Space0)
                            paymentFeedItems.add(cellViewModel)
                        }
                        // Info items are stored as plain strings through toString, while text-view
                        // items are cast to CharSequence.
                        PaymentViewModel.BottomSheetItemType.TextInfo -> {
                            val cellSGCellBasicMessageModel =
                                SGCellBasicMessageModel(SGTextInfoFactory.CONTEXT_FACTORY)
                            cellSGCellBasicMessageModel.text.set(item.first.toString())
                            cellSGCellBasicMessageModel.textStyle.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
                            paymentFeedItems.add(cellSGCellBasicMessageModel)
                        }
                        else -> {
                        }
                    }
                    i++
                }
                // The builder is fully configured here: cancellable, tap-to-dismiss, title and
                // close button hidden, no divider. Its message is built from the source account,
                // the payee text and the amount.
                val bottomSheetBuilder = SGConfirmationBottomSheet.SGConfirmationBottomSheetBuilder()
                bottomSheetBuilder.cancellable = true
                bottomSheetBuilder.title =
                    factory.getConfirmPaymentText()
                bottomSheetBuilder.message =
                    factory.getFromAndToAccountsText(
                        fromAccount,
                        payeeAccount,
                        amount
                    )
                bottomSheetBuilder.buttonColor = nz.co.belretro.droidbanking.R.color.SG_MidblueText
                bottomSheetBuilder.primaryButtonText =
                    factory.getConfirmText()
                bottomSheetBuilder.secondaryButtonText =
                    factory.getCancelText()
                bottomSheetBuilder.hasCloseButton = false
                bottomSheetBuilder.showTitle = false
                bottomSheetBuilder.dismissOnTap = true
                bottomSheetBuilder.items = paymentFeedItems
                bottomSheetBuilder.isDividerVisible = false
                // Assigning the builder to the event is the only output of a successful tap, and
                // whatever observes showConfirmationSheet is left to show it.
                viewModel.events.showConfirmationSheet.value =
                    bottomSheetBuilder
            }
        }
    }

    /**
     * Raises bit 4, reports property 6 as changed and requests a rebind, so the next
     * executeBindings reloads the form models and both visibility flags.
     */
    override fun setViewModel(viewModel: PaymentViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4.toLong()
        }
        this.notifyPropertyChanged(6)
        super.requestRebind()
    }

    companion object {
        /**
         * Maps the two container ids to array slots 12 and 13 for mapBindings.
         */
        private val bindingIds: SparseIntArray? = SparseIntArray()

        init {
            bindingIds!!.put(R.id.scrollContainer, 12)
            bindingIds.put(R.id.accountsContainer, 13)
        }
    }
}
