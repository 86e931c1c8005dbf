package nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic

/** What a new term deposit does at maturity: reinvests, or pays out to an account. */
enum class MaturityType {
    Reinvest,
    Payout,
}
