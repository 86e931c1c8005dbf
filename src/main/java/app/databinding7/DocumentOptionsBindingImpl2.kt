/*
 * Binds a documents-options screen layout to a DocumentsViewState and sends its button clicks to
 * DocumentsLandingLogic. Views are taken from the array built by mapBindings. Thirteen observable
 * fields of the view state are watched through updateRegistration, and each change sets one bit in
 * dirtyFlags. Setting either model also sets a bit and requests a rebind; executeBindings then
 * snapshots and clears the bits and updates only the views whose inputs changed. Five
 * PositionClickListener instances carry a numeric id back into select, which reads the current
 * details model at click time and starts activities, dialogs, analytics events or a coroutine.
 */
package app.databinding7

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import accountopening.ui.PositionClickListener
import app.alert.DocumentsLandingLogic
import app.alert.SwitchEmailClickedCoroutine
import app.binding2.ViewBindingAdapters
import app.logging5.EventLoggerProvider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsHostActivity
import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertTypeDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentTypeDto
import nz.co.belretro.droidbanking.features.notifications.email.ui.EmailNotificationsActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreak
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Slots 18 and 19 of the bindings array come from viewsWithIds and, with slots 14 and 3, are
 * handed to ProgressBinding. The container and messageText views used below are inherited, not
 * declared here. The array must hold at least 20 entries, which the secondary constructor
 * provides.
 */
class DocumentOptionsBindingImpl2 private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>) : ProgressBinding(bindingComponent, root, bindings[18] as LinearLayout, bindings[14] as SGTextView, bindings[3] as SGTextView, bindings[19] as SGProgressBarIndeterminate), PositionClickListener.PositionCallback {
    /**
     * Bit set of pending work. Bits 0x1 through 0x1000 follow local field ids 0 to 12, 0x2000
     * marks a new item model, 0x4000 a new details model and 0x8000 a full invalidate. The
     * starting value of -1 is replaced by 0x8000 when init calls invalidateAll. Every read and
     * write of this field in the class happens while synchronized on this binding.
     */
    var dirtyFlags: Long = -1L
    val headerImage: ImageView
    val contactDetailsButton: SGPrimaryButtonAction
    val alertOptionsButton: SGPrimaryButtonAction
    val firstLineBreak: SGCellSectionLineBreak
    val emailNotificationsLink: SGTextView
    val secondLineBreak: SGCellSectionLineBreak
    val paperOnButton: SGSecondaryButtonGo
    val sectionContainer: LinearLayout
    val titleText: SGTextView
    val paperOffButton: SGPrimaryButtonAction
    val contentContainer: LinearLayout
    val iconImage: ImageView
    val descriptionText: SGTextView
    val emailText: SGTextView
    val statusText: SGTextView
    /**
     * Each listener calls select with a fixed id: 1 for paperOffButton, 2 for
     * contactDetailsButton, 3 for alertOptionsButton, 4 for emailNotificationsLink and 5 for
     * paperOnButton. They are attached only in the 0x8000 pass of executeBindings.
     */
    val emailListener: PositionClickListener?
    val contactListener: PositionClickListener?
    val paperOnListener: PositionClickListener?
    val alertListener: PositionClickListener?
    val paperOffListener: PositionClickListener?

