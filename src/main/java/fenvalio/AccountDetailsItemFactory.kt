/*
 * Builds the list cell for account detail rows by wrapping a simple item view in its delegate, for
 * use wherever a cell factory is expected.
 */
package fenvalio

import android.content.Context
import app.cells.CellFactory
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class AccountDetailsItemFactory : CellFactory {

    override fun createCell(context: Context, listener: CellViewHolder.OnCellClickListener?): CellViewHolder {
        // inflateBinding runs on the new view before the delegate wraps it, with null and false as
        // the other arguments.
        return AccountDetailsSimpleItem(context).apply { inflateBinding() }.let { view ->
            AccountDetailsSimpleItem.SimpleItemDelegate(view, null, false)
        }
    }
}
