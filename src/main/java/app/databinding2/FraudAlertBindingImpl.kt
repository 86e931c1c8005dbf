/*
 * Keeps the views of an authentication request screen, including a fraud alert step, in step with
 * observable fields on an AuthenticationRequestViewModel's state, and turns taps on eight views
 * into view model actions. Construction maps 41 views from the inflated layout by index, creates
 * numbered click listeners and calls invalidateAll. Each state observable is registered under a
 * local id. A change to one calls onFieldChange, which sets the matching bit in mDirtyFlags, and
 * the base class later runs executeBindings, which takes the bits under a lock, re-reads only the
 * flagged observables and writes only the views tied to them. setViewModel and invalidateAll set
 * two extra bits that force every observable to be read again, and clicks arrive in onClick by
 * source id and read the current view model each time.
 */
package app.databinding2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.authrequest.AuthenticationRequestViewModel
import app.authrequest.DialogActionListener
import app.authrequest.FraudCancelCoroutine
import app.binding2.ViewBindingAdapters
import app.callback.BindingClickListener
import com.airbnb.lottie.LottieAnimationView
import coroutines.CoroutineLauncher
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestStatus
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.MCASAuthType
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonActionDn
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGoDn
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.login.R as LoginR

/**
 * Binds 41 mapped views to the state of an AuthenticationRequestViewModel and acts as the
 * ClickHandler for the BindingClickListener instances it creates. The superclass receives the
 * views at indexes 16 and 1 as titleText and statusPanel, so those two are reached through
 * inherited properties. Index 0 is the root FrameLayout, which is only untagged and is kept in no
 * field of this class.
 */
class FraudAlertBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>)
    : StatusPanelBinding(component, view, bindings[16] as SGTextView, bindings[1] as SGStatusPanel), BindingClickListener.ClickHandler {

    /**
     * mapBindings walks the inflated view and returns 41 slots, indexes 0 to 40, which the private
     * constructor casts by position. A layout whose views do not have these types at these indexes
     * fails with a ClassCastException while the binding is built.
     */
    constructor(view: View, component: DataBindingComponent?): this(component, view, ViewDataBinding.mapBindings(component, view, 41, null, null))


    /**
     * Bit set of pending work. Bits 0 to 40 each mark one state observable as changed, using the
     * same number as its updateRegistration id. Bit 41 (0x20000000000) marks a new view model and
     * bit 42 (0x40000000000) a full rebind. The -1 start value is overwritten by invalidateAll at
     * the end of init, and every read-modify-write of it happens under synchronized(this).
     */
    var mDirtyFlags = -1L
    /**
     * Each view field below is cast from a fixed index of the bindings array in init. What a view
     * shows is decided only by executeBindings: for example, titleText2 shows state.title and
     * intercomLinkText receives state.contentWarning.
     */
    val icon: ImageView
    val loadingAnimation: LottieAnimationView
    val statusIcon: ImageView
    val alertIcon: ImageView
    val titleText2: SGTextView
    val headerLayout: LinearLayout
    val detailsLayout: LinearLayout
    val subtitleText: SGTextView
    val contactCentreLayout: LinearLayout
    val scrollContainer: ScrollView
    val intercomLinkText: SGTextView
    val detailCell1: SGCellBaseDataThreeA
    val detailCell2: SGCellBaseDataThreeA
    val detailCell3: SGCellBaseDataThreeA
    val detailCell4: SGCellBaseDataThreeA
    val detailCell5: SGCellBaseDataThreeA
    val detailCell6: SGCellBaseDataThreeA
    val cellsContainer: LinearLayout
    val descriptionText: SGTextView
    val buttonLayoutA: LinearLayout
    val footerText: SGTextView
    val caption: SGTextView
    val footerLayout: LinearLayout
    val helpText: SGTextView
    val phoneHint: SGTextView
    val phoneHintSecondary: SGTextView
    val progressIndicator: SGProgressBarIndeterminate
    val secondaryButtonOne: SGSecondaryButtonGoDn
    val secondaryButtonTwo: SGSecondaryButtonGoDn
    val secondaryButtonThree: SGSecondaryButtonGoDn
    val borderlessButton: SGBorderlessButtonAction
    val primaryButton: SGPrimaryButtonActionDn
    val secondaryButtonFour: SGSecondaryButtonGoDn
    val secondaryButtonFive: SGSecondaryButtonGoDn
    val actionsLayout: LinearLayout
    val closeIcon: ImageView
    val infoTextOne: SGTextView
    val infoTextTwo: SGTextView
    /**
     * Eight click listeners, each carrying a source id from 1 to 8 that onClick switches on. They
     * are created once in init and attached only during a full rebind. The numeric suffixes do not
     * match the ids: mCallback16 carries 8 and mCallback9 carries 5.
     */
    val mCallback16: View.OnClickListener?
    val mCallback14: View.OnClickListener?
    val mCallback12: View.OnClickListener?
    val mCallback17: View.OnClickListener?
    val mCallback15: View.OnClickListener?
    val mCallback13: View.OnClickListener?
    val mCallback9: View.OnClickListener?
    val mCallback10: View.OnClickListener?

    init {

        // titleText and statusPanel belong to the superclass but are untagged here with the rest.
        // Clearing each bound view's tag removes the marker mapBindings used to locate it.
        this.titleText.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.icon = bindings[10] as ImageView
        this.icon.setTag(null)
        this.loadingAnimation = bindings[11] as LottieAnimationView
        this.loadingAnimation.setTag(null)
        this.statusIcon = bindings[12] as ImageView
        this.statusIcon.setTag(null)
        this.alertIcon = bindings[13] as ImageView
        this.alertIcon.setTag(null)
        this.titleText2 = bindings[14] as SGTextView
        this.titleText2.setTag(null)
        this.headerLayout = bindings[15] as LinearLayout
        this.headerLayout.setTag(null)
        this.detailsLayout = bindings[17] as LinearLayout
        this.detailsLayout.setTag(null)
        this.subtitleText = bindings[18] as SGTextView
        this.subtitleText.setTag(null)
        this.contactCentreLayout = bindings[19] as LinearLayout
        this.contactCentreLayout.setTag(null)
        this.scrollContainer = bindings[2] as ScrollView
        this.scrollContainer.setTag(null)
        this.intercomLinkText = bindings[20] as SGTextView
        this.intercomLinkText.setTag(null)
        this.detailCell1 = bindings[21] as SGCellBaseDataThreeA
        this.detailCell1.setTag(null)
        this.detailCell2 = bindings[22] as SGCellBaseDataThreeA
        this.detailCell2.setTag(null)
        this.detailCell3 = bindings[23] as SGCellBaseDataThreeA
        this.detailCell3.setTag(null)
        this.detailCell4 = bindings[24] as SGCellBaseDataThreeA
        this.detailCell4.setTag(null)
        this.detailCell5 = bindings[25] as SGCellBaseDataThreeA
        this.detailCell5.setTag(null)
        this.detailCell6 = bindings[26] as SGCellBaseDataThreeA
        this.detailCell6.setTag(null)
        this.cellsContainer = bindings[27] as LinearLayout
        this.cellsContainer.setTag(null)
        this.descriptionText = bindings[28] as SGTextView
        this.descriptionText.setTag(null)
        this.buttonLayoutA = bindings[29] as LinearLayout
        this.buttonLayoutA.setTag(null)
        this.footerText = bindings[3] as SGTextView
        this.footerText.setTag(null)
        this.caption = bindings[30] as SGTextView
        this.caption.setTag(null)
        this.footerLayout = bindings[31] as LinearLayout
        this.footerLayout.setTag(null)
        this.helpText = bindings[32] as SGTextView
        this.helpText.setTag(null)
        this.phoneHint = bindings[33] as SGTextView
        this.phoneHint.setTag(null)
        this.phoneHintSecondary = bindings[34] as SGTextView
        this.phoneHintSecondary.setTag(null)
        this.progressIndicator = bindings[35] as SGProgressBarIndeterminate
        this.progressIndicator.setTag(null)
        this.secondaryButtonOne = bindings[36] as SGSecondaryButtonGoDn
        this.secondaryButtonOne.setTag(null)
        this.secondaryButtonTwo = bindings[37] as SGSecondaryButtonGoDn
        this.secondaryButtonTwo.setTag(null)
        this.secondaryButtonThree = bindings[38] as SGSecondaryButtonGoDn
        this.secondaryButtonThree.setTag(null)
        this.borderlessButton = bindings[39] as SGBorderlessButtonAction
        this.borderlessButton.setTag(null)
        this.primaryButton = bindings[4] as SGPrimaryButtonActionDn
        this.primaryButton.setTag(null)
        this.secondaryButtonFour = bindings[40] as SGSecondaryButtonGoDn
        this.secondaryButtonFour.setTag(null)
        this.secondaryButtonFive = bindings[5] as SGSecondaryButtonGoDn
        this.secondaryButtonFive.setTag(null)
        this.actionsLayout = bindings[6] as LinearLayout
        this.actionsLayout.setTag(null)
        this.closeIcon = bindings[7] as ImageView
        this.closeIcon.setTag(null)
        this.infoTextOne = bindings[8] as SGTextView
        this.infoTextOne.setTag(null)
        this.infoTextTwo = bindings[9] as SGTextView
        this.infoTextTwo.setTag(null)
        // statusPanel is the inherited view from index 1. It gets its tag cleared last, just
        // before the root is linked to this binding.
        this.statusPanel.setTag(null)
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(view)
        // listeners
        mCallback16 = BindingClickListener(this, 8)
        // Source id to view, as attached in executeBindings: 1 primaryButton, 2
        // secondaryButtonFive, 3 closeIcon, 4 secondaryButtonOne, 5 secondaryButtonTwo, 6
        // secondaryButtonThree, 7 borderlessButton, 8 secondaryButtonFour.
        mCallback14 = BindingClickListener(this, 6)
        mCallback12 = BindingClickListener(this, 2)
        mCallback17 = BindingClickListener(this, 7)
        mCallback15 = BindingClickListener(this, 4)
        mCallback13 = BindingClickListener(this, 3)
        mCallback9 = BindingClickListener(this, 5)
        mCallback10 = BindingClickListener(this, 1)
        // Sets bit 42 alone and requests a rebind, so the first executeBindings reads every
        // observable and attaches the listeners. This call must stay after all fields and
        // callbacks are assigned, because that bind pass uses them.
        invalidateAll()
    }

    /**
     * Dispatches a click by the listener's source id. Every branch reads this.viewModel at click
     * time, so a view model set after the listeners were attached is still used, and a click while
     * it is null does nothing. An id outside 1 to 8 matches no branch and has no effect.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            // Source 1, primaryButton, moves from the fraud alert to the request content. The two
            // flag writes change observables this binding has registered, which sets bits 11 and
            // 32 and leads to a pass that hides scrollContainer and shows actionsLayout.
            1 -> {
                val viewModel: AuthenticationRequestViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.state.fraudAlertVisible.set(false)
                    viewModel.state.contentVisible.set(true)
                    // Runs after the visibility flags are flipped, so showRequestDetails starts
                    // with the content already marked visible.
                    viewModel.showRequestDetails()
                    // log
                    viewModel.crashlyticsProvider.logError(Exception("Next was clicked on fraud alert screen"))
                }
            }
            // Source 2, secondaryButtonFive, hides both the alert and the content and shows the
            // result panel. On the next bind these writes come back as bits 11, 32 and 3.
            2 -> {
                val viewModel2: AuthenticationRequestViewModel? = this.viewModel
                if (viewModel2 != null) {
                    viewModel2.state.fraudAlertVisible.set(false)
                    viewModel2.state.contentVisible.set(false)
                    viewModel2.state.resultVisible.set(true)
                    // The status on authRequestDTO is set to REQUEST_DENIED before the coroutine
                    // is launched, so FraudCancelCoroutine starts with the denied status already
                    // in place.
                    viewModel2.authRequestDTO.state = AuthRequestStatus.REQUEST_DENIED
                    // The work runs on the view model's scope rather than in the click handler.
                    // onClick returns before that work finishes, and nothing here waits for or
                    // reads its outcome.
                    CoroutineLauncher.launch(viewModel2.scope, null, { FraudCancelCoroutine(viewModel2).invoke() }, 3)
                    // log
                    viewModel2.crashlyticsProvider.logError(Exception("Cancel was clicked on fraud alert screen"))
                }
            }
            // Source 3, closeIcon, posts null to finishActivityEvent, the same event that sources
            // 6, 7 and 8 post. The event carries no payload.
            3 -> {
                val viewModel3: AuthenticationRequestViewModel? = this.viewModel
                if (viewModel3 != null) {
                    viewModel3.finishActivityEvent.setValue(null)
                }
            }
            // Source 4, secondaryButtonOne, handles approval. CONTACT_CENTRE and PHONE_BANKING
            // requests first get a confirmation dialog, while every other type, and a null type,
            // goes straight to sendApproveRequest.
            4 -> {
                val viewModel4: AuthenticationRequestViewModel? = this.viewModel
                if (viewModel4 != null) {
                    if (viewModel4.authRequestDTO.type === MCASAuthType.CONTACT_CENTRE || viewModel4.authRequestDTO.type === MCASAuthType.PHONE_BANKING) {

                        // The dialog is only described here and handed to showDialogEvent; the
                        // binding itself does not display it.
                        val dialogParams: SGMaterialAlertDialogFragment.DialogParams = SGMaterialAlertDialogFragment.DialogParams()
                        // Strings are resolved against the view model's application context.
                        val context: Context = viewModel4.app
                        dialogParams.title = context.getString(LoginR.string.auth_request_contact_centre_dialog_title)
                        dialogParams.message = context.getString(LoginR.string.auth_request_contact_centre_dialog_message)
                        dialogParams.negativeText = context.getString(LoginR.string.auth_request_contact_centre_dialog_negative_button)
                        // The colors are resource ids from the login module, not resolved color
                        // ints: red for the negative button and green for the positive one.
                        dialogParams.negativeColor = LoginR.color.auth_request_red
                        dialogParams.positiveText = context.getString(LoginR.string.auth_request_contact_centre_dialog_positive_button)
                        dialogParams.positiveColor = LoginR.color.auth_request_green
                        // The dialog is requested as not cancelable and dark themed. Its button
                        // results go to a DialogActionListener built on the same view model.
                        dialogParams.cancelable = false
                        dialogParams.listener = DialogActionListener(viewModel4)
                        dialogParams.useDarkTheme = true
                        viewModel4.showDialogEvent.setValue(dialogParams)
                    } else {
                        // All other request types approve at once, with no confirmation step.
                        viewModel4.sendApproveRequest()
                    }
                }
            }
            // Source 5, secondaryButtonTwo, leaves denial entirely to denyRequestButtonClicked.
            // Unlike source 2, it changes no state flags and sets no status here.
            5 -> {
                val viewModel5: AuthenticationRequestViewModel? = this.viewModel
                if (viewModel5 != null) {
                    viewModel5.denyRequestButtonClicked()
                }
            }
            // Source 6, secondaryButtonThree, builds a change-password deep link from three string
            // resources, asks for it to be opened and then asks for this screen to finish.
            6 -> {
                val viewModel6: AuthenticationRequestViewModel? = this.viewModel
                if (viewModel6 != null) {
                    val context: Context = viewModel6.app
                    val changePasswordDeepLink: String = context.getString(R.string.Intercom_URI_Scheme)
                        .plus("://")
                        .plus(context.getString(R.string.Intercom_URI_Host))
                        .plus(context.getString(R.string.Intercom_ChangePasswordSettingId))
                    // With a valid session, the intent has no target class but is limited to this
                    // app's package, so only this app's activities can match the Uri.
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing matching activity forward and
                    // removes the activities above it.
                    val intent: Intent = if (viewModel6.sessionProvider.isSessionValid()) viewModel6.androidFrameworkClassFactory.newEmptyIntent().apply {
                        `package` = context.packageName
                        data = Uri.parse(changePasswordDeepLink)
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    } else viewModel6.androidFrameworkClassFactory.newIntentForClass(context, viewModel6.componentResolutionProvider.getLoginActivity()).apply {
                        data = Uri.parse(changePasswordDeepLink)
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }

                    // The start request is posted before the finish request, so observers receive
                    // the new activity before this screen is asked to close.
                    viewModel6.startActivityEvent.setValue(intent)
                    viewModel6.finishActivityEvent.setValue(null)
                }
            }
            // Source 7, borderlessButton, only posts finishActivityEvent, the same close action as
            // source 3.
            7 -> {
                val viewModel7: AuthenticationRequestViewModel? = this.viewModel
                if (viewModel7 != null) {
                    viewModel7.finishActivityEvent.setValue(null)
                }
            }
            // Source 8, secondaryButtonFour, is also a close action identical to sources 3 and 7.
            8 -> {
                val viewModel8: AuthenticationRequestViewModel? = this.viewModel
                if (viewModel8 != null) {
                    viewModel8.finishActivityEvent.setValue(null)
                }
            }
        }
    }

    /**
     * Stores the view model, marks bit 41 and requests a rebind. Bit 41 is part of every per-field
     * mask, so the next executeBindings re-reads all state observables from the new view model and
     * moves each registration to the new state. It does not re-attach click listeners, which
     * instead read the view model at click time.
     */
    override fun setViewModel(viewModel: AuthenticationRequestViewModel?) {
        this.viewModel = viewModel
        // The field write happens outside the lock, but the bit is set inside it, so the update
        // cannot interleave with an observer callback that is also setting a bit.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20000000000L
        }
        // Tells observers of this binding that variable id 6, the only id setVariable accepts, has
        // changed.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Applies pending changes to the views. It takes a snapshot of the dirty bits, reads only the
     * observables whose own bit, bit 41 or bit 42 is set, and re-registers each one so later
     * changes reach onFieldChange. It then writes only the views tied to those same bits.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        // Taking and clearing the flags under one lock means a change that arrives while views are
        // being written sets a fresh bit and is applied in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0L
        }
        // Read once, so the whole pass works against a single view model. If setViewModel runs
        // during the pass, it marks bit 41 and causes another pass.
        val viewModel: AuthenticationRequestViewModel? = this.viewModel
        // Defaults of false, null and 0 stand when the view model or state is null. Because each
        // view write below tests the same mask as its read, a default reaches a view only when its
        // observable was actually examined in this pass.
        var mobileVisible = false
        var warningText: SpannableString? = null
        var warningVisible = false
        var resultVisible = false
        var dismissVisible = false
        var detailsVisible = false
        var amountVisible = false
        var loadingVisible = false
        var actionsVisible = false
        var payeeViewData: SGCellBaseDataThreeAModel? = null
        var homeEmailViewData: SGCellBaseDataThreeAModel? = null
        var mobileViewData: SGCellBaseDataThreeAModel? = null
        var workPhoneViewData: SGCellBaseDataThreeAModel? = null
        var workEmailViewData: SGCellBaseDataThreeAModel? = null
        var homePhoneViewData: SGCellBaseDataThreeAModel? = null
        var amount: String? = null
        var homeEmailVisible = false
        var fraudAlertVisible = false
        var timestamp: String? = null
        var secondaryButtonsVisible = false
        var threeDsVisible = false
        var messageVisible = false
        var secondaryVisible = false
        var mainTitle: String? = null
        var progressVisibility = 0
        var workPhoneVisible = false
        var contentWarning: String? = null
        var denyButtonText: String? = null
        var approvalSuccess = false
        var approveButtonText: String? = null
        var deviceInfo: String? = null
        var payeeVisible = false
        var authorizeMessage: String? = null
        var iconResId = 0
        var titleVisible = false
        var approveVisible = false
        var buttonsEnabled = false
        var homePhoneVisible = false
        var contentVisible = false
        var approvedVisible = false
        var workEmailVisible = false
        var denyButtonColor = 0
        var fraudMessage: String? = null
        var cancelledVisible = false
        var approveButtonColor = 0
        var footerLabel: CharSequence? = null
        var confirmedMessage: String? = null
        // 0x7ffffffffff covers bits 0 to 42, so this block is skipped only when no bit at all is
        // set.
        if (dirtyFlags and 0x7ffffffffffL != 0L) {
            // A null view model gives a null state. Each read below then passes null to
            // updateRegistration, which drops any earlier listener for that id, and keeps the
            // default value.
            val state = viewModel?.state
            // Mask pattern for every observable: its own bit | 0x20000000000 | 0x40000000000. For
            // mobileVisible at bit 0 this gives 0x60000000001, so it is read after its own change,
            // after a new view model, or on a full rebind.
            if (dirtyFlags and 0x60000000001L != 0L) {
                val observable = state?.mobileVisible
                // Ties local id 0 to this observable. A later change comes back as
                // onFieldChange(0, ...), and passing a different object moves the registration to
                // that object.
                updateRegistration(0, observable)
                mobileVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000000002L != 0L) {
                val observable = state?.warningText
                updateRegistration(1, observable)
                // warningText is a SpannableString and reaches setText unchanged, spans included.
                warningText = observable?.get()
            }
            if (dirtyFlags and 0x60000000004L != 0L) {
                val observable = state?.warningVisible
                updateRegistration(2, observable)
                warningVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000000008L != 0L) {
                val observable = state?.resultVisible
                updateRegistration(3, observable)
                resultVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000000010L != 0L) {
                val observable = state?.dismissVisible
                updateRegistration(4, observable)
                dismissVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000000020L != 0L) {
                val observable = state?.detailsVisible
                updateRegistration(5, observable)
                detailsVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000000040L != 0L) {
                val observable = state?.amountVisible
                updateRegistration(6, observable)
                amountVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000000080L != 0L) {
                val observable = state?.nonThreeDsVisible
                updateRegistration(7, observable)
                // The local named loadingVisible holds state.nonThreeDsVisible and later drives
                // borderlessButton, not loadingAnimation.
                loadingVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000000100L != 0L) {
                val observable = state?.actionsVisible
                updateRegistration(8, observable)
                actionsVisible = observable?.get() ?: false
            }
            // The six cell models are plain properties, not observables, so nothing is registered
            // for them and they are read only on a new view model or a full rebind. Replacing one
            // on the state therefore changes nothing on screen until setViewModel or invalidateAll
            // runs.
            if (dirtyFlags and 0x60000000000L != 0L && state != null) {
                // Each cell model is copied out under the same mask as the cell writes further
                // down, and all six are skipped together when state is null.
                payeeViewData = state.payeeCell
                homeEmailViewData = state.homeEmailCell
                mobileViewData = state.mobileCell
                workPhoneViewData = state.workPhoneCell
                workEmailViewData = state.workEmailCell
                homePhoneViewData = state.homePhoneCell
            }
            if (dirtyFlags and 0x60000000200L != 0L) {
                val observable = state?.amount
                updateRegistration(9, observable)
                amount = observable?.get()
            }
            if (dirtyFlags and 0x60000000400L != 0L) {
                val observable = state?.homeEmailVisible
                updateRegistration(10, observable)
                homeEmailVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000000800L != 0L) {
                val observable = state?.fraudAlertVisible
                updateRegistration(11, observable)
                fraudAlertVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000001000L != 0L) {
                val observable = state?.timestamp
                updateRegistration(12, observable)
                timestamp = observable?.get()
            }
            if (dirtyFlags and 0x60000002000L != 0L) {
                val observable = state?.secondaryButtonsVisible
                updateRegistration(13, observable)
                secondaryButtonsVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000004000L != 0L) {
                val observable = state?.threeDsVisible
                updateRegistration(14, observable)
                threeDsVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000008000L != 0L) {
                val observable = state?.messageVisible
                updateRegistration(15, observable)
                messageVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000010000L != 0L) {
                val observable = state?.secondaryVisible
                updateRegistration(16, observable)
                secondaryVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000020000L != 0L) {
                val observable = state?.title
                updateRegistration(17, observable)
                mainTitle = observable?.get()
            }
            if (dirtyFlags and 0x60000040000L != 0L) {
                val observable = state?.progressVisibility
                updateRegistration(18, observable)
                // With no state, the ObservableInt falls back to 0, which is View.VISIBLE once
                // passed to setVisibility.
                progressVisibility = observable?.get() ?: 0
            }
            if (dirtyFlags and 0x60000080000L != 0L) {
                val observable = state?.workPhoneVisible
                updateRegistration(19, observable)
                workPhoneVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000100000L != 0L) {
                val observable = state?.contentWarning
                updateRegistration(20, observable)
                contentWarning = observable?.get()
            }
            if (dirtyFlags and 0x60000200000L != 0L) {
                val observable = state?.denyButtonText
                updateRegistration(21, observable)
                denyButtonText = observable?.get()
            }
            if (dirtyFlags and 0x60000400000L != 0L) {
                val observable = state?.approvalSuccess
                updateRegistration(22, observable)
                approvalSuccess = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60000800000L != 0L) {
                val observable = state?.approveButtonText
                updateRegistration(23, observable)
                approveButtonText = observable?.get()
            }
            if (dirtyFlags and 0x60001000000L != 0L) {
                val observable = state?.deviceInfo
                updateRegistration(24, observable)
                deviceInfo = observable?.get()
            }
            if (dirtyFlags and 0x60002000000L != 0L) {
                val observable = state?.payeeVisible
                updateRegistration(25, observable)
                payeeVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60004000000L != 0L) {
                val observable = state?.authorizeMessage
                updateRegistration(26, observable)
                authorizeMessage = observable?.get()
            }
            if (dirtyFlags and 0x60008000000L != 0L) {
                val observable = state?.iconResId
                updateRegistration(27, observable)
                // safeUnbox turns a missing Integer into 0, so an unset iconResId becomes resource
                // id 0 for setImageResource.
                iconResId = ViewDataBinding.safeUnbox(observable?.get())
            }
            if (dirtyFlags and 0x60010000000L != 0L) {
                val observable = state?.titleVisible
                updateRegistration(28, observable)
                titleVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60020000000L != 0L) {
                val observable = state?.approveVisible
                updateRegistration(29, observable)
                approveVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60040000000L != 0L) {
                val observable = state?.buttonsEnabled
                updateRegistration(30, observable)
                buttonsEnabled = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60080000000L != 0L) {
                val observable = state?.homePhoneVisible
                updateRegistration(31, observable)
                homePhoneVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60100000000L != 0L) {
                val observable = state?.contentVisible
                updateRegistration(32, observable)
                contentVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60200000000L != 0L) {
                val observable = state?.approvedVisible
                updateRegistration(33, observable)
                approvedVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60400000000L != 0L) {
                val observable = state?.workEmailVisible
                updateRegistration(34, observable)
                workEmailVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x60800000000L != 0L) {
                val observable = state?.denyButtonColor
                updateRegistration(35, observable)
                // A null deny color also unboxes to 0 and is passed to setTextColor as that int.
                denyButtonColor = ViewDataBinding.safeUnbox(observable?.get())
            }
            if (dirtyFlags and 0x61000000000L != 0L) {
                val observable = state?.fraudMessage
                updateRegistration(36, observable)
                fraudMessage = observable?.get()
            }
            if (dirtyFlags and 0x62000000000L != 0L) {
                val observable = state?.cancelledVisible
                updateRegistration(37, observable)
                cancelledVisible = observable?.get() ?: false
            }
            if (dirtyFlags and 0x64000000000L != 0L) {
                val observable = state?.approveButtonColor
                updateRegistration(38, observable)
                approveButtonColor = ViewDataBinding.safeUnbox(observable?.get())
            }
            if (dirtyFlags and 0x68000000000L != 0L) {
                val observable = state?.footerLabel
                updateRegistration(39, observable)
                // footerLabel is a CharSequence, so styled text can reach secondaryButtonThree
                // unchanged.
                footerLabel = observable?.get()
            }
            if (dirtyFlags and 0x70000000000L != 0L) {
                val observable = state?.confirmedMessage
                updateRegistration(40, observable)
                confirmedMessage = observable?.get()
            }
        }

        // titleText is the superclass view at index 16, and it shows warningText, bit 1.
        if (dirtyFlags and 0x60000000002L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, warningText)
        }
        // The same icon view takes its image from iconResId, bit 27, and its visibility from
        // titleVisible, bit 28, under separate masks.
        if (dirtyFlags and 0x60008000000L != 0L) {
            this.icon.setImageResource(iconResId)
        }
        if (dirtyFlags and 0x60010000000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.icon, titleVisible)
        }
        // The single flag warningVisible, bit 2, shows or hides these five views together.
        if (dirtyFlags and 0x60000000004L != 0L) {
            ViewBindingAdapters.bindVisibility(this.loadingAnimation, warningVisible)
            ViewBindingAdapters.bindVisibility(this.contactCentreLayout, warningVisible)
            ViewBindingAdapters.bindVisibility(this.buttonLayoutA, warningVisible)
            ViewBindingAdapters.bindVisibility(this.footerLayout, warningVisible)
            ViewBindingAdapters.bindVisibility(this.helpText, warningVisible)
        }
        if (dirtyFlags and 0x60000000020L != 0L) {
            ViewBindingAdapters.bindVisibility(this.statusIcon, detailsVisible)
        }
        if (dirtyFlags and 0x62000000000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.alertIcon, cancelledVisible)
        }
        if (dirtyFlags and 0x60000020000L != 0L) {
            TextViewBindingAdapter.setText(this.titleText2, mainTitle)
        }
        if (dirtyFlags and 0x60000008000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.headerLayout, messageVisible)
        }
        if (dirtyFlags and 0x60000000100L != 0L) {
            ViewBindingAdapters.bindVisibility(this.detailsLayout, actionsVisible)
        }
        // timestamp is written to two views. The visibility of phoneHintSecondary comes instead
        // from secondaryVisible, bit 16.
        if (dirtyFlags and 0x60000001000L != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, timestamp)
            TextViewBindingAdapter.setText(this.phoneHintSecondary, timestamp)
        }
        if (dirtyFlags and 0x60000000800L != 0L) {
            ViewBindingAdapters.bindVisibility(this.scrollContainer, fraudAlertVisible)
        }
        if (dirtyFlags and 0x60000100000L != 0L) {
            // contentWarning, fraudMessage and authorizeMessage go through
            // ViewBindingAdapters.bindHtmlText instead of TextViewBindingAdapter.setText.
            ViewBindingAdapters.bindHtmlText(this.intercomLinkText, contentWarning)
        }
        if (dirtyFlags and 0x60000000400L != 0L) {
            ViewBindingAdapters.bindVisibility(this.detailCell1, homeEmailVisible)
        }
        // A null model leaves the cell's previous model in place, because setDataModel is called
        // only inside let.
        if (dirtyFlags and 0x60000000000L != 0L) {
            // Cell order: 1 home email, 2 work email, 3 mobile, 4 home phone, 5 work phone, 6
            // payee. Each cell's visibility is set by its own flag in the blocks that follow.
            homeEmailViewData?.let { this.detailCell1.setDataModel(it) }
            workEmailViewData?.let { this.detailCell2.setDataModel(it) }
            mobileViewData?.let { this.detailCell3.setDataModel(it) }
            homePhoneViewData?.let { this.detailCell4.setDataModel(it) }
            workPhoneViewData?.let { this.detailCell5.setDataModel(it) }
            payeeViewData?.let { this.detailCell6.setDataModel(it) }
        }
        if (dirtyFlags and 0x60400000000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.detailCell2, workEmailVisible)
        }
        if (dirtyFlags and 0x60000000001L != 0L) {
            ViewBindingAdapters.bindVisibility(this.detailCell3, mobileVisible)
        }
        if (dirtyFlags and 0x60080000000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.detailCell4, homePhoneVisible)
        }
        if (dirtyFlags and 0x60000080000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.detailCell5, workPhoneVisible)
        }
        if (dirtyFlags and 0x60002000000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.detailCell6, payeeVisible)
        }
        if (dirtyFlags and 0x60000000040L != 0L) {
            ViewBindingAdapters.bindVisibility(this.cellsContainer, amountVisible)
        }
        if (dirtyFlags and 0x60000000200L != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, amount)
        }
        if (dirtyFlags and 0x61000000000L != 0L) {
            ViewBindingAdapters.bindHtmlText(this.footerText, fraudMessage)
        }
        if (dirtyFlags and 0x60001000000L != 0L) {
            TextViewBindingAdapter.setText(this.caption, deviceInfo)
        }
        if (dirtyFlags and 0x60004000000L != 0L) {
            ViewBindingAdapters.bindHtmlText(this.helpText, authorizeMessage)
        }
        if (dirtyFlags and 0x60000010000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.phoneHint, secondaryVisible)
            ViewBindingAdapters.bindVisibility(this.phoneHintSecondary, secondaryVisible)
        }
        if (dirtyFlags and 0x60040000000L != 0L) {
            // progressIndicator's visibility follows buttonsEnabled, bit 30.
            ViewBindingAdapters.bindVisibility(this.progressIndicator, buttonsEnabled)
        }
        if (dirtyFlags and 0x60000800000L != 0L) {
            TextViewBindingAdapter.setText(this.secondaryButtonOne, approveButtonText)
        }
        if (dirtyFlags and 0x64000000000L != 0L) {
            this.secondaryButtonOne.setTextColor(approveButtonColor)
        }
        if (dirtyFlags and 0x60000040000L != 0L) {
            // The int is passed straight to setVisibility, so the state has to hold View.VISIBLE,
            // INVISIBLE or GONE. The same value applies to both secondaryButtonOne and
            // secondaryButtonTwo.
            this.secondaryButtonOne.setVisibility(progressVisibility)
            this.secondaryButtonTwo.setVisibility(progressVisibility)
        }
        // Only bit 42 is tested, so listeners are attached and the loading indicator is switched
        // on only by full rebinds from invalidateAll, not by setViewModel. One attachment is
        // enough because every listener reads the view model when clicked.
        if (dirtyFlags and 0x40000000000L != 0L) {
            this.secondaryButtonOne.setOnClickListener(mCallback15)
            this.secondaryButtonTwo.setOnClickListener(mCallback9)
            this.secondaryButtonThree.setOnClickListener(mCallback14)
            this.borderlessButton.setOnClickListener(mCallback17)
            this.primaryButton.setOnClickListener(mCallback10)
            this.secondaryButtonFour.setOnClickListener(mCallback16)
            this.secondaryButtonFive.setOnClickListener(mCallback12)
            this.closeIcon.setOnClickListener(mCallback13)
            // The status panel's loading indicator is set to true on each full rebind, and no
            // state field in this binding sets it back to false.
            this.statusPanel.setLoadingIndicatorVisible(true)
        }
        if (dirtyFlags and 0x60000200000L != 0L) {
            TextViewBindingAdapter.setText(this.secondaryButtonTwo, denyButtonText)
        }
        if (dirtyFlags and 0x60800000000L != 0L) {
            this.secondaryButtonTwo.setTextColor(denyButtonColor)
        }
        if (dirtyFlags and 0x68000000000L != 0L) {
            TextViewBindingAdapter.setText(this.secondaryButtonThree, footerLabel)
        }
        if (dirtyFlags and 0x60000002000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.secondaryButtonThree, secondaryButtonsVisible)
        }
        if (dirtyFlags and 0x60000000080L != 0L) {
            ViewBindingAdapters.bindVisibility(this.borderlessButton, loadingVisible)
        }
        if (dirtyFlags and 0x60000004000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.secondaryButtonFour, threeDsVisible)
        }
        if (dirtyFlags and 0x60100000000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.actionsLayout, contentVisible)
        }
        if (dirtyFlags and 0x60000000010L != 0L) {
            ViewBindingAdapters.bindVisibility(this.closeIcon, dismissVisible)
        }
        if (dirtyFlags and 0x60020000000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.infoTextOne, approveVisible)
        }
        if (dirtyFlags and 0x60200000000L != 0L) {
            ViewBindingAdapters.bindVisibility(this.infoTextTwo, approvedVisible)
        }
        if (dirtyFlags and 0x60000000008L != 0L) {
            // statusPanel's visibility, confirmation text and the visibility of that text come
            // from bits 3, 40 and 22.
            ViewBindingAdapters.bindVisibility(this.statusPanel, resultVisible)
        }
        if (dirtyFlags and 0x70000000000L != 0L) {
            this.statusPanel.setConfirmationText(confirmedMessage)
        }
        if (dirtyFlags and 0x60000400000L != 0L) {
            this.statusPanel.setConfirmationTextVisible(approvalSuccess)
        }
    }

    /**
     * True while any bit is set, including bit 41 after setViewModel and bit 42 after
     * invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else return false
        }
    }

    /**
     * Replaces all flags with bit 42 alone. That is enough because every read and write mask
     * includes bit 42, so any individual bits cleared here are still covered.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40000000000L
        }
        requestRebind()
    }

    /**
     * Routes a change notification by the local id given to updateRegistration, 0 to 40 in the
     * order of the reads in executeBindings. Returning true tells the base class to schedule a
     * rebind, and an unknown id returns false. The cast must match the registered type, for
     * example ObservableInt for id 18.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldChangeId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeState1MobileVisible(`object` as ObservableBoolean?, fieldChangeId)
            1 -> onChangeState2WarningText(`object` as ObservableField<*>?, fieldChangeId)
            2 -> onChangeState3WarningVisible(`object` as ObservableBoolean?, fieldChangeId)
            3 -> onChangeState6ResultVisible(`object` as ObservableBoolean?, fieldChangeId)
            4 -> onChangeState9DismissVisible(`object` as ObservableBoolean?, fieldChangeId)
            5 -> onChangeState11DetailsVisible(`object` as ObservableBoolean?, fieldChangeId)
            6 -> onChangeState15AmountVisible(`object` as ObservableBoolean?, fieldChangeId)
            7 -> onChangeState16LoadingVisible(`object` as ObservableBoolean?, fieldChangeId)
            8 -> onChangeState17ActionsVisible(`object` as ObservableBoolean?, fieldChangeId)
            9 -> onChangeState18Amount(`object` as ObservableField<*>?, fieldChangeId)
            10 -> onChangeState19HomeEmailVisible(`object` as ObservableBoolean?, fieldChangeId)
            11 -> onChangeState20FraudAlertVisible(`object` as ObservableBoolean?, fieldChangeId)
            12 -> onChangeState21Timestamp(`object` as ObservableField<*>?, fieldChangeId)
            13 -> onChangeState22SecondaryButtonsVisible(`object` as ObservableBoolean?, fieldChangeId)
            14 -> onChangeState23ThreeDsVisible(`object` as ObservableBoolean?, fieldChangeId)
            15 -> onChangeState24MessageVisible(`object` as ObservableBoolean?, fieldChangeId)
            16 -> onChangeState25SecondaryVisible(`object` as ObservableBoolean?, fieldChangeId)
            17 -> onChangeState26Title(`object` as ObservableField<*>?, fieldChangeId)
            18 -> onChangeState27ProgressVisibility(`object` as ObservableInt?, fieldChangeId)
            19 -> onChangeState28WorkPhoneVisible(`object` as ObservableBoolean?, fieldChangeId)
            20 -> onChangeState29Content(`object` as ObservableField<*>?, fieldChangeId)
            21 -> onChangeState30DenyButtonText(`object` as ObservableField<*>?, fieldChangeId)
            22 -> onChangeState31ApprovalSuccess(`object` as ObservableBoolean?, fieldChangeId)
            23 -> onChangeState32ApproveButtonText(`object` as ObservableField<*>?, fieldChangeId)
            24 -> onChangeState33DeviceInfo(`object` as ObservableField<*>?, fieldChangeId)
            25 -> onChangeState34PayeeVisible(`object` as ObservableBoolean?, fieldChangeId)
            26 -> onChangeState35AuthorizeMessage(`object` as ObservableField<*>?, fieldChangeId)
            27 -> onChangeState36IconResId(`object` as ObservableField<*>?, fieldChangeId)
            28 -> onChangeState37TitleVisible(`object` as ObservableBoolean?, fieldChangeId)
            29 -> onChangeState38ApproveVisible(`object` as ObservableBoolean?, fieldChangeId)
            30 -> onChangeState39ButtonsEnabled(`object` as ObservableBoolean?, fieldChangeId)
            31 -> onChangeState40HomePhoneVisible(`object` as ObservableBoolean?, fieldChangeId)
            32 -> onChangeState41ContentVisible(`object` as ObservableBoolean?, fieldChangeId)
            33 -> onChangeState42ApprovedVisible(`object` as ObservableBoolean?, fieldChangeId)
            34 -> onChangeState43WorkEmailVisible(`object` as ObservableBoolean?, fieldChangeId)
            35 -> onChangeState44DenyButtonColor(`object` as ObservableField<*>?, fieldChangeId)
            36 -> onChangeState45FraudMessage(`object` as ObservableField<*>?, fieldChangeId)
            37 -> onChangeState46CancelledVisible(`object` as ObservableBoolean?, fieldChangeId)
            38 -> onChangeState47ApproveButtonColor(`object` as ObservableField<*>?, fieldChangeId)
            39 -> onChangeState48FooterLabel(`object` as ObservableField<*>?, fieldChangeId)
            40 -> onChangeState49ConfirmedMessage(`object` as ObservableField<*>?, fieldChangeId)
            else -> false
        }
    }

    /**
     * Id 0, mobileVisible. Only fieldChangeId 0 sets bit 0 (0x1) and asks for a rebind that
     * updates detailCell3's visibility; any other change id returns false and does nothing.
     */
    private fun onChangeState1MobileVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x1
        }
        return true
    }

    /**
     * Id 1, warningText, sets bit 0x2, which leads to new text in the inherited titleText.
     */
    private fun onChangeState2WarningText(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x2
        }
        return true
    }

    /**
     * Id 2, warningVisible, sets bit 0x4 and re-evaluates the five views that share this flag.
     */
    private fun onChangeState3WarningVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x4
        }
        return true
    }

    /**
     * Id 3, resultVisible, sets bit 0x8 for statusPanel's visibility. Source 2's click writes this
     * field.
     */
    private fun onChangeState6ResultVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x8
        }
        return true
    }

    /**
     * Id 4, dismissVisible, sets bit 0x10 for closeIcon's visibility.
     */
    private fun onChangeState9DismissVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x10
        }
        return true
    }

    /**
     * Id 5, detailsVisible, sets bit 0x20 for statusIcon's visibility.
     */
    private fun onChangeState11DetailsVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x20
        }
        return true
    }

    /**
     * Id 6, amountVisible, sets bit 0x40 for cellsContainer's visibility.
     */
    private fun onChangeState15AmountVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x40
        }
        return true
    }

    /**
     * Id 7, registered on state.nonThreeDsVisible, sets bit 0x80 for borderlessButton's
     * visibility.
     */
    private fun onChangeState16LoadingVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x80
        }
        return true
    }

    /**
     * Id 8, actionsVisible, sets bit 0x100 for detailsLayout's visibility.
     */
    private fun onChangeState17ActionsVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x100
        }
        return true
    }

    /**
     * Id 9, amount, sets bit 0x200 so descriptionText gets the new amount string.
     */
    private fun onChangeState18Amount(viewModel: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x200
        }
        return true
    }

    /**
     * Id 10, homeEmailVisible, sets bit 0x400 for detailCell1's visibility.
     */
    private fun onChangeState19HomeEmailVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x400
        }
        return true
    }

    /**
     * Id 11, fraudAlertVisible, sets bit 0x800 for scrollContainer's visibility. Sources 1 and 2
     * both set this field to false.
     */
    private fun onChangeState20FraudAlertVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x800
        }
        return true
    }

    /**
     * Id 12, timestamp, sets bit 0x1000, and both subtitleText and phoneHintSecondary receive the
     * new text.
     */
    private fun onChangeState21Timestamp(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x1000
        }
        return true
    }

    /**
     * Id 13, secondaryButtonsVisible, sets bit 0x2000 for secondaryButtonThree's visibility.
     */
    private fun onChangeState22SecondaryButtonsVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x2000
        }
        return true
    }

    /**
     * Id 14, threeDsVisible, sets bit 0x4000 for secondaryButtonFour's visibility.
     */
    private fun onChangeState23ThreeDsVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x4000
        }
        return true
    }

    /**
     * Id 15, messageVisible, sets bit 0x8000 for headerLayout's visibility.
     */
    private fun onChangeState24MessageVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x8000
        }
        return true
    }

    /**
     * Id 16, secondaryVisible, sets bit 0x10000 for the visibility of both phoneHint and
     * phoneHintSecondary.
     */
    private fun onChangeState25SecondaryVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x10000
        }
        return true
    }

    /**
     * Id 17, title, sets bit 0x20000 for titleText2's text.
     */
    private fun onChangeState26Title(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x20000
        }
        return true
    }

    /**
     * Id 18 is the one ObservableInt, progressVisibility. It sets bit 0x40000, and the raw value
     * reaches setVisibility on two buttons.
     */
    private fun onChangeState27ProgressVisibility(`object`: ObservableInt?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x40000
        }
        return true
    }

    /**
     * Id 19, workPhoneVisible, sets bit 0x80000 for detailCell5's visibility.
     */
    private fun onChangeState28WorkPhoneVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x80000
        }
        return true
    }

    /**
     * Id 20, contentWarning, sets bit 0x100000 so intercomLinkText is rebound through
     * bindHtmlText.
     */
    private fun onChangeState29Content(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x100000
        }
        return true
    }

    /**
     * Id 21, denyButtonText, sets bit 0x200000 for secondaryButtonTwo's label.
     */
    private fun onChangeState30DenyButtonText(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x200000
        }
        return true
    }

    /**
     * Id 22, approvalSuccess, sets bit 0x400000, which controls whether statusPanel's confirmation
     * text is visible.
     */
    private fun onChangeState31ApprovalSuccess(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x400000
        }
        return true
    }

    /**
     * Id 23, approveButtonText, sets bit 0x800000 for secondaryButtonOne's label.
     */
    private fun onChangeState32ApproveButtonText(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x800000
        }
        return true
    }

    /**
     * Id 24, deviceInfo, sets bit 0x1000000 for caption's text.
     */
    private fun onChangeState33DeviceInfo(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x1000000
        }
        return true
    }

    /**
     * Id 25, payeeVisible, sets bit 0x2000000 for detailCell6's visibility.
     */
    private fun onChangeState34PayeeVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x2000000
        }
        return true
    }

    /**
     * Id 26, authorizeMessage, sets bit 0x4000000 so helpText is rebound through bindHtmlText.
     */
    private fun onChangeState35AuthorizeMessage(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x4000000
        }
        return true
    }

    /**
     * Id 27, iconResId, sets bit 0x8000000. The field is an ObservableField whose value is unboxed
     * with safeUnbox when read.
     */
    private fun onChangeState36IconResId(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x8000000
        }
        return true
    }

    /**
     * Id 28, titleVisible, sets bit 0x10000000 for the icon's visibility, separately from its
     * image.
     */
    private fun onChangeState37TitleVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x10000000
        }
        return true
    }

    /**
     * Id 29, approveVisible, sets bit 0x20000000 for infoTextOne's visibility.
     */
    private fun onChangeState38ApproveVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x20000000
        }
        return true
    }

    /**
     * Id 30, buttonsEnabled, sets bit 0x40000000. Its value drives progressIndicator's visibility
     * and no button state.
     */
    private fun onChangeState39ButtonsEnabled(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x40000000
        }
        return true
    }

    /**
     * Id 31, homePhoneVisible. 0x80000000 is the first mask here past the Int range, so it is
     * already a Long literal; it controls detailCell4's visibility.
     */
    private fun onChangeState40HomePhoneVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x80000000
        }
        return true
    }

    /**
     * Id 32, contentVisible, sets bit 0x100000000 for actionsLayout's visibility. Source 1 sets
     * this field to true and source 2 sets it to false.
     */
    private fun onChangeState41ContentVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x100000000
        }
        return true
    }

    /**
     * Id 33, approvedVisible, sets bit 0x200000000 for infoTextTwo's visibility.
     */
    private fun onChangeState42ApprovedVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x200000000
        }
        return true
    }

    /**
     * Id 34, workEmailVisible, sets bit 0x400000000 for detailCell2's visibility.
     */
    private fun onChangeState43WorkEmailVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x400000000
        }
        return true
    }

    /**
     * Id 35, denyButtonColor, sets bit 0x800000000 for secondaryButtonTwo's text color.
     */
    private fun onChangeState44DenyButtonColor(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x800000000
        }
        return true
    }

    /**
     * Id 36, fraudMessage, sets bit 0x1000000000 so footerText is rebound through bindHtmlText.
     */
    private fun onChangeState45FraudMessage(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x1000000000
        }
        return true
    }

    /**
     * Id 37, cancelledVisible, sets bit 0x2000000000 for alertIcon's visibility.
     */
    private fun onChangeState46CancelledVisible(`object`: ObservableBoolean?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x2000000000
        }
        return true
    }

    /**
     * Id 38, approveButtonColor, sets bit 0x4000000000 for secondaryButtonOne's text color.
     */
    private fun onChangeState47ApproveButtonColor(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x4000000000
        }
        return true
    }

    /**
     * Id 39, footerLabel, sets bit 0x8000000000 for secondaryButtonThree's label.
     */
    private fun onChangeState48FooterLabel(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x8000000000
        }
        return true
    }

    /**
     * Id 40, confirmedMessage, is the highest observable bit, 0x10000000000 or 2^40, directly
     * below the view model bit 2^41. It sets statusPanel's confirmation text.
     */
    private fun onChangeState49ConfirmedMessage(`object`: ObservableField<*>?, fieldChangeId: Int): Boolean {
        if (fieldChangeId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 0x10000000000
        }
        return true
    }

    /**
     * Accepts only variable id 6 and passes the value to setViewModel, null included. Any other id
     * returns false so the caller knows this binding has no such variable, and a value of another
     * type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 != variableId) {
            return false
        }
        setViewModel(variable as AuthenticationRequestViewModel?)
        return true
    }
}
