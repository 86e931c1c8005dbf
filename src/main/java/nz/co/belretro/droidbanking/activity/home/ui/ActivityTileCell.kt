/*
 * Displays one tile of the activity home list by inflating the tile layout into the cell and
 * binding an ActivityTileCellModel to it, with no divider drawn.
 */
package nz.co.belretro.droidbanking.activity.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding6.ActivityTileBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.home.logic.ActivityTileCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class ActivityTileCell : SGCellBase<SGCellModel> {
    /**
     * Only inflateBinding sets this, and the context-only constructor does not call it, so such a
     * cell needs inflateBinding before bindModel or executePendingBindings.
     */
    private lateinit var viewBinding: ActivityTileBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    constructor(context: Context?) : super(context)

    override fun bindModel(model: SGCellModel) {
        // Other model types fail the cast with ClassCastException.
        viewBinding.setModel(model as ActivityTileCellModel)
    }

    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    /**
     * Attaches the layout to this cell; each call inflates and adds another copy and replaces
     * viewBinding.
     */
    fun inflateBinding() {
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.activity_tile,
            this,
            true
        )
    }

    /**
     * Wraps a tile cell for the recycler with the given click listener and hover setting.
     */
    class TileViewHolder(cell: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, enableHover: Boolean) :
        CellViewHolder(cell, listener, enableHover)

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    companion object {
        /** Read by ActivityTileCellFactory before it builds a tile cell. */
        const val INITIAL_FLAG = 0
    }
}
