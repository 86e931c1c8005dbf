/*
 * Provides a full-width list cell whose row toggles a switch on its data-bound model. Each
 * constructor first creates a click listener that calls toggleSwitch on this cell, then inflates
 * the layout. setDetailSwitchModel binds the model and attaches that listener to the container
 * only when the model has a switchListener. A tap then flips the model's switchOn, provided
 * switchEnabled is true.
 */
package nz.co.belretro.droidbanking.styleguide.cells.detailswitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import app.databinding5.SgCellDetailSwitchDnBinding as DetailSwitchBinding

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellDetailSwitchDn : SGCellBase<SGCellModel> {

    /**
     * Stays null when the layout is inflated in edit mode, so every use goes through a safe call
     * and binding work is skipped there.
     */
    var binding: DetailSwitchBinding? = null

    val clickListener: View.OnClickListener
    class DetailSwitchViewHolder(listener: SGCellBase<*>, clickListener: OnCellClickListener?, enableClickListenerOnItem: Boolean) : CellViewHolder(listener, clickListener, enableClickListenerOnItem)

    constructor(context: Context?) : super(context) {
        clickListener = View.OnClickListener { toggleSwitch(this) }
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        clickListener = View.OnClickListener { toggleSwitch(this) }
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        clickListener = View.OnClickListener { toggleSwitch(this) }
        inflateLayout()
    }

    fun inflateLayout() {
        // In the layout editor only the plain views are inflated, with no binding or model.
        if (isInEditMode) {
            LayoutInflater.from(context)
                .inflate(R.layout.sg_cell_detail_switch_dn, this)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.sg_cell_detail_switch_dn,
                this,
                true,
                DataBindingUtil.getDefaultComponent()
            )
        }
    }

    fun setDetailSwitchModel(detailSwitchModel: SGCellDetailSwitchModel) {
        binding?.setModel(detailSwitchModel)
        // Without a switchListener the container gets no click listener from here, so tapping the
        // row does not toggle.
        if (detailSwitchModel.switchListener != null) {
            binding?.container?.setOnClickListener(clickListener)
        }
    }

    override fun bindModel(model: SGCellModel?) {
        // The cast throws on a null model or on any other model type.
        setDetailSwitchModel(model as SGCellDetailSwitchModel)
    }

    override fun executePendingBindings() {
        binding?.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.FullWidth
    }

    companion object {
        fun toggleSwitch(cell: SGCellDetailSwitchDn) {
            // Reads through the binding's current model, so a tap before a model is bound, or in
            // edit mode, does nothing. With switchEnabled false the switch is left unchanged.
            cell.binding?.model?.switchEnabled?.let {
                if (it.get()) {
                    cell.binding?.model?.toggleSwitch()
                }
            }
        }
    }
}
