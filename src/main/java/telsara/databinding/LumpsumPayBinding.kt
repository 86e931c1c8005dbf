/*
 * Binds the lump sum payment screen's views to a LumpsumViewModel and turns a pay button tap into
 * a confirmation sheet request. Each observable field on the view model's tiles owns one dirty
 * bit. Setting the view model or changing a field marks bits, and requestRebind then schedules
 * executeBindings, which reads only the changed values and pushes them into the views. The pay
 * button's listener calls back into onClick, which checks the selected from account and the
 * entered amount, logs an analytics event and posts the sheet configuration together with the view
 * model's confirmation listener.
 */
package telsara.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.logging5.EventLoggerProvider
import app.callback.BindingClickListener as ClickListener
import kotlin.Pair
import logging.Logger as BusinessLogging
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.util.NumberChecks

/**
 * Binding for the lump sum pay layout. The pay button opens a confirmation sheet
 * for the entered amount and the selected from account.
 */
class LumpsumPayBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : LumpsumBinding(bindingComponent, view, bindings[4] as SGCellFormDn
    , bindings[5] as FrameLayout
    , bindings[2] as SGMediaTile
    , bindings[6] as SGPrimaryButtonAction
    , bindings[1] as ScrollView
), ClickListener.Listener {

    /**
     * mapBindings fills an array of 11 view slots and places accountsContainer at index 10 through
     * viewsWithIds. The primary constructor and init cast slots by fixed index (1, 2, 4, 5 and 6
     * go to the base class; 0, 3, 7, 8 and 9 are read here), so these indexes must match the
     * layout.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, mapBindings(component, view, 11, null, viewsWithIds))

    // views
    val mediaTile2: SGMediaTile
    val actionContainer: FrameLayout
    val bodyText: SGTextView
    val titleText: SGTextView
    /**
     * Created once in init, and attached to primaryButton only when executeBindings handles the
     * full-invalidation bit 0x20.
     */
    val payClickListener: View.OnClickListener?

    var mDirtyFlags: Long = -1L

    /**
     * Clears the tag on each bound view and on the root, then tags the root. invalidateAll then
     * replaces the initial all-ones flags with 0x20, and every branch of the first executeBindings
     * tests that bit, so the first pass binds everything.
     */
    init {
        this.form.tag = null
        this.contentFrame.tag = null
        this.mediaTile.tag = null
        (bindings[0] as FrameLayout).tag = null
        this.mediaTile2 = bindings[3] as SGMediaTile
        this.mediaTile2.tag = null
        this.actionContainer = bindings[7] as FrameLayout
        this.actionContainer.tag = null
        this.bodyText = bindings[8] as SGTextView
        this.bodyText.tag = null
        this.titleText = bindings[9] as SGTextView
        this.titleText.tag = null
        this.primaryButton.tag = null
        this.scrollContainer.tag = null
        setRootTag(view)
        // listeners
        this.payClickListener = ClickListener(this, 1)
        invalidateAll()
    }


    /**
     * Does nothing when there is no view model, and only logs when a call is already in flight.
     */
    override fun onClick(sourceId: Int) {
        viewModel?.let {
            BusinessLogging.logger.debug(
                "LumpsumViewModel: Pay button clicked for BF01 account %s",
                it.loanAccount.accountNumber
            )
            if (!it.callInFlight) {
                // Find the from account and the amount, then put them together in a confirmation sheet

                var banking: Account? = null
                val selectedAccountKey = it.selectedFromAccountId
                val tiles = it.tiles
                val ctx = it.context
                // -1 means no from account is selected. The error text is set, but the method goes
                // on so that an amount error can show at the same time.
                if (selectedAccountKey != -1) {
                    // Money from account selected
                    banking = it.accounts.get(selectedAccountKey)
                } else {
                    tiles.fromAccountTile.setErrorText(ctx.getString(R.string.Lumpsum_Pay_No_From_Account))
                }

                val amountText = it.enteredAmount()
                // An amount that is not positive or not a number shows the no-amount error, and no
                // sheet is shown.
                if (NumberChecks.isPositiveNumber(amountText)) {
                    // Building the Money can still fail after the positive-number check. A failure
                    // shows the invalid-amount error and stops.
                    val amount = try {
                        Money(amountText!!, it.loanAccount.currency)
                    } catch (e: Exception) {
                        BusinessLogging.logger.debug("LumpsumViewModel: invalid amount")
                        tiles.amountForm.setErrorText(
                            ctx.getString(
                                nz.co.belretro.droidbanking.R.string.TransferFunds_InvalidAmount
                            ))
                        return
                    }
                    // This check comes after the amount check so the amount is still validated
                    // when no account is selected; the account error text was already set above.
                    if (banking == null) {
                        return
                    }
                    // Without an assessment no sheet is shown, and the null is reported to the
                    // error reporter instead of being thrown.
                    if (it.lastAssessment == null) {
                        BusinessLogging.logger.debug("LumpsumViewModel: Last assessment is NULL")
                        it.errorReporter.report(NullPointerException("Last assessment is NULL"))
                    } else {

                        // Records an analytics event for the user finalising the amount and
                        // account, before the sheet is posted.
                        val event = EventLoggerProvider.EventBuilder()
                        event.setId("businessLoansLumpSumPayment:2.finaliseAmountAndAccount")
                        event.putData("loanAccountNumber", it.loanAccount.accountNumber)
                        event.putData("eventOrigin", "User")
                        event.build(it.analytics)

                        BusinessLogging.logger.debug(
                            "LumpsumViewModel: Logging Lumpsum payment -Pay- for BF01 account %s",
                            it.loanAccount.accountNumber
                        )

                        val sheetAction = SGConfirmationBottomSheet.ConfirmationSheetAction()

                        val assessment = it.lastAssessment
                        // For a maturing loan the header shows amountToMatureLoan instead of the
                        // amount the user entered.
                        sheetAction.title =
                            if (assessment != null && assessment.isMaturingLoan) {
                                ctx.getString(
                                    R.string.Lumpsum_Pay_Header_Mature,
                                    it.formatAmount(assessment.amountToMatureLoan),
                                    it.loanAccount.displayName
                                )
                            } else {
                                ctx.getString(
                                    R.string.Lumpsum_Pay_Header,
                                    it.formatAmount(amount),
                                    it.loanAccount.displayName
                                )
                            }

                        val assessment2 = it.lastAssessment
                        sheetAction.message =
                            if (assessment2 != null && assessment2.isMaturingLoan) {
                                // Zero accrued interest picks the no-interest text. Nonzero
                                // interest and a null loan state or interest both use the text
                                // that includes the formatted interest. Every variant appends
                                // fromAccountDetails for the chosen account.
                                assessment2.currentLoanState?.accruedInterest?.let { interest ->
                                    if (interest.isZero)
                                        ctx.getString(
                                            R.string.Lumpsum_Pay_Body_Mature_No_Interest,
                                            it.formatAmount(assessment2.amountToMatureLoan),
                                            banking.displayName
                                        ) + it.fromAccountDetails(
                                            banking
                                        )
                                    else ctx.getString(
                                        R.string.Lumpsum_Pay_Body_Mature,
                                        it.formatAmount(assessment2.amountToMatureLoan),
                                        banking.displayName,
                                        it.formatAmount(assessment2.currentLoanState?.accruedInterest)
                                    ) + it.fromAccountDetails(banking)
                                } ?: ctx.getString(
                                    R.string.Lumpsum_Pay_Body_Mature,
                                    it.formatAmount(assessment2.amountToMatureLoan),
                                    banking.displayName,
                                    it.formatAmount(assessment2.currentLoanState?.accruedInterest)
                                ) + it.fromAccountDetails(
                                    banking
                                )
                            } else {
                                ctx.getString(
                                    R.string.Lumpsum_Pay_Body,
                                    it.formatAmount(amount),
                                    banking.displayName
                                ) + it.fromAccountDetails(
                                    banking
                                )
                            }

                        sheetAction.lightButtons()
                        sheetAction.confirmButtonTextColor = nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Action
                        sheetAction.confirmText = ctx.getString(R.string.Lumpsum_Pay_Confirm)
                        sheetAction.cancelButtonTextColor = nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Tertiary
                        sheetAction.cancelText = ctx.getString(R.string.Lumpsum_Pay_Cancel)

                        // The sheet stays open after confirm, so confirmationListener decides when
                        // it closes; cancelable lets the user dismiss it.
                        sheetAction.dismissOnConfirm = false
                        sheetAction.cancelable = true

                        // Posting the pair hands the sheet and its listener to whatever observes
                        // confirmationSheet.
                        it.confirmationSheet.value = Pair(sheetAction, it.confirmationListener)
                    }
                } else {
                    tiles.amountForm.setErrorText(ctx.getString(R.string.Lumpsum_Pay_No_Amount))
                }


            } else {
                BusinessLogging.logger.debug(
                    "LumpsumViewModel: payButtonClicked: request ignored as call already in-flight"
                )
            }
        }
    }

    /**
     * Sets bit 0x10 so the next executeBindings reloads the tile models and re-reads all four
     * observable fields. It then notifies property id 6 and schedules a rebind.
     */
    override fun setViewModel(viewModel: LumpsumViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Bit layout: 0x1 title, 0x2 action visibility, 0x4 content visibility, 0x8 body, 0x10
        // view model, 0x20 full invalidation. The flags are read and cleared under the lock, so
        // changes that arrive during binding set fresh bits for the next pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var formModel: SGCellFormModel? = null
        var fromTileModel: SGMediaTileModel? = null
        var titleTextValue: String? = null
        var actionVisible = false
        var bodyTextValue: String? = null
        var loanTileModel: SGMediaTileModel? = null
        var contentVisible = false
        // 0x3f covers every bit. Each later test ORs one field bit with 0x30, so a new view model
        // or a full invalidation re-reads every field.
        if (dirtyFlags and 0x3fL != 0L) {
            val tiles = viewModel?.tiles
            if (dirtyFlags and 0x30L != 0L && tiles != null) {
                formModel = tiles.amountForm
                loanTileModel = tiles.loanAccountTile
                fromTileModel = tiles.fromAccountTile
            }
            if (dirtyFlags and 0x31L != 0L) {
                val titleField = tiles?.titleText
                // updateRegistration moves the observer to the current field, so a later change to
                // it reaches onFieldChange with local id 0. The same holds for ids 1 to 3 below.
                updateRegistration(0, titleField)
                titleTextValue = titleField?.get()
            }
            if (dirtyFlags and 0x32L != 0L) {
                val actionField = tiles?.actionVisible
                updateRegistration(1, actionField)
                actionVisible = actionField?.get() ?: false
            }
            if (dirtyFlags and 0x34L != 0L) {
                val contentField = tiles?.contentVisible
                updateRegistration(2, contentField)
                // safeUnbox turns a null Boolean into false, which hides the scroll container.
                contentVisible = ViewDataBinding.safeUnbox(contentField?.get())
            }
            if (dirtyFlags and 0x38L != 0L) {
                val bodyField = tiles?.bodyText
                updateRegistration(3, bodyField)
                bodyTextValue = bodyField?.get()
            }
        }
        if (dirtyFlags and 0x30L != 0L) {
            // A null form model leaves the form's previous model in place, while both media tiles
            // are given null.
            formModel?.let { this.form.setFormModel(it) }
            this.mediaTile.setDataModel(fromTileModel)
            this.mediaTile2.setDataModel(loanTileModel)
        }
        // Runs only on full invalidation, so the pay listener is attached once rather than on
        // every view model change.
        if (dirtyFlags and 0x20L != 0L) {
            this.contentFrame.tag = null
            this.primaryButton.setOnClickListener(payClickListener)
        }
        if (dirtyFlags and 0x32L != 0L) {
            ViewBindingAdapters.bindVisibility(actionContainer, actionVisible)
        }
        if (dirtyFlags and 0x38L != 0L) {
            TextViewBindingAdapter.setText(bodyText, bodyTextValue)
        }
        if (dirtyFlags and 0x31L != 0L) {
            TextViewBindingAdapter.setText(titleText, titleTextValue)
        }
        if (dirtyFlags and 0x34L != 0L) {
            ViewBindingAdapters.bindVisibility(scrollContainer, contentVisible)
        }
    }

    /**
     * True while any dirty bit is set, including before the first executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so pending field and view model bits are dropped. Every
            // branch in executeBindings also tests 0x20, so nothing is skipped.
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Maps local field ids 0 to 3 to bits 0x1 to 0x8. Only fieldId 0 marks the bit and returns
     * true; other property ids and unknown local ids return false. For example, a change to
     * actionVisible (local id 1) sets 0x2, so the next pass updates only actionContainer's
     * visibility.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // Each observed field owns one dirty bit
        val fieldFlag = when (localFieldId) {
            0 -> 1L
            1 -> 2L
            2 -> 4L
            3 -> 8L
            else -> return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or fieldFlag
            }
            return true
        }
        return false
    }

    /**
     * Accepts only variable id 6, the same id setViewModel notifies. Any other id returns false
     * and changes nothing.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = true
        if (6 == variableId) {
            setViewModel(value as LumpsumViewModel?)
        } else {
            handled = false
        }
        return handled
    }

    companion object {

        // Maps view ids without binding expressions to their index in the bindings array
        @JvmField
        val viewsWithIds = SparseIntArray().apply {
            // Index 10 is the last of the 11 slots passed to mapBindings. accountsContainer has no
            // binding expression, and this class never reads it.
            put(R.id.accountsContainer, 10)
        }
    }

}
