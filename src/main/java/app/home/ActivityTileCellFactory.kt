/*
 * Builds one activity tile for a cell list: it creates the cell view and inflates its binding. It
 * then wraps the cell in a tile view holder that passes clicks to the given listener.
 */
package app.home

import android.content.Context
import app.cells.CellFactory
import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment
import nz.co.belretro.droidbanking.activity.home.ui.ActivityTileCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class ActivityTileCellFactory : CellFactory {
  override fun createCell(
    context: Context,
    listener: CellViewHolder.OnCellClickListener
  ): CellViewHolder {
    ActivityHomeFragment.INITIAL_FLAG
    ActivityTileCell.INITIAL_FLAG
    val cell = ActivityTileCell(context)
    cell.inflateBinding()
    return ActivityTileCell.TileViewHolder(
      cell,
      listener,
      false
    )
  }
}
