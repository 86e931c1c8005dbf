/*
 * Does nothing when invoked; DetailsInteractions uses it as the default expected-end-date
 * difference info tap.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

internal object ExpectedEndDateDifferenceInfoTapAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
