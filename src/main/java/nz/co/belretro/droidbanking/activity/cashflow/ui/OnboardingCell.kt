/*
 * A style-guide cell that inflates the cash-flow onboarding layout into itself and binds an
 * OnboardingCellModel through data binding. The cell adapter builds it with the three-argument
 * constructor and wraps it in CellHolder. bindModel casts the generic SGCellModel, so passing any
 * other model type throws ClassCastException.
 */
package nz.co.belretro.droidbanking.activity.cashflow.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding6.OnboardingBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.cashflow.logic.OnboardingCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class OnboardingCell(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, DEFAULT_STYLE)

    companion object {
        internal const val DEFAULT_STYLE = 0
    }

    private val binding: OnboardingBinding

    /**
     * Inflates with attachToRoot true, so the layout becomes a child of this cell and the binding
     * keeps a reference to it.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cashflow_onboarding_cell,
            this, true)
    }

    private fun setModel(model: OnboardingCellModel) {
        binding.setOnboardingModel(model)
    }

    override fun bindModel(model: SGCellModel) {
        setModel(model as OnboardingCellModel)
    }

    /**
     * Flushes pending binding updates at once instead of waiting for the next frame.
     */
    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * No divider is drawn for this cell.
     */
    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    class CellHolder(root: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, showDivider: Boolean)
        : CellViewHolder(root, listener, showDivider)
}
