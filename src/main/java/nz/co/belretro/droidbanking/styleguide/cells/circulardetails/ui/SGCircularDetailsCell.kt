/*
 * Provides a list cell view that shows a circular-details model through data binding, plus a
 * factory that builds the cell wrapped in a view holder. The factory creates the cell and the
 * holder and sets the holder's layout. bindModel then hands the model to the binding, and
 * executePendingBindings flushes it so the views update at once.
 */
package nz.co.belretro.droidbanking.styleguide.cells.circulardetails.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import app.databinding5.CircularDetailsCellBinding

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic.SGCircularDetailsCellModel

class SGCircularDetailsCell(
    context: Context,
    attrs: AttributeSet?
) : SGCellBase<SGCellModel>(context, attrs) {
    /**
     * Inflated with attach-to-parent true, so the layout's views become children of this cell and
     * the binding is ready as soon as the cell is constructed.
     */
    val binding: CircularDetailsCellBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.sg_circular_details_cell,
        this,
        true,
        DataBindingUtil.getDefaultComponent()
    )

    class CircularDetailsViewHolder(
        listener: SGCellBase<*>,
        clickListener: OnCellClickListener?,
        enableClickListenerOnItem: Boolean
    ) : CellViewHolder(listener, clickListener, enableClickListenerOnItem)

    class CircularDetailsFactory {
        companion object {
            fun create(
                context: Context,
                clickListener: OnCellClickListener?,
                dragListener: View.OnDragListener?
            ): CircularDetailsViewHolder {
                // Built with null attributes, so the cell takes only its defaults and no XML
                // styling.
                val cell = SGCircularDetailsCell(context, null)
                // Passing false turns off the click listener on the whole item; what the holder
                // then does with clickListener is decided inside CellViewHolder.
                return CircularDetailsViewHolder(cell, clickListener, false).also {
                    // Wrap-content in both directions lets the item size itself to its content.
                    it.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    it.itemView.setOnDragListener(dragListener)
                }
            }
        }
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    override fun bindModel(model: SGCellModel?) {
        // The cast throws if the model is null or of another cell model type, so this cell must
        // only be paired with SGCircularDetailsCellModel.
        val viewModel = model as SGCircularDetailsCellModel
        binding.setModel(viewModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }
}
