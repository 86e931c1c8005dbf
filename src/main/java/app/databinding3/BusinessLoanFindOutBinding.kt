/*
 * Binds a single-button item that offers a phone call about a business loan application.
 * Construction maps four views, clears their tags, creates one click listener and calls
 * invalidateAll. The resulting 0x2 flag makes executeBindings attach the listener to
 * findOutPhoneButton. A click logs an informational diversion and publishes a DIAL intent through
 * the bound BaseIntervention's startActivity value.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener as ActionHandler
import app.alrolia.model.BaseIntervention
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo

class BusinessLoanFindOutBinding private constructor(
    bindingComponent: DataBindingComponent?
    , root: View
    , bindings: Array<Any?>
    ) : ItemBinding(root, bindings[0] as RelativeLayout, bindingComponent), ActionHandler.ClickHandler {
        /**
         * Pending-update bits under synchronized(this): 0x1 for a new view model and 0x2 to attach
         * the listener. init leaves the value at 0x2.
         */
        var dirtyFlags : Long = -1
    val phoneCallListener : View.OnClickListener?

        val findOutPhoneButton : SGSecondaryButtonGo

    /**
     * Slots 2 and 3 of the four-element array are filled from the ids registered in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)) {

    }
    init {
            (bindings[0] as RelativeLayout).setTag(null)
                this.findOutPhoneButton = bindings[1] as SGSecondaryButtonGo
                this.findOutPhoneButton.setTag(null)
            setRootTag(root)
            // listeners
            phoneCallListener = ActionHandler(this, 1)
            invalidateAll()
    }

    /**
     * Ignores the index because only one listener exists, and a null view model makes the click do
     * nothing. The phone number string resource becomes the data of the DIAL intent.
     */
    override fun onClick(actionHandlerIndex: Int) {
        viewModel?.apply {

            logTryAlternative(
                "Find out about your application",
                AlroLiaAnalyticConstant.DiversionType.INFORMATIONAL
            )

            val phoneNumber = app.getString(
                R.string.SecureMessageIntervention_BusinessLoanFindOut_FindOutPhoneNumberLink
            )
            val intent = androidFrameworkClassFactory.newActionIntentWithData("android.intent.action.DIAL", phoneNumber)
            startActivity.value = intent
        }
    }
    /**
     * Only records 0x1 and notifies variable id 6. No binding reads the view model; onClick
     * fetches it when the button is tapped.
     */
    public override fun setViewModel(viewModel: BaseIntervention?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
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

    /**
     * Takes and clears the flags under the lock, then attaches the listener only when 0x2 is set,
     * as after invalidateAll.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            this.findOutPhoneButton.setOnClickListener(this.phoneCallListener)
        }
    }
    public override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    /**
     * @return true if variable was set
     */
    public override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
        // A value that is neither a BaseIntervention nor null throws ClassCastException here.
        if (6 == variableId) {
            setViewModel(variable as BaseIntervention?)
            return true
        }
        return false
    }
    /**
     * @return is variable handled
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) : Boolean  {
        return false
    }

    companion object {
        @JvmField public val sViewsWithIds : SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds?.put(R.id.AlroLia_BusinessLoanFindOut_LearnMoreOptionsImage, 2)
            sViewsWithIds?.put(R.id.AlroLia_BusinessLoanFindOut_FindOutDescription, 3)
        }
    }
}
