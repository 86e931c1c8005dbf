/*
 * Binds an account-opening presenter's form state to a scrolling screen of four form cells, a
 * switch cell, two containers and four text links, and sends taps on five views back into the
 * presenter. Setting the presenter, or a change in one of four registered observables, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock and reapplies only the views whose masks they match. Taps arrive through five
 * PositionClickListener instances, each built with its own index, and land in select. There they
 * show a page or a spinner, or start a PDF request.
 */
package app.databinding7

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import analytics.AnalyticsEvent.EventBuilder
import accountflow.AccountOpeningPresenter
import accountopening.ui.PositionClickListener
import accountopening.ui.PositionClickListener.PositionCallback
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.R.id as ViewIds
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.weldevia.SGCellSwitch
import nz.co.belretro.droidbanking.styleguide.cells.weldevia.SGCellSwitchModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.BNZImageView
import java.util.HashMap

class AddAccountBinding : CellFormsBinding, PositionCallback {
    // click listeners
    @JvmField
    val mCallback18: PositionClickListener?
    @JvmField
    val mCallback21: PositionClickListener?
    @JvmField
    val mCallback20: PositionClickListener?
    @JvmField
    val mCallback23: PositionClickListener?
    @JvmField
    val mCallback19: PositionClickListener?

    // dirty flags
    @JvmField
    var mDirtyFlags: Long = -1L

    // views
    @JvmField
    val mboundView10: SGTextView
    /**
     * mboundView8 to mboundView11 come from binding slots 8 to 11 and carry four of the click
     * listeners. mboundView11's visibility also follows isEnabled.
     */
    @JvmField
    val mboundView11: SGTextView
    @JvmField
    val mboundView8: SGTextView
    @JvmField
    val mboundView9: SGTextView

    override fun setViewModel(accountOpeningPresenter: AccountOpeningPresenter?) {
        // The presenter is stored before the flag is raised, so the pass this triggers reads the
        // new value. Bit 0x10 makes executeBindings re-read formState and every group except the
        // click listeners.
        viewModel = accountOpeningPresenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Slot 0 is the root ScrollView, slots 1 to 7 and 12 go to the inherited views, and slots 8 to
     * 11 are the text links. Slot 12 is the image found through sViewsWithIds, so unlike the
     * others its tag is not cleared here.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, bindings[5] as SGCellForm?, bindings[7] as SGCellForm?, bindings[6] as SGCellSwitch?, bindings[12] as BNZImageView?, bindings[1] as FrameLayout?, bindings[2] as FrameLayout?, bindings[3] as SGCellForm?, bindings[4] as SGCellForm?) {
        firstForm.tag = null
        secondForm.tag = null
        weldeVia.tag = null
        firstContainer.tag = null
        secondContainer.tag = null
        thirdForm.tag = null
        fourthForm.tag = null
        (bindings[0] as ScrollView).tag = null
        mboundView10 = bindings[10] as SGTextView
        mboundView10.tag = null
        mboundView11 = bindings[11] as SGTextView
        mboundView11.tag = null
        mboundView8 = bindings[8] as SGTextView
        mboundView8.tag = null
        mboundView9 = bindings[9] as SGTextView
        mboundView9.tag = null
        setRootTag(root)
        mCallback18 = PositionClickListener(this, 1)
        mCallback21 = PositionClickListener(this, 4)
        mCallback20 = PositionClickListener(this, 2)
        mCallback23 = PositionClickListener(this, 5)
        mCallback19 = PositionClickListener(this, 3)
        // This runs last, after the listeners exist, so the first pass, with 0x20 set, can attach
        // them.
        invalidateAll()
    }

