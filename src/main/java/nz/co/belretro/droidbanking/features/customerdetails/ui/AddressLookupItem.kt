/*
 * A list row for one address suggestion, inflating address_lookup_item through data binding and
 * binding an AddressLookupItemModel to it. The binding stays null until inflateLayout runs. The
 * two attribute-taking constructors call inflateLayout, but it does nothing in the layout editor's
 * edit mode. Binding and flush calls use safe calls, so they do nothing when no layout was
 * inflated.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding7.AddressLookupItemBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class AddressLookupItem : SGCellBase<SGCellModel> {
    private var binding: AddressLookupItemBinding? = null

    /**
     * The cast is unchecked: any other model type throws ClassCastException.
     */
    override fun bindModel(model: SGCellModel) {
        val itemModel = model as AddressLookupItemModel
        binding?.setViewModel(itemModel)
    }

    override fun executePendingBindings() {
        binding?.executePendingBindings()
    }

    /**
     * Each call inflates and attaches another copy of the layout and replaces the stored binding.
     */
    fun inflateLayout() {
        if (!isInEditMode) {
            val layoutInflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.address_lookup_item, this, true)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * This constructor skips inflateLayout, so the cell has no binding and shows nothing unless
     * inflateLayout is called afterwards.
     */
    constructor(context: Context) : super(context)

    /**
     * Adds nothing to CellViewHolder; it forwards all three arguments unchanged.
     */
    class LookupItemDelegate : CellViewHolder {
        /**
         * @param view     The [SGCellBase] to use as the view.
         * @param listener The optional click listener to notify.
         * @param selectable Whether the cell is selectable.
         */
        constructor(
            view: SGCellBase<*>,
            listener: CellViewHolder.OnCellClickListener?,
            selectable: Boolean
        ) : super(view, listener, selectable)
    }
}
