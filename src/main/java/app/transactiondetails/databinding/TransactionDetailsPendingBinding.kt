/*
 * Binds a transaction-details layout, which holds a regular set of rows and a parallel set of
 * pending rows, to a TransactionDetailsContentViewModel, and turns three button taps into
 * navigation events. Changes flow one way: an observable in the view model's viewState fires,
 * onFieldChange maps its local id to one bit in dirtyFlags, the library schedules a rebind, and
 * executeBindings rereads only the observables whose bits are set and writes only the views that
 * depend on them. Setting the view model or calling invalidateAll sets a high bit that every mask
 * includes, so the next pass rereads and rebinds everything. After construction, every read and
 * write of dirtyFlags happens inside synchronized(this), so bits set from other threads are not
 * lost. Taps post Intents on the view model's event fields instead of starting activities
 * directly.
 */
package app.transactiondetails.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import analytics.AnalyticsEvent
import app.binding2.ViewBindingAdapters
import app.android.AndroidFacade
import app.transaction.detail.TransactionDetailsContentViewModel
import app.payments.newpayment.PaymentIntentArgs
import kotlin.Pair
import app.callback.BindingClickListener as ActionListenerHolder
import nz.co.belretro.droidbanking.domain.money.formatMoney
import nz.co.belretro.droidbanking.features.makeapayment.ui.MakeAPaymentWrapperActivity
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGoDn
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

/**
 * The ten views cast from slots 35, 36, 30, 2, 61, 62, 60, 29, 63 and 64 of the bindings array go
 * to the base class, and the rest are held in the fields below. The class is also the click
 * handler behind the three listeners built in init, which call onClick with the source ids 1, 2
 * and 3.
 */
class TransactionDetailsPendingBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : TransactionDetailsPendingBindingBase(component, root, bindings[35] as SGCellBaseDataTwoD, bindings[36] as SGCellBaseDataThreeA, bindings[30] as ScrollView, bindings[2] as LinearLayout, bindings[61] as SGTextView, bindings[62] as SGSecondaryButtonGoDn, bindings[60] as SGTextView, bindings[29] as SGTextView, bindings[63] as SGBorderlessButtonAction, bindings[64] as StatusMessageView), ActionListenerHolder.ClickHandler {

