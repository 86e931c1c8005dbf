/*
 * Validates the identifier, allowing only ASCII letters and digits (empty or null passes). It
 * stores the result in viewModel.isIdentifierValid and returns null or an error string.
 */
package app.dalnoto

import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel

class IdentifierValidator(private val viewModel: DalnoToCreateViewModel) : SGBaseCellFormModel.TextValidator {
  override fun validate(identifier: String?): String? {
    viewModel.isIdentifierValid = DalnoToCreateViewModel.containsOnlyAllowed(identifier, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789")
    return if (viewModel.isIdentifierValid) null else viewModel.app.getString(R.string.IxreZa_IdentifierValidationError)
  }
}
