/*
 * Binds a payee details header layout to a PayeeDetailsViewModel: five observables under the view
 * model's payeeDetailsBinding set the text and visibility of title, subtitle and amount, and its
 * payeeDetailsSupport sets the logo's click. setViewModel and onFieldChange, which is called back
 * for registered observables, each set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * takes and clears those bits under the lock, re-reads and re-registers only the observables whose
 * bit, the view-model bit or the full-invalidate bit is set, then writes the values to the views.
 * A logo click posts an intent and request code to payButtonIntent.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import kotlin.Pair
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexWrapperActivity
import nz.co.belretro.droidbanking.ui.BNZImageView
import app.payees.details.PayeeDetailsBundle
import app.payees.details.PayeeDetailsViewModel

/**
 * The views are picked out of the array that mapBindings fills: slot 0 is the root FrameLayout and
 * slots 1 to 4 are subtitle, logo, amount and title, in that order.
 */
class PayeeDetailsHeaderBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : SummaryBinding(bindingComponent, root, bindings.get(4) as TextView, bindings.get(1) as TextView, bindings.get(3) as BNZImageView, bindings.get(2) as TextView) {
  /**
   * Bits: 0x1 toolbarFieldEnabled, 0x2 searchText, 0x4 hint, 0x8 clearVisible, 0x10 subtitle, 0x20
   * view model replaced, 0x40 full invalidate. It starts at -1, all bits set, until init calls
   * invalidateAll.
   */
  var mDirtyFlags: Long = -1

  /**
   * Created on the first bind with a non-null support and kept, so later binds only swap its event
   * handler instead of building a new listener.
   */
  var mCallback12: EditPayeeClickListener? = null