    init {
        // Tags are reset to null once each view has been taken from the bindings array. This
        // covers the root, the inherited container and messageText, and every view captured below.
        container.tag = null
        (bindings[0] as RelativeLayout).tag = null
        headerImage = bindings[1] as ImageView
        headerImage.tag = null
        contactDetailsButton = bindings[10] as SGPrimaryButtonAction
        contactDetailsButton.tag = null
        alertOptionsButton = bindings[11] as SGPrimaryButtonAction
        alertOptionsButton.tag = null
        firstLineBreak = bindings[12] as SGCellSectionLineBreak
        firstLineBreak.tag = null
        emailNotificationsLink = bindings[13] as SGTextView
        emailNotificationsLink.tag = null
        secondLineBreak = bindings[15] as SGCellSectionLineBreak
        secondLineBreak.tag = null
        paperOnButton = bindings[16] as SGSecondaryButtonGo
        paperOnButton.tag = null
        sectionContainer = bindings[17] as LinearLayout
        sectionContainer.tag = null
        titleText = bindings[2] as SGTextView
        titleText.tag = null
        paperOffButton = bindings[4] as SGPrimaryButtonAction
        paperOffButton.tag = null
        contentContainer = bindings[5] as LinearLayout
        contentContainer.tag = null
        iconImage = bindings[6] as ImageView
        iconImage.tag = null
        descriptionText = bindings[7] as SGTextView
        descriptionText.tag = null
        emailText = bindings[8] as SGTextView
        emailText.tag = null
        statusText = bindings[9] as SGTextView
        statusText.tag = null
        messageText.tag = null
        // Links this binding to its root view, so the binding can later be looked up from that
        // view.
        setRootTag(root)
        // These ids are the event values that select switches on, so changing one needs the
        // matching case there.
        emailListener = PositionClickListener(this, 4)
        contactListener = PositionClickListener(this, 2)
        paperOnListener = PositionClickListener(this, 5)
        alertListener = PositionClickListener(this, 3)
        paperOffListener = PositionClickListener(this, 1)
        // Sets the 0x8000 bit, so the first executeBindings reads every observable and attaches
        // the click listeners.
        invalidateAll()
    }