    /**
     * mapBindings walks the inflated tree under root and returns an array of 71 slots, indexes 0
     * to 70. Each tagged view lands at its layout index, and each id in sViewsWithIds lands at the
     * index mapped to it. The null argument is the included-layouts table, so no included layouts
     * are resolved. The private constructor then casts the slots.
     */
    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 71, null, sViewsWithIds))

    /**
     * Holds one bit per reason to rebind. Bits 0 to 28 (0x1 to 0x10000000) stand for the 29
     * observables in local-id order, bit 29 (0x20000000) for a new view model and bit 30
     * (0x40000000) for a full invalidate. Bits 31 and 32 are set only on executeBindings' local
     * copy. The field starts at -1 (all bits), so hasPendingBindings reports true until init's
     * invalidateAll replaces it with the invalidate bit.
     */
    @JvmField
    var dirtyFlags = -1L
    /**
     * Shown only while editEnabled is false, together with the scroll view held by the base class;
     * progressBar always takes the opposite state.
     */
    @JvmField
    val detailsScrollView: ScrollView
    /**
     * This divider, disputeHeader and their two pending counterparts all follow disputeVisible
     * (local id 28).
     */
    @JvmField
    val disputeDivider: View
    @JvmField
    val disputeHeader: SGTextView
    @JvmField
    val shareCell: SGCellBaseDataTwoD
    @JvmField
    val receiptCell: SGCellBaseDataTwoD
    /**
     * This divider, deleteHeader and both pending counterparts follow deleteVisible (local id 11).
     */
    @JvmField
    val deleteDivider: View
    @JvmField
    val deleteHeader: SGTextView
    /**
     * Regular and pending reject rows share one model and one flag: rejectDetailModel and
     * rejectVisible.
     */
    @JvmField
    val rejectCell: SGCellBaseDataTwoD
    /**
     * Shares approveDetailModel and approveVisible with pendingApproveCell.
     */
    @JvmField
    val approveCell: SGCellBaseDataTwoD
    /**
     * Shares secondaryDetailModel and secondaryVisible with pendingSecondaryCell.
     */
    @JvmField
    val secondaryCell: SGCellBaseDataTwoD
    /**
     * Shares footerDetailModel and footerVisible with pendingFooterCell.
     */
    @JvmField
    val footerCell: SGCellBaseDataTwoD
    /**
     * This divider and dateHeader follow dateVisible, and this binding gives them no pending twin.
     */
    @JvmField
    val dateDivider: View
    @JvmField
    val dateHeader: SGTextView
    /**
     * Bound to amountDetailModel and shown with amountVisible; the amount text itself goes to
     * amountTextView on a separate bit.
     */
    @JvmField
    val amountCell: SGCellBaseDataTwoD
    /**
     * Bound to balanceDetailModel and shown with balanceVisible (local id 12), with no pending
     * twin.
     */
    @JvmField
    val balanceCell: SGCellBaseDataTwoD
    /**
     * Bound to categoryDetailModel and shown with categoryVisible (local id 13), with no pending
     * twin.
     */
    @JvmField
    val categoryCell: SGCellBaseDataTwoD
    /**
     * This divider, referenceHeader and their pending twins show when referenceVisible or
     * repeatVisible is true, so the section heading stays up when only the repeat row is visible.
     */
    @JvmField
    val referenceDivider: View
    @JvmField
    val referenceHeader: SGTextView
    /**
     * Follows referenceVisible alone, unlike the heading above it, and shares referenceDetailModel
     * with pendingReferenceCell.
     */
    @JvmField
    val referenceCell: SGCellBaseDataTwoD
    /**
     * Follows repeatVisible (local id 25), as does pendingRepeatLayout.
     */
    @JvmField
    val repeatLayout: RelativeLayout
    /**
     * Text comes from viewState.amountText through TextViewBindingAdapter.setText, and is
     * rewritten only when bit 15 or a view-model or invalidate bit is set.
     */
    @JvmField
    val amountTextView: SGTextView
    /**
     * Text comes from viewState.headerTitle (local id 2).
     */
    @JvmField
    val pendingHeaderTitleTextView: SGTextView
    /**
     * Takes headerSubtitle as its text and statusIconRes as its text colour resource, each on its
     * own dirty bit, so one can change without touching the other.
     */
    @JvmField
    val pendingHeaderSubtitleTextView: SGTextView
    /**
     * Shares statusText with statusTextView, and both are written in the same step.
     */
    @JvmField
    val pendingStatusTextView: SGTextView
    /**
     * Visible exactly when fromAccountVisible is false, the reverse of pendingFromAccountCell,
     * because the two are written together from one value and its negation.
     */
    @JvmField
    val pendingFromAccountSummaryCell: SGCellBaseDataThreeA
    /**
     * Shown when toAccountVisible is true, while the summary cell held by the base class shows in
     * the opposite case. This cell gets toAccountDetailModel; the summary gets toAccountModel.
     */
    @JvmField
    val pendingToAccountCell: SGCellBaseDataTwoD
    /**
     * All six location views, regular and pending, follow the single flag locationVisible.
     */
    @JvmField
    val pendingLocationDivider: View
    @JvmField
    val pendingLocationHeader: SGTextView
    /**
     * Receives the same statusText as pendingStatusTextView.
     */
    @JvmField
    val statusTextView: SGTextView
    /**
     * Shares locationDetailModel with locationCell.
     */
    @JvmField
    val pendingLocationCell: SGCellBaseDataTwoD
    @JvmField
    val pendingDisputeDivider: View
    @JvmField
    val pendingDisputeHeader: SGTextView
    @JvmField
    val pendingShareCell: SGCellBaseDataTwoD
    @JvmField
    val pendingReceiptCell: SGCellBaseDataTwoD
    /**
     * This divider and pendingFeeHeader follow feeVisible, while pendingFeeCell follows the
     * separate feeDetailVisible, so the heading can show without the row.
     */
    @JvmField
    val pendingFeeDivider: View
    @JvmField
    val pendingFeeHeader: SGTextView
    @JvmField
    val pendingFeeCell: SGCellBaseDataTwoD
    /**
     * Bound to durationDetailModel and shown with durationVisible (local id 20).
     */
    @JvmField
    val pendingDurationCell: SGCellBaseDataTwoD
    /**
     * Bound to noteDetailModel and shown with noteVisible (local id 24).
     */
    @JvmField
    val pendingNoteCell: SGCellBaseDataTwoD
    /**
     * Bound to summaryModel and has no visibility flag of its own.
     */
    @JvmField
    val summaryCell: SGCellBaseDataThreeA
    @JvmField
    val pendingDeleteDivider: View
    @JvmField
    val pendingDeleteHeader: SGTextView
    @JvmField
    val pendingRejectCell: SGCellBaseDataTwoD
    @JvmField
    val pendingApproveCell: SGCellBaseDataTwoD
    @JvmField
    val pendingSecondaryCell: SGCellBaseDataTwoD
    @JvmField
    val pendingFooterCell: SGCellBaseDataTwoD
    @JvmField
    val pendingReferenceDivider: View
    @JvmField
    val pendingReferenceHeader: SGTextView
    @JvmField
    val pendingReferenceCell: SGCellBaseDataTwoD
    @JvmField
    val pendingRepeatLayout: RelativeLayout
    /**
     * Bound to detailSummaryModel and has no visibility flag of its own.
     */
    @JvmField
    val detailSummaryCell: SGCellBaseDataThreeA
    /**
     * Shown while editEnabled is true, which is exactly when both scroll views are hidden.
     */
    @JvmField
    val progressBar: SGProgressBarIndeterminate
    @JvmField
    val locationDivider: View
    @JvmField
    val locationHeader: SGTextView
    @JvmField
    val locationCell: SGCellBaseDataTwoD
    /**
     * Built in init with source ids 1, 3 and 2, and attached in executeBindings only on a full
     * invalidate. learnMoreTextView gets id 1, payAgainButton id 2 and shareButton id 3, and each
     * tap calls onClick with that id.
     */
    @JvmField
    val onClickListenerOne: View.OnClickListener?
    @JvmField
    val onClickListenerThree: View.OnClickListener?
    @JvmField
    val onClickListenerTwo: View.OnClickListener?

    public override fun onClick(sourceId: Int) {
        // Dispatches on the source id given to each listener in init. Every branch reads viewModel
        // once and does nothing when it is null. No branch starts an activity; each posts an
        // Intent through the view model's startActivityEvent or startActivityForResultEvent for an
        // observer to act on. This local Intent holder is assigned only in branch 1.
        lateinit var startActivityForResultEvent: Intent
        when (sourceId) {
            // Learn more: builds a WebViewActivity intent through the view model's framework
            // factory, then uses WebViewBundleWrapper to set URL content, a URL and title from
            // string resources, and an analytics suffix before the intent is posted.
            1 -> {
                // Kept in a local so the null check and every later call use the same view model
                // even if the field is replaced meanwhile.
                val transactionDetailsContentViewModel = viewModel
                if (transactionDetailsContentViewModel != null) {
                    val frameworkClassFactory: AndroidFacade = transactionDetailsContentViewModel.androidFrameworkClassFactory
                    val application = transactionDetailsContentViewModel.app
                    startActivityForResultEvent = frameworkClassFactory.newIntentForClass(application, WebViewActivity::class.java)
                    val wrapper = WebViewBundleWrapper(startActivityForResultEvent, frameworkClassFactory)
                    wrapper.setContentType(WebViewBundleWrapper.ContentType.URL)
                    wrapper.setUrl(application.getString(R.string.TransactionDetailsItem_PendingInformation_Merchant_LearnMoreWebViewUrl))
                    wrapper.setTitle(application.getString(R.string.TransactionDetailsItem_PendingInformation_Merchant_LearnMoreWebViewTitle))
                    wrapper.putSerializable("WVBWWVAPHS", WebViewBundleWrapper.AnalyticsPageHitSuffix.PaymentPending)
                    transactionDetailsContentViewModel.startActivityEvent.setValue(startActivityForResultEvent)
                }
            }
            // Pay again: logs an analytics event, builds a payment intent, adds the transaction's
            // counterparty and payment fields to it as string extras, and posts it paired with the
            // integer 200.
            2 -> {
                val transactionDetailsContentViewModel2 = viewModel
                if (transactionDetailsContentViewModel2 != null) {
                    // The analytics event is built before any intent work begins.
                    val eventBuilder = AnalyticsEvent.Builder()
                    eventBuilder.setId("TransactionDetails: PayAgainTapped")
                    eventBuilder.build(transactionDetailsContentViewModel2.eventLoggerProvider)
                    val allowableIntent: Intent
                    // The release flag picks the target. When true, an addressable payment intent
                    // is built through featureModulesProvider with the transaction's details
                    // packed into SomeoneNewState. When false, a plain MakeAPaymentWrapperActivity
                    // intent is built.
                    val enabled = transactionDetailsContentViewModel2.releaseControlProvider.isMakeAPaymentRewriteEnabled()

                    val frameworkClassFactory = transactionDetailsContentViewModel2.androidFrameworkClassFactory
                    val transaction2 = transactionDetailsContentViewModel2.transaction
                    allowableIntent =
                            if (enabled) {
                                // Requires a loaded transaction, since the !! throws otherwise;
                                // the value is the view model account's hash, which is null when
                                // there is no account.
                                val sourceAccountHash = transaction2!!.let { transactionDetailsContentViewModel2.account?.accountHash }
                                val originName = transaction2.otherPartyName()
                                val deposit = transaction2.otherPartyAccountNumber()
                                // The amount is carried as text produced by formatMoney, not as a
                                // number.
                                val originNotes = formatMoney(transaction2.amount, false)
                                val spendingDescription = transaction2.particulars()
                                val spendingCode = transaction2.code()
                                val spendingRef = transaction2.reference()
                                val spendingParticulars = transaction2.payeeParticulars()
                                val spendingCode2 = transaction2.payeeCode()
                                val spendingRef2 = transaction2.payeeReference()
                                val someoneNewState = PaymentsAddressable.PaymentArguments.SomeoneNewState(originName, deposit, originNotes, spendingDescription, spendingCode, spendingRef, spendingParticulars, spendingCode2, spendingRef2)

                                val paymentWrapperActivity = PaymentsAddressable.PaymentWrapperActivity
                                // sourceAccountHash!! means this branch needs an account with a
                                // hash; the targetPayeeId given here matches the string extra
                                // written below.
                                transactionDetailsContentViewModel2.featureModulesProvider.createIntent(paymentWrapperActivity, PaymentsAddressable.PaymentWrapperActivity.Arguments(origin = PaymentsAddressable.PaymentArguments.Origin.PayAgain, sourceAccountHash = sourceAccountHash!!, targetPayeeId = -999, someoneNewState = someoneNewState))
                            } else {
                                // Flag off: an intent for MakeAPaymentWrapperActivity that so far
                                // carries nothing, so all its data comes from the extras added
                                // below.
                                frameworkClassFactory.newIntentForClass(transactionDetailsContentViewModel2.app, MakeAPaymentWrapperActivity::class.java)
                            }

                    val intent = allowableIntent

                    // Whichever branch built the intent, it is wrapped here and given the same
                    // eleven string extras.
                    val paymentIntentArgs = PaymentIntentArgs(intent, frameworkClassFactory)
                    // Same account hash as in the flag-on branch, but here a null hash is passed
                    // through to putString instead of throwing.
                    paymentIntentArgs.putString("MAPBWSAH", transaction2!!.let { transactionDetailsContentViewModel2.account?.accountHash })
                    paymentIntentArgs.putString("MAPBWTPI", "-999")
                    paymentIntentArgs.putString("MAPBWOOPN", transaction2.otherPartyName())
                    paymentIntentArgs.putString("MAPBWOOTAN", transaction2.otherPartyAccountNumber())
                    paymentIntentArgs.putString("MAPBWOOA", formatMoney(transaction2.amount, false))
                    paymentIntentArgs.putString("MAPBWOOSDP", transaction2.particulars())
                    paymentIntentArgs.putString("MAPBWOOSDC", transaction2.code())
                    paymentIntentArgs.putString("MAPBWOOSDR", transaction2.reference())
                    paymentIntentArgs.putString("MAPBWOOSDPP", transaction2.payeeParticulars())
                    paymentIntentArgs.putString("MAPBWOOSDPC", transaction2.payeeCode())
                    paymentIntentArgs.putString("MAPBWOOSDPR", transaction2.payeeReference())
                    // The pair goes to startActivityForResultEvent's observer as the intent plus
                    // the integer 200.
                    transactionDetailsContentViewModel2.startActivityForResultEvent.setValue(Pair<Intent, Int>(intent, 200))
                }
            }
            // Share: forwards to the view model's trackShareEvent, and is skipped when no view
            // model is set.
            3 -> {
                viewModel?.trackShareEvent("")
            }
        }
    }

    /**
     * True while any bit is set in dirtyFlags; executeBindings zeroes the field at the start of
     * each pass, so this turns false once a pass has begun.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces the flags with bit 30 alone instead of OR-ing it in. Every mask tested in
     * executeBindings includes 0x40000000, so this bit by itself rebinds every view. It also
     * reattaches the click listeners, which happens on no other bit.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40000000L
        }
        // Called after the synchronized block ends, so the lock is held only for the flag write.
        requestRebind()
    }

    /**
     * Change hook for viewState.dateVisible (local id 0). Single-value observables report a change
     * with field id 0, so any other id marks nothing and returns false. On 0 it sets bit 0x1 and
     * returns true, which lets the library schedule a rebind. The hooks below follow the same
     * pattern, each with its own bit.
     */
    private fun onChangeViewModelDateVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        return true
    }

    /**
     * Local id 1 sets bit 0x2, which the 0x60000002 checks use to reread statusIconRes and
     * recolour the header subtitle.
     */
    private fun onChangeViewModelStatusIconRes(observableInt: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        return true
    }

    /**
     * Local id 2 sets bit 0x4, which leads to a reread of headerTitle and a new title text.
     */
    private fun onChangeViewModelHeaderTitle(observableField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
        return true
    }

    /**
     * Local id 3 sets bit 0x8, which toggles amountCell only.
     */
    private fun onChangeViewModelAmountVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
        return true
    }

    /**
     * Local id 4 sets bit 0x10, which toggles footerCell and pendingFooterCell.
     */
    private fun onChangeViewModelFooterVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
        return true
    }

    /**
     * Local id 5 sets bit 0x20, which toggles both secondary cells.
     */
    private fun onChangeViewModelSecondaryVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
        return true
    }

    /**
     * Local id 6 sets bit 0x40, which toggles both receipt cells.
     */
    private fun onChangeViewModelReceiptVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        return true
    }

    /**
     * Local id 7 sets bit 0x80, which rewrites the receipt label on both label views.
     */
    private fun onChangeViewModelReceiptLabel(observableField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
        return true
    }

    /**
     * Local id 8 sets bit 0x100, which drives payAgainButton's visibility.
     */
    private fun onChangeViewModelRecurringVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
        return true
    }

    /**
     * Local id 9 sets bit 0x200, which toggles both reject cells.
     */
    private fun onChangeViewModelRejectVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
        return true
    }

    /**
     * Local id 10 sets bit 0x400, which toggles the pending fee divider and header but not the fee
     * cell.
     */
    private fun onChangeViewModelFeeVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x400L }
        return true
    }

    /**
     * Local id 11 sets bit 0x800, which toggles the four delete divider and header views.
     */
    private fun onChangeViewModelDeleteVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x800L }
        return true
    }

    /**
     * Local id 12 sets bit 0x1000, which toggles balanceCell.
     */
    private fun onChangeViewModelBalanceVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1000L }
        return true
    }

    /**
     * Local id 13 sets bit 0x2000, which toggles categoryCell.
     */
    private fun onChangeViewModelCategoryVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2000L }
        return true
    }

    /**
     * Local id 14 sets bit 0x4000, which flips the from-account cell and its summary cell
     * together.
     */
    private fun onChangeViewModelFromAccountVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4000L }
        return true
    }

    /**
     * Local id 15 sets bit 0x8000, which rewrites amountTextView's text.
     */
    private fun onChangeViewModelAmountText(observableField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8000L }
        return true
    }

    /**
     * Local id 16 sets bit 0x10000, which flips the to-account cell and its summary cell together.
     */
    private fun onChangeViewModelToAccountVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10000L }
        return true
    }

    /**
     * Local id 17 sets bit 0x20000, which rewrites the subtitle text but not its colour.
     */
    private fun onChangeViewModelHeaderSubtitle(observableField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20000L }
        return true
    }

    /**
     * Local id 18 sets bit 0x40000, which toggles both approve cells.
     */
    private fun onChangeViewModelApproveVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40000L }
        return true
    }

    /**
     * Local id 19 sets bit 0x80000, which switches both scroll views against the progress bar.
     */
    private fun onChangeViewModelEditEnabled(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80000L }
        return true
    }

    /**
     * Local id 20 sets bit 0x100000, which toggles pendingDurationCell.
     */
    private fun onChangeViewModelDurationVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100000L }
        return true
    }

    /**
     * Local id 21 sets bit 0x200000, which toggles both share cells.
     */
    private fun onChangeViewModelShareVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200000L }
        return true
    }

    /**
     * Local id 22 sets bit 0x400000, which toggles pendingFeeCell only.
     */
    private fun onChangeViewModelFeeDetailVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x400000L }
        return true
    }

    /**
     * Local id 23 sets bit 0x800000, which toggles the reference cells. Through the
     * referenceChanged mask 0x62800000, it also recomputes the reference headings.
     */
    private fun onChangeViewModelReferenceVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x800000L }
        return true
    }

    /**
     * Local id 24 sets bit 0x1000000, which toggles pendingNoteCell.
     */
    private fun onChangeViewModelNoteVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1000000L }
        return true
    }

    /**
     * Local id 25 sets bit 0x2000000, which toggles both repeat layouts. This bit is also in the
     * reference mask, because the headings depend on repeatVisible.
     */
    private fun onChangeViewModelRepeatVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2000000L }
        return true
    }

    /**
     * Local id 26 sets bit 0x4000000, which toggles all six location views.
     */
    private fun onChangeViewModelLocationVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4000000L }
        return true
    }

    /**
     * Local id 27 sets bit 0x8000000, which rewrites the status text on its two views.
     */
    private fun onChangeViewModelStatusText(observableField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8000000L }
        return true
    }

    /**
     * Local id 28 sets bit 0x10000000, which toggles the four dispute views.
     */
    private fun onChangeViewModelDisputeVisible(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10000000L }
        return true
    }

    /**
     * The library calls this with the local id given to updateRegistration in executeBindings.
     * Each id maps to the hook for the observable registered there, and the cast matches that
     * observable's type; unknown ids return false. Example: viewState.amountVisible.set(true)
     * arrives as (3, observable, 0), sets bit 0x8 and returns true.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelDateVisible(observable as ObservableBoolean?, fieldId)
            1 -> onChangeViewModelStatusIconRes(observable as ObservableInt?, fieldId)
            2 -> onChangeViewModelHeaderTitle(observable as ObservableField<*>?, fieldId)
            3 -> onChangeViewModelAmountVisible(observable as ObservableBoolean?, fieldId)
            4 -> onChangeViewModelFooterVisible(observable as ObservableBoolean?, fieldId)
            5 -> onChangeViewModelSecondaryVisible(observable as ObservableBoolean?, fieldId)
            6 -> onChangeViewModelReceiptVisible(observable as ObservableBoolean?, fieldId)
            7 -> onChangeViewModelReceiptLabel(observable as ObservableField<*>?, fieldId)
            8 -> onChangeViewModelRecurringVisible(observable as ObservableBoolean?, fieldId)
            9 -> onChangeViewModelRejectVisible(observable as ObservableBoolean?, fieldId)
            10 -> onChangeViewModelFeeVisible(observable as ObservableBoolean?, fieldId)
            11 -> onChangeViewModelDeleteVisible(observable as ObservableBoolean?, fieldId)
            12 -> onChangeViewModelBalanceVisible(observable as ObservableBoolean?, fieldId)
            13 -> onChangeViewModelCategoryVisible(observable as ObservableBoolean?, fieldId)
            14 -> onChangeViewModelFromAccountVisible(observable as ObservableBoolean?, fieldId)
            15 -> onChangeViewModelAmountText(observable as ObservableField<*>?, fieldId)
            16 -> onChangeViewModelToAccountVisible(observable as ObservableBoolean?, fieldId)
            17 -> onChangeViewModelHeaderSubtitle(observable as ObservableField<*>?, fieldId)
            18 -> onChangeViewModelApproveVisible(observable as ObservableBoolean?, fieldId)
            19 -> onChangeViewModelEditEnabled(observable as ObservableBoolean?, fieldId)
            20 -> onChangeViewModelDurationVisible(observable as ObservableBoolean?, fieldId)
            21 -> onChangeViewModelShareVisible(observable as ObservableBoolean?, fieldId)
            22 -> onChangeViewModelFeeDetailVisible(observable as ObservableBoolean?, fieldId)
            23 -> onChangeViewModelReferenceVisible(observable as ObservableBoolean?, fieldId)
            24 -> onChangeViewModelNoteVisible(observable as ObservableBoolean?, fieldId)
            25 -> onChangeViewModelRepeatVisible(observable as ObservableBoolean?, fieldId)
            26 -> onChangeViewModelLocationVisible(observable as ObservableBoolean?, fieldId)
            27 -> onChangeViewModelStatusText(observable as ObservableField<*>?, fieldId)
            28 -> onChangeViewModelDisputeVisible(observable as ObservableBoolean?, fieldId)
            else -> false
        }
    }

    /**
     * Accepts only variable id 6, the id setViewModel notifies with, and any other id returns
     * false and changes nothing. The value is cast, so a non-null object of another type throws
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 != variableId) {
            variableSet = false
        } else {
            setViewModel(variable as TransactionDetailsContentViewModel?)
        }
        return variableSet
    }

    /**
     * Stores the model and sets bit 29, so every 0x6000000X mask matches on the next pass, then
     * notifies property 6 and asks for a rebind. A null model is allowed: the next pass binds
     * false, 0 or null everywhere and clears every cell's model.
     */
    override fun setViewModel(transactionDetailsContentViewModel: TransactionDetailsContentViewModel?) {
        viewModel = transactionDetailsContentViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20000000L }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * Copies the flags and zeroes the field under the lock, so a change arriving mid-pass sets a
     * fresh bit and gets its own pass. Then, for each set bit, it reads the matching observable
     * from viewState into a local and registers it under its local id. Finally it writes only the
     * views whose bits are set. Locals keep their defaults when viewState or an observable is
     * null.
     */
    public override fun executeBindings() {
        var dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val transactionDetailsContentViewModel = viewModel
        var viewState: TransactionDetailsContentViewModel.TransactionDetailsViewState? = null
        var dateVisible = false
        var statusIconRes = 0
        var headerTitle: String? = null
        var amountVisible = false
        var footerVisible = false
        var secondaryVisible = false
        var receiptVisible = false
        var receiptLabel: String? = null
        var recurringVisible = false
        var rejectVisible = false
        var feeVisible = false
        var deleteVisible = false
        var balanceVisible = false
        var categoryVisible = false
        var fromAccountVisible = false
        // Inverse of fromAccountVisible. It is assigned only when bit 14, 29 or 30 is set, which
        // is also the only time it is read.
        var fromAccountHidden = false
        var amountText: String? = null
        var toAccountVisible = false
        var toAccountHidden = false
        var headerSubtitle: String? = null
        var approveVisible = false
        var editEnabled = false
        var editDisabled = false
        var durationVisible = false
        var shareVisible = false
        var feeDetailVisible = false
        var referenceVisible = false
        var noteVisible = false
        var repeatObservable: ObservableBoolean? = null
        var repeatVisible = false
        var locationVisible = false
        var statusText: String? = null
        var disputeVisible = false
        var approveDetailModel: SGCellBaseDataTwoDModel? = null
        var feeDetailModel: SGCellBaseDataTwoDModel? = null
        var toAccountSummaryModel: SGCellBaseDataThreeAModel? = null
        var footerDetailModel: SGCellBaseDataTwoDModel? = null
        var receiptDetailModel: SGCellBaseDataTwoDModel? = null
        var secondaryDetailModel: SGCellBaseDataTwoDModel? = null
        var summaryModel: SGCellBaseDataThreeAModel? = null
        var categoryDetailModel: SGCellBaseDataTwoDModel? = null
        var toAccountModel: SGCellBaseDataTwoDModel? = null
        var fromAccountModel: SGCellBaseDataTwoDModel? = null
        var amountDetailModel: SGCellBaseDataTwoDModel? = null
        var referenceDetailModel: SGCellBaseDataTwoDModel? = null
        var rejectDetailModel: SGCellBaseDataTwoDModel? = null
        var locationDetailModel: SGCellBaseDataTwoDModel? = null
        var noteDetailModel: SGCellBaseDataTwoDModel? = null
        var fromAccountSummaryModel: SGCellBaseDataThreeAModel? = null
        var durationDetailModel: SGCellBaseDataTwoDModel? = null
        var shareDetailModel: SGCellBaseDataTwoDModel? = null
        var detailSummaryModel: SGCellBaseDataThreeAModel? = null
        var balanceDetailModel: SGCellBaseDataTwoDModel? = null
        // 0x7fffffff covers bits 0 to 30, so this block runs on any observable change, a new view
        // model or an invalidate. viewState is reread each time because the view model may have
        // been replaced.
        if ((dirty and 0x7fffffffL) != 0L) {
            viewState = transactionDetailsContentViewModel?.viewState
            if ((dirty and 0x60000001L) != 0L) {
                val observableBoolean = viewState?.dateVisible
                // updateRegistration ties this observable to local id 0, so its changes come back
                // through onFieldChange. When viewState changes the listener moves to the new
                // observable, and null drops it.
                updateRegistration(0, observableBoolean)
                dateVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60000002L) != 0L) {
                val observableInt = viewState?.statusIconRes
                updateRegistration(1, observableInt)
                statusIconRes = observableInt?.get() ?: 0
            }
            // The models are plain properties with no registration and are read only on bit 29 or
            // 30, so replacing one inside the view state shows nothing until setViewModel or
            // invalidateAll. When viewState is null they stay null, and the cells below are
            // cleared.
            if ((dirty and 0x60000000L) != 0L && viewState != null) {
                approveDetailModel = viewState.approveDetailModel
                feeDetailModel = viewState.feeDetailModel
                toAccountSummaryModel = viewState.toAccountModel
                footerDetailModel = viewState.footerDetailModel
                // The fragment fills the tax row (shown with shareVisible) in disputeDetailModel and the gross amount
                // row (shown with receiptVisible) in shareDetailModel.
                receiptDetailModel = viewState.shareDetailModel
                secondaryDetailModel = viewState.secondaryDetailModel
                summaryModel = viewState.summaryModel
                categoryDetailModel = viewState.categoryDetailModel
                toAccountModel = viewState.toAccountDetailModel
                fromAccountModel = viewState.fromAccountDetailModel
                amountDetailModel = viewState.amountDetailModel
                referenceDetailModel = viewState.referenceDetailModel
                rejectDetailModel = viewState.rejectDetailModel
                locationDetailModel = viewState.locationDetailModel
                noteDetailModel = viewState.noteDetailModel
                fromAccountSummaryModel = viewState.fromAccountModel
                durationDetailModel = viewState.durationDetailModel
                shareDetailModel = viewState.disputeDetailModel
                detailSummaryModel = viewState.detailSummaryModel
                balanceDetailModel = viewState.balanceDetailModel
            }
            if ((dirty and 0x60000004L) != 0L) {
                val observableField = viewState?.headerTitle
                updateRegistration(2, observableField)
                headerTitle = observableField?.get()
            }
            if ((dirty and 0x60000008L) != 0L) {
                val observableBoolean = viewState?.amountVisible
                updateRegistration(3, observableBoolean)
                amountVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60000010L) != 0L) {
                val observableBoolean = viewState?.footerVisible
                updateRegistration(4, observableBoolean)
                footerVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60000020L) != 0L) {
                val observableBoolean = viewState?.secondaryVisible
                updateRegistration(5, observableBoolean)
                secondaryVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60000040L) != 0L) {
                val observableBoolean = viewState?.receiptVisible
                updateRegistration(6, observableBoolean)
                receiptVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60000080L) != 0L) {
                val observableField = viewState?.receiptLabel
                updateRegistration(7, observableField)
                receiptLabel = observableField?.get()
            }
            if ((dirty and 0x60000100L) != 0L) {
                val observableBoolean = viewState?.recurringVisible
                updateRegistration(8, observableBoolean)
                recurringVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60000200L) != 0L) {
                val observableBoolean = viewState?.rejectVisible
                updateRegistration(9, observableBoolean)
                rejectVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60000400L) != 0L) {
                val observableBoolean = viewState?.feeVisible
                updateRegistration(10, observableBoolean)
                feeVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60000800L) != 0L) {
                val observableBoolean = viewState?.deleteVisible
                updateRegistration(11, observableBoolean)
                deleteVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60001000L) != 0L) {
                val observableBoolean = viewState?.balanceVisible
                updateRegistration(12, observableBoolean)
                balanceVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60002000L) != 0L) {
                val observableBoolean = viewState?.categoryVisible
                updateRegistration(13, observableBoolean)
                categoryVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60004000L) != 0L) {
                val observableBoolean = viewState?.fromAccountVisible
                updateRegistration(14, observableBoolean)
                fromAccountVisible = observableBoolean?.get() ?: false
                fromAccountHidden = !fromAccountVisible
            }
            if ((dirty and 0x60008000L) != 0L) {
                val observableField = viewState?.amountText
                updateRegistration(15, observableField)
                amountText = observableField?.get()
            }
            if ((dirty and 0x60010000L) != 0L) {
                val observableBoolean = viewState?.toAccountVisible
                updateRegistration(16, observableBoolean)
                toAccountVisible = observableBoolean?.get() ?: false
                toAccountHidden = !toAccountVisible
            }
            if ((dirty and 0x60020000L) != 0L) {
                val observableField = viewState?.headerSubtitle
                updateRegistration(17, observableField)
                headerSubtitle = observableField?.get()
            }
            if ((dirty and 0x60040000L) != 0L) {
                val observableBoolean = viewState?.approveVisible
                updateRegistration(18, observableBoolean)
                approveVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60080000L) != 0L) {
                val observableBoolean = viewState?.editEnabled
                updateRegistration(19, observableBoolean)
                editEnabled = observableBoolean?.get() ?: false
                editDisabled = !editEnabled
            }
            if ((dirty and 0x60100000L) != 0L) {
                val observableBoolean = viewState?.durationVisible
                updateRegistration(20, observableBoolean)
                durationVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60200000L) != 0L) {
                val observableBoolean = viewState?.shareVisible
                updateRegistration(21, observableBoolean)
                shareVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x60400000L) != 0L) {
                val observableBoolean = viewState?.feeDetailVisible
                updateRegistration(22, observableBoolean)
                feeDetailVisible = observableBoolean?.get() ?: false
            }
            // 0x62800000 adds bits 23 and 25 to the view-model and invalidate bits. The reference
            // headings depend on both referenceVisible and repeatVisible, so a change to either
            // must recompute them.
            val referenceChanged = dirty and 0x62800000L
            if (referenceChanged != 0L) {
                val observableBoolean = viewState?.referenceVisible
                updateRegistration(23, observableBoolean)
                referenceVisible = observableBoolean?.get() ?: false
                // Sets bit 31 on the local copy when referenceVisible is false and bit 32 when it
                // is true. For example, if only bit 23 is set and referenceVisible is now false,
                // the 0x62000000 block below is skipped, and only bit 31 makes repeatVisible get
                // read.
                if (referenceChanged != 0L) {
                    // repeatVisible is only read below when referenceVisible is false
                    dirty = dirty or (if (referenceVisible) 0x100000000L else 0x80000000L)
                }
            }
            if ((dirty and 0x61000000L) != 0L) {
                val observableBoolean = viewState?.noteVisible
                updateRegistration(24, observableBoolean)
                noteVisible = observableBoolean?.get() ?: false
            }
            // Runs when repeatVisible itself changed or on a full rebind; the block after the
            // outer if covers the case where only referenceVisible changed.
            if ((dirty and 0x62000000L) != 0L) {
                repeatObservable = viewState?.repeatVisible
                updateRegistration(25, repeatObservable)
                repeatVisible = repeatObservable?.get() ?: false
            }
            if ((dirty and 0x64000000L) != 0L) {
                val observableBoolean = viewState?.locationVisible
                updateRegistration(26, observableBoolean)
                locationVisible = observableBoolean?.get() ?: false
            }
            if ((dirty and 0x68000000L) != 0L) {
                val observableField = viewState?.statusText
                updateRegistration(27, observableField)
                statusText = observableField?.get()
            }
            if ((dirty and 0x70000000L) != 0L) {
                val observableBoolean = viewState?.disputeVisible
                updateRegistration(28, observableBoolean)
                disputeVisible = observableBoolean?.get() ?: false
            }
        }
        // Runs only when the reference step above found referenceVisible false. It rereads
        // repeatVisible from the current viewState and keeps local id 25 registered to it.
        if ((dirty and 0x80000000L) != 0L) {
            if (viewState != null) {
                repeatObservable = viewState.repeatVisible
            }
            updateRegistration(25, repeatObservable)
            if (repeatObservable != null) {
                repeatVisible = repeatObservable.get()
            }
        }
        // Uses the same mask as inside the block above; it is non-zero only if that step ran.
        val referenceChanged = dirty and 0x62800000L
        // The headings show if either row can show. With referenceVisible false and repeatVisible
        // true the result is true, so the headings stay while referenceCell hides and repeatLayout
        // shows; with both false the result is false. When the mask does not match, the false here
        // is never applied, because the heading step below tests the same value.
        val referenceSectionVisible = if (referenceChanged != 0L) {
            if (referenceVisible) true else repeatVisible
        } else {
            false
        }
        // Both views of the pair are written in the same step from a value and its negation, so
        // exactly one of them is visible.
        if ((dirty and 0x60004000L) != 0L) {
            ViewBindingAdapters.bindVisibility(pendingFromAccountCell, fromAccountVisible)
            ViewBindingAdapters.bindVisibility(pendingFromAccountSummaryCell, fromAccountHidden)
        }
        // Runs only on bit 29 or 30. Regular and pending cells receive the same model objects, so
        // both sets of rows show identical data.
        if ((dirty and 0x60000000L) != 0L) {
            pendingFromAccountCell.setDataModel(fromAccountModel)
            pendingToAccountSummaryCell.setDataModel(toAccountSummaryModel)
            shareCell.setDataModel(shareDetailModel)
            receiptCell.setDataModel(receiptDetailModel)
            rejectCell.setDataModel(rejectDetailModel)
            approveCell.setDataModel(approveDetailModel)
            secondaryCell.setDataModel(secondaryDetailModel)
            footerCell.setDataModel(footerDetailModel)
            amountCell.setDataModel(amountDetailModel)
            balanceCell.setDataModel(balanceDetailModel)
            categoryCell.setDataModel(categoryDetailModel)
            referenceCell.setDataModel(referenceDetailModel)
            pendingFromAccountSummaryCell.setDataModel(fromAccountSummaryModel)
            pendingToAccountCell.setDataModel(toAccountModel)
            pendingLocationCell.setDataModel(locationDetailModel)
            pendingShareCell.setDataModel(shareDetailModel)
            pendingReceiptCell.setDataModel(receiptDetailModel)
            pendingFeeCell.setDataModel(feeDetailModel)
            pendingDurationCell.setDataModel(durationDetailModel)
            pendingNoteCell.setDataModel(noteDetailModel)
            summaryCell.setDataModel(summaryModel)
            pendingRejectCell.setDataModel(rejectDetailModel)
            pendingApproveCell.setDataModel(approveDetailModel)
            pendingSecondaryCell.setDataModel(secondaryDetailModel)
            pendingFooterCell.setDataModel(footerDetailModel)
            pendingReferenceCell.setDataModel(referenceDetailModel)
            detailSummaryCell.setDataModel(detailSummaryModel)
            locationCell.setDataModel(locationDetailModel)
        }
        if ((dirty and 0x60010000L) != 0L) {
            ViewBindingAdapters.bindVisibility(pendingToAccountSummaryCell, toAccountHidden)
            ViewBindingAdapters.bindVisibility(pendingToAccountCell, toAccountVisible)
        }
        // Screen-level switch: with editEnabled true both scroll views hide and the progress bar
        // shows, and with false the reverse.
        if ((dirty and 0x60080000L) != 0L) {
            ViewBindingAdapters.bindVisibility(pendingScrollView, editDisabled)
            ViewBindingAdapters.bindVisibility(detailsScrollView, editDisabled)
            ViewBindingAdapters.bindVisibility(progressBar, editEnabled)
        }
        // Runs only on a full invalidate. The listeners are set once in init and never replaced,
        // so attaching them on this bit alone is enough; the setTag(null) calls repeat those in
        // init.
        if ((dirty and 0x40000000L) != 0L) {
            detailsLayout.setTag(null)
            learnMoreTextView.setOnClickListener(onClickListenerOne)
            payAgainButton.setOnClickListener(onClickListenerTwo)
            shareButton.setOnClickListener(onClickListenerThree)
            statusMessageView.setTag(null)
        }
        // 0x70000000 is bit 28 plus bits 29 and 30, and all four dispute views take the same flag.
        if ((dirty and 0x70000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(disputeDivider, disputeVisible)
            ViewBindingAdapters.bindVisibility(disputeHeader, disputeVisible)
            ViewBindingAdapters.bindVisibility(pendingDisputeDivider, disputeVisible)
            ViewBindingAdapters.bindVisibility(pendingDisputeHeader, disputeVisible)
        }
        if ((dirty and 0x60200000L) != 0L) {
            ViewBindingAdapters.bindVisibility(shareCell, shareVisible)
            ViewBindingAdapters.bindVisibility(pendingShareCell, shareVisible)
        }
        if ((dirty and 0x60000040L) != 0L) {
            ViewBindingAdapters.bindVisibility(receiptCell, receiptVisible)
            ViewBindingAdapters.bindVisibility(pendingReceiptCell, receiptVisible)
        }
        if ((dirty and 0x60000800L) != 0L) {
            ViewBindingAdapters.bindVisibility(deleteDivider, deleteVisible)
            ViewBindingAdapters.bindVisibility(deleteHeader, deleteVisible)
            ViewBindingAdapters.bindVisibility(pendingDeleteDivider, deleteVisible)
            ViewBindingAdapters.bindVisibility(pendingDeleteHeader, deleteVisible)
        }
        if ((dirty and 0x60000200L) != 0L) {
            ViewBindingAdapters.bindVisibility(rejectCell, rejectVisible)
            ViewBindingAdapters.bindVisibility(pendingRejectCell, rejectVisible)
        }
        if ((dirty and 0x60040000L) != 0L) {
            ViewBindingAdapters.bindVisibility(approveCell, approveVisible)
            ViewBindingAdapters.bindVisibility(pendingApproveCell, approveVisible)
        }
        if ((dirty and 0x60000020L) != 0L) {
            ViewBindingAdapters.bindVisibility(secondaryCell, secondaryVisible)
            ViewBindingAdapters.bindVisibility(pendingSecondaryCell, secondaryVisible)
        }
        if ((dirty and 0x60000010L) != 0L) {
            ViewBindingAdapters.bindVisibility(footerCell, footerVisible)
            ViewBindingAdapters.bindVisibility(pendingFooterCell, footerVisible)
        }
        if ((dirty and 0x60000001L) != 0L) {
            ViewBindingAdapters.bindVisibility(dateDivider, dateVisible)
            ViewBindingAdapters.bindVisibility(dateHeader, dateVisible)
        }
        if ((dirty and 0x60000008L) != 0L) {
            ViewBindingAdapters.bindVisibility(amountCell, amountVisible)
        }
        if ((dirty and 0x60001000L) != 0L) {
            ViewBindingAdapters.bindVisibility(balanceCell, balanceVisible)
        }
        if ((dirty and 0x60002000L) != 0L) {
            ViewBindingAdapters.bindVisibility(categoryCell, categoryVisible)
        }
        // Applies the combined heading value computed above to all four reference heading views.
        if (referenceChanged != 0L) {
            ViewBindingAdapters.bindVisibility(referenceDivider, referenceSectionVisible)
            ViewBindingAdapters.bindVisibility(referenceHeader, referenceSectionVisible)
            ViewBindingAdapters.bindVisibility(pendingReferenceDivider, referenceSectionVisible)
            ViewBindingAdapters.bindVisibility(pendingReferenceHeader, referenceSectionVisible)
        }
        // The reference rows follow only referenceVisible on bits 23, 29 and 30, without the
        // repeat bit.
        if ((dirty and 0x60800000L) != 0L) {
            ViewBindingAdapters.bindVisibility(referenceCell, referenceVisible)
            ViewBindingAdapters.bindVisibility(pendingReferenceCell, referenceVisible)
        }
        // Bit 25 alone toggles the repeat layouts, and the same change also reaches the heading
        // step through referenceChanged.
        if ((dirty and 0x62000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(repeatLayout, repeatVisible)
            ViewBindingAdapters.bindVisibility(pendingRepeatLayout, repeatVisible)
        }
        if ((dirty and 0x60008000L) != 0L) {
            TextViewBindingAdapter.setText(amountTextView, amountText)
        }
        if ((dirty and 0x60000004L) != 0L) {
            TextViewBindingAdapter.setText(pendingHeaderTitleTextView, headerTitle)
        }
        if ((dirty and 0x60020000L) != 0L) {
            TextViewBindingAdapter.setText(pendingHeaderSubtitleTextView, headerSubtitle)
        }
        if ((dirty and 0x60000002L) != 0L) {
            // The int read from statusIconRes is passed to setTextColourResource, so the
            // subtitle's colour follows the status while its text follows headerSubtitle.
            pendingHeaderSubtitleTextView.setTextColourResource(statusIconRes)
        }
        // Both status views receive the same text in one step.
        if ((dirty and 0x68000000L) != 0L) {
            TextViewBindingAdapter.setText(pendingStatusTextView, statusText)
            TextViewBindingAdapter.setText(statusTextView, statusText)
        }
        // Regular and pending location views, six in all, take one flag together.
        if ((dirty and 0x64000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(pendingLocationDivider, locationVisible)
            ViewBindingAdapters.bindVisibility(pendingLocationHeader, locationVisible)
            ViewBindingAdapters.bindVisibility(pendingLocationCell, locationVisible)
            ViewBindingAdapters.bindVisibility(locationDivider, locationVisible)
            ViewBindingAdapters.bindVisibility(locationHeader, locationVisible)
            ViewBindingAdapters.bindVisibility(locationCell, locationVisible)
        }
        // The fee heading follows feeVisible, while the fee row below follows feeDetailVisible on
        // its own bit.
        if ((dirty and 0x60000400L) != 0L) {
            ViewBindingAdapters.bindVisibility(pendingFeeDivider, feeVisible)
            ViewBindingAdapters.bindVisibility(pendingFeeHeader, feeVisible)
        }
        if ((dirty and 0x60400000L) != 0L) {
            ViewBindingAdapters.bindVisibility(pendingFeeCell, feeDetailVisible)
        }
        if ((dirty and 0x60100000L) != 0L) {
            ViewBindingAdapters.bindVisibility(pendingDurationCell, durationVisible)
        }
        if ((dirty and 0x61000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(pendingNoteCell, noteVisible)
        }
        // payAgainButton's visibility follows recurringVisible rather than a flag of its own.
        if ((dirty and 0x60000100L) != 0L) {
            ViewBindingAdapters.bindVisibility(payAgainButton, recurringVisible)
        }
        // Both receipt label views receive the same text in one step.
        if ((dirty and 0x60000080L) != 0L) {
            TextViewBindingAdapter.setText(pendingReceiptLabelTextView, receiptLabel)
            TextViewBindingAdapter.setText(receiptLabelTextView, receiptLabel)
        }
    }

    /**
     * Holds the ids of views with no binding expression, each mapped to the bindings slot
     * mapBindings should fill. Five ids go to slots 66 to 70, after the slots used by bound views.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pendingIconShare, 66)
            sViewsWithIds.put(R.id.pendingTitleShare, 67)
            sViewsWithIds.put(R.id.TransactionDetailsContent_EnhancedUILayout, 68)
            sViewsWithIds.put(R.id.pendingIcon, 69)
            sViewsWithIds.put(R.id.pendingTitle, 70)
        }
    }

    /**
     * Runs after the base constructor has stored its views, which is why the base-class views can
     * be cleared first. Casts each remaining slot into its field and clears the tag mapBindings
     * used to find it. Slot 0, the root RelativeLayout, is cleared but not kept. It then tags the
     * root with this binding, creates the three click listeners, and calls invalidateAll so the
     * first pass binds everything.
     */
    init {
        pendingFromAccountCell.setTag(null)
        pendingToAccountSummaryCell.setTag(null)
        pendingScrollView.setTag(null)
        detailsLayout.setTag(null)
        learnMoreTextView.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        detailsScrollView = bindings[1] as ScrollView
        detailsScrollView.setTag(null)
        disputeDivider = bindings[10] as View
        disputeDivider.setTag(null)
        disputeHeader = bindings[11] as SGTextView
        disputeHeader.setTag(null)
        shareCell = bindings[12] as SGCellBaseDataTwoD
        shareCell.setTag(null)
        receiptCell = bindings[13] as SGCellBaseDataTwoD
        receiptCell.setTag(null)
        deleteDivider = bindings[14] as View
        deleteDivider.setTag(null)
        deleteHeader = bindings[15] as SGTextView
        deleteHeader.setTag(null)
        rejectCell = bindings[16] as SGCellBaseDataTwoD
        rejectCell.setTag(null)
        approveCell = bindings[17] as SGCellBaseDataTwoD
        approveCell.setTag(null)
        secondaryCell = bindings[18] as SGCellBaseDataTwoD
        secondaryCell.setTag(null)
        footerCell = bindings[19] as SGCellBaseDataTwoD
        footerCell.setTag(null)
        dateDivider = bindings[20] as View
        dateDivider.setTag(null)
        dateHeader = bindings[21] as SGTextView
        dateHeader.setTag(null)
        amountCell = bindings[22] as SGCellBaseDataTwoD
        amountCell.setTag(null)
        balanceCell = bindings[23] as SGCellBaseDataTwoD
        balanceCell.setTag(null)
        categoryCell = bindings[24] as SGCellBaseDataTwoD
        categoryCell.setTag(null)
        referenceDivider = bindings[25] as View
        referenceDivider.setTag(null)
        referenceHeader = bindings[26] as SGTextView
        referenceHeader.setTag(null)
        referenceCell = bindings[27] as SGCellBaseDataTwoD
        referenceCell.setTag(null)
        repeatLayout = bindings[28] as RelativeLayout
        repeatLayout.setTag(null)
        amountTextView = bindings[3] as SGTextView
        amountTextView.setTag(null)
        pendingHeaderTitleTextView = bindings[31] as SGTextView
        pendingHeaderTitleTextView.setTag(null)
        pendingHeaderSubtitleTextView = bindings[32] as SGTextView
        pendingHeaderSubtitleTextView.setTag(null)
        pendingStatusTextView = bindings[33] as SGTextView
        pendingStatusTextView.setTag(null)
        pendingFromAccountSummaryCell = bindings[34] as SGCellBaseDataThreeA
        pendingFromAccountSummaryCell.setTag(null)
        pendingToAccountCell = bindings[37] as SGCellBaseDataTwoD
        pendingToAccountCell.setTag(null)
        pendingLocationDivider = bindings[38] as View
        pendingLocationDivider.setTag(null)
        pendingLocationHeader = bindings[39] as SGTextView
        pendingLocationHeader.setTag(null)
        statusTextView = bindings[4] as SGTextView
        statusTextView.setTag(null)
        pendingLocationCell = bindings[40] as SGCellBaseDataTwoD
        pendingLocationCell.setTag(null)
        pendingDisputeDivider = bindings[41] as View
        pendingDisputeDivider.setTag(null)
        pendingDisputeHeader = bindings[42] as SGTextView
        pendingDisputeHeader.setTag(null)
        pendingShareCell = bindings[43] as SGCellBaseDataTwoD
        pendingShareCell.setTag(null)
        pendingReceiptCell = bindings[44] as SGCellBaseDataTwoD
        pendingReceiptCell.setTag(null)
        pendingFeeDivider = bindings[45] as View
        pendingFeeDivider.setTag(null)
        pendingFeeHeader = bindings[46] as SGTextView
        pendingFeeHeader.setTag(null)
        pendingFeeCell = bindings[47] as SGCellBaseDataTwoD
        pendingFeeCell.setTag(null)
        pendingDurationCell = bindings[48] as SGCellBaseDataTwoD
        pendingDurationCell.setTag(null)
        pendingNoteCell = bindings[49] as SGCellBaseDataTwoD
        pendingNoteCell.setTag(null)
        summaryCell = bindings[5] as SGCellBaseDataThreeA
        summaryCell.setTag(null)
        pendingDeleteDivider = bindings[50] as View
        pendingDeleteDivider.setTag(null)
        pendingDeleteHeader = bindings[51] as SGTextView
        pendingDeleteHeader.setTag(null)
        pendingRejectCell = bindings[52] as SGCellBaseDataTwoD
        pendingRejectCell.setTag(null)
        pendingApproveCell = bindings[53] as SGCellBaseDataTwoD
        pendingApproveCell.setTag(null)
        pendingSecondaryCell = bindings[54] as SGCellBaseDataTwoD
        pendingSecondaryCell.setTag(null)
        pendingFooterCell = bindings[55] as SGCellBaseDataTwoD
        pendingFooterCell.setTag(null)
        pendingReferenceDivider = bindings[56] as View
        pendingReferenceDivider.setTag(null)
        pendingReferenceHeader = bindings[57] as SGTextView
        pendingReferenceHeader.setTag(null)
        pendingReferenceCell = bindings[58] as SGCellBaseDataTwoD
        pendingReferenceCell.setTag(null)
        pendingRepeatLayout = bindings[59] as RelativeLayout
        pendingRepeatLayout.setTag(null)
        detailSummaryCell = bindings[6] as SGCellBaseDataThreeA
        detailSummaryCell.setTag(null)
        progressBar = bindings[65] as SGProgressBarIndeterminate
        progressBar.setTag(null)
        locationDivider = bindings[7] as View
        locationDivider.setTag(null)
        locationHeader = bindings[8] as SGTextView
        locationHeader.setTag(null)
        locationCell = bindings[9] as SGCellBaseDataTwoD
        locationCell.setTag(null)
        payAgainButton.setTag(null)
        pendingReceiptLabelTextView.setTag(null)
        receiptLabelTextView.setTag(null)
        shareButton.setTag(null)
        statusMessageView.setTag(null)
        setRootTag(root)
        onClickListenerOne = ActionListenerHolder(this, 1)
        onClickListenerThree = ActionListenerHolder(this, 3)
        onClickListenerTwo = ActionListenerHolder(this, 2)
        invalidateAll()
    }
}
