/*
 * A view that shows an SGAccountListCellModel through data binding and, for large system fonts,
 * rearranges its subtitle so the amount line does not break. At construction it records the
 * subtitle's parent, its index and a copy of its layout params. Each bindModel first restores
 * those. Then, if the model asks for wrapping and the font scale is above 1.2, it either moves the
 * subtitle into container at index 1 with its own width (ACCOUNT type) or removes it (other
 * types).
 */
package nz.co.belretro.droidbanking.styleguide.cells.account.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import app.databinding5.AccountListCellBinding

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountListCellModel

class SGAccountListCell(
    context: Context,
    attrs: AttributeSet?
) : SGCellBase<SGCellModel>(context, attrs) {

    private val binding: AccountListCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sg_account_list_cell,
            this,
            true
    )

    /**
     * Captured once after inflation; restoreSubtitle puts the subtitle back under this parent.
     */
    private val subtitleParent = binding.subtitleText.parent as? ViewGroup
    /**
     * This is -1 only when there is no parent, and in that case restoreSubtitle returns early.
     */
    private val subtitleIndex = subtitleParent?.indexOfChild(binding.subtitleText) ?: -1
    /**
     * Copied rather than referenced, because bindModel edits the live params in place and would
     * otherwise alter this snapshot.
     */
    private val subtitleParams = (binding.subtitleText.layoutParams as? LinearLayout.LayoutParams)
            ?.let { LinearLayout.LayoutParams(it) }

    private fun restoreSubtitle() {
        val originalParent = subtitleParent ?: return
        with(binding.subtitleText) {
            // A fresh copy is set each time, so later in-place edits never reach the saved
            // snapshot.
            subtitleParams?.let { layoutParams = LinearLayout.LayoutParams(it) }
            // Reattach only when moved or removed; a removed subtitle has no parent, so the
            // removeView call is skipped.
            if (parent !== originalParent || originalParent.indexOfChild(this) != subtitleIndex) {
                (parent as? ViewGroup)?.removeView(this)
                // The index is clamped to the child count; for example, a saved index of 2 with
                // one child left inserts at 1.
                originalParent.addView(this, minOf(subtitleIndex, originalParent.childCount))
            }
        }
    }

    override fun bindModel(model: SGCellModel) {
        // Undo an earlier bind's move first, so a view bound again starts from the inflated
        // arrangement whatever the new model's flags are.
        restoreSubtitle()
        binding.setModel(model as SGAccountListCellModel)
        // model is smart-cast by the cast above; any other model type has already thrown
        // ClassCastException there.
        if (model.largeFontWrap.get()) {
            // With a large font scale the amount could wrap and break the layout.
            val scale = binding.root.context.resources.configuration.fontScale
            // The check is strictly above 1.2: a scale of 1.3 rearranges, while 1.2 itself leaves
            // the layout as bound.
            if (scale > 1.2f) {
                with(binding.subtitleText) {
                    if (model.type == SGAccountCellModel.AccountCellType.ACCOUNT) {
                        (layoutParams as LinearLayout.LayoutParams).apply {
                            // Wrap width with zero weight gives the subtitle its own width instead
                            // of a weighted share of the row.
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            gravity = Gravity.LEFT
                            weight = 0f
                        }
                        // A view that still has a parent cannot be added to another, so it is
                        // detached first.
                        parent?.let {
                            (parent as ViewGroup).removeView(this)
                        }
                        // Placed as the container's second child.
                        binding.container.addView(this, 1)
                    } else {
                        // For other cell types the subtitle is dropped from the hierarchy until
                        // the next restoreSubtitle.
                        parent?.let { (parent as ViewGroup).removeView(this) }
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        binding.executePendingBindings()
    }

    /**
     * Reports no divider, although SGAccountListCellModel reports FullWidth.
     */
    override fun getDividerType() = SGCellDividerType.None

    /**
     * Adds nothing to CellViewHolder; it only forwards the cell, the listener and the touchable
     * flag.
     */
    class ListCellDelegate(
        delegate: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        touchable: Boolean
    ) : CellViewHolder(delegate, listener, touchable)
}
