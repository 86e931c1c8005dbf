package nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic

/** What a new term deposit does with its interest: adds it to the principal, or pays it out to an account. */
enum class InterestType {
    Compounding,
    Payout,
}
