/*
 * Binds a travel-notice options panel with two click actions: opening the in-app travel notice
 * form and opening a travel web link. Construction maps five views, creates listeners for indices
 * 1 and 2 and calls invalidateAll. executeBindings then attaches the web-link listener to
 * rootContainer and the form listener to travelAdviceRow. Clicks read the bound
 * TravelNoticeIntervention at tap time and do nothing when none is bound.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener as ActionHandler
import app.extensions.getLocalizedString
import app.logging5.EventLoggerProvider
import app.alrolia.model.TravelNoticeIntervention
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.contactus.ui.TravelNoticeActivity
import java.util.Locale

class TravelNoticeOptionsBinding private constructor(
    bindingComponent: DataBindingComponent?
    , root: View
    , bindings: Array<Any?>
    ) : ButtonBarBinding(bindingComponent, root, bindings[2] as RelativeLayout), ActionHandler.ClickHandler {
        /**
         * 0x1 marks a new view model and 0x2 asks for listeners. The value changes only under
         * synchronized(this), and init's invalidateAll sets it to 0x2.
         */
        var dirtyFlags : Long = -1
    val formListener : View.OnClickListener?
    val goodToGoListener : View.OnClickListener?

        val travelAdviceRow : RelativeLayout

    /**
     * Slot 1 is the travel advice row, slot 2 is handed to ButtonBarBinding, and slots 3 and 4 are
     * filled from the option ids in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)) {

    }
    init {
            this.rootContainer.setTag(null)
            (bindings[0] as LinearLayout).setTag(null)
                this.travelAdviceRow = bindings[1] as RelativeLayout
                this.travelAdviceRow.setTag(null)
            setRootTag(root)
            // listeners
            formListener = ActionHandler(this, 1)
            goodToGoListener = ActionHandler(this, 2)
            invalidateAll()
    }

    override fun onClick(actionHandlerIndex: Int) {
        when (actionHandlerIndex) {
            1 -> {
                viewModel?.apply {

                    // Builds and logs an analytics event for opening the form, before the
                    // alternative result is logged and the intent is published.
                    with(
                        EventLoggerProvider.EventBuilder().apply {
                            setId("customForm:open")
                            putData("formName", "traveladvice")
                            putData("product", "traveladvice")
                            // The topic label is resolved in English, so the logged source is the
                            // same whatever the device language.
                            putData("source", app.getLocalizedString(subTopic.topicRes, Locale.ENGLISH))
                        }
                    ) {
                        build(eventLoggerProvider)
                    }

                    logAlternativeResult("Travel advice form")

                    // Builds an explicit intent to TravelNoticeActivity and delivers it through
                    // the model's startActivity value, as the link case does.
                    val intent = androidFrameworkClassFactory.newIntentForClass(app, TravelNoticeActivity::class.java)
                    startActivity.value = intent
                }
            }
            2 -> {
                viewModel?.apply {

                    logAlternativeResult("goto/travel-good-to-go")

                    // The link string resource becomes the data of a VIEW intent.
                    val link = app.getString(R.string.SecureMessageIntervention_TravelNotice_Option2Link)
                    val intent = androidFrameworkClassFactory.newActionIntentWithData("android.intent.action.VIEW", link)
                    startActivity.value = intent
                }
            }
        }
    }
    /**
     * Sets 0x1 and notifies variable id 6. executeBindings does nothing for 0x1, because the model
     * is only read in onClick.
     */
    public override fun setViewModel(viewModel: TravelNoticeIntervention?) {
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
     * Takes and clears the flags under the lock; listeners are set only on the 0x2 pass.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            this.rootContainer.setOnClickListener(this.goodToGoListener)
            this.travelAdviceRow.setOnClickListener(this.formListener)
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
        // A value that is neither a TravelNoticeIntervention nor null throws ClassCastException
        // here.
        if (6 == variableId) {
            setViewModel(variable as TravelNoticeIntervention?)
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
