/*
 * Shows a row of selectable images bound to an SGCellRadioImageGroupModel. Two of the three
 * constructors inflate the data-binding layout into viewBinding, and bindModel and setModel hand
 * the model to it. Each time the cell is attached, pending bindings are flushed. Every direct
 * child of the radio group then gets a RadioImageClickListener built from this cell, the child and
 * its index.
 */
package nz.co.belretro.droidbanking.styleguide.cells.radio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import app.databinding5.RadioImageGroupBinding
import cells.radio.RadioImageClickListener
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellRadioImageGroup : SGCellBase<SGCellModel> {
    constructor(context: Context, attrs:AttributeSet?):super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs:AttributeSet?, defStyle: Int):super(context, attrs, defStyle) {
        inflateBinding()
    }

    /**
     * This constructor skips inflateBinding, so viewBinding stays uninitialised. Any member that
     * reads it throws UninitializedPropertyAccessException until inflateBinding runs.
     */
    constructor(context: Context):super(context)

    /**
     * A stateless function object that sets a Checkable's isChecked to false.
     */
    object UncheckAction: (Checkable) -> Unit {
        override fun invoke(checkable: Checkable) {
            checkable.isChecked = false
        }
    }

    lateinit var viewBinding:RadioImageGroupBinding

    override fun bindModel(model: SGCellModel?) {
        // Throws ClassCastException for null or any model that is not an
        // SGCellRadioImageGroupModel.
        val cellInputModel = model as SGCellRadioImageGroupModel
        viewBinding.setModel(cellInputModel)
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    fun inflateBinding() {
        viewBinding = RadioImageGroupBinding.inflate(
            LayoutInflater.from(context), this, true)


    }

    fun setModel(model: SGCellRadioImageGroupModel) {
        viewBinding.setModel(model)
    }

    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Flushing first makes the group's children reflect the current model before listeners are
        // attached to them.
        viewBinding.executePendingBindings()
        val radioImageGroup:ViewGroup = viewBinding.radioGroup
        for(i in 0 until radioImageGroup.childCount) {
            val radioImage = radioImageGroup.getChildAt(i)
            // Listeners are replaced on every attach, and only direct children get one, so the
            // index i follows child order.
            radioImage.setOnClickListener(RadioImageClickListener(this, radioImage, i))
        }
    }

    class RadioImageGroupCellWrapper(base:SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, isClickable: Boolean):
        CellViewHolder(base, listener, isClickable)
}
