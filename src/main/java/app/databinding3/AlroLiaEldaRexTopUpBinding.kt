/*
 * Binds a layout of three tappable rows to an EldaRexIntervention model; no view shows model data,
 * so binding does nothing but attach click listeners. The constructor maps seven view slots,
 * creates one ActionHandler per row and calls invalidateAll, so the first executeBindings sets the
 * listeners. setModel stores the model and marks bit 0x1, which executeBindings never reads, so a
 * new model matters only when onClick next reads it. Each tap builds an intent that the model
 * publishes through startActivity or startActivityForResult, and logs the chosen alternative where
 * it applies.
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
import app.alrolia.model.EldaRexIntervention
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant.DiversionType
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable

class AlroLiaEldaRexTopUpBinding(root : View, bindingComponent : DataBindingComponent?) :
    StatusModelBinding(bindingComponent, root, 0), ActionHandler.ClickHandler {

    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val applyLayout : RelativeLayout
    @JvmField
    val learnLayout : RelativeLayout
    @JvmField
    val sendMessageLayout : RelativeLayout
    @JvmField
    val applyClickListener : View.OnClickListener
    @JvmField
    val learnClickListener : View.OnClickListener
    @JvmField
    val sendMessageClickListener : View.OnClickListener

    init {
        // mapBindings fills 7 slots that are read by Index ordinal; slots 4 to 6 are the plain
        // views registered in sViewsWithIds.
        val bindings : Array<Any?> = ViewDataBinding.mapBindings(bindingComponent, root, 7,
                null, sViewsWithIds)
        val scrollView = bindings[Index.scrollView.ordinal] as LinearLayout
        scrollView.setTag(null)
        applyLayout = bindings[Index.applyLayout.ordinal] as RelativeLayout
        applyLayout.setTag(null)
        learnLayout = bindings[Index.learnLayout.ordinal] as RelativeLayout
        learnLayout.setTag(null)
        sendMessageLayout = bindings[Index.sendMessageLayout.ordinal] as RelativeLayout
        sendMessageLayout.setTag(null)
        setRootTag(root)
        // listeners
        sendMessageClickListener = ActionHandler(this, ACTION_SEND_MESSAGE)
        learnClickListener = ActionHandler(this, ACTION_LEARN)
        applyClickListener = ActionHandler(this, ACTION_APPLY)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2: click listeners still need to be bound
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings() : Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId : Int, variable : Any?) : Boolean {
        var variableSet = true
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setModel(variable as EldaRexIntervention?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setModel(Model : EldaRexIntervention?) {
        this.model = Model
        synchronized(this) {
            // executeBindings does not test 0x1, so this bit only keeps hasPendingBindings true
            // until the next pass clears it.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId : Int, observable : Any, fieldId : Int) : Boolean {
        // No observables are registered, so no field change is ever handled.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Copying and clearing under the lock means a flag set during binding waits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Listeners are attached only when invalidateAll has set bit 0x2.
        if (dirtyFlags and 0x2L != 0L) {
            applyLayout.setOnClickListener(applyClickListener)
            learnLayout.setOnClickListener(learnClickListener)
            sendMessageLayout.setOnClickListener(sendMessageClickListener)
        }
    }

    override fun onClick(sourceId : Int) {
        when (sourceId) {
            ACTION_APPLY -> {
                val model = this.model
                model?.let { intervention ->
                    val applyNowOffers = ApplyAddressable.ApplyNowOffersActivity
                    // A fixed English title is passed to the offer screen for auto-selection.
                    val title = ApplyAddressable.ApplyNowOffersActivity.Arguments.AutoSelectOfferMatchingTitle("Apply for a home loan top-up")
                    val intent = intervention.featureModulesProvider.createIntent(applyNowOffers, title)
                    intervention.startActivity.setValue(intent)
                    // Unlike the apply-or-move binding, this logs a fixed label whatever the
                    // subtopic.
                    intervention.logTryAlternative("Home Loan Top-Up", DiversionType.FORM)
                }
            }
            ACTION_LEARN -> {
                val model = this.model
                model?.let { intervention ->
                    val learnUrl = intervention.app.getString(R.string.SecureMessageIntervention_EldaRexTopUp_LearnUrl)
                    val androidFacade = intervention.androidFrameworkClassFactory
                    val intent = androidFacade.newActionIntentWithData("android.intent.action.VIEW", learnUrl)
                    intervention.startActivity.setValue(intent)
                    // Logs a fixed path string, not the URL resolved from resources.
                    intervention.logTryAlternative("personal-banking/home-loans/manage-your-loan/top-ups",
                        DiversionType.WWW)
                }
            }
            ACTION_SEND_MESSAGE -> {
                val model = this.model
                model?.let { intervention ->
                    val intent = intervention.androidFrameworkClassFactory.newIntentForClass(intervention.app, AlroLiaComposeActivity::class.java)
                    AlroLiaComposeActivity.Launcher.putExtras(intent, intervention.subTopic)
                    // The intent is paired with request code 4939, the same code the other two
                    // bindings use.
                    intervention.startActivityForResult.setValue(Pair(intent, 4939))
                }
            }
        }
    }

    /**
     * The ordinals must match the mapBindings slots; only the first four are read in init.
     */
    private enum class Index { scrollView, applyLayout, learnLayout, sendMessageLayout, applyOnlineImage, learnTitle, sendMessageTitle, }

    companion object {
        private const val ACTION_LEARN = 2
        private const val ACTION_SEND_MESSAGE = 3
        private const val ACTION_APPLY = 1
        @JvmField
        val sViewsWithIds : SparseIntArray

        /**
         * The ids map to slots 4, 5 and 6, matching applyOnlineImage, learnTitle and
         * sendMessageTitle.
         */
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.AlroLiaEldaRexTopUpActivity_ApplyOnlineImage, 4)
            sViewsWithIds.put(R.id.AlroLiaEldaRexTopUpActivity_LearnTitle, 5)
            sViewsWithIds.put(R.id.AlroLiaEldaRexTopUpActivity_SendMessageTitle, 6)
        }
    }
}
