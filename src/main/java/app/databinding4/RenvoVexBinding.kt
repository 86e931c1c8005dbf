/*
 * Binds a payee edit form layout to a DalnoToEditViewModel and handles its two click targets.
 * setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings reads and clears
 * them, shows the account cell only for unregistered payees, and hands the form and statement
 * models from the view model's dataBinding to their cells. The click listeners are attached only
 * on a full invalidate and resolve the current view model at click time in onItemClick: id 1 posts
 * an image-selection intent with a request code, and id 2 posts parameters for a remove-payee
 * confirmation dialog.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import ui.click2.IndexedClickListener
import kotlin.Pair
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.AccountImageSelectionActivity
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonStopDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.ui.BNZImageView
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import app.payees.ui.DalnoToEditViewModel
import app.payees.ui.RemovePayeeDialogAction

/**
 * The view model's form models and click ids are routed to views taken from fixed mapBindings
 * slots 1 to 10; slot 4 holds the ImageView kept in mboundView1.
 */
class RenvoVexBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : FormBinding(bindingComponent, root, bindings.get(6) as SGCellFormDn, bindings.get(7) as SGCellFormDn, bindings.get(3) as BNZImageView, bindings.get(5) as SGCellFormDn, bindings.get(8) as SGCellFormDn, bindings.get(10) as SGPrimaryButtonStopDn, bindings.get(2) as View, bindings.get(9) as StatementDetailsDn, bindings.get(1) as StatusMessageView), IndexedClickListener.ItemClickListener {
  /**
   * Bits: 0x1 view model replaced, 0x2 full invalidate. It starts at -1 until init calls
   * invalidateAll.
   */
  var mDirtyFlags: Long = -1

  /**
   * This ImageView has no field in the base binding, so it is kept here to receive click id 1.
   */
  val mboundView1: ImageView

  /**
   * Each listener is given this binding and the id that onItemClick branches on, 1 for mboundView1
   * and 2 for actionButton.
   */
  val mItemClickListener1: View.OnClickListener?

