/*
 * A list cell that data-binds an InstantBalancesCellModel and, when the model's title holds a
 * non-empty string, loads that string as an image URL into a rounded icon. It draws no divider and
 * offers a view-type constant and a CellViewHolder subclass for use in cell lists. binding is
 * lateinit and is not assigned here, so it must be set before bindModel or executePendingBindings
 * runs.
 */
package nz.co.belretro.droidbanking.login.fastlogin.ui

import android.content.Context
import app.databinding2.InstantBalancesCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.login.fastlogin.logic.InstantBalancesCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class InstantBalancesCell(context: Context) : SGCellBase<SGCellModel>(context) {

    lateinit var binding: InstantBalancesCellBinding

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun bindModel(model: SGCellModel) {
        // The cast throws for any other SGCellModel; after it, model is smart-cast for the calls
        // below.
        model as InstantBalancesCellModel
        binding.setInstantBalancesModel(model)
        setImage(model)
    }

    private fun setImage(model: InstantBalancesCellModel) {
        val logoUrl = model.title.get()
        // A null or empty title leaves the icon exactly as it was.
        if (!logoUrl.isNullOrEmpty()) {
            val icon = binding.icon
            // Width and height both use SG_Space3, so the bitmap is square.
            icon.bitmapWidth = resources.getDimensionPixelSize(R.dimen.SG_Space3)
            icon.bitmapHeight = resources.getDimensionPixelSize(R.dimen.SG_Space3)
            icon.cornerRadius = context.resources
                .getDimensionPixelSize(nz.co.belretro.droidbanking.login.R.dimen.WelcomeBackInstantBalances_CellCornerRadius)
            icon.setImageUrl(logoUrl)
        }
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    class Factory(base: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?,
                  reverseOrder: Boolean) : CellViewHolder(base, listener, reverseOrder)

    companion object {
        const val viewType = 0
    }
}
