/*
 * Callback that dismisses the SGDialogPicker shown under the tag "SGDPTAG", the tag
 * TaxDetailsShowPickerAction uses; without such a fragment it does nothing.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker

class TaxDetailsDismissPickerAction(
        private val fragment: TaxDetailsFragment,
) : (Void?) -> Unit {

    override fun invoke(v: Void?) {
        (fragment.parentFragmentManager.findFragmentByTag("SGDPTAG") as? SGDialogPicker)?.dismiss()
    }
}
