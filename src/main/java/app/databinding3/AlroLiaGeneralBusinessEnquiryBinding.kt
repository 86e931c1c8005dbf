/*
 * Binds a layout in which the container opens a learn-more web page and a send-message row opens
 * the compose screen, both driven by a SimpleIntervention model. The private constructor takes the
 * mapBindings array so that the container view can be passed to the ContainerModelBinding
 * superclass before the init block runs; the public constructor produces that array. invalidateAll
 * marks the listeners for the first executeBindings, and onClick turns taps into intents published
 * through the model's fields. No observable is registered, so a new model takes effect only on the
 * next tap.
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
import app.alrolia.model.SimpleIntervention
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant.DiversionType
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity

class AlroLiaGeneralBusinessEnquiryBinding private constructor(root : View, bindingComponent : DataBindingComponent?, bindings : Array<Any?>) :
    ContainerModelBinding(root, bindings[Index.container.ordinal] as RelativeLayout, bindingComponent), ActionHandler.ClickHandler {
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val sendMessageLayout : RelativeLayout
    @JvmField
    val sendMessageClickListener : View.OnClickListener
    @JvmField
    val learnMoreClickListener : View.OnClickListener

    /**
     * The array is built from 5 slots, read by Index ordinal; slots 3 and 4 come from
     * sViewsWithIds.
     */
    constructor(root : View, bindingComponent : DataBindingComponent?) : this(root, bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    init {
        // container is the view the superclass received, not a field of this class.
        container.setTag(null)
        val scrollView = bindings[Index.scrollView.ordinal] as LinearLayout
        scrollView.setTag(null)
        sendMessageLayout = bindings[Index.sendMessageLayout.ordinal] as RelativeLayout
        sendMessageLayout.setTag(null)
        setRootTag(root)

        // listeners
        sendMessageClickListener = ActionHandler(this, ACTION_SEND_MESSAGE)
        learnMoreClickListener = ActionHandler(this, ACTION_LEARN_MORE)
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
        // Only variable id 6 is accepted; for any other id the method returns false.
        if (6 == variableId) {
            setModel(variable as SimpleIntervention?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setModel(Model : SimpleIntervention?) {
        this.model = Model
        synchronized(this) {
            // Bit 0x1 is not read by executeBindings and only keeps hasPendingBindings true until
            // the next pass.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId : Int, observable : Any, fieldId : Int) : Boolean {
        // Nothing is registered, so there are no field changes to handle.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Copying and clearing under the lock keeps a flag set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x2L != 0L) {
            // The whole container acts as the learn-more tap target, while the send-message row
            // has its own listener.
            container.setOnClickListener(learnMoreClickListener)
            sendMessageLayout.setOnClickListener(sendMessageClickListener)
        }
    }

    override fun onClick(sourceId : Int) {
        when (sourceId) {
            ACTION_LEARN_MORE -> {
                val model = this.model
                model?.let { intervention ->
                    intervention.logTryAlternative("business loans", DiversionType.WWW)
                    val learnMoreLink = intervention.app.getString(R.string.SecureMessageIntervention_GeneralBusinessEnquiry_LearnMoreLink)
                    val androidFacade = intervention.androidFrameworkClassFactory
                    val intent = androidFacade.newActionIntentWithData("android.intent.action.VIEW", learnMoreLink)
                    intervention.startActivity.setValue(intent)
                }
            }
            ACTION_SEND_MESSAGE -> {
                val model = this.model
                model?.let { intervention ->
                    val context = intervention.app
                    // The logged value is the localized send-a-secure-message string, read from
                    // the same context that later creates the intent.
                    intervention.logAlternativeResult(context.getString(R.string.SecureMessageIntervention_SendASecureMessage))
                    val intent = intervention.androidFrameworkClassFactory.newIntentForClass(context, AlroLiaComposeActivity::class.java)
                    AlroLiaComposeActivity.Launcher.putExtras(intent, intervention.subTopic)
                    // Same request code 4939 as the other compose launches.
                    intervention.startActivityForResult.setValue(Pair(intent, 4939))
                }
            }
        }
    }

    /**
     * Ordinals must match the mapBindings slots, and container must sit at slot 1 for the
     * superclass cast.
     */
    private enum class Index {
        scrollView,
        container,
        sendMessageLayout,
        learnMoreOptionsImage,
        sendMessageText,
    }

    companion object {
        private const val ACTION_SEND_MESSAGE = 2
        private const val ACTION_LEARN_MORE = 1
        @JvmField
        val sViewsWithIds : SparseIntArray

        /**
         * The ids map to slots 3 and 4, the learnMoreOptionsImage and sendMessageText entries.
         */
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.AlroLia_GeneralBusinessEnquiry_LearnMoreOptionsImage, 3)
            sViewsWithIds.put(R.id.SecureMessageIntervention_GeneralBusinessEnquiry_SendMessageText, 4)
        }
    }
}