    /**
     * Maps 13 binding slots under root, using sViewsWithIds for views located by id.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds))

    /**
     * Instructs binding to re-evaluate all of its Observables.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. The single bit 0x20 is enough because every mask in
            // executeBindings includes 0x20, so a full rebind runs every group.
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Checks if any variable in the viewmodel has been invalidated since the last
     * [executePendingBindings] call.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any nonzero bit counts as pending. executeBindings resets the flags to 0.
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 5, the presenter, belongs to this binding; any other id returns false.
        if (5 == variableId) {
            setViewModel(variable as AccountOpeningPresenter?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local field ids are the slots passed to updateRegistration: 0 is isSubmitting, 1
        // isEnabled, 2 isJointAccount and 3 the switch model's checked. Each maps to one dirty
        // bit, and unknown ids return false.
        val flag = when (localFieldId) {
            0 -> 0x01L
            1 -> 0x02L
            2 -> 0x04L
            3 -> 0x08L
            else -> return false
        }
        // Only fieldId 0, a change of the whole observable, marks the binding dirty; other
        // property ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or flag
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Bits 0x01-0x08 track the observables, 0x10 the view model and 0x20 a full rebind.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        // formState is read only when some input bit is set. Otherwise every local below keeps its
        // default and no setter runs.
        val formState = if ((dirtyFlags and 0x3fL) != 0L) viewModel?.formState else null
        var switchVisible = false
        var accountForm2Model: SGCellFormModel? = null
        var accountForm3Model: SGCellFormModel? = null
        var jointForm2Model: SGCellFormModel? = null
        var jointForm3Model: SGCellFormModel? = null
        var switchModel: SGCellSwitchModel? = null
        var totalMoneyTermsVisible = false
        var jointAccountVisible = false
        if ((dirtyFlags and 0x3fL) != 0L) {
            // The mask 0x39 covers isSubmitting, checked, the view model and a full rebind. It
            // includes checked because the 0x40/0x80 choice below decides whether checked is read
            // at all. Example: isSubmitting turns true, giving 0x01, so switchVisible becomes true
            // and 0x80 is added.
            if ((dirtyFlags and 0x39L) != 0L) {
                val switchVisibleField = formState?.isSubmitting
                // updateRegistration ties this observable to local field 0, replacing any earlier
                // one, so later changes reach onFieldChange. A null field drops the registration.
                updateRegistration(0, switchVisibleField)
                switchVisible = switchVisibleField?.get() ?: false
                // 0x80 or 0x40 records whether the switch is shown, which decides if switchOn is read
                dirtyFlags = if (switchVisible) dirtyFlags or 0x80L else dirtyFlags or 0x40L
            }
            // The form and switch models are plain reads rather than registered observables, so
            // they are refreshed only for a new presenter or a full rebind (0x30).
            if ((dirtyFlags and 0x30L) != 0L && formState != null) {
                accountForm2Model = formState.primaryFormModel
                jointForm2Model = formState.secondaryFormModel
                accountForm3Model = formState.goalAmountFormModel
                jointForm3Model = formState.typeFormModel
                switchModel = formState.savingsGoalSwitchModel
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                val totalMoneyTermsVisibleField = formState?.isEnabled
                updateRegistration(1, totalMoneyTermsVisibleField)
                totalMoneyTermsVisible = totalMoneyTermsVisibleField?.get() ?: false
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                val jointAccountVisibleField = formState?.isJointAccount
                updateRegistration(2, jointAccountVisibleField)
                jointAccountVisible = jointAccountVisibleField?.get() ?: false
            }
        }
        var accountForm3Visible = false
        // 0x80 is only ever set in the 0x39 branch above, so checked is read and registered only
        // while the switch is shown.
        if ((dirtyFlags and 0x80L) != 0L) {
            val switchOn = formState?.savingsGoalSwitchModel?.checked
            updateRegistration(3, switchOn)
            accountForm3Visible = switchOn?.get() ?: false
        }
        // Example: if only isEnabled changes (0x02), switchDirty is 0. accountForm3Visible is
        // forced false here, but secondForm's visibility is left untouched below.
        val switchDirty = dirtyFlags and 0x39L
        if (switchDirty == 0L || !switchVisible) {
            accountForm3Visible = false
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            firstForm.setFormModel(accountForm2Model)
            secondForm.setFormModel(accountForm3Model)
            // A null switch model clears the switch cell's inner binding model directly instead of
            // going through setSwitchModel.
            if (switchModel != null) weldeVia.setSwitchModel(switchModel) else weldeVia.binding.model = null
            thirdForm.setFormModel(jointForm2Model)
            fourthForm.setFormModel(jointForm3Model)
        }
        if (switchDirty != 0L) {
            // secondForm is visible only when the switch cell is shown and its checked value is
            // true.
            ViewBindingAdapters.setVisible(secondForm, accountForm3Visible)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            ViewBindingAdapters.setVisible(weldeVia, switchVisible)
        }
        // Listeners do not depend on the presenter, because select reads the presenter at tap
        // time, so they are attached only on a full rebind.
        if ((dirtyFlags and 0x20L) != 0L) {
            firstContainer.setOnClickListener(mCallback18)
            mboundView10.setOnClickListener(mCallback21)
            mboundView11.setOnClickListener(mCallback23)
            mboundView8.setOnClickListener(mCallback20)
            mboundView9.setOnClickListener(mCallback19)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            ViewBindingAdapters.setVisible(secondContainer, jointAccountVisible)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            // mboundView11, the link whose tap runs case 5, is shown only while isEnabled is true.
            ViewBindingAdapters.setVisible(mboundView11, totalMoneyTermsVisible)
        }
    }

    /**
     * index is the value a PositionClickListener was built with. Every case reads the presenter at
     * tap time and does nothing if none is set.
     */
    override fun select(index: Int) {
        when (index) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val optionType = viewModel.selectedOpeningType
                    // The tap is ignored when no opening type has been selected.
                    if (optionType == null) {
                        return
                    }
                    if (optionType.hasAccountImage) {
                        viewModel.view.showSpinner()
                    }
                }
            }
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val event = EventBuilder()
                    // Cases 2 to 5 each log an AddAccountLinks event whose Source names the tapped
                    // link before acting.
                    event.setId("AddAccountLinks")
                    event.putData("Source", "ViewBankStandardTermsAndConditions")
                    event.build(viewModel.eventLoggerProvider)
                    val title = viewModel.context.getString(R.string.AddAccount_TsAndCsTitle)
                    // Shows the terms page under a localized title.
                    viewModel.view.showRelationship(title, "https://bank.example/goto/standardtermsandconditions")
                }
            }
            3 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val event = EventBuilder()
                    event.setId("AddAccountLinks")
                    event.putData("Source", "ViewFeesGuide")
                    event.build(viewModel.eventLoggerProvider)
                    // isOpening gates the download. It is set here before the request and is not
                    // cleared in this class, so while it stays true, taps on case 3 or 5 only log
                    // the event.
                    if (!viewModel.isOpening) {
                        viewModel.isOpening = true
                        val message = viewModel.context.getString(R.string.Documents_DownloadingStatement)
                        viewModel.view.showProgress(message)
                        val feesGuideHeaders: HashMap<String?, String?> = HashMap()
                        // The Accept header asks for a PDF response.
                        feesGuideHeaders["Accept"] = "application/pdf"
                        viewModel.dialogResults.submitReceipt(feesGuideHeaders, "https://bank.example/goto/fees", "Personal-Account-Service-and Facility-Fees.pdf")
                    }
                }
            }
            4 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val event = EventBuilder()
                    event.setId("AddAccountLinks")
                    event.putData("Source", "ViewIBTermsAndConditions")
                    event.build(viewModel.eventLoggerProvider)
                    val title = viewModel.context.getString(R.string.AddAccountIBTermsAndConditionsLabel)
                    viewModel.view.showRelationship(title, "https://bank.example/goto/ib/termsandconditions")
                }
            }
            5 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val event = EventBuilder()
                    event.setId("AddAccountLinks")
                    event.putData("Source", "ViewTotalMoneyTermsAndCondition")
                    event.build(viewModel.eventLoggerProvider)
                    if (!viewModel.isOpening) {
                        viewModel.isOpening = true
                        val message = viewModel.context.getString(R.string.Documents_DownloadingStatement)
                        viewModel.view.showProgress(message)
                        val headers: HashMap<String?, String?> = HashMap()
                        headers["Accept"] = "application/pdf"
                        viewModel.dialogResults.submitReceipt(headers, "https://bank.example/goto/totalmoneyterms", "bank-totalmoney-personal-sole-trader-terms-conditions.pdf")
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Only the image is located by id, into slot 12; the constructor clears the tags of
            // the other located views.
            sViewsWithIds.put(ViewIds.AddAccount_Image, 12)
        }
    }
}
