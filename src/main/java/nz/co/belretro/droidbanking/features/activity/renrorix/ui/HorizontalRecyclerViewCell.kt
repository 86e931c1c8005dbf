/*
 * Shows a horizontally scrolling list inside a style-guide cell. The init block inflates the
 * layout through data binding, and bindModel casts the incoming model and hands it to setModel.
 * setModel attaches an adapter, a page-by-page snap helper and a snap-position scroll listener to
 * the inner RecyclerView. The listener is kept in a field so that rebinding the cell replaces the
 * earlier listener instead of adding another.
 */
package nz.co.belretro.droidbanking.features.activity.renrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import app.databinding6.HorizontalRecyclerBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowCellAdapter
import nz.co.belretro.droidbanking.activity.renrorix.logic.HorizontalRecyclerViewCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import app.renrorix.SnapPositionScrollListener

class HorizontalRecyclerViewCell(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {
    @JvmField
    val binding: HorizontalRecyclerBinding

    /**
     * Holds the listener added by the last setModel call; it stays null until the first bind.
     */
    private var scrollListener: SnapPositionScrollListener? = null

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Runs on every bind, so each call creates a fresh adapter, snap helper and scroll listener.
     */
    private fun setModel(model: HorizontalRecyclerViewCellModel) {
        binding.setModel(model)
        val context = binding.root.context
        val recycView = binding.recyclerView
        recycView.adapter = CashFlowCellAdapter(context, null)
        recycView.isNestedScrollingEnabled = false
        // Snap helper which will snap the center view in recycler view
        val pagerSnapHelper = PagerSnapHelper()
        // Cleared first because attachToRecyclerView throws when a different fling listener is
        // already set, as it would be on a rebind.
        recycView.onFlingListener = null
        pagerSnapHelper.attachToRecyclerView(recycView)
        val snapPositionScrollListener = SnapPositionScrollListener(pagerSnapHelper)
        // Read once here, so a later change to selectedItem reaches the listener only on the next
        // bind.
        snapPositionScrollListener.snapListener = model.selectedItem.get()
        // Removes the listener from the previous bind so that only one listener reports snap
        // positions.
        scrollListener?.let { recycView.removeOnScrollListener(it) }
        recycView.addOnScrollListener(snapPositionScrollListener)
        scrollListener = snapPositionScrollListener
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    class HorizontalCellAdapter(base: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, needsFocus: Boolean) : CellViewHolder(base, listener, needsFocus)
    public override fun bindModel(model: SGCellModel) {
        /**
         * The unchecked cast throws ClassCastException for any other SGCellModel type.
         */
        val cellModel = model as HorizontalRecyclerViewCellModel
        setModel(cellModel)
    }

    public override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated layout becomes a child of this cell.
        binding = DataBindingUtil.inflate(inflater, R.layout.horizontal_recycler_view_cell, this, true)
    }
}
