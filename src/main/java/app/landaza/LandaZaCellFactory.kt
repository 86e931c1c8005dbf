/*
 * Builds each list cell for the frequency bottom sheet by wrapping a new
 * LandaZaBottomSheetListCell in its CellHolder, passing on the click listener it is given.
 */
package app.landaza

import android.content.Context
import app.cells.CellFactory
import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetListCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class LandaZaCellFactory : CellFactory {
    override fun createCell(context: Context, onCellClickListener: CellViewHolder.OnCellClickListener): CellViewHolder {
        return LandaZaBottomSheetListCell.CellHolder(LandaZaBottomSheetListCell(context = context), onCellClickListener, false)
    }
}
