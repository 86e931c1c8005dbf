/*
 * Carries, for one company, protect flags for the particulars, code and reference fields, plus
 * optional rule, mask and loading-text strings for each, and is passed between Android components
 * via Parcelize. Its companion offers a fixed-width check that walks a 12-character mask and value
 * position by position and stops at the first failing position.
 */
package nz.co.belretro.droidbanking.payees.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable holder of a company's particulars, code and reference settings: protect flags, and
 * optional rules, masks and loading texts. All default to false or null.
 */
@Parcelize
class DalnoToCompanyPCR(
    var protectParticular: Boolean = false,
    var protectReference: Boolean = false,
    var protectCode: Boolean = false,
    var ruleParticular: String? = null,
    var ruleCode: String? = null,
    var ruleReference: String? = null,
    var maskParticular: String? = null,
    var maskCode: String? = null,
    var maskReference: String? = null,
    var loadingTextParticular: String? = null,
    var loadingTextCode: String? = null,
    var loadingTextReference: String? = null
) : Parcelable {
    companion object {

        // Returns true when the check fails, false only when every position passes.
        fun matchesMask(
            value: String?,
            mask: String?
        ): Boolean {
            val paddedValue = String.format("%-12s", "")

            // Any null input or length other than 12 counts as a failure before the loop runs, so
            // the loop can index all 12 positions safely.
            if (mask == null || mask.length != 12 || value == null || value.length != 12 || paddedValue.length != 12
            ) {
                return true
            }

            for (i in 0 until 12) {
                val maskChar = mask[i]
                val valueChar = value[i]
                val paddedCharacter = paddedValue[i]

                // For mask 'M', the value character selects the test that the padded character at
                // that position must pass. D, Z and N need a digit or '.', C needs a letter, a
                // space needs a space, and X needs a member of the listed set. Any other value
                // character fails.
                when (maskChar) {
                    'M' -> {
                        when (valueChar) {
                            'D',
                            'Z',
                            'N' -> if (!paddedCharacter.isDigit() && paddedCharacter != '.') {
                                return true
                            }
                            'C' -> if (!paddedCharacter.isLetter()) {
                                return true
                            }
                            ' ' -> if (paddedCharacter != ' ') {
                                return true
                            }
                            'X' -> if ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 0123456789(+$*!);-/?:'\"=&<>.,%_#@".indexOf(
                                    paddedCharacter
                                ) == -1
                            ) {
                                return true
                            }
                            else -> return true
                        }
                    }
                    'A' -> if (paddedCharacter != valueChar) {
                        return true
                    }
                    else -> return true
                }
            }

            return false
        }
    }
}
