/*
 * Binds an address edit form to an AddressChangeViewModel and submits the edited address when save
 * is pressed; the form has five form cells, a save button and a status panel. Setters and
 * observable callbacks OR bits into mDirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits and updates only the affected views. The save button's
 * PositionClickListener calls back into select, which validates the view model's cells, writes the
 * new address into the customer DTO and launches the update in the view model's scope. select does
 * nothing until setViewModel has supplied a view model.
 */
package app.databinding7

import app.addresslookup.AddressChangeViewModel
import app.addresslookup.updateAddress
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import app.binding2.ViewBindingAdapters
import accountopening.ui.PositionClickListener
import coroutines.CoroutineLauncher
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddress
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.PhysicalAddress
import nz.co.belretro.droidbanking.features.customerdetails.models.PostalAddress
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

class CustomerAddressEditBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<out Any?>
) : FormCellsBinding(
    bindingComponent,
    root,
    bindings[1] as SGCellForm,
    bindings[3] as SGCellForm,
    bindings[4] as SGCellForm,
    bindings[5] as SGCellForm,
    bindings[6] as SGPrimaryButtonGo,
    bindings[7] as SGStatusPanel,
    bindings[2] as SGCellForm
), PositionClickListener.PositionCallback {

  /**
   * mapBindings collects the layout's 8 tagged views into an array: index 0 is the root
   * FrameLayout, and indices 1 to 7 go to the superclass in the order it expects, so index 2 is
   * passed last.
   */
  constructor(root: View, bindingComponent: DataBindingComponent?) :
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null))

  // Validates the entered address and, when valid, submits it for the postal or physical address.
  override fun select(position: Int) {
    val viewModel = this.viewModel
    if (viewModel != null) {
      val isValidLine1 = viewModel.validateAddressLine1()
      val isValidCity = viewModel.validateCity()
      var isValidPostcode = viewModel.validatePostcode()
      if (viewModel.countryCode != "NZ") {
        isValidPostcode = true
      }
      if (isValidLine1 && isValidCity && isValidPostcode) {
        viewModel.hideKeyboard.value = null
        // loading is set before the update is launched; its change reaches executeBindings through
        // bit 0x1 and shows the progress panel.
        viewModel.loading.set(true)
        val newAddress = CustomerAddress()
        val cells = viewModel.formModels
        newAddress.line1 = cells.addressLine1Cell.value.get()
        newAddress.line2 = cells.addressLine2Cell.value.get()
        newAddress.line3 = cells.cityCell.value.get()
        newAddress.country = viewModel.countryCode
        newAddress.postCode = cells.postcodeCell.value.get()
        // Only the address kind being edited is replaced, and it keeps the addressee of the
        // existing address of that kind, or null when there was none.
        if (viewModel.isPostal) {
          viewModel.customerDTO.postalAddress =
              PostalAddress(viewModel.customerDTO.postalAddress?.addressee, newAddress)
        } else {
          viewModel.customerDTO.physicalAddress =
              PhysicalAddress(viewModel.customerDTO.physicalAddress?.addressee, newAddress)
        }
        // The request is built after the assignment above, so it carries the new address.
        val addresses = CustomerAddressesDTO(viewModel.customerDTO)
        addresses.mergeAddresses(viewModel.customerDTO)
        CoroutineLauncher.launch(viewModel.scope) { viewModel.updateAddress(addresses) }
      }
    }
  }

  // Bits 0-1: loading and error message, 0x4: view model, 0x8: initial binding.
  var mDirtyFlags: Long = -1
  val saveAddressClickListener: PositionClickListener

  init {
    addressLine1.tag = null
    cityCell.tag = null
    stateCell.tag = null
    (bindings[0] as FrameLayout).tag = null
    postcodeCell.tag = null
    btnSaveAddress.tag = null
    pbButtonProgress.tag = null
    addressLine2.tag = null
    setRootTag(root)
    // Position 1 is the value select receives when this button is clicked.
    saveAddressClickListener = PositionClickListener(this, 1)
    invalidateAll()
  }

  override fun executeBindings() {
    var loading = false
    var errorString: String? = null
    var ageCell: SGCellFormModel? = null
    var suburbCell: SGCellFormModel? = null
    var jobTitleCell: SGCellFormModel? = null
    var emailCell: SGCellFormModel? = null
    var firstNameCell: SGCellFormModel? = null
    // Flags are read and cleared under the same lock the setters use, so a change arriving during
    // this pass marks bits for the next pass instead of being lost.
    val dirtyFlags = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0
      flags
    }
    val viewModel = this.viewModel
    // Every mask below includes the initial-binding bit 0x8, so the first pass after invalidateAll
    // runs every branch; a later loading change (0x1) passes only the 0xD checks and just updates
    // progress visibility.
    if (dirtyFlags and 0xFL != 0L) {
      if (dirtyFlags and 0xCL != 0L) {
        val cells = viewModel?.formModels
        if (cells != null) {
          ageCell = cells.postcodeCell
          suburbCell = cells.addressLine1Cell
          jobTitleCell = cells.stateCell
          emailCell = cells.addressLine2Cell
          firstNameCell = cells.cityCell
        }
      }
      if (dirtyFlags and 0xDL != 0L) {
        val loadingValue = viewModel?.loading
        // Local id 0 routes later changes of this observable to onFieldChange case 0; with a null
        // view model the earlier registration is removed and loading stays false.
        updateRegistration(0, loadingValue)
        if (loadingValue != null) {
          loading = loadingValue.get()
        }
      }
      if (dirtyFlags and 0xEL != 0L) {
        val message = viewModel?.errorMessage
        updateRegistration(1, message)
        if (message != null) {
          errorString = message.get()
        }
      }
    }
    if (dirtyFlags and 0xCL != 0L) {
      // The local names do not match the cells they hold; each view still gets the model of the
      // cell with its own name, e.g. addressLine1 gets addressLine1Cell, and null when there is no
      // view model.
      addressLine1.setFormModel(suburbCell)
      cityCell.setFormModel(firstNameCell)
      stateCell.setFormModel(jobTitleCell)
      postcodeCell.setFormModel(ageCell)
      addressLine2.setFormModel(emailCell)
    }
    if (dirtyFlags and 0x8L != 0L) {
      // The click listener and loading indicator are set only on the initial pass, since they do
      // not depend on the view model.
      btnSaveAddress.setOnClickListener(saveAddressClickListener)
      pbButtonProgress.setLoadingIndicatorVisible(true)
    }
    if (dirtyFlags and 0xDL != 0L) {
      ViewBindingAdapters.bindVisibility(pbButtonProgress, loading)
    }
    if (dirtyFlags and 0xEL != 0L) {
      pbButtonProgress.setStatusText(errorString)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      // Any set bit counts as pending, including the -1 held before init runs.
      return if (mDirtyFlags != 0.toLong()) {
        true
      } else {
        false
      }
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing replaces the -1 set at construction, leaving only the
      // initial-binding bit that every mask in executeBindings checks.
      mDirtyFlags = 0x8L
    }
    requestRebind()
  }

  /**
   * Local ids are the ones passed to updateRegistration in executeBindings: 0 for loading and 1
   * for the error message.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeViewModelLoading(`object` as ObservableBoolean?, fieldId)
      }
      1 -> {
        return onChangeViewModelErrorMessage(`object` as ObservableField<String?>?, fieldId)
      }
      else -> return false
    }
  }

  private fun onChangeViewModelLoading(viewModelLoading: ObservableBoolean?, fieldId: Int): Boolean {
    // Only a whole-object change (BR._all) marks the loading bit; any other field id is reported
    // as not handled.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelErrorMessage(viewModelErrorMessage: ObservableField<String?>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Variable id 6 is the view model; other ids return false so the caller knows this binding did
    // not take them.
    if (6 == variableId) {
      this.setViewModel(variable as AddressChangeViewModel?)
    } else {
      return false
    }
    return true
  }

  override fun setViewModel(viewModel: AddressChangeViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    // Bit 0x4 falls in the 0xC, 0xD and 0xE masks, so the next pass rebinds the cells and
    // re-registers both observables of the new view model.
    notifyPropertyChanged(6)
    super.requestRebind()
  }

}
