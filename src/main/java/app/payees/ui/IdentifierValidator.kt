/*
 * Checks a field against letters and digits only and returns null when it passes or the identifier
 * error text when it fails.
 */
package app.payees.ui

import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel.TextValidator

class IdentifierValidator(val owner: DalnoToEditViewModel): TextValidator {
    companion object {
        private const val ALLOWED_CHARS_REGULAR_EXPRESSION = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }

    override fun validate(s: String?): String? {
        // The flag is rewritten on every call, so the owner always holds the result of the latest
        // check.
        owner.particularsValid = DalnoToEditViewModel.containsOnlyChars(s, ALLOWED_CHARS_REGULAR_EXPRESSION)
        return if (owner.particularsValid) null else owner.app.getString(R.string.RenvoVex_IdentifierValidationError)
    }
}
