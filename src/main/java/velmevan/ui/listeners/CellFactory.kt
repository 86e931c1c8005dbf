/*
 * Builds each cell as an AccountDetailsSimpleItem view wrapped in its SimpleItemDelegate. The
 * view's binding is inflated before wrapping, and the delegate receives null and false in place of
 * the passed click listener.
 */
package velmevan.ui.listeners

import android.content.Context
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

internal class CellFactory : app.cells.CellFactory {
    override fun createCell(context: Context, onCellClickListener: CellViewHolder.OnCellClickListener?): CellViewHolder {
        val itemView = AccountDetailsSimpleItem(context)
        itemView.inflateBinding()
        return AccountDetailsSimpleItem.SimpleItemDelegate(itemView, null, false)
    }
}