  /**
   * Seven slots: the five tagged views plus slots 5 and 6 for the two layout ids in sViewsWithIds,
   * which get no bindings here.
   */
  constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))
  init {

      // Tags used by mapBindings to find the views are cleared so they no longer hold binding
      // markers.
      this.title.setTag(null)
      this.subtitle.setTag(null)
      this.logo.setTag(null)
      this.amount.setTag(null)
      (bindings.get(0) as FrameLayout).setTag(null)

      setRootTag(root)
      // Must run after setRootTag so the first executeBindings sees the full-invalidate bit and
      // sets fonts, texts, visibility and the click listener at least once.
      invalidateAll()
  }

 /**
  * Any remaining bit means executeBindings still has work; the flag is read under the same lock
  * the writers use.
  */
 override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0.toLong()) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x40 on its own reaches every mask tested in executeBindings,
        // so the other bits would add nothing.
        mDirtyFlags = 0x40L
    }
    super.requestRebind()
  }

 public override fun onFieldChange(
    localFieldId: Int,
    observable: Any?,
    fieldId: Int
  ): Boolean {
    // localFieldId is the slot passed to updateRegistration in executeBindings (0 to 4); any other
    // slot reports no change.
    when (localFieldId) {
      0 -> {
        return onChangeViewModelObservablesToolbarFieldEnabled(observable as ObservableBoolean?, fieldId)
      }
      1 -> {
        return onChangeViewModelObservablesSearchText(observable as ObservableField<String>?, fieldId)
      }
      2 -> {
        return onChangeViewModelObservablesHint(observable as ObservableField<String>?, fieldId)
      }
      3 -> {
        return onChangeViewModelObservablesClearVisible(observable as ObservableBoolean?, fieldId)
      }
      4 -> {
        return onChangeViewModelObservablesSubtitle(observable as ObservableField<String>?, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelObservablesToolbarFieldEnabled(
    ViewModelObservablesToolbarFieldEnabled: ObservableBoolean?,
    fieldId: Int
  ): Boolean {
    // fieldId 0 is the whole-value change an ObservableBoolean or ObservableField reports on set;
    // any other id leaves the flags untouched and returns false so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelObservablesSearchText(
    ViewModelObservablesSearchText: ObservableField<String>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelObservablesHint(ViewModelObservablesHint: ObservableField<String>?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelObservablesClearVisible(
    ViewModelObservablesClearVisible: ObservableBoolean?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelObservablesSubtitle(
    ViewModelObservablesSubtitle: ObservableField<String>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  /**
   * Only variable id 5, the view model, belongs to this layout; false tells the caller that any
   * other id was not applied.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    when (variableId) {
      5 -> {
        setViewModel(variable as PayeeDetailsViewModel?)
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  override fun setViewModel(viewModel: PayeeDetailsViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
        // Marks every observable for re-reading, since all of them hang off the new view model,
        // and also the support-driven click listener.
        mDirtyFlags = mDirtyFlags or 0x20L
    }
    // Notifies listeners of this binding that property 5 changed before the rebind is scheduled.
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  public override fun executeBindings(): Unit {
    var androidString1: Int = 0
    var observablesSubtitleGet: String? = null
    var androidString: Int = 0
    var observablesSearchTextGet: String? = null
    var viewModelSupport: EditPayeeClickListener? = null
    var viewModelObservablesClearVisibleGet: Boolean = false
    var dirtyFlags = 0L
    // Flags are copied and cleared in one locked step, so a change that lands during the rest of
    // this method sets a fresh bit and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel = this.viewModel
    var viewModelObservablesHintGet: String? = null
    var viewModelObservablesToolbarFieldEnabledGet: Boolean = false
    // 0x7f covers every bit that needs an observable read; with only 0x40 set, for example, all
    // five observables are read.
    if ((dirtyFlags and 0x7f) != 0L) {

      // With a null view model every observable here is null, so texts become null, both
      // visibilities false, and the slots are registered with null.
      val viewModelObservables = viewModel?.payeeDetailsBinding
      // 0x61 is this observable's bit 0x1 plus the view-model bit 0x20 and full-invalidate bit
      // 0x40; the masks below follow the same pattern for 0x2, 0x4, 0x8 and 0x10.
      if ((dirtyFlags and 0x61) != 0L) {

          // read viewModel.observables.toolbarFieldEnabled
          val viewModelObservablesToolbarFieldEnabled = viewModelObservables?.toolbarFieldEnabled
          // Ties slot 0 to the current observable so its later changes come back through
          // onFieldChange with localFieldId 0.
          updateRegistration(0, viewModelObservablesToolbarFieldEnabled)


          // read viewModel.observables.toolbarFieldEnabled.get()
          viewModelObservablesToolbarFieldEnabledGet = viewModelObservablesToolbarFieldEnabled?.get() ?: false
      }
      if ((dirtyFlags and 0x62) != 0L) {

          // read viewModel.observables.searchText
          val viewModelObservablesSearchText = viewModelObservables?.searchText
          updateRegistration(1, viewModelObservablesSearchText)


          // read viewModel.observables.searchText.get()
          observablesSearchTextGet = viewModelObservablesSearchText?.get()
      }
      if ((dirtyFlags and 0x64) != 0L) {

          // read viewModel.observables.hint
          val viewModelObservablesHint = viewModelObservables?.hint
          updateRegistration(2, viewModelObservablesHint)


          // read viewModel.observables.hint.get()
          viewModelObservablesHintGet = viewModelObservablesHint?.get()
      }
      if ((dirtyFlags and 0x68) != 0L) {

          // read viewModel.observables.clearVisible
          val viewModelObservablesClearVisible = viewModelObservables?.clearVisible
          updateRegistration(3, viewModelObservablesClearVisible)


          // read viewModel.observables.clearVisible.get()
          viewModelObservablesClearVisibleGet = viewModelObservablesClearVisible?.get() ?: false
      }
      if ((dirtyFlags and 0x70) != 0L) {

          // read viewModel.observables.subtitle
          val viewModelObservablesSubtitle = viewModelObservables?.subtitle
          updateRegistration(4, viewModelObservablesSubtitle)


          // read viewModel.observables.subtitle.get()
          observablesSubtitleGet = viewModelObservablesSubtitle?.get()
      }
    }
    // The support object is re-read only when the view model was replaced or on a full invalidate.
    if ((dirtyFlags and 0x60) != 0L) {

        // read viewModel.payeeDetailsSupport
        val support = viewModel?.payeeDetailsSupport
        if (support != null) {
            var callback = mCallback12
            if (callback == null) {
                callback = EditPayeeClickListener()
                mCallback12 = callback
            }
            // If support is null, viewModelSupport stays null and the logo's click listener is
            // cleared below.
            viewModelSupport = callback.setEventHandler(support)
        }
    }
    // Font ids are fixed resources, so they are applied only on a full invalidate and not on
    // view-model or observable changes.
    if ((dirtyFlags and 0x40) != 0L) {

        // read nz.co.belretro.droidbanking.R.id.FontRegular
        androidString = nz.co.belretro.droidbanking.R.id.FontRegular
        // read nz.co.belretro.droidbanking.R.id.FontSemiBold
        androidString1 = nz.co.belretro.droidbanking.R.id.FontSemiBold
    }
    if ((dirtyFlags and 0x70) != 0L) {
        // The title's text comes from the subtitle observable.
        TextViewBindingAdapter.setText(this.title, observablesSubtitleGet)
    }
    if ((dirtyFlags and 0x40) != 0L) {
        // FontRegular goes to title and amount, FontSemiBold to subtitle.
        ViewBindingAdapters.bindFont(this.title, androidString)
        ViewBindingAdapters.bindFont(this.subtitle, androidString1)
        ViewBindingAdapters.bindFont(this.amount, androidString)
    }
    if ((dirtyFlags and 0x61) != 0L) {
        // Title visibility follows toolbarFieldEnabled; a null observable gives false.
        ViewBindingAdapters.bindVisibility(this.title,
                viewModelObservablesToolbarFieldEnabledGet)
    }
    if ((dirtyFlags and 0x64) != 0L) {
        // The subtitle's text comes from the hint observable.
        TextViewBindingAdapter.setText(this.subtitle, viewModelObservablesHintGet)
    }
    if ((dirtyFlags and 0x60) != 0L) {
        this.logo.setOnClickListener(viewModelSupport)
    }
    if ((dirtyFlags and 0x62) != 0L) {
        // The amount's text comes from searchText and its visibility from clearVisible.
        TextViewBindingAdapter.setText(this.amount, observablesSearchTextGet)
    }
    if ((dirtyFlags and 0x68) != 0L) {
        ViewBindingAdapters.bindVisibility(this.amount,
                viewModelObservablesClearVisibleGet)
    }
  }
  // Listener Stub Implementations
   class EditPayeeClickListener : View.OnClickListener {

    /**
     * Stays unset until setEventHandler runs; executeBindings attaches this listener to the logo
     * only after setting it.
     */
    private lateinit var eventHandler: PayeeDetailsViewModel.PayeeDetailsSupport

    fun setEventHandler(value: PayeeDetailsViewModel.PayeeDetailsSupport): EditPayeeClickListener {
        this.eventHandler = value
        // Returns itself so executeBindings can set the handler and take the listener in one
        // expression.
        return this
    }
    override fun onClick(view: View): Unit {
        // Works through the view model held by the support object, not the binding's viewModel
        // field.
        val vm: PayeeDetailsViewModel = eventHandler.viewModel
        val intent = vm.androidFrameworkClassFactory
               .newIntentForClass(vm.app, RenvoVexWrapperActivity::class.java)
        val bundle = PayeeDetailsBundle(intent)
        // payee must be non-null when the logo is clicked; the !! throws otherwise.
        bundle.putInt("PDBWPI", vm.payee!!.accountType)
        intent.putExtras(bundle.bundle)
        // The pair holds the intent first and request code 667 second; setting it on
        // payButtonIntent passes it to whatever observes that value.
        val pair = Pair(intent, 667)
        vm.payButtonIntent.value = pair
    }
}
   companion object {
    /**
     * Layout ids that mapBindings collects without binding expressions, mapped to array slots 5
     * and 6.
     */
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
        sViewsWithIds.put(R.id.PayeeDetailsHeaderView_TextContainer, 5)
        sViewsWithIds.put(R.id.PayeeDetailsHeaderView_FirstLineWrapper, 6)
    }

  }
}
