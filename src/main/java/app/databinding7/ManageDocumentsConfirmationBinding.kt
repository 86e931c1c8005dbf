/*
 * Binds a document-delivery confirmation screen to an EmailFormPresenter (model) and its
 * EmailFormState (item), and handles the confirm button and the contact details link. Five
 * observables of the item drive the visibility of text views, the email form cell and the status
 * panel, and also the shown email text. Each observable is registered under its own local id and
 * marks one dirty bit when it changes. setItem, setModel and those callbacks OR bits into
 * mDirtyFlags and request a rebind, and executeBindings takes and clears the flags and touches
 * only the views whose masks match. The model is read only in select at click time, so no binding
 * branch depends on its bit 0x40.
 */
package app.databinding7

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.baseAdapters.BR
import app.binding2.ViewBindingAdapters
import accountopening.ui.PositionClickListener
import app.alert.EmailFormPresenter
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsHostActivity
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreak
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class ManageDocumentsConfirmationBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<out Any?>
) : ModelItemBinding(bindingComponent, root, 5), PositionClickListener.PositionCallback {

  /**
   * mapBindings returns 10 views: the root FrameLayout at index 0 and the nine bound views at
   * indices 1 to 9, which are kept in the fields below.
   */
  constructor(root: View, bindingComponent: DataBindingComponent?) :
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null))

  // Position 1 comes from the confirm button, position 2 from the contact details link.
  override fun select(position: Int) {
    val model = this.model
    when (position) {
      // Neither position does anything while the model is null.
      1 -> if (model != null) {
        val emailFormState = model.form
        // emailEmpty decides the path: when it is true, the email typed in the form cell is
        // checked and passed on; otherwise the confirmation continues with a null email.
        val emailEmpty = emailFormState.emailEmpty.get()
        val eventLogger = model.eventLoggerProvider
        if (emailEmpty) {
          // An invalid email only puts an error on the form cell; no event is logged and the
          // options are not shown.
          if (!model.isEmailValid()) {
            emailFormState.formModel.setErrorText(model.context.getString(R.string.ManageDocumentsConfirmationFragment_EmailError))
          } else {
            val eventBuilder = EventLoggerProvider.EventBuilder()
            eventBuilder.setId("ManageDocsConfirmPaperoffAndroid")
            eventBuilder.build(eventLogger)
            // If documentOptions is null the method returns after the event has been logged, so
            // nothing is shown; the same holds for the null-email path below.
            model.view.showDocumentOptions(model.documentOptions ?: return, emailFormState.formModel.value.get())
          }
        } else {
          val eventBuilder = EventLoggerProvider.EventBuilder()
          eventBuilder.setId("ManageDocsConfirmPaperoffAndroid")
          eventBuilder.build(eventLogger)
          model.view.showDocumentOptions(model.documentOptions ?: return, null)
        }
      }
      2 -> if (model != null) {
        // Without a framework provider the link does nothing.
        val androidFrameworkProvider = model.androidFrameworkProvider ?: return
        val intent = androidFrameworkProvider.newIntentForClass(model.context, ContactDetailsHostActivity::class.java)
        val bundle = androidFrameworkProvider.newBundle()
        // The bundle carries the customer serialized under the key customerDTO.
        bundle.putSerializable("customerDTO", model.customer)
        intent.putExtras(bundle)
        model.view.startActivity(intent)
      }
    }
  }

  // Bits 0-4: observed fields of the item, 0x20: item, 0x40: model, 0x80: initial binding.
  var mDirtyFlags: Long = -1
  val mboundView1: SGTextView
  val mboundView2: SGTextView
  val mboundView3: SGTextView
  val mboundView4: SGTextView
  val mboundView5: SGCellForm
  val mboundView6: SGPrimaryButtonAction
  val mboundView7: SGTextView
  val mboundView8: SGCellSectionLineBreak
  val mboundView9: SGStatusPanel
  val viewmodelOnClickListener: PositionClickListener
  val viewmodelOnContactDetailsClickListener: PositionClickListener

  init {
    (bindings[0] as FrameLayout).tag = null
    mboundView1 = bindings[1] as SGTextView
    mboundView1.tag = null
    mboundView2 = bindings[2] as SGTextView
    mboundView2.tag = null
    mboundView3 = bindings[3] as SGTextView
    mboundView3.tag = null
    mboundView4 = bindings[4] as SGTextView
    mboundView4.tag = null
    mboundView5 = bindings[5] as SGCellForm
    mboundView5.tag = null
    mboundView6 = bindings[6] as SGPrimaryButtonAction
    mboundView6.tag = null
    mboundView7 = bindings[7] as SGTextView
    mboundView7.tag = null
    mboundView8 = bindings[8] as SGCellSectionLineBreak
    mboundView8.tag = null
    mboundView9 = bindings[9] as SGStatusPanel
    mboundView9.tag = null
    setRootTag(root)
    // Positions 2 and 1 are the values select switches on: the link takes the contact details path
    // and the button takes the confirm path.
    viewmodelOnContactDetailsClickListener = PositionClickListener(this, 2)
    viewmodelOnClickListener = PositionClickListener(this, 1)
    invalidateAll()
  }

  override fun executeBindings() {
    var emailBoolean = false
    var emailFormHasEmail = false
    var formModel: SGCellFormModel? = null
    var loadingModel = false
    var visible = false
    var emailField: String? = null
    // Flags are taken and cleared under the lock the setters use, so changes during this pass are
    // kept for the next one.
    val dirtyFlags = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0
      flags
    }
    val emailFormState = item
    // 191 is 0x80 | 0x20 | 0x1F: the initial pass, a new item, or any of the five item
    // observables. Each inner mask is 0xA0 plus one observable bit; for example 164 = 0x80 | 0x20
    // | 0x4, so a change of the email text alone reruns only that branch and the setText below.
    if (dirtyFlags and 191L != 0L) {
      if (dirtyFlags and 161L != 0L) {
        val visibleValue = emailFormState?.visible
        // Local ids 0 to 4 match the cases in onFieldChange; with a null item the earlier
        // registrations are removed and the defaults false or null are bound.
        updateRegistration(0, visibleValue)
        if (visibleValue != null) {
          visible = visibleValue.get()
        }
      }
      // The form model is not observable, so it is refreshed only on the initial pass or for a new
      // item (mask 160).
      if (dirtyFlags and 160L != 0L && emailFormState != null) {
        formModel = emailFormState.formModel
      }
      if (dirtyFlags and 162L != 0L) {
        val hasEmailValue = emailFormState?.hasEmail
        updateRegistration(1, hasEmailValue)
        if (hasEmailValue != null) {
          emailFormHasEmail = hasEmailValue.get()
        }
      }
      if (dirtyFlags and 164L != 0L) {
        val emailValue = emailFormState?.email
        updateRegistration(2, emailValue)
        if (emailValue != null) {
          emailField = emailValue.get()
        }
      }
      if (dirtyFlags and 168L != 0L) {
        val emailBooleanValue = emailFormState?.emailEmpty
        updateRegistration(3, emailBooleanValue)
        if (emailBooleanValue != null) {
          emailBoolean = emailBooleanValue.get()
        }
      }
      if (dirtyFlags and 176L != 0L) {
        val loadingValue = emailFormState?.loading
        updateRegistration(4, loadingValue)
        if (loadingValue != null) {
          loadingModel = loadingValue.get()
        }
      }
    }
    if (dirtyFlags and 161L != 0L) {
      ViewBindingAdapters.bindVisibility(mboundView1, visible)
    }
    if (dirtyFlags and 162L != 0L) {
      // hasEmail shows or hides four views together, while emailEmpty below controls the form cell
      // and its text view, matching select, which reads the form email only when emailEmpty is
      // true.
      ViewBindingAdapters.bindVisibility(mboundView2, emailFormHasEmail)
      ViewBindingAdapters.bindVisibility(mboundView3, emailFormHasEmail)
      ViewBindingAdapters.bindVisibility(mboundView7, emailFormHasEmail)
      ViewBindingAdapters.bindVisibility(mboundView8, emailFormHasEmail)
    }
    if (dirtyFlags and 164L != 0L) {
      TextViewBindingAdapter.setText(mboundView3, emailField)
    }
    if (dirtyFlags and 168L != 0L) {
      ViewBindingAdapters.bindVisibility(mboundView4, emailBoolean)
      ViewBindingAdapters.bindVisibility(mboundView5, emailBoolean)
    }
    if (dirtyFlags and 160L != 0L) {
      mboundView5.setFormModel(formModel)
    }
    if (dirtyFlags and 128L != 0L) {
      // Listeners and the loading indicator are attached only on the initial pass.
      mboundView6.setOnClickListener(viewmodelOnClickListener)
      mboundView7.setOnClickListener(viewmodelOnContactDetailsClickListener)
      mboundView9.setLoadingIndicatorVisible(true)
    }
    if (dirtyFlags and 176L != 0L) {
      // The status panel is visible only while the item's loading is true.
      ViewBindingAdapters.bindVisibility(mboundView9, loadingModel)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return if (mDirtyFlags != 0.toLong()) {
        true
      } else {
        false
      }
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigning 128 (0x80) replaces the -1 from construction, and because every mask includes
      // 0x80 the first pass runs every branch.
      mDirtyFlags = 128
    }
    requestRebind()
  }

  /**
   * Local ids are the ones given to updateRegistration in executeBindings, from 0 for visible to 4
   * for loading.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeItemVisible(`object` as ObservableBoolean?, fieldId)
      }
      1 -> {
        return onChangeItemHasEmail(`object` as ObservableBoolean?, fieldId)
      }
      2 -> {
        return onChangeItemEmail(`object` as ObservableField<*>?, fieldId)
      }
      3 -> {
        return onChangeItemEmailEmpty(`object` as ObservableBoolean?, fieldId)
      }
      4 -> {
        return onChangeItemLoading(`object` as ObservableBoolean?, fieldId)
      }
      else -> return false
    }
  }

  /**
   * Each handler below follows the same rule: a whole-object change (BR._all) marks its own bit,
   * 0x1 to 0x10 by local id, and any other field id returns false.
   */
  private fun onChangeItemVisible(itemVisible: ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeItemHasEmail(itemHasEmail: ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  private fun onChangeItemEmail(itemEmail: ObservableField<*>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  private fun onChangeItemEmailEmpty(itemEmailEmpty: ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  private fun onChangeItemLoading(itemLoading: ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Variable ids 2 and 5 select item and model; any other id returns false.
    if (2 == variableId) {
      setItem(variable as EmailFormPresenter.EmailFormState?)
    } else if (5 == variableId) {
      setModel(variable as EmailFormPresenter?)
    } else {
      return false
    }
    return true
  }

  override fun setItem(Item: EmailFormPresenter.EmailFormState?) {
    this.item = Item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x20L
    }
    // Bit 0x20 is in every observable mask, so a new item rebinds all views and re-registers its
    // five observables.
    notifyPropertyChanged(2)
    super.requestRebind()
  }

  override fun setModel(model: EmailFormPresenter?) {
    this.model = model
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x40L
    }
    // 0x40 appears in no mask in executeBindings, so the rebind this requests leaves the views
    // unchanged; the model matters only when select runs.
    notifyPropertyChanged(5)
    super.requestRebind()
  }

}
