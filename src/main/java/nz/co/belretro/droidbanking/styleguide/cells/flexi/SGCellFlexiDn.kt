/*
 * Cell view that shows an SGCellFlexiModel through the sg_cell_flexi_dn layout and switches its
 * container between a plain colour and a tappable ripple background. The binding exists only when
 * the two- or three-argument constructor inflated it outside the layout editor, so every use
 * checks it for null. bindModel only hands the model to the layout. setFlexiModel also subscribes
 * to the model's clickListener and applies click handling and background both at once and on every
 * later change.
 */
package nz.co.belretro.droidbanking.styleguide.cells.flexi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.databinding5.FlexiCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellFlexiDn : SGCellBase<SGCellModel> {
    /**
     * Stays null with the one-argument constructor and in edit mode.
     */
    private var binding: FlexiCellBinding? = null

    override fun bindModel(model: SGCellModel) {
        val flexiModel = model as SGCellFlexiModel
        if (binding != null) {
            binding!!.flexiModel = flexiModel
        }
    }

    override fun executePendingBindings() {
        if (binding != null) {
            binding!!.executePendingBindings()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateBinding()
    }

    constructor(context: Context?) : super(context)

    fun inflateBinding() {
        // Inflation is skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode) {
            binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sg_cell_flexi_dn, this, true)
        }
    }

    /**
     * Without a click listener the container gets the plain background from backgroundColorRes.
     * With one, it uses the ripple drawable held in backgroundDrawableRes.
     */
    fun applyClickAndBackground(flexiModel: SGCellFlexiModel) {
        // A local copy of the mutable property, so the safe calls below all use one value.
        val b = binding
        if (flexiModel.clickListener.get() == null) {
            //do not use default background if no listener
            b?.container?.setOnClickListener(null)
            b?.container?.setBackgroundResource(flexiModel.backgroundColorRes.get())
        } else {
            b?.container?.setOnClickListener(flexiModel.clickListener.get())
            b?.container?.setBackgroundResource(flexiModel.backgroundDrawableRes.get())
        }
    }

    fun setFlexiModel(flexiModel: SGCellFlexiModel) {
        if (binding != null) {
            binding!!.flexiModel = flexiModel
        }
        // The callback stays on the model, so setting clickListener later, for example to null,
        // removes the listener and restores the plain background.
        flexiModel.clickListener.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                applyClickAndBackground(flexiModel)
            }
        })
        applyClickAndBackground(flexiModel)
    }

    /**
     * Unlike the notification cells, this cell asks for a left-indented divider.
     */
    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.IndentLeft
    }

    class CellDecorator(
        base: SGCellBase<*>,
        onCellClickedListener: CellViewHolder.OnCellClickListener?,
        showDivider: Boolean
    ) : CellViewHolder(base, onCellClickedListener, showDivider)
}
