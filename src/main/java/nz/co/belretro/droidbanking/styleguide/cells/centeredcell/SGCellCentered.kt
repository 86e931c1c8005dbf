/*
 * A cell that inflates its centred layout into itself and passes a SGCellCenteredModel to data
 * binding. The generic bindModel casts to that model type and delegates to setDataModel, and the
 * cell always asks for full-width dividers.
 */
package nz.co.belretro.droidbanking.styleguide.cells.centeredcell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding5.CenteredCellBinding
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellCentered : SGCellBase<SGCellModel> {

    private val binding: CenteredCellBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding = CenteredCellBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindModel(model: SGCellModel) {
        // Any model that is not a SGCellCenteredModel throws ClassCastException here.
        val cellModelT = model as SGCellCenteredModel
        setDataModel(cellModelT)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * A null model clears the binding's model.
     */
    fun setDataModel(model: SGCellCenteredModel?) {
        binding.setModel(model)
    }

    override fun getDividerTopBottomOffset(): Int {
        return 1
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.FullWidth
    }

    /**
     * Adds nothing to CellViewHolder; it only gives this cell a holder type of its own.
     */
    class CenteredCellHelper(
        view: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        darkModeEnabled: Boolean
    ) : CellViewHolder(view, listener, darkModeEnabled)
}
