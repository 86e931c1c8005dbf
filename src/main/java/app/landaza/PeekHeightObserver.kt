/*
 * Copies each emitted peek height onto the sheet's behaviour; a null value throws.
 */
package app.landaza

import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetFragment

internal class PeekHeightObserver(val fragment: LandaZaBottomSheetFragment) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        fragment.bottomSheetBehavior.peekHeight = p1!!
    }
}
