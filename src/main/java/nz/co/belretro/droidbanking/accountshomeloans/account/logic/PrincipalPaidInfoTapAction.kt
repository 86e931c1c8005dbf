/*
 * Does nothing when invoked; DetailsInteractions uses it as the default principal-paid info tap.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

internal object PrincipalPaidInfoTapAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
