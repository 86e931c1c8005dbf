/*
 * Does nothing when invoked; MenuSheetInteractions uses it as the default edit-tap handler.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

internal object MenuEditTappedAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
