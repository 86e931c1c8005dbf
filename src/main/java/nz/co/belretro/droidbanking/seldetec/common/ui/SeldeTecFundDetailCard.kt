/*
 * Shows a fund detail cell made of three data-bound sub-cells: one heading row and a left and
 * right value pair. A recycler cell receives a generic model through bindModel, which narrows it
 * and passes it to setDataModel. That method sets text styles and padding on the model's
 * sub-models and then hands each one to its child binding. executePendingBindings forwards to the
 * inflated binding so the values can be flushed at once.
 */
package nz.co.belretro.droidbanking.seldetec.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding8.CellBaseDataBinding
import nz.co.belretro.droidbanking.seldetec.common.logic.SeldeTecFundDetailCardModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

class SeldeTecFundDetailCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : SGCellBase<SGCellModel>(context, attrs) {

    private val binding: CellBaseDataBinding
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    init {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes this cell's child and no separate
        // addView is needed.
        binding = CellBaseDataBinding.inflate(layoutInflater, this, true)
    }

    override fun bindModel(model: SGCellModel) {
        // Any model other than SeldeTecFundDetailCardModel throws ClassCastException here.
        val uiModel = model as SeldeTecFundDetailCardModel
        setDataModel(uiModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    fun setDataModel(model: SeldeTecFundDetailCardModel) {
        // The styles are written into the model's own observable fields, not into the view. They
        // stay on the model after binding, and each call overwrites them.
        val oldModel = model.dataTwoD
        oldModel.primaryTextType.set(SGTextType.SGTextHeaderSmallDn)
        binding.cellData.setDataModel(oldModel)

        val leftModel = model.leftDataThreeA
        leftModel.primaryStyle.set(SGTextType.SGTextDefaultDn)
        leftModel.secondaryStyle.set(SGTextType.SGTextHeaderMediumDn)
        // The left and right halves get identical styling and the same bottom padding of 8, which
        // keeps the pair symmetrical.
        leftModel.bottomPadding.set(8)
        binding.cellFirst.setDataModel(leftModel)

        val rightModel = model.rightDataThreeA
        rightModel.primaryStyle.set(SGTextType.SGTextDefaultDn)
        rightModel.secondaryStyle.set(SGTextType.SGTextHeaderMediumDn)
        rightModel.bottomPadding.set(8)
        binding.cellSecond.setDataModel(rightModel)
    }

    class ViewHolder(
        cell: SGCellBase<*>,
        listener: OnCellClickListener?,
        addToCellSpacingManager: Boolean
    ) : CellViewHolder(cell, listener, addToCellSpacingManager)
}
