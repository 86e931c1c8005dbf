/*
 * Groups the callbacks for the three info taps in the progress section; each one defaults to a
 * shared object that does nothing until a caller supplies a handler.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

data class DetailsInteractions(
    val progress: ProgressInteractions,
) {
    data class ProgressInteractions(
        val onProgressPrincipalPaidOfInfoTap: () -> Unit = PrincipalPaidInfoTapAction,
        val onProgressExpectedEndDateInfoTap: () -> Unit = ExpectedEndDateInfoTapAction,
        val onProgressExpectedEndDateTimeDifferenceInfoTap: () -> Unit = ExpectedEndDateDifferenceInfoTapAction,
    )
}
