package app.termdeposit.ui

/** The steps of opening a term deposit, in order; the ordinal is the step shown in the progress header. */
enum class DepositStep {
    Amount,
    Rate,
    Interest,
    Confirm,
}
