/*
 * Checks statement-details text against letters, digits, space and a fixed set of punctuation.
 * Parentheses are also allowed when owner.isRegistered is true. The character check is stored in
 * owner.nameCharactersValid. The warning text is returned when that check fails or the text is
 * empty, and null otherwise.
 */
package app.payees.ui

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel.TextValidator

class StatementDetailsValidator(val owner: DalnoToEditViewModel): TextValidator {
    companion object {
        private const val REGISTERED_NUMBERS_ONLY_REGEX = "-'&#?:_/,."
        private const val ALLOWED_CHARS_REGULAR_EXPRESSION = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 ${REGISTERED_NUMBERS_ONLY_REGEX}"
        private const val ALLOWED_CHARS_REGULAR_EXPRESSION_REGISTERED_ONLY = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 ${REGISTERED_NUMBERS_ONLY_REGEX}()"
    }

    /**
     * A null input skips the check, leaves nameCharactersValid unchanged and returns null.
     */
    override fun validate(s: String?) = s?.let {
        owner.nameCharactersValid = if (owner.isRegistered) {
            DalnoToEditViewModel.containsOnlyChars(s, ALLOWED_CHARS_REGULAR_EXPRESSION_REGISTERED_ONLY)
        } else {
            DalnoToEditViewModel.containsOnlyChars(s, ALLOWED_CHARS_REGULAR_EXPRESSION)
        }

        // Empty text is rejected here even if the character check passed.
        if (owner.nameCharactersValid && s.isNotEmpty()) {
            null
        } else {
            owner.app.getString(R.string.StatementDetails_DefaultWarning)
        }
    }
}
