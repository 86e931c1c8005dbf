/*
 * Callback that creates an SGDialogPicker, sets the bundle from the BundledCellModels as its
 * arguments before showing it, and shows it in the parent fragment manager under the tag
 * "SGDPTAG", which TaxDetailsDismissPickerAction looks up to dismiss it.
 */
package app.customerdetails.callbacks

import app.cells.BundledCellModels
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker

class TaxDetailsShowPickerAction(
        private val fragment: TaxDetailsFragment,
) : (BundledCellModels) -> Unit {

    override fun invoke(config: BundledCellModels) {
        SGDialogPicker()
                .apply {
                    arguments = config.bundle
                }
                .show(fragment.parentFragmentManager, "SGDPTAG")
    }
}
