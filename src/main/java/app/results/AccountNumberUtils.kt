package app.results

import app.account.AccountNumber

/**
 * Helpers for comparing and masking account numbers written as "bank-branch-account-suffix".
 */
object AccountNumberUtils {

    /** Digits only, so "01-0123-0123456-00" and "0101230123456 00" compare equal. */
    @JvmStatic
    fun normalizeAccountNumber(accountNumber: String?): String =
        accountNumber?.filter { it in '0'..'9' } ?: ""

    /** The last four digits of the account part, or of the whole number when it has no parts. */
    @JvmStatic
    fun lastDigits(accountNumber: String?): String {
        val account = AccountNumber(accountNumber).account
        val digits = if (accountNumber?.contains('-') == true) account else normalizeAccountNumber(accountNumber)
        return digits.takeLast(4)
    }
}
