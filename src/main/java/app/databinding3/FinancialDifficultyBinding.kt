/*
 * Binds a financial-difficulty options card with two clickable rows: one opens a help link and one
 * opens the secure-message compose screen. The constructor maps five views, keeps both rows,
 * creates a listener per row and calls invalidateAll so the next executeBindings attaches them.
 * Each click reads the bound GenericIntervention at that moment, logs the chosen option and
 * publishes an intent through the model. With no model bound, clicks have no effect.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener as ActionHandler
import kotlin.Pair
import app.alrolia.model.GenericIntervention
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity

class FinancialDifficultyBinding private constructor(
    bindingComponent: DataBindingComponent?
    , root: View
    , bindings: Array<Any?>
    ) : ActionModelBinding(bindingComponent, root, 0), ActionHandler.ClickHandler {
        /**
         * Bit 0x1 marks a new model and 0x2 a request to attach listeners, and all reads and
         * writes go through synchronized(this). init replaces the initial all-bits value with 0x2.
         */
        var dirtyFlags : Long = -1
    val option1Row : LinearLayout
    val sendMessageRow : RelativeLayout
    val option1Listener : View.OnClickListener?
    val sendMessageListener : View.OnClickListener?


    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)) {

    }
    /**
     * Clears the tags mapBindings used to find the root and both rows. Slots 3 and 4 are filled
     * from the option ids in sViewsWithIds and are not stored in fields.
     */
    init {
            (bindings[0] as LinearLayout).setTag(null)
                this.option1Row = bindings[1] as LinearLayout
                this.option1Row.setTag(null)
                this.sendMessageRow = bindings[2] as RelativeLayout
                this.sendMessageRow.setTag(null)
            setRootTag(root)
            // listeners
            option1Listener = ActionHandler(this, 1)
            sendMessageListener = ActionHandler(this, 2)
            invalidateAll()
    }

    override fun onClick(actionHandlerIndex: Int) {
        when (actionHandlerIndex) {
            1 -> {
                model?.apply {
                    // The result is logged under the option's label text, and then the option's
                    // link resource becomes a VIEW intent.
                    logAlternativeResult(app.getString(R.string.SecureMessageIntervention_FinancialDifficulty_Option1))

                    val link = app.getString(R.string.SecureMessageIntervention_FinancialDifficulty_Option1Link)
                    val intent = androidFrameworkClassFactory.newActionIntentWithData("android.intent.action.VIEW", link)
                    startActivity.value = intent
                }
            }
            2 -> {
                model?.apply {
                    logAlternativeResult(app.getString(R.string.SecureMessageIntervention_SendASecureMessage))
                    // Builds an explicit intent to the compose activity, and the activity's
                    // Launcher adds the model's subTopic to it as extras.
                    val intent = androidFrameworkClassFactory.newIntentForClass(app, AlroLiaComposeActivity::class.java)
                    AlroLiaComposeActivity.Launcher.putExtras(intent, subTopic)
                    // 4939 is the request code of the compose screen
                    startActivityForResult.value = Pair(intent, 4939)
                }
            }
        }
    }
    /**
     * Sets 0x1 and notifies variable id 6. executeBindings has no work for 0x1, since the model is
     * only read on click.
     */
    public override fun setModel(model: GenericIntervention?) {
        this.model = model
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
     * Snapshots and clears the flags under the lock; listeners are reattached only on the 0x2 pass
     * that follows invalidateAll.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            this.option1Row.setOnClickListener(this.option1Listener)
            this.sendMessageRow.setOnClickListener(this.sendMessageListener)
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
        if (6 == variableId) {
            setModel(variable as GenericIntervention?)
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
            sViewsWithIds?.put(R.id.option1, 3)
            sViewsWithIds?.put(R.id.option2, 4)
        }
    }
}
