/*
 * Binds a two-button prompt layout to a CrsFormViewModel and sends clicks back through numbered
 * callbacks. The constructor asks mapBindings for five view slots, keeps the two buttons, creates
 * PositionClickListeners for ids 1 and 2, then calls invalidateAll so the first executeBindings
 * attaches them. Each click reaches select: id 1 builds a session URL and posts an intent, and id
 * 2 stores a timestamp in shared preferences; both then post a dismiss event. dirtyFlags, guarded
 * by synchronized(this), records which bindings still have to run.
 */
package app.databinding7

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import accountopening.ui.PositionClickListener
import ixdavik.CrsFormViewModel
import androidx.databinding.DataBindingComponent
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.brametec.ui.BrameTecWarmupActivity
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo

class NaturePurposeFragmentBinding(
    view: View, component: DataBindingComponent?
) : SingleModelBinding(component, view, 0), PositionClickListener.PositionCallback {

    companion object {
        @JvmField
        val idIndexMap = SparseIntArray().apply {
            put(R.id.imageView, 3)
            put(R.id.secure_text, 4)
        }
    }

    /**
     * Pending-work bits: setModel sets value 1 and invalidateAll sets value 2. It starts at -1, so
     * every bit reads dirty and hasPendingBindings is true before the constructor finishes.
     */
    var dirtyFlags: Long = -1L

    /**
     * The primary button, which answers the prompt.
     */
    val primaryButton: SGPrimaryButtonAction

    /**
     * The secondary button, which defers the prompt.
     */
    val secondaryButton: SGSecondaryButtonGo

    /**
     * The click listener for callback id 2 (not now).
     */
    val notNowClickListener: PositionClickListener

    /**
     * The click listener for callback id 1 (answer).
     */
    val answerClickListener: PositionClickListener

    init {
        // Slot 0 is the root ScrollView and slots 1 and 2 are the buttons; slots 3 and 4 hold the
        // views whose ids idIndexMap lists.
        val os: Array<Any?> = mapBindings(component, view, 5, null, idIndexMap)
        (os[0] as ScrollView).tag = null
        primaryButton = os[1] as SGPrimaryButtonAction
        primaryButton.tag = null
        secondaryButton = os[2] as SGSecondaryButtonGo
        secondaryButton.tag = null
        setRootTag(view)
        // The number given to each listener is the sourceId that select later receives.
        notNowClickListener = PositionClickListener(this, 2)
        answerClickListener = PositionClickListener(this, 1)
        // Sets flag value 2 so the first executeBindings attaches both click listeners.
        invalidateAll()
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    // Callback id 1 answers the prompt, callback id 2 defers it.
    override fun select(sourceId: Int) {
        // Any id other than 1 or 2 is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                selectNotNow()
            }
        } else {
            selectAnswer()
        }
    }

    private fun selectNotNow() {
        val viewModel = this.model
        // With no model set, the click does nothing.
        if (viewModel != null) {
            viewModel.crashlyticsProvider.log("IxdaVikHostViewLogic, select not now")
            // Stores the current timestamp under the not-now key before dismissing.
            viewModel.sharedPreferencesProvider.setLong(
                PersonalSharedPreferenceKey.NATURE_AND_PURPOSE_NOT_NOW_TIME,
                viewModel.timestampProvider.timestamp
            )
            viewModel.dismissEvent.setValue(null)
        }
    }

    private fun selectAnswer() {
        model?.run {
            crashlyticsProvider.log("IxdaVikHostViewLogic, select answer")
            val baseUrl = personalConfigurationProvider.baseUrl()
            val sessionId = cookieStoreProvider.sessionId
            // A null session id leaves the parameter empty, giving
            // "<baseUrl>/#/source=retail-mobile&jsession=".
            val url = "$baseUrl/#/source=retail-mobile&jsession=${sessionId ?: ""}"
            val intent = androidFrameworkClassFactory.newIntentForClass(app, BrameTecWarmupActivity::class.java)
            intent.apply {
                // The URL travels under the extra "bctu", with the two boolean extras set
                // alongside it.
                putExtra("bctu", url)
                putExtra("brsfa", false)
                putExtra("brsb", true)
            }
            // The intent event is posted before the dismiss event.
            intentEvent.setValue(intent)
            dismissEvent.setValue(null)
        }
    }

    override fun setModel(model: CrsFormViewModel?) {
        this.mModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        // Notifies property id 6, the same id that setVariable accepts.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        // Any other variable id returns false, telling the caller the variable was not handled
        // here.
        if (6 != variableId) return false
        setModel(obj as CrsFormViewModel?)
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 2 outright, which replaces any other pending bits.
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun executeBindings() {
        var dirty: Long
        // The flags are read and cleared under the lock, so changes made while bindings run stay
        // set for the next pass.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        // The listeners are attached only when flag value 2 is set.
        if (dirty and 2L != 0L) {
            primaryButton.setOnClickListener(this.answerClickListener)
            secondaryButton.setOnClickListener(this.notNowClickListener)
        }
    }
}
