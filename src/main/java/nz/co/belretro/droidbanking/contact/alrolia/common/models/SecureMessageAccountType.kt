package nz.co.belretro.droidbanking.contact.alrolia.common.models

import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * Account filters that decide which accounts can be chosen for a secure message.
 */
sealed class SecureMessageAccountType(
    /**
     * The function selector used to filter the account lists passed in, for example the user's
     * account list
     */
    val filter: (Account) -> Boolean
) {
    /** Special use cases, always reject all accounts */
    object RejectAllAccounts      : SecureMessageAccountType({ false })

    /** Special use cases, always accept all accounts */
    object AcceptAllAccounts      : SecureMessageAccountType({ true })

    /** Account is T Flagged */
    object AccountTFlagSelector   : SecureMessageAccountType({ it.isTermDeposit })

    /** Account is D Flagged */
    object AccountDFlagSelector   : SecureMessageAccountType({ it.isDepositAccount })

    /** Account is H Flagged */
    object AccountHFlagSelector   : SecureMessageAccountType({ it.isHomeLoan })

    /**
     * All eligible accounts except BF01, plus any account whose type code is in [eligibleTypes]
     */
    object SecureMessageEligibleSelector : SecureMessageAccountType({
        (it.isOpen && "BF01" != it.productCode)
            || eligibleTypes.contains(
                it.productCode
            )
    })

    /** Sub-topics that need no account: no account is offered */
    object NONE                   : SecureMessageAccountType({ false })

    /** Credit card accounts */
    object CARD                   : SecureMessageAccountType({ it.isCreditCard })

    /** Special use cases ; always include accounts */
    object AlwaysIncludeAccounts  : SecureMessageAccountType({ true })

    /**
     * The set is read only when a filter runs, not when the selector object is created.
     */
    companion object {
        // A "BF01" account passes through this set whatever its eligibility. Every other type code
        // passes only when the account is eligible.
        private val eligibleTypes = hashSetOf("BF01")
    }
}
