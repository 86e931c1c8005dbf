/*
 * Binds a single radio-style cell to an SGCellRadioModel. setRadioModel sets the binding's model
 * and decides whether the row container reacts to clicks. After the next layout pass it also
 * copies the detail text's line count back into the model's endMargin.
 */
package nz.co.belretro.droidbanking.styleguide.cells.radio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import app.databinding5.RadioCellBinding
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellRadio @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0):
    SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    private val binding: RadioCellBinding = RadioCellBinding.inflate(
        LayoutInflater.from(context), this, true)

    override fun bindModel(model: SGCellModel?) {
        // The cast fails with ClassCastException for null or any model that is not an
        // SGCellRadioModel.
        val cellModel = model as SGCellRadioModel
        setRadioModel(cellModel)
    }

    fun setRadioModel(cellRadioModel: SGCellRadioModel) {
        binding.radioModel = cellRadioModel
        // The model's listener is attached only when one exists and actionStyle.showAction is
        // true. In every other case the elvis branch runs and strips the container of its click
        // handling.
        cellRadioModel.clickListener?.takeIf {
            cellRadioModel.actionStyle.showAction.get()
        }?.let {
            binding.container.setOnClickListener(it)
        } ?: binding.container.run {
            setOnClickListener(null)
            // View.setOnClickListener makes the view clickable even when given null, so
            // clickability has to be turned off after that call.
            isClickable = false
        }
        binding.detailText.viewTreeObserver.apply {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so each setRadioModel call
                    // yields one line-count update rather than one on every later layout.
                    binding.detailText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // lineCount is read only after layout, because a TextView that has not been
                    // laid out reports no lines.
                    cellRadioModel.endMargin.set(binding.detailText.lineCount)
                }
            })
        }
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.IndentLeft
    }

    class RadioCellWrapper(base:SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, isClickable: Boolean):
        CellViewHolder(base, listener, isClickable)

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }
}
