package listeners

import app.factories.ViewModelAction
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

/** A tap on the lump sum's "from account" tile opens the account picker (ViewModelAction kind 1). */
class AccountSelectionListener(private val viewModel: LumpSumViewModel) : SGMediaTileModel.TileClickListener {
    override fun onTileClick(tileType: SGMediaTileModel.TileType) {
        ViewModelAction(viewModel, 1).onAction()
    }
}
