/*
 * Binds a notification-settings model to an email-notification layout and turns taps on that
 * layout into events on the model. Each observable the model exposes gets a local id and one bit
 * in mDirtyFlags. onFieldChange sets that bit and a rebind is requested. executeBindings then
 * takes and clears all bits under the object's lock, re-reads only the observables whose masks
 * match and pushes their values onto the views. setModel and invalidateAll set the two high bits,
 * which match every mask. In the other direction, five PositionClickListener instances call select
 * with their own number, and select posts intents or dialog parameters to the model's events.
 */
package app.databinding7

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import accountopening.ui.PositionClickListener
import app.binding2.ViewBindingAdapters
import app.customerdetails.dialogs.NotificationSettingsViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsHostActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitch
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * The view array comes from mapBindings. Slots 1 and 5 go to the superclass constructor, and this
 * class casts slots 0 and 2 to 13 itself. The layout's view order and these indices must therefore
 * change together, or a cast fails at construction.
 */
class EmailNotificationBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<out Any?>
) : ImageTextBinding(component, view, os[1] as ImageView, os[5] as SGTextView),
    PositionClickListener.PositionCallback {

    /**
     * mapBindings returns 18 slots: the tagged views of the layout, plus the four ids registered
     * in sViewsWithIds, which land in slots 14 to 17.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds))

    /**
     * Bit n (n = 0..16) stands for the observable registered under local field id n. Bit 17
     * (131072, 0x20000) means a new model, and bit 18 (262144, 0x40000) means a full invalidation.
     * The initial -1 sets every bit until init calls invalidateAll. Every read and write goes
     * through synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    val ccStatementRow: RelativeLayout
    val ccStatementSwitch: SGCellDetailSwitch
    val contactDetailsText: SGTextView
    val loadingPanel: SGStatusPanel
    val statusHeaderText: SGTextView
    val personalEmailText: SGTextView
    val workEmailText: SGTextView
    val confirmButton: SGPrimaryButtonAction
    val cifStatementSwitch: SGCellDetailSwitch
    val cifStatementRow: RelativeLayout
    val foreignCurrencySwitch: SGCellDetailSwitch
    /**
     * Each listener calls select with the number it was built with in init, so those numbers must
     * stay in step with the cases in select.
     */
    val confirmButtonClickListener: PositionClickListener?
    val cifInfoClickListener: PositionClickListener?
    val ccInfoClickListener: PositionClickListener?
    val contactDetailsClickListener: PositionClickListener?
    val switchEmailClickListener: PositionClickListener?

    init {
        // Clears the tags the layout put on these views once they have been picked out of the
        // array; the same is done for every view kept below.
        statusIcon.setTag(null)
        (os[0] as FrameLayout).setTag(null)
        ccStatementRow = os[10] as RelativeLayout
        ccStatementRow.setTag(null)
        ccStatementSwitch = os[11] as SGCellDetailSwitch
        ccStatementSwitch.setTag(null)
        contactDetailsText = os[12] as SGTextView
        contactDetailsText.setTag(null)
        loadingPanel = os[13] as SGStatusPanel
        loadingPanel.setTag(null)
        statusHeaderText = os[2] as SGTextView
        statusHeaderText.setTag(null)
        personalEmailText = os[3] as SGTextView
        personalEmailText.setTag(null)
        workEmailText = os[4] as SGTextView
        workEmailText.setTag(null)
        confirmButton = os[6] as SGPrimaryButtonAction
        confirmButton.setTag(null)
        cifStatementSwitch = os[7] as SGCellDetailSwitch
        cifStatementSwitch.setTag(null)
        cifStatementRow = os[8] as RelativeLayout
        cifStatementRow.setTag(null)
        foreignCurrencySwitch = os[9] as SGCellDetailSwitch
        foreignCurrencySwitch.setTag(null)
        emailSubtitle.setTag(null)
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(view)
        // The numbers 1 to 5 are the ids select switches on: 1 switch email, 2 confirm button, 3
        // account-statement info, 4 credit-card info, 5 contact details.
        confirmButtonClickListener = PositionClickListener(this, 2)
        cifInfoClickListener = PositionClickListener(this, 3)
        ccInfoClickListener = PositionClickListener(this, 4)
        contactDetailsClickListener = PositionClickListener(this, 5)
        switchEmailClickListener = PositionClickListener(this, 1)
        // Schedules the first full bind; until executeBindings runs, no view shows model data.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // True while any bit is set, including the bits left by setModel or invalidateAll before a
        // bind has run.
        synchronized(this) { return mDirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Assigns rather than ORs. Bit 18 alone already matches every mask in executeBindings, and
        // it is the only bit that attaches the click listeners and turns on the loading indicator.
        synchronized(this) { mDirtyFlags = 262144 }
        requestRebind()
    }

    /**
     * Maps the local field id given to updateRegistration in executeBindings to the handler that
     * marks that observable's bit. An unknown id returns false, so no rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeModelWorkEmail(observable as ObservableField<*>, fieldId)
            1 -> onChangeModelSaveEnabled(observable as ObservableBoolean, fieldId)
            2 -> onChangeModelEmailChangeRequired(observable as ObservableBoolean, fieldId)
            3 -> onChangeModelCreditCardAlertEnabled(observable as ObservableBoolean, fieldId)
            4 -> onChangeModelStatusHeader(observable as ObservableField<*>, fieldId)
            5 -> onChangeModelStatusIcon(observable as ObservableInt, fieldId)
            6 -> onChangeModelForeignCurrencyEnabled(observable as ObservableBoolean, fieldId)
            7 -> onChangeModelPersonalEmail(observable as ObservableField<*>, fieldId)
            8 -> onChangeModelPersonalEmailOptIn(observable as ObservableBoolean, fieldId)
            9 -> onChangeModelAnyEmailAlertEnabled(observable as ObservableBoolean, fieldId)
            10 -> onChangeModelShowWorkEmail(observable as ObservableBoolean, fieldId)
            11 -> onChangeModelStatusVisible(observable as ObservableBoolean, fieldId)
            12 -> onChangeModelStatusButtonText(observable as ObservableField<*>, fieldId)
            13 -> onChangeModelSelectedEmail(observable as ObservableField<*>, fieldId)
            14 -> onChangeModelPersonalEmailOptOut(observable as ObservableBoolean, fieldId)
            15 -> onChangeModelShowPersonalEmail(observable as ObservableBoolean, fieldId)
            16 -> onChangeModelIsLoading(observable as ObservableBoolean, fieldId)
            else -> false
        }
    }

    protected fun onChangeModelAnyEmailAlertEnabled(observable: ObservableBoolean, fieldId: Int): Boolean {
        // Only fieldId 0, the id reported when the whole observable value changes, marks the field
        // dirty. Any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            // 512 is bit 9. executeBindings re-reads anyEmailAlertEnabled under mask 0x60200 and
            // shows or hides ccStatementRow.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 512 }
            return true
        }
        return false
    }

    protected fun onChangeModelCreditCardAlertEnabled(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            // 8 is bit 3: creditCardAlertEnabled, which drives the visibility of
            // ccStatementSwitch.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }
            return true
        }
        return false
    }

    protected fun onChangeModelEmailChangeRequired(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
            return true
        }
        return false
    }

    protected fun onChangeModelForeignCurrencyEnabled(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 64 }
            return true
        }
        return false
    }

    protected fun onChangeModelIsLoading(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            // Worked case: a change to isLoading arrives as local id 16 and sets 65536 (0x10000).
            // In the next pass only mask 0x70000 matches among the field masks, so isLoading is
            // re-read and loadingPanel's visibility is rebound, while every other view is left
            // untouched.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 65536 }
            return true
        }
        return false
    }

    protected fun onChangeModelPersonalEmail(observable: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 128 }
            return true
        }
        return false
    }

    protected fun onChangeModelPersonalEmailOptIn(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 256 }
            return true
        }
        return false
    }

    protected fun onChangeModelPersonalEmailOptOut(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            // 16384 is bit 14. This flag drives the visibility of cifStatementSwitch, not of
            // cifStatementRow.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 16384 }
            return true
        }
        return false
    }

    protected fun onChangeModelSaveEnabled(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
            return true
        }
        return false
    }

    protected fun onChangeModelSelectedEmail(observable: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            // 8192 is bit 13: selectedEmail, which sets both the text of emailSubtitle in the
            // superclass view and, with bit 2, its visibility.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 8192 }
            return true
        }
        return false
    }

    protected fun onChangeModelShowPersonalEmail(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 32768 }
            return true
        }
        return false
    }

    protected fun onChangeModelShowWorkEmail(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1024 }
            return true
        }
        return false
    }

    protected fun onChangeModelStatusButtonText(observable: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4096 }
            return true
        }
        return false
    }

    protected fun onChangeModelStatusHeader(observable: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 16 }
            return true
        }
        return false
    }

    protected fun onChangeModelStatusIcon(observable: ObservableInt, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 32 }
            return true
        }
        return false
    }

    protected fun onChangeModelStatusVisible(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2048 }
            return true
        }
        return false
    }

    protected fun onChangeModelWorkEmail(observable: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }
            return true
        }
        return false
    }

    // Dispatches clicks from the bound listeners by the id each listener was created with.
    override fun select(viewId: Int) {
        // Id 5 is handled outside the when. It posts the same contact-details intent as the
        // add-email case of id 2.
        if (viewId != 5) {
            when (viewId) {
                1 -> {
                    // Every case reads the model at click time and does nothing if no model has
                    // been set.
                    val viewModel: NotificationSettingsViewModel? = this.model
                    if (viewModel != null) {
                        // Null emails become empty strings, so the ShowSwitchEmail event never
                        // carries null addresses.
                        val personalEmail: String = viewModel.personalEmail.get() ?: ""
                        val workEmail: String = viewModel.workEmail.get() ?: ""
                        val showPersonalEmail: Boolean = viewModel.showPersonalEmail.get()
                        // The intent and bundle come from the model's factory rather than from
                        // direct constructors. The customer details go in under the key
                        // "customerDTO", which the target activity must read with the same key.
                        val factory = viewModel.androidFrameworkClassFactory
                        val intent = factory.newIntentForClass(viewModel.context,
                                ContactDetailsHostActivity::class.java)
                        val bundle = factory.newBundle()
                        bundle.putSerializable("customerDTO", viewModel.customerDetails)
                        intent.putExtras(bundle)
                        // The intent is only packaged into the event here; starting it is left to
                        // whoever observes showSwitchEmailEvent.
                        viewModel.showSwitchEmailEvent.setValue(
                                NotificationSettingsViewModel.ShowSwitchEmail(personalEmail, workEmail,
                                        showPersonalEmail, intent))
                    }
                }
                2 -> {
                    val viewModel: NotificationSettingsViewModel? = this.model
                    if (viewModel != null) {
                        val statusButtonText = viewModel.statusButtonText
                        val buttonText = statusButtonText.get()
                        val context = viewModel.context
                        // The action is chosen by comparing the button's current text with two
                        // localized strings. If the text equals neither, or is null, the click
                        // does nothing. So the model must set statusButtonText to exactly one of
                        // these resource strings for the button to act.
                        if (buttonText == context.getString(R.string.Notification_EmailActionButtonConfirmSwitch)) {
                            // Confirm-switch case: the model applies the email setting itself, and
                            // no intent is posted.
                            viewModel.enableEmailForAll()
                        } else if (statusButtonText.get() ==
                                context.getString(R.string.Notification_EmailActionButtonAddEmail)) {
                            val factory = viewModel.androidFrameworkClassFactory
                            val intent = factory.newIntentForClass(context,
                                    ContactDetailsHostActivity::class.java)
                            val bundle = factory.newBundle()
                            bundle.putSerializable("customerDTO", viewModel.customerDetails)
                            intent.putExtras(bundle)
                            viewModel.openContactDetailsEvent.setValue(intent)
                        }
                    }
                }
                3 -> {
                    val viewModel: NotificationSettingsViewModel? = this.model
                    if (viewModel != null) {
                        // Only the title, message and negative-button text are filled in, so the
                        // dialog offers a single dismiss button.
                        val alertDialogParams = SGMaterialAlertDialogFragment.DialogParams()
                        val context = viewModel.context
                        alertDialogParams.title =
                                context.getString(R.string.Notification_EmailCifAccountDialogTitle)
                        alertDialogParams.message =
                                context.getString(R.string.Notification_EmailCifAccountStatementDialogMessage)
                        alertDialogParams.negativeText =
                                context.getString(R.string.Notification_EmailCifAccountStatementDialogButton)
                        // Cancelable, so the dialog can also be dismissed without pressing its
                        // button.
                        alertDialogParams.cancelable = true
                        viewModel.alertDialogEvent.setValue(alertDialogParams)
                    }
                }
                // Same dialog shape as case 3, filled with the credit-card statement strings.
                4 -> {
                    val viewModel: NotificationSettingsViewModel? = this.model
                    if (viewModel != null) {
                        val alertDialogParams = SGMaterialAlertDialogFragment.DialogParams()
                        val context = viewModel.context
                        alertDialogParams.title =
                                context.getString(R.string.Notification_EmailCreditCardStatementDialogTitle)
                        alertDialogParams.message =
                                context.getString(R.string.Notification_EmailCreditCardStatementDialogMessage)
                        alertDialogParams.negativeText =
                                context.getString(R.string.Notification_EmailCreditCardStatementDialogButton)
                        alertDialogParams.cancelable = true
                        viewModel.alertDialogEvent.setValue(alertDialogParams)
                    }
                }
                else -> {}
            }
        } else {
            val viewModel: NotificationSettingsViewModel? = this.model
            if (viewModel != null) {
                val factory = viewModel.androidFrameworkClassFactory
                val intent = factory.newIntentForClass(viewModel.context,
                        ContactDetailsHostActivity::class.java)
                val bundle = factory.newBundle()
                bundle.putSerializable("customerDTO", viewModel.customerDetails)
                intent.putExtras(bundle)
                viewModel.openContactDetailsEvent.setValue(intent)
            }
        }
    }

    /**
     * Replacing the model sets bit 17, which matches every field mask. The next pass therefore
     * re-registers every observable against the new model, dropping the old model's subscriptions.
     */
    override fun setModel(notificationSettingsViewModel: NotificationSettingsViewModel?) {
        this.model = notificationSettingsViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 131072 }
        // 6 is the same variable id that setVariable accepts.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other variable id is rejected with false, so a caller can tell the variable is not
        // used by this layout.
        if (6 == variableId) {
            setModel(variable as NotificationSettingsViewModel?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        // The flags are copied and cleared in one locked step. A change that lands while views are
        // being updated sets a fresh bit and is picked up by the following pass instead of being
        // lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // The model is read once, so a setModel call during this pass takes effect only in the
        // next one.
        val viewModel: NotificationSettingsViewModel? = this.model
        var workEmail: String? = null
        var saveEnabled = false
        var emailChangeRequired = false
        var creditCardAlertEnabled = false
        var creditCardDueSwitch: SGCellDetailSwitchModel? = null
        var cifStatementSwitchModel: SGCellDetailSwitchModel? = null
        var foreignCurrencySwitchModel: SGCellDetailSwitchModel? = null
        var statusHeader: String? = null
        var statusIconRes = 0
        var foreignCurrencyEnabled = false
        var personalEmail: String? = null
        var personalEmailOptIn = false
        var anyEmailAlertEnabled = false
        var showWorkEmail = false
        var statusVisible = false
        var statusButtonText: String? = null
        var selectedEmail: String? = null
        var personalEmailOptOut = false
        var showPersonalEmail = false
        var isLoading = false
        // 0x7ffff covers bits 0 to 18. With no bit set, nothing is read and every view block below
        // is skipped as well.
        if ((dirtyFlags and 0x7ffffL) != 0L) {
            // Each mask is 0x60000 (new model or full invalidation) OR one field's own bit. For
            // example, 0x60001 matches a workEmail change, a new model or invalidateAll, but not a
            // change to any other field.
            if ((dirtyFlags and 0x60001L) != 0L) {
                val workEmailField: ObservableField<String>? = viewModel?.workEmail
                // Moves the listener for local id 0 onto the current model's field. With a null
                // model it unregisters, so onFieldChange stops hearing from the old field.
                updateRegistration(0, workEmailField)
                workEmail = workEmailField?.get()
            }
            if ((dirtyFlags and 0x60002L) != 0L) {
                val saveEnabledField: ObservableBoolean? = viewModel?.saveEnabled
                updateRegistration(1, saveEnabledField)
                // When the model is null, every boolean falls back to false, so views bound to
                // visibility get hidden.
                saveEnabled = saveEnabledField?.get() ?: false
            }
            if ((dirtyFlags and 0x60004L) != 0L) {
                val emailChangeRequiredField: ObservableBoolean? = viewModel?.emailChangeRequired
                updateRegistration(2, emailChangeRequiredField)
                emailChangeRequired = emailChangeRequiredField?.get() ?: false
            }
            if ((dirtyFlags and 0x60008L) != 0L) {
                val creditCardAlertEnabledField: ObservableBoolean? = viewModel?.creditCardAlertEnabled
                updateRegistration(3, creditCardAlertEnabledField)
                creditCardAlertEnabled = creditCardAlertEnabledField?.get() ?: false
            }
            // The three switch models are plain properties, not observables. They are refreshed
            // only on a model change or a full invalidation, so replacing one inside the same
            // model shows nothing until one of those happens.
            if ((dirtyFlags and 0x60000L) != 0L && viewModel != null) {
                creditCardDueSwitch = viewModel.creditCardDueSwitch
                cifStatementSwitchModel = viewModel.cifStatementSwitch
                foreignCurrencySwitchModel = viewModel.foreignCurrencySwitch
            }
            if ((dirtyFlags and 0x60010L) != 0L) {
                val statusHeaderField: ObservableField<String>? = viewModel?.statusHeader
                updateRegistration(4, statusHeaderField)
                statusHeader = statusHeaderField?.get()
            }
            if ((dirtyFlags and 0x60020L) != 0L) {
                val statusIconField: ObservableInt? = viewModel?.statusIcon
                updateRegistration(5, statusIconField)
                // With no model the icon resource is 0, and that 0 is what gets passed to
                // setImageResource.
                statusIconRes = statusIconField?.get() ?: 0
            }
            if ((dirtyFlags and 0x60040L) != 0L) {
                val foreignCurrencyEnabledField: ObservableBoolean? = viewModel?.foreignCurrencyEnabled
                updateRegistration(6, foreignCurrencyEnabledField)
                foreignCurrencyEnabled = foreignCurrencyEnabledField?.get() ?: false
            }
            if ((dirtyFlags and 0x60080L) != 0L) {
                val personalEmailField: ObservableField<String>? = viewModel?.personalEmail
                updateRegistration(7, personalEmailField)
                personalEmail = personalEmailField?.get()
            }
            if ((dirtyFlags and 0x60100L) != 0L) {
                val personalEmailOptInField: ObservableBoolean? = viewModel?.personalEmailOptIn
                updateRegistration(8, personalEmailOptInField)
                personalEmailOptIn = personalEmailOptInField?.get() ?: false
            }
            if ((dirtyFlags and 0x60200L) != 0L) {
                val anyEmailAlertEnabledField: ObservableBoolean? = viewModel?.anyEmailAlertEnabled
                updateRegistration(9, anyEmailAlertEnabledField)
                anyEmailAlertEnabled = anyEmailAlertEnabledField?.get() ?: false
            }
            if ((dirtyFlags and 0x60400L) != 0L) {
                val showWorkEmailField: ObservableBoolean? = viewModel?.showWorkEmail
                updateRegistration(10, showWorkEmailField)
                showWorkEmail = showWorkEmailField?.get() ?: false
            }
            if ((dirtyFlags and 0x60800L) != 0L) {
                val statusVisibleField: ObservableBoolean? = viewModel?.statusVisible
                updateRegistration(11, statusVisibleField)
                statusVisible = statusVisibleField?.get() ?: false
            }
            if ((dirtyFlags and 0x61000L) != 0L) {
                val statusButtonTextField: ObservableField<String>? = viewModel?.statusButtonText
                updateRegistration(12, statusButtonTextField)
                statusButtonText = statusButtonTextField?.get()
            }
            if ((dirtyFlags and 0x62000L) != 0L) {
                val selectedEmailField: ObservableField<String>? = viewModel?.selectedEmail
                updateRegistration(13, selectedEmailField)
                selectedEmail = selectedEmailField?.get()
            }
            if ((dirtyFlags and 0x64000L) != 0L) {
                val personalEmailOptOutField: ObservableBoolean? = viewModel?.personalEmailOptOut
                updateRegistration(14, personalEmailOptOutField)
                personalEmailOptOut = personalEmailOptOutField?.get() ?: false
            }
            if ((dirtyFlags and 0x68000L) != 0L) {
                val showPersonalEmailField: ObservableBoolean? = viewModel?.showPersonalEmail
                updateRegistration(15, showPersonalEmailField)
                showPersonalEmail = showPersonalEmailField?.get() ?: false
            }
            if ((dirtyFlags and 0x70000L) != 0L) {
                val isLoadingField: ObservableBoolean? = viewModel?.isLoading
                updateRegistration(16, isLoadingField)
                isLoading = isLoadingField?.get() ?: false
            }
        }
        if ((dirtyFlags and 0x60020L) != 0L) {
            // The same mask that read statusIconRes guards the write, so the icon is never set
            // from the default 0 while a model holds a real value.
            statusIcon.setImageResource(statusIconRes)
        }
        // Bit 18 is set only by invalidateAll, so these listeners and the loading indicator are
        // set up on full invalidation, not on every model change.
        if ((dirtyFlags and 0x40000L) != 0L) {
            ccStatementRow.setOnClickListener(ccInfoClickListener)
            contactDetailsText.setOnClickListener(contactDetailsClickListener)
            // The indicator inside loadingPanel is switched on once here; whether the panel shows
            // at all is left to the isLoading visibility binding below.
            loadingPanel.setLoadingIndicatorVisible(true)
            confirmButton.setOnClickListener(confirmButtonClickListener)
            cifStatementRow.setOnClickListener(cifInfoClickListener)
            emailSubtitle.setOnClickListener(switchEmailClickListener)
        }
        if ((dirtyFlags and 0x60200L) != 0L) {
            // The row's visibility follows anyEmailAlertEnabled, while the switch inside it
            // follows creditCardAlertEnabled. Both must be true for the switch to show.
            ViewBindingAdapters.bindVisibility(ccStatementRow, anyEmailAlertEnabled)
        }
        if ((dirtyFlags and 0x60008L) != 0L) {
            ViewBindingAdapters.bindVisibility(ccStatementSwitch, creditCardAlertEnabled)
        }
        if ((dirtyFlags and 0x60000L) != 0L) {
            // A null switch model leaves the switch showing whatever model it had before, rather
            // than clearing it.
            creditCardDueSwitch?.let { ccStatementSwitch.setDetailSwitchModel(it) }
            cifStatementSwitchModel?.let { cifStatementSwitch.setDetailSwitchModel(it) }
            foreignCurrencySwitchModel?.let { foreignCurrencySwitch.setDetailSwitchModel(it) }
        }
        if ((dirtyFlags and 0x60002L) != 0L) {
            // The contact-details link's visibility follows saveEnabled, not a field of its own.
            ViewBindingAdapters.bindVisibility(contactDetailsText, saveEnabled)
        }
        if ((dirtyFlags and 0x70000L) != 0L) {
            // Visibility only. The indicator inside the panel was turned on in the
            // full-invalidation block.
            ViewBindingAdapters.bindVisibility(loadingPanel, isLoading)
        }
        if ((dirtyFlags and 0x60010L) != 0L) {
            TextViewBindingAdapter.setText(statusHeaderText, statusHeader)
        }
        if ((dirtyFlags and 0x60080L) != 0L) {
            TextViewBindingAdapter.setText(personalEmailText, personalEmail)
        }
        if ((dirtyFlags and 0x68000L) != 0L) {
            ViewBindingAdapters.bindVisibility(personalEmailText, showPersonalEmail)
        }
        if ((dirtyFlags and 0x60001L) != 0L) {
            TextViewBindingAdapter.setText(workEmailText, workEmail)
        }
        if ((dirtyFlags and 0x60400L) != 0L) {
            ViewBindingAdapters.bindVisibility(workEmailText, showWorkEmail)
        }
        if ((dirtyFlags and 0x61000L) != 0L) {
            // The button text set here is the value select compares against when the confirm
            // button is clicked.
            TextViewBindingAdapter.setText(confirmButton, statusButtonText)
        }
        if ((dirtyFlags and 0x60800L) != 0L) {
            ViewBindingAdapters.bindVisibility(confirmButton, statusVisible)
        }
        if ((dirtyFlags and 0x64000L) != 0L) {
            // cifStatementSwitch visibility follows personalEmailOptOut, while its row
            // cifStatementRow follows personalEmailOptIn. The switch shows only when both are
            // true.
            ViewBindingAdapters.bindVisibility(cifStatementSwitch, personalEmailOptOut)
        }
        if ((dirtyFlags and 0x60100L) != 0L) {
            ViewBindingAdapters.bindVisibility(cifStatementRow, personalEmailOptIn)
        }
        if ((dirtyFlags and 0x60040L) != 0L) {
            ViewBindingAdapters.bindVisibility(foreignCurrencySwitch, foreignCurrencyEnabled)
        }
        // emailSubtitle comes from the superclass. Its text follows selectedEmail, and its
        // visibility, below, follows emailChangeRequired.
        if ((dirtyFlags and 0x62000L) != 0L) {
            TextViewBindingAdapter.setText(emailSubtitle, selectedEmail)
        }
        if ((dirtyFlags and 0x60004L) != 0L) {
            ViewBindingAdapters.bindVisibility(emailSubtitle, emailChangeRequired)
        }
    }

    /**
     * Shared by every instance. The table is filled once when the class is loaded.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Registers four layout ids that have no binding expression, so mapBindings still
            // places them in slots 14 to 17, although this class keeps no field for them.
            sViewsWithIds.put(R.id.cifNameText, 14)
            sViewsWithIds.put(R.id.email_cif_notification_mandatory, 15)
            sViewsWithIds.put(R.id.nameText, 16)
            sViewsWithIds.put(R.id.email_cc_notification_mandatory, 17)
        }
    }
}
