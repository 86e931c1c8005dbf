/*
 * Does nothing when invoked; MenuSheetInteractions uses it as the default lump-sum-tap handler.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

internal object MenuLumpSumTappedAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