    /**
     * Builds the 20-slot array. The two views listed in viewsWithIds go to slots 18 and 19, and
     * mapBindings fills the other slots from the layout.
     */
    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 20, null, viewsWithIds))

    /**
     * Stores the new view state and marks bit 0x2000, so every observable block in executeBindings
     * re-reads and re-registers against the new object. It then notifies property id 2 and
     * schedules a rebind.
     */
    override fun setItemModel(viewState: DocumentsLandingLogic.DocumentsViewState?) {
        this.mItemModel = viewState
        synchronized (this) {
            dirtyFlags = dirtyFlags or 0x2000L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Marks bit 0x4000, which the 0xbfff guard in executeBindings leaves out, so swapping only the
     * logic re-reads no view-state fields. select reads mDetailsModel at click time, so the new
     * logic takes effect on the next click.
     */
    override fun setDetailsModel(logic: DocumentsLandingLogic?) {
        this.mDetailsModel = logic
        synchronized (this) {
            dirtyFlags = dirtyFlags or 0x4000L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Any set bit counts as pending, including a lone 0x4000 from setDetailsModel.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs, which drops the other bits. Because 0x8000 is in every field mask,
     * nothing is lost: all views and listeners are bound again.
     */
    override fun invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000L
        }
        requestRebind()
    }

    /**
     * Dispatches by the local id given to updateRegistration in executeBindings. Each cast assumes
     * slot n was registered with the matching observable type. Unknown ids return false, so no
     * rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewStateIconResource(`object` as ObservableInt?, fieldId)
            1 -> return onChangeViewStateWarningIcon(`object` as ObservableInt?, fieldId)
            2 -> return onChangeViewStateEmail(`object` as ObservableField<String?>?, fieldId)
            3 -> return onChangeViewStateWorkEmailEnabled(`object` as ObservableBoolean?, fieldId)
            4 -> return onChangeViewStatePaperOffSelected(`object` as ObservableBoolean?, fieldId)
            5 -> return onChangeViewStateTitle(`object` as ObservableField<String?>?, fieldId)
            6 -> return onChangeViewStateEmailEnabled(`object` as ObservableBoolean?, fieldId)
            7 -> return onChangeViewStateWorkEmail(`object` as ObservableField<String?>?, fieldId)
            8 -> return onChangeViewStateSwitchEmailVisible(`object` as ObservableBoolean?, fieldId)
            9 -> return onChangeViewStateAddEmailVisible(`object` as ObservableBoolean?, fieldId)
            10 -> return onChangeViewStateFeeMessage(`object` as ObservableField<CharSequence?>?, fieldId)
            11 -> return onChangeViewStatePaperSelected(`object` as ObservableBoolean?, fieldId)
            12 -> return onChangeViewStateDescription(`object` as ObservableField<String?>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0, the whole-value change that a plain observable reports, sets bit 0x1 and
     * returns true so a rebind is scheduled; every other id is ignored. The twelve handlers below
     * follow the same pattern with bits 0x2 up to 0x1000, in local id order.
     */
    private fun onChangeViewStateIconResource(viewState: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateWarningIcon(viewState: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateEmail(viewState: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateWorkEmailEnabled(viewState: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStatePaperOffSelected(viewState: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateTitle(viewState: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateEmailEnabled(viewState: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateWorkEmail(viewState: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateSwitchEmailVisible(viewState: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateAddEmailVisible(viewState: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateFeeMessage(viewState: ObservableField<CharSequence?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStatePaperSelected(viewState: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    private fun onChangeViewStateDescription(viewState: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    /**
     * Variable ids 2 and 5 are the same ids that setItemModel and setDetailsModel pass to
     * notifyPropertyChanged. Any other id returns false and stores nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (2 == variableId) {
            setItemModel(variable as DocumentsLandingLogic.DocumentsViewState?)
        } else if (5 == variableId) {
            setDetailsModel(variable as DocumentsLandingLogic?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshots and clears the flags under the lock. A change that lands while views are being
        // updated then sets fresh bits and gets its own later pass, instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // These defaults stand when the view state or an observable is null: icons get resource 0,
        // texts get null and visibility flags get false.
        var viewStateIconResource = 0
        var viewStateTitle: String? = null
        var viewStatePaperOffSelected = false
        var viewStateDescription: String? = null
        var viewStateWorkEmailEnabled = false
        var viewStateSwitchEmailVisible = false
        var viewStateWorkEmail: String? = null
        var viewStateAddEmailVisible = false
        var viewStatePaperSelected = false
        var viewStateWarningIcon = 0
        var viewStateFeeMessage: CharSequence? = null
        var viewStateEmail: String? = null
        var viewStateEmailEnabled = false
        val viewState = this.mItemModel
        // 0xbfff covers every bit except 0x4000, so a pass triggered only by a new details model
        // skips all view-state reads.
        if (dirtyFlags and 0xbfffL != 0L) {
            // Each field block runs on its own bit or on 0xa000, meaning a new view state (0x2000)
            // or a full invalidate (0x8000). Example: if only iconResource changes, the flags are
            // 0x1, and 0x1 and 0xa001 is nonzero. Only this block and the headerImage update then
            // run.
            if (dirtyFlags and 0xa001L != 0L) {
                val iconResourceObservable = viewState?.iconResource
                // Registering under local id 0 routes later changes of this observable to case 0
                // of onFieldChange. A new or null observable replaces the earlier registration in
                // that slot.
                updateRegistration(0, iconResourceObservable)
                if (iconResourceObservable != null) {
                    viewStateIconResource = iconResourceObservable.get()
                }
            }
            if (dirtyFlags and 0xa002L != 0L) {
                val warningIconObservable = viewState?.warningIcon
                updateRegistration(1, warningIconObservable)
                if (warningIconObservable != null) {
                    viewStateWarningIcon = warningIconObservable.get()
                }
            }
            if (dirtyFlags and 0xa004L != 0L) {
                val emailObservable = viewState?.email
                updateRegistration(2, emailObservable)
                if (emailObservable != null) {
                    viewStateEmail = emailObservable.get()
                }
            }
            if (dirtyFlags and 0xa008L != 0L) {
                val workEmailEnabledObservable = viewState?.workEmailEnabled
                updateRegistration(3, workEmailEnabledObservable)
                if (workEmailEnabledObservable != null) {
                    viewStateWorkEmailEnabled = workEmailEnabledObservable.get()
                }
            }
            if (dirtyFlags and 0xa010L != 0L) {
                val paperOffSelectedObservable = viewState?.paperOffSelected
                updateRegistration(4, paperOffSelectedObservable)
                if (paperOffSelectedObservable != null) {
                    viewStatePaperOffSelected = paperOffSelectedObservable.get()
                }
            }
            if (dirtyFlags and 0xa020L != 0L) {
                val titleObservable = viewState?.title
                updateRegistration(5, titleObservable)
                if (titleObservable != null) {
                    viewStateTitle = titleObservable.get()
                }
            }
            if (dirtyFlags and 0xa040L != 0L) {
                val emailEnabledObservable = viewState?.emailEnabled
                updateRegistration(6, emailEnabledObservable)
                if (emailEnabledObservable != null) {
                    viewStateEmailEnabled = emailEnabledObservable.get()
                }
            }
            if (dirtyFlags and 0xa080L != 0L) {
                val workEmailObservable = viewState?.workEmail
                updateRegistration(7, workEmailObservable)
                if (workEmailObservable != null) {
                    viewStateWorkEmail = workEmailObservable.get()
                }
            }
            if (dirtyFlags and 0xa100L != 0L) {
                val switchEmailVisibleObservable = viewState?.switchEmailVisible
                updateRegistration(8, switchEmailVisibleObservable)
                if (switchEmailVisibleObservable != null) {
                    viewStateSwitchEmailVisible = switchEmailVisibleObservable.get()
                }
            }
            if (dirtyFlags and 0xa200L != 0L) {
                val addEmailVisibleObservable = viewState?.addEmailVisible
                updateRegistration(9, addEmailVisibleObservable)
                if (addEmailVisibleObservable != null) {
                    viewStateAddEmailVisible = addEmailVisibleObservable.get()
                }
            }
            if (dirtyFlags and 0xa400L != 0L) {
                val feeMessageObservable = viewState?.feeMessage
                updateRegistration(10, feeMessageObservable)
                if (feeMessageObservable != null) {
                    viewStateFeeMessage = feeMessageObservable.get()
                }
            }
            if (dirtyFlags and 0xa800L != 0L) {
                val paperSelectedObservable = viewState?.paperSelected
                updateRegistration(11, paperSelectedObservable)
                if (paperSelectedObservable != null) {
                    viewStatePaperSelected = paperSelectedObservable.get()
                }
            }
            // Description owns bit 0x1000, so its mask 0xb000 is 0x1000 plus 0xa000.
            if (dirtyFlags and 0xb000L != 0L) {
                val descriptionObservable = viewState?.description
                updateRegistration(12, descriptionObservable)
                if (descriptionObservable != null) {
                    viewStateDescription = descriptionObservable.get()
                }
            }
        }
        // paperOffSelected drives six views at once, and each gets the same flag through
        // bindVisibility.
        if (dirtyFlags and 0xa010L != 0L) {
            ViewBindingAdapters.bindVisibility(container, viewStatePaperOffSelected)
            ViewBindingAdapters.bindVisibility(firstLineBreak, viewStatePaperOffSelected)
            ViewBindingAdapters.bindVisibility(emailNotificationsLink, viewStatePaperOffSelected)
            ViewBindingAdapters.bindVisibility(secondLineBreak, viewStatePaperOffSelected)
            ViewBindingAdapters.bindVisibility(paperOnButton, viewStatePaperOffSelected)
            ViewBindingAdapters.bindVisibility(contentContainer, viewStatePaperOffSelected)
        }
        if (dirtyFlags and 0xa001L != 0L) {
            this.headerImage.setImageResource(viewStateIconResource)
        }
        // Listeners are attached only on a full invalidate, because the listener objects never
        // change after init.
        if (dirtyFlags and 0x8000L != 0L) {
            this.contactDetailsButton.setOnClickListener(this.contactListener)
            this.alertOptionsButton.setOnClickListener(this.alertListener)
            this.emailNotificationsLink.setOnClickListener(this.emailListener)
            this.paperOnButton.setOnClickListener(this.paperOnListener)
            this.paperOffButton.setOnClickListener(this.paperOffListener)
        }
        if (dirtyFlags and 0xa200L != 0L) {
            ViewBindingAdapters.bindVisibility(contactDetailsButton, viewStateAddEmailVisible)
        }
        if (dirtyFlags and 0xa100L != 0L) {
            ViewBindingAdapters.bindVisibility(alertOptionsButton, viewStateSwitchEmailVisible)
        }
        // paperSelected drives the section container, the paper-off button and the inherited
        // messageText.
        if (dirtyFlags and 0xa800L != 0L) {
            ViewBindingAdapters.bindVisibility(sectionContainer, viewStatePaperSelected)
            ViewBindingAdapters.bindVisibility(paperOffButton, viewStatePaperSelected)
            ViewBindingAdapters.bindVisibility(messageText, viewStatePaperSelected)
        }
        if (dirtyFlags and 0xa020L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewStateTitle)
        }
        if (dirtyFlags and 0xa002L != 0L) {
            this.iconImage.setImageResource(viewStateWarningIcon)
        }
        if (dirtyFlags and 0xb000L != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, viewStateDescription)
        }
        if (dirtyFlags and 0xa004L != 0L) {
            TextViewBindingAdapter.setText(this.emailText, viewStateEmail)
        }
        // The text and the visibility of emailText come from two separate observables, email and
        // emailEnabled, so either can change without touching the other. statusText is split the
        // same way between workEmail and workEmailEnabled.
        if (dirtyFlags and 0xa040L != 0L) {
            ViewBindingAdapters.bindVisibility(emailText, viewStateEmailEnabled)
        }
        if (dirtyFlags and 0xa080L != 0L) {
            TextViewBindingAdapter.setText(this.statusText, viewStateWorkEmail)
        }
        if (dirtyFlags and 0xa008L != 0L) {
            ViewBindingAdapters.bindVisibility(statusText, viewStateWorkEmailEnabled)
        }
        if (dirtyFlags and 0xa400L != 0L) {
            TextViewBindingAdapter.setText(messageText, viewStateFeeMessage)
        }
    }

    // Handles clicks from the listeners created above, keyed by their source id.
    override fun select(event: Int) {
        // Each branch does nothing when no details model has been set.
        when (event) {
            1 -> {
                val logic = mDetailsModel
                if (logic != null) {
                    // The analytics event carries the account and customer type labels. It is sent
                    // through eventLoggerProvider before the branch decision.
                    val analyticsEvent = EventLoggerProvider.EventBuilder()
                    analyticsEvent.setId("ManageDocPaperOffAndroid")
                    analyticsEvent.putData("AccountType", logic.getAccountTypesLabel())
                    analyticsEvent.putData("CustomerType", logic.getCustomerTypesLabel())
                    analyticsEvent.build(logic.eventLoggerProvider)
                    // The options view opens only when neither an additional credit card nor joint
                    // lending is present. Either flag leads to the switch dialog instead.
                    if (!logic.additionalCreditCardPresent && !logic.jointLendingPresent) {
                        logic.view.showDocumentOptions(logic.currentDocumentOptionsDto)
                    } else {
                        logic.showSwitchDialog()
                    }
                }
            }
            2 -> {
                val logic = mDetailsModel
                if (logic != null) {
                    val documentProvider = logic.documentsProvider
                    val contactDetailsIntent = documentProvider.newIntentForClass(logic.context, ContactDetailsHostActivity::class.java)
                    val configBundle = documentProvider.newBundle()
                    // The customer travels as a serializable extra under the key customerDTO, and
                    // request code 1 tags the result for the view.
                    configBundle.putSerializable("customerDTO", logic.customer)
                    contactDetailsIntent.putExtras(configBundle)
                    logic.view.startActivityForResult(contactDetailsIntent, 1)
                }
            }
            3 -> {
                val logic = mDetailsModel
                if (logic != null) {
                    // This branch shows loading but does not hide it itself.
                    logic.view.showLoading()
                    val switchEmailOptionsList = mutableListOf<AlertOptionsDto>()
                    // Every current alert option is copied with its document type and alert type,
                    // but its contact list is replaced by the single entry email.
                    logic.currentDocumentOptionsDto.alertOptions.forEach {
                        switchEmailOptionsList.add(AlertOptionsDto(it.documentType, it.alertType, listOf("email")))
                    }
                    // When there are no alert options, one statement option is added as a
                    // fallback, using email if the personal address is non-empty and workEmail
                    // otherwise. Example: email empty and workEmail set gives contactID workEmail.
                    // If both are empty, the list stays empty and is still passed to the
                    // coroutine.
                    if (switchEmailOptionsList.isEmpty()) {
                        val viewState = logic.viewState
                        if (!viewState.email.get().isNullOrEmpty() || !viewState.workEmail.get().isNullOrEmpty()) {
                            val contactID = if (viewState.email.get().isNullOrEmpty()) {
                                "workEmail"
                            } else {
                                "email"
                            }
                            switchEmailOptionsList.add(AlertOptionsDto(DocumentTypeDto.CIF_ACCOUNT_STATEMENT, AlertTypeDto.STATEMENT_AVAILABLE, listOf(contactID)))
                        }
                    }
                    // Runs in the logic's coroutine scope, so cancelling that scope also stops the
                    // switch.
                    logic.coroutineScope.launch {
                        SwitchEmailClickedCoroutine(logic, switchEmailOptionsList).switchEmailClicked()
                    }
                }
            }
            4 -> {
                val logic = mDetailsModel
                if (logic != null) {
                    val emailNotificationIntent = logic.documentsProvider.newIntentForClass(logic.context, EmailNotificationsActivity::class.java)
                    // Passes null where branch 2 passes request code 1.
                    logic.view.startActivityForResult(emailNotificationIntent, null)
                }
            }
            5 -> {
                val logic = mDetailsModel
                if (logic != null) {
                    val analyticsEvent = EventLoggerProvider.EventBuilder()
                    analyticsEvent.setId("ManageDocPaperOnAndroid")
                    analyticsEvent.putData("AccountType", logic.getAccountTypesLabel())
                    analyticsEvent.putData("CustomerType", logic.getCustomerTypesLabel())
                    analyticsEvent.build(logic.eventLoggerProvider)
                    // Unlike branch 1, only the additional credit card flag is checked here, so
                    // joint lending does not lead to the switch dialog.
                    if (!logic.additionalCreditCardPresent) {
                        val paperFee = logic.wellaBexFee
                        if (paperFee != null) {
                            val fee = paperFee
                            // A fee above zero asks for confirmation. A fee of zero or less, or a
                            // missing fee, goes straight to refreshContent.
                            if (fee > 0.0) {
                                // The pattern 0.00 with English symbols always prints two decimals
                                // with a dot and no grouping, whatever the device locale. Example:
                                // a fee of 2.5 shows as 2.50, and 1234.567 as 1234.57.
                                val df: NumberFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                                val context = logic.context
                                // The confirmation sheet uses the orange style colour, shows an
                                // icon, and can be dismissed or cancelled.
                                logic.view.showConfirmation(SGConfirmationBottomSheet.ConfirmationSheetAction().apply {
                                    title = context.getString(R.string.FeeNotificationBottomSheet_Title)
                                    message = context.getString(R.string.FeeNotificationBottomSheet_Message, df.format(fee))
                                    color = R.color.SG_Orange
                                    positiveText = context.getString(R.string.FeeNotificationBottomSheet_PositiveButton)
                                    negativeText = context.getString(R.string.FeeNotificationBottomSheet_NegativeButton)
                                    dismissable = true
                                    showIcon = true
                                    cancelable = true
                                })
                            } else {
                                logic.view.refreshContent()
                            }
                        } else {
                            logic.view.refreshContent()
                        }
                    } else {
                        logic.showSwitchDialog()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Maps the two views found by id rather than by tag to slots 18 and 19, the slots the
         * constructor passes to ProgressBinding.
         */
        val viewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.contentView, 18)
            put(R.id.progressBar, 19)
        }
    }
}
