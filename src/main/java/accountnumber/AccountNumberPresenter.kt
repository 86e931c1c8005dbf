package accountnumber

import app.banking.ui.AccountTypeFormatter

/**
 * Checks the bank account number typed into a payee form ("bank-branch-account-suffix", 2-4-7-2/3
 * digits) and tells its callback the format, the validity and the error to show.
 */
class AccountNumberPresenter {
    @JvmField
    var accountNumber: String = ""
    var callback: Callback? = null

    /** Links a form's account number field: each text change the formatter sees is checked here. */
    fun attachFormatter(callback: Callback, formatter: AccountTypeFormatter) {
        this.callback = callback
        formatter.owner = AccountInputCallback(this)
    }

    /** The formatter's owner, through which typed text reaches its presenter. */
    class AccountInputCallback(@JvmField val presenter: AccountNumberPresenter) : AccountTypeFormatter.AccountInputOwner

    /** What a form listens to; each form overrides the calls it shows. */
    interface Callback {
        fun onAccountValidityChanged(isValid: Boolean) {}
        fun onValidityChanged(showWarning: Boolean) {}
        fun onFormatChanged(format: AccountFormat?) {}
        fun onAccountSelected(account: Account) {}
        fun onError(errorMessage: String)
        fun onErrorCleared()
    }

    /** A complete, valid account number in its formatted form. */
    class Account(val number: String)

    enum class AccountFormat { BANK_ACCOUNT }

    /** Re-checks [accountNumber]; the error is only reported when [showWarning] is set. */
    fun update(showWarning: Boolean) {
        val callback = callback ?: return
        val parts = accountNumber.trim().split("-")
        val valid = parts.size == 4 && parts.all { part -> part.all { it in '0'..'9' } } && parts[0].length == 2 &&
            parts[1].length == 4 && parts[2].length == 7 && parts[3].length in 2..3 && parts[0] != "00" && parts[1] != "0000"
        callback.onFormatChanged(if (accountNumber.isEmpty()) null else AccountFormat.BANK_ACCOUNT)
        if (valid) {
            callback.onErrorCleared()
            callback.onAccountSelected(Account(parts.joinToString("-")))
        } else if (showWarning && accountNumber.isNotEmpty()) {
            callback.onError("Please enter a valid account number")
        }
        callback.onAccountValidityChanged(valid)
        callback.onValidityChanged(valid)
    }
}
