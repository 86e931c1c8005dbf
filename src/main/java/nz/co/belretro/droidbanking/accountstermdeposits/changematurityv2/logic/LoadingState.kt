package nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.logic

/** Where the change-of-maturity flow stands: loading rates, rates failed, or the change done or failed. */
enum class LoadingState {
    Idle,
    LoadingRates,
    RatesError,
    Success,
    Failure
}
