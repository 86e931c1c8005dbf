/*
 * Toggle cell view whose data binding is inflated into the cell on first use, through either
 * setToggleModel or executePendingBindings. The base class supplies a generic model to bindModel,
 * which narrows it to SGCellToggleModel and sets it on the binding. The same call attaches a touch
 * listener to the title and, when the model carries a click listener, attaches it to the whole
 * container. In the layout editor, the init block inflates the layout directly.
 */
package nz.co.belretro.droidbanking.styleguide.cells.toggle.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.databinding5.ToggleCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import listeners.CellTouchListener as TouchListener

@StabilityInferred(parameters = 0)
class SGCellToggleDn @JvmOverloads constructor(
        context: Context , attrs: AttributeSet ? = null , defStyleAttr: Int = 0
) : SGCellBase<SGCellModel>(context , attrs , defStyleAttr) {

    private val viewBinding get() = viewBindingLazy.value
    /**
     * Nothing is inflated in the constructor; the first read of viewBinding inflates the layout
     * and attaches it to this view.
     */
    private val viewBindingLazy = lazy {
        ToggleCellBinding.inflate(LayoutInflater.from(context) , this , true)
    }

    init {
        if (this.isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sg_cell_toggle_dn, this, true)
        }
    }

    override fun getDividerType(): SGCellDividerType ? {
      return SGCellDividerType.IndentLeft
    }

    override fun bindModel(cellModel: SGCellModel) {
        // Any other model type throws ClassCastException.
        cellModel as SGCellToggleModel
        setToggleModel(cellModel)
    }

    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    fun setToggleModel(cellToggleModel: SGCellToggleModel) {
        viewBinding.setModel(cellToggleModel)
        // A new TouchListener is created on every bind and replaces the previous one.
        viewBinding.title.setOnTouchListener(TouchListener())

        // once set on the container open up the whole height of the cell to
        // be clickable.
        if ( cellToggleModel.onClickListener.get() != null ) {
            viewBinding.container.setOnClickListener(cellToggleModel.onClickListener.get())
        }
    }

    @StabilityInferred(parameters = 0)
    class ToggleCellDecorator(
        model: SGCellBase<*>,
        clickListener: CellViewHolder.OnCellClickListener?,
        loadImages: Boolean
    ) : CellViewHolder(model, clickListener, loadImages)
}
