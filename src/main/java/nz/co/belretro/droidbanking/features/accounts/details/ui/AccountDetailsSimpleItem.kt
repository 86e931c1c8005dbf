/*
 * A list cell that shows one AccountDetailsSimpleItemModel through a data-binding layout and is
 * tappable only while the model holds a click listener. The binding is inflated only by the
 * constructors that take attributes, and never in layout-editor preview. Every binding access is
 * null-safe, so a cell without a binding silently ignores models. setDataModel wires the model and
 * registers a callback, so later changes to the model's click listener switch the row between
 * tappable with a ripple and inert with a transparent background.
 */
package nz.co.belretro.droidbanking.features.accounts.details.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.Observable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import app.databinding7.AccountDetailsItemBinding

class AccountDetailsSimpleItem : SGCellBase<SGCellModel> {

    /**
     * Null when built with the context-only constructor or in edit mode; every use below is
     * guarded with ?.
     */
    internal var binding: AccountDetailsItemBinding? = null

    /**
     * Does not inflate the binding, so bindModel and setDataModel have no visible effect on a cell
     * built this way.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    override fun bindModel(model: SGCellModel) {
        // The cast throws ClassCastException if the cell list hands this cell any other
        // SGCellModel subtype.
        val simpleItemModel = (model as AccountDetailsSimpleItemModel)
        binding?.setSimpleItemModel(simpleItemModel)
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    override fun executePendingBindings() {
        binding?.executePendingBindings()
    }

    fun inflateBinding() {
        // Skips inflation in the layout editor's preview, leaving binding null there.
        if (!isInEditMode) {
            binding = AccountDetailsItemBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Adds no behaviour of its own; it only lets the cell list create a CellViewHolder around this
     * view with the given click and long-click settings.
     */
    class SimpleItemDelegate(
        view: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        enableLongClickEvent: Boolean
    ) : CellViewHolder(view, listener, enableLongClickEvent)

    fun setDataModel(model: AccountDetailsSimpleItemModel) {
        binding?.setSimpleItemModel(model)

        /**
         * Keeps the row's clickability in step with the listener field whenever it is replaced
         * after binding.
         */
        model.clickListener.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, id: Int) {
                updateClickable(model)
            }
        })

        /**
         * Applies the current state once, since the callback fires only on later changes.
         */
        updateClickable(model)
    }

    private fun updateClickable(model: AccountDetailsSimpleItemModel) {
        // A null listener clears both the handler and the ripple, so a non-tappable row shows no
        // press feedback.
        if (model.clickListener.get() == null) {
            binding?.rootLayout?.setOnClickListener(null)
            binding?.rootLayout?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding?.rootLayout?.setOnClickListener(model.clickListener.get())
            binding?.rootLayout?.setBackgroundResource(R.drawable.borderless_button_ripple_white)
        }
    }
}
