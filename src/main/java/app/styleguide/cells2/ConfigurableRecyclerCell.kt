/*
 * Declares an open adapter that passes its context, click listener and dark mode flag to
 * SGRecyclerView.CellAdapter, with null for its two middle arguments.
 */
package app.styleguide.cells2

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

open class ConfigurableRecyclerCell(val context: Context, val config: CellViewHolder.OnCellClickListener? = null, darkMode: Boolean = true): SGRecyclerView.CellAdapter(context, config,null,null, darkMode) {
    /**
     * Starts null and is not handed to the superclass.
     */
    var selectionListener: CellViewHolder.OnCellClickListener? = null
}
