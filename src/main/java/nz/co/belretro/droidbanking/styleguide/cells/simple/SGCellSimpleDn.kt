/*
 * Custom cell view that inflates a data-bound simple-cell layout into itself and hands an
 * SGCellSimpleModel to that binding. The base class calls bindModel with a generic SGCellModel,
 * which is narrowed to the simple model and stored on the binding. executePendingBindings then
 * pushes the values into the views. Every call goes through the nullable binding, so a cell
 * created without inflation ignores both.
 */
package nz.co.belretro.droidbanking.styleguide.cells.simple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.databinding5.SimpleCellBinding
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
class SGCellSimpleDn : SGCellBase<SGCellModel> {

    /**
     * Set only by inflateLayout, which the two attribute constructors call.
     */
    var binding: SimpleCellBinding? = null

    constructor(context : Context, attributes: AttributeSet?) : super(context, attributes) {
        inflateLayout()
    }

    constructor(context : Context, attributes: AttributeSet?, defStyle : Int) : super(context, attributes, defStyle) {
        inflateLayout()
    }

    /**
     * This constructor skips inflateLayout, so binding stays null and the setter and
     * executePendingBindings do nothing for a cell built this way.
     */
    constructor (context : Context) : super(context)

    override fun getDividerType() = SGCellDividerType.IndentLeft

    fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this cell view.
        binding = SimpleCellBinding.inflate(inflater, this, true)
    }

    override fun bindModel(model: SGCellModel) {
        // Passing any other model type throws ClassCastException here.
        model as SGCellSimpleModel
        setSimpleModel(model)
    }

    fun setSimpleModel(model: SGCellSimpleModel) {
        binding?.simpleModel = model
    }

    override fun executePendingBindings() {
        binding?.executePendingBindings()
    }

    @StabilityInferred(parameters = 0)
    class SimpleCellDecorator(
        model: SGCellBase<*>,
        clickListener: CellViewHolder.OnCellClickListener?,
        loadImages: Boolean
    ) : CellViewHolder(model, clickListener, loadImages)
}
