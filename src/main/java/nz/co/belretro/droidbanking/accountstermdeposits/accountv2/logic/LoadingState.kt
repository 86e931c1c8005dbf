package nz.co.belretro.droidbanking.accountstermdeposits.accountv2.logic

/** Where the term-deposit details stand: loading, shown, failed, or being updated at the bank. */
enum class LoadingState {
    Loading,
    Loaded,
    Error,
    CLRUpdateRequired
}