  val mItemClickListener2: View.OnClickListener?

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds))
  /**
   * Fifteen slots: the eleven tagged views plus four layout ids from sViewsWithIds that carry no
   * bindings.
   */
  init{

      this.accountCell.setTag(null)
      this.amountCell.setTag(null)
      this.iconImage.setTag(null)
      (bindings.get(0) as FrameLayout).setTag(null)
      mboundView1 = (bindings.get(4) as ImageView).apply {
          setTag(null)
      }
      this.dateCell.setTag(null)
      this.referenceCell.setTag(null)
      this.actionButton.setTag(null)
      this.divider.setTag(null)
      this.detailsView.setTag(null)
      this.statusMessage.setTag(null)

      // The listeners are built before invalidateAll so the first executeBindings can attach them.
      setRootTag(root)
      // listeners
      mItemClickListener2 = IndexedClickListener(this, 2)
      mItemClickListener1 = IndexedClickListener(this, 1)
      invalidateAll()
  }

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
        // Assigns rather than ORs; 0x2 alone passes both masks in executeBindings.
        mDirtyFlags = 0x2L
    }
    super.requestRebind()
  }

 public override fun onFieldChange(
    localFieldId: Int,
    observable: Any?,
    fieldId: Int
  ): Boolean {
    // No observable is ever registered through updateRegistration in this binding, so no field
    // change can mark it dirty.
    return false }

  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    when (variableId) {
      // Variable id 6 is the view model; any other id returns false as not applied.
      6 -> {
          setViewModel(variable as DalnoToEditViewModel?)
      }
      else -> {
          variableSet = false
      }
    }
    return variableSet
  }

  override fun setViewModel(viewModel: DalnoToEditViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    // Notifies listeners of this binding that property 6 changed, then a rebind is scheduled.
    notifyPropertyChanged(6)
    super.requestRebind()
  }

  public override fun executeBindings(): Unit {
    var viewModelIsRegistered: Boolean = false
    var viewModelDataBindingStatementDetails: StatementDetailsModel? = null
    var viewModelDataBindingPayeeNameForm: SGCellFormModel? = null
    var viewModelDataBindingReferenceForm: SGCellFormModel? = null
    var viewModelDataBindingAccountForm: SGCellFormModel? = null
    var viewModelDataBindingParticularsForm: SGCellFormModel? = null
    var viewModelIsRegisteredNot: Boolean = false
    var dirtyFlags = 0L
    // Flags are copied and cleared in one locked step, so a change during the rest of this method
    // sets a fresh bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel = this.viewModel
    if ((dirtyFlags and 0x3) != 0L) {

        // read viewModel.isRegistered
        viewModelIsRegistered = viewModel?.isRegistered ?: false
        // read viewModel.dataBinding
        val databindingRootViewModelRoot = viewModel?.dataBinding

        // read !viewModel.isRegistered
        viewModelIsRegisteredNot = !viewModelIsRegistered

        // With a null dataBinding the five models stay null and the cells keep whatever model they
        // were last given.
        if (databindingRootViewModelRoot != null) {
            viewModelDataBindingStatementDetails = databindingRootViewModelRoot.statementDetails
            viewModelDataBindingPayeeNameForm = databindingRootViewModelRoot.payeeNameForm
            viewModelDataBindingReferenceForm = databindingRootViewModelRoot.referenceForm
            viewModelDataBindingAccountForm = databindingRootViewModelRoot.accountForm
            viewModelDataBindingParticularsForm = databindingRootViewModelRoot.particularsForm
        }
    }
    if ((dirtyFlags and 0x3) != 0L) {
        // The account cell is visible only for an unregistered payee.
        ViewBindingAdapters.bindVisibility(this.accountCell,
                viewModelIsRegisteredNot)
        viewModelDataBindingAccountForm?.let { this.accountCell.setFormModel(it) }
        // particularsForm goes to amountCell and payeeNameForm to dateCell.
        viewModelDataBindingParticularsForm?.let { this.amountCell.setFormModel(it) }
        viewModelDataBindingPayeeNameForm?.let { this.dateCell.setFormModel(it) }
        viewModelDataBindingReferenceForm?.let { this.referenceCell.setFormModel(it) }
        viewModelDataBindingStatementDetails?.let { this.detailsView.setStatementDetailsModel(it) }
    }
    // Listeners and tag clearing run only on a full invalidate, since neither depends on which
    // view model is bound.
    if ((dirtyFlags and 0x2.toLong()) != 0L) {
        this.iconImage.setTag(null)
        mboundView1.setOnClickListener(mItemClickListener1)
        this.actionButton.setOnClickListener(mItemClickListener2)
        this.divider.setTag(null)
        this.statusMessage.setTag(null)
    }
  }
  // callback impls
   override fun onItemClick(id: Int): Unit {

    if (id == 1) {

        // A null view model makes the click do nothing; ids other than 1 and 2 are ignored too.
        val vm: DalnoToEditViewModel? = this.viewModel
        if (vm != null) {
            val intent = vm.androidFrameworkClassFactory.newIntentForClass(vm.app, AccountImageSelectionActivity::class.java)
            // Here the request code 1099 comes first and the intent second.
            val pl = Pair(1099, intent)
            vm.startIntentActivityForResult.setValue(pl)
        }
    }
        else if (id == 2) {

        val vm1: DalnoToEditViewModel? = this.viewModel
        if (vm1 != null) {
                val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
                dialogParams.title = vm1.app.getString(R.string.RenvoVex_RemovePayeeTitle)
                // The message is part one, a space, the payee's account number, a space, then part
                // two.
                dialogParams.message = vm1.app.getString(R.string.RenvoVex_RemovePayeeMessagePart1) + " " +
                        vm1.dalnoTo.accountNumber + " " + vm1.app.getString(R.string.RenvoVex_RemovePayeeMessagePart2)
                dialogParams.positiveText = vm1.app.getString(nz.co.belretro.droidbanking.R.string.Confirm)
                dialogParams.negativeText = vm1.app.getString(nz.co.belretro.droidbanking.R.string.Cancel)
                dialogParams.cancelable = true
                dialogParams.dialogId = 1
                dialogParams.useDarkTheme = true
                // The dialog reports back through a RemovePayeeDialogAction built on this view
                // model; setting showConfirmationDialog passes the parameters to its observer.
                dialogParams.listener = RemovePayeeDialogAction(vm1)
                vm1.showConfirmationDialog.setValue(dialogParams)
        }
        }

  }
companion object {
    /**
     * Layout ids that mapBindings collects without binding expressions, mapped to array slots 11
     * to 14.
     */
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
        sViewsWithIds.put(R.id.scrollView, 11)
        sViewsWithIds.put(R.id.imageContainer, 12)
        sViewsWithIds.put(R.id.imageSectionBreak, 13)
        sViewsWithIds.put(R.id.buttonSectionBreak, 14)
    }

  }
}
