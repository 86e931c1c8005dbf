/*
 * Binds a layout with three tappable rows and a message text to an EldaRexApplyOrMoveIntervention
 * model, and turns each tap into an intent that the model publishes through its startActivity or
 * startActivityForResult fields. The constructor maps the views, creates one ActionHandler per row
 * keyed by an action constant, and calls invalidateAll so that the first executeBindings attaches
 * those listeners. Setting a model, or a change in the model's callBackDescription observable,
 * sets bits in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * re-registers the observable and rewrites the message text. Taps reach onClick, which does
 * nothing while no model is set.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callback.BindingClickListener as ActionHandler
import kotlin.Pair
import app.alrolia.model.EldaRexApplyOrMoveIntervention
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant.DiversionType
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class AlroLiaEldaRexApplyOrMoveBinding(root : View, bindingComponent : DataBindingComponent?) :
    ItemModelBinding(bindingComponent, root, 1), ActionHandler.ClickHandler {
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val applyLayout : RelativeLayout
    @JvmField
    val messageText : SGTextView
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
        // mapBindings fills 8 slots that are read by Index ordinal; slots 5 to 7 are the plain
        // views registered in sViewsWithIds.
        val bindings : Array<Any?> = ViewDataBinding.mapBindings(bindingComponent, root, 8,
                null, sViewsWithIds)
        val scrollView = bindings[Index.scrollView.ordinal] as LinearLayout
        scrollView.setTag(null)
        applyLayout = bindings[Index.applyLayout.ordinal] as RelativeLayout
        applyLayout.setTag(null)
        messageText = bindings[Index.messageText.ordinal] as SGTextView
        messageText.setTag(null)
        learnLayout = bindings[Index.learnLayout.ordinal] as RelativeLayout
        learnLayout.setTag(null)
        sendMessageLayout = bindings[Index.sendMessageLayout.ordinal] as RelativeLayout
        sendMessageLayout.setTag(null)
        setRootTag(root)
        // listeners
        learnClickListener = ActionHandler(this, ACTION_LEARN)
        sendMessageClickListener = ActionHandler(this, ACTION_SEND_MESSAGE)
        applyClickListener = ActionHandler(this, ACTION_APPLY)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4: click listeners still need to be bound
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings() : Boolean {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId : Int, variable : Any?) : Boolean {
        var variableSet = true
        // Only variable id 6 is accepted; for any other id the method returns false, and a value
        // of the wrong type makes the cast throw.
        if (6 == variableId) {
            setModel(variable as EldaRexApplyOrMoveIntervention?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setModel(Model : EldaRexApplyOrMoveIntervention?) {
        this.model = Model
        synchronized(this) {
            // The bit is ORed in so that other bits already pending survive; notifyPropertyChanged
            // then uses the same id 6 that setVariable accepts.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId : Int, observable : Any, fieldId : Int) : Boolean {
        when (localFieldId) {
            // Local field 0 is the slot that executeBindings registers with updateRegistration(0,
            // ...), so only callBackDescription changes reach this method.
            FIELD_5 -> return onChangeModelCallBackDescription(observable as ObservableField<*>,
                fieldId)
            else -> return false
        }
    }

    private fun onChangeModelCallBackDescription(Model : ObservableField<*>, fieldId : Int) : Boolean {
        // ObservableField reports a new value with field id 0; any other id is ignored and the
        // method returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        var modelCallBackDescription : String? = null
        val model = this.model
        // The flags are copied and cleared together under the lock, so a change that arrives while
        // binding runs marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val modelCallBackDescriptionObservableField : ObservableField<String>?
        if (dirtyFlags and 0x7L != 0L) {
            modelCallBackDescriptionObservableField = model?.callBackDescription
            // This moves the change listener from the previous model's observable to the current
            // one, so onFieldChange tracks the model that is bound now.
            updateRegistration(0, modelCallBackDescriptionObservableField)
            modelCallBackDescription = modelCallBackDescriptionObservableField?.get()
        }
        // The listener objects never change, so they are attached only on a full invalidation.
        if (dirtyFlags and 0x4L != 0L) {
            applyLayout.setOnClickListener(applyClickListener)
            learnLayout.setOnClickListener(learnClickListener)
            sendMessageLayout.setOnClickListener(sendMessageClickListener)
        }
        if (dirtyFlags and 0x7L != 0L) {
            TextViewBindingAdapter.setText(messageText, modelCallBackDescription)
        }
    }

    override fun onClick(sourceId : Int) {
        when (sourceId) {
            ACTION_APPLY -> {
                val model = this.model
                model?.let { intervention ->
                    val applyNowOffers = ApplyAddressable.ApplyNowOffersActivity
                    // The offer screen receives a fixed English title to auto-select by.
                    val title = ApplyAddressable.ApplyNowOffersActivity.Arguments.AutoSelectOfferMatchingTitle("Apply for a home loan")
                    val intent = intervention.featureModulesProvider.createIntent(applyNowOffers, title)
                    intervention.startActivity.setValue(intent)
                    // The analytics label is chosen by label resource: the Apply subtopic logs
                    // "Apply Home Loan" and any other subtopic logs "Move Home Loan".
                    intervention.logTryAlternative(if (intervention.subTopic.labelRes == R.string.AlroLia_SubTopicEldaRexApply) "Apply Home Loan" else "Move Home Loan",
                        DiversionType.FORM)
                }
            }
            ACTION_LEARN -> {
                val model = this.model
                model?.let { intervention ->
                    val learnUrl = intervention.app.getString(R.string.SecureMessageIntervention_EldaRexApplyOrMove_LearnUrl)
                    val androidFacade = intervention.androidFrameworkClassFactory
                    // Builds a VIEW intent for the URL taken from string resources.
                    val intent = androidFacade.newActionIntentWithData("android.intent.action.VIEW", learnUrl)
                    intervention.startActivity.setValue(intent)
                    intervention.logTryAlternative("/personal-banking/home-loans", DiversionType.WWW)
                }
            }
            ACTION_SEND_MESSAGE -> {
                val model = this.model
                model?.let { intervention ->
                    val intent = intervention.androidFrameworkClassFactory.newIntentForClass(intervention.app, AlroLiaComposeActivity::class.java)
                    AlroLiaComposeActivity.Launcher.putExtras(intent, intervention.subTopic)
                    // The intent and request code 4939 are published as a pair for the observer of
                    // startActivityForResult to launch.
                    intervention.startActivityForResult.setValue(Pair(intent, 4939))
                }
            }
        }
    }

    /**
     * The ordinals must match the mapBindings slots; the init block reads only the first five, and
     * the last three correspond to the sViewsWithIds values 5 to 7.
     */
    private enum class Index {
        scrollView,
        applyLayout,
        messageText,
        learnLayout,
        sendMessageLayout,
        applyOnlineImage,
        learnTitle,
        sendMessageTitle,
    }

    companion object {
        /**
         * FIELD_5 is 0, the local field id under which callBackDescription is registered.
         */
        private const val FIELD_5 = 0
        private const val ACTION_APPLY = 1
        private const val ACTION_LEARN = 2
        private const val ACTION_SEND_MESSAGE = 3
        @JvmField
        val sViewsWithIds : SparseIntArray

        /**
         * Each id maps to a slot: 5 to applyOnlineImage, 6 to learnTitle, 7 to sendMessageTitle.
         */
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.AlroLiaEldaRexApplyOrMoveActivity_ApplyOnlineImage, 5)
            sViewsWithIds.put(R.id.AlroLiaEldaRexApplyOrMoveActivity_LearnTitle, 6)
            sViewsWithIds.put(R.id.AlroLiaEldaRexApplyOrMoveActivity_SendMessageTitle, 7)
        }
    }
}
