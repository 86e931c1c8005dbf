/*
 * Does nothing when invoked; DetailsInteractions uses it as the default expected-end-date info
 * tap.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

internal object ExpectedEndDateInfoTapAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
