/*
 * Wires four rows of a small-business support screen to click actions and turns each click into a
 * request carried by the bound SimpleSecureMessageIntervention. The constructor maps the inflated
 * views into a nine-slot array and keeps the rows it needs. It then creates one click listener per
 * action index and calls invalidateAll, whose 0x2 flag makes the next executeBindings attach those
 * listeners. Three indices open a web link and one opens the compose screen for a result. The
 * model is read only at click time, so changing it needs no view update.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener as ActionHandler
import kotlin.Pair
import app.alrolia.model.SimpleSecureMessageIntervention
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity

class AlroLiaSmallBusinessSupportBinding private constructor(
    bindingComponent: DataBindingComponent?
    , root: View
    , bindings: Array<Any?>
    ) : LayoutsBinding(
        bindingComponent,
        root,
        bindings[3] as RelativeLayout,
        bindings[1] as RelativeLayout,
        bindings[2] as RelativeLayout
    ), ActionHandler.ClickHandler {
        /**
         * Pending-update bits, read and written only under synchronized(this): 0x1 marks a new
         * model and 0x2 asks for listeners to be attached. It starts with all bits set, but init's
         * invalidateAll replaces that with 0x2.
         */
        var dirtyFlags : Long = -1
    val myBusinessLiveListener : View.OnClickListener?
    val businessMomentsListener : View.OnClickListener?
    val learnMoreListener : View.OnClickListener?
    val sendMessageListener : View.OnClickListener?

        val sendMessageRow : RelativeLayout

    /**
     * mapBindings fills a nine-element array from the view tree; slots 5 to 8 are filled from the
     * ids registered in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds)) {

    }
    init {
            // Clears the tags mapBindings used to find these views, so they do not stay on the
            // views after binding.
            this.topLayout.setTag(null)
            this.middleLayout.setTag(null)
            this.bottomLayout.setTag(null)
            (bindings[0] as ScrollView).setTag(null)
                this.sendMessageRow = bindings[4] as RelativeLayout
                this.sendMessageRow.setTag(null)
            setRootTag(root)
            // listeners
            myBusinessLiveListener = ActionHandler(this, 2)
            businessMomentsListener = ActionHandler(this, 3)
            learnMoreListener = ActionHandler(this, 1)
            sendMessageListener = ActionHandler(this, 4)
            // Must run after the listeners are assigned, because the 0x2 pass of executeBindings
            // sets them on the views.
            invalidateAll()
    }

    override fun onClick(actionHandlerIndex: Int) {
        when (actionHandlerIndex) {
            1 -> {
                // A null model makes the click a no-op. Each link case logs the diversion first,
                // then turns a URL string resource into a VIEW intent and publishes it through the
                // model's startActivity value instead of starting it here.
                model?.apply {

                    logTryAlternative(
                        "small business",
                        AlroLiaAnalyticConstant.DiversionType.WWW
                    )

                    val link = app.getString(R.string.SecureMessageIntervention_SmallBusinessSupport_LearnMoreLink)
                    val intent = androidFrameworkClassFactory.newActionIntentWithData("android.intent.action.VIEW", link)
                    startActivity.value = intent
                }
            }
            2 -> {
                model?.apply {

                    logTryAlternative(
                        "my business live",
                        AlroLiaAnalyticConstant.DiversionType.WWW
                    )

                    val link = app.getString(R.string.SecureMessageIntervention_SmallBusinessSupport_MyBusinessLiveLink)
                    val intent = androidFrameworkClassFactory.newActionIntentWithData("android.intent.action.VIEW", link)
                    startActivity.value = intent
                }
            }
            3 -> {
                model?.apply {

                    logTryAlternative(
                        "business moments",
                        AlroLiaAnalyticConstant.DiversionType.WWW
                    )

                    val link = app.getString(R.string.SecureMessageIntervention_SmallBusinessSupport_BusinessMomentsLink)
                    val intent = androidFrameworkClassFactory.newActionIntentWithData("android.intent.action.VIEW", link)
                    startActivity.value = intent
                }
            }
            4 -> {
                // Logs the send-message result, then builds an explicit intent for the compose
                // activity with the model's subTopic added as extras and publishes it, with its
                // request code, through startActivityForResult.
                model?.apply {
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
     * Sets 0x1 and notifies variable id 6. executeBindings ignores 0x1, since the model is only
     * read inside onClick.
     */
    public override fun setModel(model: SimpleSecureMessageIntervention?) {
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
     * Copies and clears the flags under the lock, so bits set by another thread during this pass
     * start a new pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            this.topLayout.setOnClickListener(this.businessMomentsListener)
            this.middleLayout.setOnClickListener(this.learnMoreListener)
            this.bottomLayout.setOnClickListener(this.myBusinessLiveListener)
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
        // A value that is neither a SimpleSecureMessageIntervention nor null throws
        // ClassCastException here.
        if (6 == variableId) {
            setModel(variable as SimpleSecureMessageIntervention?)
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
            sViewsWithIds?.put(R.id.AlroLiaSmallBusinessSupport_LearnMoreImage, 5)
            sViewsWithIds?.put(R.id.AlroLiaSmallBusinessSupport_MyBusinessLiveImage, 6)
            sViewsWithIds?.put(R.id.AlroLiaSmallBusinessSupport_BusinessMomentsImage, 7)
            sViewsWithIds?.put(R.id.SecureMessageIntervention_SmallBusinessSupport_SendMessageText, 8)
        }
    }
}
