/*
 * Binds the apply-for-business-loan screen: three click targets plus a status panel whose
 * visibility follows an observable flag in the view model's stateHolder. Construction maps eight
 * views, creates listeners for indices 1 to 3 and calls invalidateAll. Its 0x4 flag makes the
 * first executeBindings attach the listeners, turn on the panel's loading indicator and compute
 * visibility. Later passes run when setViewModel sets 0x2 or the flag changes and sets 0x1, and
 * they recompute visibility only. Clicks read the view model at that time and publish intents
 * through it for an offers screen, a web link or the compose screen.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import app.callback.BindingClickListener as ActionHandler
import kotlin.Pair
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.logic.AlroLiaApplyForBusinessLoanViewModel
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

class SecureMessagesApplyForBusinessLoanActivityBindingImpl private constructor(
    bindingComponent: DataBindingComponent?
    , root: View
    , bindings: Array<Any?>
    ) : ApplyForBusinessLoanBinding(
        bindingComponent,
        root,
        bindings[1] as RelativeLayout,
        bindings[3] as RelativeLayout
    ), ActionHandler.ClickHandler {
        /**
         * Bits guarded by synchronized(this): 0x1 when the observed ObservableBoolean changed, 0x2
         * for a new view model, and 0x4 for full invalidation. init's invalidateAll replaces the
         * starting all-bits value with 0x4.
         */
        var dirtyFlags : Long = -1
    val financeOptionsListener : View.OnClickListener?
    val sendMessageListener : View.OnClickListener?
    val applyNowListener : View.OnClickListener?

        val statusPanel : SGStatusPanel
    val sendMessageRow : RelativeLayout

    /**
     * Of the eight slots, 0 to 4 are read in this class and 5 to 7 are filled from the image and
     * text ids in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)) {

    }
    init {
            this.firstContainer.setTag(null)
            this.secondContainer.setTag(null)
            (bindings[0] as LinearLayout).setTag(null)
                this.statusPanel = bindings[2] as SGStatusPanel
                this.statusPanel.setTag(null)
                this.sendMessageRow = bindings[4] as RelativeLayout
                this.sendMessageRow.setTag(null)
            setRootTag(root)
            // listeners
            financeOptionsListener = ActionHandler(this, 2)
            sendMessageListener = ActionHandler(this, 3)
            applyNowListener = ActionHandler(this, 1)
            invalidateAll()
    }

    override fun onClick(actionHandlerIndex: Int) {
        when (actionHandlerIndex) {
            1 -> {
                viewModel?.apply {
                    logTryAlternative(
                        "Apply now",
                        AlroLiaAnalyticConstant.DiversionType.FORM
                    )

                    // The offers screen is requested through featureModulesProvider, with an
                    // argument that auto-loads offers whose parent category title is Business
                    // Banking.
                    val intent = featureModulesProvider.createIntent(
                        ApplyAddressable.ApplyNowOffersActivity,
                        ApplyAddressable.ApplyNowOffersActivity.Arguments.AutoLoadOffersMatchingParentCategoryTitle("Business Banking")
                    )
                    startActivity.value = intent
                }
            }
            2 -> {
                viewModel?.apply {
                    logTryAlternative(
                        "Quickbiz",
                        AlroLiaAnalyticConstant.DiversionType.WWW
                    )

                    val link = app.getString(R.string.SecureMessageIntervention_BusinessApplyOnline_FinanceOptionsLink)
                    val intent = androidFrameworkClassFactory.newActionIntentWithData("android.intent.action.VIEW", link)
                    startActivity.value = intent
                }
            }
            3 -> {
                viewModel?.apply {
                    logAlternativeResult(app.getString(R.string.SecureMessageIntervention_SendASecureMessage))
                    val intent = androidFrameworkClassFactory.newIntentForClass(app, AlroLiaComposeActivity::class.java)
                    AlroLiaComposeActivity.Launcher.putExtras(intent, subTopic)
                    // 4939 is the request code of the compose screen
                    startActivityForResult.value = Pair(intent, 4939)
                }
            }
        }
    }
    /**
     * Sets 0x2 so the next pass re-reads stateHolder.flag from the new view model and moves the
     * registration to it.
     */
    override fun setViewModel(viewModel: AlroLiaApplyForBusinessLoanViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        // Taken from viewModel.stateHolder.flag; it stays null when the view model or its state
        // holder is null.
        var viewModelStateHolderFlagName : ObservableBoolean? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModelVar = viewModel
        var viewModel1 = false
        // Any of the three bits means the flag or the model may have changed, so the flag is
        // fetched and registered again. For example, after setViewModel only 0x2 is set: the flag
        // is read, the listeners are left alone and visibility is rebound.
        if (dirtyFlags and 0x7L != 0L) {
            val viewModelStateHolder : AlroLiaApplyForBusinessLoanViewModel.ObservableFlags? = if (viewModelVar != null)  {
                viewModelVar.stateHolder
            } else  {
                null
            }
            viewModelStateHolderFlagName = viewModelStateHolder?.flag
            // Registers the flag as local field 0 so its changes reach onFieldChange; passing null
            // removes an earlier registration.
            updateRegistration(0, viewModelStateHolderFlagName)

            // Falls back to false when any step of viewModel.stateHolder.flag is null.
            viewModel1 = viewModelStateHolderFlagName?.get() ?: false
        }
        if (dirtyFlags and 0x4L != 0L) {
            this.firstContainer.setOnClickListener(this.applyNowListener)
            this.secondContainer.setOnClickListener(this.financeOptionsListener)
            // The loading indicator is switched on only in the 0x4 pass, and no later pass changes
            // it.
            this.statusPanel.setLoadingIndicatorVisible(true)
            this.sendMessageRow.setOnClickListener(this.sendMessageListener)
        }
        if (dirtyFlags and 0x7L != 0L) {
            // Runs after the 0x4 block and passes the flag value computed above.
            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModel1)
        }
    }
    public override fun invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 alone still passes the 0x7 test, so the next
                // pass refreshes visibility anyway.
                dirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    /**
     * @return true if variable was set
     */
    public override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
        if (6 == variableId) {
            setViewModel(variable as AlroLiaApplyForBusinessLoanViewModel?)
            return true
        }
        return false
    }
    /**
     * @return is variable handled
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) : Boolean  {
        // Local field 0 is the ObservableBoolean registered in executeBindings; any other id is
        // reported as unhandled.
        when (localFieldId) {
                0 -> return onChangeViewModelStateHolderFlag(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }
    /**
     * Returning true makes the data binding runtime schedule a rebind, and that pass sees 0x1 and
     * recomputes only visibility.
     */
    private fun onChangeViewModelStateHolderFlag(viewModelStateHolderFlag: ObservableBoolean?, fieldId: Int) : Boolean  {
        // 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField public val sViewsWithIds : SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds?.put(R.id.AlroLiaApplyForBusinessLoan_ApplyOnlineImage, 5)
            sViewsWithIds?.put(R.id.AlroLiaApplyForBusinessLoan_FinanceOptionsImage, 6)
            sViewsWithIds?.put(R.id.AlroLiaApplyForBusinessLoan_SendMessageText, 7)
        }
    }
}
